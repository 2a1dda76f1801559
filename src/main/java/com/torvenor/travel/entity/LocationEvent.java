/*
 * Carries a location text, optionally backed by a BDLocation whose description fills that text.
 * Reading the text falls back to 未知 when it is empty.
 */
package com.torvenor.travel.entity;

import android.text.TextUtils;

import com.baidu.location.BDLocation;

public class LocationEvent {

    public String location;
    private BDLocation bdLocation;

    public LocationEvent(String location) {
        this.location = location;
    }

    /**
     * A null BDLocation leaves location null, so getLocation() then returns the fallback.
     */
    public LocationEvent(BDLocation location){
        this.bdLocation = location;
        if (bdLocation != null) {
            this.location = bdLocation.getLocationDescribe();
        }
    }

    public BDLocation getBdLocation() {
        return bdLocation;
    }

    /**
     * Replacing the BDLocation does not refresh the location text.
     */
    public void setBdLocation(BDLocation bdLocation) {
        this.bdLocation = bdLocation;
    }

    /**
     * Writes the fallback into the field, so later direct reads of the public location field also
     * see it.
     */
    public String getLocation() {
        if (TextUtils.isEmpty(location)) {
            location = "未知";
        }
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
