/*
 * Shows one screen in two modes, picked by the "identify" extra. With a group id it shows that
 * group's details and members and lets the user manage them; without one it collects chosen
 * friends and a name and creates a new group. Member lists arrive through this activity's own
 * TIMValueCallBack onSuccess, which hands them to loadMembers to rebuild the shared list behind
 * the grid adapter. The text of m_action doubles as the mode: onCreate sets it to create, or
 * showGroupDetails sets it to dismiss or quit, and its click handler branches on that text. Child
 * activities return edits through onActivityResult, keyed by the request codes below.
 */
package com.torvenor.travel.timchat.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvenor.travel.presentation.presenter.GroupInfoPresenter;
import com.torvenor.travel.presentation.presenter.GroupManagerPresenter;
import com.torvenor.travel.presentation.viewfeatures.ConfirmButtonView;
import com.torvenor.travel.presentation.viewfeatures.GroupInfoView;
import com.torvenor.travel.timchat.R;
import com.torvenor.travel.timchat.adapters.GroupMemberAdapter;
import com.torvenor.travel.timchat.model.FriendProfile;
import com.torvenor.travel.timchat.model.GroupInfo;
import com.torvenor.travel.timchat.model.GroupMemberProfile;
import com.torvenor.travel.timchat.model.GroupMgr;
import com.torvenor.travel.timchat.model.UserInfo;
import com.torvenor.travel.timchat.ui.customview.DialogDelete;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.imsdk.ext.group.TIMGroupMemberResult;
import com.tencent.imsdk.ext.group.TIMGroupSelfInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

public class CreateGroupActivity extends Activity implements ConfirmButtonView, GroupInfoView, TIMValueCallBack {

    TextView m_numMembers;
    /**
     * Backing data for the grid: GroupMemberProfile entries after a member fetch, or whatever
     * objects GroupMgr.m_choosedFriends holds after the chooser returns; the create handler reads
     * identifiers only from GroupMemberProfile and FriendProfile entries.
     */
    public List<Object> list = new ArrayList<>();
    GroupMemberAdapter memberAdapter;
    TextView m_groupName;
    TextView m_groupNote;

    GroupInfoPresenter groupInfoPresenter;

    /**
     * Also reused as the result code the member chooser must return for onActivityResult to reload
     * the chosen list.
     */
    private final int CHOOSE_MEM_CODE = 100;
    private final int SET_GROUP_NAME = 101;
    private final int SET_GROUP_NOTE = 102;
    private final int SET_GROUP_MY_NOTE = 103;

    /**
     * Read once in onCreate and passed to GroupInfoPresenter.
     */
    boolean isInGroup;
    GridView gridView;
    /**
     * Empty string in create mode, which also picks the title; it is never null after onCreate.
     */
    String m_groupIdentify;
    /**
     * Starts as the "type" extra and is replaced by the group's real type in showGroupDetails.
     */
    String type;
    TextView m_action;
    private TIMGroupDetailInfo info;
    /**
     * Set only by showGroupDetails, so it is false until details arrive and the grid offers the
     * non-owner sheets before then.
     */
    private boolean isGroupOwner;
    TextView m_myGroupNote;

    /**
     * Receives every member list requested with this activity as callback (from onStart, onCreate
     * and after a removal); the unchecked cast relies on those requests being the only ones using
     * this callback.
     */
    @Override
    public void onSuccess(Object data) {
        loadMembers((List<TIMGroupMemberInfo>) data);
    }

    @Override
    public void onError(int code, String desc) {

    }

    /**
     * Refetches members on each start when a group id was passed, so returning from a child screen
     * shows fresh members; create mode skips this.
     */
    @Override
    protected void onStart() {
        super.onStart();
        String identify = getIntent().getStringExtra("identify");
        if (identify != null && identify.length() > 0) {
            TIMGroupManagerExt.getInstance().getGroupMembers(identify, this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creategroup);


        RelativeLayout img_back = (RelativeLayout) findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        type = getIntent().getStringExtra("type");
        m_groupName = (TextView) findViewById(R.id.input_group_name);
        m_groupNote = (TextView) findViewById(R.id.noteValue);

        m_numMembers = (TextView) findViewById(R.id.numMembers);
        m_numMembers.setText("");

        m_action = (TextView) findViewById(R.id.btn_add_group_member);

        // A null or empty extra selects create mode, the same test onStart uses.
        String identify = getIntent().getStringExtra("identify");
        if (identify != null && identify.length() > 0) {
            m_groupIdentify = identify;
            isInGroup = GroupInfo.getInstance().isInGroup(m_groupIdentify);
            groupInfoPresenter = new GroupInfoPresenter(this, Collections.singletonList(m_groupIdentify), isInGroup);
            // Results come back through showGroupDetails, which reveals m_action with the owner or
            // member label; until then the button stays hidden.
            groupInfoPresenter.getGroupDetailInfo();
            m_action.setVisibility(View.GONE);
        } else {
            m_groupIdentify = "";
            // The click handler matches this exact text to enter the create branch.
            m_action.setText("创建群聊");
        }

        m_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode dispatch by button label: create, dismiss for the owner, and anything else
                // quits.
                if(m_action.getText().equals("创建群聊")) {
                    // Both checks run before any network call, and an empty selection is reported
                    // before a missing name.
                    if (list.size() == 0) {
                        Toast.makeText(CreateGroupActivity.this, "请选择群成员", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String name = m_groupName.getText().toString();
                    if (name.length() == 0) {
                        Toast.makeText(CreateGroupActivity.this, "请输入群名称", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Only GroupMemberProfile and FriendProfile entries yield identifiers; any
                    // other object in list is skipped without notice.
                    List<String> list1 = new ArrayList<>();
                    for (Object m : list) {
                        if (m instanceof GroupMemberProfile) {
                            list1.add(((GroupMemberProfile) m).getIdentify());
                        } else if (m instanceof FriendProfile) {
                            list1.add(((FriendProfile) m).getIdentify());
                        }
                    }

                    // On success data is the new group's id, used next to set the creator's name
                    // card in that group.
                    GroupManagerPresenter.createGroup(name, "Public", list1, new TIMValueCallBack<String>() {
                        @Override
                        public void onError(int code, String desc) {
                            Toast.makeText(CreateGroupActivity.this, desc, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(String data) {
                            Toast.makeText(CreateGroupActivity.this, "群已创建", Toast.LENGTH_SHORT).show();

                            // Applies the name card typed on this screen to the logged-in user in
                            // the new group; the activity finishes whether or not this succeeds,
                            // since the group already exists.
                            TIMGroupManagerExt.ModifyMemberInfoParam param2 = new TIMGroupManagerExt.ModifyMemberInfoParam(data, TIMManager.getInstance().getLoginUser());
                            param2.setNameCard(m_myGroupNote.getText().toString());
                            TIMGroupManagerExt.getInstance().modifyMemberInfo(param2, new TIMCallBack() {
                                @Override
                                public void onError(int code, String desc) {
                                    finish();
                                }

                                @Override
                                public void onSuccess() {
                                    finish();
                                }
                            });

                        }
                    });
                } else if(m_action.getText().equals("解散群聊")) {
                    // Reached only when showGroupDetails found the current user to be the owner.
                    GroupManagerPresenter.dismissGroup(m_groupIdentify, new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            Toast.makeText(CreateGroupActivity.this, desc, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess() {
                            Toast.makeText(CreateGroupActivity.this, "群已解散", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                } else {
                    // Any other label, including the member label set by showGroupDetails, leaves
                    // the group.
                    GroupManagerPresenter.quitGroup(m_groupIdentify, new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            Toast.makeText(CreateGroupActivity.this, desc, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess() {
                            Toast.makeText(CreateGroupActivity.this, "已退出群", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                }

            }
        });


        TextView title = (TextView) findViewById(R.id.title);
        // Group info title when an id was given, create title otherwise.
        title.setText(m_groupIdentify.length() > 0 ? "群聊信息" : "创建群聊");

        LinearLayout nameParent = (LinearLayout) findViewById(R.id.nameParent);
        nameParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreateGroupActivity.this, GroupNameActivity.class);
                intent.putExtra("identify", m_groupIdentify);
                // Current text goes along so the child can prefill it; a new name comes back with
                // result code 1 under SET_GROUP_NAME.
                intent.putExtra("oldGroupName", m_groupName.getText());
                startActivityForResult(intent, SET_GROUP_NAME);
            }
        });

        LinearLayout noteParent = (LinearLayout) findViewById(R.id.noteParent);
        noteParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreateGroupActivity.this, GroupNotificationActivity.class);
                intent.putExtra("identify", m_groupIdentify);
                intent.putExtra("oldGroupNote", m_groupNote.getText());
                startActivityForResult(intent, SET_GROUP_NOTE);
            }
        });

        m_myGroupNote = (TextView) findViewById(R.id.inputMyNote);

        RelativeLayout myNoteParent = (RelativeLayout) findViewById(R.id.myNoteParent);
        myNoteParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreateGroupActivity.this, MyGroupNoteActivity.class);
                intent.putExtra("profileId", TIMManager.getInstance().getLoginUser());
                intent.putExtra("identify", m_groupIdentify);
                intent.putExtra("oldMyNote", m_myGroupNote.getText());
                startActivityForResult(intent, SET_GROUP_MY_NOTE);
            }
        });

        gridView = (GridView) findViewById(R.id.grid_view);
        memberAdapter = new GroupMemberAdapter(this, this);
        gridView.setAdapter(memberAdapter);
        // Initial fetch, also made in create mode with the empty id; any result lands in onSuccess
        // and replaces list.
        TIMGroupManagerExt.getInstance().getGroupMembers(m_groupIdentify, this);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // Positions below list.size() are member cells; any higher position is treated as
                // the add cell and opens the chooser.
                if (position < list.size()) {
                    // Only fetched members have actions, so chosen friends in create mode and the
                    // user's own cell ignore taps.
                    if (!(list.get(position) instanceof GroupMemberProfile)) {
                        return;
                    }
                    final GroupMemberProfile profile = (GroupMemberProfile) list.get(position);
                    if (profile.getIdentify().equalsIgnoreCase(TIMManager.getInstance().getLoginUser())) {
                        return;
                    }
                    // Three sheets by role: the owner gets profile, remove, remark and admin
                    // toggle; an admin gets the first three; everyone else gets only the profile.
                    if(isGroupOwner) {
                        // The label follows the member's cached role, which toggleAdmin updates on
                        // success, so the next sheet offers the opposite action.
                        String adminAction = profile.getRole() == TIMGroupMemberRoleType.Admin? "撤销管理员" : "设为管理员";
                        String[] items = new String[]{"进入个人主页", "踢出群聊", "修改群员备注", adminAction};
                        ActionSheet.Builder builder = new ActionSheet.Builder(CreateGroupActivity.this);
                        builder.setCancelButtonTitle("取消").setOtherButtonTitles(items).setOnActionSheetSelectListener(new ActionSheet.Builder.OnActionSheetselectListener() {
                            @Override
                            public void onClick(Dialog dialog, int position) {
                                dialog.dismiss();
                                // Positions are compared from 1, so position 1 is items[0].
                                if (position == 1) {
                                    openFriendProfile(profile);
                                } else if (position == 2) {
                                    onMemberAction(profile);
                                } else if (position == 3){
                                    openMemberRemark(profile);
                                } else if(position == 4) {
                                    toggleAdmin(profile);
                                }
                            }
                        });
                        builder.create().show();
                    } else {
                        // The current user's role in this group, read from the GroupInfo cache.
                        TIMGroupMemberRoleType r = GroupInfo.getInstance().getRole(m_groupIdentify);
                        if(r == TIMGroupMemberRoleType.Admin) {
                            String[] items = new String[]{"进入个人主页", "踢出群聊", "修改群员备注"};
                            ActionSheet.Builder builder = new ActionSheet.Builder(CreateGroupActivity.this);
                            builder.setCancelButtonTitle("取消").setOtherButtonTitles(items).setOnActionSheetSelectListener(new ActionSheet.Builder.OnActionSheetselectListener() {
                                @Override
                                public void onClick(Dialog dialog, int position) {
                                    dialog.dismiss();
                                    if (position == 1) {
                                        openFriendProfile(profile);
                                    } else if (position == 2) {
                                        // Asks for confirmation before removal; the profile is
                                        // handed to the dialog, and onConfirmClick expects such a
                                        // profile as its data.
                                        DialogDelete del = new DialogDelete(CreateGroupActivity.this, 1001, profile);
                                        del.setMessageText("确定将该用户提出群聊吗");
                                        del.setDetailText("");
                                        del.show();
                                    } else if (position == 3){
                                        openMemberRemark(profile);
                                    }
                                }
                            });
                            builder.create().show();
                        } else {
                            String[] items = new String[]{"进入个人主页"};
                            ActionSheet.Builder builder = new ActionSheet.Builder(CreateGroupActivity.this);
                            builder.setCancelButtonTitle("取消").setOtherButtonTitles(items).setOnActionSheetSelectListener(new ActionSheet.Builder.OnActionSheetselectListener() {
                                @Override
                                public void onClick(Dialog dialog, int position) {
                                    dialog.dismiss();
                                    if (position == 1) {
                                        openFriendProfile(profile);
                                    }
                                }
                            });
                            builder.create().show();
                        }
                    }

                } else {
                    // The current list is copied into the static GroupMgr.m_choosedFriends, the
                    // same array onActivityResult reads back; for example, two picked friends go
                    // out as a two-element array.
                    JSONArray people = new JSONArray();
                    try {

                        for (int i = 0; i < list.size(); i++) {
                            people.put(list.get(i));
                        }
                    } catch (Exception e) {

                    }
                    GroupMgr.m_choosedFriends = people;

                    final Intent intent = new Intent(CreateGroupActivity.this, GroupChooseFriendActivity.class);
                    intent.putExtra("identify", m_groupIdentify);
                    startActivityForResult(intent, CHOOSE_MEM_CODE);
                }
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (CHOOSE_MEM_CODE == requestCode) {
            // The chooser must answer with 100; the list is then rebuilt from
            // GroupMgr.m_choosedFriends, so returning four entries shows "4人".
            if (resultCode == CHOOSE_MEM_CODE) {
                try {
                    list.clear();
                    for (int i = 0; i < GroupMgr.m_choosedFriends.length(); i++) {
                        list.add(GroupMgr.m_choosedFriends.get(i));
                    }
                } catch (Exception e) {
                }
                m_numMembers.setText(list.size() + "人");
                memberAdapter.notifyDataSetChanged();
            } else if(resultCode == SET_GROUP_NAME) {
                groupInfoPresenter.getGroupDetailInfo();
            }
        } else if(requestCode == SET_GROUP_NAME) {
            // Children signal a change with result code 1; any other code, such as a cancelled
            // screen, leaves the view as it was.
            if(resultCode == 1 && data != null) {
                m_groupName.setText(data.getStringExtra("name"));
            }
        } else if(requestCode == SET_GROUP_NOTE) {
            if(resultCode == 1 && data != null) {
                String notification = data.getStringExtra("notification");
                // A null notification is ignored, so a missing extra does not blank the shown
                // text.
                if(notification != null) {
                    m_groupNote.setText(notification);
                }
            }
        } else if (requestCode == SET_GROUP_MY_NOTE) {
            if(resultCode == 1 && data != null) {
                m_myGroupNote.setText(data.getStringExtra("note"));
            }
        }
    }

    /**
     * Called by GroupInfoPresenter with the single requested group; only the first entry is read,
     * so an empty list throws. Ownership compares the owner id with UserInfo's id and drives both
     * the grid sheets and the action button label.
     */
    @Override
    public void showGroupDetails(List<TIMGroupDetailInfo> groups) {
        info = groups.get(0);
        isGroupOwner = info.getGroupOwner().equals(UserInfo.getInstance().getId());
        type = info.getGroupType();

        m_groupName.setText(info.getGroupName());
        m_groupNote.setText(info.getGroupNotification());

        // The user's own name card is fetched separately; on failure the field keeps its text.
        TIMGroupManagerExt.getInstance().getSelfInfo(m_groupIdentify, new TIMValueCallBack<TIMGroupSelfInfo>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(TIMGroupSelfInfo timGroupSelfInfo) {
                m_myGroupNote.setText(timGroupSelfInfo.getNameCard());
            }
        });


        // Shown only now, once its label reflects ownership.
        m_action.setVisibility(View.VISIBLE);
        if(isGroupOwner) {
            m_action.setText("解散群聊");
        } else {
            m_action.setText("退出群聊");
        }

    }

    /**
     * Replaces list with one GroupMemberProfile per member, then updates the count and grid; for 5
     * members the count reads "5人". A null input clears list but returns before the count and
     * adapter are refreshed.
     */
    public void loadMembers(List<TIMGroupMemberInfo> members) {
        list.clear();
        if (members == null) {
            return;
        }
        for (Object obj : members) {
            GroupMemberProfile member = new GroupMemberProfile((TIMGroupMemberInfo) obj);
            list.add(member);
        }
        m_numMembers.setText(list.size() + "人");
        memberAdapter.notifyDataSetChanged();
    }

    /**
     * data must be a GroupMemberProfile. Removes that one member, then refetches members with this
     * activity as callback so onSuccess rebuilds the grid; a failure only shows the SDK's message.
     */
    @Override
    public void onConfirmClick(int pos, Object data) {
        List<String> id = new ArrayList<>();
        id.add(((GroupMemberProfile) data).getIdentify());
        GroupManagerPresenter.deleteGroupMember(m_groupIdentify, id, new TIMValueCallBack<List<TIMGroupMemberResult>>() {
            @Override
            public void onError(int code, String desc) {
                Toast.makeText(CreateGroupActivity.this, desc, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(List<TIMGroupMemberResult> data) {
                TIMGroupManagerExt.getInstance().getGroupMembers(m_groupIdentify, CreateGroupActivity.this);
            }
        });
    }

    /**
     * Opens the profile page with id, name, avatar URL and remark as extras; no result is
     * expected.
     */
    protected void openFriendProfile(GroupMemberProfile profile) {
        Intent intent = new Intent(CreateGroupActivity.this, AddFriendActivity.class);
        intent.putExtra("id", profile.getIdentify());
        intent.putExtra("name", profile.getName());
        intent.putExtra("avatar", profile.getAvatarUrl());
        intent.putExtra("note", profile.getRemark());
        startActivity(intent);
    }

    /**
     * Opens the remark editor with the member's current name card, account and group id; it is not
     * started for a result, so changes appear when onStart refetches members.
     */
    protected void openMemberRemark(GroupMemberProfile profile) {
        Intent intent = new Intent(CreateGroupActivity.this, MemberRemarkActivity.class);
        intent.putExtra("NameCard", profile.getNameCard());
        intent.putExtra("Member_Account", profile.getIdentify());
        intent.putExtra("GroupId", m_groupIdentify);
        startActivity(intent);
    }

    /**
     * Flips a member between Admin and Normal from the cached role: an Admin is requested as
     * Normal and shown a revoke toast, anyone else is requested as Admin. Only on success is the
     * cached role updated so the sheet label flips; a failure leaves it.
     */
    protected void toggleAdmin(final GroupMemberProfile profile) {
        boolean cancelAdmin = profile.getRole() == TIMGroupMemberRoleType.Admin;
        // Final copy so the anonymous callbacks can read the choice.
        final boolean cancelFlag = cancelAdmin;
        TIMGroupManagerExt.ModifyMemberInfoParam param = new TIMGroupManagerExt.ModifyMemberInfoParam(m_groupIdentify, profile.getIdentify());
        param.setRoleType(cancelAdmin ? TIMGroupMemberRoleType.Normal : TIMGroupMemberRoleType.Admin);
        TIMGroupManagerExt.getInstance().modifyMemberInfo(param, new TIMCallBack() {
            @Override
            public void onError(int errorCode, String desc) {
                Toast.makeText(CreateGroupActivity.this, cancelFlag ? "撤销管理员失败" :
                        getString(R.string.group_member_manage_set_err), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess() {
                Toast.makeText(CreateGroupActivity.this, cancelFlag ? "撤销管理员成功" :
                        getString(R.string.group_member_manage_set_succ), Toast.LENGTH_SHORT).show();
                profile.setRoleType(cancelFlag ? TIMGroupMemberRoleType.Normal : TIMGroupMemberRoleType.Admin);
            }
        });
    }

    protected void onMemberAction(GroupMemberProfile profile) {

    }
}
