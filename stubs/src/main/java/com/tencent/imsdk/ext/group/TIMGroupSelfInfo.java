// Stand-in for the Tencent IM SDK TIMGroupSelfInfo: the logged-in user's membership in a group.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.TIMGroupMemberRoleType;

public class TIMGroupSelfInfo {
    private final TIMGroupMemberRoleType role;
    private final String nameCard;
    private final long joinTime;

    public TIMGroupSelfInfo(TIMGroupMemberRoleType role, String nameCard, long joinTime) {
        this.role = role;
        this.nameCard = nameCard;
        this.joinTime = joinTime;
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
