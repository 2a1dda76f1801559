/*
 * Injects flight price offers into the home-page model that drives the offer sections.
 * mergeSpecialData places SDK special offers into the second activity when it is an air section:
 * the first two offers become route cards and the later ones become city entries.
 * applyCheapTickets instead swaps in cities and routes built by CheapAirTicketV3 for one
 * fixed-title item. Both methods edit the HomeModel they are given in place.
 */
package com.torvenor.travel.flight.model;

import com.torvenor.sdk.service.flight.model.FlightSpecialOffer;
import com.torvenor.sdk.service.flight.model.FlightSpecialOfferData;
import com.torvenor.travel.entity.CheapAirTicketV3;
import com.torvenor.travel.entity.HomeModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLogger;

public class FlightSpecialOfferHelper {

    /**
     * Returns true whenever the merge returns the model, which happens when both arguments are
     * non-null and nothing throws, even if the second activity is not an air section. Any
     * exception during the merge is logged and gives false.
     */
    public static boolean mergeSpecialData(FlightSpecialOfferData specialOffer, HomeModel posters){
        try{
            HomeModel modelV2 =  mergeIntoActivity(specialOffer, posters);
            if (modelV2 != null){
                return true;
            }
        }catch (Exception ex){
            AppLogger.logError(ex, "Failed mergeSpecialData");
        }

        return false;
    }

    private static HomeModel mergeIntoActivity(FlightSpecialOfferData specialOffer, HomeModel posters){

        if (specialOffer == null || posters == null){
            return null;
        }

        // Always targets index 1, so a model with fewer than two activities throws
        // IndexOutOfBoundsException here, and mergeSpecialData turns that into false.
        HomeModel.Activitys targetActivitys = posters.getActivitys().get(1);
        if ("air".equals(targetActivitys.getBtnType())){
            HomeModel.Activitys.Activity activity  = targetActivitys.getActivity();

            HomeModel.Activitys.Activity.Items targetItem = activity.getItems().get(0);
            // With five offers, the route cards come from offers 0 and 1 and the cities from
            // offers 2, 3 and 4. With one offer, the first range is subList(0,1), but the second
            // becomes subList(2,1) and throws after the models have already been replaced.
            targetItem.setModels(toModels(getOfferRange(specialOffer, 0,2)));
            targetItem.setCitys(toCitys(getOfferRange(specialOffer, 2,100)));
            activity.getItems().set(0, targetItem);

            targetActivitys.setActivity(activity);
        }
        posters.getActivitys().set(1, targetActivitys);

        return posters;
    }
    /**
     * Returns the same posters instance in every case; a null argument simply means nothing is
     * changed.
     */
    public static HomeModel applyCheapTickets(CheapAirTicketV3 cheapTickets, HomeModel posters){

        if (cheapTickets == null || posters == null){
            return posters;
        }

        int i = 0;
        for (i =0;i<posters.getActivitys().size();i++){
            HomeModel.Activitys activitys =  posters.getActivitys().get(i);
            // Only the first activity of item type 2 is examined. The method returns after
            // scanning its items whether or not a matching title was found.
            if (activitys.getItemType() == 2){
                List<HomeModel.Activitys.Activity.Items> items = activitys.getActivity().getItems();

                for (int ci =0;ci<items.size();ci++){
                    HomeModel.Activitys.Activity.Items item =  items.get(ci);
                    if (item.getTitle().equalsIgnoreCase("国外特价")){

                        List<HomeModel.Activitys.Activity.Items.Citys> citys =  cheapTickets.buildCityItems();
                        // An empty or null result from the cheap-ticket builders leaves the
                        // existing cities or models in place instead of clearing them.
                        if (citys != null && citys.size() > 0){
                            item.setCitys(citys);
                        }
                        List<HomeModel.Activitys.Activity.Items.Models> models =  cheapTickets.buildModelItems();
                        if (models != null && models.size() > 0){
                            item.setModels(models);
                        }

                        return posters;
                    }
                }
                return posters;
            }
        }
        return posters;
    }
    /**
     * The end index is clamped to the list size but the start index is not. For three offers,
     * (2,100) becomes subList(2,3) and yields one offer. The result is a view backed by the SDK's
     * list.
     */
    private static List<FlightSpecialOffer> getOfferRange(FlightSpecialOfferData specialOffer, int range2, int range3) {
        if (specialOffer == null || specialOffer.getSpecialOffer() == null){
            return  new ArrayList<FlightSpecialOffer>();
        }
        List<FlightSpecialOffer> offers = specialOffer.getSpecialOffer();

        range3 = range3 > offers.size() ? offers.size() : range3;

        return offers.subList(range2,range3);
    }
    /**
     * Fills the route card from a single offer: a fixed domestic air-type label, destination and
     * origin codes and cities, formatted dates and the minimum price. The same model instance is
     * returned.
     */
    private static HomeModel.Activitys.Activity.Items.Models.Model fillModelFromOffer(FlightSpecialOffer offer,
                                                                        HomeModel.Activitys.Activity.Items.Models.Model model){
        model.setAirType("国内");
        model.setArriveDate(offer.getFormattedToDate());
        model.setArriveCode(offer.getToCityCode());
        model.setArriveCity(offer.getToCity());
        model.setSetOutDate(offer.getFormattedFromDate());
        model.setSetOutCode(offer.getFormCityCode());
        model.setSetOutCity(offer.getFormCity());
        model.setPrice(offer.getMinPrice());

        return model;
    }
    /**
     * Wraps each offer as a type-1 air card whose extras carry an inland flag and the offer itself
     * under the key "flight", keeping the input order.
     */
    private static List<HomeModel.Activitys.Activity.Items.Models> toModels(List<FlightSpecialOffer> listInfos) {
        ArrayList<HomeModel.Activitys.Activity.Items.Models> list = new ArrayList<>();
        for (FlightSpecialOffer offer : listInfos){

            HomeModel.Activitys.Activity.Items.Models mes = new HomeModel.Activitys.Activity.Items.Models();
            mes.setType(1);
            mes.setHerf("air");
            mes.setPrimordial(true);
            mes.setNavTitle("机票");
            mes.putExtra("isInLand","1");
            mes.putExtra("flight", offer);

            HomeModel.Activitys.Activity.Items.Models.Model model = new HomeModel.Activitys.Activity.Items.Models.Model();
            model =  fillModelFromOffer(offer, model);

            mes.setModel(model);
            list.add(mes);
        }
        return list;
    }

    /**
     * Builds one city entry per offer from its destination, with country type "1" and an inland
     * extra. The raw offer is kept on the entry's specialOffer field.
     */
    private static List<HomeModel.Activitys.Activity.Items.Citys> toCitys(List<FlightSpecialOffer> listInfos) {
        ArrayList<HomeModel.Activitys.Activity.Items.Citys> list = new ArrayList<>();
        for (FlightSpecialOffer offer : listInfos) {
            HomeModel.Activitys.Activity.Items.Citys city = new HomeModel.Activitys.Activity.Items.Citys();
            city.setCityCode(offer.getToCityCode());
            city.setCityName(offer.getToCity());
            city.setCountryType("1");
            city.specialOffer = offer;
            city.putExtra("isInLand","1");
            list.add(city);
        }
        return list;
    }
}
