package com.torvenor.travel.timchat.model;

import android.content.Context;
import android.content.Intent;

import com.torvenor.travel.timchat.ui.CreateGroupActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.ext.group.TIMGroupPendencyGetType;
import com.tencent.imsdk.ext.group.TIMGroupPendencyHandledStatus;
import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;

/**
 * A group invitation to the logged-in user, shown as a system message.
 */
public class GroupManageConversation extends Conversation {

    private TIMGroupPendencyItem pendencyItem;
    private String groupName;

    public GroupManageConversation(TIMGroupPendencyItem pendencyItem, String groupName) {
        this.pendencyItem = pendencyItem;
        this.groupName = groupName;
        identify = pendencyItem.getGroupId();
        type = TIMConversationType.System;
    }

    public TIMGroupPendencyItem getPendencyItem() {
        return pendencyItem;
    }

    public TIMGroupPendencyGetType getPendencyType() {
        return pendencyItem.getPendencyType();
    }

    @Override
    public String getName() {
        return pendencyItem.getFromUser();
    }

    @Override
    public String getLastMessageSummary() {
        if (pendencyItem.getHandledStatus() == TIMGroupPendencyHandledStatus.NOT_HANDLED) {
            return "邀请你加入群聊 " + groupName;
        }
        return "已处理 " + groupName;
    }

    @Override
    public long getLastMessageTime() {
        return pendencyItem.getAddTime();
    }

    /** Opens the group's information screen. */
    @Override
    public void navToDetail(Context context) {
        Intent intent = new Intent(context, CreateGroupActivity.class);
        intent.putExtra("identify", pendencyItem.getGroupId());
        context.startActivity(intent);
    }
}
