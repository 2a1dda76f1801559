package com.torvenor.travel.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class BaseService extends Service {

    private static final String ANDROID_CHANNEL_ID = "com.buLL.Location.Channel";//通道ID
    private static final int NOTIFICATION_ID = 555;//通知ID

    @Override
    public void onCreate() {
        super.onCreate();
        // The notification id comes from the clock and falls in 0..9999. For example,
        // 1700000012345 ms gives 2345.
        int id = (int) (System.currentTimeMillis() % 10000);
        // The service enters the foreground only on Android O and later. Earlier versions run it
        // as a plain started service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder builder = new Notification.Builder(this);
            startForeground(id, builder.build());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }
}
