/*
 * Describes one discounted flight offer with its cities, city codes, times, towers, duration and
 * lowest price. Times are stored as raw long values and formatted on demand. Each formatted getter
 * passes its value to DateUtil.formatUnixSecondsDefault and hands the result to
 * Resource.ApplyDate.formatDate, so nothing is cached and a changed date shows on the next call.
 */
package com.torvenor.sdk.service.flight.model;

import com.torvenor.travel.Resource;
import com.torvenor.travel.utils.DateUtil;

public class FlightSpecialOffer {

    /**
     * The from-city fields are spelled formCity and formCityCode throughout, including their
     * accessors, so any mapping keyed on names must use that spelling.
     */
    private String formCity;
    private String toCity;
    private String formCityCode;
    private String toCityCode;
   /**
    * An unset date stays 0 and is still formatted like any other value.
    */
   private long fromDate;
   private long toDate;
    private String flightNo;
    private String fromTower;
    private String toTower;
    /**
     * The field name flightDuratio differs from the property name flightDuration used by its
     * accessors, so field-based and accessor-based mappings see different names.
     */
    private String flightDuratio;
    /**
     * The lowest price is kept as a String, with no parsing.
     */
    private String minPrice;

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public String getFormattedFromDate() {
        return Resource.ApplyDate.formatDate(DateUtil.formatUnixSecondsDefault(fromDate));
    }

    public long getFromDate() {
        return fromDate;
    }

    public void setFromDate(long fromDate) {
        this.fromDate = fromDate;
    }

    public long getToDate() {
        return toDate;
    }
    public String getFormattedToDate() {
        return Resource.ApplyDate.formatDate(DateUtil.formatUnixSecondsDefault(toDate));
    }

    public void setToDate(long toDate) {
        this.toDate = toDate;
    }

    public String getFlightDuration() {
        return flightDuratio;
    }

    public void setFlightDuration(String flightDuratio) {
        this.flightDuratio = flightDuratio;
    }

    public String getFromTower() {
        return fromTower;
    }

    public void setFromTower(String fromTower) {
        this.fromTower = fromTower;
    }

    public String getToTower() {
        return toTower;
    }

    public void setToTower(String toTower) {
        this.toTower = toTower;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getToCity() {
        return toCity;
    }

    public void setToCity(String toCity) {
        this.toCity = toCity;
    }

    public String getFormCity() {
        return formCity;
    }

    public void setFormCity(String formCity) {
        this.formCity = formCity;
    }

    public String getToCityCode() {
        return toCityCode;
    }

    public void setToCityCode(String toCityCode) {
        this.toCityCode = toCityCode;
    }

    public String getFormCityCode() {
        return formCityCode;
    }

    public void setFormCityCode(String formCityCode) {
        this.formCityCode = formCityCode;
    }
}
