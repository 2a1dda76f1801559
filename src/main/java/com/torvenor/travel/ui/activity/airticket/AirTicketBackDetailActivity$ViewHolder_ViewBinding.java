/*
 * Binds the views of the activity's flight header layout to the fields of its ViewHolder, and
 * releases them again. The constructor looks up each view by id inside the given root view and
 * stores it on the holder. unbind then clears the same fields, and it can run only once per
 * binding object.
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

public class AirTicketBackDetailActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as already released.
   */
  private AirTicketBackDetailActivity.ViewHolder target;

  @UiThread
  public AirTicketBackDetailActivity$ViewHolder_ViewBinding(AirTicketBackDetailActivity.ViewHolder target,
      View source) {
    this.target = target;

    // Each id must resolve under source to a view of the requested class; the quoted text names
    // the field in the failure message.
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
    AirTicketBackDetailActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second call hits the check above and throws
    // instead of clearing twice.
    this.target = null;

    // Nulling every field drops the holder's references to the inflated views.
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
