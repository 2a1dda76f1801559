/*
 * Connects the round-trip international detail screen's activity to its layout. The constructor
 * looks up nine views by resource id under a root view, casts each one to the type of the matching
 * activity field and assigns it. Later, unbind sets all nine fields back to null. The binding
 * holds the activity in its own field between these two steps, so construction must come first,
 * and unbind may run only once.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

public class AirTicketRoundTripINTDetailActivity_ViewBinding implements Unbinder {
  private AirTicketRoundTripINTDetailActivity target;

  @UiThread
  public AirTicketRoundTripINTDetailActivity_ViewBinding(AirTicketRoundTripINTDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; otherwise the lookups below find nothing and fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirTicketRoundTripINTDetailActivity_ViewBinding(AirTicketRoundTripINTDetailActivity target,
      View source) {
    // Stored so unbind can reach the same activity; a null here later signals that the bindings
    // were already cleared.
    this.target = target;

    // Each lookup throws if the id is absent from source, and the message names the field, so a
    // layout missing any of these views fails to bind instead of leaving a null field.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.airTicketRoundTripDetailContainer = Utils.findRequiredViewAsType(source, R.id.air_ticket_round_trip_detail_container, "field 'airTicketRoundTripDetailContainer'", LinearLayout.class);
    target.airTicketDetailListItemPrice = Utils.findRequiredViewAsType(source, R.id.air_ticket_detail_list_item_price, "field 'airTicketDetailListItemPrice'", TextView.class);
    target.airTicketDetailListItemDiscount = Utils.findRequiredViewAsType(source, R.id.air_ticket_detail_list_item_discount, "field 'airTicketDetailListItemDiscount'", TextView.class);
    target.airTicketDetailListItemRefundTv = Utils.findRequiredViewAsType(source, R.id.air_ticket_detail_list_item_refund_tv, "field 'airTicketDetailListItemRefundTv'", TextView.class);
    target.airTicketDetailListItemBook = Utils.findRequiredViewAsType(source, R.id.air_ticket_detail_list_item_book, "field 'airTicketDetailListItemBook'", TextView.class);
    target.airTicketDetailListItemNumTv = Utils.findRequiredViewAsType(source, R.id.air_ticket_detail_list_item_num_tv, "field 'airTicketDetailListItemNumTv'", TextView.class);
    target.airTicketDetailListItemNumBook = Utils.findRequiredViewAsType(source, R.id.air_ticket_detail_list_item_num_book, "field 'airTicketDetailListItemNumBook'", LinearLayout.class);
    // The outer container is cast to the support library CardView, so a layout that uses another
    // widget type under this id fails at bind time.
    target.airTicketRoundTripIntDetailContainer = Utils.findRequiredViewAsType(source, R.id.air_ticket_round_trip_int_detail_container, "field 'airTicketRoundTripIntDetailContainer'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared before any view is touched, so a second call sees
    // null and throws instead of silently doing nothing.
    AirTicketRoundTripINTDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views; any activity code that
    // reads these fields after unbind gets null.
    target.topbar = null;
    target.airTicketRoundTripDetailContainer = null;
    target.airTicketDetailListItemPrice = null;
    target.airTicketDetailListItemDiscount = null;
    target.airTicketDetailListItemRefundTv = null;
    target.airTicketDetailListItemBook = null;
    target.airTicketDetailListItemNumTv = null;
    target.airTicketDetailListItemNumBook = null;
    target.airTicketRoundTripIntDetailContainer = null;
  }
}
