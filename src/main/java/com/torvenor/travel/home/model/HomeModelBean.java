/*
 * Loads home-page data from app assets by reading the file as text and parsing it with Gson, and
 * builds small activity lists. The fixed-size builders fill a list with one new ActivityEntity
 * repeated, so every position holds the same object.
 */
package com.torvenor.travel.home.model;

import com.google.gson.Gson;
import com.torvenor.travel.AppManager;
import com.torvenor.travel.entity.HomPageDataEntity;
import com.torvenor.travel.utils.AssetUtils;

import java.util.ArrayList;

public class HomeModelBean {

    /**
     * Reads the asset as text and parses it into type with Gson. Gson returns null for empty input.
     */
    public static <T> T loadAsset(String fileName, Class<T> type) {

        String json = AssetUtils.readAsset(fileName, AppManager.getInstance().getContext());

        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }


    /**
     * Reads the asset h.json the same way loadAsset does, but parses it into HomPageDataEntity.
     */
    public static HomPageDataEntity loadHomePageData() {

        String json = AssetUtils.readAsset("h.json", AppManager.getInstance().getContext());

        Gson gson = new Gson();
        return gson.fromJson(json, HomPageDataEntity.class);
    }


    /**
     * The asset must hold a JSON object; Gson leaves activites null when that key is absent, so
     * the result can be null.
     */
    public static ArrayList loadActivityList() {

        HomePageBean page = loadAsset("activityes.json", HomePageBean.class);

        return page.activites;
    }

    /**
     * Each call returns a new, empty, mutable list.
     */
    public static ArrayList emptyList() {
        return new ArrayList();

    }

    public static ArrayList emptyListCopy() {
        return new ArrayList();

    }

    /**
     * Adds one entity twice, so both positions hold the same object and a change to one appears at
     * both. Its strings are null and its type is 0, so getItemType returns 0; the argument is not
     * read.
     */
    public static ArrayList twoActivityItems(ActivityEntity e) {

        ActivityEntity placeholder = new ActivityEntity();
        ArrayList list = new ArrayList();
        list.add(placeholder);
        list.add(placeholder);

        return list;
    }


    /**
     * Five references to a single new entity, with the same sharing and type 0 as
     * twoActivityItems.
     */
    public static ArrayList fiveActivityItems(ActivityEntity e) {

        ActivityEntity placeholder = new ActivityEntity();
        ArrayList list = new ArrayList();
        list.add(placeholder);
        list.add(placeholder);
        list.add(placeholder);
        list.add(placeholder);
        list.add(placeholder);

        return list;
    }

    /**
     * Three references to a single new entity; neither argument affects the result.
     */
    public static ArrayList threeActivityItems(AreaTypes type, ActivityEntity e) {

        ActivityEntity placeholder = new ActivityEntity();
        ArrayList list = new ArrayList();
        list.add(placeholder);
        list.add(placeholder);
        list.add(placeholder);

        return list;
    }

    /**
     * Gives the same result as fiveActivityItems.
     */
    public static ArrayList fiveActivityItemsAlias(ActivityEntity e) {
        return fiveActivityItems(e);
    }

}
