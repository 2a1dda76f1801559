package com.torvenor.travel.presentation.viewfeatures;

import com.tencent.imsdk.TIMUserProfile;

import java.util.List;

/**
 * A view support friend information operation
 */

public interface FriendInfoView {

    /**
     * Profiles arrive as a list, so one call can show several users.
     */
    void showUserInfo(List<TIMUserProfile> profiles);

}
