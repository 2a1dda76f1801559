/*
 * Drives registration for the view. One call requests an SMS verification code and the other
 * submits the account. sendVerifyCode sends the mobile with SMS type "register"; on code "0000"
 * the view starts its countdown, otherwise it shows a code error. register copies mobile, smsCode,
 * password and channelCode from the caller's map into a Register body, then reports success or
 * shows the server message. The smsCode the second call sends comes from the caller's map, because
 * this class keeps nothing from the first call. Each call hides loading when a response or error
 * arrives and is added to the inherited composite.
 */
package com.torvenor.travel.presenter;

import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BasePresenterImpl;
import com.torvenor.travel.contract.RegisterContract;
import com.torvenor.travel.entity.Register;
import com.torvenor.travel.entity.SmsCode;
import com.torvenor.travel.entity.SmsCodeEntity;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.entity.UserInfo;
import com.torvenor.travel.module.jpush.Logger;
import com.torvenor.travel.utils.RxSchedulersHelper;

import java.util.HashMap;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public class RegisterPresenter extends BasePresenterImpl<RegisterContract.View>
        implements RegisterContract.Presenter {

    @Override
    public void register(HashMap<String, String> paramMap) {
        TravelReq<Register> req = new TravelReq<>();
        Register register = new Register();
        // Keys are read by exact name; a missing key makes HashMap.get return null, and that null
        // is passed to the setter as is.
        register.setMobile(paramMap.get("mobile"));
        register.setSmsCode(paramMap.get("smsCode"));
        register.setPassword(paramMap.get("password"));
        register.setChannelCode(paramMap.get("channelCode"));
        req.setData(register);

        Disposable disposable = TravelApi.getInstance()
                .registerUser(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<UserInfo>>() {
                    @Override
                    public void accept(TravelResp<UserInfo> response) {
                        // Runs before the subscriber, so the indicator is off before either
                        // registered or message display.
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<UserInfo>>() {
                    @Override
                    public void accept(TravelResp<UserInfo> response) {
                        // Success is the code "0000"; only the message, not the returned UserInfo,
                        // reaches the view.
                        if (response.getCode().equals("0000")) {
                            Logger.e("tomreed",response.getCode());
                            mView.showRegistered(response.getMsg());
                        } else {
                            Logger.e("tomreed",response.getMsg());
                            mView.showMessage(response.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.e("tomreed",throwable.getMessage());
                        // Hidden here as well because doOnNext is skipped when the call fails with
                        // an error.
                        mView.hideLoading();
                        mView.showMessage(throwable.getMessage());
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void sendVerifyCode(String mMobile) {
        TravelReq<SmsCode> req = new TravelReq<>();
        SmsCode smsCode = new SmsCode();
        smsCode.setMobile(mMobile);
        // The literal "register" selects the SMS type; ResetPwdPresenter sends "forgetpwd" through
        // the same sendSmsCode call.
        smsCode.setSmsType("register");
        req.setData(smsCode);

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
                            // The countdown starts only on "0000"; a non-success code and a
                            // transport error both go to showCodeError instead.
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
                        // Transport failures are shown in the code-error display, not the generic
                        // message display used by register.
                        mView.showCodeError(throwable.getMessage());
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
