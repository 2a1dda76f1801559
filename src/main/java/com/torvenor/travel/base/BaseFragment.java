/*
 * Fragment counterpart of BaseActivity: it keeps the host activity from onAttach, turns each
 * setUserVisibleHint call into onVisible or onInvisible, logs lifecycle steps, and shows a loading
 * tip dialog and a notice dialog. Unlike the activity, showLoading resets the dialog's background
 * and re-adds the loading view on every call. It looks up loading views in the fragment's own
 * view, so it must run while that view exists. The inflated loading layout is cached in
 * _animatorView and moved between dialogs, and hideLoading drops the dialog so the next show
 * builds a new one.
 */
package com.torvenor.travel.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.torvenor.travel.R;

import unnamed.AppLogger;

public abstract class BaseFragment extends Fragment implements IBaseView {
    private QMUITipDialog mQMUITipDialog;
    /**
     * 上下文
     */
    protected Context mContext;
    private Activity mActivity;
    private QMUIDialog mQmuiDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.debug("onCreate %s", this);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the fragment is attached to a context that is not an
        // Activity; showLoading builds its dialog with this activity.
        mActivity = (Activity) activity;
    }

    /**
     * 获取宿主Activity
     *
     * @return 母Activity
     */
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Fires on every call with the given flag, even when visibility did not change. Nothing
        // here checks attachment, so overrides should not assume getHostActivity is set.
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    /**
     * 当Fragment从不可见到可见时执行
     */
    public void onVisible() {
        AppLogger.debug("onShow %s", this);
    }

    /**
     * 当Fragment从可见到不可见时执行
     */
    public void onInvisible() {
        AppLogger.debug("onHide %s", this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.debug("onResume %s", this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.debug("onDestroy %s", this);
    }


    private View _animatorView;

    @Override
    public void showLoading() {
        if (mQMUITipDialog == null) {
            // Uses the activity stored in onAttach, so the fragment must already be attached.
            QMUITipDialog.Builder builder = new QMUITipDialog.Builder(mActivity);
            // 不带图标
            builder.setIconType(0);
            mQMUITipDialog = builder.create();
        }
        // Unlike in BaseActivity, these steps run on every call, so a repeated showLoading moves
        // the loading view into the dialog again.
        mQMUITipDialog.findViewById(R.id.contentWrap).setBackgroundColor(Color.TRANSPARENT);
        addLoadingView();
        mQMUITipDialog.show();
    }

    private void addLoadingView() {
        // getView() is null before onCreateView and after onDestroyView, so calling showLoading at
        // those times throws NullPointerException.
        if (getView().findViewById(R.id.animation_view) != null) {
            return;
        }

        View loadingView = getView().findViewById(R.id.land_loading);
        if (loadingView == null) {
            loadingView = createLoadingView(true);
        }
        if (loadingView != null) {
            if (loadingView.getParent() != null) {
                if (mQMUITipDialog != loadingView.getParent()) {
                    ((ViewGroup) loadingView.getParent()).removeView(loadingView);
                }
            }

            ViewGroup.LayoutParams layoutParams = loadingView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            mQMUITipDialog.addContentView(loadingView, layoutParams);
        }
    }

    private View createLoadingView(boolean background) {
        if (_animatorView != null) {
            return _animatorView;
        }
        // Inflates with the attached context; the view is cached and reused by later dialogs.
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        _animatorView = li.inflate(R.layout.land_common_loading, null);
        return _animatorView;
    }

    @Override
    public void hideLoading() {
        if (mQMUITipDialog != null) {
            mQMUITipDialog.dismiss();
            mQMUITipDialog = null;
        }
    }

    /**
     * Uses getActivity(), so the fragment must be attached; the single button only dismisses.
     */
    public void showMessageDialog(String content) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getActivity());
        builder.setTitle("提示");
        builder.setMessage(content).addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                });
        mQmuiDialog = builder.create();
        //点击外部区域提示框消失
        mQmuiDialog.setCanceledOnTouchOutside(true);
        mQmuiDialog.show();
    }
}
