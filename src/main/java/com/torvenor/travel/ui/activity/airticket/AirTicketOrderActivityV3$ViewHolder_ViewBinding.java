/*
 * Binds the ten TextViews of one flight-segment row held in AirTicketOrderActivityV3.ViewHolder,
 * looking each one up by id under the row's root view, and nulls them all again in unbind. There
 * is no one-argument constructor because a holder has no window of its own. The holder's
 * constructor reaches this class through ButterKnife.bind(this, view) and passes in the inflated
 * row.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.travel.R;

public class AirTicketOrderActivityV3$ViewHolder_ViewBinding implements Unbinder {
  private AirTicketOrderActivityV3.ViewHolder target;

  @UiThread
  public AirTicketOrderActivityV3$ViewHolder_ViewBinding(AirTicketOrderActivityV3.ViewHolder target,
      View source) {
    // target is kept only so that unbind can clear the same object later; a null target marks the
    // binding as already released.
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view is not a TextView, so every id
    // here must exist in the inflated segment layout.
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
    AirTicketOrderActivityV3.ViewHolder target = this.target;
    // A second unbind throws here instead of doing nothing, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
