/*
 * Plain query object for a flight list: departure and arrival cities, departure date, cabin rank,
 * child and baby flags, and a reversal flag with its own reversalFromDate. Dates are stored as
 * given, with no parsing or checks.
 */
package com.torvenor.travel.flight.entity;

public class FlightListRequest {
    private String fromCity;
    private String toCity;
    private String fromDate;
    private String cabinRank;
    /**
     * Kept apart from fromDate. Nothing here ties it to the reversal flag, so callers set each one
     * themselves.
     */
    private String reversalFromDate;
    private boolean withChildren;
    private boolean withBaby;
    /**
     * All three flags default to false until set.
     */
    private boolean reversal;

    public String getCabinRank() {
        return cabinRank;
    }

    public void setCabinRank(String cabinRank) {
        this.cabinRank = cabinRank;
    }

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

    /**
     * The passenger-flag setters are written on one line but only assign their field, like the
     * other setters.
     */
    public void setWithBaby(boolean withBaby){this.withBaby=withBaby;}

    public void setWithChildren(boolean withChildren){this.withChildren=withChildren;}

    public boolean getWithBaby() {
        return withBaby;
    }

    public boolean getWithChildren() {
        return withChildren;
    }

    public boolean getReversal() {
        return reversal;
    }

    public void setReversal(boolean reversal) {
        this.reversal = reversal;
    }

    public String getReversalFromDate() {
        return reversalFromDate;
    }

    public void setReversalFromDate(String reversalFromDate) {
        this.reversalFromDate = reversalFromDate;
    }
}
