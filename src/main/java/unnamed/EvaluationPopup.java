/*
 * Message with type code 50 carrying a session id and an auto-popup flag, which counts as set only
 * when the bound value is exactly 1.
 */
package unnamed;

@MessageType(code = 50)
public class EvaluationPopup extends BaseMessage {
    @JsonField(key = "sessionid")
    private long sessionId;
    @JsonField(key = "evaluation_auto_popup")
    private int autoPopup;

    public final long getSessionId() {
        return sessionId;
    }

    public final boolean isAutoPopup() {
        return autoPopup == 1;
    }
}
