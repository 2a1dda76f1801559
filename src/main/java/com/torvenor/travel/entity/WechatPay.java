/*
 * WeChat Pay parameters for an order, read-only after Gson parsing: appid, partnerid, prepayid,
 * noncestr, timestamp, package and sign.
 */
package com.torvenor.travel.entity;

import com.google.gson.annotations.SerializedName;

public class WechatPay {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    @SerializedName("package")
    private String packageValue;

    public String getPackage() {
        return packageValue;
    }

    @Override
    public String toString() {
        // A null field prints as the text null between the quotes, because string concatenation
        // turns null into "null".
        return "WechatPay{appid='" + appid + "', partnerid='" + partnerid + "', prepayid='" + prepayid
                + "', noncestr='" + noncestr + "', timestamp='" + timestamp + "', package='" + packageValue
                + "', sign='" + sign + "'}";
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
