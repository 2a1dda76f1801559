/*
 * Wraps an order type label together with an OrderTypes value and a checked flag.
 */
package com.torvenor.travel.entity;

import com.torvenor.travel.order.model.OrderTypes;

public class OrderTypeEntity {

    private String orderType;
    private OrderTypes type;
    /**
     * This flag starts false, and setChecked is the only way to change it.
     */
    private boolean checked;

    public OrderTypeEntity(String orderType) {
        this.orderType = orderType;
    }

    /**
     * Returns this so that creation and typing can be chained, as in new
     * OrderTypeEntity(label).setType(value). Until it is called, getType returns null.
     */
    public OrderTypeEntity setType(OrderTypes type) {
        this.type = type;
        return this;
    }

    public String getOrderType() {
        return orderType;
    }

    public OrderTypes getType() {
        return type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
