// Stand-in for Umeng analytics MobclickAgent: page sessions are not sent anywhere (no Umeng service
// here); each resume/pause is written to the log with the page's name.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onResume(Context context) {
        Log.d(TAG, "session resume: " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "session pause: " + context.getClass().getName());
    }
}
