/*
 * Pairs the payment screen with a presenter that has one entry point per payment channel. YeePay
 * takes a string map, while Alipay and WeChat take typed requests wrapped in TravelReq. The view
 * has separate callbacks for a payment result, an error, a success, a warning, a plain message and
 * a WechatPay object.
 */
package com.torvenor.travel.contract;

import com.torvenor.travel.base.IBasePresenter;
import com.torvenor.travel.base.IBaseView;
import com.torvenor.travel.entity.AliPayReq;
import com.torvenor.travel.entity.PaymentResp;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.entity.WechatPay;
import com.torvenor.travel.entity.WechatPayReq;

import java.util.HashMap;

/**
 * Payment screen for Alipay, WeChat Pay and YeePay.
 */
public interface PaymentContract
{
    interface View extends IBaseView
    {
        void showPaymentResult(PaymentResp resp);

        void showError(String msg);

        void showSuccess(String msg);

        void showWarning(String msg);

        void launchWechatPay(WechatPay wechatPay);

        void showMessage(String msg);
    }

    interface Presenter extends IBasePresenter<PaymentContract.View>
    {
        /**
         * YeePay order parameters are passed as a raw key-value map.
         */
        void payByYeePay(HashMap<String, String> params);

        void payByAlipay(TravelReq<AliPayReq> req);

        /**
         * The generic argument fixes the body type, so a TravelReq carrying an AliPayReq cannot be
         * passed here.
         */
        void payByWechat(TravelReq<WechatPayReq> req);
    }
}
