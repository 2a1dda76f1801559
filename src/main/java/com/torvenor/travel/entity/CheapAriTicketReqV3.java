/*
 * Request holder carrying a city id and a city name as plain strings, both null until set.
 */
package com.torvenor.travel.entity;

/**
 * 便宜机票请求类
 */

public class CheapAriTicketReqV3 {
    private String cityID; //城市id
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
