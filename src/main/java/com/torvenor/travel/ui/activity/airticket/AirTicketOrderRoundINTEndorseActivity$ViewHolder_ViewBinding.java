/*
 * Binds the views of one itinerary card to the activity's ViewHolder. The constructor finds six
 * views in the inflated item by id and stores them in the holder's fields, and unbind clears them
 * again. ButterKnife.bind(this, view) in the ViewHolder constructor creates this object.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.travel.R;
import com.torvenor.travel.view.UnderLineLinearLayout;

public class AirTicketOrderRoundINTEndorseActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. It also serves as the flag that unbinding has already
   * happened.
   */
  private AirTicketOrderRoundINTEndorseActivity.ViewHolder target;

  @UiThread
  public AirTicketOrderRoundINTEndorseActivity$ViewHolder_ViewBinding(
      AirTicketOrderRoundINTEndorseActivity.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the item layout or the view has
    // another type. The quoted field name is what that error message shows.
    target.airTicketListCountTv = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_count_tv, "field 'airTicketListCountTv'", TextView.class);
    target.airTicketDetailItemDateTv = Utils.findRequiredViewAsType(source, R.id.air_ticket_detail_item_date_tv, "field 'airTicketDetailItemDateTv'", TextView.class);
    target.departureAirTicketTv = Utils.findRequiredViewAsType(source, R.id.departure_air_ticket_tv, "field 'departureAirTicketTv'", TextView.class);
    target.destinationAirTicketTv = Utils.findRequiredViewAsType(source, R.id.destination_air_ticket_tv, "field 'destinationAirTicketTv'", TextView.class);
    target.airTicketIntCostTime = Utils.findRequiredViewAsType(source, R.id.air_ticket_int_cost_time, "field 'airTicketIntCostTime'", TextView.class);
    target.underlineLayout = Utils.findRequiredViewAsType(source, R.id.underline_layout, "field 'underlineLayout'", UnderLineLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirTicketOrderRoundINTEndorseActivity.ViewHolder target = this.target;
    // A second unbind on the same binding fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the holder once unbind returns.
    this.target = null;

    target.airTicketListCountTv = null;
    target.airTicketDetailItemDateTv = null;
    target.departureAirTicketTv = null;
    target.destinationAirTicketTv = null;
    target.airTicketIntCostTime = null;
    target.underlineLayout = null;
  }
}
