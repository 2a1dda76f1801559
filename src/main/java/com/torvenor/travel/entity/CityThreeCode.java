/*
 * Pairs a code string with a boolean flag named international. The code has a getter and a setter,
 * while the flag has only a setter.
 */
package com.torvenor.travel.entity;

public class CityThreeCode {

    private String cityThreeCode;
    private boolean international;

    public String getCityThreeCode() {
        return cityThreeCode;
    }

    public void setCityThreeCode(String cityThreeCode) {
        this.cityThreeCode = cityThreeCode;
    }

    public void setInternational(boolean international) {
        this.international = international;
    }
}
