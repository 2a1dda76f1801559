/*
 * Connects the six TextViews of the activity's flight-detail ViewHolder to the views inside one
 * inflated row, and later releases them. The constructor looks up each id in the source view and
 * stores it on the target. unbind clears every reference and the target itself, so it can run only
 * once.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.travel.R;

public class AirTicketRoundTripFillOrderActivity$ViewHolder_ViewBinding implements Unbinder {
  private AirTicketRoundTripFillOrderActivity.ViewHolder target;

  @UiThread
  public AirTicketRoundTripFillOrderActivity$ViewHolder_ViewBinding(AirTicketRoundTripFillOrderActivity.ViewHolder target,
      View source) {
    this.target = target;
    
    // findRequiredViewAsType throws if the id is missing from the row or the view is not a
    // TextView, and the message uses the quoted field name. The layout passed in must therefore
    // contain all six ids.
    target.flightNameDepartureDate = Utils.findRequiredViewAsType(source, R.id.flight_name_departure_date, "field 'flightNameDepartureDate'", TextView.class);
    target.departureTime = Utils.findRequiredViewAsType(source, R.id.departure_time, "field 'departureTime'", TextView.class);
    target.departureAirportCnname = Utils.findRequiredViewAsType(source, R.id.departure_airport_cnname, "field 'departureAirportCnname'", TextView.class);
    target.arrivalTime = Utils.findRequiredViewAsType(source, R.id.arrival_time, "field 'arrivalTime'", TextView.class);
    target.arrivalAirportCnname = Utils.findRequiredViewAsType(source, R.id.arrival_airport_cnname, "field 'arrivalAirportCnname'", TextView.class);
    target.flightDetailMsgTv = Utils.findRequiredViewAsType(source, R.id.flight_detail_msg_tv, "field 'flightDetailMsgTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirTicketRoundTripFillOrderActivity.ViewHolder target = this.target;
    // Because the target is nulled before the fields, a repeated unbind finds null and throws
    // instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flightNameDepartureDate = null;
    target.departureTime = null;
    target.departureAirportCnname = null;
    target.arrivalTime = null;
    target.arrivalAirportCnname = null;
    target.flightDetailMsgTv = null;
  }
}
