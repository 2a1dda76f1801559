/*
 * Connects an OrderFlightActivity to the views of its layout and later cuts those links. The
 * one-argument constructor searches the activity's window decor view, and the two-argument one
 * searches the given root. Each id found is cast and assigned to the matching activity field. A
 * missing id, or a view of another class, stops construction with an exception that names the
 * field. unbind() sets each of those fields back to null so the activity stops holding the views,
 * and it may run only once per binding.
 */
package com.torvenor.travel.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

public class OrderFlightActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(). After that it is null, which marks this binding as
   * spent.
   */
  private OrderFlightActivity target;

  @UiThread
  public OrderFlightActivity_ViewBinding(OrderFlightActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs. Otherwise the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderFlightActivity_ViewBinding(OrderFlightActivity target, View source) {
    this.target = target;

    // Every lookup is required. If the id is absent under source, or the view is not of the stated
    // class, ButterKnife throws IllegalStateException naming the quoted field, and the fields
    // after it stay unassigned.
    target.common_top_bar = Utils.findRequiredViewAsType(source, R.id.common_top_bar, "field 'common_top_bar'", QMUITopBar.class);
    target.ticketStatus = Utils.findRequiredViewAsType(source, R.id.ticketStatus, "field 'ticketStatus'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.cancel_btn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancel_btn'", Button.class);
    target.pay_btn = Utils.findRequiredViewAsType(source, R.id.pay_btn, "field 'pay_btn'", Button.class);
    target.ticketContainer = Utils.findRequiredViewAsType(source, R.id.ticket_container, "field 'ticketContainer'", LinearLayout.class);
    target.air_ticket_cancel_container = Utils.findRequiredViewAsType(source, R.id.air_ticket_cancel_container, "field 'air_ticket_cancel_container'", RelativeLayout.class);
    target.bt_change_way = Utils.findRequiredViewAsType(source, R.id.bt_change_way, "field 'bt_change_way'", Button.class);
    target.refundBtn = Utils.findRequiredViewAsType(source, R.id.refund_btn, "field 'refundBtn'", Button.class);
    target.airTicketEndorseRefundContainer = Utils.findRequiredViewAsType(source, R.id.air_ticket_endorse_refund_container, "field 'airTicketEndorseRefundContainer'", RelativeLayout.class);
    target.airTicketPsginfoList = Utils.findRequiredViewAsType(source, R.id.air_ticket_psginfo_list, "field 'airTicketPsginfoList'", RecyclerView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tvContainer = Utils.findRequiredViewAsType(source, R.id.tv_container, "field 'tvContainer'", CardView.class);
    target.orderStatusContainer = Utils.findRequiredViewAsType(source, R.id.order_status_container, "field 'orderStatusContainer'", CardView.class);
    target.orderAmount = Utils.findRequiredViewAsType(source, R.id.order_amount, "field 'orderAmount'", TextView.class);
    target.tv_contact_name = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tv_contact_name'", TextView.class);
    target.tv_contact_mobile = Utils.findRequiredViewAsType(source, R.id.tv_contact_mobile, "field 'tv_contact_mobile'", TextView.class);
    target.payment_count_down_tv = Utils.findRequiredViewAsType(source, R.id.payment_count_down_tv, "field 'payment_count_down_tv'", TextView.class);
    target.ll_expire_bar = Utils.findRequiredViewAsType(source, R.id.ll_expire_bar, "field 'll_expire_bar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the reference and clears this.target before nulling fields. A second call then finds
    // null and throws instead of repeating the work.
    OrderFlightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields nulled here must match the fields assigned in the constructor. A field added
    // there but left out here keeps its view after unbind.
    target.common_top_bar = null;
    target.ticketStatus = null;
    target.amount = null;
    target.cancel_btn = null;
    target.pay_btn = null;
    target.ticketContainer = null;
    target.air_ticket_cancel_container = null;
    target.bt_change_way = null;
    target.refundBtn = null;
    target.airTicketEndorseRefundContainer = null;
    target.airTicketPsginfoList = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tvContainer = null;
    target.orderStatusContainer = null;
    target.orderAmount = null;
    target.tv_contact_name = null;
    target.tv_contact_mobile = null;
    target.payment_count_down_tv = null;
    target.ll_expire_bar = null;
  }
}
