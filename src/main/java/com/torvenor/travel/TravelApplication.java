package com.torvenor.travel;

import android.app.Application;

import com.torvenor.travel.utils.SPUtil;

/**
 * The application object; getApplication() gives it to code that has no context of its own.
 */
public class TravelApplication extends Application {

    private static TravelApplication sApplication;

    public static TravelApplication getApplication() {
        return sApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        SPUtil.init(this);
    }
}
