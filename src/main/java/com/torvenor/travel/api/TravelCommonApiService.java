/*
 * Retrofit endpoints for partner redirects, ticket information, problem reports and the home menu.
 * Each method posts a RequestBody and emits a TravelResp of the listed entity. The six redirect
 * methods follow the path pattern api/public/<name>/redirect, and each parses into its own entity.
 * getHomePageData and getHomeModel post to the same path and differ only in the entity the
 * response is parsed into.
 */
package com.torvenor.travel.api;

import com.torvenor.travel.entity.DuoMiYou;
import com.torvenor.travel.entity.EmptyRespEntity;
import com.torvenor.travel.entity.HomPageDataEntity;
import com.torvenor.travel.entity.HomeModel;
import com.torvenor.travel.entity.Imguider;
import com.torvenor.travel.entity.LyTicket;
import com.torvenor.travel.entity.TicketEntity;
import com.torvenor.travel.entity.Yeecloud;
import com.torvenor.travel.entity.YiHai;
import com.torvenor.travel.entity.Yitu;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;
import okhttp3.RequestBody;

public interface TravelCommonApiService {
    @POST("api/public/ly/redirect")
    Observable<TravelResp<LyTicket>> redirectToLyTicket(@Body RequestBody body);

    @POST("api/public/duomiyou/redirect")
    Observable<TravelResp<DuoMiYou>> redirectToDuoMiYou(@Body RequestBody body);

    @POST("api/public/yitu8/redirect")
    Observable<TravelResp<Yitu>> redirectToYitu(@Body RequestBody body);

    @POST("api/public/yihai/redirect")
    Observable<TravelResp<YiHai>> redirectToYiHai(@Body RequestBody body);

    @POST("api/public/yeecloud/redirect")
    Observable<TravelResp<Yeecloud>> redirectToYeecloud(@Body RequestBody body);

    @POST("api/public/imguider/redirect")
    Observable<TravelResp<Imguider>> redirectToImguider(@Body RequestBody body);

    //获取票务信息接口
    @POST("api/public/ly/ticket")
    Observable<TravelResp<TicketEntity>> getLyTicket(@Body RequestBody body);

    /**
     * The payload type is EmptyRespEntity, so this call carries no data beyond the TravelResp
     * wrapper.
     */
    @POST("api/app/addProblem")
    Observable<TravelResp<EmptyRespEntity>> addProblem(@Body RequestBody body);

    //获取首页数据
    @POST("api/app/getMenu")
    Observable<TravelResp<HomPageDataEntity>> getHomePageData(@Body RequestBody body);

    //获取首页数据
    @POST("api/app/getMenu")
    Observable<TravelResp<HomeModel>> getHomeModel(@Body RequestBody body);

}
