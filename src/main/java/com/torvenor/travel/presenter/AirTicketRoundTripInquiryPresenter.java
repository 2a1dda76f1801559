/*
 * Queries flight prices for adult and child passengers and places round-trip orders, reporting
 * each outcome to the attached view. The three inquiry methods build one TravelReq per inquiry and
 * fire the requests through TravelApi on the io scheduler. They zip the responses into a map keyed
 * by passenger type, so the view hears back only after every request has answered. A response
 * counts as successful only when its code is "0000"; otherwise the server messages of the failed
 * ones are joined with "/" into one error string. Every method raises the loading indicator before
 * subscribing, and each subscription is added to the inherited mCompositeDisposable.
 */
package com.torvenor.travel.presenter;

import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BasePresenterImpl;
import com.torvenor.travel.contract.AirTicketRoundTripInquiryContract;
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
import io.reactivex.functions.Function4;
import io.reactivex.schedulers.Schedulers;

public class AirTicketRoundTripInquiryPresenter extends BasePresenterImpl<AirTicketRoundTripInquiryContract.View> implements AirTicketRoundTripInquiryContract.Presenter {
    /**
     * Prices one round trip for adults and children together; the view receives either both price
     * records or one error string, never a partial pair.
     */
    @Override
    public void inquireRoundTrip(AirTicketInquiry adtInfo, AirTicketInquiry chdInfo) {
        // Each inquiry gets its own TravelReq so the two calls can be sent independently.
        TravelReq<AirTicketInquiry> adtReq = new TravelReq<>();
        adtReq.setData(adtInfo);
        TravelReq<AirTicketInquiry> chdReq = new TravelReq<>();
        chdReq.setData(chdInfo);
        // The indicator is raised before subscribing and cleared either in doOnNext or in the
        // error consumer, because doOnNext never runs when the zip fails.
        mView.showLoading();
        // Adult and child fares are queried in parallel and combined into one map
        Disposable disposable = Observable.zip(
                TravelApi.getInstance().getFlightPrice(adtReq).subscribeOn(Schedulers.io()),
                TravelApi.getInstance().getFlightPrice(chdReq).subscribeOn(Schedulers.io()),
                new BiFunction<TravelResp<FlightDetailPriceResp>, TravelResp<FlightDetailPriceResp>, HashMap<String, TravelResp<FlightDetailPriceResp>>>() {
                    // zip calls this once, after both requests have emitted; if either request
                    // errors, zip errors at once and disposes the other, so this never sees a
                    // missing response. The "adt" and "chd" keys are what the subscriber reads
                    // back.
                    @Override
                    public HashMap<String, TravelResp<FlightDetailPriceResp>> apply(TravelResp<FlightDetailPriceResp> adtResp, TravelResp<FlightDetailPriceResp> chdResp) {
                        HashMap<String, TravelResp<FlightDetailPriceResp>> result = new HashMap();
                        result.put("adt", adtResp);
                        result.put("chd", chdResp);
                        return result;
                    }
                }
        )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<HashMap<String, TravelResp<FlightDetailPriceResp>>>() {

                    // Runs on the main thread because observeOn comes first, so touching the view
                    // is allowed here; it executes before the subscriber below.
                    @Override
                    public void accept(HashMap<String, TravelResp<FlightDetailPriceResp>> stringTravelRespHashMap) {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<HashMap<String, TravelResp<FlightDetailPriceResp>>>() {
                    // Reads both codes, then builds a second map with only the payloads under the
                    // same keys, which is what the view gets on success.
                    @Override
                    public void accept(HashMap<String, TravelResp<FlightDetailPriceResp>> travelRespHashMap) {
                        // A null code would throw here; RxJava hands that exception to the error
                        // consumer below, which hides the indicator again and reports the message.
                        String adtResult = travelRespHashMap.get("adt").getCode();
                        String chdResult = travelRespHashMap.get("chd").getCode();

                        HashMap<String, FlightDetailPriceResp> result = new HashMap();
                        result.put("adt", travelRespHashMap.get("adt").getData());
                        result.put("chd", travelRespHashMap.get("chd").getData());

                        // Success requires both codes to be "0000"; a single failure sends the
                        // whole pair down the error path.
                        if (adtResult.equals("0000") && chdResult.equals("0000")) {
                            mView.showRoundTripPrices(result);
                        } else {
                            // Messages are joined in adult-then-child order, with "/" only before
                            // the child part: adult fails with "A" and child with "B" gives "A/B",
                            // only the child failing gives "/B", only the adult failing gives "A".
                            String errorStr = "";
                            if (!adtResult.equals("0000")) {
                                errorStr += travelRespHashMap.get("adt").getMessage();
                            }
                            if (!chdResult.equals("0000")) {
                                errorStr += "/" + travelRespHashMap.get("chd").getMessage();
                            }
                            mView.showRoundTripError(errorStr);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A thrown error, from either request or from the consumer above, skips
                    // doOnNext, so this path hides the indicator itself before forwarding the
                    // throwable's message.
                    @Override
                    public void accept(Throwable throwable) {
                        mView.hideLoading();
                        LogUtil.log("zhangsan", throwable.getMessage());
                        mView.showRoundTripError(throwable.getMessage());
                    }
                });
        // Registering with the inherited composite lets this request be disposed together with the
        // presenter's other subscriptions.
        mCompositeDisposable.add(disposable);
    }

    /**
     * Same flow as inquireRoundTrip, but index is captured by the anonymous consumers and handed
     * back through showRoundTripPricesAt or showRoundTripErrorAt, so the view can tell which of
     * several inquiries a result belongs to.
     */
    @Override
    public void inquireRoundTripWithIndex(final AirTicketInquiry adtInfo, AirTicketInquiry chdInfo, final int index) {
        TravelReq<AirTicketInquiry> adtReq = new TravelReq<>();
        adtReq.setData(adtInfo);
        TravelReq<AirTicketInquiry> chdReq = new TravelReq<>();
        chdReq.setData(chdInfo);
        mView.showLoading();
        Disposable disposable = Observable.zip(
                TravelApi.getInstance().getFlightPrice(adtReq).subscribeOn(Schedulers.io()),
                TravelApi.getInstance().getFlightPrice(chdReq).subscribeOn(Schedulers.io()),
                new BiFunction<TravelResp<FlightDetailPriceResp>, TravelResp<FlightDetailPriceResp>, HashMap<String, TravelResp<FlightDetailPriceResp>>>() {
                    // Uses the same "adt" and "chd" keys so the consumer below reads the map
                    // exactly as in inquireRoundTrip.
                    @Override
                    public HashMap<String, TravelResp<FlightDetailPriceResp>> apply(TravelResp<FlightDetailPriceResp> adtResp, TravelResp<FlightDetailPriceResp> chdResp) {
                        HashMap<String, TravelResp<FlightDetailPriceResp>> result = new HashMap();
                        result.put("adt", adtResp);
                        result.put("chd", chdResp);
                        return result;
                    }
                }
        )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<HashMap<String, TravelResp<FlightDetailPriceResp>>>() {

                    @Override
                    public void accept(HashMap<String, TravelResp<FlightDetailPriceResp>> stringTravelRespHashMap) {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<HashMap<String, TravelResp<FlightDetailPriceResp>>>() {
                    @Override
                    public void accept(HashMap<String, TravelResp<FlightDetailPriceResp>> travelRespHashMap) {
                        String adtResult = travelRespHashMap.get("adt").getCode();
                        String chdResult = travelRespHashMap.get("chd").getCode();

                        HashMap<String, FlightDetailPriceResp> result = new HashMap();
                        result.put("adt", travelRespHashMap.get("adt").getData());
                        result.put("chd", travelRespHashMap.get("chd").getData());

                        if (adtResult.equals("0000") && chdResult.equals("0000")) {
                            // index is declared final so the anonymous consumer can capture it; it
                            // is passed back unchanged.
                            mView.showRoundTripPricesAt(result, index);
                        } else {
                            String errorStr = "";
                            if (!adtResult.equals("0000")) {
                                errorStr += travelRespHashMap.get("adt").getMessage();
                            }
                            if (!chdResult.equals("0000")) {
                                errorStr += "/" + travelRespHashMap.get("chd").getMessage();
                            }
                            // The error string is built as in inquireRoundTrip, for example "/B"
                            // when only the child request fails, and is tied to the same index.
                            mView.showRoundTripErrorAt(errorStr, index);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.hideLoading();
                        LogUtil.log("zhangsan", throwable.getMessage());
                        // Thrown errors carry the index too, so the view can attribute the failure
                        // to the right slot.
                        mView.showRoundTripErrorAt(throwable.getMessage(), index);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Fires four inquiries at once, zips them, and reports through the same showRoundTripPrices
     * and showRoundTripError as inquireRoundTrip, using the keys adtDep, chdDep, adtDes and
     * chdDes.
     */
    @Override
    public void inquireMultiCity(AirTicketInquiry adtDepInfo, AirTicketInquiry chdDepInfo, AirTicketInquiry adtDesInfo, AirTicketInquiry chdDesInfo) {
        // One request per argument, built in the same order the zip below lists its sources.
        TravelReq<AirTicketInquiry> adtDepReq = new TravelReq<>();
        adtDepReq.setData(adtDepInfo);
        TravelReq<AirTicketInquiry> chdDepReq = new TravelReq<>();
        chdDepReq.setData(chdDepInfo);
        TravelReq<AirTicketInquiry> adtDesReq = new TravelReq<>();
        adtDesReq.setData(adtDesInfo);
        TravelReq<AirTicketInquiry> chdDesReq = new TravelReq<>();
        chdDesReq.setData(chdDesInfo);
        mView.showLoading();
        Disposable disposable = Observable.zip(
                TravelApi.getInstance().getFlightPrice(adtDepReq).subscribeOn(Schedulers.io()),
                TravelApi.getInstance().getFlightPrice(chdDepReq).subscribeOn(Schedulers.io()),
                TravelApi.getInstance().getFlightPrice(adtDesReq).subscribeOn(Schedulers.io()),
                TravelApi.getInstance().getFlightPrice(chdDesReq).subscribeOn(Schedulers.io()),

                new Function4<TravelResp<FlightDetailPriceResp>, TravelResp<FlightDetailPriceResp>, TravelResp<FlightDetailPriceResp>, TravelResp<FlightDetailPriceResp>, HashMap<String, TravelResp<FlightDetailPriceResp>>>() {
                    // Function4 receives the responses in source order, so each key must stay
                    // paired with its parameter position; reordering the sources without the keys
                    // would mislabel fares.
                    @Override
                    public HashMap<String, TravelResp<FlightDetailPriceResp>> apply(TravelResp<FlightDetailPriceResp> adtDepResp, TravelResp<FlightDetailPriceResp> chdDepResp, TravelResp<FlightDetailPriceResp> adtDesResp, TravelResp<FlightDetailPriceResp> chdDesResp) {
                        HashMap<String, TravelResp<FlightDetailPriceResp>> result = new HashMap();
                        result.put("adtDep", adtDepResp);
                        result.put("chdDep", chdDepResp);
                        result.put("adtDes", adtDesResp);
                        result.put("chdDes", chdDesResp);
                        return result;
                    }
                }
        )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<HashMap<String, TravelResp<FlightDetailPriceResp>>>() {

                    @Override
                    public void accept(HashMap<String, TravelResp<FlightDetailPriceResp>> stringTravelRespHashMap) {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<HashMap<String, TravelResp<FlightDetailPriceResp>>>() {
                    @Override
                    public void accept(HashMap<String, TravelResp<FlightDetailPriceResp>> travelRespHashMap) {
                        String adtDepResult = travelRespHashMap.get("adtDep").getCode();
                        String chdDepResult = travelRespHashMap.get("chdDep").getCode();
                        String adtDesResult = travelRespHashMap.get("adtDes").getCode();
                        String chdDesResult = travelRespHashMap.get("chdDes").getCode();

                        HashMap<String, FlightDetailPriceResp> result = new HashMap();
                        result.put("adtDep", travelRespHashMap.get("adtDep").getData());
                        result.put("chdDep", travelRespHashMap.get("chdDep").getData());
                        result.put("adtDes", travelRespHashMap.get("adtDes").getData());
                        result.put("chdDes", travelRespHashMap.get("chdDes").getData());

                        // All four codes must be "0000"; one failure turns the whole inquiry into
                        // an error.
                        if (adtDepResult.equals("0000") && chdDepResult.equals("0000") && adtDesResult.equals("0000") && chdDesResult.equals("0000")) {
                            mView.showRoundTripPrices(result);
                        } else {
                            // Every failing message after the adtDep slot gets a leading "/": only
                            // adtDes failing with "X" gives "/X", while adtDep failing with "A"
                            // and chdDes with "D" gives "A/D".
                            String errorStr = "";
                            if (!adtDepResult.equals("0000")) {
                                errorStr += travelRespHashMap.get("adtDep").getMessage();
                            }
                            if (!chdDepResult.equals("0000")) {
                                errorStr += "/" + travelRespHashMap.get("chdDep").getMessage();
                            }
                            if (!adtDesResult.equals("0000")) {
                                errorStr += "/" + travelRespHashMap.get("adtDes").getMessage();
                            }
                            if (!chdDesResult.equals("0000")) {
                                errorStr += "/" + travelRespHashMap.get("chdDes").getMessage();
                            }
                            mView.showRoundTripError(errorStr);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // As in the other inquiries, this path hides the indicator itself because
                        // doOnNext is skipped on error.
                        mView.hideLoading();
                        LogUtil.log("zhangsan", throwable.getMessage());
                        mView.showRoundTripError(throwable.getMessage());
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Submits one order; success hands the order response to showRoundTripOrderResult, while both
     * a non-"0000" code and a thrown error go to showRoundTripInquiryError rather than the
     * showRoundTripError used by the inquiries.
     */
    @Override
    public void placeRoundTripOrder(AirTicketOrder order) {
        TravelReq<AirTicketOrder> req = new TravelReq<>();
        req.setData(order);
        mView.showLoading();
        // Scheduling here comes from RxSchedulersHelper.applySchedulers instead of the explicit
        // subscribeOn and observeOn used by the zipped inquiries.
        Disposable disposable = TravelApi.getInstance().createAirTicketOrder(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<AirTicketOrderResp>>() {

                    @Override
                    public void accept(TravelResp<AirTicketOrderResp> resp) {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<AirTicketOrderResp>>() {
                    @Override
                    public void accept(TravelResp<AirTicketOrderResp> orderResp) {
                        if (orderResp.getCode().equals("0000")) {

                            // Logging calls toString on the payload, so a "0000" response with
                            // null data throws here and ends in the error consumer instead of
                            // reaching showRoundTripOrderResult.
                            Logger.e("zhangsan", orderResp.getData().toString());

                            mView.showRoundTripOrderResult(orderResp.getData());
                        } else {
                            mView.showRoundTripInquiryError(orderResp.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A thrown error hides the indicator and passes its message to the view.
                    @Override
                    public void accept(Throwable throwable) {
                        mView.hideLoading();
                        LogUtil.log("zhangsan", throwable.getMessage());
                        mView.showRoundTripInquiryError(throwable.getMessage());
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
