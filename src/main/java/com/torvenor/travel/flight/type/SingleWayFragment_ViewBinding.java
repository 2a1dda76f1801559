/*
 * Connects SingleWayFragment's @BindView fields to views in an inflated layout and later
 * disconnects them. The constructor first lets BaseTicketFragment_ViewBinding bind the base class,
 * then looks up each view by id with a required type. unbind nulls the same fields and then calls
 * the base unbind. ButterKnife.bind in the fragment returns an instance of this class as its
 * Unbinder.
 */
package com.torvenor.travel.flight.type;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvenor.travel.R;

public class SingleWayFragment_ViewBinding extends BaseTicketFragment_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null, so a second unbind throws IllegalStateException.
   */
  private SingleWayFragment target;

  @UiThread
  public SingleWayFragment_ViewBinding(SingleWayFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws an exception quoting the given field description when the id
    // is missing or the view has another type.
    target.airTicketTimeTv = Utils.findRequiredViewAsType(source, R.id.air_ticket_time_tv, "field 'airTicketTimeTv'", TextView.class);
    target.airTicketOneBtnSearch = Utils.findRequiredViewAsType(source, R.id.air_ticket_one_btn_search, "field 'airTicketOneBtnSearch'", Button.class);
    target.tv_fromCity = Utils.findRequiredViewAsType(source, R.id.tv_fromCity, "field 'tv_fromCity'", TextView.class);
    target.fragmentTabStartLocationContainer = Utils.findRequiredViewAsType(source, R.id.fragment_tab_start_location_container, "field 'fragmentTabStartLocationContainer'", LinearLayout.class);
    target.tv_toCity = Utils.findRequiredViewAsType(source, R.id.tv_toCity, "field 'tv_toCity'", TextView.class);
    target.fragmentTabEndLocationContainer = Utils.findRequiredViewAsType(source, R.id.fragment_tab_end_location_container, "field 'fragmentTabEndLocationContainer'", LinearLayout.class);
    target.airTicketOneCabin = Utils.findRequiredViewAsType(source, R.id.air_ticket_one_cabin, "field 'airTicketOneCabin'", LinearLayout.class);
    target.tv_cabin_rank = Utils.findRequiredViewAsType(source, R.id.tv_cabin_rank, "field 'tv_cabin_rank'", TextView.class);
    target.airTicketOneCarryChild = Utils.findRequiredViewAsType(source, R.id.air_ticket_one_carry_child, "field 'airTicketOneCarryChild'", CheckBox.class);
    target.airTicketOneCarryBaby = Utils.findRequiredViewAsType(source, R.id.air_ticket_one_carry_baby, "field 'airTicketOneCarryBaby'", CheckBox.class);
  }

  @Override
  public void unbind() {
    SingleWayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.airTicketTimeTv = null;
    target.airTicketOneBtnSearch = null;
    target.tv_fromCity = null;
    target.fragmentTabStartLocationContainer = null;
    target.tv_toCity = null;
    target.fragmentTabEndLocationContainer = null;
    target.airTicketOneCabin = null;
    target.tv_cabin_rank = null;
    target.airTicketOneCarryChild = null;
    target.airTicketOneCarryBaby = null;

    // The base class fields are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
