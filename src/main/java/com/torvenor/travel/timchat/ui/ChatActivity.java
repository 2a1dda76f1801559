package com.torvenor.travel.timchat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvenor.travel.timchat.R;
import com.torvenor.travel.timchat.model.Conversation;
import com.torvenor.travel.timchat.model.FriendProfile;
import com.torvenor.travel.timchat.model.FriendshipInfo;
import com.torvenor.travel.timchat.model.GroupInfo;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One conversation, with a user ("type" C2C) or a group ("type" Group), named by the "identify"
 * extra: its messages, oldest first, and a box to send a text. Messages shown are marked read.
 */
public class ChatActivity extends Activity implements TIMMessageListener {

    private static final int PAGE = 50;

    private String identify;
    private TIMConversationType type;
    private TIMConversation conversation;
    private final List<TIMMessage> messages = new ArrayList<>();
    private ArrayAdapter<TIMMessage> adapter;
    private ListView listView;
    private EditText input;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        identify = getIntent().getStringExtra("identify");
        type = (TIMConversationType) getIntent().getSerializableExtra("type");
        if (type == null) {
            type = TIMConversationType.C2C;
        }
        conversation = TIMManager.getInstance().getConversation(type, identify);

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        title = (TextView) findViewById(R.id.title);
        TextView info = (TextView) findViewById(R.id.btn_info);
        if (type == TIMConversationType.Group) {
            title.setText(GroupInfo.getInstance().getGroupName(identify));
            info.setVisibility(View.VISIBLE);
            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ChatActivity.this, CreateGroupActivity.class);
                    intent.putExtra("identify", identify);
                    startActivity(intent);
                }
            });
        } else {
            showPeerName();
            info.setVisibility(View.GONE);
        }

        listView = (ListView) findViewById(R.id.message_list);
        adapter = new ArrayAdapter<TIMMessage>(this, R.layout.item_message, messages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(R.layout.item_message, parent, false);
                TIMMessage msg = getItem(position);
                TextView sender = (TextView) view.findViewById(R.id.sender);
                TextView content = (TextView) view.findViewById(R.id.content);
                TextView time = (TextView) view.findViewById(R.id.message_time);
                sender.setText(msg.isSelf() ? "我" : senderName(msg.getSender()));
                content.setText(Conversation.summary(msg));
                time.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(msg.timestamp() * 1000)));
                return view;
            }
        };
        listView.setAdapter(adapter);

        input = (EditText) findViewById(R.id.input);
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });

        TIMManager.getInstance().addMessageListener(this);
        conversation.getMessage(PAGE, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                Toast.makeText(ChatActivity.this, desc, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(List<TIMMessage> list) {
                messages.clear();
                messages.addAll(list);
                showMessages();
            }
        });
    }

    @Override
    protected void onDestroy() {
        TIMManager.getInstance().removeMessageListener(this);
        super.onDestroy();
    }

    private void showPeerName() {
        FriendProfile friend = FriendshipInfo.getInstance().getProfile(identify);
        title.setText(friend == null ? identify : friend.getName());
        if (friend == null) {
            TIMFriendshipManager.getInstance().getUsersProfile(Collections.singletonList(identify), new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess(List<TIMUserProfile> profiles) {
                    if (!profiles.isEmpty() && profiles.get(0).getNickName().length() > 0) {
                        title.setText(profiles.get(0).getNickName());
                    }
                }
            });
        }
    }

    private String senderName(String id) {
        FriendProfile friend = FriendshipInfo.getInstance().getProfile(id);
        return friend == null ? id : friend.getName();
    }

    private void showMessages() {
        conversation.setReadMessage();
        adapter.notifyDataSetChanged();
        listView.setSelection(messages.size() - 1);
    }

    private void send() {
        String text = input.getText().toString();
        if (text.trim().length() == 0) {
            Toast.makeText(this, "不能发送空消息", Toast.LENGTH_SHORT).show();
            return;
        }
        final TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        msg.addElement(elem);
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                Toast.makeText(ChatActivity.this, desc, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(TIMMessage sent) {
                input.setText("");
                messages.add(sent);
                showMessages();
            }
        });
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        boolean mine = false;
        for (TIMMessage msg : list) {
            if (conversation.equals(msg.getConversation())) {
                messages.add(msg);
                mine = true;
            }
        }
        if (mine) {
            showMessages();
        }
        return false;
    }
}
