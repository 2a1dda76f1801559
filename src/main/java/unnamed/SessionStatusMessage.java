package unnamed;

/**
 * The service's word on a conversation's state: 1 in a session, 2 queueing, else none.
 */
@MessageType(code = 405)
public class SessionStatusMessage extends BaseMessage {
    @JsonField(key = "sessionid")
    private long sessionId;
    @JsonField(key = "status")
    private int status;

    public final long getSessionId() {
        return sessionId;
    }

    public final int getStatus() {
        return status;
    }
}
