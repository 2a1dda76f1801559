/*
 * Performs a password reset in two steps for the view. sendResetCode asks the backend for an SMS
 * code of type "forgetpwd", and resetPassword submits mobile, smsCode and password taken from the
 * caller's map. sendResetCode turns the loading indicator on before its request. Both methods hide
 * it when a response or error arrives, branch on code "0000", and add their subscription to the
 * inherited composite. A successful reset reaches the view only as the server's message; the
 * returned UserInfo payload is not passed on.
 */
package com.torvenor.travel.presenter;

import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BasePresenterImpl;
import com.torvenor.travel.contract.ResetPwdContract;
import com.torvenor.travel.entity.ResetPwd;
import com.torvenor.travel.entity.SmsCode;
import com.torvenor.travel.entity.SmsCodeEntity;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.entity.UserInfo;
import com.torvenor.travel.module.jpush.Logger;
import com.torvenor.travel.utils.RxSchedulersHelper;

import java.util.HashMap;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public class ResetPwdPresenter extends BasePresenterImpl<ResetPwdContract.View>
        implements ResetPwdContract.Presenter {

    @Override
    public void resetPassword(HashMap<String, String> paramMap) {
        TravelReq<ResetPwd> req = new TravelReq<>();
        ResetPwd resetPwd = new ResetPwd();
        // Keys are read by exact name, and a missing key passes null to the setter; unlike the
        // registration body, no channel code is set.
        resetPwd.setMobile(paramMap.get("mobile"));
        resetPwd.setSmsCode(paramMap.get("smsCode"));
        resetPwd.setPassword(paramMap.get("password"));
        req.setData(resetPwd);

        Disposable disposable = TravelApi.getInstance()
                .resetPassword(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<UserInfo>>() {
                    @Override
                    public void accept(TravelResp<UserInfo> userInfoTravelResp) {
                        // Hides loading for every delivered response, before the success check
                        // below.
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<UserInfo>>() {
                    @Override
                    public void accept(TravelResp<UserInfo> response) {
                        // "0000" leads to showPasswordReset, and any other code to the generic
                        // showMessage; the server message is logged on both branches.
                        if (response.getCode().equals("0000")) {
                            Logger.e("tomreed",response.getMsg());
                            mView.showPasswordReset(response.getMsg());
                        } else {
                            Logger.e("tomreed",response.getMsg());
                            mView.showMessage(response.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.e("tomreed",throwable.getMessage());
                        mView.hideLoading();
                        // doOnNext does not run for an error, so the indicator is hidden here
                        // before the message is shown.
                        mView.showMessage(throwable.getMessage());
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void sendResetCode(String mMobile) {
        TravelReq<SmsCode> req = new TravelReq<>();
        SmsCode smsCode = new SmsCode();
        smsCode.setMobile(mMobile);
        // "forgetpwd" is the SMS type that sets this code request apart from the "register" one.
        smsCode.setSmsType("forgetpwd");
        req.setData(smsCode);

        // Turned on before the subscription starts; it is turned off again by doOnNext on a
        // response or by the error consumer.
        mView.showLoading();
        Disposable disposable = TravelApi.getInstance()
                .sendSmsCode(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<SmsCodeEntity>>() {
                    @Override
                    public void accept(TravelResp<SmsCodeEntity> response) {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<SmsCodeEntity>>() {
                    @Override
                    public void accept(TravelResp<SmsCodeEntity> response) {
                        if (response.getCode().equals("0000")) {
                            Logger.e("tomreed",response.getCode());
                            // The countdown starts only on "0000"; otherwise the server message
                            // goes to the code-error display.
                            mView.showCountdown(response.getMsg());
                        } else {
                            Logger.e("tomreed",response.getMsg());
                            mView.showCodeError(response.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.e("tomreed",throwable.getMessage());
                        mView.hideLoading();
                        // Failures of the code request stay in the code-error display rather than
                        // the generic message used by resetPassword.
                        mView.showCodeError(throwable.getMessage());
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
