/*
 * Mutable holder of four text values (flightNum, serialNo, flightId, queryType) with plain
 * accessors. Nothing validates or links them.
 */
package com.torvenor.travel.entity;

public class FlightINTDetail{
    private String flightNum;
    private String serialNo;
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
