/*
 * Loads cheap hotels for one city from the "cityID" and "cityName" entries of the params map. A
 * "0000" response goes to the caller's ServiceEvent, while every failure is reported through the
 * view's showCheapHotelError. The subscription joins the inherited mCompositeDisposable.
 */
package com.torvenor.travel.presenter;

import com.torvenor.sdk.core.ServiceEvent;
import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BasePresenterImpl;
import com.torvenor.travel.contract.CheapHotelContract;
import com.torvenor.travel.entity.CheapHotelModel;
import com.torvenor.travel.entity.CheapHotelReq;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.RxSchedulersHelper;

import java.util.HashMap;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class CheapHotelPresenter extends BasePresenterImpl<CheapHotelContract.View> implements CheapHotelContract.Presenter {

    /**
     * The loading indicator is never shown here, but hideLoading runs on success, on server error
     * and on a thrown error alike.
     */
    @Override
    public void loadCheapHotels(HashMap<String, String> params, final ServiceEvent<CheapHotelModel> cheapHotelListServiceEvent) {
        TravelReq<CheapHotelReq> req = new TravelReq<>();
        CheapHotelReq cheapHotelReq = new CheapHotelReq();
        // Keys missing from params yield null fields in the request, since HashMap.get returns
        // null.
        cheapHotelReq.setCityID(params.get("cityID"));
        cheapHotelReq.setCityName(params.get("cityName"));
        req.setData(cheapHotelReq);
        Disposable disposable = TravelApi.getInstance().getCheapHotel(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<CheapHotelModel>>() {

                    @Override
                    public void accept(TravelResp<CheapHotelModel> resp) {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<CheapHotelModel>>() {
                    @Override
                    public void accept(TravelResp<CheapHotelModel> resp) {
                        mView.hideLoading();
                        // The null-safe comparison routes a response without a code to
                        // showCheapHotelError instead of throwing.
                        if ("0000".equals(resp.getCode())) {
                            // The callback receives the full response object, not just the hotel
                            // model.
                            cheapHotelListServiceEvent.onSuccess(resp);
                        } else {
                            mView.showCheapHotelError(resp.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Only the log receives the throwable's message; the view is given an
                        // empty string.
                        LogUtil.e("lisi", throwable.getMessage());
                        mView.hideLoading();
                        mView.showCheapHotelError("");
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
