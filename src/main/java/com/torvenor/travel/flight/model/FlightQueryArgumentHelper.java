/*
 * Turns a home-page route card into a flight query by copying its city names, city codes and
 * departure date onto a default query from FlightBuilder.
 */
package com.torvenor.travel.flight.model;

import com.torvenor.travel.entity.HomeModel;
import com.torvenor.travel.flight.FlightBuilder;

public class FlightQueryArgumentHelper {

    public static FlightQueryArgument buildQueryArgument(HomeModel.Activitys.Activity.Items.Models.Model model){

        String fromCity = model.getSetOutCity();
        String toCity = model.getArriveCity();
        String fromCityCode = model.getSetOutCode();
        String toCityCode =  model.getArriveCode();

        String flightDate = model.getSetOutDate();

        // Starting from the default query means every field not set below, such as cabin rank and
        // the passenger flags, keeps its default value.
        FlightQueryArgument c = FlightBuilder.QueryParams.createDefaultQuery();
        c.setFromCity(fromCityCode);
        c.setFromCityName(fromCity);
        c.setToCity(toCityCode);
        c.setToCityName(toCity);

        c.setFromDate(flightDate);

        return c;
    }
}
