/*
 * Message with type code 41 carrying one integer result.
 */
package unnamed;

@MessageType(code = 41)
public class SessionResult extends BaseMessage {
    @JsonField(key = "result")
    private int result;

    public final int getResult() {
        return result;
    }
}
