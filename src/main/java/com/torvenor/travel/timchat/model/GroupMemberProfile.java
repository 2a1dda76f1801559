package com.torvenor.travel.timchat.model;

import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupMemberRoleType;

/**
 * One member of a group. Name, remark and avatar come from the friend list when the member is a
 * friend of the logged-in user.
 */
public class GroupMemberProfile {

    private String identify;
    private String nameCard;
    private TIMGroupMemberRoleType roleType;

    public GroupMemberProfile(TIMGroupMemberInfo info) {
        identify = info.getUser();
        nameCard = info.getNameCard();
        roleType = info.getRole();
    }

    public String getIdentify() {
        return identify;
    }

    public String getName() {
        if (nameCard.length() > 0) {
            return nameCard;
        }
        FriendProfile friend = FriendshipInfo.getInstance().getProfile(identify);
        return friend == null ? identify : friend.getName();
    }

    public String getNameCard() {
        return nameCard;
    }

    public String getRemark() {
        FriendProfile friend = FriendshipInfo.getInstance().getProfile(identify);
        return friend == null ? "" : friend.getRemark();
    }

    public String getAvatarUrl() {
        FriendProfile friend = FriendshipInfo.getInstance().getProfile(identify);
        return friend == null ? "" : friend.getAvatarUrl();
    }

    public TIMGroupMemberRoleType getRole() {
        return roleType;
    }

    public void setRoleType(TIMGroupMemberRoleType roleType) {
        this.roleType = roleType;
    }
}
