/*
 * Finds the top bar and the list of an AirTicketOrderDetailInActivity by resource id and stores
 * them in its fields. unbind sets both fields back to null, and it throws if it is called a second
 * time.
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

public class AirTicketOrderDetailInActivity_ViewBinding implements Unbinder {
  private AirTicketOrderDetailInActivity target;

  @UiThread
  public AirTicketOrderDetailInActivity_ViewBinding(AirTicketOrderDetailInActivity target) {
    // Searches from the window's decor view, so this must run after the activity has called
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirTicketOrderDetailInActivity_ViewBinding(AirTicketOrderDetailInActivity target,
      View source) {
    this.target = target;

    // Throws, naming the quoted field, if the id is missing or the view has a different type.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.air_ticket_order_detail_topBar, "field 'topbar'", QMUITopBar.class);
    target.airTicketOrderDetailInRvList = Utils.findRequiredViewAsType(source, R.id.air_ticket_order_detail_in_rv_list, "field 'airTicketOrderDetailInRvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirTicketOrderDetailInActivity target = this.target;
    // A null target means unbind has already run on this instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.airTicketOrderDetailInRvList = null;
  }
}
