/*
 * Collects the values of one payment: an order id, an amount, a goods name and description, an
 * order type and a pay type, each written through a setter.
 */
package com.torvenor.travel.entity;

public class Payment {

    private String orderId;
    /**
     * The amount is a string, so its format is whatever the caller passes in, and nothing here
     * checks or parses it.
     */
    private String orderAmount;
    private String goodsName;
    private String goodsDesc;
    private String orderType;
    private String payType;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
