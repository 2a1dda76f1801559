// Stand-in for Umeng share SDK UMShareAPI. Signing in through WeChat/QQ needs their apps and Umeng's
// servers, which are not here: getPlatformInfo reports onStart and then "cancelled" (onCancel), as when
// the user backs out of the platform's sign-in, unless a test has handed in the user data the platform
// would return (setNextAuthResult), which is then reported through onComplete once.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    /** The action code of getPlatformInfo in its callbacks. */
    public static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI sInstance;
    private static Map<String, String> sNextAuthResult;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI(context);
        }
        return sInstance;
    }

    /** Test hook: the user data (name, iconurl, unionid, gender, province, city, ...) the next sign-in returns. */
    public static synchronized void setNextAuthResult(Map<String, String> data) {
        sNextAuthResult = data == null ? null : new HashMap<String, String>(data);
    }

    private static synchronized Map<String, String> takeNextAuthResult() {
        Map<String, String> data = sNextAuthResult;
        sNextAuthResult = null;
        return data;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        final Map<String, String> data = takeNextAuthResult();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (data != null) {
                    listener.onComplete(platform, ACTION_GET_PROFILE, data);
                } else {
                    listener.onCancel(platform, ACTION_GET_PROFILE);
                }
            }
        });
    }

    /** The platform's sign-in activity result; no platform activity is ever started here, so there is nothing to hand on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
