package unnamed;

/**
 * A service notice with a text; its code is not known here, so it is never parsed from the wire.
 */
public class ServiceMessage extends BaseMessage {
    @JsonField(key = "message")
    private String message;

    @Override
    public String getNotifyText(android.content.Context context) {
        return message;
    }
}
