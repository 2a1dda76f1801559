// Stand-in for the Tencent IM SDK TIMFriendFutureItem: one friend request to or from the logged-in user.
package com.tencent.imsdk.ext.sns;

import com.tencent.imsdk.TIMUserProfile;

public class TIMFriendFutureItem {
    private final String identifier;
    private final TIMFutureFriendType type;
    private final String addWording;
    private final long addTime;
    private final TIMUserProfile profile;

    public TIMFriendFutureItem(String identifier, TIMFutureFriendType type, String addWording, long addTime,
                               TIMUserProfile profile) {
        this.identifier = identifier;
        this.type = type;
        this.addWording = addWording;
        this.addTime = addTime;
        this.profile = profile;
    }

    /** The other user of the request. */
    public String getIdentifier() {
        return identifier;
    }

    public TIMFutureFriendType getType() {
        return type;
    }

    public String getAddWording() {
        return addWording;
    }

    public long getAddTime() {
        return addTime;
    }

    public TIMUserProfile getProfile() {
        return profile;
    }
}
