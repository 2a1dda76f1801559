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

import unnamed.ewb;
import unnamed.gbw;

/**
 * getCityList and getCityListSecondary post to the same path and expect the same type, so they
 * differ only in the body sent. queryHotels and searchHotelList expect a JSON list, so TravelResp
 * wraps a List. getLoadingBanners lives under api/common, not api/hotel.
 */
public interface TravelHotelApiService {

    //启动界面广告
    @POST("api/common/loading")
    ewb<TravelResp<TravelBannerEntity>> getLoadingBanners(@Body gbw body);

    //获取热门城市列表,用于以及搜索列表补全
    @POST("api/hotel/getCity")
    ewb<TravelResp<CityList>> getCityList(@Body gbw body);

    //获取热门城市列表,用于以及搜索列表补全
    @POST("api/hotel/getCity")
    ewb<TravelResp<CityList>> getCityListSecondary(@Body gbw body);

    //搜索城市
    @POST("api/hotel/search")
    ewb<TravelResp<SearchCityEntity>> searchHotelCities(@Body gbw body);

    //查询酒店
    @POST("api/hotel/query")
    ewb<TravelResp<List<QueryHotelEntity>>> queryHotels(@Body gbw body);

    //查询酒店详细价格
    @POST("api/hotel/queryPrice")
    ewb<TravelResp<HotelDetailResp>> queryHotelPrice(@Body gbw body);

    //酒店预定
    @POST("api/hotel/confirmPrice")
    ewb<TravelResp<HotelInputOrderResp>> confirmHotelPrice(@Body gbw body);

    //保存酒店旅客信息
    @POST("api/hotel/saveOrder")
    ewb<TravelResp<HotelSaveOrderResp>> saveHotelOrder(@Body gbw body);

    //取消订单
    @POST("api/hotel/cancelOrderNew")
    ewb<TravelResp<EmptyRespEntity>> cancelHotelOrder(@Body gbw body);

    //热门城市酒店推荐
    @POST("api/hotel/searchList")
    ewb<TravelResp<List<HotelListEntity>>> searchHotelList(@Body gbw body);

    //获取便宜酒店
    @POST("api/hotel/cheapHotel")
    ewb<TravelResp<CheapHotelModel>> getCheapHotels(@Body gbw body);

    //酒店订单提交的时候填写发票信息
    @POST("api/hotel/addOrderInvoice")
    ewb<TravelResp<EmptyRespEntity>> addHotelOrderInvoice(@Body gbw body);
}
