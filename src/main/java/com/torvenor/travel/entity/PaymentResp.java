/*
 * Carries a single string, webHtml, through its getter and setter.
 */
package com.torvenor.travel.entity;

public class PaymentResp {
    private String webHtml;

    public String getWebHtml() {
        return webHtml;
    }

    public void setWebHtml(String webHtml) {
        this.webHtml = webHtml;
    }
}
