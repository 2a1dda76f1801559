// Stand-in for the Tencent IM SDK TIMFriendshipManager: user profiles and the own nickname.
package com.tencent.imsdk;

import java.util.List;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public void getUsersProfile(List<String> identifiers, TIMValueCallBack<List<TIMUserProfile>> cb) {
        try {
            // Profiles come from the in-process store rather than from the IM server.
            TIMLocalStore.done(cb, TIMLocalStore.usersProfile(identifiers));
        } catch (TIMLocalStore.Failure f) {
            TIMLocalStore.failed(cb, f);
        }
    }

    public void setNickName(String nickName, TIMCallBack cb) {
        try {
            TIMLocalStore.setNickName(nickName);
            TIMLocalStore.done(cb);
        } catch (TIMLocalStore.Failure f) {
            TIMLocalStore.failed(cb, f);
        }
    }
}
