/*
 * Holds one process-wide list of FromToCityEntity objects behind a lazily created singleton.
 * getFromToCityEntities returns the live list itself, so every caller reads and changes the same
 * shared contents.
 */
package com.torvenor.travel.db;

import com.torvenor.travel.entity.FromToCityEntity;

import java.util.ArrayList;

public class AirTicketDataManager {

    private static AirTicketDataManager sAirTicketDataManager;

    public static AirTicketDataManager getInstance() {
        if (sAirTicketDataManager == null) {
            synchronized (AirTicketDataManager.class) {
                // Checked a second time inside the lock, so a thread that waited on the lock does
                // not create a second instance.
                if (sAirTicketDataManager == null) {
                    sAirTicketDataManager = new AirTicketDataManager();
                }
            }
        }
        return sAirTicketDataManager;
    }

    private ArrayList<FromToCityEntity> mFromToCityEntities = new ArrayList<>();

    public ArrayList<FromToCityEntity> getFromToCityEntities() {
        if(mFromToCityEntities == null) {
            mFromToCityEntities = new ArrayList<>();
        }

        return mFromToCityEntities;
    }
}
