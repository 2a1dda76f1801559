/*
 * Filters order lists down to the types the list shows, and maps server state code strings to an
 * enum with Chinese labels. Both lookups fall back to All for codes they do not know.
 */
package com.torvenor.travel.order.model;

import com.torvenor.sdk.service.order.model.OrderResponseData;

import java.util.ArrayList;
import java.util.List;

public class OrderModel {

    /**
     * Builds a new list in input order and leaves the input unchanged. For type codes "1", "5",
     * "99" and "0", only the first and third are kept. A null list throws.
     */
    public static List<OrderResponseData> filterVisibleOrders(List<OrderResponseData> orderList){
        List<OrderResponseData> result = new ArrayList<>();
        for(OrderResponseData item : orderList){
            if (OrderTypes.isVisibleType(item.getOrderType())) {
                result.add(item);
            }
        }
        return result;

    }

    /**
     * There is no constant for code "2", so that state resolves to All like any unknown code.
     */
    public static enum OrderState {

        All("-99"),//全部
        // 待审核
        WaitVerify("0"),
        // 待支付
        WaitPay("1"),
        PayDone("3"),
        // 退款中
        Refunding("4"),
        // 已退款
        Refunded("5"),
        // 退款失败
        RefundFailed("6"),
        // 订单关闭
        Close("7");

        private String code;


        OrderState(String code) {
            this.code = code;
        }

        public String getCode() {
            return this.code;
        }

        /**
         * Matches the code string exactly; a null or unmatched code returns All without throwing.
         */
        public static OrderState fromCode(String code) {

            final OrderState defaultType = OrderState.All;

            OrderState[] orderTypes = OrderState.values();
            for (OrderState orderType : orderTypes) {
                if (orderType.getCode().equals(code)) {
                    return orderType;
                }
            }

            return defaultType;
        }

        /**
         * Every constant has a case, so the empty string is returned only for a constant added
         * without one.
         */
        public String getLabel() {
            switch (this) {
                case All:
                    return "全部";
                case WaitVerify:
                    return "待审核";

                case WaitPay:
                    return "待支付";
                case PayDone:
                    return "支付完成";
                case Refunding:
                    return "退款中";
                case Refunded:
                    return "退款完成";
                case RefundFailed:
                    return "退款失败";
                case Close:
                    return "订单关闭";
                default:
                    break;
            }
            return "";

        }
    }
}
