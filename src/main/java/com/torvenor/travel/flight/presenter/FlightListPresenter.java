/*
 * Loads flight lists and the flight filter menu from the remote TravelApi, and reports each result
 * to a caller-supplied ServiceEvent. Each request method wraps its body in a TravelReq, calls one
 * endpoint and applies RxSchedulersHelper.applySchedulers(). It then subscribes and adds the
 * Disposable to mCompositeDisposable from BasePresenterImpl. A response counts as success only
 * when its code equals "0000"; any other code becomes a RequestException with a fixed message.
 * Both flight-list methods show the view's loading indicator first and hide it on either a
 * response or an error. The filter-menu method never touches the indicator.
 */
package com.torvenor.travel.flight.presenter;

import com.torvenor.sdk.core.ServiceEvent;
import com.torvenor.sdk.service.flight.model.filter.FilterConditionParameter;
import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BasePresenterImpl;
import com.torvenor.travel.contract.AirTicketListContract;
import com.torvenor.travel.entity.FilterMenuEntity;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.flight.entity.FlightListEntity;
import com.torvenor.travel.flight.entity.FlightListFliterRequest;
import com.torvenor.travel.flight.entity.FlightListRequest;
import com.torvenor.travel.module.jpush.Logger;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.RxSchedulersHelper;

import java.util.HashMap;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import land.base.RequestException;

import unnamed.AppLogger;

public class FlightListPresenter extends BasePresenterImpl<AirTicketListContract.View> implements AirTicketListContract.Presenter {

    public FlightListPresenter() {
    }

    /**
     * The contract's map-based entry point is implemented as a no-op, so callers wanting results
     * must use the overload that takes a FlightListRequest and a ServiceEvent.
     */
    @Override
    public void loadFlightList(HashMap<String, String> map) {
    }

    /**
     * Results come back only through the event callbacks: onSuccess with the whole TravelResp, or
     * onError with a RequestException whose message is chosen here rather than taken from the
     * response or the exception.
     */
    public void loadFlightList(FlightListRequest request, final ServiceEvent<FlightListEntity> event){
        // Every path below ends in hideLoading, either in doOnNext for any emitted response or in
        // the error consumer, so the indicator does not stay up.
        mView.showLoading();

        final TravelReq<FlightListRequest> req = new TravelReq<>();
        req.setData(request);
        Disposable disposable = TravelApi.getInstance().getFlightList(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<FlightListEntity>>() {
                    @Override
                    public void accept(TravelResp<FlightListEntity> flightListEntity) {
                        // doOnNext runs before the subscriber, so loading is hidden for both
                        // "0000" and non-"0000" responses before the code is checked.
                        mView.hideLoading();
                    }
                }).subscribe(new Consumer<TravelResp<FlightListEntity>>() {
                    @Override
                    public void accept(TravelResp<FlightListEntity> flightListEntity) {
                        // A response whose code is anything other than "0000" is still delivered
                        // by the stream, but the caller sees it as onError with a fixed "no flight
                        // list data found for now" message.
                        if (flightListEntity.getCode().equals("0000")) {
                            event.onSuccess(flightListEntity);
                        } else {
                            RequestException requestException = new RequestException("暂时没有搜索到航班列表数据!");
                            event.onError(requestException);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error path never reaches doOnNext, so loading must be hidden here
                        // too; the original throwable is only logged and is replaced by a generic
                        // "request failed, please retry later" exception.
                        AppLogger.logError(throwable, "error");
                        mView.hideLoading();
                        RequestException requestException = new RequestException("请求发生异常，请稍后重试!");
                        event.onError(requestException);
                    }
                });
        // Registering the subscription with the presenter's composite lets it be disposed together
        // with the presenter's other requests.
        mCompositeDisposable.add(disposable);
    }

    /**
     * No loading indicator is shown for this request, and the doOnNext step does nothing, so only
     * the subscriber reacts to the response.
     */
    public void loadFilterMenu(FilterConditionParameter parameter, final ServiceEvent<FilterMenuEntity> event) {
        TravelReq<FilterConditionParameter> req = new TravelReq<FilterConditionParameter>();
        req.setData(parameter);
        Disposable disposable = TravelApi.getInstance().getFilterMenu(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<FilterMenuEntity>>() {
                    @Override
                    public void accept(final TravelResp<FilterMenuEntity> data) {

                    }
                }).subscribe(new Consumer<TravelResp<FilterMenuEntity>>() {
                    @Override
                    public void accept(TravelResp<FilterMenuEntity> data) {
                        // The same "0000" rule applies here, and a failed code reuses the
                        // flight-list message even though this call fetches the filter menu.
                        if (data.getCode().equals("0000")) {
                            event.onSuccess(data);
                        } else {
                            RequestException requestException = new RequestException("暂时没有搜索到航班列表数据!");
                            event.onError(requestException);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.e("liming",throwable.getMessage());
                        // Unlike the two flight-list methods, this error path passes the raw
                        // throwable to the caller instead of wrapping it in a RequestException.
                        event.onError(throwable);
                        Logger.e("liming","------"+throwable.getMessage());
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Follows the same loading, "0000" and error handling as loadFlightList, but sends a
     * FlightListFliterRequest to the getFlightListDefault endpoint.
     */
    public void loadFilteredFlightList(FlightListFliterRequest request, final ServiceEvent<FlightListEntity> event){
        mView.showLoading();
        final TravelReq<FlightListFliterRequest> req = new TravelReq<FlightListFliterRequest>();
        req.setData(request);
        Disposable disposable = TravelApi.getInstance().getFlightListDefault(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<FlightListEntity>>() {
                    @Override
                    public void accept(TravelResp<FlightListEntity> flightListEntityTravelResp) {
                        mView.hideLoading();
                    }
                }).subscribe(new Consumer<TravelResp<FlightListEntity>>() {
                    @Override
                    public void accept(TravelResp<FlightListEntity> flightListEntityTravelResp) {
                        if (flightListEntityTravelResp.getCode().equals("0000")){
                            event.onSuccess(flightListEntityTravelResp);
                        }else {
                            event.onError(new RequestException("暂时没有搜索到航班列表数据!"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.e("liming",throwable.getMessage());
                        mView.hideLoading();
                        event.onError(new RequestException("请求发生异常，请稍后重试!"));
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
