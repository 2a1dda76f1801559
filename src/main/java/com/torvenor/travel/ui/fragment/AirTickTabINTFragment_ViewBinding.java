/*
 * Connects the fragment's view fields to views in the inflated layout by id, and clears them
 * again. ButterKnife.bind in the fragment's onCreateView builds this object, which looks up each
 * view and assigns it to the matching field. The fragment's onDestroyView calls unbind, which
 * nulls every field so that the fragment no longer refers to the destroyed views.
 */
package com.torvenor.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.travel.R;

public class AirTickTabINTFragment_ViewBinding implements Unbinder {
  private AirTickTabINTFragment target;

  @UiThread
  public AirTickTabINTFragment_ViewBinding(AirTickTabINTFragment target, View source) {
    this.target = target;

    target.departureLocationTv = Utils.findRequiredViewAsType(source, R.id.departure_location_tv, "field 'departureLocationTv'", TextView.class);
    target.arrivalLocationTv = Utils.findRequiredViewAsType(source, R.id.arrival_location_tv, "field 'arrivalLocationTv'", TextView.class);
    target.airTicketTimeTvStart = Utils.findRequiredViewAsType(source, R.id.air_ticket_time_tv_start, "field 'airTicketTimeTvStart'", TextView.class);
    target.airTicketTwoTimeEnd = Utils.findRequiredViewAsType(source, R.id.air_ticket_two_time_end, "field 'airTicketTwoTimeEnd'", TextView.class);
    target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.view_switcher, "field 'viewSwitcher'", LinearLayout.class);
    target.airTicketRoundTripBtn = Utils.findRequiredViewAsType(source, R.id.air_ticket_round_trip_btn, "field 'airTicketRoundTripBtn'", Button.class);
    target.departureLocationContainer = Utils.findRequiredViewAsType(source, R.id.departure_location_container, "field 'departureLocationContainer'", LinearLayout.class);
    target.arrivalLocationContainer = Utils.findRequiredViewAsType(source, R.id.arrival_location_container, "field 'arrivalLocationContainer'", LinearLayout.class);
    target.tabDateDel = Utils.findRequiredViewAsType(source, R.id.tab_date_del, "field 'tabDateDel'", ImageView.class);
    target.airTicketOneCabin = Utils.findRequiredViewAsType(source, R.id.air_ticket_one_cabin, "field 'airTicketOneCabin'", LinearLayout.class);
    target.airTicketOneCabinTv = Utils.findRequiredViewAsType(source, R.id.air_ticket_one_cabin_tv, "field 'airTicketOneCabinTv'", TextView.class);
    target.switchCityIV = Utils.findRequiredViewAsType(source, R.id.switchCity, "field 'switchCityIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirTickTabINTFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any use of these fields, for example from a late click or activity result,
    // sees null.
    target.departureLocationTv = null;
    target.arrivalLocationTv = null;
    target.airTicketTimeTvStart = null;
    target.airTicketTwoTimeEnd = null;
    target.viewSwitcher = null;
    target.airTicketRoundTripBtn = null;
    target.departureLocationContainer = null;
    target.arrivalLocationContainer = null;
    target.tabDateDel = null;
    target.airTicketOneCabin = null;
    target.airTicketOneCabinTv = null;
    target.switchCityIV = null;
  }
}
