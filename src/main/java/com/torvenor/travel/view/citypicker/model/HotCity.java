package com.torvenor.travel.view.citypicker.model;

/**
 * A popular city, shown in the picker's grid of hot cities.
 */
public class HotCity extends City {

    public HotCity(String name, String province, String code) {
        super(name, province, "热门城市", "", "", "", code, "");
    }

    @Override
    public String getSection() {
        return "热门城市";
    }
}
