/*
 * Opens the hotel screens and checks AppConfig.getApiVersion() on every call to choose between an
 * older and a newer flow. The search screen opens directly through an Intent started from the
 * AppManager context. The list and the city picker go through ARouter paths instead. Both list
 * variants fill a Bundle with the city and star taken from Params plus fixed search defaults. The
 * city picker is opened for a result under a request code that callers can match with
 * isCheckingCityRequest.
 */
package com.torvenor.travel.hotel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torvenor.travel.AppConfig;
import com.torvenor.travel.AppManager;
import com.torvenor.travel.ui.activity.hotel.HotelActivity;
import com.torvenor.travel.utils.DateUtil;

import java.util.Date;

import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.AppLogger;
import unnamed.Params;

public class HotelBuilder {


    // Request code used when picking a check-in city for a result
    private static int HotelCheckCityKey = 998;


    public static void openHotelSearch() {
        // V1 opens HotelActivity; every other version, including any added later, falls through to
        // HotelSearchActivity.
        if (AppConfig.getApiVersion() == AppConfig.ApiVersion.V1) {
            Context context = AppManager.getInstance().getContext();
            Intent intent = new Intent(context, HotelActivity.class);
            context.startActivity(intent);
        } else {
            Context context = AppManager.getInstance().getContext();
            Intent intent = new Intent(context, HotelSearchActivity.class);
            context.startActivity(intent);
        }
    }

    public static void openHotelList(Params params) {
        if (AppConfig.getApiVersion() == AppConfig.ApiVersion.V1) {
            openHotelListLegacy(params);
        } else {
            openHotelListRoute(params);
        }
    }

    private static void openHotelListRoute(Params params) {
        String cityId = params.getString("cityID");
        String cityName = params.getString("cityName");
        String star = params.getString("star");
        Bundle bundle = new Bundle();
        bundle.putString("cityID", cityId);
        bundle.putString("cityName", cityName);
        // Both dates come from the current time, with check-in tomorrow and check-out the day
        // after, so the default stay is one night; both are formatted as yyyy-MM-dd strings.
        bundle.putString("checkOutDate", DateUtil.formatDateWithPattern(DateUtil.addDays(new Date(), 2), "yyyy-MM-dd"));
        bundle.putString("checkInDate", DateUtil.formatDateWithPattern(DateUtil.addDays(new Date(), 1), "yyyy-MM-dd"));
        // Empty price bounds, one room, two adults and no children are the fixed defaults, and
        // every number travels as a string.
        bundle.putString("minPrice", "");
        bundle.putString("maxPrice", "");
        bundle.putString("roomNumber", "1");
        bundle.putString("children", "0");
        bundle.putString("adult", "2");
        bundle.putString("roomCount", "1");
        bundle.putString("star", star);
        // The destination comes from Routes.List, whereas the legacy variant uses a literal path.
        ARouter.getInstance().build(Routes.List.getPath()).with(bundle).navigation();
    }

    private static void openHotelListLegacy(Params params) {
        AppLogger.log("openHotelList_v1->%s", new Object[]{params});
        String cityId = params.getString("cityID");
        String star = params.getString("star");
        Bundle bundle = new Bundle();
        bundle.putString("cityID", cityId);
        // The legacy list always receives an empty city name and no roomCount key, even when
        // Params holds a city name.
        bundle.putString("cityName", "");
        bundle.putString("checkOutDate", DateUtil.formatDateWithPattern(DateUtil.addDays(new Date(), 2), "yyyy-MM-dd"));
        bundle.putString("checkInDate", DateUtil.formatDateWithPattern(DateUtil.addDays(new Date(), 1), "yyyy-MM-dd"));
        bundle.putString("minPrice", "");
        bundle.putString("maxPrice", "");
        bundle.putString("roomNumber", "1");
        bundle.putString("children", "0");
        bundle.putString("adult", "2");
        bundle.putString("star", star);
        ARouter.getInstance().build("/app/hotel/HotelListActivity").with(bundle).navigation();
    }

    public static void openCheckingCity() {
        openCheckingCityForResult(null);
    }

    public static void openCheckingCityForResult(Activity activity) {
        // With no caller to receive the result, the AppManager context is cast to Activity
        // instead; the cast throws ClassCastException if that context is not an Activity.
        if (null == activity) {
            activity = (Activity) AppManager.getInstance().getContext();
        }
        ARouter.getInstance().build("/app/hotel/HotelCheckingCityActivity").navigation(activity, HotelCheckCityKey);
    }

    public static boolean isCheckingCityRequest(int requestCode) {
        return HotelCheckCityKey == requestCode;
    }


    public enum Routes {

        List,
        Detail;

        /**
         * Maps each constant to its ARouter path; a constant with no case in the switch returns an
         * empty string.
         */
        public String getPath() {
            String path = "";
            switch (this) {
                case List:
                    path = "/app/hotel/list";
                    break;
                case Detail:
                    path = "/app/fight/inland";
                    break;
            }
            return path;
        }

    }
}
