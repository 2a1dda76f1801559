/*
 * Holds an updateCity string and a lodingImg list of strings, each with a getter and setter, plus
 * a toString that prints both. The setter stores the given list reference directly and the getter
 * returns that same reference.
 */
package com.torvenor.travel.entity;

import java.util.List;

public class TravelBannerEntity {

    private        String       updateCity;
    private        List<String> lodingImg;

    public String getUpdateCity() {
        return updateCity;
    }

    public void setUpdateCity(String updateCity) {
        this.updateCity = updateCity;
    }

    public List<String> getLodingImg() {
        return lodingImg;
    }

    public void setLodingImg(List<String> lodingImg) {
        this.lodingImg = lodingImg;
    }

    @Override
    public String toString() {
        return "TravelBannerEntity{" +
                "updateCity='" + updateCity + '\'' +
                ", lodingImg=" + lodingImg +
                '}';
    }
}
