/*
 * Binds the top bar and the detail list of AirTicketDetailActivity to their views by id and clears
 * both fields on unbind; the one-argument constructor searches the window's decor view, and unbind
 * throws if called a second time.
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

public class AirTicketDetailActivity_ViewBinding implements Unbinder {
  private AirTicketDetailActivity target;

  @UiThread
  public AirTicketDetailActivity_ViewBinding(AirTicketDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirTicketDetailActivity_ViewBinding(AirTicketDetailActivity target, View source) {
    this.target = target;

    // Throws if either view is missing from the layout or has another type.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.airTicketDetailRv = Utils.findRequiredViewAsType(source, R.id.air_ticket_detail_rv, "field 'airTicketDetailRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirTicketDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.airTicketDetailRv = null;
  }
}
