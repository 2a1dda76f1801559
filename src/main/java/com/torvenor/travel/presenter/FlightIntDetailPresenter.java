/*
 * Offers two parallel flows for the international flight price: one for AirTicketINTInquiry and
 * one for its V3 form. Each wraps the caller's inquiry in a TravelReq, shows the loading indicator
 * and calls the matching endpoint, getFlightIntPrice or getFlightIntPriceV3. The indicator is
 * hidden on any response or error. A "0000" response goes to showIntFlightDetail or
 * showIntFlightDetailV3. Both flows send other codes and thrown errors to the shared
 * showIntFlightDetailError, and errors are also logged under TravelDev. Each subscription is added
 * to the inherited mCompositeDisposable.
 */
package com.torvenor.travel.presenter;

import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BasePresenterImpl;
import com.torvenor.travel.contract.FlightIntDetailContract;
import com.torvenor.travel.entity.AirTicketINTInquiry;
import com.torvenor.travel.entity.AirTicketINTInquiryV3;
import com.torvenor.travel.entity.FlightDetailIntInquiry;
import com.torvenor.travel.entity.FlightDetailIntInquiryV3;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.RxSchedulersHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public class FlightIntDetailPresenter extends BasePresenterImpl<FlightIntDetailContract.View>
        implements FlightIntDetailContract.Presenter {

    /**
     * 加载航班详情
     */
    @Override
    public void loadIntFlightDetail(AirTicketINTInquiry req) {

        // The caller's inquiry is sent as given; this method sets none of its fields.
        TravelReq<AirTicketINTInquiry> reqParams = new TravelReq<>();
        reqParams.setData(req);
        // The indicator is shown only once the request is built, just before subscribing.
        mView.showLoading();

        // doOnNext hides the indicator ahead of the success or failure callback for each response.
        Disposable observer = TravelApi.getInstance().getFlightIntPrice(reqParams)
                .compose(RxSchedulersHelper.ioMain())
                .doOnNext(new Consumer<TravelResp<FlightDetailIntInquiry>>() {
                    @Override
                    public void accept(TravelResp<FlightDetailIntInquiry> value) {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<FlightDetailIntInquiry>>() {
                    @Override
                    public void accept(TravelResp<FlightDetailIntInquiry> resp) {
                        if (resp.getCode().equals("0000")) {
                            // 成功
                            mView.showIntFlightDetail(resp.getData());
                        } else {
                            // 失败
                            mView.showIntFlightDetailError(resp.getMessage());
                        }
                    }
                }, error -> {
                    // Errors skip doOnNext, so this branch hides the indicator, logs the message
                    // and reports it through the same callback used for non-success codes.
                    mView.hideLoading();
                    LogUtil.e("TravelDev", error.getMessage());
                    mView.showIntFlightDetailError(error.getMessage());
                });

        mCompositeDisposable.add(observer);
    }

    /**
     * 加载国际机票详情
     * @param req 参数
     */
    @Override
    public void loadIntFlightDetailV3(AirTicketINTInquiryV3 req) {
        // Follows the same steps as loadIntFlightDetail on the V3 types and endpoint. Because the
        // error callback is shared, that callback alone does not tell the view which of the two
        // calls failed.
        TravelReq<AirTicketINTInquiryV3> reqParams = new TravelReq<>();
        reqParams.setData(req);
        mView.showLoading();

        // doOnNext hides the indicator before the code is checked.
        Disposable observer = TravelApi.getInstance().getFlightIntPriceV3(reqParams)
                .compose(RxSchedulersHelper.ioMain())
                .doOnNext(new Consumer<TravelResp<FlightDetailIntInquiryV3>>() {
                    @Override
                    public void accept(TravelResp<FlightDetailIntInquiryV3> value) {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<FlightDetailIntInquiryV3>>() {
                    @Override
                    public void accept(TravelResp<FlightDetailIntInquiryV3> resp) {
                        if (resp.getCode().equals("0000")) {
                            // 成功
                            mView.showIntFlightDetailV3(resp.getData());
                        } else {
                            // 失败
                            mView.showIntFlightDetailError(resp.getMessage());
                        }
                    }
                }, error -> {
                    // Errors skip doOnNext, so the indicator is hidden here, then the message is
                    // logged and shown.
                    mView.hideLoading();
                    LogUtil.e("TravelDev", error.getMessage());
                    mView.showIntFlightDetailError(error.getMessage());
                });

        // The subscription is kept in mCompositeDisposable like the non-V3 call's.
        mCompositeDisposable.add(observer);
    }
}
