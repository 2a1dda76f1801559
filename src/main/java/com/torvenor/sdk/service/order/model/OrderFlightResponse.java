package com.torvenor.sdk.service.order.model;

import com.torvenor.travel.api.TravelResp;

public class OrderFlightResponse extends TravelResp<OrderFlightResponseData> {

    /**
     * The order carried by this response.
     */
    public OrderFlightResponseData getOrder() {
        return getData();
    }
}
