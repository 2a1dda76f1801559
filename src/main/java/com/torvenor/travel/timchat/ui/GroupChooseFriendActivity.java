/*
 * Lets the user tick friends for a group and writes the choice back into the shared
 * GroupMgr.m_choosedFriends array, which it also reads on start. onCreate splits that array into
 * existing group members, which are kept unchanged and hidden from the list, and previously chosen
 * friends, whose rows start checked. confirm collects the checked rows and either returns them at
 * once or, for an existing group, first invites them through the IM SDK and returns only those not
 * reported with result 0. returnChoice rebuilds the shared array with the kept members first and
 * then finishes.
 */
package com.torvenor.travel.timchat.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvenor.travel.timchat.R;
import com.torvenor.travel.timchat.model.FriendProfile;
import com.torvenor.travel.timchat.model.FriendshipInfo;
import com.torvenor.travel.timchat.model.GroupMemberProfile;
import com.torvenor.travel.timchat.model.GroupMgr;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.imsdk.ext.group.TIMGroupMemberResult;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses group members among the friends, starting from GroupMgr.m_choosedFriends. For a new
 * group ("identify" empty) the choice goes back in GroupMgr.m_choosedFriends; for an existing group
 * the chosen friends who are not members yet are invited first. Either way it finishes with result
 * code 100.
 */
public class GroupChooseFriendActivity extends Activity {

    private static final int CHOOSE_MEM_CODE = 100;

    /**
     * Friends shown in the list, in row order: row i of the ListView is friends.get(i), which both
     * the pre-check loop and confirm rely on.
     */
    private final List<FriendProfile> friends = new ArrayList<>();
    /**
     * Group members from the incoming array, written back unchanged at the head of the returned
     * array.
     */
    private final List<Object> kept = new ArrayList<>();
    private ListView listView;
    private String m_groupIdentify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_choose_friend);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title)).setText("选择群成员");
        m_groupIdentify = getIntent().getStringExtra("identify");
        // A missing "identify" becomes empty, which confirm treats as a group that does not exist
        // yet, so nobody is invited.
        if (m_groupIdentify == null) {
            m_groupIdentify = "";
        }

        // Members already in the group stay as they are and are not offered again.
        List<String> chosen = new ArrayList<>();
        List<String> members = new ArrayList<>();
        // Items of any other type in the array are dropped: they are neither kept nor pre-checked.
        for (int i = 0; i < GroupMgr.m_choosedFriends.length(); i++) {
            Object item = GroupMgr.m_choosedFriends.opt(i);
            if (item instanceof GroupMemberProfile) {
                members.add(((GroupMemberProfile) item).getIdentify());
                kept.add(item);
            } else if (item instanceof FriendProfile) {
                chosen.add(((FriendProfile) item).getIdentify());
            }
        }
        List<String> names = new ArrayList<>();
        for (List<FriendProfile> group : FriendshipInfo.getInstance().getFriends().values()) {
            for (FriendProfile profile : group) {
                // Matching is by identify, so a friend who is already a member gets no row.
                if (!members.contains(profile.getIdentify())) {
                    friends.add(profile);
                    names.add(profile.getName());
                }
            }
        }
        listView = (ListView) findViewById(R.id.friend_choose_list);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        // names and friends grow together, so index i addresses the same friend in the adapter and
        // in friends.
        for (int i = 0; i < friends.size(); i++) {
            listView.setItemChecked(i, chosen.contains(friends.get(i).getIdentify()));
        }

        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    private void confirm() {
        final List<FriendProfile> picked = new ArrayList<>();
        for (int i = 0; i < friends.size(); i++) {
            if (listView.isItemChecked(i)) {
                picked.add(friends.get(i));
            }
        }
        // With no group yet, or nothing ticked, there is nobody to invite; an empty pick still
        // writes the kept members back and finishes.
        if (m_groupIdentify.length() == 0 || picked.isEmpty()) {
            returnChoice(picked);
            return;
        }
        List<String> ids = new ArrayList<>();
        for (FriendProfile profile : picked) {
            ids.add(profile.getIdentify());
        }
        TIMGroupManagerExt.getInstance().inviteGroupMember(m_groupIdentify, ids, new TIMValueCallBack<List<TIMGroupMemberResult>>() {
            @Override
            public void onError(int code, String desc) {
                // On failure only a toast shows; the activity stays open and the shared array is
                // left as it was, so confirm can be pressed again.
                Toast.makeText(GroupChooseFriendActivity.this, desc, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(List<TIMGroupMemberResult> results) {
                List<String> rejected = new ArrayList<>();
                for (TIMGroupMemberResult result : results) {
                    // A result of 0 drops that user from the returned choice; e.g. picked A, B, C
                    // with B reported 0 returns A and C. Picked users absent from results are
                    // still returned.
                    if (result.getResult() == 0) {
                        rejected.add(result.getUser());
                    }
                }
                List<FriendProfile> added = new ArrayList<>();
                for (FriendProfile profile : picked) {
                    if (!rejected.contains(profile.getIdentify())) {
                        added.add(profile);
                    }
                }
                returnChoice(added);
            }
        });
    }

    /**
     * Replaces the shared array rather than appending to it; the caller gets result code 100 with
     * no intent data and reads the choice from GroupMgr.
     */
    private void returnChoice(List<FriendProfile> picked) {
        JSONArray choice = new JSONArray();
        for (Object item : kept) {
            choice.put(item);
        }
        for (FriendProfile profile : picked) {
            choice.put(profile);
        }
        GroupMgr.m_choosedFriends = choice;
        setResult(CHOOSE_MEM_CODE);
        finish();
    }
}
