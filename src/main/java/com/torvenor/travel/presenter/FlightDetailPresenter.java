/*
 * Builds a flight detail query from three map entries plus a fixed query type and posts it through
 * TravelApi.getFlightDetail. The loading indicator is hidden on each response before the result is
 * handled. A "0000" response is logged and its data passed to showFlightDetail. Any other code, or
 * a thrown error, goes to showFlightDetailError.
 */
package com.torvenor.travel.presenter;

import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BasePresenterImpl;
import com.torvenor.travel.contract.FlightDetailContract;
import com.torvenor.travel.entity.FlightDetail;
import com.torvenor.travel.entity.FlightDetailResp;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.module.jpush.Logger;
import com.torvenor.travel.utils.RxSchedulersHelper;

import java.util.HashMap;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public class FlightDetailPresenter extends BasePresenterImpl<FlightDetailContract.View>
        implements FlightDetailContract.Presenter {

    /**
     * 加载航班详情
     */
    @Override
    public void loadFlightDetail(HashMap<String, String> parameter) {
        // 封装并post请求
        TravelReq<FlightDetail> flightDetailReq = new TravelReq<>();
        // Only the keys flightNum, serialNo and flightId are read. A missing key yields null for
        // that field, and any other entries in the map are ignored.
        FlightDetail flightDetail = new FlightDetail();
        flightDetail.setFlightNum(parameter.get("flightNum"));
        flightDetail.setSerialNo(parameter.get("serialNo"));
        flightDetail.setFlightId(parameter.get("flightId"));
        // The query type is always the fixed string "0", whatever the map holds.
        flightDetail.setQueryType("0");
        flightDetailReq.setData(flightDetail);

        // doOnNext hides the indicator before the subscriber's onNext inspects the code.
        Disposable observer = TravelApi.getInstance().getFlightDetail(flightDetailReq)
                .compose(RxSchedulersHelper.ioMain())
                .doOnNext(new Consumer<TravelResp<FlightDetailResp>>() {
                    @Override
                    public void accept(TravelResp<FlightDetailResp> resp) {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<FlightDetailResp>>() {
                    @Override
                    public void accept(TravelResp<FlightDetailResp> resp) {
                        // On success the payload is logged under the TravelDev tag through its
                        // toString before it is handed to the view.
                        if (resp.getCode().equals("0000")) {
                            // 成功
                            Logger.log("TravelDev",resp.getData().toString());
                            mView.showFlightDetail(resp.getData());
                        } else {
                            // 失败
                            mView.showFlightDetailError(resp.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // Errors bypass doOnNext, so the indicator is hidden here before the error
                        // message is shown.
                        mView.hideLoading();
                        mView.showFlightDetailError(e.getMessage());
                    }
                });

        // The subscription joins the inherited mCompositeDisposable rather than being dropped.
        mCompositeDisposable.add(observer);
    }
}
