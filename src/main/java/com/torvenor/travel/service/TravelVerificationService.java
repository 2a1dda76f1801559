/*
 * Reports the current user and device to the server for verification when the service is created,
 * and only logs whether the result code was "0000". The payload combines the stored user id and
 * phone with the device model, system version, app version and a fixed wx app id string. It is
 * sent through the shared scheduler transformer. The service then goes foreground with
 * BaseService's notification and disposes the pending request in onDestroy.
 */
package com.torvenor.travel.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.torvenor.travel.TravelApplication;
import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.entity.Verification;
import com.torvenor.travel.entity.VerificationReq;
import com.torvenor.travel.utils.AppUtil;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.RxSchedulersHelper;
import com.torvenor.travel.utils.UserInfoManger;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public class TravelVerificationService extends Service {

    private Disposable mDisposable;
    @Override
    public void onCreate() {
        super.onCreate();
        TravelReq<VerificationReq> travelReq = new TravelReq<VerificationReq>();
        VerificationReq verificationReq = new VerificationReq();
        // Requires stored user info, because getUserInfo() is dereferenced directly for both the
        // id and the phone.
        verificationReq.setUserId(UserInfoManger.getInstance().getUserInfo().getUserId());
        verificationReq.setPhone(UserInfoManger.getInstance().getUserInfo().getPhone());
        verificationReq.setDeviceModel(AppUtil.getDeviceModel());
        verificationReq.setSystemVersion(AppUtil.getSystemVersion());
        // The request is built once per service creation, so a later start of a service that is
        // already running sends nothing new.
        verificationReq.setAppVersion(AppUtil.getAppVersion(TravelApplication.getApplication()));
        verificationReq.setWxAppId("YOUR_WX_APP_ID");
        travelReq.setPayLoad(verificationReq);
        mDisposable = TravelApi.getInstance().verify(travelReq)
                .compose(RxSchedulersHelper.scheduleIoTransformer())
                .subscribe(new Consumer<TravelResp<Verification>>() {
                    @Override
                    public void accept(TravelResp<Verification> verificationTravelResp) {
                        if (verificationTravelResp.getResultCode().equals("0000")) {
                            LogUtil.debug("jdoe", "update verification success!");
                        } else {
                            LogUtil.debug("jdoe", "update verification failed!");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
        // Runs right after the request is subscribed, without waiting for the reply. None of the
        // callbacks stop the service.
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
