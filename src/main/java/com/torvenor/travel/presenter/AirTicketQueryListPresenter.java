/*
 * Searches domestic flights for a single segment, turning a map of string query parameters into an
 * AirTicketInternal request and sending it to TravelApi.searchAirTicket. The route, departure date
 * and cabin class come from the map, and the remaining fields are fixed. The result goes to
 * showFlightList only when the code is "0000"; other codes show a fixed message, and thrown errors
 * show the throwable's message. The subscription is added to mCompositeDisposable.
 */
package com.torvenor.travel.presenter;

import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BasePresenterImpl;
import com.torvenor.travel.contract.AirTicketListContract;
import com.torvenor.travel.entity.AirTicketInternal;
import com.torvenor.travel.entity.FlightList;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.module.jpush.Logger;
import com.torvenor.travel.utils.RxSchedulersHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class AirTicketQueryListPresenter extends BasePresenterImpl<AirTicketListContract.View> implements AirTicketListContract.Presenter {
    @Override
    public void loadFlightList(HashMap<String, String> queryParams) {
        String flightType = queryParams.get("type");
        // The date is passed to the segment unchanged, with no parsing or format check.
        String departureDate = queryParams.get("departureDate");

        AirTicketInternal airTicketInternal = new AirTicketInternal();
        // These values are fixed on every call; the route, the date and the cabin class (all when
        // none is given) come from queryParams.
        airTicketInternal.setTripType("0");
        // A missing "cabinClass" key becomes an empty string rather than null.
        airTicketInternal.setCabinClass(queryParams.get("cabinClass") == null ? "" : queryParams.get("cabinClass"));
        airTicketInternal.setAirLine(null);
        airTicketInternal.setQueryType("0");

        AirTicketInternal.SegmentBean segmentBean = new AirTicketInternal.SegmentBean();
        // The route codes are copied straight from the map, so a missing key leaves that segment
        // field null.
        segmentBean.setDestinationCode(queryParams.get("destinationCode"));
        segmentBean.setDepartureCode(queryParams.get("departureCode"));
        segmentBean.setDepartureDate(departureDate);
        // The time window is always "00:00" to "23:00", whatever the query holds.
        segmentBean.setEarliesTime("00:00");
        segmentBean.setLatestTime("23:00");
        // The segment list always holds exactly one entry, which makes this a one-way search.
        List<AirTicketInternal.SegmentBean> segment = new ArrayList<AirTicketInternal.SegmentBean>();
        segment.add(segmentBean);
        airTicketInternal.setSegment(segment);

        TravelReq<AirTicketInternal> request = new TravelReq<AirTicketInternal>();
        request.setData(airTicketInternal);

        Disposable disposable = TravelApi.getInstance().searchAirTicket(request)
                .compose(RxSchedulersHelper.<TravelResp<FlightList>>applySchedulers())
                .doOnNext(new Consumer<TravelResp<FlightList>>() {
                    @Override
                    public void accept(TravelResp<FlightList> flightListTravelResp) {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<FlightList>>() {
                    @Override
                    public void accept(TravelResp<FlightList> data) {
                        mView.hideLoading();
                        // Any code other than "0000" shows a fixed text instead of the server's
                        // message, so the view never sees why the server refused.
                        if(data.getCode().equals("0000")){
                            mView.showFlightList(data.getData());
                        }else{
                            mView.showFlightListError("所选航段暂无数据，请稍后再试！");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A thrown error shows its own message, unlike a failure code, and it is
                        // logged after the view has been updated.
                        mView.hideLoading();
                        mView.showFlightListError(throwable.getMessage());
                        Logger.e("lihua", "------"+ throwable.getMessage());
                    }
                });
        mCompositeDisposable.add(disposable);
    }

}
