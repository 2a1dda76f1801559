/*
 * Base for message holders whose content offers actions. Subclasses supply the layout and
 * bindContent, while this class provides openUrl, sendAction and empty showPopup and openCard
 * hooks that ActionDispatcher calls. bindContentView paints the bubble background onto the single
 * content child, then delegates to bindContent.
 */
package unnamed;

import com.qiyukf.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.qiyukf.unicorn.R;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.SdkCore;

public abstract class BaseActionHolder extends MsgViewHolderBase {
    public void showPopup() {
    }

    public final void openUrl(String url) {
        // Links go only to the link handler set in the SDK options; with none set, the tap does
        // nothing.
        LinkHandler linkHandler = SdkCore.getOptions().linkHandler;
        if (linkHandler != null) {
            linkHandler.onLinkClick(this.context, url);
        }
    }

    public void openCard(String cardId, String requestKey) {
    }

    public final void sendAction(String text, String extra, String showText) {
        TextTemplate textTemplate = new TextTemplate();
        textTemplate.setLabel(showText);
        ClickAction action = new ClickAction();
        // Null text or params become empty strings, so the click action carries both fields; the
        // label is passed through as given.
        action.setContent(text == null ? "" : text);
        action.setParams(extra == null ? "" : extra);
        textTemplate.setAction(action);
        IMMessage message = MessageFactory.createMessage(this.message.getSessionId(), SessionTypeEnum.Ysf, textTemplate);
        getAdapter().getCallback().sendMessage(message, false);
    }

    @Override
    protected final void bindContentView() {
        // The background goes on the only child rather than the container, and only when exactly
        // one child exists. leftBackground and rightBackground return 0, so the base class adds no
        // background of its own.
        if (isBackgroundEnabled() && this.contentContainer.getChildCount() == 1) {
            this.contentContainer.getChildAt(0).setBackgroundResource(isReceivedMessage() ? R.drawable.ysf_message_left_bg_no_padding_selector : R.drawable.ysf_message_right_bg_no_padding_selector);
        }
        bindContent();
    }

    @Override
    protected final int leftBackground() {
        return 0;
    }

    @Override
    protected final int rightBackground() {
        return 0;
    }

    protected abstract void bindContent();

    protected boolean isBackgroundEnabled() {
        return true;
    }
}
