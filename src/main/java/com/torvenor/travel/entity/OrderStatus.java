/*
 * Pairs each order state with an int code and a Chinese display text, both readable through
 * getters. These codes do not match the switch in PlaneOrderRespEntityV3.getOrderStateText, where
 * 1 means awaiting payment.
 */
package com.torvenor.travel.entity;

public enum OrderStatus {
    /**
     * Codes skip 0 and 2. The two payment-pending states are negative, PAYED is 1, and 3 through
     * 22 run without gaps.
     */
    NOTPAY(-1,"待支付"),
    ENDORSEPAY(-2,"改签待支付"),
    PAYED(1,"已支付"),
    TICKET(3,"已出票"),
    PROCESSING(4,"待审核"),
    PAYFAILED(5,"支付失败"),
    WAITREFUNDPAY(6,"已退票待退款"),
    REFUNDTICKET(7,"退票成功"),
    TICKETFAILED(8,"出票失败"),
    WAIT(9,"待出票"),
    APPLY(10,"申请转人工"),
    CANCELED(11,"已取消"),
    REFUNDPAYFAILED(12,"退款失败"),
    ENDORSE(13,"待改签"),
    ENDORSED(14,"已改签"),
    CONFIRM(15,"待确认"),
    REFUNDING(16,"待退款"),
    CANCELING(17,"取消中"),
    REFUNDTICKETING(18,"退票中"),
    REFUNDCONFIRM(19,"退票待确认"),
    ENDORSECONFIRM(20,"改签待确认"),
    WAITREFUND(21,"待退票"),
    ENDORSETICKET(22,"改签已出票"),
    ;
    private int status;
    private String desc;

    OrderStatus(int status, String desc) {
        this.status = status;
        this.desc = desc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
