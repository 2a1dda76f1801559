/*
 * Message with type code 9 carrying the session id as a string.
 */
package unnamed;

@MessageType(code = 9)
public class SessionInfo extends BaseMessage {
    @JsonField(key = "sessionid")
    private String sessionId;

    public final String getSessionId() {
        return sessionId;
    }
}
