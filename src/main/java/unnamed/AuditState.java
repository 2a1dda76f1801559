package unnamed;

/**
 * Whether sent text is audited, and how many messages per second may be sent.
 */
public final class AuditState {

    public static final AuditState DEFAULT = new AuditState(false, 0);

    public final boolean switchOn;
    public final float sendingRate;

    public AuditState(boolean switchOn, float sendingRate) {
        this.switchOn = switchOn;
        this.sendingRate = sendingRate;
    }
}
