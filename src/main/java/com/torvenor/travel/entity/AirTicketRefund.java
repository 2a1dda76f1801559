/*
 * Describes a ticket refund request: passenger info and type, amount, operation, reason, order
 * identifiers, channel, and lists of passengers and flights. Each nested bean carries one value,
 * an ID number per passenger and a TOFlightID per flight, so the refund names its passengers and
 * flights through these lists. Setters store whatever they are given with no checks.
 */
package com.torvenor.travel.entity;

import java.util.List;

public class AirTicketRefund {
    private String psgInfo;
    /**
     * Kept as a String, so no arithmetic or rounding happens here and the text is stored exactly
     * as set.
     */
    private String amount;
    private String psgType;
    private String operation;
    private String refundReason;
    private String thirdOrderID;
    private String orderId;
    private String channelId;
    private List<PassengerListBean> passengerList;
    private List<FlightListBean> flightList;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getThirdOrderID() {
        return thirdOrderID;
    }

    public void setThirdOrderID(String thirdOrderID) {
        this.thirdOrderID = thirdOrderID;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }
    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPsgType() {
        return psgType;
    }

    public void setPsgType(String psgType) {
        this.psgType = psgType;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getPsgInfo() {
        return psgInfo;
    }

    public void setPsgInfo(String psgInfo) {
        this.psgInfo = psgInfo;
    }

    public List<PassengerListBean> getPassengerList() {
        return passengerList;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show through getPassengerList. setFlightList works the same way.
     */
    public void setPassengerList(List<PassengerListBean> passengerList) {
        this.passengerList = passengerList;
    }

    public List<FlightListBean> getFlightList() {
        return flightList;
    }

    public void setFlightList(List<FlightListBean> flightList) {
        this.flightList = flightList;
    }

    /**
     * Static nested, so it can be created without an AirTicketRefund instance, e.g. new
     * AirTicketRefund.PassengerListBean().
     */
    public static class PassengerListBean {
        private String idNumber;

        public String getIdNumber() {
            return idNumber;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }
    }

    public static class FlightListBean {
        private String TOFlightID;

        public String getTOFlightID() {
            return TOFlightID;
        }

        public void setTOFlightID(String TOFlightID) {
            this.TOFlightID = TOFlightID;
        }
    }
}
