// Stand-in for the Tencent IM SDK service side: one in-process store shared by every user of this
// process. It keeps the logged-in user, profiles, each user's conversations with their messages
// and unread counts, friends, friend requests, groups with their members and group invitations.
// The TIM* classes read and change it; their callbacks run on the main looper.
// A test acts as "the other side" through the public static methods marked "other side".
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupMemberResult;
import com.tencent.imsdk.ext.group.TIMGroupPendencyGetType;
import com.tencent.imsdk.ext.group.TIMGroupPendencyHandledStatus;
import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;
import com.tencent.imsdk.ext.group.TIMGroupSelfInfo;
import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;
import com.tencent.imsdk.ext.sns.TIMFriendGroup;
import com.tencent.imsdk.ext.sns.TIMFriendResponseType;
import com.tencent.imsdk.ext.sns.TIMFriendResult;
import com.tencent.imsdk.ext.sns.TIMFriendStatus;
import com.tencent.imsdk.ext.sns.TIMFutureFriendType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds in static fields what the real SDK keeps on the IM server, so everything here lasts only
 * as long as the process, and every login within that process sees the same users, friends, groups
 * and messages.
 */
public final class TIMLocalStore {

    public static final int ERR_NOT_LOGGED_IN = 6014;
    public static final int ERR_INVALID_PARAMETERS = 6017;
    public static final int ERR_GROUP_NOT_FOUND = 10010;
    public static final int ERR_NO_PERMISSION = 10007;
    public static final int ERR_OWNER_CANNOT_QUIT = 10009;
    public static final int ERR_NOT_MEMBER = 10015;
    public static final int ERR_ALREADY_HANDLED = 10013;
    public static final int ERR_MESSAGE_SENT = 6004;

    public static final String DEFAULT_FRIEND_GROUP = "我的好友";

    /** A failed call: its code and description go to the caller's onError. */
    public static class Failure extends RuntimeException {
        public final int code;

        public Failure(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    private static class Conv {
        TIMConversationType type;
        String peer;
        List<TIMMessage> msgs = new ArrayList<>();
        long unread;
    }

    private static class Friend {
        String id;
        String remark = "";
        String group = DEFAULT_FRIEND_GROUP;
    }

    private static class Request {
        String from;
        String to;
        String wording;
        long time;
        boolean decided;
    }

    private static class Member {
        String id;
        TIMGroupMemberRoleType role;
        String nameCard = "";
        long joinTime;
    }

    private static class Group {
        String id;
        String name;
        String type;
        String owner;
        String notification = "";
        String introduction = "";
        long createTime;
        LinkedHashMap<String, Member> members = new LinkedHashMap<>();
    }

    private static class Pendency {
        long id;
        String groupId;
        String from;
        String to;
        String requestMsg;
        String handledMsg = "";
        long time;
        TIMGroupPendencyHandledStatus status = TIMGroupPendencyHandledStatus.NOT_HANDLED;
    }

    private static Handler main;
    private static String loginUser;
    private static long seq;
    private static final Map<String, String[]> profiles = new HashMap<>();
    private static final Map<String, LinkedHashMap<String, Conv>> convs = new HashMap<>();
    private static final Map<String, LinkedHashMap<String, Friend>> friends = new HashMap<>();
    private static final List<Request> requests = new ArrayList<>();
    private static final LinkedHashMap<String, Group> groups = new LinkedHashMap<>();
    private static final List<Pendency> pendencies = new ArrayList<>();
    private static final Map<String, TIMOfflinePushSettings> pushSettings = new HashMap<>();
    private static final List<TIMMessageListener> messageListeners = new ArrayList<>();
    private static final List<TIMRefreshListener> refreshListeners = new ArrayList<>();

    private TIMLocalStore() {
    }

    // ---- callbacks on the main looper ----

    private static synchronized Handler main() {
        if (main == null || main.getLooper() != Looper.getMainLooper()) {
            main = new Handler(Looper.getMainLooper());
        }
        return main;
    }

    /**
     * Each store call has already made its change by the time it returns, whereas the real SDK
     * completes requests asynchronously over the network; only the callback is deferred here, by
     * posting it to the main looper, and a null callback is dropped without error.
     */
    public static void done(final TIMCallBack cb) {
        if (cb == null) {
            return;
        }
        main().post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess();
            }
        });
    }

    public static <T> void done(final TIMValueCallBack<T> cb, final T value) {
        if (cb == null) {
            return;
        }
        main().post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess(value);
            }
        });
    }

    public static void failed(final TIMCallBack cb, final Failure f) {
        if (cb == null) {
            return;
        }
        main().post(new Runnable() {
            @Override
            public void run() {
                cb.onError(f.code, f.getMessage());
            }
        });
    }

    public static void failed(final TIMValueCallBack<?> cb, final Failure f) {
        if (cb == null) {
            return;
        }
        main().post(new Runnable() {
            @Override
            public void run() {
                cb.onError(f.code, f.getMessage());
            }
        });
    }

    /**
     * Refresh listeners hear about login and about each friend or group change made through this
     * store, and only while a user is logged in, whereas in the real SDK onRefresh follows a data
     * sync with the server.
     */
    private static void fireRefresh() {
        final List<TIMRefreshListener> ls;
        synchronized (TIMLocalStore.class) {
            if (loginUser == null || refreshListeners.isEmpty()) {
                return;
            }
            ls = new ArrayList<>(refreshListeners);
        }
        main().post(new Runnable() {
            @Override
            public void run() {
                for (TIMRefreshListener l : ls) {
                    l.onRefresh();
                }
            }
        });
    }

    private static void fireMessage(final TIMMessage msg) {
        final List<TIMMessageListener> ls;
        synchronized (TIMLocalStore.class) {
            ls = new ArrayList<>(messageListeners);
        }
        if (ls.isEmpty()) {
            return;
        }
        main().post(new Runnable() {
            @Override
            public void run() {
                List<TIMMessage> list = Collections.singletonList(msg);
                for (TIMMessageListener l : ls) {
                    if (l.onNewMessages(list)) {
                        break;
                    }
                }
            }
        });
    }

    static synchronized void addMessageListener(TIMMessageListener l) {
        if (l != null && !messageListeners.contains(l)) {
            messageListeners.add(l);
        }
    }

    static synchronized void removeMessageListener(TIMMessageListener l) {
        messageListeners.remove(l);
    }

    static synchronized void addRefreshListener(TIMRefreshListener l) {
        if (l != null && !refreshListeners.contains(l)) {
            refreshListeners.add(l);
        }
    }

    static synchronized void removeRefreshListener(TIMRefreshListener l) {
        refreshListeners.remove(l);
    }

    // ---- users and login ----

    private static void ensureUser(String id) {
        if (!profiles.containsKey(id)) {
            profiles.put(id, new String[]{"", ""});
        }
    }

    /**
     * Any non-empty identifier logs in at once here, with none of the signature check the real
     * service does, and an identifier not seen before gets an empty nickname and avatar.
     */
    static synchronized void login(String identifier) {
        if (identifier == null || identifier.length() == 0) {
            throw new Failure(ERR_INVALID_PARAMETERS, "identifier is empty");
        }
        ensureUser(identifier);
        loginUser = identifier;
        fireRefresh();
    }

    static synchronized void logout() {
        requireLogin();
        loginUser = null;
    }

    static synchronized String loginUser() {
        return loginUser;
    }

    public static synchronized String requireLogin() {
        if (loginUser == null) {
            throw new Failure(ERR_NOT_LOGGED_IN, "not logged in");
        }
        return loginUser;
    }

    static synchronized void setNickName(String nick) {
        String me = requireLogin();
        profiles.get(me)[0] = nick == null ? "" : nick;
    }

    private static TIMUserProfile profileSeenBy(String viewer, String id) {
        ensureUser(id);
        String[] p = profiles.get(id);
        String remark = "";
        LinkedHashMap<String, Friend> mine = viewer == null ? null : friends.get(viewer);
        if (mine != null && mine.containsKey(id)) {
            remark = mine.get(id).remark;
        }
        return new TIMUserProfile(id, p[0], p[1], remark);
    }

    static synchronized List<TIMUserProfile> usersProfile(List<String> ids) {
        String me = requireLogin();
        if (ids == null) {
            throw new Failure(ERR_INVALID_PARAMETERS, "no users given");
        }
        List<TIMUserProfile> out = new ArrayList<>();
        for (String id : ids) {
            if (id != null && id.length() > 0) {
                out.add(profileSeenBy(me, id));
            }
        }
        return out;
    }

    static synchronized TIMOfflinePushSettings offlinePushSettings() {
        String me = requireLogin();
        TIMOfflinePushSettings s = pushSettings.get(me);
        if (s == null) {
            s = new TIMOfflinePushSettings();
            pushSettings.put(me, s);
        }
        return s.copy();
    }

    static synchronized void setOfflinePushSettings(TIMOfflinePushSettings s) {
        String me = requireLogin();
        if (s != null) {
            pushSettings.put(me, s.copy());
        }
    }

    // ---- conversations and messages ----

    private static String key(TIMConversationType type, String peer) {
        return type.name() + "/" + peer;
    }

    private static Conv conv(String owner, TIMConversationType type, String peer, boolean create) {
        LinkedHashMap<String, Conv> mine = convs.get(owner);
        if (mine == null) {
            if (!create) {
                return null;
            }
            mine = new LinkedHashMap<>();
            convs.put(owner, mine);
        }
        Conv c = mine.get(key(type, peer));
        if (c == null && create) {
            c = new Conv();
            c.type = type;
            c.peer = peer;
            mine.put(key(type, peer), c);
        }
        return c;
    }

    static synchronized List<TIMConversation> conversations() {
        String me = loginUser;
        List<TIMConversation> out = new ArrayList<>();
        if (me == null || !convs.containsKey(me)) {
            return out;
        }
        for (Conv c : convs.get(me).values()) {
            out.add(new TIMConversation(c.type, c.peer));
        }
        return out;
    }

    static synchronized boolean deleteConversation(TIMConversationType type, String peer) {
        String me = loginUser;
        if (me == null || type == null || peer == null || !convs.containsKey(me)) {
            return false;
        }
        return convs.get(me).remove(key(type, peer)) != null;
    }

    static synchronized long unread(TIMConversationType type, String peer) {
        if (loginUser == null) {
            return 0;
        }
        Conv c = conv(loginUser, type, peer, false);
        return c == null ? 0 : c.unread;
    }

    static synchronized void setRead(TIMConversationType type, String peer) {
        if (loginUser == null) {
            return;
        }
        Conv c = conv(loginUser, type, peer, false);
        if (c != null && c.unread > 0) {
            c.unread = 0;
        }
    }

    static synchronized List<TIMMessage> messages(TIMConversationType type, String peer) {
        String me = requireLogin();
        Conv c = conv(me, type, peer, false);
        return c == null ? new ArrayList<TIMMessage>() : new ArrayList<>(c.msgs);
    }

    /** Stores msg as sent by sender into its conversation and the receivers' ones. */
    private static void deliver(String sender, TIMConversationType type, String peer, TIMMessage msg) {
        if (msg == null) {
            throw new Failure(ERR_INVALID_PARAMETERS, "message is null");
        }
        if (msg.sent) {
            throw new Failure(ERR_MESSAGE_SENT, "message was already sent");
        }
        if (peer == null || peer.length() == 0) {
            throw new Failure(ERR_INVALID_PARAMETERS, "conversation peer is empty");
        }
        List<String> receivers = new ArrayList<>();
        if (type == TIMConversationType.C2C) {
            ensureUser(peer);
            if (!peer.equals(sender)) {
                receivers.add(peer);
            }
        } else if (type == TIMConversationType.Group) {
            Group g = groups.get(peer);
            if (g == null) {
                throw new Failure(ERR_GROUP_NOT_FOUND, "group not found");
            }
            if (!g.members.containsKey(sender)) {
                throw new Failure(ERR_NOT_MEMBER, "not a member of the group");
            }
            for (String m : g.members.keySet()) {
                if (!m.equals(sender)) {
                    receivers.add(m);
                }
            }
        } else {
            throw new Failure(ERR_INVALID_PARAMETERS, "cannot send to this conversation type");
        }
        msg.sender = sender;
        msg.peer = peer;
        msg.convType = type;
        msg.timestamp = System.currentTimeMillis() / 1000;
        // One counter numbers messages across every conversation and also feeds group ids, so
        // sequence numbers here rise store-wide rather than being assigned by the server.
        msg.seq = ++seq;
        msg.sent = true;
        conv(sender, type, peer, true).msgs.add(msg);
        for (String r : receivers) {
            Conv c = conv(r, type, type == TIMConversationType.C2C ? sender : peer, true);
            c.msgs.add(msg);
            c.unread++;
        }
        if (loginUser != null && receivers.contains(loginUser)) {
            fireMessage(msg);
        }
    }

    static synchronized void send(TIMConversationType type, String peer, TIMMessage msg) {
        deliver(requireLogin(), type, peer, msg);
    }

    /** Other side: user "from" sends a text to the logged-in user. */
    public static synchronized TIMMessage deliverC2CMessage(String from, String text) {
        TIMMessage msg = new TIMMessage();
        msg.addElement(new TIMTextElem(text));
        ensureUser(from);
        deliver(from, TIMConversationType.C2C, requireLogin(), msg);
        return msg;
    }

    /** Other side: member "from" sends a text to a group. */
    public static synchronized TIMMessage deliverGroupMessage(String groupId, String from, String text) {
        TIMMessage msg = new TIMMessage();
        msg.addElement(new TIMTextElem(text));
        deliver(from, TIMConversationType.Group, groupId, msg);
        return msg;
    }

    /** Other side: how many unread messages "owner" has in its conversation with peer. */
    public static synchronized long unreadOf(String owner, TIMConversationType type, String peer) {
        Conv c = conv(owner, type, peer, false);
        return c == null ? 0 : c.unread;
    }

    /** Other side: the messages "owner" holds in its conversation with peer, oldest first. */
    public static synchronized List<TIMMessage> messagesOf(String owner, TIMConversationType type, String peer) {
        Conv c = conv(owner, type, peer, false);
        return c == null ? new ArrayList<TIMMessage>() : new ArrayList<>(c.msgs);
    }

    /** Other side: sets a user's nickname and avatar url. */
    public static synchronized void setProfile(String id, String nickName, String faceUrl) {
        ensureUser(id);
        profiles.put(id, new String[]{nickName == null ? "" : nickName, faceUrl == null ? "" : faceUrl});
    }

    /** Forgets everything (for tests that share one process). */
    public static synchronized void reset() {
        loginUser = null;
        seq = 0;
        profiles.clear();
        convs.clear();
        friends.clear();
        requests.clear();
        groups.clear();
        pendencies.clear();
        pushSettings.clear();
        messageListeners.clear();
        refreshListeners.clear();
    }

    // ---- friends ----

    private static boolean isFriend(String a, String b) {
        LinkedHashMap<String, Friend> mine = friends.get(a);
        return mine != null && mine.containsKey(b);
    }

    private static void link(String a, String b) {
        LinkedHashMap<String, Friend> mine = friends.get(a);
        if (mine == null) {
            mine = new LinkedHashMap<>();
            friends.put(a, mine);
        }
        if (!mine.containsKey(b)) {
            Friend f = new Friend();
            f.id = b;
            mine.put(b, f);
        }
    }

    private static Request pending(String from, String to) {
        for (Request r : requests) {
            if (!r.decided && r.from.equals(from) && r.to.equals(to)) {
                return r;
            }
        }
        return null;
    }

    private static TIMFriendStatus requestFriend(String from, String to, String wording) {
        if (to == null || to.length() == 0 || to.equals(from)) {
            throw new Failure(ERR_INVALID_PARAMETERS, "invalid friend identifier");
        }
        ensureUser(from);
        ensureUser(to);
        if (isFriend(from, to)) {
            return TIMFriendStatus.TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND;
        }
        Request back = pending(to, from);
        if (back != null) {
            back.decided = true;
            link(from, to);
            link(to, from);
            fireRefresh();
            return TIMFriendStatus.TIM_FRIEND_STATUS_SUCC;
        }
        Request r = pending(from, to);
        if (r == null) {
            r = new Request();
            r.from = from;
            r.to = to;
            requests.add(r);
        }
        r.wording = wording == null ? "" : wording;
        r.time = System.currentTimeMillis() / 1000;
        fireRefresh();
        return TIMFriendStatus.TIM_ADD_FRIEND_STATUS_PENDING;
    }

    public static synchronized TIMFriendResult addFriend(String identifier, String wording) {
        String me = requireLogin();
        return new TIMFriendResult(identifier, requestFriend(me, identifier, wording));
    }

    /** Other side: user "from" asks the logged-in user to be friends. */
    public static synchronized TIMFriendStatus requestFriendOfLoginUser(String from, String wording) {
        return requestFriend(from, requireLogin(), wording);
    }

    /** Other side: whether two users are friends. */
    public static synchronized boolean areFriends(String a, String b) {
        return isFriend(a, b);
    }

    public static synchronized TIMFriendResult answerFriend(String from, TIMFriendResponseType type, String remark) {
        String me = requireLogin();
        Request r = pending(from, me);
        if (r == null) {
            return new TIMFriendResult(from, TIMFriendStatus.TIM_RESPONSE_FRIEND_STATUS_NO_REQ);
        }
        if (type == TIMFriendResponseType.Reject) {
            requests.remove(r);
        } else {
            r.decided = true;
            link(me, from);
            link(from, me);
            if (remark != null) {
                friends.get(me).get(from).remark = remark;
            }
        }
        fireRefresh();
        return new TIMFriendResult(from, TIMFriendStatus.TIM_FRIEND_STATUS_SUCC);
    }

    public static synchronized List<TIMFriendFutureItem> futureFriends() {
        String me = requireLogin();
        List<TIMFriendFutureItem> out = new ArrayList<>();
        for (int i = requests.size() - 1; i >= 0; i--) {
            Request r = requests.get(i);
            if (r.to.equals(me)) {
                out.add(new TIMFriendFutureItem(r.from, r.decided ? TIMFutureFriendType.TIM_FUTURE_FRIEND_DECIDE_TYPE
                        : TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE, r.wording, r.time, profileSeenBy(me, r.from)));
            } else if (r.from.equals(me) && !r.decided) {
                out.add(new TIMFriendFutureItem(r.to, TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_OUT_TYPE,
                        r.wording, r.time, profileSeenBy(me, r.to)));
            }
        }
        return out;
    }

    public static synchronized List<TIMFriendGroup> friendGroups() {
        String me = requireLogin();
        LinkedHashMap<String, List<TIMUserProfile>> byGroup = new LinkedHashMap<>();
        LinkedHashMap<String, Friend> mine = friends.get(me);
        if (mine != null) {
            for (Friend f : mine.values()) {
                List<TIMUserProfile> l = byGroup.get(f.group);
                if (l == null) {
                    l = new ArrayList<>();
                    byGroup.put(f.group, l);
                }
                l.add(profileSeenBy(me, f.id));
            }
        }
        List<TIMFriendGroup> out = new ArrayList<>();
        for (Map.Entry<String, List<TIMUserProfile>> e : byGroup.entrySet()) {
            out.add(new TIMFriendGroup(e.getKey(), e.getValue()));
        }
        return out;
    }

    // ---- groups ----

    private static Group group(String id) {
        Group g = id == null ? null : groups.get(id);
        if (g == null) {
            throw new Failure(ERR_GROUP_NOT_FOUND, "group not found");
        }
        return g;
    }

    private static Member member(Group g, String id) {
        Member m = g.members.get(id);
        if (m == null) {
            throw new Failure(ERR_NOT_MEMBER, "not a member of the group");
        }
        return m;
    }

    private static void join(Group g, String id, TIMGroupMemberRoleType role) {
        ensureUser(id);
        Member m = new Member();
        m.id = id;
        m.role = role;
        m.joinTime = System.currentTimeMillis() / 1000;
        g.members.put(id, m);
        conv(id, TIMConversationType.Group, g.id, true);
    }

    private static String newGroup(String owner, String type, String name) {
        if (name == null || name.length() == 0) {
            throw new Failure(ERR_INVALID_PARAMETERS, "group name is empty");
        }
        Group g = new Group();
        // Group ids are a fixed prefix plus the shared counter: after two sent messages the next
        // group gets @TGS#3, whereas the real service assigns group ids on its server.
        g.id = "@TGS#" + (++seq);
        g.name = name;
        g.type = type == null ? "Public" : type;
        g.owner = owner;
        g.createTime = System.currentTimeMillis() / 1000;
        groups.put(g.id, g);
        join(g, owner, TIMGroupMemberRoleType.Owner);
        return g.id;
    }

    public static synchronized String createGroup(String type, List<String> members, String name) {
        String me = requireLogin();
        String id = newGroup(me, type, name);
        Group g = groups.get(id);
        if (members != null) {
            for (String m : members) {
                if (m != null && m.length() > 0 && !g.members.containsKey(m)) {
                    join(g, m, TIMGroupMemberRoleType.Normal);
                }
            }
        }
        fireRefresh();
        return id;
    }

    public static synchronized List<TIMGroupMemberResult> inviteMembers(String groupId, List<String> ids) {
        String me = requireLogin();
        Group g = group(groupId);
        member(g, me);
        List<TIMGroupMemberResult> out = new ArrayList<>();
        if (ids != null) {
            for (String id : ids) {
                if (g.members.containsKey(id)) {
                    out.add(new TIMGroupMemberResult(id, 2));
                } else {
                    join(g, id, TIMGroupMemberRoleType.Normal);
                    out.add(new TIMGroupMemberResult(id, 1));
                }
            }
        }
        fireRefresh();
        return out;
    }

    public static synchronized List<TIMGroupMemberResult> deleteMembers(String groupId, List<String> ids) {
        String me = requireLogin();
        Group g = group(groupId);
        Member self = member(g, me);
        if (self.role != TIMGroupMemberRoleType.Owner && self.role != TIMGroupMemberRoleType.Admin) {
            throw new Failure(ERR_NO_PERMISSION, "no permission");
        }
        List<TIMGroupMemberResult> out = new ArrayList<>();
        if (ids != null) {
            for (String id : ids) {
                Member m = g.members.get(id);
                if (m == null) {
                    out.add(new TIMGroupMemberResult(id, 2));
                } else if (id.equals(me) || m.role == TIMGroupMemberRoleType.Owner
                        || (m.role == TIMGroupMemberRoleType.Admin && self.role != TIMGroupMemberRoleType.Owner)) {
                    out.add(new TIMGroupMemberResult(id, 0));
                } else {
                    g.members.remove(id);
                    out.add(new TIMGroupMemberResult(id, 1));
                }
            }
        }
        fireRefresh();
        return out;
    }

    public static synchronized void dismissGroup(String groupId) {
        String me = requireLogin();
        Group g = group(groupId);
        if (!me.equals(g.owner)) {
            throw new Failure(ERR_NO_PERMISSION, "only the owner can dismiss the group");
        }
        groups.remove(groupId);
        for (LinkedHashMap<String, Conv> mine : convs.values()) {
            mine.remove(key(TIMConversationType.Group, groupId));
        }
        fireRefresh();
    }

    public static synchronized void quitGroup(String groupId) {
        String me = requireLogin();
        Group g = group(groupId);
        Member m = member(g, me);
        if (m.role == TIMGroupMemberRoleType.Owner) {
            throw new Failure(ERR_OWNER_CANNOT_QUIT, "the owner cannot quit the group");
        }
        g.members.remove(me);
        convs.get(me).remove(key(TIMConversationType.Group, groupId));
        fireRefresh();
    }

    public static synchronized List<TIMGroupMemberInfo> groupMembers(String groupId) {
        requireLogin();
        Group g = group(groupId);
        List<TIMGroupMemberInfo> out = new ArrayList<>();
        for (Member m : g.members.values()) {
            out.add(new TIMGroupMemberInfo(m.id, m.role, m.nameCard, m.joinTime));
        }
        return out;
    }

    private static TIMGroupDetailInfo detail(Group g) {
        return new TIMGroupDetailInfo(g.id, g.name, g.type, g.owner, g.notification, g.introduction,
                g.createTime, g.members.size());
    }

    public static synchronized List<TIMGroupDetailInfo> groupDetails(List<String> ids) {
        requireLogin();
        List<TIMGroupDetailInfo> out = new ArrayList<>();
        if (ids != null) {
            for (String id : ids) {
                Group g = groups.get(id);
                if (g != null) {
                    out.add(detail(g));
                }
            }
        }
        if (out.isEmpty()) {
            throw new Failure(ERR_GROUP_NOT_FOUND, "group not found");
        }
        return out;
    }

    public static synchronized TIMGroupSelfInfo selfInfo(String groupId) {
        String me = requireLogin();
        Member m = member(group(groupId), me);
        return new TIMGroupSelfInfo(m.role, m.nameCard, m.joinTime);
    }

    public static synchronized List<TIMGroupCacheInfo> joinedGroups() {
        String me = requireLogin();
        List<TIMGroupCacheInfo> out = new ArrayList<>();
        for (Group g : groups.values()) {
            Member m = g.members.get(me);
            if (m != null) {
                out.add(new TIMGroupCacheInfo(detail(g), new TIMGroupSelfInfo(m.role, m.nameCard, m.joinTime)));
            }
        }
        return out;
    }

    public static synchronized void modifyGroupInfo(String groupId, String name, String notification) {
        String me = requireLogin();
        Group g = group(groupId);
        Member m = member(g, me);
        if (m.role != TIMGroupMemberRoleType.Owner && m.role != TIMGroupMemberRoleType.Admin) {
            throw new Failure(ERR_NO_PERMISSION, "no permission");
        }
        if (name != null) {
            if (name.length() == 0) {
                throw new Failure(ERR_INVALID_PARAMETERS, "group name is empty");
            }
            g.name = name;
        }
        if (notification != null) {
            g.notification = notification;
        }
        fireRefresh();
    }

    public static synchronized void modifyMemberInfo(String groupId, String id, String nameCard, TIMGroupMemberRoleType role) {
        String me = requireLogin();
        Group g = group(groupId);
        Member self = member(g, me);
        Member target = member(g, id);
        boolean manager = self.role == TIMGroupMemberRoleType.Owner || self.role == TIMGroupMemberRoleType.Admin;
        if (nameCard != null && !me.equals(id) && !manager) {
            throw new Failure(ERR_NO_PERMISSION, "no permission");
        }
        if (role != null && (self.role != TIMGroupMemberRoleType.Owner || target.role == TIMGroupMemberRoleType.Owner
                || (role != TIMGroupMemberRoleType.Admin && role != TIMGroupMemberRoleType.Normal))) {
            throw new Failure(ERR_NO_PERMISSION, "no permission");
        }
        if (nameCard != null) {
            target.nameCard = nameCard;
        }
        if (role != null) {
            target.role = role;
        }
        fireRefresh();
    }

    public static synchronized List<TIMGroupPendencyItem> groupPendencies() {
        String me = requireLogin();
        List<TIMGroupPendencyItem> out = new ArrayList<>();
        for (int i = pendencies.size() - 1; i >= 0; i--) {
            Pendency p = pendencies.get(i);
            if (p.to.equals(me) || p.from.equals(me)) {
                // Every item is reported as INVITED_BY_OTHER, even one the logged-in user sent,
                // while the real SDK marks the user's own applications as APPLY_BY_SELF.
                out.add(new TIMGroupPendencyItem(p.id, p.groupId, p.from, p.to, p.requestMsg, p.handledMsg, p.time,
                        TIMGroupPendencyGetType.INVITED_BY_OTHER, p.status));
            }
        }
        return out;
    }

    public static synchronized void handlePendency(long id, boolean accept, String msg) {
        String me = requireLogin();
        Pendency p = null;
        for (Pendency q : pendencies) {
            if (q.id == id) {
                p = q;
            }
        }
        if (p == null || !p.to.equals(me)) {
            throw new Failure(ERR_INVALID_PARAMETERS, "no such request");
        }
        if (p.status != TIMGroupPendencyHandledStatus.NOT_HANDLED) {
            throw new Failure(ERR_ALREADY_HANDLED, "request already handled");
        }
        if (accept) {
            Group g = group(p.groupId);
            if (!g.members.containsKey(me)) {
                join(g, me, TIMGroupMemberRoleType.Normal);
            }
        }
        p.status = TIMGroupPendencyHandledStatus.HANDLED_BY_SELF;
        p.handledMsg = msg == null ? "" : msg;
        fireRefresh();
    }
}
