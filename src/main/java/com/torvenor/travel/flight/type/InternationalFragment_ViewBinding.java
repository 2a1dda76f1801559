/*
 * Binds fourteen InternationalFragment fields from the inflated layout, after the base binding has
 * bound its own fields, and nulls them again in unbind. No click listeners are set here, because
 * the fragment registers its own in initListeners, so unbind only clears fields before handing
 * over to the base class. Each binding can be unbound once; a second call throws.
 */
package com.torvenor.travel.flight.type;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvenor.travel.R;

public class InternationalFragment_ViewBinding extends BaseTicketFragment_ViewBinding {
  /**
   * Non-null until unbind; null afterwards, which is what makes a repeated unbind throw.
   */
  private InternationalFragment target;

  @UiThread
  public InternationalFragment_ViewBinding(InternationalFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing under source or the view is of another class, so the
    // layout must contain all fourteen ids.
    target.departureLocationTv = Utils.findRequiredViewAsType(source, R.id.departure_location_tv, "field 'departureLocationTv'", TextView.class);
    target.arrivalLocationTv = Utils.findRequiredViewAsType(source, R.id.arrival_location_tv, "field 'arrivalLocationTv'", TextView.class);
    target.airTicketTimeTvStart = Utils.findRequiredViewAsType(source, R.id.air_ticket_time_tv_start, "field 'airTicketTimeTvStart'", TextView.class);
    target.airTicketTwoTimeEnd = Utils.findRequiredViewAsType(source, R.id.air_ticket_two_time_end, "field 'airTicketTwoTimeEnd'", TextView.class);
    // viewSwitcher is bound as a LinearLayout, matching the field type declared in
    // InternationalFragment.
    target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.view_switcher, "field 'viewSwitcher'", LinearLayout.class);
    target.airTicketRoundTripBtn = Utils.findRequiredViewAsType(source, R.id.air_ticket_round_trip_btn, "field 'airTicketRoundTripBtn'", Button.class);
    target.departureLocationContainer = Utils.findRequiredViewAsType(source, R.id.departure_location_container, "field 'departureLocationContainer'", LinearLayout.class);
    target.arrivalLocationContainer = Utils.findRequiredViewAsType(source, R.id.arrival_location_container, "field 'arrivalLocationContainer'", LinearLayout.class);
    target.tabDateDel = Utils.findRequiredViewAsType(source, R.id.tab_date_del, "field 'tabDateDel'", ImageView.class);
    target.airTicketOneCabin = Utils.findRequiredViewAsType(source, R.id.air_ticket_one_cabin, "field 'airTicketOneCabin'", LinearLayout.class);
    target.airTicketOneCabinTv = Utils.findRequiredViewAsType(source, R.id.air_ticket_one_cabin_tv, "field 'airTicketOneCabinTv'", TextView.class);
    target.airTicketOneCarryChild = Utils.findRequiredViewAsType(source, R.id.air_ticket_one_carry_child, "field 'airTicketOneCarryChild'", CheckBox.class);
    target.airTicketOneCarryBaby = Utils.findRequiredViewAsType(source, R.id.air_ticket_one_carry_baby, "field 'airTicketOneCarryBaby'", CheckBox.class);
    target.ivswitchCity = Utils.findRequiredViewAsType(source, R.id.switchCity, "field 'ivswitchCity'", ImageView.class);
  }

  @Override
  public void unbind() {
    InternationalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a failure below still leaves the binding marked as cleared.
    this.target = null;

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
    target.airTicketOneCarryChild = null;
    target.airTicketOneCarryBaby = null;
    target.ivswitchCity = null;

    // The base class clears its own fields last, in reverse of the constructor's order.
    super.unbind();
  }
}
