package com.torvenor.travel.presentation.presenter;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.imsdk.ext.group.TIMGroupMemberResult;

import java.util.List;

/**
 * Group operations of the logged-in user.
 */
public class GroupManagerPresenter {

    /**
     * Creates a group of the given type ("Public", "Private", ...) with the members; the callback
     * gets the new group's id.
     */
    public static void createGroup(String name, String type, List<String> members, TIMValueCallBack<String> callBack) {
        TIMGroupManagerExt.getInstance().createGroup(type, members, name, callBack);
    }

    public static void deleteGroupMember(String groupId, List<String> members, TIMValueCallBack<List<TIMGroupMemberResult>> callBack) {
        TIMGroupManagerExt.getInstance().deleteGroupMember(groupId, members, callBack);
    }

    public static void dismissGroup(String groupId, TIMCallBack callBack) {
        TIMGroupManagerExt.getInstance().deleteGroup(groupId, callBack);
    }

    public static void quitGroup(String groupId, TIMCallBack callBack) {
        TIMGroupManagerExt.getInstance().quitGroup(groupId, callBack);
    }
}
