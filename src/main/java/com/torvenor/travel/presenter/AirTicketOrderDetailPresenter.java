/*
 * Both loaders build an identical request, show loading, and differ only in the endpoint they call
 * and the pair of view callbacks that receive the outcome. Loading is hidden in doOnNext before
 * the result consumer runs, or in the error consumer when the call fails. Only code "0000" passes
 * the order data on, and any other code passes the server's message. Each subscription goes into
 * the inherited mCompositeDisposable.
 */
package com.torvenor.travel.presenter;

import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BasePresenterImpl;
import com.torvenor.travel.contract.AirTicketOrderDetailOutContract;
import com.torvenor.travel.entity.OrderDetail;
import com.torvenor.travel.entity.SuperOrderRespEntity;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.module.jpush.Logger;
import com.torvenor.travel.utils.RxSchedulersHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Presenter for the order detail screen. It loads an order through getSuperOrderDetail or
 * getSuperOrderDetailV2, both keyed only by order ID.
 */
public class AirTicketOrderDetailPresenter extends BasePresenterImpl<AirTicketOrderDetailOutContract.View> implements AirTicketOrderDetailOutContract.Presenter {
    @Override
    public void loadOutOrderDetail(String mOrderId) {
        // The request carries a fresh OrderDetail in which only the order ID is set; the ID is
        // passed through without any check.
        TravelReq<OrderDetail> request = new TravelReq<OrderDetail>();
        OrderDetail orderDetail = new OrderDetail();
        orderDetail.setOrderID(mOrderId);
        request.setData(orderDetail);
        // The indicator is shown before subscribing, and the next step that hides it is doOnNext
        // or the error consumer.
        mView.showLoading();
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
                        // A non-"0000" code and a thrown error both end in showOutOrderError, so
                        // that callback handles both server-side and transport failures.
                        if(data.getCode().equals("0000")){
                            mView.showOutOrderDetail(data.getData());
                        }else{
                            mView.showOutOrderError(data.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The error path skips doOnNext, so the indicator is hidden here.
                        Logger.e("lihua", throwable.getMessage());
                        mView.hideLoading();
                        mView.showOutOrderError(throwable.getMessage());
                    }
                });
        // Registered with mCompositeDisposable like every other request in this presenter.
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void loadOutOrderDetailV2(String mOrderId) {
        // Sends the same one-field request to getSuperOrderDetailV2. On "0000" the returned order
        // goes to showOutOrderDetailV2; otherwise the message goes to showOutOrderMessage.
        TravelReq<OrderDetail> request = new TravelReq<OrderDetail>();
        // This object is built exactly as in loadOutOrderDetail, so both endpoints receive the
        // same request body.
        OrderDetail orderDetail = new OrderDetail();
        orderDetail.setOrderID(mOrderId);
        request.setData(orderDetail);
        mView.showLoading();
        Disposable disposable = TravelApi.getInstance().getSuperOrderDetailV2(request)
                .compose(RxSchedulersHelper.<TravelResp<SuperOrderRespEntity>>applySchedulers())
                .doOnNext(new Consumer<TravelResp<SuperOrderRespEntity>>() {
                    @Override
                    public void accept(TravelResp<SuperOrderRespEntity> superOrderQueryRespTravelResp) {
                        // hideLoading runs here, before the subscriber below, for every response
                        // whatever its code.
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<SuperOrderRespEntity>>() {
                    @Override
                    public void accept(TravelResp<SuperOrderRespEntity> data) {
                        if (data.getCode().equals("0000")) {
                            mView.showOutOrderDetailV2(data.getData());
                        } else {
                            mView.showOutOrderMessage(data.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Transport errors reach showOutOrderMessage, the same callback used for a
                        // non-"0000" code in this method.
                        Logger.e("lihua", throwable.getMessage());
                        mView.hideLoading();
                        mView.showOutOrderMessage(throwable.getMessage());
                    }
                });
        // Added to mCompositeDisposable so it can be disposed of with the rest.
        mCompositeDisposable.add(disposable);
    }
}
