/*
 * Holds the result of saving an order: its ID, its creation and end dates as text, and the total
 * as a boxed Double.
 */
package com.torvenor.travel.entity;

public class HotelSaveOrderResp {

    private String addDate;
    private String orderEndDate;
    /**
     * A boxed Double that may be null; unboxing it to double when no value was set throws
     * NullPointerException.
     */
    private Double totalAmount;
    private String orderID;

    public String getAddDate() {
        return addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public String getOrderEndDate() {
        return orderEndDate;
    }

    public void setOrderEndDate(String orderEndDate) {
        this.orderEndDate = orderEndDate;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }
}
