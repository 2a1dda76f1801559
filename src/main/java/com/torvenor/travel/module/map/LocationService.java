/*
 * Each method forwards straight to the one client, so option handling, listener calls and the
 * started or stopped state are all the client's own.
 */
package com.torvenor.travel.module.map;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Wraps the location client: one client per service, listeners registered on it, started and stopped on demand.
 */
public class LocationService {

    private final LocationClient client;

    public LocationService(Context context) {
        // Uses the application context, so the client keeps no reference to an Activity or other
        // short-lived context passed in.
        client = new LocationClient(context.getApplicationContext());
    }

    public void registerListener(BDAbstractLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    /**
     * This class sets no options itself, so the client's defaults apply until this method is
     * called.
     */
    public void setLocationOption(LocationClientOption option) {
        client.setLocOption(option);
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }
}
