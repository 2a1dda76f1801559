/*
 * Handles the choice made in the resend confirmation dialog by handing the held message back to
 * the menu to be sent again.
 */
package unnamed;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

final class ResendConfirmListener implements DialogUtils.OptionListener {

    /**
     * The menu and message are fixed when the listener is built.
     */
    final MessageListAdapter.MessageMenu menu;
    final IMMessage message;

    ResendConfirmListener(MessageListAdapter.MessageMenu menu, IMMessage message) {
        this.menu = menu;
        this.message = message;
    }

    @Override
    public final void onOptionSelected(int pos) {
        // Only option 0 resends; any other choice does nothing.
        if (pos == 0)
            this.menu.resendMessage(this.message);
    }
}
