/*
 * Holds one row of an order list. Common order data sits alongside departure and arrival cities
 * and hotel, room and stay fields, all strings with getters only. It implements MultiItemEntity,
 * so a multi-type list adapter can choose a row layout from getItemType, which maps orderType
 * through OrderTypes.
 */
package com.torvenor.sdk.service.order.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torvenor.travel.order.model.OrderTypes;

public class OrderResponseData implements MultiItemEntity {

    private String id;
    private String orderCode;
    private String orderType;
    private String orderState;
    private String orderAmount;
    private String createTime;
    private String payEndTime;
    private String productName;
    private String departureCity;
    private String arrivalCity;
    private String hotelName;
    private String roomName;
    /**
     * The room count is kept as text, not a number, so callers parse it if they need arithmetic.
     */
    private String roomCount;
    private String checkInDate;
    private String checkOutDate;

    public String getId() {
        return id;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderType() {
        return orderType;
    }

    /** The row layout of the orders tab: the order's type. */
    @Override
    public int getItemType() {
        // OrderTypes.fromCode maps the type string, and getIntCode gives the int the adapter lays
        // rows out by. The result for an unknown or null orderType is decided inside OrderTypes,
        // not here.
        return OrderTypes.fromCode(orderType).getIntCode();
    }

    public String getOrderState() {
        return orderState;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPayEndTime() {
        return payEndTime;
    }

    public String getProductName() {
        return productName;
    }

    public String getDepartureCity() {
        return departureCity;
    }

    public String getArrivalCity() {
        return arrivalCity;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomCount() {
        return roomCount;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }
}
