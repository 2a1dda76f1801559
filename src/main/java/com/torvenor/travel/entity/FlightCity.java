/*
 * Holds a list of records, each pairing a city name with a code, readable only through getters.
 */
package com.torvenor.travel.entity;

import java.util.List;

public class FlightCity {

    /**
     * This stays null until filled from outside, since the class offers no setter.
     */
    private List<RECORDSBean> RECORDS;

    public List<RECORDSBean> getRECORDS() {
        return RECORDS;
    }

    public static class RECORDSBean {

        private String cityName;
        private String threeCode;

        public String getCityName() {
            return cityName;
        }

        public String getThreeCode() {
            return threeCode;
        }
    }
}
