/*
 * Binds the six TextViews of the activity's ViewHolder to views found under a given root view, and
 * clears them again on unbind. The constructor does every lookup at once, so the holder's fields
 * can be used as soon as it returns. Unbind works once per binding: it empties its own target
 * reference first, so a second call throws.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.travel.R;

public class AirTicketOrderINTEndorseActivity$ViewHolder_ViewBinding implements Unbinder {
  private AirTicketOrderINTEndorseActivity.ViewHolder target;

  @UiThread
  public AirTicketOrderINTEndorseActivity$ViewHolder_ViewBinding(
      AirTicketOrderINTEndorseActivity.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent under source or the
    // view is not a TextView, so a layout mismatch shows up at bind time rather than as a later
    // null.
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
    AirTicketOrderINTEndorseActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before nulling the holder's fields is what lets the check above detect
    // a repeated unbind.
    this.target = null;

    target.flightNameDepartureDate = null;
    target.departureTime = null;
    target.departureAirportCnname = null;
    target.arrivalTime = null;
    target.arrivalAirportCnname = null;
    target.flightDetailMsgTv = null;
  }
}
