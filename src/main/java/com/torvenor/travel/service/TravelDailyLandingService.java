/*
 * Sends one daily-landing request with an empty payload when the service is created, and only logs
 * whether the result code was "0000". It goes foreground with the notification built by
 * BaseService. It stays running until stopped from outside, since none of its callbacks stop it.
 * onDestroy disposes the request so a late reply is dropped.
 */
package com.torvenor.travel.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.entity.DailyLanding;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.RxSchedulersHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public class TravelDailyLandingService extends Service {

    private static final String ANDROID_CHANNEL_ID = "com.buLL.Location.Channel";//通道ID

    private Disposable mDisposable;
    @Override
    public void onCreate() {
        super.onCreate();
        // Subscribed only in onCreate, so further starts of a service that is already running do
        // not resend the request.
        mDisposable = TravelApi.getInstance().getDailyLanding(new TravelReq<>())
                .compose(RxSchedulersHelper.scheduleIoTransformer())
                .subscribe(new Consumer<TravelResp<DailyLanding>>() {
                    @Override
                    public void accept(TravelResp<DailyLanding> travelResp) {
                        if (travelResp.getResultCode().equals("0000")) {
                            LogUtil.debug("jdoe", "update dailyLanding success!");
                        } else {
                            LogUtil.debug("jdoe", "update dailyLanding failed");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
        // Called on every Android version with notification id 1, right after the request is
        // subscribed and without waiting for the reply.
        startForeground(1, BaseService.foregroundNotification(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
