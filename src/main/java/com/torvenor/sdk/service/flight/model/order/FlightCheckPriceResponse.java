/*
 * Binds the generic TravelResp envelope to FlightCheckPriceResponseData as its payload type.
 */
package com.torvenor.sdk.service.flight.model.order;

import com.torvenor.travel.api.TravelResp;

public class FlightCheckPriceResponse extends TravelResp<FlightCheckPriceResponseData> {
}
