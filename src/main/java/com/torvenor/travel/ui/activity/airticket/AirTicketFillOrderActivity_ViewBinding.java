/*
 * Wires the fill-order activity's layout views into the activity's fields and releases them again.
 * A constructor looks up each view by resource id under a root view, checks its class and stores
 * it in the matching activity field. Later, unbind clears those same fields and the held activity
 * reference. Construction must come after the activity's layout is in place, and unbind may run
 * once per instance, since a second call finds the target already cleared and throws.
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

import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

public class AirTicketFillOrderActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, non-null from construction until unbind; its null value is how unbind
   * detects a repeated call.
   */
  private AirTicketFillOrderActivity target;

  @UiThread
  public AirTicketFillOrderActivity_ViewBinding(AirTicketFillOrderActivity target) {
    // Uses the window's decor view as the search root, so each id below is looked up across the
    // whole activity layout; built before the content view is set, the lookups find nothing and
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirTicketFillOrderActivity_ViewBinding(AirTicketFillOrderActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes Butter Knife throw,
    // with the quoted field text naming the field in the error, so a layout change that drops or
    // retypes one of these views breaks construction here.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.airTicketFillOrderPrice = Utils.findRequiredViewAsType(source, R.id.air_ticket_fill_order_price, "field 'airTicketFillOrderPrice'", TextView.class);
    target.airTicketFillOrderAdd = Utils.findRequiredViewAsType(source, R.id.air_ticket_fill_order_add, "field 'airTicketFillOrderAdd'", TextView.class);
    target.airTicketFillOrderContainer = Utils.findRequiredViewAsType(source, R.id.air_ticket_fill_order_container, "field 'airTicketFillOrderContainer'", LinearLayout.class);
    target.hotelOrderPayTv = Utils.findRequiredViewAsType(source, R.id.hotel_order_pay_tv, "field 'hotelOrderPayTv'", TextView.class);
    target.airTicketFillOrderBtn = Utils.findRequiredViewAsType(source, R.id.air_ticket_fill_order_btn, "field 'airTicketFillOrderBtn'", Button.class);
    target.airTicketFillOrderPassengerContainer = Utils.findRequiredViewAsType(source, R.id.air_ticket_fill_order_passenger_container, "field 'airTicketFillOrderPassengerContainer'", LinearLayout.class);
    target.airTicketMultipleFillOrderSwitch = Utils.findRequiredViewAsType(source, R.id.air_ticket_multiple_fill_order_switch, "field 'airTicketMultipleFillOrderSwitch'", Switch.class);
    target.airTicketMultipleFillOrderInvoice = Utils.findRequiredViewAsType(source, R.id.air_ticket_multiple_fill_order_invoice, "field 'airTicketMultipleFillOrderInvoice'", LinearLayout.class);
    target.airTicketMultipleFillOrderDetail = Utils.findRequiredViewAsType(source, R.id.air_ticket_multiple_fill_order_detail, "field 'airTicketMultipleFillOrderDetail'", TextView.class);
    target.airTicketFillOrderContent = Utils.findRequiredViewAsType(source, R.id.air_ticket_fill_order_content, "field 'airTicketFillOrderContent'", LinearLayout.class);
    target.airTicketFillOrderDate = Utils.findRequiredViewAsType(source, R.id.air_ticket_fill_order_date, "field 'airTicketFillOrderDate'", TextView.class);
    target.airTicketFillOrderCost = Utils.findRequiredViewAsType(source, R.id.air_ticket_fill_order_cost, "field 'airTicketFillOrderCost'", TextView.class);
    // These two ids are bound as EditText rather than TextView, so their layout views must be
    // editable fields or the type check fails.
    target.airTicketFillOrderNameTv = Utils.findRequiredViewAsType(source, R.id.air_ticket_fill_order_name_tv, "field 'airTicketFillOrderNameTv'", EditText.class);
    target.airTicketFillOrderPhoneTv = Utils.findRequiredViewAsType(source, R.id.air_ticket_fill_order_phone_tv, "field 'airTicketFillOrderPhoneTv'", EditText.class);
    target.airTicketFillOrderAreaCode = Utils.findRequiredViewAsType(source, R.id.air_ticket_fill_order_area_code, "field 'airTicketFillOrderAreaCode'", TextView.class);
    target.floatLayoutPsgContainer = Utils.findRequiredViewAsType(source, R.id.floatLayout_psg_container, "field 'floatLayoutPsgContainer'", QMUIFloatLayout.class);
    target.airTicketAddPsg = Utils.findRequiredViewAsType(source, R.id.air_ticket_add_psg, "field 'airTicketAddPsg'", LinearLayout.class);
    target.psgInfoList = Utils.findRequiredViewAsType(source, R.id.psgInfo_list, "field 'psgInfoList'", RecyclerView.class);
    target.refundRuleTv = Utils.findRequiredViewAsType(source, R.id.refund_rule_tv, "field 'refundRuleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirTicketFillOrderActivity target = this.target;
    // A second call finds the reference already cleared and throws instead of touching the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding stops holding the activity, while the local copy is
    // still used below.
    this.target = null;

    // Nulls exactly the fields set in the constructor, in the same order, dropping the activity's
    // references to its views; a field added to the constructor needs a matching line here or it
    // keeps its view after unbind.
    target.topbar = null;
    target.airTicketFillOrderPrice = null;
    target.airTicketFillOrderAdd = null;
    target.airTicketFillOrderContainer = null;
    target.hotelOrderPayTv = null;
    target.airTicketFillOrderBtn = null;
    target.airTicketFillOrderPassengerContainer = null;
    target.airTicketMultipleFillOrderSwitch = null;
    target.airTicketMultipleFillOrderInvoice = null;
    target.airTicketMultipleFillOrderDetail = null;
    target.airTicketFillOrderContent = null;
    target.airTicketFillOrderDate = null;
    target.airTicketFillOrderCost = null;
    target.airTicketFillOrderNameTv = null;
    target.airTicketFillOrderPhoneTv = null;
    target.airTicketFillOrderAreaCode = null;
    target.floatLayoutPsgContainer = null;
    target.airTicketAddPsg = null;
    target.psgInfoList = null;
    target.refundRuleTv = null;
  }
}
