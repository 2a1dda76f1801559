/*
 * Request holder with order id, order code and pay amount, all kept as strings; payAmount is not
 * parsed or checked here.
 */
package com.torvenor.travel.entity;

/**
 * 发票请求类
 */

public class FapiaoReq {
    private String orderID;
    private String orderCode;
    private String payAmount;

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }
}
