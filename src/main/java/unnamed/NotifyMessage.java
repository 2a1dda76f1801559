package unnamed;

/**
 * A notice for the user; its code is not known here, so it is never parsed from the wire.
 */
public class NotifyMessage extends BaseMessage {
    @JsonField(key = "content")
    private String content;

    @Override
    public String getNotifyText(android.content.Context context) {
        return content;
    }

    @Override
    public boolean isNotifiable() {
        return true;
    }
}
