/*
 * Common base for the app's activities: it injects routed fields and logs in onCreate, reports
 * resume and pause to Umeng analytics, and offers a loading overlay, notice and confirm dialogs,
 * status bar padding and a theme repaint. The loading overlay is a tip dialog whose content is one
 * inflated loading layout, cached in _animatorView and moved into each new dialog. showLoading
 * builds the dialog only while none exists, and hideLoading dismisses and drops it, so the next
 * showLoading builds a fresh one. onDestroy dismisses a loading dialog that is still visible and
 * releases the cached views.
 */
package com.torvenor.travel.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.torvenor.travel.R;
import com.torvenor.travel.Resource;

import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.AppLogger;
import com.umeng.analytics.MobclickAgent;
import unnamed.ViewStyler;

public abstract class BaseActivity extends AppCompatActivity implements IBaseView {
    /**
     * Loading dialog; non-null only between the showLoading that built it and the next hideLoading
     * or onDestroy.
     */
    private QMUITipDialog mQMUITipDialog;
    private QMUIDialog mQmuiDialog;
    private QMUIDialog mDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate and before a subclass's own onCreate body, so fields
        // that ARouter fills from the launching intent are ready when subclasses read them.
        ARouter.getInstance().inject(this);
        AppLogger.debug("onCreate %s", this);
    }

    /**
     * 获取ContentView
     *
     * @return contentView
     */
    public View getContentView() {
        return findViewById(android.R.id.content);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing when the activity goes away avoids a leaked
        // window; the reference is dropped in either case.
        if (null != mQMUITipDialog && mQMUITipDialog.isShowing()) {
            mQMUITipDialog.dismiss();
            mQMUITipDialog = null;
        }
        mQMUITipDialog = null;
        if (null != mQmuiDialog) {
            if (mQmuiDialog.isShowing()) {
                mQmuiDialog.dismiss();
                mQmuiDialog = null;
            }
        }
        mQmuiDialog = null;
        // Dropping the cached loading view lets it, and the context it was inflated with, be
        // collected.
        _animatorView = null;
        AppLogger.debug("onDestroy %s", this);
        _dialog = null;
    }

    /**
     * Inflated loading layout, created once by createLoadingView and reused by every later loading
     * dialog of this activity.
     */
    private View _animatorView;
    /**
     * Most recent dialog built by one of the show…Dialog methods; each call overwrites it.
     */
    QMUIDialog _dialog;

    @Override
    public void showLoading() {
        // When the current layout contains a view with id animation_view, showLoading does nothing
        // at all.
        if (findViewById(R.id.animation_view) != null) {
            return;
        }

        if (mQMUITipDialog == null) {
            QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
            // 不带图标
            builder.setIconType(0);
            mQMUITipDialog = builder.create();
            // Makes the tip dialog's content wrapper transparent, so the loading layout added next
            // is the only visible content.
            mQMUITipDialog.findViewById(R.id.contentWrap).setBackgroundColor(Color.TRANSPARENT);

            addLoadingView();
        }
        // Runs on every call, so calling showLoading twice re-shows the same dialog instead of
        // stacking a second one.
        mQMUITipDialog.show();
    }

    private void addLoadingView() {
        if (findViewById(R.id.animation_view) != null) {
            return;
        }

        // Prefers a land_loading view from the activity's layout and falls back to the cached
        // inflated layout only when there is none.
        View loadingView = findViewById(R.id.land_loading);
        if (loadingView == null) {
            loadingView = createLoadingView(true);
        }
        if (loadingView != null) {
            // A view can have only one parent, and Android throws when a view that has a parent is
            // added again, so the view is first detached, for example from an earlier, dismissed
            // loading dialog.
            if (loadingView.getParent() != null) {
                if (mQMUITipDialog != loadingView.getParent()) {
                    ((ViewGroup) loadingView.getParent()).removeView(loadingView);
                }
            }

            ViewGroup.LayoutParams layoutParams = loadingView.getLayoutParams();
            if (layoutParams == null) {
                // Used when the view has no params yet, as with a layout inflated with a null
                // root: full width, its own height.
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            mQMUITipDialog.addContentView(loadingView, layoutParams);
        }
    }

    private View createLoadingView(boolean background) {
        // Returns the cached view, so all loading dialogs share one inflated instance.
        if (_animatorView != null) {
            return _animatorView;
        }
        LayoutInflater li = (LayoutInflater) getBaseContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        _animatorView = li.inflate(R.layout.land_common_loading, null);
        return _animatorView;
    }

    @Override
    public void hideLoading() {
        if (mQMUITipDialog != null) {
            mQMUITipDialog.dismiss();
            // Dropping the reference makes the next showLoading build a new dialog and move the
            // loading view into it.
            mQMUITipDialog = null;
        }
    }

    /**
     * Shows a one-button notice under a fixed title; the button only dismisses it.
     */
    public void showMessageDialog(String content) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
        builder.setTitle("提示");
        builder.setMessage(content).addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                });
        _dialog = builder.create();
        //点击外部区域提示框消失
        _dialog.setCanceledOnTouchOutside(true);
        _dialog.show();
    }

    /**
     * The result code is set and the activity finished only from the button. Touching outside also
     * closes the dialog but leaves the activity open with no result set.
     */
    public void showMessageDialogAndFinish(String content, final int result) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
        builder.setTitle("提示");
        builder.setMessage(content).addAction("确定", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                setResult(result);
                finish();
            }
        });
        _dialog = builder.create();
        //点击外部区域提示框消失
        _dialog.setCanceledOnTouchOutside(true);
        _dialog.show();
    }

    public void showTitledDialog(String title, String content) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
        builder.setTitle(title);
        builder.setMessage(content).addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                });
        _dialog = builder.create();
        //点击外部区域提示框消失
        _dialog.setCanceledOnTouchOutside(true);
        _dialog.show();
    }

    /**
     * The caller's listener is the confirm button's only handler, so it must dismiss the dialog
     * itself; the cancel button only dismisses.
     */
    public void showConfirmDialog(String content, QMUIDialogAction.ActionListener listener) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
        builder.setTitle("提示");
        builder.setMessage(content)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", listener);
        _dialog = builder.create();
        //点击外部区域提示框消失
        _dialog.setCanceledOnTouchOutside(true);
        _dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause for Umeng's session tracking of this activity.
        MobclickAgent.onResume(this);
        AppLogger.debug("onResume %s", this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        AppLogger.debug("onPause %s", this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.debug("%s->requestCode:%d,resultCode:%d,data:%s", this, requestCode, resultCode, data);
    }

    /**
     * pads the content view by the status bar height (px)
     */
    public void applyStatusBarPadding() {
        // Sets the top padding to the status bar height and sets the other three sides to 0; for
        // example, a 72 px status bar gives padding (0, 72, 0, 0).
        int marginTop = Resource.getStatusBarHeight();
        findViewById(android.R.id.content).setPadding(0, marginTop, 0, 0);
    }

    public View getTopBar() {
        // Prefers the topbar id and falls back to common_top_bar; it returns null when the layout
        // has neither.
        View topBarView = findViewById(R.id.topbar);
        if (topBarView == null) {
            topBarView = findViewById(R.id.common_top_bar);
        }
        return topBarView;
    }

    private void applyThemeColor() {
        // The content view and the top bar both get the same style drawable as their background.
        ViewStyler.applyBackground(getContentView(), R.drawable.app_style_color);
        ViewStyler.applyBackground(getTopBar(), R.drawable.app_style_color);
    }

    protected int getLayoutResId() {
        // 0 is not a valid resource id; subclasses override this to supply one.
        return 0;
    }

    public void refreshTheme() {
        applyThemeColor();

    }
}
