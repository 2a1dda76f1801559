/*
 * Holds one package-private url string with a plain getter and setter.
 */
package com.torvenor.travel.entity;

public class YiHai {

    String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
