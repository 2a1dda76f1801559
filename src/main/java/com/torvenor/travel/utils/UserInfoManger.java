package com.torvenor.travel.utils;

import com.google.gson.Gson;
import com.torvenor.travel.entity.UserInfo;

/**
 * The signed-in user and the last known location. The user is kept as JSON in the app's
 * preferences (SPUtil key "userInfo"), so a login survives a restart until clearUserInfo.
 */
public class UserInfoManger {

    private static final String KEY_USER_INFO = "userInfo";
    private static final String KEY_LONGITUDE = "longitude";
    private static final String KEY_LATITUDE = "latitude";

    private static UserInfoManger sInstance;

    private final Gson mGson = new Gson();

    private UserInfo mUserInfo;

    private UserInfoManger() {
    }

    public static synchronized UserInfoManger getInstance() {
        if (sInstance == null) {
            sInstance = new UserInfoManger();
        }
        return sInstance;
    }

    /**
     * Null when nobody is signed in.
     */
    public synchronized UserInfo getUserInfo() {
        if (mUserInfo == null) {
            String json = SPUtil.getInstance().getString(KEY_USER_INFO);
            if (json != null && json.length() > 0) {
                mUserInfo = mGson.fromJson(json, UserInfo.class);
            }
        }
        return mUserInfo;
    }

    public synchronized void saveUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
        SPUtil.getInstance().putString(KEY_USER_INFO, userInfo == null ? null : mGson.toJson(userInfo));
    }

    public synchronized void clearUserInfo() {
        mUserInfo = null;
        SPUtil.getInstance().putString(KEY_USER_INFO, null);
    }

    /**
     * The signed-in user's id, 0 when nobody is signed in.
     */
    public int getUserId() {
        UserInfo userInfo = getUserInfo();
        return userInfo == null ? 0 : userInfo.getId();
    }

    /**
     * The signed-in user's token, null when nobody is signed in.
     */
    public String getUserToken() {
        UserInfo userInfo = getUserInfo();
        return userInfo == null ? null : userInfo.getToken();
    }

    public String getLongitude() {
        return SPUtil.getInstance().getString(KEY_LONGITUDE);
    }

    public String getLatitude() {
        return SPUtil.getInstance().getString(KEY_LATITUDE);
    }

    public void saveLongitude(String longitude) {
        SPUtil.getInstance().putString(KEY_LONGITUDE, longitude);
    }

    public void saveLatitude(String latitude) {
        SPUtil.getInstance().putString(KEY_LATITUDE, latitude);
    }
}
