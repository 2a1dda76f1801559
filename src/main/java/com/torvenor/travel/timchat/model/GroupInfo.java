package com.torvenor.travel.timchat.model;

import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

/**
 * The groups the logged-in user is in, by group id. Reloaded whenever IM reports a change;
 * observers are told after each reload.
 */
public class GroupInfo extends Observable implements TIMRefreshListener {

    private static GroupInfo instance;

    private final Map<String, GroupProfile> groups = new LinkedHashMap<>();

    private GroupInfo() {
        TIMManager.getInstance().addRefreshListener(this);
    }

    public static synchronized GroupInfo getInstance() {
        if (instance == null) {
            instance = new GroupInfo();
            instance.refresh();
        }
        return instance;
    }

    public boolean isInGroup(String identify) {
        return groups.containsKey(identify);
    }

    public TIMGroupMemberRoleType getRole(String identify) {
        GroupProfile profile = groups.get(identify);
        return profile == null ? TIMGroupMemberRoleType.NotMember : profile.getRole();
    }

    /** The group's name, or its id when the user is not in it. */
    public String getGroupName(String identify) {
        GroupProfile profile = groups.get(identify);
        return profile == null ? identify : profile.getName();
    }

    public void refresh() {
        TIMGroupManagerExt.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupCacheInfo>>() {
            @Override
            public void onError(int code, String desc) {
                groups.clear();
                setChanged();
                notifyObservers();
            }

            @Override
            public void onSuccess(List<TIMGroupCacheInfo> list) {
                groups.clear();
                for (TIMGroupCacheInfo info : list) {
                    groups.put(info.getGroupInfo().getGroupId(), new GroupProfile(info));
                }
                setChanged();
                notifyObservers();
            }
        });
    }

    @Override
    public void onRefresh() {
        refresh();
    }
}
