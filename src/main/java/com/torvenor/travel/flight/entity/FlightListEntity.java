/*
 * Holds a list of FlightSegmentResult entries from this package. The list stays null until
 * setFlightSegmentResult stores one, and the getter returns that same list.
 */
package com.torvenor.travel.flight.entity;

import java.util.List;

public class FlightListEntity {

    private List<FlightSegmentResult> flightSegmentResult;

    public List<FlightSegmentResult> getFlightSegmentResult() {
        return flightSegmentResult;
    }

    public void setFlightSegmentResult(List<FlightSegmentResult> flightSegmentResult) {
        this.flightSegmentResult = flightSegmentResult;
    }
}
