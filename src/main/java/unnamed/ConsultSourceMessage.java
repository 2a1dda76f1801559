/*
 * Command 1 describing where a consultation came from (page, title, custom data, type, subtype,
 * IP, bundle id) and which staff, group, entry, robot and level it targets. The caller fills it
 * field by field through setters before serialization.
 */
package unnamed;

@MessageType(code = 1)
public class ConsultSourceMessage extends BaseMessage {
    @JsonField(key = "fromPage")
    private String fromPage;

    @JsonField(key = "fromTitle")
    private String fromTitle;

    @JsonField(key = "fromCustom")
    private String fromCustom;

    @JsonField(key = "fromType")
    private String fromType;

    @JsonField(key = "fromSubType")
    private String fromSubType;

    /**
     * Kept exactly as the caller passes it; no format is checked.
     */
    @JsonField(key = "fromIp")
    private String fromIp;

    @JsonField(key = "bundleid")
    private String bundleId;

    /**
     * Numeric fields are primitives, so serialization always writes them and sends 0 for any that
     * was never set, whereas unset strings are omitted.
     */
    @JsonField(key = "stafftype")
    private int staffType;

    @JsonField(key = "version")
    private int version;

    @JsonField(key = "staffid")
    private long staffId;

    @JsonField(key = "groupid")
    private long groupId;

    @JsonField(key = "entryid")
    private long entryId;

    @JsonField(key = "qtype")
    private long qType;

    @JsonField(key = "robotShuntSwitch")
    private int robotShuntSwitch;

    @JsonField(key = "level")
    private int level;

    @JsonField(key = "robotId")
    private long robotId;

    /**
     * Stores a fixed version constant rather than a caller value; without this call the version is
     * sent as 0.
     */
    public final void useDefaultVersion() {
        this.version = 0x2c;
    }

    public final void setStaffType(int staffType) {
        this.staffType = staffType;
    }

    public final void setStaffId(long staffId) {
        this.staffId = staffId;
    }

    public final void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    /**
     * Passed through unchanged; no range is checked here.
     */
    public final void setRobotShuntSwitch(int robotShuntSwitch) {
        this.robotShuntSwitch = robotShuntSwitch;
    }

    public final void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public final void setFromTitle(String fromTitle) {
        this.fromTitle = fromTitle;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setEntryId(long entryId) {
        this.entryId = entryId;
    }

    public final void setFromCustom(String fromCustom) {
        this.fromCustom = fromCustom;
    }

    public final void setQType(long qType) {
        this.qType = qType;
    }

    public final void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public final void setFromSubType(String fromSubType) {
        this.fromSubType = fromSubType;
    }

    public final void setRobotId(long robotId) {
        this.robotId = robotId;
    }

    public final void setFromIp(String fromIp) {
        this.fromIp = fromIp;
    }

    public final void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

}
