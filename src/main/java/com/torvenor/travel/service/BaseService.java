/*
 * Provides a foreground-capable service and the notification that the services here pass to
 * startForeground. onCreate promotes this service to the foreground only on Android O and later.
 * foregroundNotification registers the low-importance channel on those versions before it builds
 * the notification. The service refuses binding and asks to be restarted after being killed.
 */
package com.torvenor.travel.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.torvenor.travel.R;

public class BaseService extends Service {

    private static final String ANDROID_CHANNEL_ID = "com.buLL.Location.Channel";//通道ID
    private static final int NOTIFICATION_ID = 555;//通知ID

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification id 555 is used here, while the other services pass id 1 with the same
            // notification.
            startForeground(NOTIFICATION_ID, foregroundNotification(this));
        }
    }

    /**
     * The notification a foreground service shows: on Android O and later it needs a channel and
     * an icon, else the system refuses it.
     */
    static Notification foregroundNotification(Service service) {
        Notification.Builder builder = new Notification.Builder(service).setSmallIcon(R.mipmap.ic_logo);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) service.getSystemService(NOTIFICATION_SERVICE);
            // Creating a channel whose id already exists is allowed and leaves the channel
            // unchanged, so repeated calls just reuse it.
            manager.createNotificationChannel(new NotificationChannel(ANDROID_CHANNEL_ID,
                    service.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            builder.setChannelId(ANDROID_CHANNEL_ID);
        }
        return builder.build();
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
        // START_STICKY makes the system recreate the service after it is killed and call this
        // again with a null intent.
        return START_STICKY;
    }
}
