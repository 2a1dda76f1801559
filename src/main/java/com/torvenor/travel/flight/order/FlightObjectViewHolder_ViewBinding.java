/*
 * Fills and clears the view fields of a FlightObjectViewHolder. The constructor looks up every
 * view under a source root by id, casts it to its field's type and stores it in the holder. unbind
 * later sets them all to null, so the holder stops referencing the views. Construct once per
 * holder and call unbind at most once.
 */
package com.torvenor.travel.flight.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.travel.R;

public class FlightObjectViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private FlightObjectViewHolder target;

  @UiThread
  public FlightObjectViewHolder_ViewBinding(FlightObjectViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field when the id is missing from
    // source or the view has another type, so the layout must contain all ten ids.
    target.flightNameDepartureDate = Utils.findRequiredViewAsType(source, R.id.flight_name_departure_date, "field 'flightNameDepartureDate'", TextView.class);
    target.flightNameNum = Utils.findRequiredViewAsType(source, R.id.flight_name_num, "field 'flightNameNum'", TextView.class);
    target.flightDetailShareContainer = Utils.findRequiredViewAsType(source, R.id.flight_detail_share_container, "field 'flightDetailShareContainer'", LinearLayout.class);
    target.departureTime = Utils.findRequiredViewAsType(source, R.id.departure_time, "field 'departureTime'", TextView.class);
    target.departureAirportCnname = Utils.findRequiredViewAsType(source, R.id.departure_airport_cnname, "field 'departureAirportCnname'", TextView.class);
    target.arrivalTime = Utils.findRequiredViewAsType(source, R.id.arrival_time, "field 'arrivalTime'", TextView.class);
    target.arrivalAirportCnname = Utils.findRequiredViewAsType(source, R.id.arrival_airport_cnname, "field 'arrivalAirportCnname'", TextView.class);
    target.flightDetailMsgTv = Utils.findRequiredViewAsType(source, R.id.flight_detail_msg_tv, "field 'flightDetailMsgTv'", TextView.class);
    target.tv_flight_model = Utils.findRequiredViewAsType(source, R.id.tv_flight_model, "field 'tv_flight_model'", TextView.class);
    target.tv_flight_company = Utils.findRequiredViewAsType(source, R.id.tv_flight_company, "field 'tv_flight_company'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlightObjectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind hits the check above and throws instead
    // of running again.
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
