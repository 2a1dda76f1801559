/*
 * Describes one flight to price-check: flight number, both airports, departure and arrival date
 * and time, and the cabin code, sub-cabin code and cabin rank. There are setters only, so an
 * instance is filled field by field and then passed to FlightCheckPriceReqData.addFlightInfo.
 */
package com.torvenor.sdk.service.flight.model.order;

public class FlightCheckPriceFlightInfo {

    private String flightNo;
    private String fromAirport;
    private String toAirport;
    /**
     * Dates and times are kept apart as plain strings, and no format is checked or converted here.
     */
    private String departureDate;
    private String departureTime;
    private String arrivalDate;
    private String arrivalTime;
    private String cabinCode;
    private String subCabinCode;
    private String cabinRank;

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public void setFromAirport(String fromAirport) {
        this.fromAirport = fromAirport;
    }

    public void setToAirport(String toAirport) {
        this.toAirport = toAirport;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setCabinCode(String cabinCode) {
        this.cabinCode = cabinCode;
    }

    public void setSubCabinCode(String subCabinCode) {
        this.subCabinCode = subCabinCode;
    }

    public void setCabinRank(String cabinRank) {
        this.cabinRank = cabinRank;
    }
}
