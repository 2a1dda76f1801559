/*
 * Describes one flight leg of an order. It holds the direction, flight and cabin data, cities,
 * airports with terminals, departure and arrival as separate date, time and combined strings,
 * per-leg airport and fuel fees, and the number of people booked. Two getters build display text
 * by joining an airport with its terminal. SegmentTypes maps the outbound and return directions to
 * the codes "1" and "2". Most fields are write-only; only the departure date and time can be read
 * back.
 */
package com.torvenor.sdk.service.flight.model.order;

import java.io.Serializable;

public class Segment implements Serializable {

    /**
     * Takes a code string. SegmentTypes.getSegmentCode yields the two known codes, but the setter
     * accepts any string.
     */
    private String segmentType;
    private String flightType;
    private String flightNo;
    private String airlineName;
    private String planeType;
    private String cabinCode;
    private String cabinRank;
    private String fromCity;
    private String toCity;
    private String fromAirport;
    private String departureTerminal;
    private String toAirport;
    private String arrivalTerminal;
    private String departureDate;
    private String departureTime;
    /**
     * Stored apart from departureDate and departureTime. Nothing here keeps the three consistent,
     * so callers must set them in step.
     */
    private String departureDateTime;
    private String arrivalDate;
    private String arrivalTime;
    private String arrivalDateTime;
    /**
     * Per-leg fees as primitive doubles, 0.0 until set.
     */
    private double airportFee;
    private double fuelFee;
    /**
     * People booked on this leg, 0 until set.
     */
    private int bookPersonCount;

    /**
     * Departure airport with its terminal, when the terminal is known.
     */
    public String getDepartureAirportStr() {
        // A null or empty terminal gives the bare airport; otherwise the two are joined with no
        // separator, so airport "PEK" with terminal "T3" gives "PEKT3". With a terminal but a null
        // airport, concatenation yields "null" followed by the terminal.
        return departureTerminal == null || departureTerminal.length() == 0 ? fromAirport : fromAirport + departureTerminal;
    }

    /**
     * Arrival airport with its terminal, when the terminal is known.
     */
    public String getArrivalAirportStr() {
        // Same rule as the departure side, applied to the arrival airport and terminal.
        return arrivalTerminal == null || arrivalTerminal.length() == 0 ? toAirport : toAirport + arrivalTerminal;
    }

    /**
     * Direction of a segment within the order: the outbound or the return flight.
     */
    public enum SegmentTypes {
        /**
         * Go carries code "1", and Back carries "2".
         */
        Go("1"),
        Back("2");

        /**
         * Set once by the constructor; with no setter, it never changes afterwards.
         */
        private String segmentCode;

        SegmentTypes(String segmentCode) {
            this.segmentCode = segmentCode;
        }

        public String getSegmentCode() {
            return segmentCode;
        }
    }

    public void setSegmentType(String segmentType) {
        this.segmentType = segmentType;
    }

    public void setFlightType(String flightType) {
        this.flightType = flightType;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public void setAirlineName(String airlineName) {
        this.airlineName = airlineName;
    }

    public void setPlaneType(String planeType) {
        this.planeType = planeType;
    }

    public void setCabinCode(String cabinCode) {
        this.cabinCode = cabinCode;
    }

    public void setCabinRank(String cabinRank) {
        this.cabinRank = cabinRank;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    public void setToCity(String toCity) {
        this.toCity = toCity;
    }

    public void setFromAirport(String fromAirport) {
        this.fromAirport = fromAirport;
    }

    public void setDepartureTerminal(String departureTerminal) {
        this.departureTerminal = departureTerminal;
    }

    public void setToAirport(String toAirport) {
        this.toAirport = toAirport;
    }

    public void setArrivalTerminal(String arrivalTerminal) {
        this.arrivalTerminal = arrivalTerminal;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public void setDepartureDateTime(String departureDateTime) {
        this.departureDateTime = departureDateTime;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setArrivalDateTime(String arrivalDateTime) {
        this.arrivalDateTime = arrivalDateTime;
    }

    public void setAirportFee(double airportFee) {
        this.airportFee = airportFee;
    }

    public void setFuelFee(double fuelFee) {
        this.fuelFee = fuelFee;
    }

    public void setBookPersonCount(int bookPersonCount) {
        this.bookPersonCount = bookPersonCount;
    }
}
