/*
 * Wraps a single order number, TOOrderID, for a ticket order cancel request.
 */
package com.torvenor.travel.entity;

public class CancelTicketOrderReq {
    /**
     * Has no access modifier, so code in this package can reach it without the accessors.
     */
    String TOOrderID;//订单号

    public String getTOOrderID() {
        return TOOrderID;
    }

    public void setTOOrderID(String TOOrderID) {
        this.TOOrderID = TOOrderID;
    }
}
