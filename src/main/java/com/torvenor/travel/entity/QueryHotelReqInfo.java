/*
 * Hotel search criteria: city, check-in and check-out dates, price range, stars and page. Every
 * value is a string, the numeric ones included, so the caller formats numbers and dates. Any field
 * never set stays null.
 */
package com.torvenor.travel.entity;

public class QueryHotelReqInfo {

    private String cityID;
    private String checkInDate;
    private String checkOutDate;
    private String minPrice;
    private String maxPrice;
    private String stars;
    private String page;

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setStars(String stars) {
        this.stars = stars;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
