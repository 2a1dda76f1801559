/*
 * Message with type code 15 describing queue state: a code, the before count, a message, an
 * in-queue notice and whether to show the number.
 */
package unnamed;

@MessageType(code = 15)
public class QueueUpdate extends BaseMessage {
    @JsonField(key = "sessionid")
    private long sessionId;
    @JsonField(key = "code")
    private int code;
    @JsonField(key = "before")
    private int before;
    @JsonField(key = "message")
    private String message;
    @JsonField(key = "showNum")
    private int showNum;
    @JsonField(key = "inqueueNotify")
    private String inQueueNotify;

    public final long getSessionId() {
        return sessionId;
    }

    public final int getCode() {
        return code;
    }

    public final int getBefore() {
        return before;
    }

    public final String getMessage() {
        return message;
    }

    /**
     * Only the bound value 1 turns the number display on; 0 or any other value leaves it off.
     */
    public final boolean isShowNum() {
        return showNum == 1;
    }

    public final String getInQueueNotify() {
        return inQueueNotify;
    }
}
