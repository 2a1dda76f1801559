/*
 * Holds the result of an air ticket order as plain fields with getters and setters: a success flag
 * and description, order status, PNR, sale total, departure and destination city names, TOOrderID
 * and orderMainId, an end date and a list of order info. Nothing is computed or checked. Each
 * getter returns what was last set, or the field default (null, false or 0.0) if nothing was.
 */
package com.torvenor.travel.entity;

import java.util.List;

public class AirTicketOrderResp {
    private String orderEndDate;
    /**
     * Read by both isSuccess() and getIsSuccess(), and written by both setIsSuccess and
     * setIsSuccessFlag, so all four act on this one boolean.
     */
    private boolean IsSuccess;
    private String Desc;
    private String OrderStatus;
    private String PNR;
    private double SaleTotal;
    private String DepCityName;
    private String DesCityName;
    private String TOOrderID;
    /**
     * The wildcard type lets any List be stored, but callers can read its elements only as Object
     * and cannot add to it through this reference except null.
     */
    private List<?> IOOrderInfoList;
    private String orderMainId;

    public String getOrderEndDate() {
        return orderEndDate;
    }

    public void setOrderEndDate(String orderEndDate) {
        this.orderEndDate = orderEndDate;
    }

    public boolean isSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        IsSuccess = isSuccess;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }

    public String getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        OrderStatus = orderStatus;
    }

    public String getPNR() {
        return PNR;
    }

    public void setPNR(String PNR) {
        this.PNR = PNR;
    }

    public double getSaleTotal() {
        return SaleTotal;
    }

    public void setSaleTotal(double saleTotal) {
        SaleTotal = saleTotal;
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

    public boolean getIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccessFlag(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public String getTOOrderID() {
        return TOOrderID;
    }

    public void setTOOrderID(String TOOrderID) {
        this.TOOrderID = TOOrderID;
    }

    public List<?> getIOOrderInfoList() {
        return IOOrderInfoList;
    }

    public void setIOOrderInfoList(List<?> IOOrderInfoList) {
        this.IOOrderInfoList = IOOrderInfoList;
    }

    public String getOrderMainId() {
        return orderMainId;
    }

    public void setOrderMainId(String orderMainId) {
        this.orderMainId = orderMainId;
    }
}
