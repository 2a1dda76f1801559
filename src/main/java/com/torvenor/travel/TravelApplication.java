package com.torvenor.travel;

import android.app.Application;

import com.alibaba.android.arouter.core.JvmRouteRegistry;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torvenor.travel.module.map.LocationService;
import com.torvenor.travel.utils.SPUtil;

/**
 * The application object; getApplication() gives it to code that has no context of its own.
 */
public class TravelApplication extends Application {

    private static TravelApplication sApplication;
    private static LocationService sLocationService;

    public static TravelApplication getApplication() {
        return sApplication;
    }

    public static LocationService getLocationService() {
        return sLocationService;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        SPUtil.init(this);
        sLocationService = new LocationService(this);
        // the route index arouter-compiler made for this module; on a device ARouter's Gradle plugin registers it
        JvmRouteRegistry.register("arouterapi", "app");
        ARouter.init(this);
    }
}
