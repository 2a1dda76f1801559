package com.torvenor.travel.utils;

import android.content.Context;

import com.torvenor.travel.db.AirTickDbHelper;
import com.torvenor.travel.entity.CityThreeCode;

/**
 * Finds the three-letter code of a flight city by its name in the local city table.
 */
public class TicketDbManager {

    private final AirPortDbManager mAirPortDbManager;
    private final Context mContext;

    public TicketDbManager(Context context) {
        mAirPortDbManager = new AirPortDbManager(context);
        mContext = context;
    }

    /**
     * Null when the city is not in the table.
     */
    public String getCityCodeByCityName(String cityName) {
        String code = mAirPortDbManager.getCityCode(cityName);
        // cities abroad are only in the bundled city databases
        CityThreeCode found = code == null && cityName != null ? new AirTickDbHelper(mContext).findCityCode(cityName) : null;
        return found == null ? code : found.getCityThreeCode();
    }
}
