/*
 * User-info and intent key constants; ORDER_LIST_KEY is the extra that BaseWebviewActivity sets
 * when it opens MainActivity.
 */
package com.torvenor.travel.base;

//基类配置
public class TravelAppConfig {
    //用户信息相关的配置
    public static final String SP_APP_KEY = "TRAVEL_APP";
    public static final String SP_USER_NAME = "userName";
    public static final String ORDER_LIST_KEY = "orderListKey";
    public static final String AIR_TICKET_ORDER_KEY = "airTicketOrderKey";

}
