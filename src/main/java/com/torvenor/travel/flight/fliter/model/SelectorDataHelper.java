/*
 * Converts between a server filter menu, the selector lists shown on screen, and the request sent
 * back. buildSelectorData() rebuilds each category list on the given SelectorData, placing a
 * checked "不限" (no limit) entry at the head of each list or section. The airport list holds a
 * departure section and an arrival section, each under a header. toFilterData() walks the lists
 * after the user has toggled items and copies the ids of checked items into a FilterData, with the
 * no-limit entries contributing the code "000".
 */
package com.torvenor.travel.flight.fliter.model;

import com.torvenor.travel.entity.FilterMenuEntity;
import com.torvenor.travel.flight.entity.FilterData;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArrayUtil;
import unnamed.StringUtil2;

public class SelectorDataHelper {

    /**
     * "000" is both the id suffix of every no-limit item and the value sent when no specific
     * airport or time is chosen.
     */
    private static String Key_NoLimit = "000";
    /**
     * Extra key that marks no-limit airport items; applyAirports() reads its value instead of the
     * item id.
     */
    private static String Key_NoLimit_Tag = "isNoLimited";
    private static String Key_isFromAirPort = "isFromAirPort";
    private static String Key_isToAirPort = "isToAirPort";

    /**
     * Each step replaces one category list on the same object and returns it, so the order does
     * not matter and the caller's object is changed in place. A null list from the menu makes that
     * step's loop throw NullPointerException.
     */
    public static SelectorData buildSelectorData(FilterMenuEntity menu, SelectorData data) {
        data = addCompanies(menu, data);
        data = addFromAirports(menu, data);
        data = addPlaneModels(menu, data);
        data = addTakeoffTimes(menu, data);
        data = addCabinRanks(menu, data);
        return data;
    }

    private static SelectorData addFromAirports(FilterMenuEntity menu,
                                                SelectorData data) {
        List<FilterMenuEntity.FromAirports> safes = menu.getFromAirports();
        List<SelectorItem> items = new ArrayList<>();
        // Resulting layout, e.g. for two departure airports and one arrival airport: header,
        // no-limit, 2 airports, header, no-limit, 1 airport, seven items in all. Headers carry no
        // airport extra, so applyAirports() never picks them.
        items.add(sectionHeader(Key_isFromAirPort, "出发机场"));

        {
            SelectorItem item = noLimitItem("FromAirports-");
            item.setType(FliterTypes.AirPort.getType());
            item.putExtra(Key_isFromAirPort, "1");
            item.setChecked(true);
            item.putExtra(Key_isFromAirPort, "1");
            // The tag makes applyAirports() send "000" rather than this item's id
            // "FromAirports-000".
            item.putExtra(Key_NoLimit_Tag, Key_NoLimit);
            // Airport entries, unlike the section headers, get two leading spaces in their titles.
            items.add(indent(item, 2));
        }
        for (FilterMenuEntity.FromAirports safe : safes) {
            SelectorItem item = new SelectorItem();
            item.setType(FliterTypes.AirPort.getType());
            item.setId(safe.getFromAirportId());
            item.setTitle(StringUtil2.orDefault(safe.getFromAirportName(), "From Airport"));
            SelectorItem sub = indent(item, 2);
            items.add(sub);
            // The departure marker is what routes this airport into fromAirport in
            // applyAirports(). Setting it after adding still works because the list holds the same
            // object.
            sub.putExtra(Key_isFromAirPort, "1");
        }

        items.add(sectionHeader(Key_isToAirPort, "到达机场"));

        {
            SelectorItem item = noLimitItem("ToAirports-");
            item.setType(FliterTypes.AirPort.getType());
            // Arrival entries carry isToAirPort instead, which routes them into toAirport.
            item.putExtra(Key_isToAirPort, "1");
            item.putExtra(Key_NoLimit_Tag, Key_NoLimit);
            item.setChecked(true);
            items.add(indent(item, 2));
        }
        List<FilterMenuEntity.ToAirports> toAirports = menu.getToAirports();
        for (FilterMenuEntity.ToAirports safe : toAirports) {
            SelectorItem item = new SelectorItem();
            item.setType(FliterTypes.AirPort.getType());
            item.setId(safe.getToAirportId());
            item.setTitle(StringUtil2.orDefault(safe.getToAirportName(), "To Airport"));
            SelectorItem sub = indent(item, 2);
            items.add(sub);
            sub.putExtra(Key_isToAirPort, "1");
        }
        data.setAirPort(items);
        return data;
    }

    /**
     * Ids come out as prefix plus "000": "" gives "000", and "ToAirports-" gives "ToAirports-000".
     * The type is left to callers; the company, model and cabin-rank no-limit items never set it.
     */
    private static SelectorItem noLimitItem(String pre) {
        SelectorItem airport = new SelectorItem();
        airport.setId(pre + Key_NoLimit);
        airport.setTitle("不限");
        return airport;
    }

    /**
     * Matches on the exact title text rather than the id; a null item never counts as no-limit.
     */
    public static boolean isNoLimit(SelectorItem item) {
        if (item == null) return false;
        return "不限".equals(item.getTitle());
    }

    /**
     * Header ids join the key and "-Section", e.g. "isToAirPort-Section"; every header also gets
     * the "noCheck" extra.
     */
    private static SelectorItem sectionHeader(String pre, String title) {
        SelectorItem item;
        item = new SelectorItem();
        item.setId(pre + "-Section");
        item.setTitle(title);
        item.putExtra("noCheck", "1");
        return item;
    }

    /**
     * Prefixes offset spaces to the title, e.g. offset 2 turns "Name" into "  Name". An offset of
     * 0 or less leaves it unchanged, and a null title becomes "  null" with offset 2.
     */
    private static SelectorItem indent(SelectorItem sub, int offset) {
        String space = "";
        for (int i = 0; i < offset; i++) {
            space = space + " ";
        }
        sub.setTitle(space + sub.getTitle());
        return sub;
    }

    private static SelectorData addCompanies(FilterMenuEntity menu, SelectorData data) {
        List<FilterMenuEntity.Company> safes = menu.getCompanys();
        List<SelectorItem> items = new ArrayList<>();
        {
            SelectorItem item = noLimitItem("");
            // The no-limit entry starts checked, so an untouched company list still sends "000"
            // through applyCompanies().
            item.setChecked(true);
            items.add(item);
        }
        for (FilterMenuEntity.Company safe : safes) {
            SelectorItem item = new SelectorItem();
            item.setType(FliterTypes.Company.getType());
            item.setId(safe.getCompanyId());
            item.setTitle(StringUtil2.orDefault(safe.getCompanyName(), "Air company"));
            items.add(item);
        }
        data.setCompany(items);
        return data;
    }

    private static SelectorData addPlaneModels(FilterMenuEntity menu, SelectorData data) {
        List<FilterMenuEntity.PlaneModel> safes = menu.getPlaneModels();
        List<SelectorItem> items = new ArrayList<>();
        {
            SelectorItem item = noLimitItem("");
            item.setChecked(true);
            items.add(item);
        }
        for (FilterMenuEntity.PlaneModel safe : safes) {
            SelectorItem item = new SelectorItem();
            item.setType(FliterTypes.Model.getType());
            item.setId(safe.getPlaneModelId());
            item.setTitle(StringUtil2.orDefault(safe.getPlaneModelName(), "Plane Model"));
            items.add(item);
        }
        data.setModel(items);
        return data;
    }

    private static SelectorData addTakeoffTimes(FilterMenuEntity menu, SelectorData data) {
        List<FilterMenuEntity.TakeoffTime> safes = menu.getTakeoffTimes();
        List<SelectorItem> items = new ArrayList<>();
        {
            SelectorItem item = noLimitItem("");
            item.setType(FliterTypes.FireDate.getType());
            item.setChecked(true);
            items.add(item);
        }
        for (FilterMenuEntity.TakeoffTime safe : safes) {
            SelectorItem item = new SelectorItem();
            item.setType(FliterTypes.FireDate.getType());
            item.setId(safe.getTakeoffTimeId());
            // A label that StringUtil2.orDefault treats as absent is shown as "00:00-00:00".
            item.setTitle(StringUtil2.orDefault(safe.getTakeoffTime(), "00:00-00:00"));
            items.add(item);
        }
        data.setFireDate(items);
        return data;
    }

    private static SelectorData addCabinRanks(FilterMenuEntity menu, SelectorData data) {
        List<FilterMenuEntity.CabinRank> safes = menu.getCabinRanks();
        List<SelectorItem> items = new ArrayList<>();
        {//不限
            SelectorItem item = noLimitItem("");
            item.setChecked(true);
            items.add(item);
        }
        for (FilterMenuEntity.CabinRank safe : safes) {
            SelectorItem item = new SelectorItem();
            item.setType(FliterTypes.CabinRank.getType());
            item.setId(safe.getCabinRankId());
            item.setTitle(StringUtil2.orDefault(safe.getCabinRankName(), "CabinRank"));
            items.add(item);
        }
        data.setCabinRank(items);
        return data;
    }

    /**
     * All five lists must be non-null, as buildSelectorData() leaves them; a null list throws
     * NullPointerException in its loop.
     */
    public static FilterData toFilterData(SelectorData data) {
        FilterData filterData = new FilterData();
        applyTakeoffTimes(filterData, data);
        applyCompanies(filterData, data);
        applyAirports(filterData, data);
        applyModels(filterData, data);
        applyCabinRanks(filterData, data);
        return filterData;
    }

    private static FilterData applyCabinRanks(FilterData filterData, SelectorData data) {
        List<String> cabinRanks = new ArrayList<>();
        for (SelectorItem it : data.getCabinRank()) {
            if (!it.isChecked()) continue;
            cabinRanks.add(it.getId());
        }
        // If only no-limit is checked this joins the single id "000"; if nothing is checked, the
        // list passed in is empty.
        filterData.setCabinRank(StringUtil2.join(cabinRanks));
        return filterData;
    }

    private static String normalizeCode(String s) {
        return s.replace("--", "-").replace(" ", "");
    }

    private static FilterData applyTakeoffTimes(FilterData filterData, SelectorData data) {
        List<String> timeArm = new ArrayList<>();
        for (SelectorItem it : data.getFireDate()) {
            if (!it.isChecked()) continue;
            if (Key_NoLimit.equals(it.getId())) {
                //全部
                timeArm.add(it.getId());
            } else {
                timeArm.add(it.getId());
            }
        }
        // With nothing checked the request still gets ["000"]. With both no-limit and another
        // range checked, both ids are sent.
        if (timeArm.size() == 0) {
            timeArm.add("000");
        }
        String[] times = new String[timeArm.size()];
        timeArm.toArray(times);
        filterData.setFlightTimeList(times);
        return filterData;
    }

    private static FilterData applyCompanies(FilterData filterData, SelectorData data) {
        List<String> company = new ArrayList<>();
        for (SelectorItem it : data.getCompany()) {
            if (!it.isChecked()) continue;
            company.add(it.getId());
        }
        // There is no fallback here: with nothing checked, the company array is built from an
        // empty list.
        filterData.setAirCompanyCode(ArrayUtil.toArray(company));
        return filterData;
    }

    private static FilterData applyAirports(FilterData filterData, SelectorData data) {
        List<SelectorItem> items = data.getAirPort();
        // Both ends default to "000" when no item in their section is checked.
        String fromAirport = Key_NoLimit;
        String toAirport = Key_NoLimit;
        for (SelectorItem it : items) {
            if (it.isChecked() && it.getExtra(Key_isFromAirPort) != null) {
                // Later checked items overwrite earlier ones. With the no-limit item and an
                // airport both checked, the airport, which comes later in the list, wins. A
                // checked no-limit item yields its stored tag value "000".
                fromAirport = it.getExtra(Key_NoLimit_Tag) != null ? it.getExtraString(Key_NoLimit_Tag) : it.getId();
            }
            if (it.isChecked() && it.getExtra(Key_isToAirPort) != null) {
                toAirport = it.getExtra(Key_NoLimit_Tag) != null ? it.getExtraString(Key_NoLimit_Tag) : it.getId();
            }
        }
        filterData.setFromAirport(fromAirport);
        filterData.setToAirport(toAirport);

        return filterData;
    }

    private static FilterData applyModels(FilterData filterData, SelectorData data) {
        List<String> models = new ArrayList<>();
        for (SelectorItem it : data.getModel()) {
            if (!it.isChecked()) continue;
            models.add(it.getId());
        }
        // Holds the checked model ids, including "000" while the no-limit entry stays checked.
        filterData.setPlaneModel(ArrayUtil.toArray(models));
        return filterData;
    }
}
