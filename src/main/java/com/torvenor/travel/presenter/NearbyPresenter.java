/*
 * Fetches the nearby page's URL from the server and tells the view either to show that page or to
 * show a failure message. Code "0000" counts as success, and the one subscription joins the
 * inherited mCompositeDisposable.
 */
package com.torvenor.travel.presenter;

import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BasePresenterImpl;
import com.torvenor.travel.contract.NearContract;
import com.torvenor.travel.entity.NearbyWebUrlEntity;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.RxSchedulersHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class NearbyPresenter extends BasePresenterImpl<NearContract.View>
        implements NearContract.Presenter {


    /**
     * The request carries no data, since setData is never called. This method never calls
     * showLoading, yet it hides loading on every reply in doOnNext.
     */
    @Override
    public void loadNearby(){
        TravelReq<String> req = new TravelReq<>();
        Disposable subscribe = TravelApi.getInstance().getNearbyWebUrl(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<NearbyWebUrlEntity>>() {
                    @Override
                    public void accept(TravelResp<NearbyWebUrlEntity> resp) {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<NearbyWebUrlEntity>>() {
                    @Override
                    public void accept(TravelResp<NearbyWebUrlEntity> resp) {
                        // On success the data must be present, because its URL is read without a
                        // null check. The URL is handed to showNearbyPage.
                        if (resp.getCode().equals("0000")){
                            mView.showNearbyPage(resp.getData().getUrl());
                        }else{
                            mView.showNearbyMessage(resp.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A thrown error is logged under the tag "trace" and shown through
                    // showNearbyMessage, the same callback used for a non-"0000" code. Loading is
                    // not hidden on this path.
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.e("trace",throwable.getMessage());
                        mView.showNearbyMessage(throwable.getMessage());
                    }
                });
        mCompositeDisposable.add(subscribe);
    }

}
