/*
 * Links AirTicketMultipleDetailActivity's top bar and RecyclerView fields to views by id and
 * clears them in unbind. The one-argument constructor searches the window's decor view. A missing
 * id or a view of the wrong type throws, and the message names the field.
 */
package com.torvenor.travel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

public class AirTicketMultipleDetailActivity_ViewBinding implements Unbinder {
  private AirTicketMultipleDetailActivity target;

  @UiThread
  public AirTicketMultipleDetailActivity_ViewBinding(AirTicketMultipleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirTicketMultipleDetailActivity_ViewBinding(AirTicketMultipleDetailActivity target,
      View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.airTicketMultipleListRv = Utils.findRequiredViewAsType(source, R.id.air_ticket_multiple_list_rv, "field 'airTicketMultipleListRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirTicketMultipleDetailActivity target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.airTicketMultipleListRv = null;
  }
}
