package com.torvenor.sdk.service.flight.model.order;

import java.io.Serializable;

public class FlightOrderResponseData implements Serializable {

    private String orderCode;
    private String payEndTime;

    /**
     * The time by which the order must be paid: epoch milliseconds or a date text.
     */
    public String getPayDeadline() {
        return payEndTime;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setPayEndTime(String payEndTime) {
        this.payEndTime = payEndTime;
    }
}
