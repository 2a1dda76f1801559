/*
 * Looks up the topbar and the RecyclerView of a FlightDetailActivity by id and stores them in its
 * fields, and clears those fields on unbind. The one-argument constructor searches the activity's
 * whole window decor view. unbind may run only once per binding.
 */
package com.torvenor.travel.flight.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

public class FlightDetailActivity_ViewBinding implements Unbinder {
  private FlightDetailActivity target;

  @UiThread
  public FlightDetailActivity_ViewBinding(FlightDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlightDetailActivity_ViewBinding(FlightDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the field name in its message if the id is missing or the
    // view has another type.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.airTicketDetailRv = Utils.findRequiredViewAsType(source, R.id.air_ticket_detail_rv, "field 'airTicketDetailRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlightDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a second unbind finds null and throws the
    // IllegalStateException above.
    this.target = null;

    target.topbar = null;
    target.airTicketDetailRv = null;
  }
}
