package com.torvenor.travel.utils;

import com.torvenor.travel.entity.OrderStatus;

/**
 * The label of an order status code (OrderStatus); "" for a code it does not know.
 */
public class OrderStatusUtil {

    public static String getStatusText(int status) {
        for (OrderStatus s : OrderStatus.values()) {
            if (s.getStatus() == status) {
                return s.getDesc();
            }
        }
        return "";
    }

    public static String getStatusName(int status) {
        return getStatusText(status);
    }

    public static String getText(int status) {
        return getStatusText(status);
    }
}
