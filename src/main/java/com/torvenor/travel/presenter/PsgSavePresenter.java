/*
 * Sends one passenger record to the backend and reports the outcome to the attached view.
 * savePassenger wraps the given PsgInfo in a TravelReq and issues the add-passenger call. When a
 * response arrives it hides the loading indicator, then shows either the saved message or the
 * error message depending on the response code. A transport error takes the same error display,
 * and the subscription is kept in the inherited composite with the presenter's other calls.
 */
package com.torvenor.travel.presenter;

import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BasePresenterImpl;
import com.torvenor.travel.contract.PsgSaveContract;
import com.torvenor.travel.entity.PsgInfo;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.RxSchedulersHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public class PsgSavePresenter extends BasePresenterImpl<PsgSaveContract.View>
        implements PsgSaveContract.Presenter {
    @Override
    public void savePassenger(PsgInfo psgInfo) {
        TravelReq<PsgInfo> req = new TravelReq<>();
        req.setData(psgInfo);
        Disposable disposable = TravelApi.getInstance()
                .addPassenger(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<PsgInfo>>() {
                    @Override
                    public void accept(TravelResp<PsgInfo> passengerInfoTravelResp) {
                        // doOnNext runs for a delivered response before the subscriber below, so
                        // the indicator is already hidden on both the success and the failure
                        // branch; it does not run on an error signal.
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<PsgInfo>>() {
                    @Override
                    public void accept(TravelResp<PsgInfo> response) {
                        // Only the exact code "0000" counts as success; any other code goes to
                        // showSaveError with the server's own message.
                        if (response.getCode().equals("0000")) {
                            mView.showSaved(response.getMsg());
                        } else {
                            mView.showSaveError(response.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The error path hides loading itself because doOnNext is skipped when the
                        // stream terminates with an error.
                        mView.hideLoading();
                        LogUtil.e("tomreed", throwable.getMessage());
                        mView.showSaveError(throwable.getMessage());
                    }
                });
        // Adding the disposable to the inherited composite keeps it with the presenter's other
        // subscriptions, so disposing that composite also cancels this request and its callbacks.
        mCompositeDisposable.add(disposable);
    }
}
