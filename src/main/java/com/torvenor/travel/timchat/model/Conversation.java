/*
 * A row of the conversation list, built from an IM SDK conversation whose peer and type it copies.
 * When conversation is null, as after the protected constructor, the SDK-backed methods fall back:
 * the summary is "", the time is 0, the unread count comes from unreadNum, and readAllMessage does
 * nothing. Display names come from the GroupInfo and FriendshipInfo singletons.
 */
package com.torvenor.travel.timchat.model;

import android.content.Context;
import android.content.Intent;

import com.torvenor.travel.timchat.R;
import com.torvenor.travel.timchat.ui.ChatActivity;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

/**
 * One row of the conversation list: a chat with a user or a group. The friend request and group
 * invitation entries extend it.
 */
public class Conversation {

    protected String identify;
    protected TIMConversationType type;
    protected long unreadNum;
    private TIMConversation conversation;

    public Conversation(TIMConversation conversation) {
        this.conversation = conversation;
        identify = conversation.getPeer();
        type = conversation.getType();
    }

    protected Conversation() {
    }

    public String getIdentifier() {
        return identify;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getName() {
        // A group takes its name from GroupInfo. A user with no FriendshipInfo profile is shown by
        // the raw identifier.
        if (type == TIMConversationType.Group) {
            return GroupInfo.getInstance().getGroupName(identify);
        }
        FriendProfile friend = FriendshipInfo.getInstance().getProfile(identify);
        return friend == null ? identify : friend.getName();
    }

    public int getAvatar() {
        return R.mipmap.ic_logo;
    }

    public String getLastMessageSummary() {
        TIMMessage msg = conversation == null ? null : conversation.getLastMsg();
        return summary(msg);
    }

    public long getLastMessageTime() {
        TIMMessage msg = conversation == null ? null : conversation.getLastMsg();
        return msg == null ? 0 : msg.timestamp();
    }

    public long getUnreadNum() {
        // setUnreadNum only takes effect when there is no SDK conversation. When there is one, the
        // SDK count always wins.
        return conversation == null ? unreadNum : conversation.getUnreadMessageNum();
    }

    public void setUnreadNum(long unreadNum) {
        this.unreadNum = unreadNum;
    }

    public void readAllMessage() {
        if (conversation != null) {
            conversation.setReadMessage();
        }
    }

    public void navToDetail(Context context) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("identify", identify);
        // type is an enum, and enums are Serializable, so putExtra stores it as a serializable
        // extra.
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /** The text of a message: its text elements joined, "" for none. */
    public static String summary(TIMMessage msg) {
        if (msg == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        // Only text elements count. For example, a message of "hi" plus an image gives "hi", and a
        // message with only images gives "".
        for (int i = 0; i < msg.getElementCount(); i++) {
            TIMElem elem = msg.getElement(i);
            if (elem instanceof TIMTextElem) {
                text.append(((TIMTextElem) elem).getText());
            }
        }
        return text.toString();
    }
}
