package com.torvenor.travel.api;

import com.torvenor.travel.entity.AliPay;
import com.torvenor.travel.entity.PaymentResp;
import com.torvenor.travel.entity.WechatPay;

import retrofit2.http.Body;
import retrofit2.http.POST;

import unnamed.ewb;
import unnamed.gbw;

/**
 * Each payment channel has its own path and reply type, so PaymentResp, AliPay and WechatPay
 * cannot be swapped.
 */
public interface TravelPayApiService {
    @POST("api/pay/yeePay")
    ewb<TravelResp<PaymentResp>> payWithYeePay(@Body gbw body);

    @POST("api/pay/aliPay")
    ewb<TravelResp<AliPay>> payWithAliPay(@Body gbw body);

    @POST("api/pay/wechatPay")
    ewb<TravelResp<WechatPay>> payWithWechatPay(@Body gbw body);
}
