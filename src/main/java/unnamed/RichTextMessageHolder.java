/*
 * Renders a rich text (HTML) message in a template bubble with clickable links.
 */
package unnamed;

import com.qiyukf.unicorn.R;

/**
 * Shows a rich text (HTML) message with clickable links.
 */
public class RichTextMessageHolder extends TextTemplateHolder {

    @Override
    protected void bindContentView() {
        super.bindContentView();
        // The cast throws for any attachment that is not a RichTextMessage.
        RichTextMessage richText = (RichTextMessage) message.getAttachment();
        // The bubble's maximum content width is passed as a pixel bound.
        ContentDecryptor.setRichText(textView, richText.getContent(),
                (int) context.getResources().getDimension(R.dimen.ysf_bubble_content_max_width), message.getSessionId());
    }
}
