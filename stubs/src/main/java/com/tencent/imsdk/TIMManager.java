// Stand-in for the Tencent IM SDK TIMManager: login, the logged-in user's conversations, message
// and refresh listeners and offline push settings, over the in-process store.
package com.tencent.imsdk;

import java.util.List;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** Logs in identifier; the in-process service takes any user signature. */
    public void login(String identifier, String userSig, TIMCallBack cb) {
        try {
            TIMLocalStore.login(identifier);
            TIMLocalStore.done(cb);
        } catch (TIMLocalStore.Failure f) {
            TIMLocalStore.failed(cb, f);
        }
    }

    public void logout(TIMCallBack cb) {
        try {
            TIMLocalStore.logout();
            TIMLocalStore.done(cb);
        } catch (TIMLocalStore.Failure f) {
            TIMLocalStore.failed(cb, f);
        }
    }

    /** The logged-in user's identifier, "" when nobody is logged in. */
    public String getLoginUser() {
        String u = TIMLocalStore.loginUser();
        return u == null ? "" : u;
    }

    public List<TIMConversation> getConversationList() {
        return TIMLocalStore.conversations();
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer == null ? "" : peer);
    }

    /** Removes the conversation and its messages from the logged-in user's list. */
    public boolean deleteConversation(TIMConversationType type, String peer) {
        return TIMLocalStore.deleteConversation(type, peer);
    }

    public void addMessageListener(TIMMessageListener listener) {
        TIMLocalStore.addMessageListener(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        TIMLocalStore.removeMessageListener(listener);
    }

    public void addRefreshListener(TIMRefreshListener listener) {
        TIMLocalStore.addRefreshListener(listener);
    }

    public void removeRefreshListener(TIMRefreshListener listener) {
        TIMLocalStore.removeRefreshListener(listener);
    }

    public void getOfflinePushSettings(TIMValueCallBack<TIMOfflinePushSettings> cb) {
        try {
            TIMLocalStore.done(cb, TIMLocalStore.offlinePushSettings());
        } catch (TIMLocalStore.Failure f) {
            TIMLocalStore.failed(cb, f);
        }
    }

    public void setOfflinePushSettings(TIMOfflinePushSettings settings) {
        try {
            TIMLocalStore.setOfflinePushSettings(settings);
        } catch (TIMLocalStore.Failure f) {
            // not logged in: nothing is kept
        }
    }
}
