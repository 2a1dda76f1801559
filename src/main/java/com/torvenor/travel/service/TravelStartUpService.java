/*
 * Reports app start-up to the server on each start command, but only for a non-zero user id, and
 * stops itself once the reply or failure arrives. A zero id stops the service at once. On both
 * paths the service goes foreground with BaseService's notification. onDestroy disposes any
 * pending request.
 */
package com.torvenor.travel.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.entity.StartUp;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.RxSchedulersHelper;
import com.torvenor.travel.utils.UserInfoManger;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public class TravelStartUpService extends Service {

    private Disposable mDisposable;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (UserInfoManger.getInstance().getUserId() != 0) {
            // Each start command issues a fresh request and stores its disposable in place of the
            // previous one.
            mDisposable = TravelApi.getInstance().startUp(new TravelReq<>())
                    .compose(RxSchedulersHelper.scheduleIoTransformer())
                    .subscribe(new Consumer<TravelResp<StartUp>>() {
                        @Override
                        public void accept(TravelResp<StartUp> startUpTravelResp) {
                            if (startUpTravelResp.getResultCode().equals("0000")) {
                                LogUtil.debug("jdoe", "update success!");

                            } else {
                                LogUtil.debug("jdoe", startUpTravelResp.getResultMsg());
                            }
                            // stopSelf() without a start id stops the service even if another
                            // start command arrived in the meantime.
                            stopSelf();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            LogUtil.debug("jdoe", throwable.getMessage());
                            stopSelf();
                        }
                    });
        } else {
            stopSelf();
        }
        // Reached on both branches, including after stopSelf on the zero-id branch, so every start
        // calls startForeground.
        startForeground(1, BaseService.foregroundNotification(this));
        // The base Service implementation returns START_STICKY unless compatibility mode applies.
        return super.onStartCommand(intent, flags, startId);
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
