/*
 * Request holder with a city id and a city name, both plain strings left null until their setters
 * run.
 */
package com.torvenor.travel.entity;

/**
 * 便宜酒店请求类
 */

public class CheapHotelReq {
    private String cityID;
    private String cityName;

    public String getCityID() {
        return cityID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }


    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
