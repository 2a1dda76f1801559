package com.torvenor.travel.timchat.model;

import com.tencent.imsdk.TIMUserProfile;

/**
 * One friend of the logged-in user. The shown name is the remark, else the nickname, else the id.
 */
public class FriendProfile implements ProfileSummary {

    private TIMUserProfile profile;

    public FriendProfile(TIMUserProfile profile) {
        this.profile = profile;
    }

    public String getIdentify() {
        return profile.getIdentifier();
    }

    @Override
    public String getName() {
        if (profile.getRemark().length() > 0) {
            return profile.getRemark();
        }
        if (profile.getNickName().length() > 0) {
            return profile.getNickName();
        }
        return profile.getIdentifier();
    }

    public String getRemark() {
        return profile.getRemark();
    }

    public String getAvatarUrl() {
        return profile.getFaceUrl();
    }
}
