/*
 * Refund response with an order status string and a list of plane order entries of type
 * SuperOrderRespEntity.OrderPlaneBeanListBean. Both fields have getters but no setters.
 */
package com.torvenor.travel.entity;

import java.util.List;

public class AirTicketRefundResp {

    private String orderStatus;
    private List<SuperOrderRespEntity.OrderPlaneBeanListBean> orderPlaneBeanList;

    public String getOrderStatus() {
        return orderStatus;
    }

    public List<SuperOrderRespEntity.OrderPlaneBeanListBean> getOrderPlaneBeanList() {
        return orderPlaneBeanList;
    }
}
