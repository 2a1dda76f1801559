package com.torvenor.travel.entity;

/**
 * Describe:酒店订单
 */
public class HotelOrderEntity {
    /**
     * Public fields with no accessors; price and both times are unchecked strings.
     */
    public String type;//类型
    public String startTime;//入住时间
    public String endTime;//离开时间
    public String hotelName;//酒店名称
    public String price;//价格
}
