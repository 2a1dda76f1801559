package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Names and icons of the staff members met so far, by staff id.
 */
public final class StaffInfoCache {

    private final Map<String, String[]> staff = new HashMap<>();

    /** The staff id that stands for a whole staff group of a conversation. */
    public static String getGroupStaffId(String sessionKey) {
        return "-1_" + sessionKey;
    }

    /** The staff id used for a conversation's messages when no staff id is known. */
    public static String getDefaultStaffId(String sessionKey) {
        return "-2_" + sessionKey;
    }

    public void updateStaff(String staffId, String name, String iconUrl) {
        if (staffId != null) {
            staff.put(staffId, new String[]{name, iconUrl});
        }
    }

    public String getName(String staffId) {
        String[] info = staff.get(staffId);
        return info == null ? null : info[0];
    }

    public String getIconUrl(String staffId) {
        String[] info = staff.get(staffId);
        return info == null ? null : info[1];
    }
}
