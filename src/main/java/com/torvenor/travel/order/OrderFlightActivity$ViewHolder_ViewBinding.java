/*
 * Binds OrderFlightActivity.ViewHolder fields to views found by id inside one inflated row, and
 * clears them again on unbind. The constructor does all lookups at once. unbind can succeed only
 * once per binding because it drops its target reference.
 */
package com.torvenor.travel.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.travel.R;

public class OrderFlightActivity$ViewHolder_ViewBinding implements Unbinder {
  private OrderFlightActivity.ViewHolder target;

  @UiThread
  public OrderFlightActivity$ViewHolder_ViewBinding(OrderFlightActivity.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView.
    // The quoted field name is used in that error message, so a layout missing any of these ids
    // fails here rather than later.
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

  @Override
  @CallSuper
  public void unbind() {
    OrderFlightActivity.ViewHolder target = this.target;
    // A second unbind call reaches this check with target already null and throws, so each binding
    // instance is unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding no longer holds the
    // holder even though the holder object itself stays reachable elsewhere.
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
