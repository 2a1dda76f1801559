package com.torvenor.travel.timchat.model;

import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;

/**
 * One group the logged-in user is in, with the user's role there.
 */
public class GroupProfile implements ProfileSummary {

    private TIMGroupCacheInfo info;

    public GroupProfile(TIMGroupCacheInfo info) {
        this.info = info;
    }

    public String getIdentify() {
        return info.getGroupInfo().getGroupId();
    }

    @Override
    public String getName() {
        return info.getGroupInfo().getGroupName();
    }

    public TIMGroupDetailInfo getGroupInfo() {
        return info.getGroupInfo();
    }

    public TIMGroupMemberRoleType getRole() {
        return info.getSelfInfo().getRole();
    }
}
