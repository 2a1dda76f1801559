/*
 * Carries a flight list query: cities, date, cabin rank, child and baby flags, a nested FilterData
 * and a sort key. Only cabinRank is private. The other fields are package-visible, so code in this
 * package can read or set them without the accessors.
 */
package com.torvenor.travel.flight.entity;

public class FlightListFliterRequest {

    String fromCity    ;
    String toCity      ;
    String fromDate    ;
    private String cabinRank  ;
    /**
     * Both passenger flags start false, and filter and sort stay null until set.
     */
    boolean withChildren;
    boolean withBaby   ;
    FilterData  filter      ;
    String sort        ;

    /**
     * FilterData keeps a cabinRank of its own, and this one is set separately from it.
     */
    public String getCabinRank() {
        return cabinRank;
    }

    public void setCabinRank(String cabinRank) {
        this.cabinRank = cabinRank;
    }

    public FilterData getFilter() {
        return filter;
    }

    public void setFilter(FilterData filter) {
        this.filter = filter;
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

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getToCity() {
        return toCity;
    }

    public void setToCity(String toCity) {
        this.toCity = toCity;
    }

    public boolean getWithBaby() {
        return withBaby;
    }

    public void setWithBaby(boolean withBaby) {
        this.withBaby = withBaby;
    }

    public boolean getWithChildren() {
        return withChildren;
    }

    public void setWithChildren(boolean withChildren) {
        this.withChildren = withChildren;
    }
}
