// Stand-in for the Tencent IM SDK TIMGroupMemberInfo: one member of a group as the store holds it.
package com.tencent.imsdk;

public class TIMGroupMemberInfo {
    private final String user;
    private final TIMGroupMemberRoleType role;
    private final String nameCard;
    private final long joinTime;

    public TIMGroupMemberInfo(String user, TIMGroupMemberRoleType role, String nameCard, long joinTime) {
        this.user = user;
        this.role = role;
        this.nameCard = nameCard == null ? "" : nameCard;
        this.joinTime = joinTime;
    }

    public String getUser() {
        return user;
    }

    public TIMGroupMemberRoleType getRole() {
        return role;
    }

    public String getNameCard() {
        return nameCard;
    }

    public long getJoinTime() {
        return joinTime;
    }
}
