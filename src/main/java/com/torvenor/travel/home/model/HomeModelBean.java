package com.torvenor.travel.home.model;

import com.google.gson.Gson;
import com.torvenor.travel.AppManager;
import com.torvenor.travel.entity.HomPageDataEntity;
import com.torvenor.travel.utils.AssetUtils;

import java.util.ArrayList;

public class HomeModelBean {

    /**
     * Reads the asset as text and parses it into c with Gson. Gson returns null for empty input.
     */
    public static <T> T loadAsset(String fileName, Class<T> c) {

        String jstring = AssetUtils.readAsset(fileName, AppManager.getInstance().getContext());

        Gson gson = new Gson();
        return gson.fromJson(jstring, c);
    }


    public static HomPageDataEntity loadHomePageData() {

        String jstring = AssetUtils.readAsset("h.json", AppManager.getInstance().getContext());

        Gson gson = new Gson();
        return gson.fromJson(jstring, HomPageDataEntity.class);
    }


    /**
     * Assumes activityes.json parses to a non-null HomePageBean. The returned list is its
     * activites field itself, not a copy.
     */
    public static ArrayList loadActivityList() {

        HomePageBean page = loadAsset("activityes.json", HomePageBean.class);

        return page.activites;
    }

    public static ArrayList emptyList() {
        ArrayList l = new ArrayList();
        return l;

    }

    public static ArrayList emptyListCopy() {
        ArrayList l = new ArrayList();
        return l;

    }

    public static ArrayList twoActivityItems(ActivityEntity e) {

        // The list holds one ActivityEntity instance twice, so a change made through either entry
        // shows in both. The three- and five-item variants share one instance the same way.
        ActivityEntity jad = new ActivityEntity();
        ArrayList list = new ArrayList();
        list.add(jad);
        list.add(jad);

        return list;
    }


    public static ArrayList fiveActivityItems(ActivityEntity e) {

        ActivityEntity jad = new ActivityEntity();
        ArrayList list = new ArrayList();
        list.add(jad);
        list.add(jad);
        list.add(jad);
        list.add(jad);
        list.add(jad);

        return list;
    }

    public static ArrayList threeActivityItems(AreaTypes type, ActivityEntity e) {

        ActivityEntity jad = new ActivityEntity();
        ArrayList list = new ArrayList();
        list.add(jad);
        list.add(jad);
        list.add(jad);

        return list;
    }

    public static ArrayList fiveActivityItemsAlias(ActivityEntity e) {
        return fiveActivityItems(e);
    }

}
