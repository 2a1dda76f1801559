/*
 * Holds the option lists for a flight filter menu: airlines, departure airports, arrival airports,
 * cabin ranks, plane models and takeoff times. Each nested class pairs an id string with a name or
 * value string, and the outer class only stores and returns the six lists. No list is initialised,
 * so each getter returns null until its setter is called. Nothing stops the same id from appearing
 * twice.
 */
package com.torvenor.travel.entity;

import java.util.List;

/**
 * 筛选bean
 */

public class FilterMenuEntity {

    /**
     * Lists are kept by reference: a setter replaces the whole list, and a getter returns that
     * same list object.
     */
    private List<Company> companys; //航空公司
    private List<FromAirports> fromAirports; //起飞机场
    private List<ToAirports> toAirports; //降落机场
    private List<CabinRank> cabinRanks; //舱位等级
    private List<PlaneModel> planeModels; //机型
    private List<TakeoffTime> takeoffTimes; //起飞时间

    public List<TakeoffTime> getTakeoffTimes() {
        return takeoffTimes;
    }

    public void setTakeoffTimes(List<TakeoffTime> takeoffTimes) {
        this.takeoffTimes = takeoffTimes;
    }

    public List<PlaneModel> getPlaneModels() {
        return planeModels;
    }

    public void setPlaneModels(List<PlaneModel> planeModels) {
        this.planeModels = planeModels;
    }

    public List<CabinRank> getCabinRanks() {
        return cabinRanks;
    }

    public void setCabinRanks(List<CabinRank> cabinRanks) {
        this.cabinRanks = cabinRanks;
    }

    public List<Company> getCompanys() {
        return companys;
    }

    public void setCompanys(List<Company> companys) {
        this.companys = companys;
    }

    public List<FromAirports> getFromAirports() {
        return fromAirports;
    }

    public void setFromAirports(List<FromAirports> fromAirports) {
        this.fromAirports = fromAirports;
    }

    public List<ToAirports> getToAirports() {
        return toAirports;
    }

    public void setToAirports(List<ToAirports> toAirports) {
        this.toAirports = toAirports;
    }

    /**
     * Takeoff time option: a display string and its id, both free-form strings with no time format
     * enforced.
     */
    public static class TakeoffTime{
        private String takeoffTime; //起飞时间
        private String takeoffTimeId; //起飞时间ID

        public String getTakeoffTimeId() {
            return takeoffTimeId;
        }

        public void setTakeoffTimeId(String takeoffTimeId) {
            this.takeoffTimeId = takeoffTimeId;
        }

        public String getTakeoffTime() {
            return takeoffTime;
        }

        public void setTakeoffTime(String takeoffTime) {
            this.takeoffTime = takeoffTime;
        }
    }

    /**
     * Plane model option pairing planeModelId with planeModelName.
     */
    public static class PlaneModel{

        private String planeModelId; // 机型Id
        private String planeModelName; //机型名称

        public String getPlaneModelId() {
            return planeModelId;
        }

        public void setPlaneModelId(String planeModelId) {
            this.planeModelId = planeModelId;
        }

        public String getPlaneModelName() {
            return planeModelName;
        }

        public void setPlaneModelName(String planeModelName) {
            this.planeModelName = planeModelName;
        }
    }

    /**
     * 舱位等级
     */
    public static class CabinRank{
        /**
         * Cabin rank option; the name and id are independent strings, and nothing ties an id to
         * one name.
         */
        private String cabinRankName; //舱位等级名称
        private String cabinRankId; // 舱位等级id

        public String getCabinRankName() {
            return cabinRankName;
        }

        public void setCabinRankName(String cabinRankName) {
            this.cabinRankName = cabinRankName;
        }

        public String getCabinRankId() {
            return cabinRankId;
        }

        public void setCabinRankId(String cabinRankId) {
            this.cabinRankId = cabinRankId;
        }
    }

    /**
     * Arrival airport option, mirroring FromAirports with toAirportId and toAirportName.
     */
    public static class ToAirports{
        private String toAirportId; //降落机场id
        private String toAirportName; //降落机场名称

        public String getToAirportId() {
            return toAirportId;
        }

        public void setToAirportId(String toAirportId) {
            this.toAirportId = toAirportId;
        }

        public String getToAirportName() {
            return toAirportName;
        }

        public void setToAirportName(String toAirportName) {
            this.toAirportName = toAirportName;
        }
    }

    /**
     * 起飞机场
     */
    public static class FromAirports{
        /**
         * Departure airport option; the id and name are set separately, so one can be present
         * while the other is null.
         */
        private String fromAirportId; //起飞机场id
        private String fromAirportName; // 起飞机场名称

        public String getFromAirportId() {
            return fromAirportId;
        }

        public void setFromAirportId(String fromAirportId) {
            this.fromAirportId = fromAirportId;
        }

        public String getFromAirportName() {
            return fromAirportName;
        }

        public void setFromAirportName(String fromAirportName) {
            this.fromAirportName = fromAirportName;
        }
    }

    /**
     * 航空公司
     */
    public static class Company{
        /**
         * Airline option; companyId and companyName are plain strings set independently.
         */
        private String companyId;//航空公司Id
        private String companyName; //航空公司名称

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }
    }
}
