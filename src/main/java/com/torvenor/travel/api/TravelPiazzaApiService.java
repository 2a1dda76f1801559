package com.torvenor.travel.api;

import com.torvenor.travel.entity.NearbyWebUrlEntity;

import retrofit2.http.Body;
import retrofit2.http.POST;

import unnamed.ewb;
import unnamed.gbw;

/**
 * The path is relative and is resolved against the base URL of whichever Retrofit instance creates
 * this service.
 */
public interface TravelPiazzaApiService {

    //piazza 动态跳转url
    @POST("api/dynamic/redirect")
    ewb<TravelResp<NearbyWebUrlEntity>> redirectToPiazzaDynamic(@Body gbw body);
}
