/*
 * Lists the order types with their server codes, and maps each to a display name, a list layout
 * and an int view type. fromCode falls back to All. isVisibleType uses it to let only flight,
 * hotel and system orders through.
 */
package com.torvenor.travel.order.model;

import com.torvenor.travel.R;

public enum OrderTypes {
    All("All","0"),
    Flight("Flight","1"),
    Hotel("Hotel","2"),
    Travel("Travel","5"),
    SysOrder("SysOrder", "99");

    private String code;

    /**
     * The name argument is ignored; only the code is stored.
     */
    OrderTypes(String name, String code) {
        this.code = code;
    }


    public String getCode() {
        return this.code;
    }


    /**
     * Parses the code for use as the adapter's view type, e.g. "99" gives 99.
     */
    public int getIntCode() {
        return Integer.parseInt(this.code);
    }

    /**
     * Compares exact strings; a null or unmatched code returns All.
     */
    public static OrderTypes fromCode(String code) {

        final OrderTypes defaultType = OrderTypes.All;

        OrderTypes[] orderTypes = OrderTypes.values();
        for (OrderTypes orderType : orderTypes) {
            if (orderType.getCode().equals(code)) {
                return orderType;
            } else {
                continue;
            }
        }

        return defaultType;
    }

    public static boolean isVisibleType(String orderType) {
        OrderTypes flag = OrderTypes.fromCode(orderType);
        // All, Travel and every unknown code, which resolves to All, count as not visible.
        return flag == Flight || flag == Hotel || flag == SysOrder ;
    }

    public String getDisplayName() {
        switch (this) {
            case Flight:
                return "机票";



            case Hotel:
                return "酒店";

            case Travel:
                return "";

            case SysOrder:
                return "订单";

            default:
                return "全部";

        }
    }


    /**
     * Only Hotel has its own layout; every other type, All included, uses the flight item layout.
     */
    public int getLayoutRes() {

        switch (this) {
            case Flight:
                return R.layout.order_main_list_flight_item;



            case Hotel:
                return R.layout.fragment_tab_rv_item;

            case Travel:
                return R.layout.order_main_list_flight_item;

            case SysOrder:
                return R.layout.order_main_list_flight_item;

            default:
                return R.layout.order_main_list_flight_item;
        }
    }

}
