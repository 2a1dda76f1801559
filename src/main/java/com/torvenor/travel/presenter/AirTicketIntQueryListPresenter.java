/*
 * Loads international flight lists through two parallel methods, loadIntFlights and
 * loadIntFlightsV3, which differ only in the request type, the TravelApi search call and the
 * success callback. Each wraps its query in a TravelReq, applies the shared schedulers and hides
 * the loading indicator on every outcome. Only code "0000" delivers the data to the view, while
 * any other code or a thrown error sends a message to showIntListError. Neither method calls
 * showLoading itself, and each adds its subscription to mCompositeDisposable.
 */
package com.torvenor.travel.presenter;

import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BasePresenterImpl;
import com.torvenor.travel.contract.AirTicketINTListContract;
import com.torvenor.travel.entity.AirTicketINT;
import com.torvenor.travel.entity.AirTicketINTV3;
import com.torvenor.travel.entity.FlightListINT;
import com.torvenor.travel.entity.FlightListINTV3;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.module.jpush.Logger;
import com.torvenor.travel.utils.RxSchedulersHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class AirTicketIntQueryListPresenter extends BasePresenterImpl<AirTicketINTListContract.View> implements AirTicketINTListContract.Presenter {
    @Override
    public void loadIntFlights(AirTicketINT airTicketINT) {
        // The query is passed to the server as given, with no fields filled in or checked here.
        TravelReq<AirTicketINT> request = new TravelReq<AirTicketINT>();
        request.setData(airTicketINT);
        Disposable disposable = TravelApi.getInstance().searchAirTicketInt(request)
                .compose(RxSchedulersHelper.<TravelResp<FlightListINT>>applySchedulers())
                .doOnNext(new Consumer<TravelResp<FlightListINT>>() {
                    @Override
                    public void accept(TravelResp<FlightListINT> flightListINTTravelResp) {
                        // This runs before the subscriber, which calls hideLoading again, so the
                        // view receives it twice for each response.
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<FlightListINT>>() {
                    @Override
                    public void accept(TravelResp<FlightListINT> data) {
                        Logger.e("lihua", data.getCode());
                        mView.hideLoading();
                        // Only "0000" shows the list. Any other code forwards the server's own
                        // message, so the wording of the error comes from the server.
                        if(data.getCode().equals("0000")){
                            mView.showIntFlights(data.getData());
                        }else{
                            mView.showIntListError(data.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed call skips doOnNext, so hideLoading here is the only place the
                        // indicator is hidden on that path.
                        Logger.e("lihua", throwable.getMessage());
                        mView.hideLoading();
                        mView.showIntListError(throwable.getMessage());
                    }
                });
        // Kept in the inherited mCompositeDisposable with the presenter's other subscriptions.
        mCompositeDisposable.add(disposable);

    }

    @Override
    public void loadIntFlightsV3(AirTicketINTV3 airTicketINT) {
        // This has the same flow as loadIntFlights, but it uses the V3 request and response types
        // and sends successful data to showIntFlightsV3.
        TravelReq<AirTicketINTV3> request = new TravelReq<AirTicketINTV3>();
        request.setData(airTicketINT);
        Disposable disposable = TravelApi.getInstance().searchAirTicketIntV3(request)
                .compose(RxSchedulersHelper.<TravelResp<FlightListINTV3>>applySchedulers())
                .doOnNext(new Consumer<TravelResp<FlightListINTV3>>() {
                    @Override
                    public void accept(TravelResp<FlightListINTV3> flightListINTV3Travel) {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<FlightListINTV3>>() {
                    @Override
                    public void accept(TravelResp<FlightListINTV3> data) {
                        Logger.e("lihua", data.getCode());
                        mView.hideLoading();
                        // Errors from the V3 search share showIntListError with the older search,
                        // so the view gets both kinds of failure through one callback.
                        if(data.getCode().equals("0000")){
                            mView.showIntFlightsV3(data.getData());
                        }else{
                            mView.showIntListError(data.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.e("lihua", throwable.getMessage());
                        mView.hideLoading();
                        mView.showIntListError(throwable.getMessage());
                    }
                });
        mCompositeDisposable.add(disposable);
    }

}
