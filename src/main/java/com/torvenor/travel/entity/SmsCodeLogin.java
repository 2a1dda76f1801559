/*
 * Login by SMS code: the mobile, the code received and a cipher value. It is set-only, so nothing
 * in this class reads them back.
 */
package com.torvenor.travel.entity;

public class SmsCodeLogin {

    private String mobile;
    private String smsCode;
    private String cipher;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setCipher(String cipher) {
        this.cipher = cipher;
    }
}
