/*
 * List item whose item type is the order type given at construction.
 */
package com.torvenor.travel.entity;

public class OrderEntity extends BaseOrderEntity {

    public OrderEntity(int orderType) {
        this.orderType = orderType;
    }

    @Override
    public int getItemType() {
        return orderType;
    }
}
