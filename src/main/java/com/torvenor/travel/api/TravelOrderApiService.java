/*
 * Retrofit endpoints that read orders. The two list methods share one path, and the three
 * single-order methods share another, so each group differs only in the entity the reply is parsed
 * into. getSuperOrder and getSuperOrderDetail match in both path and type. International plane
 * orders are read from a separate path, and every method posts a RequestBody and emits a
 * TravelResp.
 */
package com.torvenor.travel.api;

import com.torvenor.travel.entity.OrderDetailRespEntity;
import com.torvenor.travel.entity.OrderListResp;
import com.torvenor.travel.entity.OrderListRespEntity;
import com.torvenor.travel.entity.PlaneOrderRespEntityV3;
import com.torvenor.travel.entity.SuperOrderRespEntity;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;
import okhttp3.RequestBody;

/**
 * Retrofit reads each method's full generic return type, so the same list response is parsed into
 * OrderListResp elements by one method and into OrderListRespEntity elements by the other.
 */
public interface TravelOrderApiService {
    //获取订单列表
    @POST("api/order/getOrderListNew")
    Observable<TravelResp<List<OrderListResp>>> getOrderList(@Body RequestBody body);

    //获取订单列表
    @POST("api/order/getOrderListNew")
    Observable<TravelResp<List<OrderListRespEntity>>> getOrderListEntities(@Body RequestBody body);

    //获取超级订单
    @POST("api/order/getOrderNew")
    Observable<TravelResp<SuperOrderRespEntity>> getSuperOrder(@Body RequestBody body);

    //获取超级订单
    @POST("api/order/getOrderNew")
    Observable<TravelResp<SuperOrderRespEntity>> getSuperOrderDetail(@Body RequestBody body);

    //获取订单详情
    @POST("api/order/getOrderNew")
    Observable<TravelResp<OrderDetailRespEntity>> getOrderDetail(@Body RequestBody body);

    //新的国际机票订单
    @POST("api/order/getInternationalPlaneOrderNew")
    Observable<TravelResp<PlaneOrderRespEntityV3>> getInternationalPlaneOrder(@Body RequestBody body);


}
