/*
 * Mutable holder of a staff request's parameters, filled through setters and read through getters.
 * Several ids fall back to another id when they are 0. The shop entry falls back to the entry id,
 * and the template entry falls back to the shop entry and from there to the entry id. The shunt
 * group falls back to the group id, and the shunt staff to the staff id.
 */
package unnamed;

/**
 * What a consult interceptor sees of a staff request, and what it may change.
 */
public final class ConsultInfo {
    private String fromPage;
    private String fromTitle;
    private String fromCustom;
    private long groupId;
    private long staffId;
    private long qType;
    private boolean robotShunt;
    private long entryId;
    private long robotId;
    private String consultExtra;
    private long intentSourceId;
    private long intentEntryId;
    private String sessionKey;
    private int dialogType;
    private boolean humanOnly;
    private boolean staffSession;
    private long shopEntryId;
    private long templateEntryId;
    private long shuntGroupId;
    private long shuntStaffId;

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public void setFromTitle(String fromTitle) {
        this.fromTitle = fromTitle;
    }

    public void setFromCustom(String fromCustom) {
        this.fromCustom = fromCustom;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getStaffId() {
        return staffId;
    }

    public void setStaffId(long staffId) {
        this.staffId = staffId;
    }

    public long getQType() {
        return qType;
    }

    public void setQType(long qType) {
        this.qType = qType;
    }

    public boolean isRobotShunt() {
        return robotShunt;
    }

    public void setRobotShunt(boolean robotShunt) {
        this.robotShunt = robotShunt;
    }

    public long getEntryId() {
        return entryId;
    }

    public void setEntryId(long entryId) {
        this.entryId = entryId;
    }

    public long getRobotId() {
        return robotId;
    }

    public void setRobotId(long robotId) {
        this.robotId = robotId;
    }

    public String getConsultExtra() {
        return consultExtra;
    }

    public void setConsultExtra(String consultExtra) {
        this.consultExtra = consultExtra;
    }

    public void setIntentSourceId(long intentSourceId) {
        this.intentSourceId = intentSourceId;
    }

    public void setIntentEntryId(long intentEntryId) {
        this.intentEntryId = intentEntryId;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    public void setHumanOnly(boolean humanOnly) {
        this.humanOnly = humanOnly;
    }

    public void setStaffSession(boolean staffSession) {
        this.staffSession = staffSession;
    }

    /**
     * 0 counts as unset. Example: shopEntryId 0 with entryId 42 gives 42; shopEntryId 7 gives 7
     * whatever the entry id is.
     */
    public long getShopEntryId() {
        return shopEntryId != 0 ? shopEntryId : entryId;
    }

    /**
     * Goes through getShopEntryId, so when both the template and shop ids are 0 the plain entry id
     * is returned.
     */
    public long getTemplateEntryId() {
        return templateEntryId != 0 ? templateEntryId : getShopEntryId();
    }

    /**
     * The shunt group is used only when it is non-zero; otherwise the plain group id is returned.
     */
    public long getShuntGroupId() {
        return shuntGroupId != 0 ? shuntGroupId : groupId;
    }

    /**
     * Same rule as the shunt group: staffId is returned while shuntStaffId is 0.
     */
    public long getShuntStaffId() {
        return shuntStaffId != 0 ? shuntStaffId : staffId;
    }
}
