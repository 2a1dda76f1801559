/*
 * Wires the international round-trip order-filling screen to its layout. The constructor finds
 * sixteen views by id under a root view, casts each one to the type of the matching activity field
 * and assigns it. These cover the top bar, the invoice switch and panel, the price and pay labels,
 * the passenger count, add button and list, the mobile and email inputs, and two numbered flight
 * rows. unbind reverses this by nulling the same sixteen fields, and it may be called only once
 * per binding.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

public class AirTicketRoundTripINTFillOrderActivity_ViewBinding implements Unbinder {
  private AirTicketRoundTripINTFillOrderActivity target;

  @UiThread
  public AirTicketRoundTripINTFillOrderActivity_ViewBinding(AirTicketRoundTripINTFillOrderActivity target) {
    // Delegates with the decor view as the root, which contains the content view only after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirTicketRoundTripINTFillOrderActivity_ViewBinding(AirTicketRoundTripINTFillOrderActivity target,
      View source) {
    this.target = target;

    // If any id is not found, or the view found under it has a different widget type, construction
    // throws, so the activity never runs with only some fields bound.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.airTicketMultipleFillOrderSwitch = Utils.findRequiredViewAsType(source, R.id.air_ticket_multiple_fill_order_switch, "field 'airTicketMultipleFillOrderSwitch'", Switch.class);
    target.airTicketMultipleFillOrderInvoice = Utils.findRequiredViewAsType(source, R.id.air_ticket_multiple_fill_order_invoice, "field 'airTicketMultipleFillOrderInvoice'", LinearLayout.class);
    target.hotelOrderPayTv = Utils.findRequiredViewAsType(source, R.id.hotel_order_pay_tv, "field 'hotelOrderPayTv'", TextView.class);
    target.airTicketMultipleFillOrderDetail = Utils.findRequiredViewAsType(source, R.id.air_ticket_multiple_fill_order_detail, "field 'airTicketMultipleFillOrderDetail'", TextView.class);
    target.airTicketFillOrderBtn = Utils.findRequiredViewAsType(source, R.id.air_ticket_fill_order_btn, "field 'airTicketFillOrderBtn'", Button.class);
    target.airTicketIntFillOrderPrice = Utils.findRequiredViewAsType(source, R.id.air_ticket_int_fill_order_price, "field 'airTicketIntFillOrderPrice'", TextView.class);
    target.psgNumText = Utils.findRequiredViewAsType(source, R.id.psg_num_text, "field 'psgNumText'", TextView.class);
    target.btnAddPsg = Utils.findRequiredViewAsType(source, R.id.btn_add_psg, "field 'btnAddPsg'", Button.class);
    // Only the RecyclerView itself is bound here; nothing in this class sets its adapter or layout
    // manager, so the activity must do that before the list shows rows.
    target.psgInfoRv = Utils.findRequiredViewAsType(source, R.id.psg_info_rv, "field 'psgInfoRv'", RecyclerView.class);
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobileEt'", EditText.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'emailEt'", EditText.class);
    // The numbered pairs flightTv1/startDateCityName1 and flightTv2/startDateCityName2 are
    // separate views with distinct ids, and each one is required in the layout.
    target.flightTv1 = Utils.findRequiredViewAsType(source, R.id.flight_tv1, "field 'flightTv1'", TextView.class);
    target.startDateCityName1 = Utils.findRequiredViewAsType(source, R.id.start_date_city_name1, "field 'startDateCityName1'", TextView.class);
    target.flightTv2 = Utils.findRequiredViewAsType(source, R.id.flight_tv2, "field 'flightTv2'", TextView.class);
    target.startDateCityName2 = Utils.findRequiredViewAsType(source, R.id.start_date_city_name2, "field 'startDateCityName2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirTicketRoundTripINTFillOrderActivity target = this.target;
    // A null target means unbind already ran, so a double unbind fails loudly; clearing the field
    // before the views makes any repeated call hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they are bound above, which keeps the two lists in
    // step; a field added above but not here would stay reachable from the activity after unbind.
    target.topbar = null;
    target.airTicketMultipleFillOrderSwitch = null;
    target.airTicketMultipleFillOrderInvoice = null;
    target.hotelOrderPayTv = null;
    target.airTicketMultipleFillOrderDetail = null;
    target.airTicketFillOrderBtn = null;
    target.airTicketIntFillOrderPrice = null;
    target.psgNumText = null;
    target.btnAddPsg = null;
    target.psgInfoRv = null;
    target.mobileEt = null;
    target.emailEt = null;
    target.flightTv1 = null;
    target.startDateCityName1 = null;
    target.flightTv2 = null;
    target.startDateCityName2 = null;
  }
}
