package com.torvenor.travel.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The fields every order row carries: id, business type (1 air ticket, 2 hotel), state, the
 * first flight's cities, dates and times, the amount, when it was ordered and its plane legs.
 */
public class OrderMain implements MultiItemEntity {

    private String id;
    private int businessType;
    private int orderState;
    private String statusText;
    private String orderTime;
    private Double orderAmount;
    private String flightNo;
    private String departureCity;
    private String arrivalCity;
    private String departureDate;
    private String departureTime;
    private String arrivalDate;
    private String arrivalTime;
    private List<OrderPlaneBean> planList;

    public String getId() {
        return id;
    }

    public int getBusinessType() {
        return businessType;
    }

    /** The order lists pick each row's layout by business type. */
    @Override
    public int getItemType() {
        return businessType;
    }

    public int getOrderState() {
        return orderState;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public Double getOrderAmount() {
        return orderAmount;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public String getDepartureCity() {
        return departureCity;
    }

    public String getArrivalCity() {
        return arrivalCity;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public List<OrderPlaneBean> getPlanList() {
        return planList;
    }
}
