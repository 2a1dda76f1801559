package com.torvenor.travel.view.citypicker;

/**
 * The same city picker, as opened from a fragment with its child FragmentManager.
 */
public class CityFragmentPicker extends CityPicker {

    private static CityFragmentPicker sInstance;

    public static CityFragmentPicker getInstance() {
        if (sInstance == null) {
            sInstance = new CityFragmentPicker();
        }
        return sInstance;
    }
}
