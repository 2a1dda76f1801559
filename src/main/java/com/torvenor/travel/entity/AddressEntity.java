/*
 * Plain data holder for an address: id, name, phone, province, city, street address and zip code.
 * All are strings set through setters only, and each starts as null until set. Because zipCode is
 * text, leading zeros are kept.
 */
package com.torvenor.travel.entity;

public class AddressEntity {

    private String id;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String address;
    private String zipCode;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
