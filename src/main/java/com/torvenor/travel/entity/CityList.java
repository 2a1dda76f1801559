/*
 * Holds five separate lists of the city entries defined in CityEntity, one list per region field,
 * each read through its own getter.
 */
package com.torvenor.travel.entity;

import java.util.List;

public class CityList {

    /**
     * None of the five lists is initialised here, so each getter returns null when its data was
     * never filled, and callers check before iterating.
     */
    private List<CityEntity.CityBean> hotelCityChina;
    private List<CityEntity.CityBean> hotelCityHongkongMacao;
    private List<CityEntity.CityBean> hotelCityJpanKorea;
    private List<CityEntity.CityBean> hotelCityThailand;
    private List<CityEntity.CityBean> hotelCityEuropeAmerica;

    public List<CityEntity.CityBean> getHotelCityChina() {
        return hotelCityChina;
    }

    public List<CityEntity.CityBean> getHotelCityHongkongMacao() {
        return hotelCityHongkongMacao;
    }

    public List<CityEntity.CityBean> getHotelCityJpanKorea() {
        return hotelCityJpanKorea;
    }

    public List<CityEntity.CityBean> getHotelCityThailand() {
        return hotelCityThailand;
    }

    public List<CityEntity.CityBean> getHotelCityEuropeAmerica() {
        return hotelCityEuropeAmerica;
    }
}
