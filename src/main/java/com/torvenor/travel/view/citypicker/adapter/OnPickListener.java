package com.torvenor.travel.view.citypicker.adapter;

import com.torvenor.travel.view.citypicker.model.City;

/**
 * Told which city was picked, and asked to locate the device when the picker wants its city.
 */
public interface OnPickListener {

    void onPick(int position, City data);

    void onLocate();
}
