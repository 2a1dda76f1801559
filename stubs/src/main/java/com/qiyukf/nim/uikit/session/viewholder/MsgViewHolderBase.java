// Stand-in for the QiYu/NIM customer-service SDK MsgViewHolderBase: one row of the message list; the subclass
// gives the content layout, finds its views and binds the message into them.
package com.qiyukf.nim.uikit.session.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.R;

import unnamed.MessageListAdapter;

public abstract class MsgViewHolderBase {

    protected Context context;
    protected IMMessage message;
    protected View view;
    protected FrameLayout contentContainer;
    protected TextView nameView;
    protected TextView statusView;
    private LinearLayout row;
    private MessageListAdapter adapter;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void bindContentView();

    /** The bubble of a received message; 0 keeps the content's own background. */
    protected int leftBackground() {
        return R.drawable.ysf_message_left_bg_no_padding_selector;
    }

    /** The bubble of a sent message; 0 keeps the content's own background. */
    protected int rightBackground() {
        return R.drawable.ysf_message_right_bg_no_padding_selector;
    }

    /** Builds the row: sender name, the content layout in its bubble, and the send state. */
    public View getView(Context context, ViewGroup parent) {
        this.context = context;
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) context.getResources().getDimension(R.dimen.ysf_item_padding);
        row.setPadding(padding, padding, padding, padding);
        nameView = new TextView(context);
        row.addView(nameView);
        contentContainer = new FrameLayout(context);
        row.addView(contentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        statusView = new TextView(context);
        row.addView(statusView);
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), contentContainer, true);
        }
        view = row;
        row.setTag(this);
        initViews();
        return row;
    }

    public void bind(MessageListAdapter adapter, IMMessage message) {
        this.adapter = adapter;
        this.message = message;
        boolean received = isReceivedMessage();
        row.setGravity(received ? Gravity.START : Gravity.END);
        nameView.setText(message.getFromAccount());
        nameView.setVisibility(received && message.getFromAccount() != null ? View.VISIBLE : View.GONE);
        int background = received ? leftBackground() : rightBackground();
        if (background != 0) {
            contentContainer.setBackgroundResource(background);
        }
        statusView.setVisibility(message.getStatus() == MsgStatusEnum.fail ? View.VISIBLE : View.GONE);
        statusView.setText(message.getStatus() == MsgStatusEnum.fail ? "!" : "");
        bindContentView();
    }

    protected View findView(int id) {
        return view.findViewById(id);
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    protected MessageListAdapter getAdapter() {
        return adapter;
    }

    public IMMessage getMessage() {
        return message;
    }

    /** Called when the message is shown; true marks it read. */
    public boolean onDisplay(Context context, IMMessage message, boolean played) {
        return true;
    }
}
