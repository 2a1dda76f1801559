package unnamed;

/**
 * A template the user sends back to the robot, with the action or payload of what was tapped.
 */
public abstract class ReplyTemplate extends BaseTemplate {
    @JsonField(key = "action")
    private ClickAction action;
    @JsonField(key = "payload")
    private MixReplyPayload payload;

    public final void setAction(ClickAction action) {
        this.action = action;
    }

    public final void setPayload(MixReplyPayload payload) {
        this.payload = payload;
    }
}
