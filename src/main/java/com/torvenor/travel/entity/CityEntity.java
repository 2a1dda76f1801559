/*
 * Groups cities under one title: a list of nested entries, each carrying a display name and a city
 * id.
 */
package com.torvenor.travel.entity;

import java.util.List;

public class CityEntity {

    private String title;
    private List<CityBean> cityBeans;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<CityBean> getCityBeans() {
        return cityBeans;
    }

    public void setCityBeans(List<CityBean> cityBeans) {
        this.cityBeans = cityBeans;
    }

    /**
     * This class has no setters and no constructor taking values, so its fields are filled only by
     * reflection, such as a JSON parser, and stay null otherwise.
     */
    public static class CityBean {

        private String nameChn;
        private String cityID;

        public String getNameChn() {
            return nameChn;
        }

        public String getCityID() {
            return cityID;
        }
    }
}
