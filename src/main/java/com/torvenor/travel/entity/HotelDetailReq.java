/*
 * Groups eight string fields with plain accessors: hotel and city IDs, room count, check-in and
 * check-out dates, adult and child counts and child ages.
 */
package com.torvenor.travel.entity;

/**
 * No field is checked, converted or defaulted here, so values pass on exactly as given and any
 * unset field stays null.
 */
public class HotelDetailReq {

    private String hotelID;
    /**
     * roomCount, children and adult are counts held as strings, so "2" and "02" remain different
     * values.
     */
    private String roomCount;
    private String cityID;
    private String checkInDate;
    private String checkOutDate;
    private String children;
    private String adult;
    /**
     * Held as one String rather than a list, so several ages must be joined into that single value
     * by whoever sets it.
     */
    private String childrenAge;

    public String getCityID() {
        return cityID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public String getChildren() {
        return children;
    }

    public void setChildren(String children) {
        this.children = children;
    }

    public String getAdult() {
        return adult;
    }

    public void setAdult(String adult) {
        this.adult = adult;
    }

    public String getChildrenAge() {
        return childrenAge;
    }

    public void setChildrenAge(String childrenAge) {
        this.childrenAge = childrenAge;
    }

    public String getHotelID() {
        return hotelID;
    }

    public void setHotelID(String hotelID) {
        this.hotelID = hotelID;
    }

    public String getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(String roomCount) {
        this.roomCount = roomCount;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }
}
