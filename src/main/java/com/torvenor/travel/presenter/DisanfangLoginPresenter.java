/*
 * Signs a user in through a third-party account and requests SMS codes tied to a unionId,
 * reporting through DisanfangLoginContract.View. loginThirdParty stores the returned UserInfo
 * through UserInfoManger before telling the view, and sendBindSmsCode sends a "login"-type SMS
 * request. Both raise the loading indicator, clear it in doOnNext or in the error consumer, and
 * register with the inherited mCompositeDisposable.
 */
package com.torvenor.travel.presenter;

import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BasePresenterImpl;
import com.torvenor.travel.contract.DisanfangLoginContract;
import com.torvenor.travel.entity.SmsCode;
import com.torvenor.travel.entity.SmsCodeEntity;
import com.torvenor.travel.entity.ThirdPartyLoginEntity;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.entity.UserInfo;
import com.torvenor.travel.utils.RxSchedulersHelper;
import com.torvenor.travel.utils.UserInfoManger;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class DisanfangLoginPresenter extends BasePresenterImpl<DisanfangLoginContract.View> implements DisanfangLoginContract.Presenter {


    /**
     * Sends the third-party credentials as given; on "0000" the user is saved and shown, otherwise
     * the server message goes to showThirdPartyError.
     */
    @Override
    public void loginThirdParty(ThirdPartyLoginEntity thirdPartyLoginEntity) {
        TravelReq<ThirdPartyLoginEntity> req = new TravelReq<>();
        req.setData(thirdPartyLoginEntity);
        mView.showLoading();
        Disposable disposable = TravelApi.getInstance().thirdPartyLogin(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<UserInfo>>() {

                    // Runs for every emitted response, success or server error alike, so the
                    // indicator is cleared before the subscriber decides what to show.
                    @Override
                    public void accept(TravelResp<UserInfo> userInfo) {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<UserInfo>>() {
                    @Override
                    public void accept(TravelResp<UserInfo> userEntityTravelResp) {
                        // getCode is dereferenced directly, so a null code throws; RxJava then
                        // routes it to the error consumer below, which hides the indicator and
                        // reports the message.
                        if (userEntityTravelResp.getCode().equals("0000")) {
                            // Saving comes first so that anything the view does in
                            // showThirdPartyUser already finds the stored user.
                            UserInfoManger.getInstance().saveUserInfo(userEntityTravelResp.getData());
                            mView.showThirdPartyUser(userEntityTravelResp.getData());
                        } else {
                            mView.showThirdPartyError(userEntityTravelResp.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Needed because doOnNext does not run when the request fails.
                        mView.hideLoading();
                        mView.showThirdPartyError(throwable.getMessage());
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestSmsCode(String mobileNumber) {

    }

    /**
     * Sends an SMS request with smsType fixed to "login" and the third-party unionId carried in
     * the unionId field. The returned SmsCodeEntity goes to showSmsCode. Server errors and thrown
     * errors both go to showThirdPartyHint.
     */
    @Override
    public void sendBindSmsCode(String mobile, String unionId) {
        // The request entity is filled field by field before being wrapped, so every field is set
        // before sendSmsCode is called.
        TravelReq<SmsCode> smsCodeReq = new TravelReq<>();
        SmsCode smsCode = new SmsCode();
        smsCode.setMobile(mobile);
        smsCode.setSmsType("login");
        smsCode.setUnionId(unionId);
        smsCodeReq.setData(smsCode);
        mView.showLoading();
        Disposable disposable = TravelApi.getInstance().sendSmsCode(smsCodeReq)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<SmsCodeEntity>>() {

                    @Override
                    public void accept(TravelResp<SmsCodeEntity> smsCodeEntityTravelResp) {
                        // Clears the indicator for any emitted response before the subscriber
                        // branches on the code.
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<SmsCodeEntity>>() {
                    @Override
                    public void accept(TravelResp<SmsCodeEntity> smsCodeEntityTravelResp) {
                        // As in loginThirdParty, a null code throws here and is handed to the
                        // error consumer rather than the view's success path.
                        if (smsCodeEntityTravelResp.getCode().equals("0000")) {
                            mView.showSmsCode(smsCodeEntityTravelResp.getData());
                        } else {
                            mView.showThirdPartyHint(smsCodeEntityTravelResp.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A thrown error skips doOnNext, so this path clears the indicator itself
                        // before passing the throwable's message to showThirdPartyHint.
                        mView.hideLoading();
                        mView.showThirdPartyHint(throwable.getMessage());
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
