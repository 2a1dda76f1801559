/*
 * Fetches the home screen data and the current user's share code through TravelApi for the home
 * view. Each call reports a "0000" response to its show method and anything else, including a
 * thrown error, to its error or message method. loadHomeData never touches the loading indicator.
 * loadShareCode hides the indicator on response or error but does not show it. Both subscriptions
 * are added to the inherited mCompositeDisposable.
 */
package com.torvenor.travel.presenter;

import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BasePresenterImpl;
import com.torvenor.travel.contract.HomeContract;
import com.torvenor.travel.entity.HomPageDataEntity;
import com.torvenor.travel.entity.HomePageDataReq;
import com.torvenor.travel.entity.ShareCodeResp;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.utils.RxSchedulersHelper;
import com.torvenor.travel.utils.UserInfoManger;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public class HomePresenter extends BasePresenterImpl<HomeContract.View>
        implements HomeContract.Presenter {

    @Override
    public void loadHomeData() {
        // 封装并post请求
        TravelReq<HomePageDataReq> bannerReq = new TravelReq<>();
        // The request carries no fields set here, and this flow neither shows nor hides the
        // loading indicator.
        Disposable observer = TravelApi.getInstance().getHomePageData(bannerReq)
                .compose(RxSchedulersHelper.ioMain())
                .doOnNext(new Consumer<TravelResp<HomPageDataEntity>>() {
                    @Override
                    public void accept(TravelResp<HomPageDataEntity> resp) {
                    }
                })
                .subscribe(new Consumer<TravelResp<HomPageDataEntity>>() {
                    @Override
                    public void accept(TravelResp<HomPageDataEntity> resp) {
                        // 首页数据请求成功
                        if ("0000".equals(resp.getCode())) {
                            mView.showHomeData(resp.getData());
                        } else {
                            mView.showHomeError(resp.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // 首页数据请求失败
                        mView.showHomeError(e.getMessage());
                    }
                });
        mCompositeDisposable.add(observer);
    }

    // 获取分享码
    @Override
    public void loadShareCode() {
        TravelReq<String> shareCodeReq = new TravelReq<>();
        // The user ID comes from the UserInfoManger singleton at the moment of the call.
        shareCodeReq.setUserID(UserInfoManger.getInstance().getUserId());
        // The indicator is hidden on each response through doOnNext and again on error, but it is
        // never shown in this method.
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
                            mView.showHomeShareCode(travelResp.getData());
                        } else {
                            mView.showHomeMessage(travelResp.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // Errors skip doOnNext, so the indicator is hidden here before the message
                        // is shown.
                        mView.hideLoading();
                        mView.showHomeMessage(e.getMessage());
                    }
                });
        // The subscription is kept in mCompositeDisposable alongside the home data one.
        mCompositeDisposable.add(observer);
    }
}
