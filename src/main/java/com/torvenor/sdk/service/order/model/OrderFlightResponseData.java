/*
 * Holds one flight order's code, state, amount, pay end time, contact name and mobile, and its
 * segment list. It has getters only and no setters.
 */
package com.torvenor.sdk.service.order.model;

import java.util.List;

public class OrderFlightResponseData {

    private String orderCode;
    private String state;
    private String amount;
    private String payEndTime;
    private String contactName;
    private String contactMobile;
    /**
     * Has no initializer, so it stays null unless filled in; code iterating it must allow for
     * null.
     */
    private List<OrderSegment> segments;

    /**
     * The order state, under the name the payment screen reads it by.
     */
    public String getStatus() {
        // Reads the same state field as getState, so both return identical values.
        return state;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getState() {
        return state;
    }

    public String getAmount() {
        return amount;
    }

    public String getPayEndTime() {
        return payEndTime;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public List<OrderSegment> getSegments() {
        return segments;
    }
}
