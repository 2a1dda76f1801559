/*
 * Holds a flight query made of a cabin class, a query type, a trip type, an airline list and a
 * list of SegmentBean legs. Each leg gives departure and destination codes, a departure date and a
 * time window. Every field starts null, including both lists, so getAirLine and getSegment return
 * null until their setters run. Values are stored as given, with no parsing.
 */
package com.torvenor.travel.entity;

import java.util.List;

public class AirTicketInternal {

    private String cabinClass;
    private String queryType;
    /**
     * Null by default rather than empty, so callers must call setAirLine before adding anything
     * through getAirLine.
     */
    private List<String> airLine;
    /**
     * Has the same null default as airLine; the list passed to setSegment is the one later
     * returned.
     */
    private List<SegmentBean> segment;
    private String tripType;

    public String getTripType() {
        return tripType;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public String getCabinClass() {
        return cabinClass;
    }

    public void setCabinClass(String cabinClass) {
        this.cabinClass = cabinClass;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public List<String> getAirLine() {
        return airLine;
    }

    public void setAirLine(List<String> airLine) {
        this.airLine = airLine;
    }

    public List<SegmentBean> getSegment() {
        return segment;
    }

    public void setSegment(List<SegmentBean> segment) {
        this.segment = segment;
    }

    public static class SegmentBean {
        /**
         * @departureCode 起始地3码
         * @departureDate 出发地日期
         * @destinationCode 目的地3码
         * @earliesTime 最早到达时间
         * @latestTime 最迟到达时间
         */
        private String destinationCode;
        private String departureCode;
        private String departureDate;
        /**
         * Both bounds of the window are raw strings; nothing here checks that earliesTime comes
         * before latestTime or that either matches departureDate.
         */
        private String earliesTime;
        private String latestTime;

        public String getDestinationCode() {
            return destinationCode;
        }

        public void setDestinationCode(String destinationCode) {
            this.destinationCode = destinationCode;
        }

        public String getDepartureCode() {
            return departureCode;
        }

        public void setDepartureCode(String departureCode) {
            this.departureCode = departureCode;
        }

        public String getDepartureDate() {
            return departureDate;
        }

        public void setDepartureDate(String departureDate) {
            this.departureDate = departureDate;
        }

        public String getEarliesTime() {
            return earliesTime;
        }

        public void setEarliesTime(String earliesTime) {
            this.earliesTime = earliesTime;
        }

        public String getLatestTime() {
            return latestTime;
        }

        public void setLatestTime(String latestTime) {
            this.latestTime = latestTime;
        }
    }
}
