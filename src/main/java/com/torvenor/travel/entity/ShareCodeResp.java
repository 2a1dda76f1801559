/*
 * Share content from a response: title, text, image and two URL fields, url and shareUrl. It is
 * read-only, so its fields are filled only when a response is parsed.
 */
package com.torvenor.travel.entity;

public class ShareCodeResp {

    private String title;
    private String content;
    private String imgUrl;
    private String url;
    private String shareUrl;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
