/*
 * Passenger details for a request: user, passenger type, identity card type and number, and
 * mobile. It has setters only, so its values leave the object only when the object is serialized
 * field by field.
 */
package com.torvenor.travel.entity;

public class PsgInfoReq {

    private String userId;
    private String passengerType;
    private String cardType;
    private String cardNumber;
    private String mobile;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPassengerType(String passengerType) {
        this.passengerType = passengerType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
