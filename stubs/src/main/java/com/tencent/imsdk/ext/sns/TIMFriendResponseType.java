// Stand-in for the Tencent IM SDK TIMFriendResponseType: how a friend request is answered.
package com.tencent.imsdk.ext.sns;

public enum TIMFriendResponseType {
    Agree,
    AgreeAndAdd,
    Reject
}
