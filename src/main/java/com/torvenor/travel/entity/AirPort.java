package com.torvenor.travel.entity;

import java.util.List;

/**
 * Wraps a list of airport records, each a flat bean of name, code and country strings reached only
 * through getters and setters. The outer RECORDS list starts null, and setRECORDS only replaces it
 * whole. No code here builds, filters or checks the records.
 */
public class AirPort {
    /**
     * Null until setRECORDS is called; getRECORDS returns this same list object, so a caller that
     * changes it changes this holder.
     */
    private List<RECORDSBean> RECORDS;

    public List<RECORDSBean> getRECORDS() {
        return RECORDS;
    }

    public void setRECORDS(List<RECORDSBean> RECORDS) {
        this.RECORDS = RECORDS;
    }

    /**
     * Each record keeps its strings as given; none is checked or trimmed, and any of them may be
     * null.
     */
    public static class RECORDSBean {
        /**
         * air_cName : 万县五桥
         * air_cNameE : Wanxianwuqiao
         * air_eName :
         * countryId : CN
         */

        private String twoCode;
        private String air_cName;
        private String air_eName;
        private String air_cNameE;
        private String countryId;
        private String country;

        public String getTwoCode() {
            return twoCode;
        }

        public void setTwoCode(String twoCode) {
            this.twoCode = twoCode;
        }

        public String getAir_cName() {
            return air_cName;
        }

        public void setAir_cName(String air_cName) {
            this.air_cName = air_cName;
        }

        public String getAir_eName() {
            return air_eName;
        }

        public void setAir_eName(String air_eName) {
            this.air_eName = air_eName;
        }

        public String getAir_cNameE() {
            return air_cNameE;
        }

        public void setAir_cNameE(String air_cNameE) {
            this.air_cNameE = air_cNameE;
        }

        public String getCountryId() {
            return countryId;
        }

        public void setCountryId(String countryId) {
            this.countryId = countryId;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }
    }
}
