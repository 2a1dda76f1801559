/*
 * Binds the flight-summary header fields of AirTicketDetailActivity.ViewHolder to views in a
 * layout, and later releases them. The constructor looks up each field in the source view by id.
 * unbind sets the same fields to null and drops the target. The constructor must run first, and
 * unbind may run only once.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.travel.R;

public class AirTicketDetailActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null means the bindings were already cleared.
   */
  private AirTicketDetailActivity.ViewHolder target;

  @UiThread
  public AirTicketDetailActivity$ViewHolder_ViewBinding(AirTicketDetailActivity.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is absent or the view is not of the
    // requested class, so a header layout lacking any of these ids fails at bind time rather than
    // later.
    target.flightNameDepartureDate = Utils.findRequiredViewAsType(source, R.id.flight_name_departure_date, "field 'flightNameDepartureDate'", TextView.class);
    target.flightNameNum = Utils.findRequiredViewAsType(source, R.id.flight_name_num, "field 'flightNameNum'", TextView.class);
    target.flightDetailShareContainer = Utils.findRequiredViewAsType(source, R.id.flight_detail_share_container, "field 'flightDetailShareContainer'", LinearLayout.class);
    target.departureTime = Utils.findRequiredViewAsType(source, R.id.departure_time, "field 'departureTime'", TextView.class);
    target.departureAirportCnname = Utils.findRequiredViewAsType(source, R.id.departure_airport_cnname, "field 'departureAirportCnname'", TextView.class);
    target.arrivalTime = Utils.findRequiredViewAsType(source, R.id.arrival_time, "field 'arrivalTime'", TextView.class);
    target.arrivalAirportCnname = Utils.findRequiredViewAsType(source, R.id.arrival_airport_cnname, "field 'arrivalAirportCnname'", TextView.class);
    target.flightDetailMsgTv = Utils.findRequiredViewAsType(source, R.id.flight_detail_msg_tv, "field 'flightDetailMsgTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirTicketDetailActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call stops at the guard above.
    this.target = null;

    target.flightNameDepartureDate = null;
    target.flightNameNum = null;
    target.flightDetailShareContainer = null;
    target.departureTime = null;
    target.departureAirportCnname = null;
    target.arrivalTime = null;
    target.arrivalAirportCnname = null;
    target.flightDetailMsgTv = null;
  }
}
