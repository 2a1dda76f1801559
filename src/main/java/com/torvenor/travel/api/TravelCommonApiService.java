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

import unnamed.ewb;
import unnamed.gbw;

/**
 * Each partner has its own redirect path and reply type. getHomePageData and getHomeModel both
 * post to api/app/getMenu. They differ only in the type the reply is parsed into.
 */
public interface TravelCommonApiService {
    @POST("api/public/ly/redirect")
    ewb<TravelResp<LyTicket>> redirectToLyTicket(@Body gbw body);

    @POST("api/public/duomiyou/redirect")
    ewb<TravelResp<DuoMiYou>> redirectToDuoMiYou(@Body gbw body);

    @POST("api/public/yitu8/redirect")
    ewb<TravelResp<Yitu>> redirectToYitu(@Body gbw body);

    @POST("api/public/yihai/redirect")
    ewb<TravelResp<YiHai>> redirectToYiHai(@Body gbw body);

    @POST("api/public/yeecloud/redirect")
    ewb<TravelResp<Yeecloud>> redirectToYeecloud(@Body gbw body);

    @POST("api/public/imguider/redirect")
    ewb<TravelResp<Imguider>> redirectToImguider(@Body gbw body);

    //获取票务信息接口
    @POST("api/public/ly/ticket")
    ewb<TravelResp<TicketEntity>> getLyTicket(@Body gbw body);

    @POST("api/app/addProblem")
    ewb<TravelResp<EmptyRespEntity>> addProblem(@Body gbw body);

    //获取首页数据
    @POST("api/app/getMenu")
    ewb<TravelResp<HomPageDataEntity>> getHomePageData(@Body gbw body);

    //获取首页数据
    @POST("api/app/getMenu")
    ewb<TravelResp<HomeModel>> getHomeModel(@Body gbw body);

}
