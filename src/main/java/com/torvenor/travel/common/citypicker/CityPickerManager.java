/*
 * Shows the shared CityPicker with animation off and a fixed preset located city, and passes the
 * city the user picks on to the caller's PickListener. When the picker asks to locate, a second
 * fixed city is sent back to the picker through locateComplete after a delay.
 */
package com.torvenor.travel.common.citypicker;

import android.os.Handler;
import android.support.v4.app.FragmentManager;

import com.torvenor.travel.view.citypicker.CityPicker;
import com.torvenor.travel.view.citypicker.adapter.OnPickListener;
import com.torvenor.travel.view.citypicker.model.City;
import com.torvenor.travel.view.citypicker.model.LocatedCity;

import unnamed.AppLogger;

public class CityPickerManager {
    public interface PickListener {
        void onCityPicked(City city);
    }

    /**
     * show() runs last, after the fragment manager, animation flag, located city and listener have
     * been set on the instance from getInstance().
     */
    public static void show(FragmentManager fragmentManager, final PickListener pickListener) {
        CityPicker.getInstance()
                .setFragmentManager(fragmentManager)
                .enableAnimation(false)
                .setLocatedCity(new LocatedCity("杭州", "浙江", "101210101"))
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City city) {
                        AppLogger.log("onPick: %s", city);
                        // The listener may be null; the pick is still logged, but nothing else is
                        // notified.
                        if (pickListener != null) {
                            pickListener.onCityPicked(city);
                        }
                    }

                    @Override
                    public void onLocate() {
                        // Reports a fixed located city after two seconds
                        new Handler().postDelayed(new Runnable() {
                            // The Handler created above binds to the Looper of the thread that
                            // calls onLocate, so this runnable runs on that thread, and that
                            // thread must have a Looper.
                            @Override
                            public void run() {
                                CityPicker.getInstance().locateComplete(new LocatedCity("深圳", "广东", "101280601"), 132);
                            }
                        }, 2000L);
                    }
                })
                .show();
    }
}
