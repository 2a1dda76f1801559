/*
 * Holds flight filter choices as plain fields with getters and setters and no logic of its own.
 * The fields are a direct-flight flag, a hide-share flag, single fromAirport, toAirport and
 * cabinRank strings, and string arrays for stopoverCity, fireDate, company and model.
 */
package com.torvenor.travel.flight.entity;

public class FliterDataV3 {
    /**
     * Starts true, so a new instance asks for direct flights until setDirectFlightFlag(false) is
     * called; hideShare starts false and every reference field starts null.
     */
    boolean directFlightFlag = true;
    boolean hideShare;
    String fromAirport;
    String[] stopoverCity;
    String cabinRank;
    String toAirport;
    String[] fireDate;
    String[] company;
    String[] model;

    public boolean getDirectFlightFlag() {
        return directFlightFlag;
    }

    public boolean getHideShare() {
        return hideShare;
    }


    public void setDirectFlightFlag(boolean directFlightFlag) {
        this.directFlightFlag = directFlightFlag;
    }

    public void setHideShare(boolean hideShare) {
        this.hideShare = hideShare;
    }

    public void setFromAirport(String fromAirport) {
        this.fromAirport = fromAirport;
    }

    /**
     * Array setters store the caller's array reference as is, and the getters hand that same array
     * back, so later changes to its elements change what this object holds.
     */
    public void setStopoverCity(String[] stopoverCity) {
        this.stopoverCity = stopoverCity;
    }

    public void setCabinRank(String cabinRank) {
        this.cabinRank = cabinRank;
    }

    public String getFromAirport() {
        return fromAirport;
    }

    public String getCabinRank() {
        return cabinRank;
    }

    public String getToAirport() {
        return toAirport;
    }

    public String[] getFireDate() {
        return fireDate;
    }

    public String[] getStopoverCity() {
        return stopoverCity;
    }

    public void setFireDate(String[] fireDate) {
        this.fireDate = fireDate;
    }

    public void setToAirport(String toAirport) {
        this.toAirport = toAirport;
    }

    public void setCompany(String[] company) {
        this.company = company;
    }

    public void setModel(String[] model) {
        this.model = model;
    }

    public String[] getCompany() {
        return company;
    }

    public String[] getModel() {
        return model;
    }
}
