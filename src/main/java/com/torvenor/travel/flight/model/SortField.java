/*
 * Sort fields for flight results, with a direction flag that is rendered into the sort parameter
 * string.
 */
package com.torvenor.travel.flight.model;

public enum SortField {

    Time("Time"),
    Price("Price");

    private String name;
    private SortField(String name){
        this.name = name;
    }

    private boolean _isAsc;

    /**
     * Enum constants are single shared instances, so this sets the direction for every later use
     * of the constant until it is set again.
     */
    public SortField withAsc(boolean asc){
        this._isAsc = asc;
        return this;
    }

    @Override
    public String toString() {
        // Price.withAsc(true) gives "price_asc". A constant whose direction was never set renders
        // as descending, for example "time_desc".
        return name.toLowerCase() + "_" + (_isAsc ? "asc" : "desc");
    }
}
