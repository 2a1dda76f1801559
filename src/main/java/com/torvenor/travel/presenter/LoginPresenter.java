/*
 * Drives sign-in and its follow-up calls against TravelApi: password login, SMS-code login,
 * sending the SMS code, checking a third-party account, looking up the keystore and verifying the
 * device. Successful logins store the returned UserInfo in the UserInfoManger singleton, and later
 * steps read it back from there. The SMS and third-party paths use it for the IM login, and
 * verifyDevice builds its request from it. EventBus carries VerificationEvent and StartUpEvent to
 * subscribers elsewhere. Most calls hide loading in doOnNext, check the reply code, and report
 * failures to the view. Every subscription is added to mCompositeDisposable.
 */
package com.torvenor.travel.presenter;

import android.content.Context;
import android.util.Log;

import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BasePresenterImpl;
import com.torvenor.travel.contract.LoginContract;
import com.torvenor.travel.entity.KeystoreResp;
import com.torvenor.travel.entity.Login;
import com.torvenor.travel.entity.QueryKeystoreReq;
import com.torvenor.travel.entity.SmsCode;
import com.torvenor.travel.entity.SmsCodeEntity;
import com.torvenor.travel.entity.SmsCodeLogin;
import com.torvenor.travel.entity.StartUpEvent;
import com.torvenor.travel.entity.ThirdPartyCheckEntity;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.entity.UserInfo;
import com.torvenor.travel.entity.Verification;
import com.torvenor.travel.entity.VerificationEvent;
import com.torvenor.travel.entity.VerificationReq;
import com.torvenor.travel.module.jpush.Logger;
import com.torvenor.travel.timchat.utils.IMSDKMgr;
import com.torvenor.travel.utils.AppUtil;
import com.torvenor.travel.utils.RxSchedulersHelper;
import com.torvenor.travel.utils.UserInfoManger;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import unnamed.AppLogger;

public class LoginPresenter extends BasePresenterImpl<LoginContract.View> implements LoginContract.Presenter {
    @Override
    public void loginWithParams(HashMap<String, String> params) {
        // only the keys are logged, the values hold the password
        AppLogger.log("Login ??? %s", params.keySet());
        // The request is built from three map entries, and any missing key leaves a null field.
        TravelReq<Login> req = new TravelReq<>();
        Login login = new Login();
        login.setMobile(params.get("mobile"));
        login.setPassword(params.get("password"));
        login.setCipher(params.get("cipher"));
        req.setData(login);
        Disposable disposable = TravelApi.getInstance().userLogin(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<UserInfo>>() {
                    @Override
                    public void accept(TravelResp<UserInfo> userInfo) {
                        // This method never calls showLoading, though it hides loading here and on
                        // error.
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<UserInfo>>() {
                    @Override
                    public void accept(TravelResp<UserInfo> resp) {
                        // Unlike the constant-first checks elsewhere, this form throws if the code
                        // is null. RxJava routes an exception thrown inside this consumer to the
                        // error consumer below.
                        if (resp.getCode().equals("0000")) {
                            // The user info is stored before the view is told, so
                            // showPasswordLoginSuccess can read it from UserInfoManger. The only
                            // argument the view receives is an empty string.
                            UserInfoManger.getInstance().saveUserInfo(resp.getData());
                            mView.showPasswordLoginSuccess("");
                        } else {
                            mView.showLoginMessage(resp.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("lisi", String.valueOf(throwable.getMessage()));
                        mView.hideLoading();
                        mView.showLoginMessage(throwable.getMessage());
                    }
                });
        mCompositeDisposable.add(disposable);
    }


    @Override
    public void loginByCode(String mobile, String smsCode, String cipher) {
        TravelReq<SmsCodeLogin> req = new TravelReq<>();
        SmsCodeLogin smsCodeLogin = new SmsCodeLogin();
        smsCodeLogin.setMobile(mobile);
        smsCodeLogin.setSmsCode(smsCode);
        smsCodeLogin.setCipher(cipher);
        req.setData(smsCodeLogin);
        mView.showLoading();
        Disposable disposable = TravelApi.getInstance().smsCodeLogin(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<UserInfo>>() {
                    @Override
                    public void accept(TravelResp<UserInfo> resp) {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<UserInfo>>() {
                    @Override
                    public void accept(TravelResp<UserInfo> resp) {
                        if (resp.getCode().equals("0000")) {
                            UserInfoManger.getInstance().saveUserInfo(resp.getData());
                            // The flag is read back from the manager just after saving, not from
                            // resp. Only the exact string "1" counts as a first login, and null or
                            // any other value skips the event.
                            String isFirstLogin = UserInfoManger.getInstance().getUserInfo().getIsFirstLogin();
                            if (isFirstLogin != null && isFirstLogin.equals("1")) {
                                EventBus.getDefault().post(new VerificationEvent());
                            }

                            // StartUpEvent is posted on every successful code login, after any
                            // VerificationEvent. Both events are posted before the view's success
                            // callback and the IM login.
                            EventBus.getDefault().post(new StartUpEvent());
                            // The IM login that follows casts mView to Context, so the view must
                            // be a Context. A failed cast thrown here would reach the error
                            // consumer.
                            mView.showSmsLoginSuccess(resp.getData());
                            //腾讯SDK登录
                            IMSDKMgr.login((Context) mView, UserInfoManger.getInstance().getUserInfo().getMobile(),
                                    UserInfoManger.getInstance().getUserInfo().getUserSig(),
                                    UserInfoManger.getInstance().getUserInfo().getNickName(),
                                    "");
                        } else {
                            // Code-login failures go to showLoginStatus, while password login uses
                            // showLoginMessage.
                            mView.showLoginStatus(resp.getMessage());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.e("lisi", throwable.getMessage());
                        mView.hideLoading();
                        mView.showLoginStatus(throwable.getMessage());
                    }
                });
        mCompositeDisposable.add(disposable);
    }


    /**
     * 发送验证码到手机
     *
     * @param mobile 手机号
     */
    @Override
    public void sendLoginSmsCode(String mobile) {
        TravelReq<SmsCode> req = new TravelReq<>();
        SmsCode smsCode = new SmsCode();
        smsCode.setMobile(mobile);
        // The SMS type is fixed to "login", so this method only requests login codes.
        smsCode.setSmsType("login");
        req.setData(smsCode);
        mView.showLoading();
        Disposable disposable = TravelApi.getInstance().sendSmsCode(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<SmsCodeEntity>>() {
                    @Override
                    public void accept(TravelResp<SmsCodeEntity> smsCodeEntity) {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<SmsCodeEntity>>() {
                    @Override
                    public void accept(TravelResp<SmsCodeEntity> resp) {
                        if (resp.getCode().equals("0000")) {
                            mView.showLoginSmsCode(resp.getData());
                        } else {
                            // Both a rejected reply and a thrown error end in showLoginHint, so
                            // the view cannot tell them apart from the call alone.
                            mView.showLoginHint(resp.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.hideLoading();
                        mView.showLoginHint(throwable.getMessage());
                    }
                });
        mCompositeDisposable.add(disposable);
    }


    /**
     * 校验第三方账号
     *
     * @param unionId 第三方ID
     */
    @Override
    public void checkThirdPartyUser(String unionId) {
        TravelReq<ThirdPartyCheckEntity> req = new TravelReq<>();
        ThirdPartyCheckEntity thirdPartyCheckEntity = new ThirdPartyCheckEntity();
        thirdPartyCheckEntity.setUnionId(unionId);
        req.setData(thirdPartyCheckEntity);
        mView.showLoading();
        Disposable disposable = TravelApi.getInstance().checkThirdPartyUser(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<UserInfo>>() {
                    @Override
                    public void accept(TravelResp<UserInfo> userInfo) {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<UserInfo>>() {
                    @Override
                    public void accept(TravelResp<UserInfo> resp) {
                        // "0035" and "0000" store the returned user info before the IM login.
                        // "0036" does not store it, so its IM login uses whatever user info was
                        // already held.
                        if (resp.getCode().equals("0035")) {
                            UserInfoManger.getInstance().saveUserInfo(resp.getData());
                            // The view receives the matching code string along with the data; it
                            // is the only thing that distinguishes the three accepted outcomes,
                            // which all use one callback.
                            mView.showLoginUserToken(resp.getData(), "0035");

                            //腾讯SDK登录
                            IMSDKMgr.login((Context) mView, UserInfoManger.getInstance().getUserInfo().getMobile(),
                                    UserInfoManger.getInstance().getUserInfo().getUserSig(),
                                    UserInfoManger.getInstance().getUserInfo().getNickName(),
                                    "");

                        } else if (resp.getCode().equals("0036")) {
                            // VerificationEvent is posted before the view callback, the same order
                            // loginByCode uses for a first login.
                            EventBus.getDefault().post(new VerificationEvent());
                            mView.showLoginUserToken(resp.getData(), "0036");

                            //腾讯SDK登录 (a new third-party user has no saved user until the phone is bound)
                            if (UserInfoManger.getInstance().getUserInfo() != null) {
                                IMSDKMgr.login((Context) mView, UserInfoManger.getInstance().getUserInfo().getMobile(),
                                        UserInfoManger.getInstance().getUserInfo().getUserSig(),
                                        UserInfoManger.getInstance().getUserInfo().getNickName(),
                                        "");
                            }
                        } else if (resp.getCode().equals("0000")) {
                            UserInfoManger.getInstance().saveUserInfo(resp.getData());
                            mView.showLoginUserToken(resp.getData(), "0000");

                            //腾讯SDK登录
                            IMSDKMgr.login((Context) mView, UserInfoManger.getInstance().getUserInfo().getMobile(),
                                    UserInfoManger.getInstance().getUserInfo().getUserSig(),
                                    UserInfoManger.getInstance().getUserInfo().getNickName(),
                                    "");
                        } else {
                            // Any code other than "0035", "0036" and "0000", as well as any thrown
                            // error, ends in showLoginCodeError.
                            mView.showLoginCodeError(resp.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.e("lisi", throwable.getMessage());
                        mView.hideLoading();
                        mView.showLoginCodeError(throwable.getMessage());
                    }
                });
        mCompositeDisposable.add(disposable);
    }


    /**
     * 查询keystore
     */
    @Override
    public void queryKeystore() {
        mView.showLoading();
        // setData is never called, so the request's data stays at whatever TravelReq holds by
        // default.
        TravelReq<QueryKeystoreReq> req = new TravelReq<>();

        Disposable disposable = TravelApi.getInstance().queryKeystore(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<KeystoreResp>>() {
                    @Override
                    public void accept(TravelResp<KeystoreResp> resp) {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<KeystoreResp>>() {
                    @Override
                    public void accept(TravelResp<KeystoreResp> resp) {
                        if ("0000".equals(resp.getCode())) {
                            // The keystore data goes to the view unchanged; failures are reported
                            // through showLoginPhoneError.
                            mView.showLoginKeystore(resp.getData());

                        } else {
                            // 失败
                            mView.showLoginPhoneError(resp.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.hideLoading();
                        mView.showLoginPhoneError(throwable.getMessage());
                    }
                });
        mCompositeDisposable.add(disposable);
    }


    @Override
    public void verifyDevice() {
        TravelReq<VerificationReq> req = new TravelReq<>();
        VerificationReq verificationReq = new VerificationReq();
        // Precondition: a user must already be stored, because getUserInfo() is dereferenced here
        // without a null check. That method can return null, as the "0036" branch above allows
        // for, and in that case this line throws.
        verificationReq.setNickName(UserInfoManger.getInstance().getUserInfo().getNickName());
        verificationReq.setMobile(UserInfoManger.getInstance().getUserInfo().getMobile());
        // The MAC address and IMEI come from AppUtil and are sent together with the stored
        // nickname and mobile.
        verificationReq.setMacAddress(AppUtil.getMacAddress());
        verificationReq.setImei(AppUtil.getImei());
        req.setData(verificationReq);
        // This call never touches the view: it shows no loading, and neither consumer calls any
        // view method.
        Disposable disposable = TravelApi.getInstance().verify(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<Verification>>() {
                    @Override
                    public void accept(TravelResp<Verification> verification) {
                    }
                })
                .subscribe(new Consumer<TravelResp<Verification>>() {
                    @Override
                    public void accept(TravelResp<Verification> resp) {
                        "0000".equals(resp.getCode());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
