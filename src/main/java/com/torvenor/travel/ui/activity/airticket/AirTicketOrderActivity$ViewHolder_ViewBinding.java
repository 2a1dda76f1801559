/*
 * Finds the ten TextViews of one flight card inside a given root view and assigns them to an
 * AirTicketOrderActivity.ViewHolder, then clears them again on unbind. The constructor does all
 * the lookups at once. unbind nulls every field and can run only once per binding, because the
 * stored target is the marker of a live binding.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.travel.R;

public class AirTicketOrderActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards means the bindings are already cleared.
   */
  private AirTicketOrderActivity.ViewHolder target;

  /**
   * Each lookup requires its id to exist in source as a TextView. The quoted field name is only
   * text for the error that the lookup raises when the view is missing or has another type.
   */
  @UiThread
  public AirTicketOrderActivity$ViewHolder_ViewBinding(AirTicketOrderActivity.ViewHolder target, View source) {
    this.target = target;

    target.airTicketOrderDetailOutItemNum = Utils.findRequiredViewAsType(source, R.id.air_ticket_order_detail_out_item_num, "field 'airTicketOrderDetailOutItemNum'", TextView.class);
    target.departureCity = Utils.findRequiredViewAsType(source, R.id.departure_city, "field 'departureCity'", TextView.class);
    target.arrivalCity = Utils.findRequiredViewAsType(source, R.id.arrival_city, "field 'arrivalCity'", TextView.class);
    target.passengerType = Utils.findRequiredViewAsType(source, R.id.passenger_type, "field 'passengerType'", TextView.class);
    target.airTicketStatusTv = Utils.findRequiredViewAsType(source, R.id.air_ticket_status_tv, "field 'airTicketStatusTv'", TextView.class);
    target.departureTime = Utils.findRequiredViewAsType(source, R.id.departure_time, "field 'departureTime'", TextView.class);
    target.arrivalTime = Utils.findRequiredViewAsType(source, R.id.arrival_time, "field 'arrivalTime'", TextView.class);
    target.departureAirportCnname = Utils.findRequiredViewAsType(source, R.id.departure_airport_cnname, "field 'departureAirportCnname'", TextView.class);
    target.airTicketOrderDetailOutContent = Utils.findRequiredViewAsType(source, R.id.air_ticket_order_detail_out_content, "field 'airTicketOrderDetailOutContent'", TextView.class);
    target.arrivalAirportCnname = Utils.findRequiredViewAsType(source, R.id.arrival_airport_cnname, "field 'arrivalAirportCnname'", TextView.class);
  }

  /**
   * Marked CallSuper so that any override still releases these view references.
   */
  @Override
  @CallSuper
  public void unbind() {
    AirTicketOrderActivity.ViewHolder target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is dropped before the fields are nulled, so the binding stays marked as
    // cleared even if a later step throws.
    this.target = null;

    target.airTicketOrderDetailOutItemNum = null;
    target.departureCity = null;
    target.arrivalCity = null;
    target.passengerType = null;
    target.airTicketStatusTv = null;
    target.departureTime = null;
    target.arrivalTime = null;
    target.departureAirportCnname = null;
    target.airTicketOrderDetailOutContent = null;
    target.arrivalAirportCnname = null;
  }
}
