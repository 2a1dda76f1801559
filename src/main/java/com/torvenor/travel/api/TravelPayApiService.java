/*
 * Retrofit endpoints that start a payment through one of three channels. Each posts a RequestBody
 * and emits a TravelResp around that channel's own response entity.
 */
package com.torvenor.travel.api;

import com.torvenor.travel.entity.AliPay;
import com.torvenor.travel.entity.PaymentResp;
import com.torvenor.travel.entity.WechatPay;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;
import okhttp3.RequestBody;

public interface TravelPayApiService {
    @POST("api/pay/yeePay")
    Observable<TravelResp<PaymentResp>> payWithYeePay(@Body RequestBody body);

    @POST("api/pay/aliPay")
    Observable<TravelResp<AliPay>> payWithAliPay(@Body RequestBody body);

    @POST("api/pay/wechatPay")
    Observable<TravelResp<WechatPay>> payWithWechatPay(@Body RequestBody body);
}
