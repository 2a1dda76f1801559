/*
 * Gathers passenger details from several alternative name, id and type fields, each read through a
 * getter.
 */
package com.torvenor.travel.entity;

public class OrderPsgInfo {

    private String name;
    private String psgName;
    private String fullName;
    private String idNumber;
    /**
     * IDNumber and idNumber are separate fields that differ only in case, each with its own
     * getter, so a caller must read whichever one the data filled.
     */
    private String IDNumber;
    private String cardNo;
    /**
     * Both type fields are ints and default to 0 when unset, so a 0 cannot tell an absent value
     * from an explicit 0.
     */
    private int psgType;
    private int passengerType;

    @Override
    public String toString() {
        // Builds its text from all eight fields in declaration order, and a null string field
        // appears as the word null.
        return "OrderPsgInfo{name='" + name + "', psgName='" + psgName + "', fullName='" + fullName
                + "', idNumber='" + idNumber + "', IDNumber='" + IDNumber + "', cardNo='" + cardNo
                + "', psgType=" + psgType + ", passengerType=" + passengerType + "}";
    }

    public String getName() {
        return name;
    }

    public String getPsgName() {
        return psgName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getIDNumber() {
        return IDNumber;
    }

    public String getCardNo() {
        return cardNo;
    }

    public int getPsgType() {
        return psgType;
    }

    public int getPassengerType() {
        return passengerType;
    }
}
