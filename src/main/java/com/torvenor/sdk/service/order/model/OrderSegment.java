/*
 * Holds one leg of an order for display: index, flight number, seat class, status text, the two
 * cities, airports and terminals, and the departure and arrival times. It is read-only here, with
 * getters and no setters. index is a primitive int and reads 0 when never filled, while the string
 * fields stay null.
 */
package com.torvenor.sdk.service.order.model;

public class OrderSegment {

    /**
     * Position of the leg in its order; this class fixes no starting value for it.
     */
    private int index;
    private String flightNo;
    private String seatClass;
    private String statusText;
    private String departureCity;
    private String arrivalCity;
    private String departureAirport;
    private String arrivalAirport;
    /**
     * Terminals are kept apart from airports, unlike Segment, which offers them joined into one
     * display string.
     */
    private String departureTerminal;
    private String arrivalTerminal;
    private String departureTime;
    private String arrivalTime;

    public int getIndex() {
        return index;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public String getSeatClass() {
        return seatClass;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getDepartureCity() {
        return departureCity;
    }

    public String getArrivalCity() {
        return arrivalCity;
    }

    public String getDepartureAirport() {
        return departureAirport;
    }

    public String getArrivalAirport() {
        return arrivalAirport;
    }

    public String getDepartureTerminal() {
        return departureTerminal;
    }

    public String getArrivalTerminal() {
        return arrivalTerminal;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }
}
