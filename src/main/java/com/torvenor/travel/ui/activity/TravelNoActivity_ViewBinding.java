/*
 * Finds the activity's top bar and list in a view tree, writes them into its fields, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view. Each lookup
 * throws if the id is missing or the view has another class, and the field name appears in the
 * message.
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

public class TravelNoActivity_ViewBinding implements Unbinder {
  private TravelNoActivity target;

  @UiThread
  public TravelNoActivity_ViewBinding(TravelNoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelNoActivity_ViewBinding(TravelNoActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.notTravelList = Utils.findRequiredViewAsType(source, R.id.not_travel_list, "field 'notTravelList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelNoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call hits the guard above and throws
    // instead of running twice.
    this.target = null;

    target.topbar = null;
    target.notTravelList = null;
  }
}
