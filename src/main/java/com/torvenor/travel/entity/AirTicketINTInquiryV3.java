/*
 * Models a flight inquiry as a tree. The top object holds one Pricing; Pricing holds passenger
 * counts, a cabin string and one Journeys; Journeys holds two lists of Journey legs. Pricing,
 * Journeys and journey_0 are created along with their holders, so a new inquiry can be filled
 * through getPricing().getJourneys().getJourney_0().add(...) with no null checks. journey_1 starts
 * null and must be supplied with setJourney_1 before it is read or added to. Each setter replaces
 * the reference outright, so passing null undoes that eager creation.
 */
package com.torvenor.travel.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 机票查询的实体
 */

public class AirTicketINTInquiryV3 {
    /**
     * Created with the inquiry, so getPricing returns null only after setPricing(null).
     */
    private Pricing pricing = new Pricing();
    public Pricing getPricing() {
        return pricing;
    }

    public void setPricing(Pricing pricing) {
        this.pricing = pricing;
    }

    public static class Pricing {
        /**
         * Both counts default to 0, and the setters accept any int, including negative values,
         * with no check.
         */
        private int adults;
        private int children;
        private String cabin;

        public String getCabin() {
            return cabin;
        }

        public void setCabin(String cabin) {
            this.cabin = cabin;
        }

        public void setJourneys(Journeys journeys) {
            this.journeys = journeys;
        }

        public Journeys getJourneys() {
            return journeys;
        }

        public void setAdults(int adults) {
            this.adults = adults;
        }

        public void setChildren(int children) {
            this.children = children;
        }

        public int getAdults() {
            return adults;
        }

        public int getChildren() {
            return children;
        }

        /**
         * Declared after the methods, but still initialised when each Pricing is constructed,
         * before any setter can run.
         */
        private Journeys journeys = new Journeys();
        public static class Journeys{
            /**
             * Starts empty rather than null, unlike journey_1 below.
             */
            private List<Journey> journey_0 = new ArrayList<Journey>();
            /**
             * Stays null until setJourney_1 is called, so getJourney_1 may return null.
             */
            private List<Journey> journey_1;

            public void setJourney_1(List<Journey> journey_1) {
                this.journey_1 = journey_1;
            }

            /**
             * Returns the live list, so legs added through it are held by this inquiry.
             */
            public List<Journey> getJourney_0() {
                return journey_0;
            }

            public void setJourney_0(List<Journey> journey_0) {
                this.journey_0 = journey_0;
            }

            public List<Journey> getJourney_1() {
                return journey_1;
            }

            /**
             * Each leg stores its dates and times as separate raw strings; nothing here parses or
             * joins them, so their format is whatever the caller supplied.
             */
            public static class Journey {
                private String flightNum;
                private String departure;
                private String arrival;
                private String bookingCode;
                private String airline;
                private String departureTime;
                private String arrivalTime;
                private String arrivalDate;
                private String departureDate;

                public void setDepartureDate(String departureDate) {
                    this.departureDate = departureDate;
                }

                public void setArrivalDate(String arrivalDate) {
                    this.arrivalDate = arrivalDate;
                }

                public void setFlightNum(String flightNum) {
                    this.flightNum = flightNum;
                }

                public void setDeparture(String departure) {
                    this.departure = departure;
                }

                public void setBookingCode(String bookingCode) {
                    this.bookingCode = bookingCode;
                }

                public void setArrival(String arrival) {
                    this.arrival = arrival;
                }

                public void setAirline(String airline) {
                    this.airline = airline;
                }

                public String getFlightNum() {
                    return flightNum;
                }

                public String getDeparture() {
                    return departure;
                }

                public String getArrival() {
                    return arrival;
                }

                public String getBookingCode() {
                    return bookingCode;
                }

                public String getAirline() {
                    return airline;
                }

                public String getArrivalDate() {
                    return arrivalDate;
                }

                public String getArrivalTime() {
                    return arrivalTime;
                }

                public String getDepartureDate() {
                    return departureDate;
                }

                public String getDepartureTime() {
                    return departureTime;
                }

                public void setArrivalTime(String arrivalTime) {
                    this.arrivalTime = arrivalTime;
                }

                public void setDepartureTime(String departureTime) {
                    this.departureTime = departureTime;
                }
            }
        }
    }
}
