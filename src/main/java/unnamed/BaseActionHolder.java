package unnamed;

import com.qiyukf.unicorn.R;

public abstract class BaseActionHolder extends com.qiyukf.nim.uikit.session.viewholder.b {
    /**
     * Does nothing here. Subclasses that support popups override it.
     */
    public void showPopup() {
    }

    public final void openUrl(String url) {
        // If no link handler is configured, the link is silently ignored.
        LinkHandler linkHandler = com.qiyukf.unicorn.d.e().e;
        if (linkHandler != null) {
            linkHandler.onLinkClick(this.a_4, url);
        }
    }

    public void openCard(String cardId, String requestKey) {
    }

    public final void sendAction(String text, String extra, String showText) {
        TextTemplate textTemplate = new TextTemplate();
        textTemplate.setLabel(showText);
        ClickAction action = new ClickAction();
        // Null text or params are sent as empty strings.
        action.setContent(text == null ? "" : text);
        action.setParams(extra == null ? "" : extra);
        action.setContent(textTemplate.toJson());
        textTemplate.setAction(action);
        ChatMessage message = MessageFactory.createMessage(e_3.c(), MessageSource.Ysf, textTemplate);
        u().d().c(message);
    }

    @Override // com.qiyukf.nim.uikit.session.viewholder.b
    protected final void l() {
        // The bubble background is applied only when j holds exactly one child. w() chooses the
        // left or right selector.
        if (isBackgroundEnabled() && this.j.getChildCount() == 1) {
            this.j.getChildAt(0).setBackgroundResource(w() ? R.drawable.ysf_message_left_bg_no_padding_selector : R.drawable.ysf_message_right_bg_no_padding_selector);
        }
        bindContent();
    }

    @Override // com.qiyukf.nim.uikit.session.viewholder.b
    protected final int o() {
        return 0;
    }

    @Override // com.qiyukf.nim.uikit.session.viewholder.b
    protected final int p() {
        return 0;
    }

    protected abstract void bindContent();

    protected boolean isBackgroundEnabled() {
        return true;
    }
}
