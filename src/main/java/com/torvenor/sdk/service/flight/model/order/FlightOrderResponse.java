package com.torvenor.sdk.service.flight.model.order;

import com.torvenor.travel.api.TravelResp;

public class FlightOrderResponse extends TravelResp<FlightOrderResponseData> {
}
