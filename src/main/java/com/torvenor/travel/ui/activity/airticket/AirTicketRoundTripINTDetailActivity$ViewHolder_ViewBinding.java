/*
 * Connects the six view fields of the activity's per-leg ViewHolder to views found inside a card's
 * root view, and clears them again. The constructor runs when ViewHolder calls
 * ButterKnife.bind(this, view). Each lookup fails at once if its ID is missing from the layout or
 * has the wrong view type.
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

public class AirTicketRoundTripINTDetailActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can clear the same holder; it is set to null after the first unbind.
   */
  private AirTicketRoundTripINTDetailActivity.ViewHolder target;

  @UiThread
  public AirTicketRoundTripINTDetailActivity$ViewHolder_ViewBinding(AirTicketRoundTripINTDetailActivity.ViewHolder target,
      View source) {
    this.target = target;

    // The string argument names the field in the exception message raised when the view is missing
    // or of the wrong type.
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
    AirTicketRoundTripINTDetailActivity.ViewHolder target = this.target;
    // unbind works only once; a second call throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.airTicketListCountTv = null;
    target.airTicketDetailItemDateTv = null;
    target.departureAirTicketTv = null;
    target.destinationAirTicketTv = null;
    target.airTicketIntCostTime = null;
    target.underlineLayout = null;
  }
}
