// Stand-in for the Tencent IM SDK TIMFriendshipManagerExt: friend requests, answers and friend
// groups of the in-process store.
package com.tencent.imsdk.ext.sns;

import com.tencent.imsdk.TIMLocalStore;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

public class TIMFriendshipManagerExt {
    private static final TIMFriendshipManagerExt INSTANCE = new TIMFriendshipManagerExt();

    public static TIMFriendshipManagerExt getInstance() {
        return INSTANCE;
    }

    /**
     * Asks identifier to be friends. Answers PENDING, or SUCC when identifier had already asked the
     * logged-in user, or ALREADY_FRIEND.
     */
    public void addFriend(String identifier, String wording, TIMValueCallBack<TIMFriendResult> cb) {
        try {
            TIMLocalStore.done(cb, TIMLocalStore.addFriend(identifier, wording));
        } catch (TIMLocalStore.Failure f) {
            TIMLocalStore.failed(cb, f);
        }
    }

    public void addFriendResponse(TIMFriendAddResponse response, TIMValueCallBack<TIMFriendResult> cb) {
        try {
            TIMLocalStore.done(cb, TIMLocalStore.answerFriend(response.getIdentifier(), response.getType(),
                    response.getRemark()));
        } catch (TIMLocalStore.Failure f) {
            TIMLocalStore.failed(cb, f);
        }
    }

    /** Friend requests to and from the logged-in user, newest first. */
    public void getFutureFriends(TIMValueCallBack<List<TIMFriendFutureItem>> cb) {
        try {
            TIMLocalStore.done(cb, TIMLocalStore.futureFriends());
        } catch (TIMLocalStore.Failure f) {
            TIMLocalStore.failed(cb, f);
        }
    }

    public void getFriendGroups(TIMValueCallBack<List<TIMFriendGroup>> cb) {
        try {
            TIMLocalStore.done(cb, TIMLocalStore.friendGroups());
        } catch (TIMLocalStore.Failure f) {
            TIMLocalStore.failed(cb, f);
        }
    }
}
