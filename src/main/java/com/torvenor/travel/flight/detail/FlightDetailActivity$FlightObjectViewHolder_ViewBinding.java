/*
 * ButterKnife binding for FlightDetailActivity's FlightObjectViewHolder. The constructor finds ten
 * required views by id under the given source view and stores each in the matching holder field.
 * unbind sets those fields back to null and drops its reference to the holder, so a binding can be
 * released once; a second unbind throws.
 */
package com.torvenor.travel.flight.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.travel.R;

public class FlightDetailActivity$FlightObjectViewHolder_ViewBinding implements Unbinder {
    private FlightDetailActivity.FlightObjectViewHolder target;

    /**
     * Must run on the UI thread. findRequiredViewAsType fails when an id is not found under source
     * or the view is not of the stated class, and the quoted field text names the field in that
     * failure message.
     */
    @UiThread
    public FlightDetailActivity$FlightObjectViewHolder_ViewBinding(FlightDetailActivity.FlightObjectViewHolder target, View source) {
        this.target = target;
        target.flightNameDepartureDate = Utils.findRequiredViewAsType(source,
                R.id.flight_name_departure_date, "field 'flightNameDepartureDate'", TextView.class);
        target.flightNameNum = Utils.findRequiredViewAsType(source,
                R.id.flight_name_num, "field 'flightNameNum'", TextView.class);
        target.flightDetailShareContainer = Utils.findRequiredViewAsType(source,
                R.id.flight_detail_share_container, "field 'flightDetailShareContainer'", LinearLayout.class);
        target.departureTime = Utils.findRequiredViewAsType(source,
                R.id.departure_time, "field 'departureTime'", TextView.class);
        target.departureAirportCnname = Utils.findRequiredViewAsType(source,
                R.id.departure_airport_cnname, "field 'departureAirportCnname'", TextView.class);
        target.arrivalTime = Utils.findRequiredViewAsType(source,
                R.id.arrival_time, "field 'arrivalTime'", TextView.class);
        target.arrivalAirportCnname = Utils.findRequiredViewAsType(source,
                R.id.arrival_airport_cnname, "field 'arrivalAirportCnname'", TextView.class);
        target.flightDetailMsgTv = Utils.findRequiredViewAsType(source,
                R.id.flight_detail_msg_tv, "field 'flightDetailMsgTv'", TextView.class);
        target.tv_flight_model = Utils.findRequiredViewAsType(source, R.id.tv_flight_model, "field 'tv_flight_model'", TextView.class);
        target.tv_flight_company = Utils.findRequiredViewAsType(source, R.id.tv_flight_company, "field 'tv_flight_company'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copy the holder to a local so the field can be cleared first; a null field marks an
        // already released binding, which is why a repeated unbind throws instead of silently
        // nulling nothing.
        FlightDetailActivity.FlightObjectViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.flightNameDepartureDate = null;
        target.flightNameNum = null;
        target.flightDetailShareContainer = null;
        target.departureTime = null;
        target.departureAirportCnname = null;
        target.arrivalTime = null;
        target.arrivalAirportCnname = null;
        target.flightDetailMsgTv = null;
        target.tv_flight_model = null;
        target.tv_flight_company = null;
    }
}
