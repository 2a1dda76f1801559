/*
 * Serves the home page view with three independent requests: user info, share code and keystore
 * status. Each builds a TravelReq, calls the matching TravelApi method, and routes a "0000"
 * response to a show method and anything else to a message or status method. They share no state
 * apart from the inherited mView and mCompositeDisposable, and nothing here orders the calls. Only
 * loadShareCode shows the loading indicator, loadMyInfo only hides it, and queryKeystore does not
 * touch it.
 */
package com.torvenor.travel.presenter;

import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BasePresenterImpl;
import com.torvenor.travel.contract.HomePageContract;
import com.torvenor.travel.entity.KeystoreResp;
import com.torvenor.travel.entity.MyInfo;
import com.torvenor.travel.entity.QueryKeystoreReq;
import com.torvenor.travel.entity.ShareCodeResp;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.entity.UserInfo;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.RxSchedulersHelper;
import com.torvenor.travel.utils.UserInfoManger;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public class HomePagePresenter extends BasePresenterImpl<HomePageContract.View>
        implements HomePageContract.Presenter {

    // 获取用户信息
    @Override
    public void loadMyInfo() {
        // 封装并post请求
        TravelReq<MyInfo> myInfoReq = new TravelReq<>();
        // No fields are set on this request before it is sent.
        Disposable observer = TravelApi.getInstance().getMyInfo(myInfoReq)
                .compose(RxSchedulersHelper.ioMain())
                .doOnNext(new Consumer<TravelResp<UserInfo>>() {
                    @Override
                    public void accept(TravelResp<UserInfo> resp) {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<UserInfo>>() {
                    @Override
                    public void accept(TravelResp<UserInfo> resp) {
                        // Constant-first comparison means a null code is handled as a failure
                        // rather than throwing.
                        if ("0000".equals(resp.getCode())) {
                            mView.showHomePageUser(resp.getData());
                        } else {
                            mView.showHomePageError(resp.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // A thrown error gives the view no message here; it is only logged under
                        // TravelDev after the indicator is hidden.
                        mView.hideLoading();
                        LogUtil.e("TravelDev", e.getMessage());
                    }
                });
        mCompositeDisposable.add(observer);
    }

    // 获取分享码
    @Override
    public void loadShareCode() {
        mView.showLoading();
        TravelReq<String> shareCodeReq = new TravelReq<>();
        // The user ID is read from the UserInfoManger singleton at call time rather than passed
        // in, so it reflects whichever user that manager holds at that moment.
        shareCodeReq.setUserID(UserInfoManger.getInstance().getUserId());
        // doOnNext hides the indicator before the result is handled.
        Disposable observer = TravelApi.getInstance().getShareCode(shareCodeReq)
                .compose(RxSchedulersHelper.ioMain())
                .doOnNext(new Consumer<TravelResp<ShareCodeResp>>() {
                    @Override
                    public void accept(TravelResp<ShareCodeResp> resp) {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<ShareCodeResp>>() {
                    @Override
                    public void accept(TravelResp<ShareCodeResp> travelResp) {
                        // 获取到成功返回结果
                        if (travelResp.getCode().equals("0000")) {
                            mView.showHomePageShareCode(travelResp.getData());
                        } else {
                            mView.showHomePageMessage(travelResp.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // doOnNext is skipped on errors, so the indicator is hidden here.
                        mView.hideLoading();
                        mView.showHomePageMessage(e.getMessage());
                    }
                });
        mCompositeDisposable.add(observer);
    }

    // 获取用户keystore状态
    @Override
    public void queryKeystore() {
        // 封装并post请求
        TravelReq<QueryKeystoreReq> keystoreStatusReq = new TravelReq<>();
        // This request neither shows nor hides the loading indicator.
        Disposable observer = TravelApi.getInstance().queryKeystore(keystoreStatusReq)
                .compose(RxSchedulersHelper.ioMain())
                .doOnNext(new Consumer<TravelResp<KeystoreResp>>() {
                    @Override
                    public void accept(TravelResp<KeystoreResp> resp) {
                    }
                })
                .subscribe(new Consumer<TravelResp<KeystoreResp>>() {
                    @Override
                    public void accept(TravelResp<KeystoreResp> resp) {
                        // Success passes the KeystoreResp object to showHomeKeystore. Any other
                        // code, like a thrown error below, reaches showHomePageStatus only as
                        // text.
                        if ("0000".equals(resp.getCode())) {
                            mView.showHomeKeystore(resp.getData());
                        } else {
                            mView.showHomePageStatus(resp.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // keystore状态请求失败
                        mView.showHomePageStatus(e.getMessage());
                    }
                });
        mCompositeDisposable.add(observer);
    }
}
