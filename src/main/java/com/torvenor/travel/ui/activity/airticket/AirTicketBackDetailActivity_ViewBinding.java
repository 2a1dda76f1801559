/*
 * Binds the activity's top bar and RecyclerView fields to views in its layout and clears them on
 * unbind, in the same once-only way as the header holder binding.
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

public class AirTicketBackDetailActivity_ViewBinding implements Unbinder {
  private AirTicketBackDetailActivity target;

  @UiThread
  public AirTicketBackDetailActivity_ViewBinding(AirTicketBackDetailActivity target) {
    // With no explicit root, lookups start at the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirTicketBackDetailActivity_ViewBinding(AirTicketBackDetailActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.airTicketDetailRv = Utils.findRequiredViewAsType(source, R.id.air_ticket_detail_rv, "field 'airTicketDetailRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirTicketBackDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail the null check.
    this.target = null;

    target.topbar = null;
    target.airTicketDetailRv = null;
  }
}
