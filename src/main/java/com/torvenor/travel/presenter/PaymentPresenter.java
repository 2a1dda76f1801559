/*
 * Starts payments through three TravelApi endpoints, payWechat, payAli and pay, and hands the
 * server's reply data to the view. Each method stamps its pay type ("1", "2" or "4") into the
 * request data and shows loading before calling its endpoint. Loading is hidden in doOnNext on any
 * reply and again on error, and code "0000" counts as success. payByWechat and payByAlipay take a
 * request prepared by the caller, while payByYeePay builds its own from a map. Every thrown error
 * is logged under "trace" before the view is told, and each subscription joins the inherited
 * mCompositeDisposable.
 */
package com.torvenor.travel.presenter;

import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BasePresenterImpl;
import com.torvenor.travel.contract.PaymentContract;
import com.torvenor.travel.entity.AliPay;
import com.torvenor.travel.entity.AliPayReq;
import com.torvenor.travel.entity.Payment;
import com.torvenor.travel.entity.PaymentResp;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.entity.WechatPay;
import com.torvenor.travel.entity.WechatPayReq;
import com.torvenor.travel.module.jpush.Logger;
import com.torvenor.travel.utils.RxSchedulersHelper;

import java.util.HashMap;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class PaymentPresenter extends BasePresenterImpl<PaymentContract.View>
        implements PaymentContract.Presenter {


    /**
     * Overwrites the pay type on the caller's own request object, so the caller's WechatPayReq is
     * changed as well, and req.getData() must be non-null. Success passes the WechatPay data to
     * launchWechatPay. A refused code goes to showWarning, and a thrown error goes to showMessage.
     */
    @Override
    public void payByWechat(TravelReq<WechatPayReq> req){
        mView.showLoading();
        req.getData().setPayType("1");
        Disposable subscribe = TravelApi.getInstance().payWechat(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<WechatPay>>() {
                    @Override
                    public void accept(TravelResp<WechatPay> resp) {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<WechatPay>>() {
                    @Override
                    public void accept(TravelResp<WechatPay> resp) {
                        // getCode() is dereferenced, so the reply must carry a code. A null code
                        // throws inside this consumer, and RxJava 2 routes that exception to the
                        // error consumer.
                        if (resp.getCode().equals("0000")){
                            mView.launchWechatPay(resp.getData());
                        }else{
                            mView.showWarning(resp.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.hideLoading();
                        Logger.e("trace",throwable.getMessage());
                        mView.showMessage(throwable.getMessage());
                    }
                });
        mCompositeDisposable.add(subscribe);
    }

    /**
     * Follows the same flow as payByWechat but with pay type "2". Success passes only
     * getAliPayRes() from the AliPay data, so a "0000" reply must carry data. Refused codes and
     * thrown errors both use showMessage.
     */
    @Override
    public void payByAlipay(TravelReq<AliPayReq> req){
        mView.showLoading();
        req.getData().setPayType("2");
        Disposable subscribe = TravelApi.getInstance().payAli(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<AliPay>>() {
                    @Override
                    public void accept(TravelResp<AliPay> resp)  {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<AliPay>>() {
                    @Override
                    public void accept(TravelResp<AliPay> resp)  {
                        if (resp.getCode().equals("0000")){
                            mView.showSuccess(resp.getData().getAliPayRes());
                        }else{
                            mView.showMessage(resp.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable)  {
                        mView.hideLoading();
                        Logger.e("trace",throwable.getMessage());
                        mView.showMessage(throwable.getMessage());
                    }
                });
        mCompositeDisposable.add(subscribe);
    }


    /**
     * Builds a Payment from the map and sends it to the YeePay endpoint with pay type "4". Keys
     * missing from the map give null fields, since HashMap.get returns null for them.
     */
    @Override
    public void payByYeePay(HashMap<String, String> params){
        TravelReq<Payment> req = new TravelReq<>();
        Payment payment = new Payment();
        payment.setOrderId(params.get("orderId"));
        payment.setOrderAmount(params.get("orderAmount"));
        payment.setGoodsName(params.get("goodsName"));
        payment.setGoodsDesc(params.get("goodsDesc"));
        payment.setOrderType(params.get("orderType"));
        payment.setPayType("4");
        req.setData(payment);
        // Loading is shown only after the request is built. A null params map therefore throws on
        // the first get before the view hears anything.
        mView.showLoading();
        Disposable subscribe = TravelApi.getInstance().pay(req)
                .compose(RxSchedulersHelper.applySchedulers())
                .doOnNext(new Consumer<TravelResp<PaymentResp>>() {
                    @Override
                    public void accept(TravelResp<PaymentResp> paymentRespTravelResp)  {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<TravelResp<PaymentResp>>() {
                    @Override
                    public void accept(TravelResp<PaymentResp> resp) {
                        if (resp.getCode().equals("0000")){
                            // The whole PaymentResp goes to showPaymentResult, and both kinds of
                            // failure use showError rather than showMessage.
                            mView.showPaymentResult(resp.getData());
                        }else{
                            mView.showError(resp.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.hideLoading();
                        Logger.e("trace",throwable.getMessage());
                        mView.showError(throwable.getMessage());
                    }
                });
        mCompositeDisposable.add(subscribe);
    }
}
