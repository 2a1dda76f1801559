/*
 * Connects a FlightOrderActivity to the views of its order screen. Construction looks up seventeen
 * views by id under a root view and stores them in the activity's fields, including the top bar,
 * price and contact fields, invoice switch and two lists. unbind sets them all back to null.
 * Binding must happen after the activity's layout is in place, and unbind may be called only once.
 */
package com.torvenor.travel.flight.order;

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

public class FlightOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is null once unbind has run, which marks the bindings as
   * cleared.
   */
  private FlightOrderActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set or the
   * required lookups below fail; ids are then searched across the whole window, not only the
   * content layout.
   */
  @UiThread
  public FlightOrderActivity_ViewBinding(FlightOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlightOrderActivity_ViewBinding(FlightOrderActivity target, View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException naming the field if the id is absent or
    // the found view is not of the given class. For example, a layout whose tv_contact_name is a
    // plain TextView rather than an EditText fails here.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.airTicketFillOrderPrice = Utils.findRequiredViewAsType(source, R.id.air_ticket_fill_order_price, "field 'airTicketFillOrderPrice'", TextView.class);
    target.tv_pay_total_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_total_price, "field 'tv_pay_total_price'", TextView.class);
    target.bt_create_order = Utils.findRequiredViewAsType(source, R.id.bt_create_order, "field 'bt_create_order'", Button.class);
    target.switch_invoice = Utils.findRequiredViewAsType(source, R.id.switch_invoice, "field 'switch_invoice'", Switch.class);
    target.ll_invoice = Utils.findRequiredViewAsType(source, R.id.ll_invoice, "field 'll_invoice'", LinearLayout.class);
    target.bt_order_detail = Utils.findRequiredViewAsType(source, R.id.bt_order_detail, "field 'bt_order_detail'", TextView.class);
    target.airTicketFillOrderContent = Utils.findRequiredViewAsType(source, R.id.air_ticket_fill_order_content, "field 'airTicketFillOrderContent'", LinearLayout.class);
    target.airTicketFillOrderDate = Utils.findRequiredViewAsType(source, R.id.air_ticket_fill_order_date, "field 'airTicketFillOrderDate'", TextView.class);
    target.airTicketFillOrderCost = Utils.findRequiredViewAsType(source, R.id.air_ticket_fill_order_cost, "field 'airTicketFillOrderCost'", TextView.class);
    target.tv_contact_name = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tv_contact_name'", EditText.class);
    target.tv_contact_email = Utils.findRequiredViewAsType(source, R.id.tv_contact_email, "field 'tv_contact_email'", EditText.class);
    target.airTicketFillOrderPhoneTv = Utils.findRequiredViewAsType(source, R.id.air_ticket_fill_order_phone_tv, "field 'airTicketFillOrderPhoneTv'", EditText.class);
    target.psgInfo_list = Utils.findRequiredViewAsType(source, R.id.psgInfo_list, "field 'psgInfo_list'", RecyclerView.class);
    target.refund_rule_tv = Utils.findRequiredViewAsType(source, R.id.refund_rule_tv, "field 'refund_rule_tv'", TextView.class);
    target.tv_passenger_summary = Utils.findRequiredViewAsType(source, R.id.tv_passenger_summary, "field 'tv_passenger_summary'", TextView.class);
    target.rv_order_price = Utils.findRequiredViewAsType(source, R.id.rv_order_price, "field 'rv_order_price'", RecyclerView.class);
  }

  /**
   * Subclasses that override unbind must call this version, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    FlightOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes a repeated call fail the null check rather
    // than nulling an already cleared activity.
    this.target = null;

    target.topbar = null;
    target.airTicketFillOrderPrice = null;
    target.tv_pay_total_price = null;
    target.bt_create_order = null;
    target.switch_invoice = null;
    target.ll_invoice = null;
    target.bt_order_detail = null;
    target.airTicketFillOrderContent = null;
    target.airTicketFillOrderDate = null;
    target.airTicketFillOrderCost = null;
    target.tv_contact_name = null;
    target.tv_contact_email = null;
    target.airTicketFillOrderPhoneTv = null;
    target.psgInfo_list = null;
    target.refund_rule_tv = null;
    target.tv_passenger_summary = null;
    target.rv_order_price = null;
  }
}
