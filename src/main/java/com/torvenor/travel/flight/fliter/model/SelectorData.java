/*
 * Holds the item lists for each filter category plus the category currently shown. Gson fills the
 * lists from fliter_selector_data.json, SelectorDataHelper rebuilds them from a menu, and the
 * active type lets a multi-type RecyclerView adapter pick a view.
 */
package com.torvenor.travel.flight.fliter.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SelectorData implements MultiItemEntity {
    /**
     * Gson maps fields to JSON keys by name, so renaming these capitalized fields changes which
     * keys are read.
     */
    List<SelectorItem> FireDate;

    public List<SelectorItem> getFireDate() {
        return FireDate;
    }

    public void setFireDate(List<SelectorItem> fireDate) {
        FireDate = fireDate;
    }

    public List<SelectorItem> getAirPort() {
        return AirPort;
    }

    public void setAirPort(List<SelectorItem> airPort) {
        AirPort = airPort;
    }

    public List<SelectorItem> getModel() {
        return Model;
    }

    public void setModel(List<SelectorItem> model) {
        Model = model;
    }

    public List<SelectorItem> getCabinRank() {
        return CabinRank;
    }

    public void setCabinRank(List<SelectorItem> cabinRank) {
        CabinRank = cabinRank;
    }

    public List<SelectorItem> getCompany() {
        return Company;
    }

    public void setCompany(List<SelectorItem> company) {
        Company = company;
    }

    List<SelectorItem> AirPort;
    List<SelectorItem> Model;
    List<SelectorItem> CabinRank;
    List<SelectorItem> Company;

    private int _activeType;

    @Override
    public int getItemType() {
        return _activeType;
    }

    public void setActiveType(int activeType) {
        this._activeType = activeType;
    }
}
