/*
 * Backs the flight price inquiry and ticket ordering screens, driving the view through
 * showLoading, hideLoading and result or error callbacks. inquireFlights sends two price requests
 * at once and zips their two responses into one map keyed "adt" and "chd", so the view is updated
 * only after both have answered. placeOrder sends a single order request. In each method only a
 * code equal to "0000" takes the success path, and the subscription is added to the inherited
 * mCompositeDisposable.
 */
package com.torvenor.travel.presenter;

import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BasePresenterImpl;
import com.torvenor.travel.contract.AirTicketInquiryContract;
import com.torvenor.travel.entity.AirTicketInquiry;
import com.torvenor.travel.entity.AirTicketOrder;
import com.torvenor.travel.entity.AirTicketOrderResp;
import com.torvenor.travel.entity.FlightDetailPriceResp;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.module.jpush.Logger;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.RxSchedulersHelper;

import java.util.HashMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AirTicketInquiryPresenter extends BasePresenterImpl<AirTicketInquiryContract.View> implements AirTicketInquiryContract.Presenter {
    @Override
    public void inquireFlights(AirTicketInquiry airTicketInquiry, AirTicketInquiry airTicketInquiry2) {
        // The first argument's response is stored under "adt" and the second's under "chd". Each
        // argument gets its own TravelReq, because the two calls run in parallel.
        TravelReq<AirTicketInquiry> adultRequest = new TravelReq<AirTicketInquiry>();
        adultRequest.setData(airTicketInquiry);
        TravelReq<AirTicketInquiry> childRequest = new TravelReq<AirTicketInquiry>();
        childRequest.setData(airTicketInquiry2);
        // The loading indicator shown here is hidden either in doOnNext, once the zipped result
        // arrives, or in the error consumer. Those are the two ways the chain can end.
        mView.showLoading();
        //同时发送两个请求
        Disposable disposable = Observable.zip(TravelApi.getInstance().getFlightPrice(adultRequest).subscribeOn(Schedulers.io()),
                TravelApi.getInstance().getFlightPrice(childRequest).subscribeOn(Schedulers.io()), new BiFunction<TravelResp<FlightDetailPriceResp>, TravelResp<FlightDetailPriceResp>, HashMap<String,TravelResp<FlightDetailPriceResp>>>() {
                    // zip calls this once, pairing the first emission of each call. If either call
                    // fails, this is never reached and the error consumer runs instead, so the
                    // view never gets a result from only one of the two calls.
                    @Override
                    public HashMap<String, TravelResp<FlightDetailPriceResp>> apply(TravelResp<FlightDetailPriceResp> resp1,TravelResp<FlightDetailPriceResp> resp2) {
                        HashMap<String, TravelResp<FlightDetailPriceResp>> hashMap = new HashMap<>();
                        hashMap.put("adt",resp1);
                        hashMap.put("chd",resp2);
                        return hashMap;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<HashMap<String, TravelResp<FlightDetailPriceResp>>>() {
                    @Override
                    public void accept(HashMap<String, TravelResp<FlightDetailPriceResp>> hashMap) {
                        // observeOn sits above this step, so hideLoading runs on the Android main
                        // thread, before the subscriber below handles the map.
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<HashMap<String, TravelResp<FlightDetailPriceResp>>>() {
                    @Override
                    public void accept(HashMap<String, TravelResp<FlightDetailPriceResp>> hashMap) {
                        // Both keys are always present, because apply put them. Both codes are
                        // read before deciding whether the combined result is shown.
                        String code1= hashMap.get("adt").getCode();
                        String code2= hashMap.get("chd").getCode();

                        // The map for the view keeps the same two keys but holds only the data
                        // parts. It is built before the codes are checked, yet it is used only
                        // when both succeed.
                        HashMap<String,FlightDetailPriceResp> list = new HashMap<String, FlightDetailPriceResp>();
                        list.put("adt",hashMap.get("adt").getData());
                        list.put("chd",hashMap.get("chd").getData());
                        // The prices are shown only when both codes are "0000". A failure of
                        // either call turns the whole inquiry into an error.
                        if(code1.equals("0000") && code2.equals("0000")){
                            mView.showFlightPrices(list);
                        }else{
                            // The message names only the side or sides that failed. If only the
                            // adult code fails with message "A", the view gets "A". If only the
                            // child code fails with "B", it gets "/B". If both fail, it gets
                            // "A/B".
                            String adtMessage="";
                            if(!code1.equals("0000")) adtMessage=""+ hashMap.get("adt").getMessage();
                            String message = adtMessage;
                            if(!code2.equals("0000")) message+="/"+ hashMap.get("chd").getMessage();
                            mView.showInquiryError(message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed call never reaches doOnNext, so the loading indicator has to be
                        // hidden here as well.
                        mView.hideLoading();
                        LogUtil.print("lihua",throwable.getMessage());
                        mView.showInquiryError(throwable.getMessage());
                    }
                });
        // Adding the subscription to mCompositeDisposable lets the base presenter dispose of it
        // together with the presenter's other requests.
        mCompositeDisposable.add(disposable);
    }

    //客票预定
    @Override
    public void placeOrder(AirTicketOrder orderQuery) {
        // The order is sent in a single TravelReq, and switching threads is left to
        // RxSchedulersHelper.applySchedulers.
        TravelReq<AirTicketOrder> request = new TravelReq<AirTicketOrder>();
        request.setData(orderQuery);
        mView.showLoading();
        //发送一个网络请求
        Disposable disposable = TravelApi.getInstance().createAirTicketOrder(request).compose(RxSchedulersHelper.<TravelResp<AirTicketOrderResp>>applySchedulers())
                .doOnNext(new Consumer<TravelResp<AirTicketOrderResp>>() {
                    @Override
                    public void accept(TravelResp<AirTicketOrderResp> airTicketOrderRespTravelResp) {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<AirTicketOrderResp>>() {
                    @Override
                    public void accept(TravelResp<AirTicketOrderResp> data) {
                        // On "0000" the order data is logged and then passed to showOrderResult.
                        // Any other code sends the server's message to showInquiryMessage, not to
                        // showInquiryError as inquireFlights does.
                        if (data.getCode().equals("0000")) {
                            Logger.e("lihua", data.getData().toString());
                            mView.showOrderResult(data.getData());
                        }else{
                            mView.showInquiryMessage(data.getMessage());
                    }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The error path skips doOnNext, so the indicator is hidden here before
                        // the throwable's message is shown.
                        mView.hideLoading();
                        LogUtil.e("lihua", throwable.getMessage());
                        mView.showInquiryMessage(throwable.getMessage());
                    }
                });

        mCompositeDisposable.add(disposable);
    }

}
