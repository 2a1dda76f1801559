/*
 * One city hit of a city search: its name and its cityID, both read-only.
 */
package com.torvenor.travel.entity;

public class SearchCityEntity {

    private String nameChn;
    private String cityID;

    public String getNameChn() {
        return nameChn;
    }

    public String getCityID() {
        return cityID;
    }
}
