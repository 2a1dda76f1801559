package unnamed;

import java.io.Serializable;

/**
 * A request for a particular staff member or group, and where the request came from.
 */
public final class RequestIntent implements Serializable {
    public long staffId;
    public long groupId;
    public long entryId;
    public long sourceId;
    public int requestSource;

    public long getStaffId() {
        return staffId;
    }

    public long getGroupId() {
        return groupId;
    }
}
