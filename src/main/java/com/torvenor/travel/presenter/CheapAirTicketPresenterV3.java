/*
 * Loads cheap air tickets for one city and passes a successful response to a ServiceEvent supplied
 * by the caller rather than to the view, while failures go to the view's showCheapAirTicketError.
 * The request is built from the "cityID" and "cityName" entries of the params map, and the
 * subscription is tracked in the inherited mCompositeDisposable.
 */
package com.torvenor.travel.presenter;

import com.torvenor.sdk.core.ServiceEvent;
import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BasePresenterImpl;
import com.torvenor.travel.contract.CheapCheapAirTicketContractV3;
import com.torvenor.travel.entity.CheapAirTicketV3;
import com.torvenor.travel.entity.CheapAriTicketReqV3;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.RxSchedulersHelper;

import java.util.HashMap;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class CheapAirTicketPresenterV3 extends BasePresenterImpl<CheapCheapAirTicketContractV3.View> implements CheapCheapAirTicketContractV3.Presenter {

    /**
     * No loading indicator is raised in this method, yet hideLoading is called on every outcome.
     */
    @Override
    public void loadCheapAirTickets(HashMap<String, String> params, final ServiceEvent<CheapAirTicketV3> cheapAirTicketListServiceEvent) {
        TravelReq<CheapAriTicketReqV3> req = new TravelReq<>();
        CheapAriTicketReqV3 cheapAriTicketReq = new CheapAriTicketReqV3();
        // HashMap.get returns null for an absent key, so a missing "cityID" or "cityName" is sent
        // as null.
        cheapAriTicketReq.setCityID(params.get("cityID"));
        cheapAriTicketReq.setCityName(params.get("cityName"));
        req.setData(cheapAriTicketReq);
        Disposable disposable = TravelApi.getInstance().getCheapAirTicket(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<CheapAirTicketV3>>() {

                    @Override
                    public void accept(TravelResp<CheapAirTicketV3> resp) {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<CheapAirTicketV3>>() {
                    @Override
                    public void accept(TravelResp<CheapAirTicketV3> resp) {
                        mView.hideLoading();
                        // With the constant on the left, a null code falls into the error branch
                        // instead of throwing.
                        if ("0000".equals(resp.getCode())) {
                            // The whole TravelResp, code and message included, goes to the
                            // callback, not just its data.
                            cheapAirTicketListServiceEvent.onSuccess(resp);
                        } else {
                            mView.showCheapAirTicketError(resp.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The throwable's message is only logged; the view receives an empty
                        // string.
                        LogUtil.e("lisi", throwable.getMessage());
                        mView.hideLoading();
                        mView.showCheapAirTicketError("");
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
