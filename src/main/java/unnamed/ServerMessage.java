package unnamed;

/**
 * A message of the server itself; its code is not known here, so it is never parsed from the wire.
 */
public class ServerMessage extends BaseMessage {
    @JsonField(key = "message")
    private String message;

    public final String getMessage() {
        return message;
    }
}
