// Stand-in for the Tencent IM SDK TIMGroupDetailInfo: a snapshot of a group's details.
package com.tencent.imsdk.ext.group;

public class TIMGroupDetailInfo {
    private final String groupId;
    private final String groupName;
    private final String groupType;
    private final String groupOwner;
    private final String groupNotification;
    /**
     * The introduction and member count are stored, but this stub has no getter for them, unlike
     * the SDK's class, which offers getGroupIntroduction and getMemberNum.
     */
    private final String groupIntroduction;
    private final long createTime;
    private final long memberNum;

    public TIMGroupDetailInfo(String groupId, String groupName, String groupType, String groupOwner,
                              String groupNotification, String groupIntroduction, long createTime, long memberNum) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupType = groupType;
        this.groupOwner = groupOwner;
        this.groupNotification = groupNotification;
        this.groupIntroduction = groupIntroduction;
        this.createTime = createTime;
        this.memberNum = memberNum;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getGroupOwner() {
        return groupOwner;
    }

    public String getGroupNotification() {
        return groupNotification;
    }

    public long getCreateTime() {
        return createTime;
    }
}
