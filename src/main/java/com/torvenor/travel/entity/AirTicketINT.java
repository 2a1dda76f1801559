/*
 * Search request for flights: search and sort types, an optional airline list, a page number,
 * three passenger counts and a list of segments. Each segment carries a departure code, an arrival
 * code and a date.
 */
package com.torvenor.travel.entity;

import java.util.List;

public class AirTicketINT {

    private String searchType;
    private String sortType;
    private List<String> airlineList;
    private String pageNo;
    /**
     * The three counts are ints and default to 0, while the string and list fields default to
     * null; a request that never calls setChildNum or setInfantNum still carries 0 for them.
     */
    private int adultNum;
    private int childNum;
    private int infantNum;
    private List<SegmentBean> segmentList;

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public void setAirlineList(List<String> airlineList) {
        this.airlineList = airlineList;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setAdultNum(int adultNum) {
        this.adultNum = adultNum;
    }

    public void setChildNum(int childNum) {
        this.childNum = childNum;
    }

    public void setInfantNum(int infantNum) {
        this.infantNum = infantNum;
    }

    public void setSegmentList(List<SegmentBean> segmentList) {
        this.segmentList = segmentList;
    }

    /**
     * One entry of segmentList, with its codes and date as strings; the date is kept as text and
     * nothing here checks its format.
     */
    public static class SegmentBean {

        private String departureCode;
        private String arrivalCode;
        private String departureDate;

        public void setDepartureCode(String departureCode) {
            this.departureCode = departureCode;
        }

        public void setArrivalCode(String arrivalCode) {
            this.arrivalCode = arrivalCode;
        }

        public void setDepartureDate(String departureDate) {
            this.departureDate = departureDate;
        }
    }
}
