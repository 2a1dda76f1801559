package com.torvenor.travel.timchat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvenor.travel.presentation.viewfeatures.ConfirmButtonView;
import com.torvenor.travel.presentation.viewfeatures.ConversationView;
import com.torvenor.travel.timchat.R;
import com.torvenor.travel.timchat.model.Conversation;
import com.torvenor.travel.timchat.model.FriendshipConversation;
import com.torvenor.travel.timchat.model.FriendshipInfo;
import com.torvenor.travel.timchat.model.GroupInfo;
import com.torvenor.travel.timchat.model.GroupManageConversation;
import com.torvenor.travel.timchat.ui.customview.DialogDelete;
import com.torvenor.travel.timchat.utils.IMSDKMgr;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.imsdk.ext.group.TIMGroupPendencyHandledStatus;
import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;
import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;
import com.tencent.imsdk.ext.sns.TIMFriendshipManagerExt;
import com.tencent.imsdk.ext.sns.TIMFutureFriendType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

/**
 * The conversations tab: the logged-in user's conversations, newest first, each with its last
 * message and unread count, plus one entry for friend requests and one for group invitations when
 * there are any. The unread message total goes to mDelegate for the tab badge. A long press asks to
 * delete a conversation.
 */
public class ConversationFragment extends Fragment implements ConversationView, ConfirmButtonView,
        TIMMessageListener, TIMRefreshListener, Observer {

    public IMSDKMgr.IMSdkDeletegate mDelegate;

    private final List<Conversation> conversations = new ArrayList<>();
    private ArrayAdapter<Conversation> adapter;
    private TextView emptyView;
    private FriendshipConversation friendshipConversation;
    private GroupManageConversation groupManageConversation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conversation, container, false);
        ListView listView = (ListView) view.findViewById(R.id.conversation_list);
        emptyView = (TextView) view.findViewById(R.id.conversation_empty);
        adapter = new ArrayAdapter<Conversation>(getActivity(), R.layout.item_conversation, conversations) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(R.layout.item_conversation, parent, false);
                Conversation conversation = getItem(position);
                ((ImageView) row.findViewById(R.id.avatar)).setImageResource(conversation.getAvatar());
                ((TextView) row.findViewById(R.id.name)).setText(conversation.getName());
                ((TextView) row.findViewById(R.id.last_message)).setText(conversation.getLastMessageSummary());
                long time = conversation.getLastMessageTime();
                ((TextView) row.findViewById(R.id.message_time)).setText(time == 0 ? ""
                        : new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(time * 1000)));
                TextView unread = (TextView) row.findViewById(R.id.unread_num);
                long num = conversation.getUnreadNum();
                unread.setText(num > 99 ? "99+" : String.valueOf(num));
                unread.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
                return row;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Conversation conversation = conversations.get(position);
                if (conversation instanceof FriendshipConversation || conversation instanceof GroupManageConversation) {
                    startActivity(new Intent(getActivity(), SystemMessageActivity.class));
                } else {
                    conversation.navToDetail(getActivity());
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                Conversation conversation = conversations.get(position);
                if (conversation instanceof FriendshipConversation || conversation instanceof GroupManageConversation) {
                    return false;
                }
                DialogDelete dialog = new DialogDelete(getActivity(), position, conversation);
                dialog.setConfirmButtonView(ConversationFragment.this);
                dialog.setMessageText("确定删除该会话吗");
                dialog.setDetailText(conversation.getName());
                dialog.show();
                return true;
            }
        });
        TIMManager.getInstance().addMessageListener(this);
        TIMManager.getInstance().addRefreshListener(this);
        FriendshipInfo.getInstance().addObserver(this);
        GroupInfo.getInstance().addObserver(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        TIMManager.getInstance().removeMessageListener(this);
        TIMManager.getInstance().removeRefreshListener(this);
        FriendshipInfo.getInstance().deleteObserver(this);
        GroupInfo.getInstance().deleteObserver(this);
        adapter = null;
        super.onDestroyView();
    }

    /** Reloads the conversations and the friend request and group invitation entries. */
    @Override
    public void onRefresh() {
        if (adapter == null) {
            return;
        }
        if (TIMManager.getInstance().getLoginUser().length() == 0) {
            onClear();
            return;
        }
        showConversations(TIMManager.getInstance().getConversationList());
        TIMFriendshipManagerExt.getInstance().getFutureFriends(new TIMValueCallBack<List<TIMFriendFutureItem>>() {
            @Override
            public void onError(int code, String desc) {
                showError(desc);
            }

            @Override
            public void onSuccess(List<TIMFriendFutureItem> items) {
                long pending = 0;
                for (TIMFriendFutureItem item : items) {
                    if (item.getType() == TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE) {
                        pending++;
                    }
                }
                friendshipConversation = items.isEmpty() ? null : new FriendshipConversation(items.get(0));
                if (friendshipConversation != null) {
                    friendshipConversation.setUnreadNum(pending);
                }
                showConversations(TIMManager.getInstance().getConversationList());
            }
        });
        TIMGroupManagerExt.getInstance().getGroupPendencyList(new TIMValueCallBack<List<TIMGroupPendencyItem>>() {
            @Override
            public void onError(int code, String desc) {
                showError(desc);
            }

            @Override
            public void onSuccess(List<TIMGroupPendencyItem> items) {
                long pending = 0;
                for (TIMGroupPendencyItem item : items) {
                    if (item.getHandledStatus() == TIMGroupPendencyHandledStatus.NOT_HANDLED) {
                        pending++;
                    }
                }
                if (items.isEmpty()) {
                    groupManageConversation = null;
                    showConversations(TIMManager.getInstance().getConversationList());
                } else {
                    showGroupInvitation(items.get(0), pending);
                }
            }
        });
    }

    /** Shows the newest group invitation under its group's name. */
    private void showGroupInvitation(final TIMGroupPendencyItem item, final long pending) {
        TIMGroupManagerExt.getInstance().getGroupDetailInfo(Collections.singletonList(item.getGroupId()),
                new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
                    @Override
                    public void onError(int code, String desc) {
                        show(item.getGroupId());
                    }

                    @Override
                    public void onSuccess(List<TIMGroupDetailInfo> infos) {
                        show(infos.get(0).getGroupName());
                    }

                    private void show(String groupName) {
                        groupManageConversation = new GroupManageConversation(item, groupName);
                        groupManageConversation.setUnreadNum(pending);
                        showConversations(TIMManager.getInstance().getConversationList());
                    }
                });
    }

    @Override
    public void showConversations(List<TIMConversation> list) {
        if (adapter == null) {
            return;
        }
        conversations.clear();
        for (TIMConversation conversation : list) {
            if (conversation.getType() == TIMConversationType.C2C || conversation.getType() == TIMConversationType.Group) {
                conversations.add(new Conversation(conversation));
            }
        }
        if (friendshipConversation != null) {
            conversations.add(friendshipConversation);
        }
        if (groupManageConversation != null) {
            conversations.add(groupManageConversation);
        }
        Collections.sort(conversations, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(b.getLastMessageTime(), a.getLastMessageTime());
            }
        });
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
        syncUnread();
    }

    @Override
    public void showNewMessage(TIMMessage message) {
        showConversations(TIMManager.getInstance().getConversationList());
    }

    @Override
    public void showError(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showGroupInfo(TIMGroupCacheInfo info) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClear() {
        conversations.clear();
        friendshipConversation = null;
        groupManageConversation = null;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(View.VISIBLE);
        }
        syncUnread();
    }

    /** Deletes the conversation handed to the confirm dialog. */
    @Override
    public void onConfirmClick(int requestCode, Object data) {
        Conversation conversation = (Conversation) data;
        TIMManager.getInstance().deleteConversation(conversation.getType(), conversation.getIdentifier());
        showConversations(TIMManager.getInstance().getConversationList());
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage msg : msgs) {
            showNewMessage(msg);
        }
        return false;
    }

    /** Friend or group names changed. */
    @Override
    public void update(Observable observable, Object data) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void syncUnread() {
        long unread = 0;
        for (Conversation conversation : conversations) {
            if (!(conversation instanceof FriendshipConversation) && !(conversation instanceof GroupManageConversation)) {
                unread += conversation.getUnreadNum();
            }
        }
        if (mDelegate != null) {
            mDelegate.onSyncTime(unread);
        }
    }
}
