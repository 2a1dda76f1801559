/*
 * Serializable bundle of a flight search choice: departure and arrival city names, their two
 * codes, and a cabin type and name. All six are fixed by the constructor, since the class has no
 * setters.
 */
package com.torvenor.travel.entity;

import java.io.Serializable;

public class AirTicketQueryInfo implements Serializable {

    private String departureCity;
    private String arrivalCity;
    private String departureCode;
    private String destinationCode;
    private String cabinType;
    /**
     * cabinType is stored but has no getter, so nothing in this class reads it back.
     */
    private String cabinName;

    /**
     * Parameters follow field order, with the two codes third and fourth. Because all six are
     * strings, passing cities and codes in the wrong places still compiles but mixes up the
     * values.
     */
    public AirTicketQueryInfo(String departureCity, String arrivalCity, String departureCode, String destinationCode, String cabinType, String cabinName) {
        this.departureCity = departureCity;
        this.arrivalCity = arrivalCity;
        this.departureCode = departureCode;
        this.destinationCode = destinationCode;
        this.cabinType = cabinType;
        this.cabinName = cabinName;
    }

    public String getDepartureCity() {
        return departureCity;
    }

    public String getArrivalCity() {
        return arrivalCity;
    }

    public String getDepartureCode() {
        return departureCode;
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    public String getCabinName() {
        return cabinName;
    }
}
