/*
 * Holds the six values that make up a staff request and compares them field by field, so two
 * requests built with the same values count as one; hashCode follows the same six fields.
 */
package unnamed;

/**
 * The parameters of a staff request; two requests with equal parameters are the same request.
 */
public final class RequestParams {
    private long staffId;
    private long groupId;
    private long robotId;
    private boolean robotShunt;
    private boolean humanOnly;
    private long qType;

    public void setStaffId(long staffId) {
        this.staffId = staffId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setRobotId(long robotId) {
        this.robotId = robotId;
    }

    public void setRobotShunt(boolean robotShunt) {
        this.robotShunt = robotShunt;
    }

    public void setHumanOnly(boolean humanOnly) {
        this.humanOnly = humanOnly;
    }

    public void setQType(long qType) {
        this.qType = qType;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RequestParams)) {
            return false;
        }
        RequestParams p = (RequestParams) o;
        // Equal only when another RequestParams matches all six fields; a subclass or null gives
        // false.
        return staffId == p.staffId && groupId == p.groupId && robotId == p.robotId
                && robotShunt == p.robotShunt && humanOnly == p.humanOnly && qType == p.qType;
    }

    @Override
    public int hashCode() {
        // Weights the ids, narrows the long sum to int, then adds the flags. For example, staffId
        // 1, groupId 2, robotShunt set and the rest 0 gives 31 + 34 = 65, then 66. Equal fields
        // always give equal hashes.
        return (int) (staffId * 31 + groupId * 17 + robotId * 7 + qType) + (robotShunt ? 1 : 0) + (humanOnly ? 2 : 0);
    }
}
