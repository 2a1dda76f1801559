/*
 * Exposes four read-only strings: an endorse order id, a main order id, a fee and a sale total.
 */
package com.torvenor.travel.entity;

public class EndorseResp {

    private String endorseOrderId;
    private String orderMainId;
    /**
     * The fee and the total are strings, not numbers, so any arithmetic on them needs parsing
     * first.
     */
    private String endorseFee;
    private String saleTotal;

    public String getEndorseOrderId() {
        return endorseOrderId;
    }

    public String getOrderMainId() {
        return orderMainId;
    }

    public String getEndorseFee() {
        return endorseFee;
    }

    public String getSaleTotal() {
        return saleTotal;
    }
}
