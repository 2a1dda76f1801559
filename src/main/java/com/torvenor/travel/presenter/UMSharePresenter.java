/*
 * Reports a share action of a given type and type ID to the backend. shareContent builds a
 * ShareReq from the two strings and sends it. Only a "0000" response has a visible effect, calling
 * hideLoading3 on the view. The doOnNext step and the error consumer have empty bodies, so other
 * codes and transport errors change nothing on the view. Passing an error consumer still keeps an
 * error from reaching RxJava's global error handler.
 */
package com.torvenor.travel.presenter;

import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BasePresenterImpl;
import com.torvenor.travel.contract.UMShareContract;
import com.torvenor.travel.entity.ShareReq;
import com.torvenor.travel.entity.ShareResp;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.utils.RxSchedulersHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public class UMSharePresenter extends BasePresenterImpl<UMShareContract.View>
        implements UMShareContract.Presenter {

    @Override
    public void shareContent(String mType, String mTypeId) {
        TravelReq<ShareReq> req = new TravelReq<>();
        ShareReq shareReq = new ShareReq();
        // Both strings are set as given, with no null or empty check.
        shareReq.setType(mType);
        shareReq.setTypeId(mTypeId);
        req.setData(shareReq);

        Disposable disposable = TravelApi.getInstance()
                .share(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<ShareResp>>() {
                    @Override
                    public void accept(TravelResp<ShareResp> shareRespTravelResp) {

                    }
                })
                .subscribe(new Consumer<TravelResp<ShareResp>>() {
                    @Override
                    public void accept(TravelResp<ShareResp> response) {
                        // Comparing with the constant first means a null code is treated as a
                        // non-success code and ignored.
                        if ("0000".equals(response.getCode())) {
                            mView.hideLoading3();
                        }
                    }
                }, new Consumer<Throwable>() {
                    // An empty consumer swallows the error; nothing is logged or shown.
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
