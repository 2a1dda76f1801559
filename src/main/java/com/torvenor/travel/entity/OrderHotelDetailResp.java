package com.torvenor.travel.entity;

//     订单详情-酒店
public class OrderHotelDetailResp extends SuperOrderRespEntity {

}
