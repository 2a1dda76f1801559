// Stand-in for QMUI 1.x com.qmuiteam.qmui.widget.dialog.QMUITipDialog: a small undecorated dialog whose
// content box (id contentWrap) holds the icon chosen by the builder (a spinner for ICON_TYPE_LOADING,
// a mark for success, fail and info).
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class QMUITipDialog extends Dialog {

    public QMUITipDialog(Context context) {
        this(context, 0);
    }

    public QMUITipDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
    }

    public static class Builder {
        public static final int ICON_TYPE_NOTHING = 0;
        public static final int ICON_TYPE_LOADING = 1;
        public static final int ICON_TYPE_SUCCESS = 2;
        public static final int ICON_TYPE_FAIL = 3;
        public static final int ICON_TYPE_INFO = 4;

        private final Context mContext;
        private int mCurrentIconType = ICON_TYPE_NOTHING;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setIconType(int iconType) {
            mCurrentIconType = iconType;
            return this;
        }

        public QMUITipDialog create() {
            QMUITipDialog dialog = new QMUITipDialog(mContext);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            LinearLayout contentWrap = new LinearLayout(mContext);
            // The app looks this box up by the id QMUI gives it (R.id.contentWrap).
            int contentWrapId = mContext.getResources().getIdentifier("contentWrap", "id", mContext.getPackageName());
            if (contentWrapId != 0) {
                contentWrap.setId(contentWrapId);
            }
            contentWrap.setOrientation(LinearLayout.VERTICAL);
            contentWrap.setGravity(Gravity.CENTER_HORIZONTAL);
            int padding = QMUIDisplayHelper.dp2px(mContext, 20);
            contentWrap.setPadding(padding, padding, padding, padding);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#C0000000"));
            background.setCornerRadius(QMUIDisplayHelper.dp2px(mContext, 12));
            contentWrap.setBackground(background);

            if (mCurrentIconType == ICON_TYPE_LOADING) {
                contentWrap.addView(new ProgressBar(mContext), new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else if (mCurrentIconType == ICON_TYPE_SUCCESS || mCurrentIconType == ICON_TYPE_FAIL
                    || mCurrentIconType == ICON_TYPE_INFO) {
                TextView iconView = new TextView(mContext);
                iconView.setTextColor(Color.WHITE);
                iconView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
                iconView.setText(mCurrentIconType == ICON_TYPE_SUCCESS ? "\u2713"
                        : mCurrentIconType == ICON_TYPE_FAIL ? "\u2717" : "!");
                contentWrap.addView(iconView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            dialog.setContentView(contentWrap);
            return dialog;
        }
    }
}
