// Stand-in for QMUI 1.x com.qmuiteam.qmui.widget.dialog.QMUIDialog: an android.app.Dialog with no window
// title, plus the message and checkable-list builders the app uses.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context, int styleRes) {
        super(context, styleRes);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class MessageDialogBuilder extends QMUIDialogBuilder<MessageDialogBuilder> {
        protected CharSequence mMessage;

        public MessageDialogBuilder(Context context) {
            super(context);
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        @Override
        protected void onCreateContent(QMUIDialog dialog, ViewGroup parent) {
            if (mMessage == null || mMessage.length() == 0) {
                return;
            }
            int padding = QMUIDisplayHelper.dp2px(mContext, 20);
            TextView messageView = new TextView(mContext);
            messageView.setText(mMessage);
            messageView.setTextColor(Color.parseColor("#666666"));
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            messageView.setPadding(padding, QMUIDisplayHelper.dp2px(mContext, 12), padding, padding);
            ScrollView scrollView = new ScrollView(mContext);
            scrollView.addView(messageView);
            parent.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    // A single-choice list: the checked item is marked, and a tap calls the items' listener with (dialog, which).
    public static class CheckableDialogBuilder extends QMUIDialogBuilder<CheckableDialogBuilder> {
        private CharSequence[] mItems = new CharSequence[0];
        private DialogInterface.OnClickListener mOnItemClickListener;
        private int mCheckedIndex = -1;

        public CheckableDialogBuilder(Context context) {
            super(context);
        }

        public CheckableDialogBuilder setCheckedIndex(int checkedIndex) {
            mCheckedIndex = checkedIndex;
            return this;
        }

        public CheckableDialogBuilder addItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            mItems = items;
            mOnItemClickListener = listener;
            return this;
        }

        @Override
        protected void onCreateContent(final QMUIDialog dialog, ViewGroup parent) {
            final LinearLayout list = new LinearLayout(mContext);
            list.setOrientation(LinearLayout.VERTICAL);
            int padding = QMUIDisplayHelper.dp2px(mContext, 20);
            for (int i = 0; i < mItems.length; i++) {
                final int which = i;
                TextView itemView = new TextView(mContext);
                itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                itemView.setPadding(padding, 0, padding, 0);
                itemView.setGravity(android.view.Gravity.CENTER_VERTICAL);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCheckedIndex = which;
                        bindItems(list);
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onClick(dialog, which);
                        }
                    }
                });
                list.addView(itemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.dp2px(mContext, 48)));
            }
            bindItems(list);
            ScrollView scrollView = new ScrollView(mContext);
            scrollView.addView(list);
            parent.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        private void bindItems(LinearLayout list) {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView itemView = (TextView) list.getChildAt(i);
                boolean checked = i == mCheckedIndex;
                itemView.setSelected(checked);
                // The checked item is marked by appending a check character to its text, while
                // QMUI's checkable dialog shows a separate check-mark view beside the item.
                itemView.setText(checked ? mItems[i] + "  \u2713" : mItems[i]);
                itemView.setTextColor(checked ? Color.parseColor("#2D8CF0") : Color.parseColor("#333333"));
            }
        }
    }
}
