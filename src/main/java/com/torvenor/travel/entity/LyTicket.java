/*
 * Holds one url string; nothing here checks its format or content.
 */
package com.torvenor.travel.entity;

public class LyTicket {
    String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
