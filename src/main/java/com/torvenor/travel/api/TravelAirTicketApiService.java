/*
 * Declares the Retrofit endpoints for flight search, fare and policy lookup, booking, ticket
 * endorsement, refunds, cancellation, stop-over queries and search filters. Each method posts a
 * RequestBody built by the caller to a relative path. It returns an RxJava Observable that emits
 * the reply wrapped in TravelResp, typed by the entity listed for that method. Several paths are
 * declared twice, with the two methods differing only in the entity the response is parsed into,
 * so the caller must pick the method that matches the data the request asks for.
 */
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

import io.reactivex.Observable;
import okhttp3.RequestBody;

public interface TravelAirTicketApiService {
    /**
     * Same path as searchInternationalFlights; only the parsed type FlightList differs.
     */
    @POST("api/plane/search")
    Observable<TravelResp<FlightList>> searchFlights(@Body RequestBody body);

    @POST("api/plane/search")
    Observable<TravelResp<FlightListINT>> searchInternationalFlights(@Body RequestBody body);

    /**
     * The V3 international search has its own path rather than sharing api/plane/search.
     */
    @POST("api/abroadFlight/search")
    Observable<TravelResp<FlightListINTV3>> searchInternationalFlightsV3(@Body RequestBody body);

    @POST("api/abroadFlight/cheapPlane")
    Observable<TravelResp<CheapAirTicketV3>> queryCheapAirTickets(@Body RequestBody body);

    @POST("api/plane/detail")
    Observable<TravelResp<FlightDetailResp>> getFlightDetail(@Body RequestBody body);

    /**
     * Shares api/plane/detail with getFlightDetail but parses the reply as FlightINTDetailResp.
     */
    @POST("api/plane/detail")
    Observable<TravelResp<FlightINTDetailResp>> getInternationalFlightDetail(@Body RequestBody body);

    @POST("api/plane/farePolicy")
    Observable<TravelResp<FlightDetailPriceResp>> getFlightFarePolicy(@Body RequestBody body);

    /**
     * Shares api/plane/farePolicy with getFlightFarePolicy but parses the reply as
     * FlightDetailIntInquiry.
     */
    @POST("api/plane/farePolicy")
    Observable<TravelResp<FlightDetailIntInquiry>> getInternationalFarePolicy(@Body RequestBody body);

    @POST("api/plane/precisePricing")
    Observable<TravelResp<FlightDetailIntInquiryV3>> getPrecisePricing(@Body RequestBody body);

    /**
     * Shares its path with createInternationalAirTicketOrder; the V3 international order uses a
     * separate path.
     */
    @POST("api/plane/createOrder")
    Observable<TravelResp<AirTicketOrderResp>> createAirTicketOrder(@Body RequestBody body);

    @POST("api/plane/createOrder")
    Observable<TravelResp<AirTicketINTOrderResp>> createInternationalAirTicketOrder(@Body RequestBody body);

    @POST("api/internationalPlane/createOrder")
    Observable<TravelResp<AirTicketINTOrderRespV3>> createInternationalAirTicketOrderV3(@Body RequestBody body);

    @POST("api/plane/endorse")
    Observable<TravelResp<EndorseResp>> endorseTicket(@Body RequestBody body);

    @POST("api/plane/endorse/detail")
    Observable<TravelResp<EndorseDetail>> getEndorseDetail(@Body RequestBody body);

    @POST("api/plane/refundTicket")
    Observable<TravelResp<AirTicketRefundResp>> refundAirTicket(@Body RequestBody body);

    @POST("api/plane/cancelOrder")
    Observable<TravelResp<CancelTicketOrder>> cancelAirTicketOrder(@Body RequestBody body);

    @POST("api/plane/queryStopOver")
    Observable<TravelResp<FlightStopOverResp>> queryStopOver(@Body RequestBody body);

    /**
     * Uses the api/flight prefix, and its result type comes from the flight.entity package rather
     * than the shared entity package.
     */
    @POST("api/flight/search")
    Observable<TravelResp<FlightListEntity>> searchFlightList(@Body RequestBody body);

    @POST("api/flight/flterConditions")
    Observable<TravelResp<FilterMenuEntity>> getFilterMenu(@Body RequestBody body);
}
