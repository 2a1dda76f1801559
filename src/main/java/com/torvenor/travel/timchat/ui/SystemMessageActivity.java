/*
 * Shows pending friend requests and group invitations in one list. refresh starts two independent
 * IM SDK queries; each answer replaces only its own backing list and then showMessages rebuilds
 * the combined list, so the answers can arrive in either order. Group pendencies need a second
 * query for group names before they are shown, falling back to group ids. The single-item methods
 * from the view interfaces insert one new entry at the top of its list.
 */
package com.torvenor.travel.timchat.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvenor.travel.presentation.viewfeatures.FriendshipMessageView;
import com.torvenor.travel.presentation.viewfeatures.GroupManageMessageView;
import com.torvenor.travel.timchat.R;
import com.torvenor.travel.timchat.adapters.SystemMessageAdapter;
import com.torvenor.travel.timchat.model.Conversation;
import com.torvenor.travel.timchat.model.FriendshipConversation;
import com.torvenor.travel.timchat.model.GroupManageConversation;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;
import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;
import com.tencent.imsdk.ext.sns.TIMFriendshipManagerExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Friend requests and group invitations of the logged-in user, each answered in its row.
 * SystemMessageAdapter calls refresh() after an answer.
 */
public class SystemMessageActivity extends Activity implements FriendshipMessageView, GroupManageMessageView {

    private ListView listView;
    /**
     * Combined list handed to the adapter, always friend requests first, then group pendencies.
     */
    private final List<Conversation> messages = new ArrayList<>();
    private final List<FriendshipConversation> friendRequests = new ArrayList<>();
    private final List<GroupManageConversation> groupPendencies = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title)).setText("系统消息");
        listView = (ListView) findViewById(R.id.system_message_list);
        refresh();
    }

    /** Reloads friend requests and group invitations. */
    public void refresh() {
        // Both queries run concurrently; if one fails, a toast shows and its list keeps its old
        // rows while the other still updates.
        TIMFriendshipManagerExt.getInstance().getFutureFriends(new TIMValueCallBack<List<TIMFriendFutureItem>>() {
            @Override
            public void onError(int code, String desc) {
                Toast.makeText(SystemMessageActivity.this, desc, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(List<TIMFriendFutureItem> items) {
                showFriendRequests(items);
            }
        });
        TIMGroupManagerExt.getInstance().getGroupPendencyList(new TIMValueCallBack<List<TIMGroupPendencyItem>>() {
            @Override
            public void onError(int code, String desc) {
                Toast.makeText(SystemMessageActivity.this, desc, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(List<TIMGroupPendencyItem> items) {
                showGroupPendencies(items);
            }
        });
    }

    @Override
    public void showFriendRequests(List<TIMFriendFutureItem> requests) {
        // Clearing first makes a reload replace the old rows instead of adding duplicates.
        friendRequests.clear();
        for (TIMFriendFutureItem item : requests) {
            friendRequests.add(new FriendshipConversation(item));
        }
        showMessages();
    }

    @Override
    public void showFriendRequest(TIMFriendFutureItem request, long timestamp) {
        // A pushed request goes to the top and is not checked against the requests already listed.
        friendRequests.add(0, new FriendshipConversation(request));
        showMessages();
    }

    /** Group names are looked up first, so each row names its group. */
    @Override
    public void showGroupPendencies(final List<TIMGroupPendencyItem> pendencies) {
        // With nothing pending there are no group ids to look up, so the list is cleared directly
        // and the detail query is skipped.
        if (pendencies.isEmpty()) {
            groupPendencies.clear();
            showMessages();
            return;
        }
        // Each group id is asked for once; e.g. invitations to G1, G1 and G2 query [G1, G2].
        List<String> ids = new ArrayList<>();
        for (TIMGroupPendencyItem item : pendencies) {
            if (!ids.contains(item.getGroupId())) {
                ids.add(item.getGroupId());
            }
        }
        TIMGroupManagerExt.getInstance().getGroupDetailInfo(ids, new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
            @Override
            public void onError(int code, String desc) {
                // If the names can't be fetched, the rows still appear, labelled with their group
                // ids.
                show(new HashMap<String, String>());
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfo> infos) {
                Map<String, String> names = new HashMap<>();
                for (TIMGroupDetailInfo info : infos) {
                    names.put(info.getGroupId(), info.getGroupName());
                }
                show(names);
            }

            private void show(Map<String, String> names) {
                groupPendencies.clear();
                // Rows follow the order of pendencies, not the order of the returned infos; a
                // group missing from the infos shows its id.
                for (TIMGroupPendencyItem item : pendencies) {
                    String name = names.get(item.getGroupId());
                    groupPendencies.add(new GroupManageConversation(item, name == null ? item.getGroupId() : name));
                }
                showMessages();
            }
        });
    }

    @Override
    public void showGroupPendency(TIMGroupPendencyItem pendency, long timestamp) {
        // No name lookup is made here, so this row shows the group id as its name.
        groupPendencies.add(0, new GroupManageConversation(pendency, pendency.getGroupId()));
        showMessages();
    }

    /** A new adapter each time, so every row is drawn afresh for its current state. */
    private void showMessages() {
        messages.clear();
        messages.addAll(friendRequests);
        messages.addAll(groupPendencies);
        listView.setAdapter(new SystemMessageAdapter(this, R.layout.item_system_message, messages));
    }
}
