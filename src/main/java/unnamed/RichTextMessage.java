/*
 * Message with type code 65 whose content goes through ContentDecryptor.decrypt for both display
 * and notification text, with newlines flattened to spaces for notifications; it is always
 * notifiable.
 */
package unnamed;

import android.content.Context;

@MessageType(code = 65)
public class RichTextMessage extends BaseMessage implements DisplayTextProvider {
    @JsonField(key = "content")
    private String content;

    public final String getContent() {
        return content;
    }

    @Override
    public final String toDisplayText(Context context) {
        return ContentDecryptor.decrypt(content);
    }

    @Override
    public String getNotifyText(Context ctx) {
        return ContentDecryptor.decrypt(content)
                .replace("\n", " ");
    }

    @Override
    public boolean isNotifiable() {
        return true;
    }
}
