/*
 * Two public int constants that other code reads as configuration for an SDK.
 */
package com.torvenor.travel.sdk;

public class Constant {

    /**
     * 应用在腾讯云申请的appID
     */
    public static final int SDK_APPID = 0;

    /**
     * 开发者在腾讯云为用户账号分配的账号类型ID
     */
    public static final int ACCOUNT_TYPE = 0;

}
