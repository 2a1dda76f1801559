/*
 * Holds three string filter values, from city, to city and from date, each null until set; no
 * format is checked.
 */
package com.torvenor.travel.entity;

public class FilterConditionsEntity {

    private String fromCity;
    private String toCity;
    private String fromDate;

    public String getFromCity() {
        return fromCity;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToCity() {
        return toCity;
    }

    public void setToCity(String toCity) {
        this.toCity = toCity;
    }
}
