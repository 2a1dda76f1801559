/*
 * Holds the selector items for each flight filter category, one list per category, and acts as a
 * row for a multi-type list adapter by reporting the type set through setActiveType. Lists are
 * stored and returned as the same instances, so SelectorDataHelperV3 reads the checked state the
 * UI toggled directly from them.
 */
package com.torvenor.travel.flight.fliter.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SelectorDataV3 implements MultiItemEntity {

    /**
     * Every list stays null until its setter is called, and the helper's apply methods iterate
     * each one without a null check.
     */
    List<SelectorItemV3> Model;
    List<SelectorItemV3> Company;
    List<SelectorItemV3> CabinRank;
    List<SelectorItemV3> FireDate;
    List<SelectorItemV3>ToAirPort;
    List<SelectorItemV3>FromAirPort;
    List<SelectorItemV3>StopoverCity;


    public List<SelectorItemV3> getFireDate() {
        return FireDate;
    }
    public void setFireDate(List<SelectorItemV3> fireDate) {
        FireDate = fireDate;
    }

    public List<SelectorItemV3> getFromAirPort() {
        return FromAirPort;
    }
    public List<SelectorItemV3> getModel() {
        return Model;
    }
    public void setModel(List<SelectorItemV3> model) {
        Model = model;
    }
    public List<SelectorItemV3> getCabinRank() {
        return CabinRank;
    }
    public void setCabinRank(List<SelectorItemV3> cabinRank) {
        CabinRank = cabinRank;
    }
    public List<SelectorItemV3> getCompany() {
        return Company;
    }
    public void setCompany(List<SelectorItemV3> company) {
        Company = company;
    }
    public List<SelectorItemV3> getToAirPort() {
        return ToAirPort;
    }
    public void setFromAirPort(List<SelectorItemV3> fromAirPort) {
        FromAirPort = fromAirPort;
    }
    public List<SelectorItemV3> getStopoverCity() {
        return StopoverCity;
    }
    public void setStopoverCity(List<SelectorItemV3> stopoverCity) {
        StopoverCity = stopoverCity;
    }
    public void setToAirPort(List<SelectorItemV3> toAirPort) {
        ToAirPort = toAirPort;
    }

    /**
     * Defaults to 0 until setActiveType is called. getItemType returns it so the adapter can
     * choose a row layout.
     */
    private int _activeType;
    @Override
    public int getItemType() {
        return _activeType;
    }
    public void setActiveType(int itemType){ _activeType = itemType; }

}
