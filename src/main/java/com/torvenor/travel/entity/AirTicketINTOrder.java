/*
 * Order record for a flight booking: orderId and serialNo, order and pay status, flight type,
 * total amount and tax, contact email and mobile, start and end cities with their codes, and a
 * list of passengers. Amounts are kept as text, so any arithmetic on totalAmount or totalTax needs
 * parsing first. Each passenger record holds identity and document fields, again as strings.
 */
package com.torvenor.travel.entity;

import java.util.List;

public class AirTicketINTOrder {

    private String orderType;
    private String orderId;
    private String serialNo;
    private String payStatus;
    private String flightType;
    /**
     * totalAmount and totalTax are strings with no format check here, and this class does not
     * relate one to the other.
     */
    private String totalAmount;
    private String totalTax;
    private String email;
    private String mobile;
    private String startCity;
    private String endCity;
    private String departureCode;
    private String arrivalCode;
    /**
     * passengerList starts as null, not empty. setPassengerList stores the given list reference as
     * is, so later changes to that list show up in this order.
     */
    private List<PassengerListBean> passengerList;

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setFlightType(String flightType) {
        this.flightType = flightType;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalTax(String totalTax) {
        this.totalTax = totalTax;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    public void setDepartureCode(String departureCode) {
        this.departureCode = departureCode;
    }

    public void setArrivalCode(String arrivalCode) {
        this.arrivalCode = arrivalCode;
    }

    public void setPassengerList(List<PassengerListBean> passengerList) {
        this.passengerList = passengerList;
    }

    /**
     * One passenger of the order. psgType, gender and infantType are free strings, so their
     * allowed values are fixed by whoever fills them, not here.
     */
    public static class PassengerListBean {

        private String name;
        private String phone;
        private String psgType;
        private String gender;
        private String infantType;
        private String visaNo;
        /**
         * birthday and passportExpiry are plain strings with no date parsing, so their format is
         * whatever the caller puts in.
         */
        private String birthday;
        private String cardNo;
        private String certInfo;
        private String passportExpiry;

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPsgType(String psgType) {
            this.psgType = psgType;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setInfantType(String infantType) {
            this.infantType = infantType;
        }

        public void setVisaNo(String visaNo) {
            this.visaNo = visaNo;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public void setCertInfo(String certInfo) {
            this.certInfo = certInfo;
        }

        public void setPassportExpiry(String passportExpiry) {
            this.passportExpiry = passportExpiry;
        }
    }
}
