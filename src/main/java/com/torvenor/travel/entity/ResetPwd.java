/*
 * Password reset form: the mobile, the new password and the SMS code that goes with them. It is
 * set-only.
 */
package com.torvenor.travel.entity;

public class ResetPwd {

    private String mobile;
    private String password;
    private String smsCode;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
