/*
 * Holds flat query fields (cities, dates, adult, child and baby counts, cabin rank, and the
 * nonstop and reversal ints), each behind a plain getter and setter. Nothing here validates the
 * fields or relates them to each other.
 */
package com.torvenor.travel.entity;

public class AirTicketINTV3 {
    /**
     * adults is a String while withChildren and withBaby are ints, so a caller sets it as text,
     * such as "2", not as 2.
     */
    private String adults;
    private int withChildren;
    private int withBaby;
    private String fromCity;
    private String toCity;
    private String fromDate;
    /**
     * nonstop and reversal are plain ints that default to 0; this class gives no meaning to any
     * value.
     */
    private int nonstop;
    private int reversal;
    private String cabinRank;
    /**
     * Stored independently of reversal; setting one does not set or clear the other.
     */
    private String reversalFromDate;

    public String getAdults() {
        return adults;
    }

    public void setAdults(String adults) {
        this.adults = adults;
    }

    public String getReversalFromDate() {
        return reversalFromDate;
    }

    public void setReversalFromDate(String reversalFromDate) {
        this.reversalFromDate = reversalFromDate;
    }

    public void setWithBaby(int withBaby) {
        this.withBaby = withBaby;
    }

    public int getNonstop() {
        return nonstop;
    }

    public int getReversal() {
        return reversal;
    }

    public int getWithBaby() {
        return withBaby;
    }

    public int getWithChildren() {
        return withChildren;
    }

    public String getFromCity() {
        return fromCity;
    }

    public String getCabinRank() {
        return cabinRank;
    }

    public String getToCity() {
        return toCity;
    }

    public void setCabinRank(String cabinRank) {
        this.cabinRank = cabinRank;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    public void setNonstop(int nonstop) {
        this.nonstop = nonstop;
    }

    public void setReversal(int reversal) {
        this.reversal = reversal;
    }

    public void setToCity(String toCity) {
        this.toCity = toCity;
    }

    public void setWithChildren(int withChildren) {
        this.withChildren = withChildren;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

}
