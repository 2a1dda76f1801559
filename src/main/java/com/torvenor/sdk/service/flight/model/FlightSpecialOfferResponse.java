/*
 * Fixes TravelResp's type argument to FlightSpecialOfferData and adds no members.
 */
package com.torvenor.sdk.service.flight.model;

import com.torvenor.travel.api.TravelResp;

public class FlightSpecialOfferResponse extends TravelResp<FlightSpecialOfferData> {
}
