/*
 * Robolectric tests of the chat screens: the conversations tab, sending a text, friend requests
 * and system messages, creating and managing groups, notification settings, and refusals of bad
 * input. TIMLocalStore's static calls play the other side: they deliver messages, send friend
 * requests and create groups, and they let the tests read back what the app stored. A test logs in
 * to IM either through MainActivity (openMain) or directly (logIn), then drives views. Because IM
 * callbacks arrive asynchronously, it waits with ApiServer.await until the UI or the store shows
 * the result. A screen started by another is built from the recorded intent by open(), and
 * returnResult() hands a finished screen's result back.
 */
package com.torvenor.travel.timchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMLocalStore;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.torvenor.travel.ApiServer;
import com.torvenor.travel.entity.UserInfo;
import com.torvenor.travel.timchat.model.Conversation;
import com.torvenor.travel.timchat.ui.AddFriendActivity;
import com.torvenor.travel.timchat.ui.ChatActivity;
import com.torvenor.travel.timchat.ui.CreateGroupActivity;
import com.torvenor.travel.timchat.ui.ExampleActivity;
import com.torvenor.travel.timchat.ui.FriendsActivity;
import com.torvenor.travel.timchat.ui.GroupChooseFriendActivity;
import com.torvenor.travel.timchat.ui.GroupNameActivity;
import com.torvenor.travel.timchat.ui.GroupNotificationActivity;
import com.torvenor.travel.timchat.ui.MemberRemarkActivity;
import com.torvenor.travel.timchat.ui.MessageNotifySettingActivity;
import com.torvenor.travel.timchat.ui.MyGroupNoteActivity;
import com.torvenor.travel.timchat.ui.SystemMessageActivity;
import com.torvenor.travel.timchat.utils.IMSDKMgr;
import com.torvenor.travel.ui.VoiceSendingView;
import com.torvenor.travel.ui.activity.MainActivity;
import com.torvenor.travel.ui.widget.TabsIndicator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Chat: the IM stand-in plays the other users (TIMLocalStore); each test has its own users. */
@RunWith(RobolectricTestRunner.class)
public class TimChatTest {

    @Before
    public void setUp() {
        ApiServer.start();
    }

    /** Signs a user in and opens the main screen, whose resume logs them in to IM. */
    private MainActivity openMain(String phone) {
        // The IM login id is the user's mobile. The await lasts until MainActivity's resume has
        // finished that login.
        final UserInfo user = ApiServer.signIn(phone, "secret12");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ApiServer.await(() -> user.getMobile().equals(TIMManager.getInstance().getLoginUser()));
        return main;
    }

    /** Logs in to IM the way MainActivity does, for screens that are not reached from it. */
    private String logIn(final String id) {
        // Calls the same login MainActivity uses, with a placeholder signature. The await covers
        // its asynchronous completion.
        IMSDKMgr.login(RuntimeEnvironment.getApplication(), id, "sig", "", "");
        ApiServer.await(() -> id.equals(TIMManager.getInstance().getLoginUser()));
        return id;
    }

    private static View row(ListView list, int position) {
        // Passing a null convertView makes the adapter build a fresh row for the position. The
        // test can then read rows without the ListView having laid them out.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // This removes the next started intent and checks its target. Building the screen from
        // that same intent passes its extras on.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private static void returnResult(Activity from, Activity to) {
        // receiveResult matches the recorded intent to its request code and delivers the other
        // screen's result code and intent to the starter's onActivityResult. Call it only after
        // that screen has set its result, here after its save or confirm click.
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).receiveResult(started, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
    }

    @Test
    public void conversationsTabShowsLastMessageAndUnreadAndDeletes() {
        MainActivity main = openMain("13900002002");
        // Two messages from one sender and one from another give two conversations with three
        // unread messages in total.
        TIMLocalStore.deliverC2CMessage("tab-bob", "first");
        TIMLocalStore.deliverC2CMessage("tab-bob", "see you at 9");
        TIMLocalStore.deliverC2CMessage("tab-carol", "hello");
        final ListView list = (ListView) main.findViewById(R.id.conversation_list);
        ApiServer.await(() -> list.getAdapter().getCount() == 2);
        // Row order is not fixed, so the test looks up which row belongs to tab-bob.
        int bob = "tab-bob".equals(text(row(list, 0), R.id.name)) ? 0 : 1;
        assertEquals("see you at 9", text(row(list, bob), R.id.last_message));
        assertEquals("2", text(row(list, bob), R.id.unread_num));
        TabsIndicator tabs = (TabsIndicator) main.findViewById(com.torvenor.travel.R.id.main_alphaIndicator);
        // Tab 2 is the conversations tab, and its second child is the unread badge. Its 3 is the
        // sum of 2 unread from bob and 1 from carol.
        final TextView badge = (TextView) tabs.getTab(2).getChildAt(1);
        assertEquals("3", badge.getText().toString());

        // a long press asks to delete; confirming removes the conversation and its unread count
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, bob), bob, bob);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        // After the deletion, the badge falls to carol's single unread message.
        ApiServer.await(() -> list.getAdapter().getCount() == 1 && "1".equals(badge.getText().toString()));
        assertEquals("tab-carol", text(row(list, 0), R.id.name));
        // The IM store dropped the conversation too, not just the list.
        assertEquals(1, TIMManager.getInstance().getConversationList().size());
    }

    @Test
    public void chatSendsATextThatIsStoredAndShown() {
        MainActivity main = openMain("13900002003");
        String me = TIMManager.getInstance().getLoginUser();
        TIMLocalStore.deliverC2CMessage("chat-bob", "are you there?");
        final ListView list = (ListView) main.findViewById(R.id.conversation_list);
        ApiServer.await(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(row(list, 0), 0, 0);
        ChatActivity chat = open(main, ChatActivity.class);
        final ListView messages = (ListView) chat.findViewById(R.id.message_list);
        ApiServer.await(() -> messages.getAdapter().getCount() == 1);
        // Opening the chat marks the peer's messages as read in the store.
        assertEquals(0, TIMLocalStore.unreadOf(me, TIMConversationType.C2C, "chat-bob"));

        ((EditText) chat.findViewById(R.id.input)).setText("on my way");
        chat.findViewById(R.id.btn_send).performClick();
        ApiServer.await(() -> messages.getAdapter().getCount() == 2);
        assertEquals("on my way", text(row(messages, 1), R.id.content));
        // A successful send clears the input field.
        assertEquals("", text(chat, R.id.input));
        // Reads back the store's message list for chat-bob with this user and checks that its last
        // message is the one just sent.
        List<TIMMessage> theirs = TIMLocalStore.messagesOf("chat-bob", TIMConversationType.C2C, me);
        assertEquals("on my way", Conversation.summary(theirs.get(theirs.size() - 1)));
    }

    @Test
    public void friendRequestIsAgreedInSystemMessagesThenListedAndAddedBack() {
        MainActivity main = openMain("13900002004");
        final String me = TIMManager.getInstance().getLoginUser();
        TIMLocalStore.setProfile("fr-carol", "Carol", "");
        // A friend request appears on the conversations tab as a single row, and tapping it opens
        // SystemMessageActivity.
        TIMLocalStore.requestFriendOfLoginUser("fr-carol", "we met in Lijiang");
        final ListView list = (ListView) main.findViewById(R.id.conversation_list);
        ApiServer.await(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(row(list, 0), 0, 0);
        SystemMessageActivity system = open(main, SystemMessageActivity.class);
        final ListView requests = (ListView) system.findViewById(R.id.system_message_list);
        // The adapter is checked for null first, because the list gets it only after the requests
        // load.
        ApiServer.await(() -> requests.getAdapter() != null && requests.getAdapter().getCount() == 1);
        assertEquals("请求添加你为好友: we met in Lijiang", text(row(requests, 0), R.id.last_message));
        row(requests, 0).findViewById(R.id.btn_agree).performClick();
        // Agreeing is done once the store records the friendship and the row swaps its button for
        // the agreed label.
        ApiServer.await(() -> TIMLocalStore.areFriends(me, "fr-carol")
                && row(requests, 0).findViewById(R.id.txt_agree).getVisibility() == View.VISIBLE);

        // the friends list shows her profile name and opens a chat with her
        FriendsActivity friends = Robolectric.buildActivity(FriendsActivity.class).setup().get();
        final ListView friendList = (ListView) friends.findViewById(R.id.friendsList);
        ApiServer.await(() -> friendList.getAdapter().getCount() == 1);
        // The row shows the profile name set with setProfile, not the id.
        assertEquals("Carol", text(row(friendList, 0), R.id.name));
        friendList.performItemClick(row(friendList, 0), 0, 0);
        // Tapping a friend starts a chat whose identify extra is the friend's id.
        assertEquals("fr-carol", shadowOf(friends).getNextStartedActivity().getStringExtra("identify"));

        // asking someone else: the request waits until they ask back, then the chat button shows
        AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.friend_id)).setText("fr-dave");
        add.findViewById(R.id.btn_add).performClick();
        // Sending the request raises this toast, but the two users are not friends yet.
        ApiServer.await(() -> "好友请求已发送".equals(ShadowToast.getTextOfLatestToast()));
        // When fr-dave asks back, the pair becomes friends, and the add screen then shows its chat
        // button.
        TIMLocalStore.requestFriendOfLoginUser("fr-dave", "");
        final View chatButton = add.findViewById(R.id.btn_chat);
        ApiServer.await(() -> chatButton.getVisibility() == View.VISIBLE);
        assertTrue(TIMLocalStore.areFriends(me, "fr-dave"));
    }

    @Test
    public void aReusedSystemMessageRowShowsOnlyItsOwnRequestState() {
        final String me = logIn("sys-ann");
        TIMLocalStore.requestFriendOfLoginUser("sys-bob", "");
        TIMLocalStore.requestFriendOfLoginUser("sys-cat", "");
        SystemMessageActivity system = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        final ListView requests = (ListView) system.findViewById(R.id.system_message_list);
        ApiServer.await(() -> requests.getAdapter() != null && requests.getAdapter().getCount() == 2);
        // Row order is not fixed, so the test finds sys-bob's position first.
        final int bob = "sys-bob".equals(text(row(requests, 0), R.id.name)) ? 0 : 1;
        row(requests, bob).findViewById(R.id.btn_agree).performClick();
        ApiServer.await(() -> TIMLocalStore.areFriends(me, "sys-bob")
                && row(requests, bob).findViewById(R.id.txt_agree).getVisibility() == View.VISIBLE);

        // the agreed row's view, reused for the pending request, shows agree and no agreed label
        View reused = requests.getAdapter().getView(1 - bob, row(requests, bob), requests);
        assertEquals(View.GONE, reused.findViewById(R.id.txt_agree).getVisibility());
        assertEquals(View.VISIBLE, reused.findViewById(R.id.btn_agree).getVisibility());
    }

    @Test
    public void createGroupWithChosenFriendsNameAndMyNote() {
        logIn("grp-ann");
        // Each name is added as a friend and then asks back, which makes the pair friends both
        // ways, as the friend-request test shows.
        for (String friend : Arrays.asList("grp-bob", "grp-cat")) {
            TIMLocalStore.addFriend(friend, "");
            TIMLocalStore.requestFriendOfLoginUser(friend, "");
        }
        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        ((GridView) create.findViewById(R.id.grid_view)).performItemClick(null, 0, 0);
        Activity choose = open(create, GroupChooseFriendActivity.class);
        final ListView friends = (ListView) choose.findViewById(R.id.friend_choose_list);
        assertEquals(2, friends.getAdapter().getCount());
        friends.setItemChecked(0, true);
        friends.setItemChecked(1, true);
        choose.findViewById(R.id.btn_confirm).performClick();
        // Runs after the confirm click, so the chooser's result is already set when it is
        // returned.
        returnResult(create, choose);
        // Two chosen friends give "2人".
        assertEquals("2人", text(create, R.id.numMembers));

        create.findViewById(R.id.nameParent).performClick();
        Activity name = open(create, GroupNameActivity.class);
        ((EditText) name.findViewById(R.id.name)).setText("Lijiang trip");
        name.findViewById(R.id.save).performClick();
        returnResult(create, name);
        create.findViewById(R.id.myNoteParent).performClick();
        Activity note = open(create, MyGroupNoteActivity.class);
        ((EditText) note.findViewById(R.id.name)).setText("Ann (guide)");
        note.findViewById(R.id.save).performClick();
        returnResult(create, note);

        // While creating a group, this button creates it; in the group-info test below, the same
        // button dismisses a group.
        create.findViewById(R.id.btn_add_group_member).performClick();
        ApiServer.await(() -> TIMLocalStore.joinedGroups().size() == 1);
        assertEquals("群已创建", ShadowToast.getTextOfLatestToast());
        TIMGroupCacheInfo group = TIMLocalStore.joinedGroups().get(0);
        assertEquals("Lijiang trip", group.getGroupInfo().getGroupName());
        // Three members: the creator plus the two chosen friends.
        assertEquals(3, TIMLocalStore.groupMembers(group.getGroupInfo().getGroupId()).size());
        // The creator's name card is checked in a separate await, because it can appear after the
        // group itself.
        ApiServer.await(() -> "Ann (guide)".equals(TIMLocalStore.joinedGroups().get(0).getSelfInfo().getNameCard()));
    }

    @Test
    public void tappingAChosenFriendInANewGroupKeepsTheScreen() {
        logIn("tap-ann");
        TIMLocalStore.addFriend("tap-bob", "");
        TIMLocalStore.requestFriendOfLoginUser("tap-bob", "");
        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        GridView grid = (GridView) create.findViewById(R.id.grid_view);
        grid.performItemClick(null, 0, 0);
        Activity choose = open(create, GroupChooseFriendActivity.class);
        ((ListView) choose.findViewById(R.id.friend_choose_list)).setItemChecked(0, true);
        choose.findViewById(R.id.btn_confirm).performClick();
        returnResult(create, choose);
        assertEquals("1人", text(create, R.id.numMembers));

        // Clicking position 0 again, now that a friend is chosen, leaves the member count
        // unchanged.
        grid.performItemClick(null, 0, 0);
        assertEquals("1人", text(create, R.id.numMembers));
    }

    @Test
    public void groupInfoSetsAdminRemarkNoticeAndDismisses() {
        logIn("mgr-ann");
        // The returned id is used both to open the group chat and to read members and details from
        // the store.
        final String gid = TIMLocalStore.createGroup("Public", Arrays.asList("mgr-bob", "mgr-cat"), "Hike");
        TIMLocalStore.deliverGroupMessage(gid, "mgr-bob", "meet at 8");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("identify", gid);
        intent.putExtra("type", TIMConversationType.Group);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        chat.findViewById(R.id.btn_info).performClick();
        final CreateGroupActivity info = open(chat, CreateGroupActivity.class);
        // Waits until the info screen has loaded all three members and the bottom button reads
        // 解散群聊.
        ApiServer.await(() -> "3人".equals(text(info, R.id.numMembers)) && "解散群聊".equals(text(info, R.id.btn_add_group_member)));
        assertEquals("Hike", text(info, R.id.input_group_name));

        // the owner makes bob an admin, then gives him a remark
        GridView members = (GridView) info.findViewById(R.id.grid_view);
        // Position 1 of the member grid is taken to be mgr-bob; clicking it opens an action sheet
        // whose items sheetItem finds by title.
        members.performItemClick(null, 1, 1);
        sheetItem("设为管理员").performClick();
        ApiServer.await(() -> member(gid, "mgr-bob").getRole() == TIMGroupMemberRoleType.Admin);
        members.performItemClick(null, 1, 1);
        sheetItem("修改群员备注").performClick();
        Activity remark = open(info, MemberRemarkActivity.class);
        ((EditText) remark.findViewById(R.id.name)).setText("Bobby");
        remark.findViewById(R.id.save).performClick();
        ApiServer.await(() -> "Bobby".equals(member(gid, "mgr-bob").getNameCard()));

        info.findViewById(R.id.noteParent).performClick();
        Activity notice = open(info, GroupNotificationActivity.class);
        ((EditText) notice.findViewById(R.id.notification)).setText("Bring water");
        notice.findViewById(R.id.save).performClick();
        // The group notice is read back from the store's group details for this group.
        ApiServer.await(() -> "Bring water".equals(TIMLocalStore.groupDetails(Arrays.asList(gid)).get(0).getGroupNotification()));

        info.findViewById(R.id.btn_add_group_member).performClick();
        // After dismissal, the store lists no joined groups for this user.
        ApiServer.await(() -> TIMLocalStore.joinedGroups().isEmpty());
        assertEquals("群已解散", ShadowToast.getTextOfLatestToast());
    }

    private static TextView sheetItem(String title) {
        // Assumes the latest dialog is the action sheet. The first child of its content holds the
        // items, and each item is cast to TextView, so any other view type throws a
        // ClassCastException. No match raises an AssertionError.
        ViewGroup content = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup items = (ViewGroup) content.getChildAt(0);
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView item = (TextView) items.getChildAt(i);
            if (title.equals(item.getText().toString())) {
                return item;
            }
        }
        throw new AssertionError("no sheet item " + title);
    }

    private static TIMGroupMemberInfo member(String gid, String id) {
        // A linear search through the store's members; an unknown id fails the test.
        for (TIMGroupMemberInfo m : TIMLocalStore.groupMembers(gid)) {
            if (m.getUser().equals(id)) {
                return m;
            }
        }
        throw new AssertionError("no member " + id);
    }

    @Test
    public void notifySettingsSaveAndVoiceViewAndExampleOpen() {
        logIn("set-ann");
        MessageNotifySettingActivity settings = Robolectric.buildActivity(MessageNotifySettingActivity.class).setup().get();
        final ViewGroup push = (ViewGroup) settings.findViewById(R.id.messagePush);
        // The second child of the messagePush row is the switch. The test waits until it shows
        // push as enabled, the loaded setting.
        ApiServer.await(() -> ((Switch) push.getChildAt(1)).isChecked());
        push.getChildAt(1).performClick();
        final TIMOfflinePushSettings[] saved = new TIMOfflinePushSettings[1];
        // Reads the saved push setting back through the IM callback. onError does nothing, so on
        // an error the await below would wait rather than fail at once.
        TIMManager.getInstance().getOfflinePushSettings(new TIMValueCallBack<TIMOfflinePushSettings>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(TIMOfflinePushSettings s) {
                saved[0] = s;
            }
        });
        ApiServer.await(() -> saved[0] != null);
        assertEquals(false, saved[0].isEnabled());

        // A null attribute set is passed to the view's constructor. The animation calls and the
        // ExampleActivity setup only check that nothing throws; there are no assertions.
        VoiceSendingView voice = new VoiceSendingView(settings, null);
        voice.startAnimation();
        voice.stopAnimation();
        Robolectric.buildActivity(ExampleActivity.class).setup();
    }

    @Test
    public void refusesAnEmptyMessageAndAddingOneself() {
        final String me = logIn("ref-ann");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("identify", "ref-bob");
        intent.putExtra("type", TIMConversationType.C2C);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        ((EditText) chat.findViewById(R.id.input)).setText("   ");
        // Whitespace-only input is refused with a toast, and nothing reaches the store.
        chat.findViewById(R.id.btn_send).performClick();
        assertEquals("不能发送空消息", ShadowToast.getTextOfLatestToast());
        assertTrue(TIMLocalStore.messagesOf("ref-bob", TIMConversationType.C2C, me).isEmpty());

        AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.friend_id)).setText(me);
        add.findViewById(R.id.btn_add).performClick();
        // Adding one's own id fails in the IM layer, so the test waits for the error toast.
        ApiServer.await(() -> "invalid friend identifier".equals(ShadowToast.getTextOfLatestToast()));

        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        // With no members chosen, the button shows its toast at once, without any await.
        create.findViewById(R.id.btn_add_group_member).performClick();
        assertEquals("请选择群成员", ShadowToast.getTextOfLatestToast());
    }
}
