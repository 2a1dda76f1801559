/*
 * Holds one String, aliPayRes, which is set and read back unchanged with no checks.
 */
package com.torvenor.travel.entity;

public class AliPay {

    private String aliPayRes;

    public String getAliPayRes() {
        return aliPayRes;
    }

    public void setAliPayRes(String aliPayRes) {
        this.aliPayRes = aliPayRes;
    }
}
