/*
 * Shows pending friend requests, either as a whole list or as one request with its timestamp.
 */
package com.torvenor.travel.presentation.viewfeatures;

import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;

import java.util.List;

/**
 * A view display friend request
 */

public interface FriendshipMessageView {

    void showFriendRequests(List<TIMFriendFutureItem> requests);

    void showFriendRequest(TIMFriendFutureItem request, long timestamp);

}
