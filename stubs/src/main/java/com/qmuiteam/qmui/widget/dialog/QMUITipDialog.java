// Stand-in for QMUI 1.x com.qmuiteam.qmui.widget.dialog.QMUITipDialog: a small undecorated dialog whose
// content box (id contentWrap) holds what the app puts in it; the app only asks for no icon (type 0).
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class QMUITipDialog extends Dialog {

    public QMUITipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
    }

    public static class Builder {
        private final Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setIconType(int iconType) {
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

            dialog.setContentView(contentWrap);
            return dialog;
        }
    }
}
