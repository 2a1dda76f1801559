/*
 * Handles the refund screen. refundAirTicket submits a refund request, and loadRefundDetail
 * fetches an order through getSuperOrderDetail, the same endpoint and request shape used by
 * AirTicketOrderDetailPresenter.loadOutOrderDetail. Each method shows loading, hides it in
 * doOnNext or in the error consumer, and takes the success path only for code "0000". The two
 * methods report to separate view callbacks, so a refund outcome and an order detail load never
 * share an error callback.
 */
package com.torvenor.travel.presenter;

import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BasePresenterImpl;
import com.torvenor.travel.contract.AirTickRefundContract;
import com.torvenor.travel.entity.AirTicketRefund;
import com.torvenor.travel.entity.AirTicketRefundResp;
import com.torvenor.travel.entity.OrderDetail;
import com.torvenor.travel.entity.SuperOrderRespEntity;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.module.jpush.Logger;
import com.torvenor.travel.utils.RxSchedulersHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class AirTicketOrderRefundPresenter extends BasePresenterImpl<AirTickRefundContract.View> implements AirTickRefundContract.Presenter {
    @Override
    public void refundAirTicket(AirTicketRefund refundReq) {
        // The refund request is sent exactly as received, wrapped in a single TravelReq.
        TravelReq<AirTicketRefund> request = new TravelReq<AirTicketRefund>();
        request.setData(refundReq);
        mView.showLoading();
        Disposable disposable = TravelApi.getInstance().refundAirTicket(request)
                .compose(RxSchedulersHelper.<TravelResp<AirTicketRefundResp>>applySchedulers())
                .doOnNext(new Consumer<TravelResp<AirTicketRefundResp>>() {
                    @Override
                    public void accept(TravelResp<AirTicketRefundResp> airTicketRefundRespTravelResp) {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<AirTicketRefundResp>>() {
                    @Override
                    public void accept(TravelResp<AirTicketRefundResp> data) {
                        if(data.getCode().equals("0000")){
                            // On success the view gets the server's message along with the refund
                            // data, so a success note from the server can be shown with the
                            // result.
                            mView.showRefundResult(data.getData(),data.getMessage());
                        }else{
                            mView.showRefundError(data.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Transport failures go to showRefundError, the same callback used when
                        // the server returns a non-"0000" code.
                        Logger.e("lihua", throwable.getMessage());
                        mView.hideLoading();
                        mView.showRefundError(throwable.getMessage());
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void loadRefundDetail(String orderId) {
        // Builds an OrderDetail holding only the order ID, the same request body that the order
        // detail screen sends.
        TravelReq<OrderDetail> request = new TravelReq<OrderDetail>();
        OrderDetail orderDetail = new OrderDetail();
        orderDetail.setOrderID(orderId);
        request.setData(orderDetail);
        mView.showLoading();
        // The order detail endpoint is reused here; only the view callbacks below are specific to
        // refunds.
        Disposable disposable = TravelApi.getInstance().getSuperOrderDetail(request)
                .compose(RxSchedulersHelper.<TravelResp<SuperOrderRespEntity>>applySchedulers())
                .doOnNext(new Consumer<TravelResp<SuperOrderRespEntity>>() {
                    @Override
                    public void accept(TravelResp<SuperOrderRespEntity> superOrderQueryRespTravelResp) {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<SuperOrderRespEntity>>() {
                    @Override
                    public void accept(TravelResp<SuperOrderRespEntity> data) {
                        // A successful load goes to showRefundOrder, and a failure code goes to
                        // showRefundMessage rather than showRefundError, which keeps load problems
                        // apart from refund problems.
                        if (data.getCode().equals("0000")) {
                            mView.showRefundOrder(data.getData());
                        } else {
                            mView.showRefundMessage(data.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.e("lihua", throwable.getMessage());
                        mView.hideLoading();
                        mView.showRefundMessage(throwable.getMessage());
                    }
                });
        // Tracked in mCompositeDisposable like the refund request above.
        mCompositeDisposable.add(disposable);
    }
}
