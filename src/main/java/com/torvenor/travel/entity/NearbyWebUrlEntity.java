/*
 * Holds one URL string, readable through its getter; the class has no setter.
 */
package com.torvenor.travel.entity;

public class NearbyWebUrlEntity {

    private String url;

    public String getUrl() {
        return url;
    }
}
