/*
 * Collects the flights to price-check in one list. The list starts empty and grows only through
 * addFlightInfo, in call order.
 */
package com.torvenor.sdk.service.flight.model.order;

import java.util.ArrayList;
import java.util.List;

public class FlightCheckPriceReqData {

    private List<FlightCheckPriceFlightInfo> flightInfos = new ArrayList<>();

    /**
     * Appends without any check, so null or duplicate entries are kept as given.
     */
    public void addFlightInfo(FlightCheckPriceFlightInfo flightInfo) {
        flightInfos.add(flightInfo);
    }
}
