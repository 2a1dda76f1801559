/*
 * Fragment whose view is the flight list layout, inflated with no parent, so layout parameters on
 * the XML root are not applied.
 */
package com.torvenor.travel.flight.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.torvenor.travel.R;

public class FlightListFragment extends BaseFragment {

    @Override
    protected View onCreateView()
    {
        return LayoutInflater.from(getContext()).inflate(R.layout.activity_flight_list,null);
    }
}
