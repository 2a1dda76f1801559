/*
 * Serves the order-detail screen: it loads one order, cancels an order with remarks, and submits a
 * fapiao request with the order's code and amount. Each method shows loading, wraps its arguments
 * in a request entity inside TravelReq, calls the matching TravelApi endpoint and reports to the
 * view. Loading is hidden in doOnNext on any reply and again in each error consumer, because
 * doOnNext is skipped when the stream errors. Success is code "0000", compared with the literal as
 * receiver so that a null code counts as failure. Subscriptions join the inherited
 * mCompositeDisposable.
 */
package com.torvenor.travel.presenter;

import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BasePresenterImpl;
import com.torvenor.travel.contract.OrderDetailContract;
import com.torvenor.travel.entity.CancelOrderReq;
import com.torvenor.travel.entity.EmptyRespEntity;
import com.torvenor.travel.entity.FapiaoReq;
import com.torvenor.travel.entity.OrderDetail;
import com.torvenor.travel.entity.OrderDetailRespEntity;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.utils.RxSchedulersHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class OrderDetailPresenter extends BasePresenterImpl<OrderDetailContract.View>
        implements OrderDetailContract.Presenter {


    /**
     * Looks up one order through an OrderDetail entity that carries only the id. The
     * OrderDetailRespEntity from a "0000" reply goes straight to showOrderDetail, while server
     * refusals and thrown errors both end in showError.
     */
    @Override
    public void loadOrderDetail(String orderId){
        mView.showLoading();
        TravelReq<OrderDetail> req = new TravelReq<>();
        OrderDetail orderDetail = new OrderDetail();
        orderDetail.setOrderID(orderId);
        req.setData(orderDetail);
        Disposable subscribe =TravelApi.getInstance().getOrderDetail(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<OrderDetailRespEntity>>() {
                    @Override
                    public void accept(TravelResp<OrderDetailRespEntity> resp) {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<OrderDetailRespEntity>>() {
                    @Override
                    public void accept(TravelResp<OrderDetailRespEntity> resp) {
                        if ("0000".equals(resp.getCode())){
                            mView.showOrderDetail(resp.getData());
                        }else{
                            mView.showError(resp.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable)  {
                        // Here loading is hidden before the error is shown, the reverse of the
                        // error consumers in the other two methods. The view gets both calls
                        // either way.
                        mView.hideLoading();
                        mView.showError(throwable.getMessage());
                    }
                });
        mCompositeDisposable.add(subscribe);
    }

    /**
     * Cancels the order with the given remarks. On success the view only gets showCancelSuccess. The
     * server message is shown only when the code is not "0000".
     */
    @Override
    public void cancelOrder(String orderId, String remarks){
        mView.showLoading();
        TravelReq<CancelOrderReq> req = new TravelReq<>();
        CancelOrderReq orderReq = new CancelOrderReq();
        orderReq.setOrderID(orderId);
        orderReq.setRemarks(remarks);
        req.setData(orderReq);
        // The hotel-order cancel endpoint is used, and the remarks string is sent exactly as the
        // caller passed it.
        Disposable subscribe =  TravelApi.getInstance().cancelHotelOrder(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<EmptyRespEntity>>() {
                    @Override
                    public void accept(TravelResp<EmptyRespEntity> entity) {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<EmptyRespEntity>>() {
                    @Override
                    public void accept(TravelResp<EmptyRespEntity> resp) {
                        if ("0000".equals(resp.getCode())){
                            mView.showCancelSuccess();
                        }else{
                            mView.showMessage(resp.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A thrown error's message, which Throwable allows to be null, goes to
                        // showMessage before loading is hidden. This is the same callback used for
                        // a refused cancel.
                        mView.showMessage(throwable.getMessage());
                        mView.hideLoading();
                    }
                });
        mCompositeDisposable.add(subscribe);
    }

    /**
     * Submits orderId, orderCode and payAmount through submitFapiao. payAmount is sent as the
     * caller's string, with no parsing. Success calls showFapiaoSubmitted, and failure passes the
     * message to showFapiaoError.
     */
    @Override
    public void submitFapiao(String orderId, String orderCode, String payAmount){
        mView.showLoading();
        TravelReq<FapiaoReq> req = new TravelReq<>();
        FapiaoReq fapiaoReq = new FapiaoReq();
        fapiaoReq.setOrderID(orderId);
        fapiaoReq.setOrderCode(orderCode);
        fapiaoReq.setPayAmount(payAmount);
        req.setData(fapiaoReq);
        // The reply body is an EmptyRespEntity, so only its code and message decide the outcome.
        Disposable subscribe =  TravelApi.getInstance().submitFapiao(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<EmptyRespEntity>>() {
                    @Override
                    public void accept(TravelResp<EmptyRespEntity> resp) {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<EmptyRespEntity>>() {
                    @Override
                    public void accept(TravelResp<EmptyRespEntity> resp) {
                        if ("0000".equals(resp.getCode())){
                            mView.showFapiaoSubmitted();
                        }else{
                            mView.showFapiaoError(resp.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable)  {
                        // Thrown errors reach the view through showFapiaoError just as refusals
                        // do, so the view cannot tell the two apart by callback.
                        mView.showFapiaoError(throwable.getMessage());
                        mView.hideLoading();
                    }
                });
        mCompositeDisposable.add(subscribe);
    }
}
