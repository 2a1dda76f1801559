/*
 * Binds the flight summary header's child widgets to the fields of
 * AirTicketTripDetailActivity.ViewHolder, looking each one up by id under the given source view,
 * and nulls those fields again when unbind is called.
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

public class AirTicketTripDetailActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs. Null afterwards, which marks the binding as already cleared.
   */
  private AirTicketTripDetailActivity.ViewHolder target;

  @UiThread
  public AirTicketTripDetailActivity$ViewHolder_ViewBinding(AirTicketTripDetailActivity.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. If an id is absent from source or the view has a different type,
    // findRequiredViewAsType throws, and the field name string identifies the failing binding in
    // the message.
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
    AirTicketTripDetailActivity.ViewHolder target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the header views, so the holder no
    // longer keeps them alive.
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
