// Stand-in for QMUI 1.x com.qmuiteam.qmui.widget.popup.QMUIPopup: shows its content view in a PopupWindow
// below an anchor view (the app only asks for the bottom direction).
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class QMUIPopup {

    public static final int ANIM_GROW_FROM_CENTER = 3;

    private final PopupWindow mWindow;
    private int mAnimStyle;

    public QMUIPopup(Context context, int preferredDirection) {
        mWindow = new PopupWindow(context);
        mWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.setFocusable(true);
        mWindow.setOutsideTouchable(true);
    }

    public void setContentView(View root) {
        mWindow.setContentView(root);
    }

    public void setAnimStyle(int animStyle) {
        mAnimStyle = animStyle;
    }

    public void setPreferredDirection(int preferredDirection) {
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        mWindow.setOnDismissListener(listener);
    }

    public void show(View anchorView) {
        mWindow.setAnimationStyle(mAnimStyle == ANIM_GROW_FROM_CENTER ? android.R.style.Animation_Dialog
                : android.R.style.Animation_Toast);
        mWindow.showAsDropDown(anchorView);
    }

    public void dismiss() {
        mWindow.dismiss();
    }
}
