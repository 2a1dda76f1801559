/*
 * Supplies home-page data for the flight screens. Activities come from the cached home model held
 * by AppManager, or are parsed from the bundled homePage.json asset when none is cached. Only
 * activities of item type 2 are kept. The special-offer variant first merges the static
 * cheap-ticket data into that model. createRouteModel returns a fixed sample route for a domestic
 * or an international search.
 */
package com.torvenor.travel.flight.model;

import com.torvenor.travel.AppManager;
import com.torvenor.travel.entity.CheapAirTicketV3;
import com.torvenor.travel.entity.HomeModel;
import com.torvenor.travel.home.model.AreaTypes;
import com.torvenor.travel.utils.JsonDataUtil;
import com.torvenor.travel.utils.JsonUtil;

import java.util.ArrayList;

public class FlightModel {

    /**
     * Shared static slot read by getSpecialOfferActivitys. While it is null, applyCheapTickets
     * returns the posters unchanged.
     */
    public static CheapAirTicketV3 m_intCheapTicketInfos;

    /**
     * Inland gives a fixed domestic city pair. Any other area type, including null, gives a fixed
     * international pair and also sets cabin class "0".
     */
    public static HomeModel.Activitys.Activity.Items.Models.Model createRouteModel(AreaTypes type){
        if (AreaTypes.Inland == type){
            HomeModel.Activitys.Activity.Items.Models.Model m = new HomeModel.Activitys.Activity.Items.Models.Model();
            m.setSetOutCity("北京");m.setSetOutCode("BJS");
            m.setArriveCity("太原");m.setArriveCode("TYN");
            m.setSetOutDate("2018-10-09");
            return m;
    }else{
            HomeModel.Activitys.Activity.Items.Models.Model m = new HomeModel.Activitys.Activity.Items.Models.Model();
            m.setSetOutCity("北京");m.setSetOutCode("BJS");
            m.setArriveCity("旧金山");m.setArriveCode("SFO");
            m.setSetOutDate("2018-10-09");
            m.setCabinClass("0");
            return m;
        }
    }

    /**
     * The type argument is not read. The result depends only on the home model and the
     * cheap-ticket data.
     */
    public static ArrayList<HomeModel.Activitys> getSpecialOfferActivitys(FlightTypes type){
        HomeModel posters = AppManager.getInstance().getHomeModel();
        if (posters == null){
            // The parsed asset is used for this call only and is not stored back in AppManager, so
            // it is read again on every call while no home model is cached.
            String configuraion = JsonDataUtil.readAsset("homePage.json", AppManager.getInstance().getContext());
            posters = JsonUtil.fromJson(configuraion, HomeModel.class);
        }

        // When a cached home model is used, this edits that shared instance in place, so later
        // readers see the merged offers.
        posters = FlightSpecialOfferHelper.applyCheapTickets(m_intCheapTicketInfos, posters);

        ArrayList<HomeModel.Activitys> list = new ArrayList<>();

        for (HomeModel.Activitys activitys :posters.getActivitys()){
            if (activitys.getItemType() == 2){
                list.add(activitys);
            }
        }
        return list;
    }

    /**
     * Same source and item-type-2 filter as getSpecialOfferActivitys, but without merging cheap
     * tickets.
     */
    public static ArrayList<HomeModel.Activitys> getActivitys(FlightTypes type) {
        HomeModel posters = AppManager.getInstance().getHomeModel();
        if (posters == null) {
            String configuraion = JsonDataUtil.readAsset("homePage.json", AppManager.getInstance().getContext());
            posters = JsonUtil.fromJson(configuraion, HomeModel.class);
        }

        ArrayList<HomeModel.Activitys> list = new ArrayList<>();

        for (HomeModel.Activitys activitys : posters.getActivitys()) {
            if (activitys.getItemType() == 2) {
                list.add(activitys);
            }
        }
        return list;
    }
}
