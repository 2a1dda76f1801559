/*
 * Static factories that return FlightService instances preset with a flight or domestic-plane
 * route, the caller's request parameter and the response class. All of them use the default Post
 * method and the Retrofit from BaseService.getRetrofit. The caller still has to call execute to
 * send the request.
 */
package com.torvenor.sdk.service;

import com.torvenor.sdk.service.flight.model.order.OrderPayReqData;
import com.torvenor.travel.entity.TravelReq;

public class FlightService extends BaseService {

    public static FlightService flightDetail(TravelReq requestParameter, Class responseClass) {
        FlightService service = new FlightService();
        // Each factory makes a fresh instance, so calling setters, execute or cancel on one
        // service leaves the others unchanged.
        service.setRoute("api/flight/detail").
                setRequestParameter(requestParameter).
                setResponseClass(responseClass);

        return service;
    }

    /**
     * Same setup as flightDetail, but with the createOrder route.
     */
    public static FlightService createOrder(TravelReq requestParameter, Class responseClass) {
        FlightService service = new FlightService();
        service.setRoute("api/domesticPlane/createOrder").
                setRequestParameter(requestParameter).
                setResponseClass(responseClass);
        return service;
    }

    /**
     * Same setup again, with the checkPrice route.
     */
    public static FlightService checkPrice(TravelReq requestParameter, Class responseClass) {
        FlightService service = new FlightService();
        service.setRoute("api/domesticPlane/checkPrice").
                setRequestParameter(requestParameter).
                setResponseClass(responseClass);
        return service;
    }

    private static FlightService payOrder(String orderNumber, String orderIdLevel2, String phone, String browseIp, String payId, Class responseClass) {
        OrderPayReqData data = new OrderPayReqData().setAfterPayUrl("/api/plane/notify/zlw/payCallBackInfoDom");
        FlightService service = new FlightService();
        service.setRoute("/api/DomesticPlane/orderPay").
                setRequestParameter(new TravelReq()).
                setResponseClass(responseClass);
        return service;
    }
}
