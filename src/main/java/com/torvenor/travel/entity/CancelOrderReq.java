/*
 * Holds an order id and remarks, each written by its own setter; the class has no getter to read
 * them back.
 */
package com.torvenor.travel.entity;

public class CancelOrderReq {

    private String orderID;
    private String remarks;

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
