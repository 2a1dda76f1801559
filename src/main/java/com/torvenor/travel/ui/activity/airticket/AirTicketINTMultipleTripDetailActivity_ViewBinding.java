/*
 * Assigns the seven annotated views of AirTicketINTMultipleTripDetailActivity from its layout and
 * nulls them again on unbind. Both constructors end up looking each id up under a root view. Every
 * id is required, so a missing view or a view of the wrong type throws with the quoted field name.
 * unbind works only once per instance.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

public class AirTicketINTMultipleTripDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what makes a second unbind throw.
   */
  private AirTicketINTMultipleTripDetailActivity target;

  /**
   * Call only after setContentView, since the lookups search the window decor view.
   */
  @UiThread
  public AirTicketINTMultipleTripDetailActivity_ViewBinding(
      AirTicketINTMultipleTripDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirTicketINTMultipleTripDetailActivity_ViewBinding(
      AirTicketINTMultipleTripDetailActivity target, View source) {
    // Set before the lookups, so a failed lookup leaves the activity's earlier fields assigned.
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.airTicketMultipleTripContainer = Utils.findRequiredViewAsType(source, R.id.air_ticket_multiple_trip_container, "field 'airTicketMultipleTripContainer'", LinearLayout.class);
    target.airTicketIntMultipleTripDetailName = Utils.findRequiredViewAsType(source, R.id.air_ticket_int_multiple_trip_detail_name, "field 'airTicketIntMultipleTripDetailName'", TextView.class);
    target.airTicketIntMultipleTripDetailContent = Utils.findRequiredViewAsType(source, R.id.air_ticket_int_multiple_trip_detail_content, "field 'airTicketIntMultipleTripDetailContent'", LinearLayout.class);
    target.airTicketIntMultipleTripDetailItemName = Utils.findRequiredViewAsType(source, R.id.air_ticket_int_multiple_trip_detail_item_name, "field 'airTicketIntMultipleTripDetailItemName'", TextView.class);
    target.airTicketIntMultipleTripDetailItemContent = Utils.findRequiredViewAsType(source, R.id.air_ticket_int_multiple_trip_detail_item_content, "field 'airTicketIntMultipleTripDetailItemContent'", LinearLayout.class);
    target.airTicketInternationalMultipleTripOrderTv = Utils.findRequiredViewAsType(source, R.id.air_ticket_international_multiple_trip_order_tv, "field 'airTicketInternationalMultipleTripOrderTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before the fields means this object no longer references the activity
    // once unbind returns; the local keeps it reachable until then.
    AirTicketINTMultipleTripDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seven fields become null, so activity code that runs later must not dereference them.
    target.topbar = null;
    target.airTicketMultipleTripContainer = null;
    target.airTicketIntMultipleTripDetailName = null;
    target.airTicketIntMultipleTripDetailContent = null;
    target.airTicketIntMultipleTripDetailItemName = null;
    target.airTicketIntMultipleTripDetailItemContent = null;
    target.airTicketInternationalMultipleTripOrderTv = null;
  }
}
