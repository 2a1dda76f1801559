/*
 * Lists every friend from the shared FriendshipInfo in one flat list and opens a one-to-one chat
 * with the tapped friend. refreshFriends flattens FriendshipInfo's grouped map into the adapter's
 * backing list, from onCreate and from each onStart. The activity observes FriendshipInfo from
 * onCreate until onDestroy.
 */
package com.torvenor.travel.timchat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torvenor.travel.timchat.R;
import com.torvenor.travel.timchat.adapters.FriendAdapter;
import com.torvenor.travel.timchat.model.FriendProfile;
import com.torvenor.travel.timchat.model.FriendshipInfo;
import com.tencent.imsdk.TIMConversationType;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FriendsActivity extends Activity implements Observer {
    ListView mGroupListView;
    FriendAdapter mGroupListAdapter;
    /**
     * The same list instance given to the adapter; refreshFriends changes it in place, so
     * replacing it would detach the adapter.
     */
    List<FriendProfile> friends;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        mGroupListView = (ListView) findViewById(R.id.friendsList);
        friends = new ArrayList<>();
        mGroupListAdapter = new FriendAdapter(this, R.layout.item_friend, friends);
        mGroupListView.setAdapter(mGroupListAdapter);
        mGroupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes friends directly because the adapter shows this same list.
                FriendProfile profile = friends.get(position);

                Intent intent = new Intent(FriendsActivity.this, ChatActivity.class);
                intent.putExtra("identify", profile.getIdentify());
                // C2C marks a one-to-one conversation; the enum travels as a Serializable extra.
                intent.putExtra("type", TIMConversationType.C2C);
                startActivity(intent);
            }

        });
        FriendshipInfo.getInstance().addObserver(this);

        refreshFriends();

    }

    @Override
    public void update(Observable observable, Object data) {
        // Only redraws; friends is not rebuilt here, so it still reflects FriendshipInfo as of the
        // last refreshFriends.
        if (observable instanceof FriendshipInfo) {
            mGroupListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs right after onCreate's call on first launch, and picks up changes made while
        // another screen was in front.
        refreshFriends();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super so the singleton stops holding this activity.
        FriendshipInfo.getInstance().deleteObserver(this);
        super.onDestroy();
    }


    protected void refreshFriends() {


        friends.clear();
        // Each map value is one group's friends; a friend listed in two groups is added twice, and
        // order follows the map's value iteration.
        for (List<FriendProfile> groups : FriendshipInfo.getInstance().getFriends().values())
        {
            friends.addAll(groups);
        }

        mGroupListAdapter.notifyDataSetChanged();
    }
}
