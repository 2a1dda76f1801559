/*
 * Receives the TIMFriendStatus result of friendship operations, either on its own, with a reason
 * string, or as a status update.
 */
package com.torvenor.travel.presentation.viewfeatures;

import com.tencent.imsdk.ext.sns.TIMFriendStatus;

/**
 * A view support friendship management operation
 */

public interface FriendshipManageView {

    void showFriendStatus(TIMFriendStatus status);

    void showFriendStatusWithReason(TIMFriendStatus status, String reason);

    void showFriendStatusUpdate(TIMFriendStatus status);

}
