package com.torvenor.travel.view.citypicker.db;

import android.content.Context;
import android.text.TextUtils;

import com.torvenor.travel.utils.AirPortDbManager;
import com.torvenor.travel.view.citypicker.model.City;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker's cities, read from the local city table of AirPortDbManager (the domestic flight
 * cities).
 */
public class DBManager {

    private final AirPortDbManager mAirPortDbManager;

    public DBManager(Context context) {
        mAirPortDbManager = new AirPortDbManager(context);
    }

    public List<City> getAllCities() {
        return toCities(mAirPortDbManager.getAllCities());
    }

    public List<City> searchCity(String keyword) {
        return toCities(mAirPortDbManager.searchCities(keyword));
    }

    /**
     * True when a trip between the two cities stays inside the country (国内), that is when both
     * are domestic cities.
     */
    public boolean isInternal(String fromCity, String toCity) {
        return isDomestic(fromCity) && isDomestic(toCity);
    }

    private boolean isDomestic(String cityName) {
        return !TextUtils.isEmpty(cityName) && mAirPortDbManager.getCityCode(cityName) != null;
    }

    private static List<City> toCities(List<String[]> rows) {
        List<City> cities = new ArrayList<>();
        for (String[] row : rows) {
            cities.add(new City(row[0], "", row[2], "", row[3], "", row[1], ""));
        }
        return cities;
    }
}
