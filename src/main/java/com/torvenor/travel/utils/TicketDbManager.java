package com.torvenor.travel.utils;

import android.content.Context;

/**
 * Finds the three-letter code of a flight city by its name in the local city table.
 */
public class TicketDbManager {

    private final AirPortDbManager mAirPortDbManager;

    public TicketDbManager(Context context) {
        mAirPortDbManager = new AirPortDbManager(context);
    }

    /**
     * Null when the city is not in the table.
     */
    public String getCityCodeByCityName(String cityName) {
        return mAirPortDbManager.getCityCode(cityName);
    }
}
