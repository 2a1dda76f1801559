package com.torvenor.travel.timchat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.torvenor.travel.presentation.viewfeatures.FriendInfoView;
import com.torvenor.travel.presentation.viewfeatures.FriendshipManageView;
import com.torvenor.travel.timchat.R;
import com.torvenor.travel.timchat.model.FriendshipInfo;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.sns.TIMFriendResult;
import com.tencent.imsdk.ext.sns.TIMFriendStatus;
import com.tencent.imsdk.ext.sns.TIMFriendshipManagerExt;

import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * A user's profile ("id", "name", "avatar", "note" extras): a friend can be messaged, anyone else
 * can be asked to be a friend. Without an id the user types one in.
 */
public class AddFriendActivity extends Activity implements FriendshipManageView, FriendInfoView, Observer {

    private EditText idInput;
    private EditText wordingInput;
    private TextView nameText;
    private TextView noteText;
    private TextView addButton;
    private TextView chatButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        idInput = (EditText) findViewById(R.id.friend_id);
        wordingInput = (EditText) findViewById(R.id.add_wording);
        nameText = (TextView) findViewById(R.id.name);
        noteText = (TextView) findViewById(R.id.note);
        addButton = (TextView) findViewById(R.id.btn_add);
        chatButton = (TextView) findViewById(R.id.btn_chat);

        String id = getIntent().getStringExtra("id");
        if (id != null) {
            idInput.setText(id);
        }
        String name = getIntent().getStringExtra("name");
        nameText.setText(name != null ? name : "");
        String note = getIntent().getStringExtra("note");
        noteText.setText(note != null ? note : "");

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFriend();
            }
        });
        chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddFriendActivity.this, ChatActivity.class);
                intent.putExtra("identify", getIdentify());
                intent.putExtra("type", TIMConversationType.C2C);
                startActivity(intent);
            }
        });

        FriendshipInfo.getInstance().addObserver(this);
        if (getIdentify().length() > 0) {
            TIMFriendshipManager.getInstance().getUsersProfile(Collections.singletonList(getIdentify()),
                    new TIMValueCallBack<List<TIMUserProfile>>() {
                        @Override
                        public void onError(int code, String desc) {
                        }

                        @Override
                        public void onSuccess(List<TIMUserProfile> profiles) {
                            showUserInfo(profiles);
                        }
                    });
        }
        showButtons();
    }

    @Override
    protected void onDestroy() {
        FriendshipInfo.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    private String getIdentify() {
        return idInput.getText().toString().trim();
    }

    private void addFriend() {
        String id = getIdentify();
        if (id.length() == 0) {
            Toast.makeText(this, "请输入用户ID", Toast.LENGTH_SHORT).show();
            return;
        }
        TIMFriendshipManagerExt.getInstance().addFriend(id, wordingInput.getText().toString(), new TIMValueCallBack<TIMFriendResult>() {
            @Override
            public void onError(int code, String desc) {
                showFriendStatusWithReason(null, desc);
            }

            @Override
            public void onSuccess(TIMFriendResult result) {
                showFriendStatus(result.getStatus());
            }
        });
    }

    /** A friend gets the message button, anyone else the add button. */
    private void showButtons() {
        boolean friend = FriendshipInfo.getInstance().isFriend(getIdentify());
        chatButton.setVisibility(friend ? View.VISIBLE : View.GONE);
        addButton.setVisibility(friend ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showFriendStatus(TIMFriendStatus status) {
        switch (status) {
            case TIM_FRIEND_STATUS_SUCC:
                Toast.makeText(this, "添加好友成功", Toast.LENGTH_SHORT).show();
                break;
            case TIM_ADD_FRIEND_STATUS_PENDING:
                Toast.makeText(this, "好友请求已发送", Toast.LENGTH_SHORT).show();
                break;
            case TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND:
                Toast.makeText(this, "对方已是您的好友", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(this, "添加好友失败", Toast.LENGTH_SHORT).show();
                break;
        }
        showFriendStatusUpdate(status);
    }

    @Override
    public void showFriendStatusWithReason(TIMFriendStatus status, String reason) {
        Toast.makeText(this, reason, Toast.LENGTH_SHORT).show();
        showFriendStatusUpdate(status);
    }

    @Override
    public void showFriendStatusUpdate(TIMFriendStatus status) {
        showButtons();
    }

    @Override
    public void showUserInfo(List<TIMUserProfile> profiles) {
        if (profiles.isEmpty()) {
            return;
        }
        TIMUserProfile profile = profiles.get(0);
        if (nameText.getText().length() == 0) {
            nameText.setText(profile.getNickName().length() > 0 ? profile.getNickName() : profile.getIdentifier());
        }
        if (noteText.getText().length() == 0) {
            noteText.setText(profile.getRemark());
        }
    }

    /** The friend list changed, e.g. the other side agreed. */
    @Override
    public void update(Observable observable, Object data) {
        showButtons();
    }
}
