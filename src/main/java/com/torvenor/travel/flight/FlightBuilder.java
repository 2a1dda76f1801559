/*
 * Static entry points that turn a flight query into a screen change, mostly through ARouter paths
 * and once through an explicit Intent. A city picked in openCityPicker becomes a
 * FlightQueryArgument built from the current city and today's date. dispatchQuery (API V2) or
 * dispatchQueryFromActivity (API V1) then sends it to the inland or the international list. Inland
 * routes pass a fixed type 1 and index 0, and three inland paths write the route into ACache under
 * "city" and "cityCode" as "from|to" pairs instead of putting the cities in the navigation extras.
 * International routes wrap the query in an AirTicketQueryInfo with a cabin label, and the
 * remaining helpers show filter dialogs and open the detail screen.
 */
package com.torvenor.travel.flight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.torvenor.travel.AppConfig;
import com.torvenor.travel.AppManager;
import com.torvenor.travel.Resource;
import com.torvenor.travel.common.citypicker.CityPickerManager;
import com.torvenor.travel.entity.AirTicketQueryInfo;
import com.torvenor.travel.entity.HomeModel;
import com.torvenor.travel.flight.fliter.FliterPanel;
import com.torvenor.travel.flight.fliter.FliterPanelINTV3;
import com.torvenor.travel.flight.fliter.FliterPanelV3;
import com.torvenor.travel.flight.model.FlightModel;
import com.torvenor.travel.flight.model.FlightQueryArgument;
import com.torvenor.travel.flight.model.FlightTypes;
import com.torvenor.travel.home.model.AreaTypes;
import com.torvenor.travel.ui.activity.airticket.AirTicketListActivity;
import com.torvenor.travel.utils.ACache;
import com.torvenor.travel.utils.DateUtil;
import com.torvenor.travel.view.citypicker.model.City;

import java.io.Serializable;
import java.util.Date;

import unnamed.AppLogger;
import unnamed.DialogBuilder;
import unnamed.Params;
import com.alibaba.android.arouter.launcher.ARouter;

public class FlightBuilder {

    /**
     * Named navigation targets; each constant maps to one ARouter path through getPath.
     */
    public enum Routes {
        Inland("Inland"),
        International("International"),
        TypePicker("TypePicker"),
        Detail("Detail"),
        Order("Order"),
        Payment("Payment")
        ;

        /**
         * The display name argument is accepted but not stored, so a constant carries no text
         * beyond its enum name.
         */
        Routes(String displayName) {
        }

        /**
         * International resolves to the same ticket-list path that openTicketList hardcodes, so
         * editing it here leaves that method unchanged.
         */
        public String getPath(){
            switch (this){
                case TypePicker:return "/app/flight/type_picker";
                case Inland:return "/app/flight/inland";
                case International:return "/app/airTicket/ticketList";
                case Detail:return "/app/flight/detail";
                case Order:return "/app/flight/order";
                case Payment:return "/app/flight/order/payment";
            }

            // No current constant reaches this line; the return is needed because a switch without
            // a default doesn't let the compiler see that every case returns.
            return "";
        }

        /**
         * Passes params under the key "argument" and logs the navigation result, but returns true
         * whatever that result is, so callers can't detect a failed route.
         */
        public boolean navigate(Params params){


            String goto_= getPath();
            Object ok = ARouter.getInstance()
                    .build(goto_)
                    .withObject("argument", params)
                    .navigation();
            AppLogger.log("go-> path:%s,goto:%s,argument:%s", new Object[]{goto_, ok, params});
            return true;
        }
    }


    public static class QueryParams{
        /**
         * Starts a query from Resource's current city, read through getCityName and getCityCode,
         * and today's date formatted by DateUtil; the destination is left unset.
         */
        public static FlightQueryArgument createDefaultQuery(){
            FlightQueryArgument argument = new FlightQueryArgument();
            City city = Resource.getCity();
            argument.setFromCityName(city.getCityName());
            argument.setFromCity(city.getCityCode());
            argument.setFromDate(DateUtil.toDateString(new Date()));
            return argument;
        }
    }


    /**
     * Does nothing unless action is null; a non-null action shows no picker at all.
     */
    public static void openCityPicker(FragmentManager manager, final FlightTypes type, String action){
        if(action ==null) {
            CityPickerManager.show(manager, new CityPickerManager.PickListener() {
                @Override
                public void onCityPicked(City city) {
                    // A null pick ends here without building a query or navigating.
                    if (city == null) return;
                    // The origin name, code and date set by this default are all replaced a few
                    // lines below.
                    FlightQueryArgument argument = QueryParams.createDefaultQuery();
                    argument.setToCityName(city.getName());
                    argument.setToCity(city.getCode());

                    // Overwrites the origin set by createDefaultQuery, this time through getCode
                    // and getName rather than getCityCode and getCityName.
                    City city1 = Resource.getCity();
                    argument.setFromCity(city1.getCode());
                    argument.setFromCityName(city1.getName());

                    // Replaces the DateUtil-formatted date with Resource.getTodayDate().
                    argument.setFromDate(Resource.getTodayDate());
                    // Every flight type other than International falls back to Inland.
                    AreaTypes types = AreaTypes.Inland;
                    if (FlightTypes.International == type) {
                        types = AreaTypes.International;
                    }


                    // V2 routes through ARouter, while V1 starts the inland list by explicit
                    // Intent and needs an Activity; any other API version navigates nowhere.
                    if (AppConfig.getApiVersion() == AppConfig.ApiVersion.V2) {
                        dispatchQuery(types, argument);
                    } else if (AppConfig.getApiVersion() == AppConfig.ApiVersion.V1) {
                        // Throws ClassCastException if the context held by AppManager is not an
                        // Activity.
                        Activity activity = (Activity) AppManager.getInstance().getContext();
                        dispatchQueryFromActivity(types, argument, activity);
                    }

                }
            });
        }
    }

    /**
     * Sends the value of types.getCount() under the int extra "type".
     */
    public static void openTypePicker(FlightTypes types){
        ARouter.getInstance()
                .build(Routes.TypePicker.getPath())
                .withInt("type",types.getCount())
                .navigation();
    }

    //国内还是境外的跳转分发
    public static void dispatchQuery(final AreaTypes areaCode, FlightQueryArgument argument){
        // An AreaTypes value that is neither Inland nor International falls through with no
        // navigation.
        if(AreaTypes.Inland == areaCode) { //国内
            openInlineList(argument);
            return;
        }
        if(AreaTypes.International == areaCode) { //境外
            openInternationalQuery(argument);
            return;
        }
    }


    /**
     * Type 1 and index 0 are written both into the argument and as separate int extras, so the
     * target can read them either way.
     */
    private static void openInlineList(FlightQueryArgument argument){
        AppLogger.log("argument %s", argument);
        argument.put("type", 1);
        argument.put("index", 0);
        ARouter.getInstance().build(Routes.Inland.getPath())
                .withInt("type", 1) //国内
                .withInt("index", 0)
                .withObject("argument", argument)
                .navigation();
    }

    /**
     * Same as openInlineList, but it also caches the route names and codes as "from|to" strings
     * and passes the argument under "params" instead of "argument".
     */
    private static void openInlineWithCache(FlightQueryArgument argument) {
        AppLogger.log("params %s", argument);
        argument.put("type", 1);
        argument.put("index", 0);
        Context context = AppManager.getInstance().getContext();
        // String concatenation turns a null name into "null": a null from-name and a to-name of
        // "B" store "null|B".
        ACache.get(context).put("city" ,argument.getFromCityName()+"|"+argument.getToCityName());
        ACache.get(context).put("cityCode" ,argument.getFromCity()+"|"+argument.getToCity());

        ARouter.getInstance().build(Routes.Inland.getPath())
                .withInt("type", 1) //国内
                .withInt("index", 0)
                .withObject("params", argument)
                .navigation();

    }


    /**
     * Unlike dispatchQuery, the inland case starts an Intent on the given activity; the
     * international case still goes through ARouter.
     */
    public static void dispatchQueryFromActivity(final AreaTypes areaCode, FlightQueryArgument argument, Activity activity) {
        if(AreaTypes.Inland == areaCode) { //国内

            startAirTicketList(activity,argument);

            return;
        }
        if(AreaTypes.International == areaCode) { //境外
            openTicketList(argument);
            return;
        }

    }

    /**
     * Cities reach the list screen only through ACache; the intent itself holds just type 1, index
     * 0 and departureDate.
     */
    public static void startAirTicketList(Activity activity, FlightQueryArgument argument){

        Intent intent = new Intent(activity, AirTicketListActivity.class);

        int type= 1;//1-国内

        int index = 0;
        intent.putExtra("type", type);
        intent.putExtra("index", index);

        String fromCity, toCity,fromCityName,toCityName,departureDate;

        argument.getParams();

        argument.toMap();


        fromCityName = argument.getFromCityName();

        fromCity = argument.getFromCity();

        toCityName =  argument.getToCityName();

        toCity = argument.getToCity();

        departureDate = argument.getFromDate();

        intent.putExtra("departureDate", departureDate);

        AppLogger.logWithTag("zhangsan",departureDate);

        // Both cache entries are written before startActivity, so the route is stored before the
        // list screen is launched.
        ACache.get(activity).put("city" ,fromCityName+"|"+toCityName);
        ACache.get(activity).put("cityCode" ,fromCity+"|"+toCity);
        activity.startActivity(intent);


    }

    /**
     * Like the Intent path, this passes cities only through ACache; the route extras carry only
     * type, index and departureDate.
     */
    private static void openInlineFromModel(HomeModel.Activitys.Activity.Items.Models.Model staticRouteModel){
        // 未传入时使用默认航线
        if(staticRouteModel == null) {
            staticRouteModel = FlightModel.createRouteModel(AreaTypes.Inland);
        }

        Context context = AppManager.getInstance().getContext();

        String fromCityName = staticRouteModel.getSetOutCity();
        String toCityName = staticRouteModel.getArriveCity();
        String fromCity = staticRouteModel.getSetOutCode();
        String toCity = staticRouteModel.getArriveCode();
        String departureDate = staticRouteModel.getSetOutDate();
        AppLogger.log("fromCity=%s,toCity=%s,fromCode=%s,toCode=%s,departureDate=%s", fromCityName, toCityName, fromCity, toCity, departureDate);

        // Names and codes are cached as "from|to" pairs; for example, codes AAA and BBB become
        // "AAA|BBB".
        ACache.get(context).put("city" ,fromCityName+"|"+toCityName);
        ACache.get(context).put("cityCode" ,fromCity+"|"+toCity);
        ARouter.getInstance().build(Routes.Inland.getPath())
                .withInt("type",1) //国内
                .withInt("index",0)
                .withSerializable("departureDate", (Serializable) departureDate)
                .navigation();
    }

    /**
     * Builds the same AirTicketQueryInfo and reaches the same path as openInternationalQuery, but
     * the path here is a literal and not Routes.International.
     */
    private static void openTicketList(FlightQueryArgument argument){
        String[] cabinNames = new String[]{
                "经济舱",
                "豪华经济舱",
                "头等舱",
                "商务舱"
        };
        String fromCityName = argument.getFromCityName();
        String toCityName = argument.getToCityName();
        String fromCity = argument.getFromCity();
        String toCity = argument.getToCity();
        String departureDate = argument.getFromDate();
        // The cabin class is fixed at "0", and the label passed with it is cabinNames[0], the
        // first entry (economy), to match.
        String cabinClass = "0";
        AppLogger.log("fromCity=%s,toCity=%s,fromCode=%s,toCode=%s,departureDate=%s,cabinClass=%s", fromCityName, toCityName, fromCity, toCity, departureDate,cabinClass);
        AirTicketQueryInfo info = new AirTicketQueryInfo(fromCityName, toCityName, fromCity, toCity, cabinClass,cabinNames[0]);
      
        ARouter.getInstance().build("/app/airTicket/ticketList")
                .withObject("mAirTicketQueryInfo",(Object)info)
                .withSerializable("departureDate",((Serializable) departureDate))
                .navigation();
    }

    /**
     * The cabin class is always "0" with the first label, and the route comes from
     * Routes.International.getPath().
     */
    private static void openInternationalQuery(FlightQueryArgument argument){
        String[] cabinNames = new String[]{
                "经济舱",
                "豪华经济舱",
                "头等舱",
                "商务舱"
        };
        String fromCityName = argument.getFromCityName();
        String toCityName =  argument.getToCityName();
        String fromCity = argument.getFromCity();
        String toCity = argument.getToCity();
        String departureDate = argument.getFromDate();
        String cabinClass = "0";
        AppLogger.log("fromCity=%s,toCity=%s,fromCode=%s,toCode=%s,departureDate=%s,cabinClass=%s", fromCityName, toCityName, fromCity, toCity, departureDate,cabinClass);
        AirTicketQueryInfo info = new AirTicketQueryInfo(fromCityName, toCityName, fromCity, toCity, cabinClass,cabinNames[0]);

        ARouter.getInstance().build(Routes.International.getPath())
                .withObject("mAirTicketQueryInfo",(Object)info)
                .withSerializable("departureDate",(Serializable)departureDate)
                .navigation();
    }

    /**
     * Unlike the query-based international methods, the cabin class comes from the model and
     * selects the matching label.
     */
    private static void openInternationalFromModel(HomeModel.Activitys.Activity.Items.Models.Model staticRouteModel){
        // 未传入时使用默认航线
        if(staticRouteModel == null)
            staticRouteModel = FlightModel.createRouteModel(AreaTypes.International);

        String[] cabinNames = new String[]{
                "经济舱",
                "豪华经济舱",
                "头等舱",
                "商务舱"

        };
        // Parses the cabin class as the label index, so "2" selects cabinNames[2]; a non-numeric
        // value throws NumberFormatException, and anything outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException.
        int index =   Integer.valueOf(staticRouteModel.getCabinClass());
        String fromCityName = staticRouteModel.getSetOutCity();
        String toCityName =  staticRouteModel.getArriveCity();
        String fromCity = staticRouteModel.getSetOutCode();
        String toCity = staticRouteModel.getArriveCode();
        String departureDate = staticRouteModel.getSetOutDate();
        String cabinClass = staticRouteModel.getCabinClass();
        AppLogger.log("fromCity=%s,toCity=%s,fromCode=%s,toCode=%s,departureDate=%s,cabinClass=%s", fromCityName, toCityName, fromCity, toCity, departureDate,cabinClass);
        AirTicketQueryInfo info = new AirTicketQueryInfo(fromCityName, toCityName, fromCity, toCity, cabinClass,cabinNames[index]);
        ARouter.getInstance().build(Routes.International.getPath())
                .withObject("mAirTicketQueryInfo",(Object)info)
                .withSerializable("departureDate",(Serializable)departureDate)
                .navigation();
    }

    /**
     * Shows the dialog immediately and returns the builder, while the two V3 variants below return
     * nothing.
     */
    public static DialogBuilder createFilterDialog(Context context, FliterPanel panel, View.OnClickListener clearListener){
        // The panel's view becomes the dialog body, and clearListener is handed to
        // setOnClickListener.
        DialogBuilder builder = new DialogBuilder(context).builder().setCancelable(true)
                    .setContentView(panel.getView()).setOnClickListener(clearListener);
        builder.show();
        return builder;
    }

    /**
     * Same dialog setup as createFilterDialog for a FliterPanelV3; the dialog is shown and the
     * builder is not kept.
     */
    public static void showFilterDialogV3(Context context, FliterPanelV3 fliterPanel, View.OnClickListener onClickBuilder){
        new DialogBuilder(context).builder().setCancelable(true)
                .setContentView(fliterPanel.getView()).setOnClickListener(onClickBuilder).show();
    }

    /**
     * FliterPanelINTV3 counterpart of showFilterDialogV3; the built dialog is not kept either.
     */
    public static void showFilterDialogIntV3(Context context, FliterPanelINTV3 fliterPanel, View.OnClickListener onClickBuilder){
        new DialogBuilder(context).builder().setCancelable(true)
                .setContentView(fliterPanel.getView()).setOnClickListener(onClickBuilder).show();
    }

    /**
     * Reaches the same path with the same "argument" key as Routes.Detail.navigate, but logs
     * before navigating and returns nothing.
     */
    public static void openFlightDetail(Params params){
        AppLogger.log("openFlightDetil %s", new Object[]{params});
        ARouter.getInstance()
                .build(Routes.Detail.getPath())
                .withObject("argument",params)
                .navigation();
    }

}
