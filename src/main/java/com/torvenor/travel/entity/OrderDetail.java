/*
 * Holds a single order ID string through a plain getter and setter.
 */
package com.torvenor.travel.entity;

public class OrderDetail {

    private String orderID;

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }
}
