/*
 * Tags an order with an int type and returns it from MultiItemEntity.getItemType, so a multi-type
 * list adapter can pick a view for each order.
 */
package com.torvenor.travel.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BaseOrderEntity implements MultiItemEntity {
    public static final int air_ticket_order_type = 1;// 机票订单
    public static final int hotel_order_type = 2;// 酒店订单
    public static final int change_order_type = 3;// 改签订单
    public static final int refund_order_type = 4;// 退票订单
    public static final int unpaid_order_type = 5;// 未支付订单
    public static final int not_travel_order_type = 6;// 未出行订单

    /**
     * Public and not set by any constructor, so it starts at 0, which matches none of the
     * constants 1 to 6 until it is assigned.
     */
    public int orderType;

    @Override
    public int getItemType() {
        return orderType;
    }
}
