/*
 * One row of an order list for the multi-type adapter of the com.chad.library package: getItemType
 * returns orderType, so the adapter can choose a row layout per order type. A row carries hotel
 * stay fields, flight fields (departure and arrival city and a planView list of legs), amounts and
 * codes, and an int orderState whose label getOrderStateText derives on each call. planView starts
 * as an empty list, the ints start at 0 and the other fields start null.
 */
package com.torvenor.travel.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class OrderListRespEntity implements MultiItemEntity {

    private String id;

    private String hotelName;
    private String checkInDate;
    private String checkOutDate;
    private String roomName;

    /**
     * Replaces the list reference as given; passing null undoes the empty default, so getPlanView
     * then returns null.
     */
    public void setPlanView(List<PlanView> planView) {
        this.planView = planView;
    }

    public List<PlanView> getPlanView() {
        return planView;
    }

    /**
     * One flight leg with departure date, departure and arrival city and airline, all strings
     * stored as set.
     */
    public static class PlanView {
        private String arrivalCity;

        private String departureDate;

        public void setDepartureDate(String departureDate) {
            this.departureDate = departureDate;
        }

        public String getDepartureDate() {
            return departureDate;
        }

        public void setDepartureCity(String departureCity) {
            this.departureCity = departureCity;
        }

        public void setArrivalCity(String arrivalCity) {
            this.arrivalCity = arrivalCity;
        }

        public String getArrivalCity() {
            return arrivalCity;
        }

        public String getDepartureCity() {
            return departureCity;
        }

        private String departureCity;

        public String getAirLine() {
            return airLine;
        }

        public void setAirLine(String airLine) {
            this.airLine = airLine;
        }

        private String airLine;
    }
    /**
     * Initialized here, so a new row returns an empty list instead of null until setPlanView
     * replaces it.
     */
    private List<PlanView> planView = new ArrayList<>();

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPayEndTime(String payEndTime) {
        this.payEndTime = payEndTime;
    }

    public String getProductName() {
        return productName;
    }

    public String getPayEndTime() {
        return payEndTime;
    }

    private String productName;

    private String payEndTime;

    /**
     * Private and read by no method: getOrderStateText builds its label from orderState and
     * ignores this field, so setOrderStateText has no effect on what the getter returns.
     */
    private String orderStateText;

    public void setOrderStateText(String orderStateText) {
        this.orderStateText = orderStateText;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(String roomCount) {
        this.roomCount = roomCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    private String roomCount;
    private String createTime;

    public String getDepartureCity() {
        return departureCity;
    }

    public void setDepartureCity(String departureCity) {
        this.departureCity = departureCity;
    }

    /**
     * departureCity and arrivalCity exist both here and on each PlanView; they are separate fields
     * and are not kept in step.
     */
    private String departureCity;

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    private String orderAmount;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    private String orderCode;

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    /**
     * Defaults to 0, which matches no case in getOrderStateText and so shows as an empty label.
     */
    private int orderState;

    public String getArrivalCity() {
        return arrivalCity;
    }

    public void setArrivalCity(String arrivalCity) {
        this.arrivalCity = arrivalCity;
    }

    private String arrivalCity;

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * Defaults to 0 when never set, and getItemType then reports 0.
     */
    private int orderType;

    public String getRoomNights() {
        return roomNights;
    }

    public void setRoomNights(String roomNights) {
        this.roomNights = roomNights;
    }

    private String roomNights;

    public String getTripFlag() {
        return tripFlag;
    }

    public void setTripFlag(String tripFlag) {
        this.tripFlag = tripFlag;
    }

    private String tripFlag;

    /**
     * Computes the label from orderState on every call: 2 gives 支付中, 3 gives 已出票, and 0 or any
     * value above 7 gives the empty string because the switch has no default. Unlike the version
     * in OrderDetailRespEntity.Common, orderState is already an int, so nothing is parsed and no
     * NumberFormatException can occur.
     */
    public String getOrderStateText() {
        String orderStateText = "";

        switch (orderState) {
            case 1:
                orderStateText = "待支付";
                break;
            case 2:
                orderStateText = "支付中";
                break;
            case 3:
                orderStateText = "已出票";
                break;
            case 4:
                orderStateText = "退款中";
                break;
            case 5:
                orderStateText = "退款完成";
                break;
            case 6:
                orderStateText = "退款失败";
                break;
            case 7:
                orderStateText = "订单关闭";
                break;

        }
        return orderStateText;
    }

    /**
     * Returns orderType unchanged, so two rows share a layout exactly when their orderType values
     * match.
     */
    @Override
    public int getItemType() {
        return orderType;
    }
}
