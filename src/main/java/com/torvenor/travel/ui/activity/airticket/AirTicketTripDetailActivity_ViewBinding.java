/*
 * Binds the activity's top bar and fare RecyclerView by id, and nulls them again on unbind.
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

public class AirTicketTripDetailActivity_ViewBinding implements Unbinder {
  private AirTicketTripDetailActivity target;

  @UiThread
  public AirTicketTripDetailActivity_ViewBinding(AirTicketTripDetailActivity target) {
    // With no explicit source, lookups start from the window's decor view, which holds the whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirTicketTripDetailActivity_ViewBinding(AirTicketTripDetailActivity target, View source) {
    this.target = target;

    // Both lookups are required and throw if an id is absent or the view has another type.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.airTicketDetailRv = Utils.findRequiredViewAsType(source, R.id.air_ticket_detail_rv, "field 'airTicketDetailRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirTicketTripDetailActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.airTicketDetailRv = null;
  }
}
