/*
 * Carries hotel search parameters: paging, city, keyword, stay dates, price range, distance, a
 * star filter and a list of sort rules. Every value, including page numbers and prices, is a
 * String, so callers supply numbers as text, and any range check such as minPrice not exceeding
 * maxPrice is left to other code. Accessors only store and return references.
 */
package com.torvenor.travel.entity;

import java.util.List;

public class HotelList {

    /**
     * pageNum and pageSize are text, so an empty or non-numeric value is accepted here and only
     * fails where it is parsed.
     */
    private String pageNum;
    private String pageSize;
    private String cityID;
    private String keyword;
    /**
     * Check-in and check-out dates are plain strings; nothing here checks their format or that
     * check-out falls after check-in.
     */
    private String checkInDate;
    private String checkOutDate;
    private String minPrice;
    private String maxPrice;
    private String distance;
    private String stars;
    /**
     * Sort rules are kept in list order; nothing here removes duplicate sort names or decides
     * which rule wins.
     */
    private List<SortRules> sortRules;

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getCityID() {
        return cityID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getStars() {
        return stars;
    }

    public void setStars(String stars) {
        this.stars = stars;
    }

    public List<SortRules> getSortRules() {
        return sortRules;
    }

    public void setSortRules(List<SortRules> sortRules) {
        this.sortRules = sortRules;
    }

    /**
     * Pairs a sortName with a sortRule; both are free text and are not checked against any set of
     * allowed values.
     */
    public static class SortRules {

        private String sortName;
        private String sortRule;

        public String getSortName() {
            return sortName;
        }

        public void setSortName(String sortName) {
            this.sortName = sortName;
        }

        public String getSortRule() {
            return sortRule;
        }

        public void setSortRule(String sortRule) {
            this.sortRule = sortRule;
        }
    }
}
