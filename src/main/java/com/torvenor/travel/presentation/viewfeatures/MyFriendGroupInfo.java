/*
 * An MVP view that lists the user's friend groups and, for a named group, shows the profiles of
 * its members.
 */
package com.torvenor.travel.presentation.viewfeatures;

import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.sns.TIMFriendGroup;

import java.util.List;

/**
 * My friend and group information
 */

public interface MyFriendGroupInfo extends MvpView {

    void showFriendGroups(List<TIMFriendGroup> groups);

    void showGroupMembers(String groupName, List<TIMUserProfile> members);

}
