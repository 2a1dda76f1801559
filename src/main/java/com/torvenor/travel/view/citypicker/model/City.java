package com.torvenor.travel.view.citypicker.model;

import android.text.TextUtils;

/**
 * A city of the picker: its name, province, pinyin (its initial letter at least) and code.
 */
public class City {

    private String name;
    private String province;
    private String pinyin;
    private String enName;
    private String country;
    private String airport;
    private String code;
    private String countryType;

    public City(String name, String province, String pinyin, String enName, String country, String airport, String code, String countryType) {
        this.name = name;
        this.province = province;
        this.pinyin = pinyin;
        this.enName = enName;
        this.country = country;
        this.airport = airport;
        this.code = code;
        this.countryType = countryType;
    }

    public String getName() {
        return name;
    }

    public String getCityName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getCountry() {
        return country;
    }

    public String getCode() {
        return code;
    }

    public String getCityCode() {
        return code;
    }

    /**
     * The index letter the city is listed under ("#" when its pinyin does not start with a letter).
     */
    public String getSection() {
        if (TextUtils.isEmpty(pinyin)) {
            return "#";
        }
        String c = pinyin.substring(0, 1).toUpperCase();
        return c.charAt(0) >= 'A' && c.charAt(0) <= 'Z' ? c : "#";
    }

    @Override
    public String toString() {
        return name + "(" + code + ")";
    }
}
