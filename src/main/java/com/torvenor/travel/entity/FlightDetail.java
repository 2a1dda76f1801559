/*
 * Holds four flight-detail strings, flightNum, serialNo, flightId and queryType, each null until
 * set.
 */
package com.torvenor.travel.entity;

/**
 * 航班详情
 */

public class FlightDetail {

    /**
     * flightNum : 联程
     * serialNo : JI723_6191
     */
    private String flightNum;
    private String serialNo;
    /**
     * flightId and serialNo are separate fields; nothing here derives one from the other.
     */
    private String flightId;
    private String queryType;

    public String getFlightNum() {
        return flightNum;
    }

    public void setFlightNum(String flightNum) {
        this.flightNum = flightNum;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getFlightId() {
        return flightId;
    }

    public void setFlightId(String flightId) {
        this.flightId = flightId;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }
}
