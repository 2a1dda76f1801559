/*
 * Keeps one shared flight filter state: selector lists read from an asset JSON file, the active
 * filter type, a sort field and the direct-flight and hide-share flags. reset() drops the cached
 * data and reloads it from the asset. applyMenu() then fills the lists from a server menu through
 * SelectorDataHelper. selectByType() hands the object to an adapter inside a one-element list, and
 * buildFilterData() turns the checked items into a FilterData request.
 */
package com.torvenor.travel.flight.fliter.model;

import com.google.gson.Gson;
import com.torvenor.travel.AppManager;
import com.torvenor.travel.entity.FilterMenuEntity;
import com.torvenor.travel.flight.entity.FilterData;
import com.torvenor.travel.flight.model.SortField;
import com.torvenor.travel.utils.AssetUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLogger;

public class FliterModel {

    private List<SelectorData> _wrapList;
    private SelectorData _selectorData;
    private static FliterModel sInstance;
    private DirectFlyOrHideShare directFlyOrHideShare = new DirectFlyOrHideShare();
    private SortField _sort = null;

    /**
     * The constructor itself publishes the instance, which is why getInstance() can call new
     * without assigning the result.
     */
    private FliterModel() {
        sInstance = this;
    }

    public DirectFlyOrHideShare getDirectFlyOrHideShare() {
        return directFlyOrHideShare;
    }

    public static FliterModel getInstance() {
        if (sInstance == null) {
            synchronized (FliterModel.class) {
                if (sInstance == null) {
                    new FliterModel();
                }
            }
        }
        return sInstance;
    }

    public static List<FliterOption> loadOptions() {
        // Reads and parses the asset on every call; the options are not cached.
        String json = AssetUtils.readAssetFile("fliter_option.json", AppManager.getInstance().getContext());
        FliterOptions options = new Gson().fromJson(json, FliterOptions.class);
        return options.list;
    }

    private SelectorData loadSelectorData() {
        // Returns the cached object until reset() clears it, so edits to its items carry over
        // between calls.
        if (_selectorData != null) return _selectorData;
        String json = AssetUtils.readAssetFile("fliter_selector_data.json", AppManager.getInstance().getContext());
        _selectorData = new Gson().fromJson(json, SelectorData.class);
        AppLogger.log("fromJson %s", _selectorData);
        return _selectorData;

    }

    public void reset() {
        this._selectorData = null;
        this._wrapList = null;
        setSort(null);
        loadSelectorData();
    }

    public void applyMenu(FilterMenuEntity menu) {
        // buildSelectorData() fills the lists on the object it receives and returns that same
        // object, so _selectorData keeps its identity and the entry already in _wrapList stays
        // current.
        _selectorData = SelectorDataHelper.buildSelectorData(menu, loadSelectorData());
    }

    public List<SelectorData> selectByType(int type) {
        SelectorData selectorData = loadSelectorData();
        selectorData.setActiveType(type);
        // The wrapper list is built once per reset; later calls only change the active type of the
        // object it already holds.
        if (_wrapList == null) {
            _wrapList = new ArrayList<>();
            _wrapList.add(selectorData);
        }
        return _wrapList;
    }

    public static List<SelectorItem> getItemsForType(SelectorData selectorData, int type) {
        if (FliterTypes.FireDate.matches(type))
            return selectorData.getFireDate();
        if (FliterTypes.AirPort.matches(type))
            return selectorData.getAirPort();
        if (FliterTypes.Model.matches(type))
            return selectorData.getModel();
        if (FliterTypes.CabinRank.matches(type))
            return selectorData.getCabinRank();
        if (FliterTypes.Company.matches(type))
            return selectorData.getCompany();
        // FireArriveDate and any unknown type fall through to null.
        return null;

    }

    public FilterData buildFilterData() {
        FilterData filterData = SelectorDataHelper.toFilterData(loadSelectorData());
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
        public boolean onlySeeDirect = true;
        public boolean hideShare = false;
    }

}
