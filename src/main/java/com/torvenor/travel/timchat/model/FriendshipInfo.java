package com.torvenor.travel.timchat.model;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.sns.TIMFriendGroup;
import com.tencent.imsdk.ext.sns.TIMFriendshipManagerExt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

/**
 * The logged-in user's friends by friend group. Reloaded whenever IM reports a change; observers
 * are told after each reload.
 */
public class FriendshipInfo extends Observable implements TIMRefreshListener {

    private static FriendshipInfo instance;

    private final Map<String, List<FriendProfile>> friends = new LinkedHashMap<>();

    private FriendshipInfo() {
        TIMManager.getInstance().addRefreshListener(this);
    }

    public static synchronized FriendshipInfo getInstance() {
        if (instance == null) {
            instance = new FriendshipInfo();
            instance.refresh();
        }
        return instance;
    }

    public Map<String, List<FriendProfile>> getFriends() {
        return friends;
    }

    public FriendProfile getProfile(String identify) {
        for (List<FriendProfile> group : friends.values()) {
            for (FriendProfile profile : group) {
                if (profile.getIdentify().equals(identify)) {
                    return profile;
                }
            }
        }
        return null;
    }

    public boolean isFriend(String identify) {
        return getProfile(identify) != null;
    }

    public void refresh() {
        TIMFriendshipManagerExt.getInstance().getFriendGroups(new TIMValueCallBack<List<TIMFriendGroup>>() {
            @Override
            public void onError(int code, String desc) {
                friends.clear();
                setChanged();
                notifyObservers();
            }

            @Override
            public void onSuccess(List<TIMFriendGroup> groups) {
                friends.clear();
                for (TIMFriendGroup group : groups) {
                    List<FriendProfile> list = new ArrayList<>();
                    for (TIMUserProfile profile : group.getProfiles()) {
                        list.add(new FriendProfile(profile));
                    }
                    friends.put(group.getGroupName(), list);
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
