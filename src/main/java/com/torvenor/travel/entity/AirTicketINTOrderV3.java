/*
 * Builds an order request as a tree. It holds a list of Segment entries, each with a flight type
 * and a list of Journey legs; a list of Passenger entries; one Invoice; contact strings; four
 * money amounts; and adult and child counts. The segments and passengers lists, and each Segment's
 * journey list, start empty, so callers can add to them through the getters. The invoice starts
 * null until setInvoice is called. Nothing here checks that adtCount and chdCount match the
 * passengers list or that the amounts agree with each other; each setter stores its value as
 * given.
 */
package com.torvenor.travel.entity;

import java.util.ArrayList;
import java.util.List;

public class AirTicketINTOrderV3 {
    /**
     * Starts empty, not null; getSegments returns this live list, so adding to the result adds to
     * the order.
     */
    private List<Segment> segments = new ArrayList<Segment>();
    /**
     * Starts empty like segments; setPassengers replaces the whole list, and a null argument makes
     * getPassengers return null.
     */
    private List<Passenger> passengers = new ArrayList<Passenger>();
    /**
     * Null until setInvoice is called, unlike the lists above, so callers of getInvoice must
     * handle null.
     */
    private Invoice invoice;
    private String contactPersonEmail;
    private String contactPersonMobile;
    private String contactPersonName;
    /**
     * The four amounts are doubles that default to 0.0; no method here derives one from another,
     * so totalAmount is whatever setTotalAmount last stored, not a sum of the others.
     */
    private double costPrice;
    private double invoiceAmount;
    private double salePrice;
    private double totalAmount;
    /**
     * Both counts default to 0 and accept any int; they are independent of passengers.size(), so
     * two Passenger entries with adtCount left at 0 are stored exactly that way.
     */
    private int adtCount;
    private int chdCount;

    /**
     * Returns the same list object that the field holds, not a copy.
     */
    public List<Segment> getSegments() {
        return segments;
    }

    public void setSegments(List<Segment> segments) {
        this.segments = segments;
    }

    /**
     * Stores the value only; costPrice, salePrice and invoiceAmount are not consulted.
     */
    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setCostPrice(double costPrice) {
        this.costPrice = costPrice;
    }

    public double getCostPrice() {
        return costPrice;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public double getInvoiceAmount() {
        return invoiceAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public int getAdtCount() {
        return adtCount;
    }

    public int getChdCount() {
        return chdCount;
    }

    public Invoice getInvoice() {
        return invoice;
    }

    public List<Passenger> getPassengers() {
        return passengers;
    }

    public String getContactPersonEmail() {
        return contactPersonEmail;
    }

    public String getContactPersonMobile() {
        return contactPersonMobile;
    }

    public String getContactPersonName() {
        return contactPersonName;
    }

    public void setAdtCount(int adtCount) {
        this.adtCount = adtCount;
    }

    public void setChdCount(int chdCount) {
        this.chdCount = chdCount;
    }

    public void setContactPersonEmail(String contactPersonEmail) {
        this.contactPersonEmail = contactPersonEmail;
    }

    public void setContactPersonMobile(String contactPersonMobile) {
        this.contactPersonMobile = contactPersonMobile;
    }

    public void setContactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    /**
     * Replaces the initial empty list; later getPassengers calls return the list passed here.
     */
    public void setPassengers(List<Passenger> passengers) {
        this.passengers = passengers;
    }

    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
    }

    /**
     * Independent of whether an invoice is set: an amount can be stored while invoice stays null.
     */
    public void setInvoiceAmount(double invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    /**
     * Groups legs under one flightType string; a new Segment has a null flightType and an empty
     * journey list.
     */
    public static class Segment {
        private String flightType;
        private List<Journey> journey = new ArrayList<Journey>();

        /**
         * Live list: legs added through it belong to this Segment.
         */
        public List<Journey> getJourney() {
            return journey;
        }

        public String getFlightType() {
            return flightType;
        }

        public void setFlightType(String flightType) {
            this.flightType = flightType;
        }

        /**
         * Replaces the list outright; passing null makes getJourney return null.
         */
        public void setJourney(List<Journey> journey) {
            this.journey = journey;
        }

        /**
         * Has the same nine string fields as the Journey in AirTicketINTInquiryV3 but no common
         * type with it, so a leg from an inquiry must be copied field by field into an order.
         */
        public static class Journey {
            private String flightNum;
            private String departure;
            private String arrival;
            private String bookingCode;
            private String airline;
            /**
             * Dates and times are separate raw strings; nothing here parses, validates or combines
             * them.
             */
            private String departureDate;
            private String arrivalDate;
            private String departureTime;
            private String arrivalTime;

            public void setDepartureTime(String departureTime) {
                this.departureTime = departureTime;
            }

            public String getDepartureTime() {
                return departureTime;
            }

            public String getArrivalTime() {
                return arrivalTime;
            }

            public String getDepartureDate() {
                return departureDate;
            }

            public String getArrivalDate() {
                return arrivalDate;
            }

            public String getAirline() {
                return airline;
            }

            public String getBookingCode() {
                return bookingCode;
            }

            public String getArrival() {
                return arrival;
            }

            public String getDeparture() {
                return departure;
            }

            public String getFlightNum() {
                return flightNum;
            }

            public void setAirline(String airline) {
                this.airline = airline;
            }

            public void setArrival(String arrival) {
                this.arrival = arrival;
            }

            public void setBookingCode(String bookingCode) {
                this.bookingCode = bookingCode;
            }

            public void setDeparture(String departure) {
                this.departure = departure;
            }

            public void setFlightNum(String flightNum) {
                this.flightNum = flightNum;
            }

            public void setArrivalDate(String arrivalDate) {
                this.arrivalDate = arrivalDate;
            }

            public void setArrivalTime(String arrivalTime) {
                this.arrivalTime = arrivalTime;
            }

            public void setDepartureDate(String departureDate) {
                this.departureDate = departureDate;
            }
        }
    }

    /**
     * Every Passenger field is a String, including birthday and cardExpiredDate, so no format or
     * range is enforced here; all start null.
     */
    public static class Passenger {
        private String cardExpiredDate;
        private String cardNum;
        private String cardType;
        private String firstName;
        private String lastName;
        /**
         * psgType is free text here; matching it to adtCount or chdCount on the order is left to
         * whatever code fills in both.
         */
        private String psgType;
        private String sex;
        private String nationality;
        private String birthday;

        public void setNationality(String nationality) {
            this.nationality = nationality;
        }

        public String getNationality() {
            return nationality;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getCardExpiredDate() {
            return cardExpiredDate;
        }

        public String getCardNum() {
            return cardNum;
        }

        public String getCardType() {
            return cardType;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getPsgType() {
            return psgType;
        }

        public String getSex() {
            return sex;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setCardExpiredDate(String cardExpiredDate) {
            this.cardExpiredDate = cardExpiredDate;
        }

        public void setCardNum(String cardNum) {
            this.cardNum = cardNum;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public void setPsgType(String psgType) {
            this.psgType = psgType;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }
    }

    /**
     * Groups the invoice details; every field is a String, null until its setter runs, and none is
     * checked against invoiceType.
     */
    public static class Invoice {
        private String contactAddress;
        private String contactArea;
        private String dutyNumber;
        private String invoiceTitle;
        private String invoiceType;
        private String contactPerson;

        public void setContactPerson(String contactPerson) {
            this.contactPerson = contactPerson;
        }

        public String getContactPerson() {
            return contactPerson;
        }

        public String getContactAddress() {
            return contactAddress;
        }

        public String getContactArea() {
            return contactArea;
        }

        public String getDutyNumber() {
            return dutyNumber;
        }

        public String getInvoiceTitle() {
            return invoiceTitle;
        }

        public String getInvoiceType() {
            return invoiceType;
        }

        public void setContactAddress(String contactAddress) {
            this.contactAddress = contactAddress;
        }

        public void setContactArea(String contactArea) {
            this.contactArea = contactArea;
        }

        public void setDutyNumber(String dutyNumber) {
            this.dutyNumber = dutyNumber;
        }

        public void setInvoiceTitle(String invoiceTitle) {
            this.invoiceTitle = invoiceTitle;
        }

        public void setInvoiceType(String invoiceType) {
            this.invoiceType = invoiceType;
        }
    }
}
