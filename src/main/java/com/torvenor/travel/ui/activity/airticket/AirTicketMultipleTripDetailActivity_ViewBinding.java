/*
 * Connects the top bar and trip-detail RecyclerView fields of AirTicketMultipleTripDetailActivity
 * to the views with matching ids, and clears them again in unbind. The one-argument constructor
 * searches the activity window's decor view, so it needs the content view to be set first; the
 * two-argument form searches any root it is given.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

public class AirTicketMultipleTripDetailActivity_ViewBinding implements Unbinder {
  private AirTicketMultipleTripDetailActivity target;

  @UiThread
  public AirTicketMultipleTripDetailActivity_ViewBinding(
      AirTicketMultipleTripDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirTicketMultipleTripDetailActivity_ViewBinding(AirTicketMultipleTripDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class, and quotes the field name in its message.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.airTicketMultipleTripDetailRv = Utils.findRequiredViewAsType(source, R.id.air_ticket_multiple_trip_detail_rv, "field 'airTicketMultipleTripDetailRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirTicketMultipleTripDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.airTicketMultipleTripDetailRv = null;
  }
}
