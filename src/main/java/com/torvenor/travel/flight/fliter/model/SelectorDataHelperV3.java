/*
 * Converts between the flight filter menu's selector lists and the filter object sent with a
 * flight query. buildAirportItems turns a queried FilterMenuEntity into selectable airport items.
 * toFilterData later reads back what the user checked, calling one apply method per category and
 * writing each result into a fresh FliterDataV3. Multi-choice categories produce arrays of checked
 * titles, cabin rank produces a joined string of checked ids, and each airport field produces a
 * single title. Every selector list must be non-null before toFilterData runs, because each apply
 * method iterates its list directly.
 */
package com.torvenor.travel.flight.fliter.model;

import com.torvenor.travel.entity.FilterMenuEntity;
import com.torvenor.travel.flight.entity.FliterDataV3;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtil2;

public class SelectorDataHelperV3 {
    /**
     * Suffix appended to a prefix to form the id of a "no limit" entry, so the airport headers get
     * ids "ToAirports-000" and "FromAirports-000" and the date reset gets "000".
     */
    private static String Key_NoLimit = "000";
    private static String Key_isFromAirPort = "isFromAirPort";
    private static String Key_isToAirPort = "isToAirPort";

    /**
     * Builds one flat list in a fixed order: a no-limit header for destinations, every destination
     * airport, a no-limit header for departures, then every departure airport. Each entry carries
     * an isToAirPort or isFromAirPort extra of "1", so the combined list can still be split by
     * side. The whole list is stored in FromAirPort, and ToAirPort is left untouched. Both airport
     * lists on queryResult must be non-null.
     */
    private static SelectorDataV3 buildAirportItems(FilterMenuEntity queryResult, SelectorDataV3 selectorData){

        List<FilterMenuEntity.FromAirports> fromAirportsList = queryResult.getFromAirports();

        ArrayList<SelectorItemV3> airPorts = new ArrayList<>();

        SelectorItemV3 to = createNoLimitItem("ToAirports-");
        to.setType(FliterTypesV3.FromAirport.getType());
        to.putExtra(Key_isToAirPort,"1");
        airPorts.add(to);

        for (FilterMenuEntity.ToAirports m: queryResult.getToAirports()){
            SelectorItemV3 son = new SelectorItemV3();
            son.setType(FliterTypesV3.ToAirport.getType());
            son.setId(m.getToAirportId());
            // An empty airport name falls back to a fixed placeholder title, so no item is shown
            // blank.
            son.setTitle(StringUtil2.defaultIfEmpty(m.getToAirportName(),"To Airport"));
            airPorts.add(son);
            son.putExtra(Key_isToAirPort,"1");
        }

        SelectorItemV3 from = createNoLimitItem("FromAirports-");
        from.setType(FliterTypes.AirPort.getType());
        from.putExtra(Key_isFromAirPort,"1");
        airPorts.add(from);

        for (FilterMenuEntity.FromAirports m: fromAirportsList){
            SelectorItemV3 son = new SelectorItemV3();
            son.setType(FliterTypesV3.FromAirport.getType());
            son.setId(m.getFromAirportId());
            son.setTitle(StringUtil2.defaultIfEmpty(m.getFromAirportName(),"From Airport"));
            airPorts.add(son);
            son.putExtra(Key_isFromAirPort,"1");
        }
        // Both sides go into the same list, so applyFromAirPort later scans destination and
        // departure entries together.
        selectorData.setFromAirPort(airPorts);

        return selectorData;
    }

    /**
     * Creates an unchecked entry with a fixed title. Its id is the given prefix followed by
     * Key_NoLimit, so the prefix "" gives just "000".
     */
    private static SelectorItemV3  createNoLimitItem(String keyframs){
        SelectorItemV3 item = new SelectorItemV3();
        item.setId(keyframs + Key_NoLimit);
        item.setTitle("不限");
        return item;
    }

    private static SelectorDataV3 keepSelector(FilterMenuEntity queryResult, SelectorDataV3 selectorData){
        return selectorData;
    }

    /**
     * Replaces the first date entry with a fresh, unchecked no-limit item. The date list must
     * already hold at least one entry, or set throws IndexOutOfBoundsException.
     */
    private static SelectorDataV3 resetDateItems(SelectorDataV3 selectorData) {
        selectorData.getFireDate().set(0, createNoLimitItem(""));
        return selectorData;
    }

    /**
     * Fills the filter one category at a time. Each apply method reads only its own list and
     * writes only its own field, so the order of the calls does not change the result.
     */
    public static FliterDataV3 toFilterData(SelectorDataV3 selectorData){
        FliterDataV3 flightFilter = new FliterDataV3();
        applyFireDates(flightFilter, selectorData);
        applyFromAirPort(flightFilter, selectorData);
        applyToAirPort(flightFilter, selectorData);
        applyModels(flightFilter, selectorData);
        applyCompanies(flightFilter,  selectorData);
        applyStopoverCities(flightFilter, selectorData);
        applyCabinRanks(flightFilter, selectorData);
        return flightFilter;
    }

    /**
     * Unlike the other categories, cabin rank collects item ids rather than titles and stores them
     * as a single string through StringUtil2.join.
     */
    private static FliterDataV3 applyCabinRanks(FliterDataV3 flightFilter, SelectorDataV3 selectorData){
        ArrayList<String> selected = new ArrayList<>();
        for (SelectorItemV3 item :selectorData.getCabinRank()){
            if (item.isChecked()){
                selected.add(item.getId());
            }
        }
        flightFilter.setCabinRank(StringUtil2.join(selected));
        return flightFilter;
    }

    private static String cleanText(String raw){
        return raw.replace("--", "-").replace(" ","");
    }
    /**
     * Collects the titles of checked date items in list order. With nothing checked, the filter
     * receives an empty array rather than null.
     */
    private static FliterDataV3 applyFireDates(FliterDataV3 flightFilter, SelectorDataV3 selectorData){
        ArrayList<String> arrayList = new ArrayList<>();
        for (SelectorItemV3 item :selectorData.getFireDate()){
            if (item.isChecked()){
                arrayList.add(item.getTitle());
            }
        }
        String [] models = new String[arrayList.size()];
        arrayList.toArray(models);
        flightFilter.setFireDate(models);
        return flightFilter;
    }
    private static FliterDataV3 applyCompanies(FliterDataV3 flightFilter, SelectorDataV3 selectorData){
        List<String> arrayList = new ArrayList<>();
        for (SelectorItemV3 item :selectorData.getCompany()){
            if (item.isChecked()){
                arrayList.add(item.getTitle());
            }
        }
        String [] models = new String[arrayList.size()];
        arrayList.toArray(models);
        flightFilter.setCompany(models);
        return flightFilter;
    }
    /**
     * Keeps a single value: if several items are checked, the last one in list order wins. With
     * none checked, the field is set to "".
     */
    private static FliterDataV3 applyFromAirPort(FliterDataV3 flightFilter, SelectorDataV3 selectorData){
        List<SelectorItemV3> arrays = selectorData.getFromAirPort();
        String ap = "";
        for (SelectorItemV3 item :arrays){
            if (item.isChecked()){
                ap = item.getTitle();
            }
        }
        flightFilter.setFromAirport(ap);
        return flightFilter;
    }
    private static FliterDataV3 applyToAirPort(FliterDataV3 flightFilter, SelectorDataV3 selectorData){
        List<SelectorItemV3> arrays = selectorData.getToAirPort();
        String ap = "";
        for (SelectorItemV3 item :arrays){
            if (item.isChecked()){
                ap = item.getTitle();
            }
        }
        flightFilter.setToAirport(ap);
        return flightFilter;
    }
    /**
     * Same pattern as the other multi-choice categories: the checked titles, in list order, are
     * copied into an array, and the array is empty when nothing is checked.
     */
    private static FliterDataV3 applyStopoverCities(FliterDataV3 flightFilter, SelectorDataV3 selectorData){
        List<String> arrays = new ArrayList<>();
        for (SelectorItemV3 item :selectorData.getStopoverCity()){
            if (item.isChecked()){
                arrays.add(item.getTitle());
            }
        }
        String [] sc = new String[arrays.size()];
        arrays.toArray(sc);
        flightFilter.setStopoverCity(sc);
        return flightFilter;
    }
    private static FliterDataV3 applyModels(FliterDataV3 flightFilter, SelectorDataV3 selectorData){

        ArrayList<String> arrayList = new ArrayList<>();
        for (SelectorItemV3 item :selectorData.getModel()){
            if (item.isChecked()){
                arrayList.add(item.getTitle());
            }
        }
        String [] models = new String[arrayList.size()];
        arrayList.toArray(models);
        flightFilter.setModel(models);
        return flightFilter;
    }

    /**
     * Returns the given selector data unchanged and does not read queryResult.
     */
    public static SelectorDataV3 attachEntity(FilterMenuEntity queryResult, SelectorDataV3 selectorData) {
        return selectorData;
    }
}
