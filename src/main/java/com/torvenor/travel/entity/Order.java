/*
 * Carries an order type, a state and a page, all strings, each written by its own setter, with no
 * getter to read them back.
 */
package com.torvenor.travel.entity;

public class Order {

    private String orderType;
    private String state;
    private String page;

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
