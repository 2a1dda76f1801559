// Stand-in for the QiYu/NIM customer-service SDK notification holder: shows a service notice (staff assigned, session closed, ...) as a line of text.
package com.qiyukf.nim.uikit.session.viewholder;

import android.view.Gravity;
import android.widget.TextView;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;

import unnamed.CommandResult;
import unnamed.DisplayTextProvider;

public class MsgViewHolderNotification extends MsgViewHolderBase {

    protected TextView textView;

    @Override
    protected int getLayoutId() {
        // Gives no layout resource; the NIM UIKit notification holder inflates a layout, while
        // this stub builds its TextView in code in initViews.
        return 0;
    }

    @Override
    protected void initViews() {
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        contentContainer.addView(textView);
    }

    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    @Override
    protected void bindContentView() {
        nameView.setVisibility(android.view.View.GONE);
        textView.setText(getDisplayText());
    }

    protected CharSequence getDisplayText() {
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof DisplayTextProvider) {
            return ((DisplayTextProvider) attachment).toDisplayText(context);
        }
        if (attachment instanceof CommandResult) {
            String text = ((CommandResult) attachment).getNotifyText(context);
            if (text != null) {
                return text;
            }
        }
        return message.getContent();
    }
}
