/*
 * Holds the filter choices of a flight search: departure and arrival airports, a cabin rank,
 * arrays of airline codes, flight times and plane models, and two switches. The direct-flight
 * switch starts true and hide-share starts false. Strings and arrays stay null until set.
 */
package com.torvenor.travel.flight.entity;

public class FilterData {

    /**
     * The field is spelled formAirport but is read and written through getFromAirport and
     * setFromAirport.
     */
    String formAirport;
    String toAirport;
    String cabinRank;

    String[] airCompanyCode;
    String[] flightTimeList ;
    String[] planeModel;

    boolean directFlightFlag = true;
    boolean hideShare;

    /**
     * Array getters and setters pass the same array reference, so a caller's later changes to the
     * array show up here.
     */
    public String[] getAirCompanyCode() {
        return airCompanyCode;
    }

    public void setAirCompanyCode(String[] airCompanyCode) {
        this.airCompanyCode = airCompanyCode;
    }

    public String getCabinRank() {
        return cabinRank;
    }

    public void setCabinRank(String cabinRank) {
        this.cabinRank = cabinRank;
    }

    public boolean getDirectFlightFlag() {
        return directFlightFlag;
    }

    public void setDirectFlightFlag(boolean directFlightFlag) {
        this.directFlightFlag = directFlightFlag;
    }

    public String getFromAirport() {
        return formAirport;
    }

    public void setFromAirport(String formAirport) {
        this.formAirport = formAirport;
    }

    public boolean getHideShare() {
        return hideShare;
    }

    public void setHideShare(boolean hideShare) {
        this.hideShare = hideShare;
    }

    public String getToAirport() {
        return toAirport;
    }

    public void setToAirport(String toAirport) {
        this.toAirport = toAirport;
    }

    public String[] getFlightTimeList() {
        return flightTimeList;
    }

    public void setFlightTimeList(String[] flightTimeList) {
        this.flightTimeList = flightTimeList;
    }

    public String[] getPlaneModel() {
        return planeModel;
    }

    public void setPlaneModel(String[] planeModel) {
        this.planeModel = planeModel;
    }
}
