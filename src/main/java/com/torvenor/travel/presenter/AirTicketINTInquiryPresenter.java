/*
 * Handles international flight pricing and order placement. inquireIntFlight posts an
 * AirTicketINTInquiry and shows the priced detail. placeIntOrder and createIntlOrderV3 send an
 * order entity to two different API endpoints and show their own result types. Each call hides
 * loading on the first response or on an error, logs exceptions, and treats a "0000" code as
 * success. Both order calls report failures through showIntInquiryMessage.
 */
package com.torvenor.travel.presenter;

import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BasePresenterImpl;
import com.torvenor.travel.contract.AirTicketINTInquiryContract;
import com.torvenor.travel.entity.AirTicketINTInquiry;
import com.torvenor.travel.entity.AirTicketINTOrder;
import com.torvenor.travel.entity.AirTicketINTOrderResp;
import com.torvenor.travel.entity.AirTicketINTOrderRespV3;
import com.torvenor.travel.entity.AirTicketINTOrderV3;
import com.torvenor.travel.entity.FlightDetailIntInquiry;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.module.jpush.Logger;
import com.torvenor.travel.utils.RxSchedulersHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public class AirTicketINTInquiryPresenter extends BasePresenterImpl<AirTicketINTInquiryContract.View>
	implements AirTicketINTInquiryContract.Presenter{
	@Override
	public void inquireIntFlight(AirTicketINTInquiry req) {

		TravelReq<AirTicketINTInquiry> intReq = new TravelReq<>();
		intReq.setData(req);
		// Exceptions skip doOnNext, so the error consumer hides the loader again.
		Disposable disposable = TravelApi.getInstance().getFlightIntPrice(intReq)
				.compose(RxSchedulersHelper.applySchedulers())
				.doOnNext(new Consumer<TravelResp<FlightDetailIntInquiry>>() {
					@Override
					public void accept(TravelResp<FlightDetailIntInquiry> resp) {
						mView.hideLoading();
					}
				})
				.subscribe(new Consumer<TravelResp<FlightDetailIntInquiry>>() {
					@Override
					public void accept(TravelResp<FlightDetailIntInquiry> resp) {
						// A null code makes equals throw here. The lambda subscriber passes that
						// exception to the error consumer, which logs it and shows its message.
						if (resp.getCode().equals("0000")){
							mView.showIntInquiryDetail(resp.getData());
						}else{
							mView.showIntInquiryError(resp.getMessage());
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) {
						mView.hideLoading();
						Logger.e("jdoe", throwable.getMessage());
						mView.showIntInquiryError(throwable.getMessage());
					}
				});
		mCompositeDisposable.add(disposable);
	}

	@Override
	public void placeIntOrder(AirTicketINTOrder airTicketINTOrder) {
		TravelReq<AirTicketINTOrder> req = new TravelReq<>();
		req.setData(airTicketINTOrder);
		mView.showLoading();
		Disposable disposable = TravelApi.getInstance().createAirTicketIntOrder(req)
				.compose(RxSchedulersHelper.applySchedulers())
				.doOnNext(new Consumer<TravelResp<AirTicketINTOrderResp>>() {
					@Override
					public void accept(TravelResp<AirTicketINTOrderResp> resp) {
						mView.hideLoading();
					}
				})
				.subscribe(new Consumer<TravelResp<AirTicketINTOrderResp>>() {
					@Override
					public void accept(TravelResp<AirTicketINTOrderResp> resp) {
						if (resp.getCode().equals("0000")){
							mView.showIntOrderResult(resp.getData());
						}else {
							mView.showIntInquiryMessage(resp.getMessage());
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) {
						mView.hideLoading();
						Logger.e("jdoe", throwable.getMessage());
						mView.showIntInquiryMessage(throwable.getMessage());
					}
				});

		mCompositeDisposable.add(disposable);
	}

	/**
	 * Follows placeIntOrder step for step, but posts an AirTicketINTOrderV3 to the V3 endpoint and
	 * passes the AirTicketINTOrderRespV3 to showIntOrderResultV3. Rejected responses and failures
	 * still go through showIntInquiryMessage.
	 */
	public void createIntlOrderV3(AirTicketINTOrderV3 orderV3) {
		TravelReq<AirTicketINTOrderV3> req = new TravelReq<>();
		req.setData(orderV3);
		mView.showLoading();
		Disposable disposable = TravelApi.getInstance().createAirTicketIntOrderV3(req)
				.compose(RxSchedulersHelper.applySchedulers())
				.doOnNext(new Consumer<TravelResp<AirTicketINTOrderRespV3>>() {
					@Override
					public void accept(TravelResp<AirTicketINTOrderRespV3> resp) {
						mView.hideLoading();
					}
				})
				.subscribe(new Consumer<TravelResp<AirTicketINTOrderRespV3>>() {
					@Override
					public void accept(TravelResp<AirTicketINTOrderRespV3> resp) {
						if (resp.getCode().equals("0000")){
							mView.showIntOrderResultV3(resp.getData());
						}else {
							mView.showIntInquiryMessage(resp.getMessage());
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) {
						mView.hideLoading();
						Logger.e("jdoe", throwable.getMessage());
						mView.showIntInquiryMessage(throwable.getMessage());
					}
				});

		// Adding the call to the composite means that disposing the composite cancels the pending
		// order call and its view updates.
		mCompositeDisposable.add(disposable);
	}
}
