/*
 * Carries the search parameters for an air ticket query, all as Strings: departure and arrival
 * city and code, cabin type and name, and the withBaby, withChildren and adults values. The
 * constructor fills every field at once, setters then change single fields, and toString renders
 * every field for logging. It implements Serializable, so instances can be written with standard
 * Java serialization.
 */
package com.torvenor.travel.entity;

import java.io.Serializable;

public class AirTicketQueryInfoV3 implements Serializable {
    private String departureCity;
    private String arrivalCity;
    private String departureCode;
    private String destinationCode;
    private String cabinType;
    private String cabinName;
    private String withBaby;
    private String withChildren;
    /**
     * Stored as text, like withBaby and withChildren. No parsing or range check happens here, so
     * any string is accepted, including null or empty.
     */
    private String adults;

    /**
     * All nine parameters are Strings, so swapping two of them, such as depCode and desCode, still
     * compiles. Keep the same order as the fields above, with adults last.
     */
    public AirTicketQueryInfoV3(String depCity, String arrCity, String depCode, String desCode, String cabinType, String cabinName, String withBaby, String withChildren, String adults) {
        this.departureCity = depCity;
        this.arrivalCity = arrCity;
        this.departureCode = depCode;
        this.destinationCode = desCode;
        this.cabinType = cabinType;

        this.cabinName = cabinName;
        this.withBaby = withBaby;
        this.withChildren = withChildren;
        this.adults = adults;
    }

    public String getDepartureCity() {
        return departureCity;
    }

    public void setDepartureCity(String departureCity) {
        this.departureCity = departureCity;
    }

    public String getArrivalCity() {
        return arrivalCity;
    }

    public void setArrivalCity(String arrivalCity) {
        this.arrivalCity = arrivalCity;
    }

    public String getDepartureCode() {
        return departureCode;
    }

    public void setDepartureCode(String departureCode) {
        this.departureCode = departureCode;
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    public void setDestinationCode(String destinationCode) {
        this.destinationCode = destinationCode;
    }

    public String getCabinType() {
        return cabinType;
    }

    public void setCabinType(String cabinType) {
        this.cabinType = cabinType;
    }

    public String getCabinName() {
        return cabinName;
    }

    public void setCabinName(String cabinName) {
        this.cabinName = cabinName;
    }

    public void setWithBaby(String withBaby) {
        this.withBaby = withBaby;
    }

    public String getWithBaby() {
        return withBaby;
    }

    public String getWithChildren() {
        return withChildren;
    }

    public void setWithChildren(String withChildren) {
        this.withChildren = withChildren;
    }

    public void setAdults(String adults) {
        this.adults = adults;
    }

    public String getAdults() {
        return adults;
    }

    @Override
    public String toString() {
        // Prints the label AirTicketQueryInfo, without V3, and quotes each value. A null field
        // shows as the text null, e.g. cabinName='null'.
        return "AirTicketQueryInfo{" +
                "departureCity='" + departureCity + '\'' +
                ", arrivalCity='" + arrivalCity + '\'' +
                ", departureCode='" + departureCode + '\'' +
                ", destinationCode='" + destinationCode + '\'' +
                ", cabinType='" + cabinType + '\'' +
                ", cabinName='" + cabinName + '\'' +
                ", withBaby='" + withBaby + '\'' +
                ", withChildren='" + withChildren + '\'' +
                ", adults='" + adults + '\'' +
                '}';
    }
}
