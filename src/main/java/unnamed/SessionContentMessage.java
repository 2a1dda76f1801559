/*
 * Command 24 sending text content for a session identified by a numeric session id, both set by
 * the caller.
 */
package unnamed;

@MessageType(code = 24)
public class SessionContentMessage extends BaseMessage {

    @JsonField(key = "sessionid")
    private long sessionId;

    @JsonField(key = "content")
    private String content;

    public final void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public final void setContent(String content) {
        this.content = content;
    }
}
