/*
 * Lays out a template's text as a notification-style message bubble, with its own padding,
 * start-aligned text and side backgrounds. The sender's name appears only on received messages.
 */
package unnamed;

import com.qiyukf.nim.uikit.session.viewholder.MsgViewHolderNotification;
import com.qiyukf.unicorn.R;

/**
 * Shows a template's text in a message bubble.
 */
public class TextTemplateHolder extends MsgViewHolderNotification {

    @Override
    protected void initViews() {
        super.initViews();
        // The padding comes from a resource dimension and is applied on all four sides, matching
        // the no-padding bubble backgrounds chosen below.
        int padding = (int) context.getResources().getDimension(R.dimen.ysf_item_padding);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(android.view.Gravity.START);
    }

    @Override
    protected int leftBackground() {
        return R.drawable.ysf_message_left_bg_no_padding_selector;
    }

    @Override
    protected int rightBackground() {
        return R.drawable.ysf_message_right_bg_no_padding_selector;
    }

    @Override
    protected void bindContentView() {
        super.bindContentView();
        // The name is shown only for a received message that has a sender account; otherwise it is
        // hidden and takes no space.
        nameView.setVisibility(isReceivedMessage() && message.getFromAccount() != null ? android.view.View.VISIBLE : android.view.View.GONE);
    }
}
