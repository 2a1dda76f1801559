/*
 * Sends an edited passenger record to the server and reports the outcome to the attached view.
 * updatePassenger wraps the record in a request and applies the shared scheduler transformer. It
 * hides the loading indicator as soon as any reply arrives, then picks success or error by result
 * code. A transport failure goes to the error consumer, which also hides the indicator. The
 * subscription joins the base class's composite disposable, so it is disposed together with the
 * presenter's other requests.
 */
package com.torvenor.travel.presenter;

import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BasePresenterImpl;
import com.torvenor.travel.contract.UpdatePsgInfoContract;
import com.torvenor.travel.entity.PsgInfo;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.RxSchedulersHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public class UpdatePsgInfoPresenter extends BasePresenterImpl<UpdatePsgInfoContract.View> implements UpdatePsgInfoContract.Presenter{
    @Override
    public void updatePassenger(PsgInfo passenger) {
        TravelReq<PsgInfo> travelReq = new TravelReq<PsgInfo>();
        travelReq.setPayLoad(passenger);
        // The doOnNext step runs before the subscriber's consumer for the same reply, so the
        // indicator is already gone when the success or error text is shown.
        Disposable disposable = TravelApi.getInstance().updatePassenger(travelReq)
                .compose(RxSchedulersHelper.scheduleIoTransformer())
                .doOnNext(new Consumer<TravelResp<PsgInfo>>() {
                    @Override
                    public void accept(TravelResp<PsgInfo> psgInfoTravelResp) {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<PsgInfo>>() {
                    @Override
                    public void accept(TravelResp<PsgInfo> psgInfoTravelResp) {
                        // Only code "0000" counts as saved; the server's message goes to the view as
                        // is.
                        if ("0000".equals(psgInfoTravelResp.getResultCode())) {
                            mView.showUpdateSuccess(psgInfoTravelResp.getResultMsg());
                        } else {
                            mView.showError(psgInfoTravelResp.getResultMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // doOnNext never fires on an error, so the indicator has to be hidden here
                        // as well.
                        mView.hideLoading();
                        LogUtil.debug("jdoe", throwable.getMessage());
                        mView.showError(throwable.getMessage());
                    }

                });
        mCompositeDisposable.add(disposable);
    }
}
