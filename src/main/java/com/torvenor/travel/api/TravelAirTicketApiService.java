package com.torvenor.travel.api;

import com.torvenor.travel.entity.AirTicketINTOrderResp;
import com.torvenor.travel.entity.AirTicketINTOrderRespV3;
import com.torvenor.travel.entity.AirTicketOrderResp;
import com.torvenor.travel.entity.AirTicketRefundResp;
import com.torvenor.travel.entity.CancelTicketOrder;
import com.torvenor.travel.entity.CheapAirTicketV3;
import com.torvenor.travel.entity.EndorseDetail;
import com.torvenor.travel.entity.EndorseResp;
import com.torvenor.travel.entity.FilterMenuEntity;
import com.torvenor.travel.entity.FlightDetailIntInquiry;
import com.torvenor.travel.entity.FlightDetailIntInquiryV3;
import com.torvenor.travel.entity.FlightDetailPriceResp;
import com.torvenor.travel.entity.FlightDetailResp;
import com.torvenor.travel.entity.FlightINTDetailResp;
import com.torvenor.travel.entity.FlightList;
import com.torvenor.travel.entity.FlightListINT;
import com.torvenor.travel.entity.FlightListINTV3;
import com.torvenor.travel.entity.FlightStopOverResp;
import com.torvenor.travel.flight.entity.FlightListEntity;

import retrofit2.http.Body;
import retrofit2.http.POST;

import unnamed.ewb;
import unnamed.gbw;

/**
 * Flight endpoints, all POST with a relative path resolved against the Retrofit base URL. Several
 * methods share one path but parse the reply into different types. Examples are search, detail,
 * farePolicy and plane/createOrder. The server can tell those calls apart only by the body, so the
 * caller must pair body and method.
 */
public interface TravelAirTicketApiService {
    @POST("api/plane/search")
    ewb<TravelResp<FlightList>> searchFlights(@Body gbw body);

    /**
     * Same path as searchFlights; the reply is read as FlightListINT instead of FlightList.
     */
    @POST("api/plane/search")
    ewb<TravelResp<FlightListINT>> searchInternationalFlights(@Body gbw body);

    /**
     * The V3 international search has its own path and is not interchangeable with
     * searchInternationalFlights.
     */
    @POST("api/abroadFlight/search")
    ewb<TravelResp<FlightListINTV3>> searchInternationalFlightsV3(@Body gbw body);

    @POST("api/abroadFlight/cheapPlane")
    ewb<TravelResp<CheapAirTicketV3>> queryCheapAirTickets(@Body gbw body);

    @POST("api/plane/detail")
    ewb<TravelResp<FlightDetailResp>> getFlightDetail(@Body gbw body);

    @POST("api/plane/detail")
    ewb<TravelResp<FlightINTDetailResp>> getInternationalFlightDetail(@Body gbw body);

    @POST("api/plane/farePolicy")
    ewb<TravelResp<FlightDetailPriceResp>> getFlightFarePolicy(@Body gbw body);

    @POST("api/plane/farePolicy")
    ewb<TravelResp<FlightDetailIntInquiry>> getInternationalFarePolicy(@Body gbw body);

    @POST("api/plane/precisePricing")
    ewb<TravelResp<FlightDetailIntInquiryV3>> getPrecisePricing(@Body gbw body);

    @POST("api/plane/createOrder")
    ewb<TravelResp<AirTicketOrderResp>> createAirTicketOrder(@Body gbw body);

    @POST("api/plane/createOrder")
    ewb<TravelResp<AirTicketINTOrderResp>> createInternationalAirTicketOrder(@Body gbw body);

    /**
     * The V3 international order goes to internationalPlane, not plane/createOrder.
     */
    @POST("api/internationalPlane/createOrder")
    ewb<TravelResp<AirTicketINTOrderRespV3>> createInternationalAirTicketOrderV3(@Body gbw body);

    @POST("api/plane/endorse")
    ewb<TravelResp<EndorseResp>> endorseTicket(@Body gbw body);

    @POST("api/plane/endorse/detail")
    ewb<TravelResp<EndorseDetail>> getEndorseDetail(@Body gbw body);

    @POST("api/plane/refundTicket")
    ewb<TravelResp<AirTicketRefundResp>> refundAirTicket(@Body gbw body);

    @POST("api/plane/cancelOrder")
    ewb<TravelResp<CancelTicketOrder>> cancelAirTicketOrder(@Body gbw body);

    @POST("api/plane/queryStopOver")
    ewb<TravelResp<FlightStopOverResp>> queryStopOver(@Body gbw body);

    /**
     * Same "search" name under api/flight, a different path from api/plane/search.
     */
    @POST("api/flight/search")
    ewb<TravelResp<FlightListEntity>> searchFlightList(@Body gbw body);

    /**
     * The path string is sent exactly as written and must match the server's spelling.
     */
    @POST("api/flight/flterConditions")
    ewb<TravelResp<FilterMenuEntity>> getFilterMenu(@Body gbw body);
}
