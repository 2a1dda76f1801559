/*
 * Command 135 reporting a status for a message session id; both values are fixed at construction,
 * and there are no setters.
 */
package unnamed;

@MessageType(code = 135)
public final class MessageStatusMessage extends BaseMessage {

    @JsonField(key = "msgSessionId")
    private String msgSessionId;

    @JsonField(key = "status")
    private int status;

    public MessageStatusMessage(String idClient, int status) {
        this.msgSessionId = idClient;
        this.status = status;
    }
}
