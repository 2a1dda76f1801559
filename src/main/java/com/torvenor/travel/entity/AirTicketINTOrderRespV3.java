/*
 * Holds the same order-result fields as AirTicketINTOrderResp plus orderNum, each behind a plain
 * getter and setter. The two classes share no supertype, so code that handles both has to read
 * each one separately.
 */
package com.torvenor.travel.entity;

/**
 * 国际机票下单成功的实体类
 */

public class AirTicketINTOrderRespV3 {
    private String Desc;
    private String PNR;
    private String DepCityName;
    private String DesCityName;
    private String TOOrderID;
    private String orderMainId;
    private String orderEndDate;
    /**
     * Defaults to 0.0 until set; every String field defaults to null, so the getters can return
     * null before the response is filled.
     */
    private double OrderStatus;
    /**
     * The only field this class adds over AirTicketINTOrderResp.
     */
    private String orderNum;

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }

    public double getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(double orderStatus) {
        OrderStatus = orderStatus;
    }

    public String getPNR() {
        return PNR;
    }

    public void setPNR(String pnr) {
        PNR = pnr;
    }

    public String getDepCityName() {
        return DepCityName;
    }

    public void setDepCityName(String depCityName) {
        DepCityName = depCityName;
    }

    public String getDesCityName() {
        return DesCityName;
    }

    public void setDesCityName(String desCityName) {
        DesCityName = desCityName;
    }

    public String getTOOrderID() {
        return TOOrderID;
    }

    /**
     * The parameter name is spelled differently from the field, but the assignment targets
     * TOOrderID.
     */
    public void setTOOrderID(String tooOrderId) {
        TOOrderID = tooOrderId;
    }

    public String getOrderMainId() {
        return orderMainId;
    }

    public void setOrderMainId(String orderMainId) {
        this.orderMainId = orderMainId;
    }

    public String getOrderEndDate() {
        return orderEndDate;
    }

    public void setOrderEndDate(String orderEndDate) {
        this.orderEndDate = orderEndDate;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }
}
