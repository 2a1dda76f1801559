/*
 * Holds one shared filter state whose selector data comes from callers rather than from an asset.
 * resetWith() clears the wrapper list and the sort and stores the new data, and applyMenu()
 * replaces the stored data with SelectorDataHelperV3's result. selectByType() wraps a given object
 * for an adapter, and buildFilterData() stores the given object, or keeps the previous one when
 * given null, and converts it to FliterDataV3 with the direct-flight and hide-share flags.
 */
package com.torvenor.travel.flight.fliter.model;

import com.google.gson.Gson;
import com.torvenor.travel.AppManager;
import com.torvenor.travel.entity.FilterMenuEntity;
import com.torvenor.travel.flight.entity.FliterDataV3;
import com.torvenor.travel.flight.model.SortField;
import com.torvenor.travel.utils.AssetUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLogger;

public class FliterModelV3 {

    private List<SelectorDataV3> _wrapList;
    private SelectorDataV3 _selectorData;
    private static FliterModelV3 sInstance;
    private DirectFlyOrHideShare directFlyOrHideShare = new DirectFlyOrHideShare();
    private SortField _sort = null;

    private FliterModelV3() {
        sInstance = this;
    }

    public DirectFlyOrHideShare getDirectFlyOrHideShare() {
        return directFlyOrHideShare;
    }

    public static FliterModelV3 getInstance() {
        if (sInstance == null) {
            synchronized (FliterModelV3.class) {
                if (sInstance == null) {
                    new FliterModelV3();
                }
            }
        }
        return sInstance;
    }


    public static List<FliterOptionV3> loadOptions() {
        String json = AssetUtils.readAssetFile("fliter_optionV3.json", AppManager.getInstance().getContext());
        FliterOptionsV3 options = new Gson().fromJson(json, FliterOptionsV3.class);
        return options.list;
    }

    private SelectorDataV3 storeSelectorData(SelectorDataV3 data) {
        // A null argument keeps the current data, so buildFilterData(null) converts whatever was
        // stored last.
        if (data == null) return _selectorData;
        _selectorData = data;
        AppLogger.log("fromJson %s", _selectorData);
        return _selectorData;
    }

    public void resetWith(SelectorDataV3 data) {
        // Because the field is cleared first, resetWith(null) leaves no stored data, while a later
        // buildFilterData(null) keeps what is there.
        _selectorData = null;
        _wrapList = null;
        setSort(null);
        storeSelectorData(data);
    }

    public void applyMenu(FilterMenuEntity menu, SelectorDataV3 selectorData) {
        _selectorData = SelectorDataHelperV3.attachEntity(menu, selectorData);
    }

    public List<SelectorDataV3> selectByType(int type, SelectorDataV3 selectorData) {
        selectorData.setActiveType(type);
        if (_wrapList == null) {
            _wrapList = new ArrayList<>();
        }
        // The list is cleared on each call, so afterwards it holds exactly the object just passed
        // in.
        _wrapList.clear();
        _wrapList.add(selectorData);
        return _wrapList;
    }

    public static List<SelectorItemV3> getItemsForType(SelectorDataV3 selectorData, int type) {
        if (FliterTypesV3.FireDate.matches(type))
            return selectorData.FireDate;
        if (FliterTypesV3.FromAirport.matches(type))
            return selectorData.FromAirPort;
        if (FliterTypesV3.ToAirport.matches(type))
            return selectorData.ToAirPort;
        if (FliterTypesV3.Model.matches(type))
            return selectorData.Model;
        if (FliterTypesV3.CabinRank.matches(type))
            return selectorData.CabinRank;
        if (FliterTypesV3.Company.matches(type))
            return selectorData.Company;
        if (FliterTypesV3.StopoverCity.matches(type))
            return selectorData.getStopoverCity();
        // Returns null for a type that no constant matches.
        return null;

    }

    public FliterDataV3 buildFilterData(SelectorDataV3 selectorData) {
        FliterDataV3 filterData = SelectorDataHelperV3.toFilterData(storeSelectorData(selectorData));
        filterData.setDirectFlightFlag(getDirectFlyOrHideShare().onlySeeDirect);
        filterData.setHideShare(getDirectFlyOrHideShare().hideShare);
        return filterData;
    }

    public void setSort(SortField sortField) {
        this._sort = sortField;
    }

    public SortField getSort() {
        return _sort;
    }

    public static class DirectFlyOrHideShare {
        /**
         * Direct-only starts on for this model, while FliterModelINTV3 starts with it off.
         */
        public boolean onlySeeDirect = true;
        public boolean hideShare = false;
    }

}
