// Stand-in for the Tencent IM SDK TIMFriendAddResponse: the answer to a friend request from a user.
package com.tencent.imsdk.ext.sns;

public class TIMFriendAddResponse {
    private final String identifier;
    private TIMFriendResponseType type = TIMFriendResponseType.Agree;
    private String remark;

    public TIMFriendAddResponse(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setType(TIMFriendResponseType type) {
        this.type = type;
    }

    public TIMFriendResponseType getType() {
        return type;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }
}
