// Stand-in for the QiYu/NIM customer-service SDK MsgViewHolderText: shows a text message in its bubble.
package com.qiyukf.nim.uikit.session.viewholder;

import android.widget.TextView;

public class MsgViewHolderText extends MsgViewHolderBase {

    private TextView textView;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {
        textView = new TextView(context);
        int padding = (int) context.getResources().getDimension(com.qiyukf.unicorn.R.dimen.ysf_item_padding);
        textView.setPadding(padding, padding, padding, padding);
        contentContainer.addView(textView);
    }

    @Override
    protected void bindContentView() {
        textView.setText(message.getContent());
    }
}
