package com.torvenor.travel.timchat.model;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;
import com.tencent.imsdk.ext.sns.TIMFutureFriendType;

/**
 * A friend request to or from the logged-in user, shown as a system message.
 */
public class FriendshipConversation extends Conversation {

    private TIMFriendFutureItem item;

    public FriendshipConversation(TIMFriendFutureItem item) {
        this.item = item;
        identify = item.getIdentifier();
        type = TIMConversationType.System;
    }

    public TIMFutureFriendType getFriendType() {
        return item.getType();
    }

    @Override
    public String getName() {
        String nick = item.getProfile() == null ? "" : item.getProfile().getNickName();
        return nick.length() > 0 ? nick : item.getIdentifier();
    }

    @Override
    public String getLastMessageSummary() {
        switch (item.getType()) {
            case TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE:
                return item.getAddWording().length() > 0 ? "请求添加你为好友: " + item.getAddWording() : "请求添加你为好友";
            case TIM_FUTURE_FRIEND_PENDENCY_OUT_TYPE:
                return "等待对方验证";
            default:
                return "已成为好友";
        }
    }

    @Override
    public long getLastMessageTime() {
        return item.getAddTime();
    }
}
