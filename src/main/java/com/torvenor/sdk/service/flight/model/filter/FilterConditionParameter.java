/*
 * Holds a flight search filter's departure city, arrival city and departure date as strings. It
 * has setters only, so the values are written here and never read back.
 */
package com.torvenor.sdk.service.flight.model.filter;

public class FilterConditionParameter {

    private String fromCity;
    private String toCity;
    private String fromDate;

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    public void setToCity(String toCity) {
        this.toCity = toCity;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }
}
