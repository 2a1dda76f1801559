package unnamed;

/**
 * A robot session's command wrapped around another command (in "message"); its code is not
 * known here, so it is never parsed from the wire.
 */
public class RobotSessionMessage extends BaseMessage {
    @JsonField(key = "message")
    private String message;

    public final String getMessage() {
        return message;
    }
}
