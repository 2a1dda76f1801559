/*
 * Maps two text fields to a list row type: "burst" gives BURST, and "tabMenu" with btnType "air"
 * or "hotel" gives AIRPLANE or HOTEL. Any other combination falls back to the public type field.
 */
package com.torvenor.travel.home.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ActivityEntity implements MultiItemEntity {

    public static final int BURST = 1;
    public static final int AIRPLANE = 2;
    public static final int HOTEL = 3;

    /**
     * Returned only when the strings match no case; it defaults to 0.
     */
    public int type;

    @Override
    public int getItemType() {


        // Calling equals on the literal keeps a null activityUIType or btnType from throwing.
        if ("burst".equals(getActivityUIType())) {
            return BURST;
        }
        if ("tabMenu".equals(getActivityUIType())) {

            if ("air".equals(getBtnType())) {
                return AIRPLANE;
            }
            if ("hotel".equals(getBtnType())) {
                return HOTEL;
            }
        }


        return type;
    }

    private String activityUIType;
    private String btnType;

    public String getActivityUIType() {
        return activityUIType;
    }

    public void setActivityUIType(String activityUIType) {
        this.activityUIType = activityUIType;
    }

    public String getBtnType() {
        return btnType;
    }

    public void setBtnType(String btnType) {
        this.btnType = btnType;
    }
}
