/*
 * Describes one traveller in an order: id, name, gender, birthday, mobile, nationality, passenger
 * type, and identity card type and number, all as strings. Only passengerType has a getter, so it
 * is the one field outside code can read back; the rest are write-only here.
 */
package com.torvenor.sdk.service.flight.model.order;

import java.io.Serializable;

public class Passenger implements Serializable {

    private String id;
    private String name;
    private String gender;
    private String birthday;
    private String mobile;
    private String nationality;
    /**
     * Kept as a raw string; no set of allowed values is enforced in this class.
     */
    private String passengerType;
    private String cardType;
    private String cardNo;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getPassengerType() {
        return passengerType;
    }

    public void setPassengerType(String passengerType) {
        this.passengerType = passengerType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
