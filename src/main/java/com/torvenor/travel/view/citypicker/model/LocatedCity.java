package com.torvenor.travel.view.citypicker.model;

/**
 * The city the device was located in, shown first in the picker.
 */
public class LocatedCity extends City {

    public LocatedCity(String name, String province, String code) {
        super(name, province, "定位城市", "", "", "", code, "");
    }

    @Override
    public String getSection() {
        return "定位城市";
    }
}
