/*
 * Holds a single url string, null until setUrl is called.
 */
package com.torvenor.travel.entity;

public class Imguider {
    String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
