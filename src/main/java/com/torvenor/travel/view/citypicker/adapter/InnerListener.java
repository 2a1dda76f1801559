package com.torvenor.travel.view.citypicker.adapter;

import com.torvenor.travel.view.citypicker.model.City;

/**
 * What the city list reports to its screen: a city tapped, a new location asked for.
 */
public interface InnerListener {

    /**
     * The list starts locating the device again.
     */
    void addLoadingView();

    void onLocateCity(String city, int status);

    void onCitySelected(int position, City city);
}
