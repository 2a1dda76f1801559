/*
 * Holds a mobile number, a password and a cipher string, each written by its own setter; the class
 * has no getters.
 */
package com.torvenor.travel.entity;

public class Login {

    private String mobile;
    private String password;
    private String cipher;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCipher(String cipher) {
        this.cipher = cipher;
    }
}
