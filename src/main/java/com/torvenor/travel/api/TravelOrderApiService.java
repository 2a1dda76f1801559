package com.torvenor.travel.api;

import com.torvenor.travel.entity.OrderDetailRespEntity;
import com.torvenor.travel.entity.OrderListResp;
import com.torvenor.travel.entity.OrderListRespEntity;
import com.torvenor.travel.entity.PlaneOrderRespEntityV3;
import com.torvenor.travel.entity.SuperOrderRespEntity;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import unnamed.ewb;
import unnamed.gbw;

/**
 * getOrderList and getOrderListEntities share one path, and the three getOrderNew methods share
 * another. The body selects the order and the return type decides how the reply is parsed.
 * getSuperOrder and getSuperOrderDetail differ only in name.
 */
public interface TravelOrderApiService {
    //获取订单列表
    @POST("api/order/getOrderListNew")
    ewb<TravelResp<List<OrderListResp>>> getOrderList(@Body gbw body);

    //获取订单列表
    @POST("api/order/getOrderListNew")
    ewb<TravelResp<List<OrderListRespEntity>>> getOrderListEntities(@Body gbw body);

    //获取超级订单
    @POST("api/order/getOrderNew")
    ewb<TravelResp<SuperOrderRespEntity>> getSuperOrder(@Body gbw body);

    //获取超级订单
    @POST("api/order/getOrderNew")
    ewb<TravelResp<SuperOrderRespEntity>> getSuperOrderDetail(@Body gbw body);

    //获取订单详情
    @POST("api/order/getOrderNew")
    ewb<TravelResp<OrderDetailRespEntity>> getOrderDetail(@Body gbw body);

    //新的国际机票订单
    @POST("api/order/getInternationalPlaneOrderNew")
    ewb<TravelResp<PlaneOrderRespEntityV3>> getInternationalPlaneOrder(@Body gbw body);


}
