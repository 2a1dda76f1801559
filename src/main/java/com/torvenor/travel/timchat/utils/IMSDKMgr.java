package com.torvenor.travel.timchat.utils;

import android.content.Context;

import com.torvenor.travel.timchat.model.FriendshipInfo;
import com.torvenor.travel.timchat.model.GroupInfo;
import com.torvenor.travel.timchat.model.UserInfo;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;

/**
 * Logs the app user in to IM and reports the outcome and the unread total to mDelegate.
 */
public class IMSDKMgr {

    /** How often a failed login is tried again while the delegate asks for it. */
    private static final int MAX_RETRY = 3;

    public static IMSdkDeletegate mDelegate;

    public interface IMSdkDeletegate {

        void onLoginError(int errorCode, String errorMsg);

        /** The unread message count of all conversations, for the tab badge. */
        void onSyncTime(long time);

        Boolean shouldRetry(int errorCode);
    }

    /**
     * Logs identifier in with its user signature; once in, sets the nickname (when given), reloads
     * friends and groups and reports the unread total. A user already logged in only gets the
     * unread total again.
     */
    public static void login(Context context, String identifier, String userSig, String nickName, String faceUrl) {
        if (identifier != null && identifier.length() > 0 && identifier.equals(TIMManager.getInstance().getLoginUser())) {
            syncUnread();
            return;
        }
        login(identifier, userSig, nickName, 0);
    }

    private static void login(final String identifier, final String userSig, final String nickName, final int tried) {
        TIMManager.getInstance().login(identifier, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (tried + 1 < MAX_RETRY && mDelegate != null && Boolean.TRUE.equals(mDelegate.shouldRetry(code))) {
                    login(identifier, userSig, nickName, tried + 1);
                    return;
                }
                if (mDelegate != null) {
                    mDelegate.onLoginError(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                UserInfo.getInstance().setId(identifier);
                UserInfo.getInstance().setUserSig(userSig);
                if (nickName != null && nickName.length() > 0) {
                    TIMFriendshipManager.getInstance().setNickName(nickName, null);
                }
                FriendshipInfo.getInstance().refresh();
                GroupInfo.getInstance().refresh();
                syncUnread();
            }
        });
    }

    private static void syncUnread() {
        long unread = 0;
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            unread += conversation.getUnreadMessageNum();
        }
        if (mDelegate != null) {
            mDelegate.onSyncTime(unread);
        }
    }
}
