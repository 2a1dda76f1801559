/*
 * Fixes TravelResp's type argument to FlightDetailData and adds no members of its own.
 */
package com.torvenor.sdk.service.flight.model;

import com.torvenor.travel.api.TravelResp;

public class FlightDetailResponse extends TravelResp<FlightDetailData> {
}
