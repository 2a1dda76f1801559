/*
 * Groups the inputs of a payment request as plain Strings: order number, subject, total amount and
 * payType, each set and returned unchanged.
 */
package com.torvenor.travel.entity;

public class AliPayReq {
    private String orderNo;//	订单号
    private String subject;//	商品描述
    /**
     * Held as a String, so the amount text is passed on exactly as set, with no numeric parsing or
     * rounding here.
     */
    private String totalAmount;//	金额
    private String payType;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
