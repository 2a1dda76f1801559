/*
 * Exposes one stored address record: an id, a user name, a mobile number, a region, an address and
 * a zip code. All are read-only strings, so a record is filled only by reflection, and a field
 * stays null when its value is missing.
 */
package com.torvenor.travel.entity;

public class GetAddressRespEntity {

    private String id;
    private String userName;
    private String mobile;
    private String region;
    private String address;
    private String zipCode;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRegion() {
        return region;
    }

    public String getAddress() {
        return address;
    }

    public String getZipCode() {
        return zipCode;
    }
}
