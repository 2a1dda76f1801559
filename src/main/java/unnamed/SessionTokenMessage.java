/*
 * Command 500 sending the session id as a string, unlike the numeric session ids in other
 * commands.
 */
package unnamed;

@MessageType(code = 500)
public class SessionTokenMessage extends BaseMessage {

    @JsonField(key = "sessionid")
    private String sessionId;

    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
