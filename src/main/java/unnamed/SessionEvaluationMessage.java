/*
 * Command 6 carrying a session id, evaluate value, close reason, message and auto-popup setting,
 * all read through getters; it is notifiable and uses its message as the notification text.
 */
package unnamed;

import android.content.Context;

@MessageType(code = 6)
public class SessionEvaluationMessage extends BaseMessage {

    @JsonField(key = "sessionid")
    private long sessionId;

    @JsonField(key = "evaluate")
    private int evaluate;

    @JsonField(key = "evaluation_auto_popup")
    private int evaluationAutoPopup;

    @JsonField(key = "message")
    private String message;

    @JsonField(key = "close_reason")
    private int closeReason;

    public final long getSessionId() {
        return sessionId;
    }

    @Override
    public String getNotifyText(Context context) {
        return message;
    }

    public final int getEvaluate() {
        return evaluate;
    }

    public final boolean isEvaluationAutoPopup() {
        // Only the value 1 turns the auto popup on; 0 or any other value means off.
        return (evaluationAutoPopup == 1);
    }

    @Override
    public boolean isNotifiable() {
        return true;
    }

    public final String getMessage() {
        return message;
    }

    public final int getCloseReason() {
        return closeReason;
    }
}
