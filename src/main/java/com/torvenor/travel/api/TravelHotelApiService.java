/*
 * Retrofit endpoints for the hotel flow and the loading banner: city lookup and search, hotel
 * query, price lookup, price confirmation, saving the order with guest details, invoice
 * attachment, cancellation, and cheap or recommended hotels. Each method posts a RequestBody and
 * returns an Observable that emits TravelResp around the listed entity; query and searchList emit
 * lists. getCityList and getCityListSecondary share both path and response type, so they differ
 * only in name.
 */
package com.torvenor.travel.api;

import com.torvenor.travel.entity.CheapHotelModel;
import com.torvenor.travel.entity.CityList;
import com.torvenor.travel.entity.EmptyRespEntity;
import com.torvenor.travel.entity.HotelDetailResp;
import com.torvenor.travel.entity.HotelInputOrderResp;
import com.torvenor.travel.entity.HotelListEntity;
import com.torvenor.travel.entity.HotelSaveOrderResp;
import com.torvenor.travel.entity.QueryHotelEntity;
import com.torvenor.travel.entity.SearchCityEntity;
import com.torvenor.travel.entity.TravelBannerEntity;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;
import okhttp3.RequestBody;

/**
 * Paths have no leading slash, so Retrofit resolves them against the base URL of the Retrofit
 * instance that builds this interface.
 */
public interface TravelHotelApiService {

    //启动界面广告
    @POST("api/common/loading")
    Observable<TravelResp<TravelBannerEntity>> getLoadingBanners(@Body RequestBody body);

    //获取热门城市列表,用于以及搜索列表补全
    @POST("api/hotel/getCity")
    Observable<TravelResp<CityList>> getCityList(@Body RequestBody body);

    //获取热门城市列表,用于以及搜索列表补全
    @POST("api/hotel/getCity")
    Observable<TravelResp<CityList>> getCityListSecondary(@Body RequestBody body);

    //搜索城市
    @POST("api/hotel/search")
    Observable<TravelResp<SearchCityEntity>> searchHotelCities(@Body RequestBody body);

    //查询酒店
    @POST("api/hotel/query")
    Observable<TravelResp<List<QueryHotelEntity>>> queryHotels(@Body RequestBody body);

    //查询酒店详细价格
    @POST("api/hotel/queryPrice")
    Observable<TravelResp<HotelDetailResp>> queryHotelPrice(@Body RequestBody body);

    //酒店预定
    @POST("api/hotel/confirmPrice")
    Observable<TravelResp<HotelInputOrderResp>> confirmHotelPrice(@Body RequestBody body);

    //保存酒店旅客信息
    @POST("api/hotel/saveOrder")
    Observable<TravelResp<HotelSaveOrderResp>> saveHotelOrder(@Body RequestBody body);

    //取消订单
    @POST("api/hotel/cancelOrderNew")
    Observable<TravelResp<EmptyRespEntity>> cancelHotelOrder(@Body RequestBody body);

    //热门城市酒店推荐
    @POST("api/hotel/searchList")
    Observable<TravelResp<List<HotelListEntity>>> searchHotelList(@Body RequestBody body);

    //获取便宜酒店
    @POST("api/hotel/cheapHotel")
    Observable<TravelResp<CheapHotelModel>> getCheapHotels(@Body RequestBody body);

    //酒店订单提交的时候填写发票信息
    @POST("api/hotel/addOrderInvoice")
    Observable<TravelResp<EmptyRespEntity>> addHotelOrderInvoice(@Body RequestBody body);
}
