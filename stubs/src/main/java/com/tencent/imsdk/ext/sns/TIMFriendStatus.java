// Stand-in for the Tencent IM SDK TIMFriendStatus: outcome of a friendship call.
package com.tencent.imsdk.ext.sns;

public enum TIMFriendStatus {
    TIM_FRIEND_STATUS_SUCC,
    TIM_ADD_FRIEND_STATUS_PENDING,
    TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND,
    TIM_RESPONSE_FRIEND_STATUS_NO_REQ
}
