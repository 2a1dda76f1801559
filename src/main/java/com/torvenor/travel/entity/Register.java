/*
 * Sign-up form: mobile, password, the SMS code received and a channel code. It is set-only, so the
 * values leave only when the object is serialized.
 */
package com.torvenor.travel.entity;

public class Register {

    private String mobile;
    private String password;
    private String smsCode;
    private String channelCode;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }
}
