/*
 * Command 70 carrying a text message; it is notifiable and uses that text unchanged as its
 * notification.
 */
package unnamed;

import android.content.Context;

@MessageType(code = 70)
public class PlainTextMessage extends BaseMessage {

    @JsonField(key = "message")
    private String message;

    public final String getMessage() {
        return message;
    }

    @Override
    public String getNotifyText(Context context) {
        return message;
    }

    @Override
    public boolean isNotifiable() {
        return true;
    }
}
