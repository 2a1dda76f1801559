package unnamed;

/**
 * Audit settings of one session: switch (1 on) and the sending rate.
 */
@MessageType(code = 23)
public class SessionAuditConfig extends BaseMessage {
    @JsonField(key = "sessionid")
    private long sessionId;
    @JsonField(key = "switch")
    private int switchState;
    @JsonField(key = "sendingRate")
    private float sendingRate;

    public final long getSessionId() {
        return sessionId;
    }

    public final int getSwitch() {
        return switchState;
    }

    public final float getSendingRate() {
        return sendingRate;
    }
}
