/*
 * Handles one ticket order for the view through three backend calls keyed by the same order ID.
 * They load the combined order detail, cancel the order, and load the plane order detail. Each
 * method sets the ID on its request body, shows the loading indicator and sends the request, then
 * hides the indicator when a response or error arrives. Responses are split on code "0000", while
 * transport errors are logged and shown through showError. All three subscriptions go into the
 * inherited composite.
 */
package com.torvenor.travel.presenter;

import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BasePresenterImpl;
import com.torvenor.travel.contract.TicketOrderContract;
import com.torvenor.travel.entity.CancelTicketOrder;
import com.torvenor.travel.entity.CancelTicketOrderReq;
import com.torvenor.travel.entity.OrderDetail;
import com.torvenor.travel.entity.PlaneOrderRespEntityV3;
import com.torvenor.travel.entity.SuperOrderRespEntity;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.module.jpush.Logger;
import com.torvenor.travel.utils.RxSchedulersHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public class TicketOrderPresenter extends BasePresenterImpl<TicketOrderContract.View>
        implements TicketOrderContract.Presenter {
    @Override
    public void loadTicketOrder(String orderId) {
        TravelReq<OrderDetail> req = new TravelReq<>();
        OrderDetail orderDetail = new OrderDetail();
        // OrderDetail serves only as the request body here, carrying the order ID to
        // getSuperOrderDetailV2.
        orderDetail.setOrderID(orderId);
        req.setData(orderDetail);

        // Turned on before the request so that the hideLoading calls in doOnNext and in the error
        // consumer close it.
        mView.showLoading();
        Disposable disposable = TravelApi.getInstance()
                .getSuperOrderDetailV2(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<SuperOrderRespEntity>>() {
                    @Override
                    public void accept(TravelResp<SuperOrderRespEntity> response) {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<SuperOrderRespEntity>>() {
                    @Override
                    public void accept(TravelResp<SuperOrderRespEntity> response) {
                        if (response.getCode().equals("0000")) {
                            // On success the SuperOrderRespEntity payload goes to showSuperOrder
                            // unchanged.
                            mView.showSuperOrder(response.getData());
                        } else {
                            mView.showError(response.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.e("tomreed",throwable.getMessage());
                        mView.hideLoading();
                        // doOnNext is skipped on an error, so loading is hidden here before the
                        // error message is shown.
                        mView.showError(throwable.getMessage());
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void cancelTicketOrder(String orderId) {
        TravelReq<CancelTicketOrderReq> req = new TravelReq<>();
        CancelTicketOrderReq cancelOrderReq = new CancelTicketOrderReq();
        // The cancel body takes the ID through its own setter, setTOOrderID, not the setOrderID
        // used by the other two methods.
        cancelOrderReq.setTOOrderID(orderId);
        req.setData(cancelOrderReq);
        mView.showLoading();
        Disposable disposable = TravelApi.getInstance()
                .cancelTicketOrder(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<CancelTicketOrder>>() {
                    @Override
                    public void accept(TravelResp<CancelTicketOrder> cancelTicketOrderTravelResp) {
                        // Hides loading before the subscriber picks between the cancel and refund
                        // displays.
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<CancelTicketOrder>>() {
                    @Override
                    public void accept(TravelResp<CancelTicketOrder> cancelTicketOrderTravelResp) {
                        // "0000" leads to showCancelResult; any other code sends the server
                        // message to showRefundResult, while transport errors go to showError.
                        if (cancelTicketOrderTravelResp.getCode().equals("0000")) {
                            mView.showCancelResult(cancelTicketOrderTravelResp.getMsg());
                        } else {
                            mView.showRefundResult(cancelTicketOrderTravelResp.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.e("tomreed",throwable.getMessage());
                        mView.hideLoading();
                        mView.showError(throwable.getMessage());
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void refundTicketOrder(String orderId) {
        // Builds the same OrderDetail body as loadTicketOrder but sends it to
        // getPlaneOrderDetailV3; no other request is made by this method.
        TravelReq<OrderDetail> req = new TravelReq<>();
        OrderDetail orderDetail = new OrderDetail();
        orderDetail.setOrderID(orderId);
        req.setData(orderDetail);
        mView.showLoading();
        Disposable disposable = TravelApi.getInstance()
                .getPlaneOrderDetailV3(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<PlaneOrderRespEntityV3>>() {
                    @Override
                    public void accept(TravelResp<PlaneOrderRespEntityV3> planeOrderRespEntityV3TravelResp) {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<PlaneOrderRespEntityV3>>() {
                    @Override
                    public void accept(TravelResp<PlaneOrderRespEntityV3> response) {
                        if (response.getCode().equals("0000")) {
                            // On success the PlaneOrderRespEntityV3 payload goes to
                            // showPlaneOrder; other codes show the server message.
                            mView.showPlaneOrder(response.getData());
                        } else {
                            mView.showError(response.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.e("tomreed",throwable.getMessage());
                        mView.hideLoading();
                        // Transport errors are logged, the indicator is hidden, and the
                        // throwable's message is shown.
                        mView.showError(throwable.getMessage());
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
