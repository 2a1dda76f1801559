/*
 * Base fragment for the flight-ticket tabs: it fills the bound RecyclerView with the entries that
 * FlightModel.getActivitys returns for a given FlightTypes. showFlightTypes records the type and
 * hands the entries to showTickets. That builds a FlightTicketAdapter for the list, so it may only
 * be called after the view has been bound.
 */
package com.torvenor.travel.flight.type;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseFragment;
import com.torvenor.travel.entity.HomeModel;
import com.torvenor.travel.flight.FlightTypePickerActivity;
import com.torvenor.travel.flight.model.FlightModel;
import com.torvenor.travel.flight.model.FlightTypes;
import com.torvenor.travel.flight.type.adapter.FlightTicketAdapter;

import java.util.ArrayList;

public class BaseTicketFragment extends BaseFragment {

    private FlightTypes flightTypes;

    public FlightTypePickerActivity parent;

    @BindView(R.id.flight_ticket_rv)
    RecyclerView flight_ticket_rv;

    public BaseTicketFragment() {}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The stored type is kept on the fragment; the list contents depend only on what FlightModel
     * returns for it.
     */
    public void showFlightTypes(FlightTypes flightTypes) {
        this.flightTypes = flightTypes;
        showTickets(FlightModel.getActivitys(flightTypes));
    }

    /**
     * Each call installs a new layout manager and a new adapter, replacing whatever the list
     * showed before, rather than updating the previous adapter.
     */
    private void showTickets(ArrayList<HomeModel.Activitys> activitys) {
        flight_ticket_rv.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        FlightTicketAdapter adapter = new FlightTicketAdapter(activitys);
        // The adapter is given this fragment's FragmentManager so it can work with fragments from
        // its item views.
        adapter.ownerFragmentManager = getFragmentManager();
        flight_ticket_rv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
