/*
 * Drives the ticket endorsement screen in two steps: it first loads details of the target flight,
 * then submits an Endorse request. Both calls show loading and hide it on the first response or on
 * an error. A "0000" code counts as success and its data goes to the view, while other codes and
 * exceptions become message text.
 */
package com.torvenor.travel.presenter;

import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BasePresenterImpl;
import com.torvenor.travel.contract.AirTicketEndorseContract;
import com.torvenor.travel.entity.Endorse;
import com.torvenor.travel.entity.EndorseResp;
import com.torvenor.travel.entity.FlightDetail;
import com.torvenor.travel.entity.FlightDetailResp;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.module.jpush.Logger;
import com.torvenor.travel.utils.RxSchedulersHelper;

import java.util.HashMap;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public class AirTicketEndorsePresenter extends BasePresenterImpl<AirTicketEndorseContract.View>
	implements AirTicketEndorseContract.Presenter{
	@Override
	public void loadEndorseFlight(HashMap<String, String> map) {
		TravelReq<FlightDetail> req = new TravelReq<>();
		FlightDetail detail = new FlightDetail();
		detail.setFlightNum(map.get("flightNum"));
		detail.setSerialNo(map.get("serialNo"));
		detail.setFlightId(map.get("flightId"));
		detail.setQueryType("0");
		req.setData(detail);
		mView.showLoading();
		// doOnNext clears the spinner before the success check. It does not run on error, so the
		// error consumer hides the spinner as well.
		Disposable disposable = TravelApi.getInstance().getFlightDetail(req)
				.compose(RxSchedulersHelper.applySchedulers())
				.doOnNext(new Consumer<TravelResp<FlightDetailResp>>() {
					@Override
					public void accept(TravelResp<FlightDetailResp> resp) {
						mView.hideLoading();
					}
				})
				.subscribe(new Consumer<TravelResp<FlightDetailResp>>() {
					@Override
					public void accept(TravelResp<FlightDetailResp> resp) {
						// getCode() is called directly, so a null code throws inside this
						// consumer. RxJava's lambda subscriber then passes that exception to the
						// error consumer below.
						if (resp.getCode().equals("0000")){
							// The flight details are logged before they are passed to
							// showEndorseFlight.
							Logger.log("jdoe", resp.getData().toString());
							mView.showEndorseFlight(resp.getData());
						}else{
							mView.showEndorseMessage(resp.getMessage());
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) {
						mView.hideLoading();
						mView.showEndorseMessage(throwable.getMessage());
					}
				});
		mCompositeDisposable.add(disposable);
	}

	@Override
	public void endorseTicket(Endorse endorse) {
		TravelReq<Endorse> req = new TravelReq<>();
		req.setData(endorse);
		mView.showLoading();
		Disposable disposable = TravelApi.getInstance().endorseTicket(req)
				.compose(RxSchedulersHelper.applySchedulers())
				.doOnNext(new Consumer<TravelResp<EndorseResp>>() {
					@Override
					public void accept(TravelResp<EndorseResp> resp) {
						mView.hideLoading();
					}
				})
				.subscribe(new Consumer<TravelResp<EndorseResp>>() {
					@Override
					public void accept(TravelResp<EndorseResp> resp) {
						if (resp.getCode().equals("0000")){
							mView.showEndorseResult(resp.getData());
						}else {
							mView.showEndorseError(resp.getMessage());
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) {
						// The failure is logged first, then the spinner is hidden and the message
						// shown.
						Logger.e("jdoe", throwable.getMessage());
						mView.hideLoading();
						mView.showEndorseError(throwable.getMessage());
					}
				});

		mCompositeDisposable.add(disposable);
	}
}
