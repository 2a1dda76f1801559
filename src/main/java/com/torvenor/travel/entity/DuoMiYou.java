/*
 * Holds one url string, null until setUrl is called.
 */
package com.torvenor.travel.entity;

/**
 * 网址实体
 */

public class DuoMiYou {
    String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
