/*
 * Carries a single version string in a one-field bean, null until set.
 */
package com.torvenor.travel.entity;

public class HomePageDataReq {
    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
