/*
 * One Retrofit endpoint that posts a RequestBody and emits a TravelResp holding a
 * NearbyWebUrlEntity.
 */
package com.torvenor.travel.api;

import com.torvenor.travel.entity.NearbyWebUrlEntity;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;
import okhttp3.RequestBody;

public interface TravelPiazzaApiService {

    //piazza 动态跳转url
    @POST("api/dynamic/redirect")
    Observable<TravelResp<NearbyWebUrlEntity>> redirectToPiazzaDynamic(@Body RequestBody body);
}
