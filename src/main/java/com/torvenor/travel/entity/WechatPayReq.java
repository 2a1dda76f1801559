/*
 * Payment request for an order: order number, body text, total amount as a string, the client IP
 * in spbillCreateIp, and payType. It is set-only.
 */
package com.torvenor.travel.entity;

public class WechatPayReq {

    private String orderNo;
    private String body;
    private String totalAmount;
    private String spbillCreateIp;
    private String payType;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setSpbillCreateIp(String spbillCreateIp) {
        this.spbillCreateIp = spbillCreateIp;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
