/*
 * Request for an SMS code to a mobile, with its smsType and a unionId. The third-party login
 * entities carry the same unionId.
 */
package com.torvenor.travel.entity;

public class SmsCode {

    private String mobile;
    private String smsType;
    private String unionId;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
