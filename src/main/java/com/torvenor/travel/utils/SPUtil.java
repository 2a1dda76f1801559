package com.torvenor.travel.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvenor.travel.TravelApplication;
import com.torvenor.travel.base.TravelAppConfig;

/**
 * String settings kept in the app's shared preferences file (TravelAppConfig.SP_APP_KEY).
 */
public class SPUtil {

    private static SPUtil sInstance;

    private final SharedPreferences mPreferences;

    private SPUtil(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(TravelAppConfig.SP_APP_KEY, Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        sInstance = new SPUtil(context);
    }

    public static synchronized SPUtil getInstance() {
        if (sInstance == null) {
            sInstance = new SPUtil(TravelApplication.getApplication());
        }
        return sInstance;
    }

    /**
     * Null when the key was never stored.
     */
    public String getString(String key) {
        return mPreferences.getString(key, null);
    }

    /**
     * A null value removes the key.
     */
    public void putString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }
}
