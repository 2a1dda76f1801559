/*
 * Order-list and plane-order services that send Post requests through the Retrofit from
 * TravelApi.getOrderRetrofit. Each factory returns a new service with its route, request parameter
 * and response class set, and execute sends it.
 */
package com.torvenor.sdk.service;

import com.torvenor.travel.api.TravelApi;
import com.torvenor.travel.entity.TravelReq;

import retrofit2.Retrofit;

/**
 * <b>功能描述：</b>订单服务类<br>
 */
public class OrderService extends BaseService {

    /**
     * BaseService.execute calls getRetrofit, so this override chooses the client for every request
     * these services send.
     */
    @Override
    public Retrofit getRetrofit() {
        return TravelApi.getInstance().getOrderRetrofit();
    }

    public static OrderService getOrderList(TravelReq requestParameter, Class responseClass) {
        OrderService service = new OrderService();
        service.setRoute("api/order/getOrderListNew").
                setRequestParameter(requestParameter).
                setResponseClass(responseClass);
        return service;
    }

    public static OrderService getPlaneOrder(TravelReq requestParameter, Class responseClass) {
        OrderService service = new OrderService();
        service.setRoute("api/order/getPlaneOrderNew").
                setRequestParameter(requestParameter).
                setResponseClass(responseClass);
        return service;
    }
}
