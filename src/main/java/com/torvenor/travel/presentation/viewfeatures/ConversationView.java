/*
 * Callback contract that a conversation presenter drives: it pushes full conversation lists,
 * single incoming messages, error text and group cache info, and signals the list to clear or
 * refresh.
 */
package com.torvenor.travel.presentation.viewfeatures;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;

import java.util.List;

/**
 * A view for displaying conversations.
 */

public interface ConversationView extends MvpView {

    void showConversations(List<TIMConversation> conversations);

    void showNewMessage(TIMMessage message);

    void showError(String msg);

    void showGroupInfo(TIMGroupCacheInfo info);

    void onClear();

    void onRefresh();
}
