package unnamed;

/**
 * A service notice about the channel the conversation came in by; its code is not known here,
 * so it is never parsed from the wire.
 */
public class ChannelMessage extends BaseMessage {
    @JsonField(key = "channel")
    private String channel;
}
