/*
 * Holds a list of flight entries, each a flat record of airline, class, flight number, equipment,
 * departure and arrival times, the two airport codes and code-share data, all as strings.
 */
package com.torvenor.travel.entity;

import java.util.List;

public class AirTicketINTInquiry {

    /**
     * flightList has no accessor in this class; it starts as null and nothing here assigns it.
     */
    private List<FlightListBean> flightList;

    public static class FlightListBean {

        private String airline;
        private String classNo;
        private String flightNo;
        private String equipment;
        private String departureDateTime;
        private String arrivalDateTime;
        private String departureAirportCode;
        private String destinationAirportCode;
        /**
         * codeShareFlag and codeShare are kept as separate strings, and the class does not tie one
         * to the other, so either may be set without the other.
         */
        private String codeShareFlag;
        private String codeShare;

        public void setAirline(String airline) {
            this.airline = airline;
        }

        public void setClassNo(String classNo) {
            this.classNo = classNo;
        }

        public void setFlightNo(String flightNo) {
            this.flightNo = flightNo;
        }

        public void setEquipment(String equipment) {
            this.equipment = equipment;
        }

        public void setDepartureDateTime(String departureDateTime) {
            this.departureDateTime = departureDateTime;
        }

        public void setArrivalDateTime(String arrivalDateTime) {
            this.arrivalDateTime = arrivalDateTime;
        }

        public void setDepartureAirportCode(String departureAirportCode) {
            this.departureAirportCode = departureAirportCode;
        }

        public void setDestinationAirportCode(String destinationAirportCode) {
            this.destinationAirportCode = destinationAirportCode;
        }

        public void setCodeShareFlag(String codeShareFlag) {
            this.codeShareFlag = codeShareFlag;
        }

        public void setCodeShare(String codeShare) {
            this.codeShare = codeShare;
        }
    }
}
