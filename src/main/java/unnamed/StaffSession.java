package unnamed;

/**
 * An open session with a staff member (staffType 1 is a robot).
 */
public final class StaffSession {
    public final long sessionId;
    public String staffId;
    public String staffName;
    public String message;
    public int staffType;
    public int operatorEnable;
    public long realStaffId;
    public long groupId;

    public StaffSession(long sessionId) {
        this.sessionId = sessionId;
    }
}
