/*
 * Mutable set of flight search criteria: origin and destination as codes and display names,
 * departure date, cabin rank, flags for travelling with a baby or children, a return-trip flag
 * with its own date, and a step counter. FlightQueryArgumentHelper fills the codes into fromCity
 * and toCity and the readable names into the *CityName fields.
 */
package com.torvenor.travel.flight.model;

import unnamed.Params;

public class FlightQueryArgument extends Params {

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    /**
     * Stored and returned as given. Nothing here constrains its range.
     */
    private int step;

    public String getFromCityName() {
        return fromCityName;
    }

    public void setFromCityName(String fromCityName) {
        this.fromCityName = fromCityName;
    }

    private String fromCityName;


    public String getToCityName() {
        return toCityName;
    }

    public void setToCityName(String toCityName) {
        this.toCityName = toCityName;
    }

    private String toCityName;

    public String getCabinRank() {
        return cabinRank;
    }

    public void setCabinRank(String cabinRank) {
        this.cabinRank = cabinRank;
    }

    /**
     * Kept as a string. CabinRankTypes.parseOrDefault can turn it into a constant, falling back to
     * economy.
     */
    private String cabinRank;

    public String getFromCity() {
        return fromCity;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    /**
     * Receives the city code (for example "BJS"), while fromCityName receives the readable name.
     */
    private String fromCity;

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    private String fromDate;

    public String getToCity() {
        return toCity;
    }

    public void setToCity(String toCity) {
        this.toCity = toCity;
    }

    private String toCity;

    public boolean isWithBaby() {
        return withBaby;
    }

    public void setWithBaby(boolean withBaby) {
        this.withBaby = withBaby;
    }

    public boolean isWithChildren() {
        return withChildren;
    }

    public void setWithChildren(boolean withChildren) {
        this.withChildren = withChildren;
    }

    /**
     * Independent flags, defaulting to false, so an adult-only search needs neither setter.
     */
    private boolean withBaby;
    private boolean withChildren;

    public boolean isReversal() {
        return reversal;
    }

    public void setReversal(boolean reversal) {
        this.reversal = reversal;
    }

    /**
     * Paired with reversalFromDate, which holds the date for the return direction. Neither field
     * is checked against the other here.
     */
    private boolean reversal;
    private String reversalFromDate;

    public String getReversalFromDate() {
        return reversalFromDate;
    }

    public void setReversalFromDate(String reversalFromDate) {
        this.reversalFromDate = reversalFromDate;
    }

}
