/*
 * Flight query request carrying a query type and a fare policy type, three id lists (serial
 * numbers, flight ids and cabin fare ids), a list of flights and a list of passenger groups. Each
 * flight entry is built from trips of flights plus one cabin fare. Unlike the other fields, the
 * five lists have getters as well as setters.
 */
package com.torvenor.travel.entity;

import java.util.List;

public class AirTicketInquiry {

    private String queryType;
    private String farePolicyType;
    /**
     * Each list getter returns the stored reference itself, so adding to a fetched list changes
     * this request. Each one returns null until its setter has run.
     */
    private List<String> serialNumberList;
    private List<String> flightIdList;
    private List<String> cabinFareIdList;
    /**
     * Each FlightListBean nests three levels: its trips, each trip's flights, and each flight's
     * optional code-share. It holds one CabinFareBean for the whole entry, not one per flight.
     */
    private List<FlightListBean> flightList;
    private List<PsgListBean> psgList;

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public void setFarePolicyType(String farePolicyType) {
        this.farePolicyType = farePolicyType;
    }

    public List<String> getSerialNumberList() {
        return serialNumberList;
    }

    public void setSerialNumberList(List<String> serialNumberList) {
        this.serialNumberList = serialNumberList;
    }

    public List<String> getFlightIdList() {
        return flightIdList;
    }

    public void setFlightIdList(List<String> flightIdList) {
        this.flightIdList = flightIdList;
    }

    public List<String> getCabinFareIdList() {
        return cabinFareIdList;
    }

    public void setCabinFareIdList(List<String> cabinFareIdList) {
        this.cabinFareIdList = cabinFareIdList;
    }

    public List<FlightListBean> getFlightList() {
        return flightList;
    }

    public void setFlightList(List<FlightListBean> flightList) {
        this.flightList = flightList;
    }

    public List<PsgListBean> getPsgList() {
        return psgList;
    }

    public void setPsgList(List<PsgListBean> psgList) {
        this.psgList = psgList;
    }

    public static class FlightListBean {

        /**
         * trips and cabinFare have setters only, so once set on a FlightListBean they cannot be
         * read back through it.
         */
        private List<TripsBean> trips;
        private CabinFareBean cabinFare;

        public void setTrips(List<TripsBean> trips) {
            this.trips = trips;
        }

        public void setCabinFare(CabinFareBean cabinFare) {
            this.cabinFare = cabinFare;
        }

        public static class TripsBean {

            private List<FlightsBean> flights;

            public void setFlights(List<FlightsBean> flights) {
                this.flights = flights;
            }

            /**
             * A single flight within a trip. Departure and arrival each keep date and time in
             * separate strings, so code that needs one point in time must join them.
             */
            public static class FlightsBean {

                private String airline;
                private String flightNumber;
                private String equipment;
                private String departureAirport;
                private String arrivalAirport;
                private String departureDate;
                private String departureTime;
                private String arrivalDate;
                private String arrivalTime;
                /**
                 * codeShare stays null unless setCodeShare is called; CodeShareBean holds its own
                 * carrier and flight number strings.
                 */
                private CodeShareBean codeShare;

                public void setAirline(String airline) {
                    this.airline = airline;
                }

                public void setFlightNumber(String flightNumber) {
                    this.flightNumber = flightNumber;
                }

                public void setEquipment(String equipment) {
                    this.equipment = equipment;
                }

                public void setDepartureAirport(String departureAirport) {
                    this.departureAirport = departureAirport;
                }

                public void setArrivalAirport(String arrivalAirport) {
                    this.arrivalAirport = arrivalAirport;
                }

                public void setDepartureDate(String departureDate) {
                    this.departureDate = departureDate;
                }

                public void setDepartureTime(String departureTime) {
                    this.departureTime = departureTime;
                }

                public void setArrivalDate(String arrivalDate) {
                    this.arrivalDate = arrivalDate;
                }

                public void setArrivalTime(String arrivalTime) {
                    this.arrivalTime = arrivalTime;
                }

                public void setCodeShare(CodeShareBean codeShare) {
                    this.codeShare = codeShare;
                }

                public static class CodeShareBean {

                    private String carrier;
                    private String flightNumber;

                    public void setCarrier(String carrier) {
                        this.carrier = carrier;
                    }

                    public void setFlightNumber(String flightNumber) {
                        this.flightNumber = flightNumber;
                    }
                }
            }
        }

        /**
         * Cabin, class code and sub-class code of the fare, held once per flight entry, all as
         * strings with no check that they agree.
         */
        public static class CabinFareBean {

            private String cabin;
            private String classCode;
            private String subClassCode;

            public void setCabin(String cabin) {
                this.cabin = cabin;
            }

            public void setClassCode(String classCode) {
                this.classCode = classCode;
            }

            public void setSubClassCode(String subClassCode) {
                this.subClassCode = subClassCode;
            }
        }
    }

    /**
     * One passenger group. count is a string, not a number, so a value such as "2" travels as text
     * and must be parsed before any sum.
     */
    public static class PsgListBean {

        private String type;
        private String count;

        public void setType(String type) {
            this.type = type;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
