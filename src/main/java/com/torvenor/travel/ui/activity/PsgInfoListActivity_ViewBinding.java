/*
 * Looks up the activity's top bar and passenger RecyclerView in a view tree and assigns them to
 * its fields. unbind clears both fields again.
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

public class PsgInfoListActivity_ViewBinding implements Unbinder {
  private PsgInfoListActivity target;

  @UiThread
  public PsgInfoListActivity_ViewBinding(PsgInfoListActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PsgInfoListActivity_ViewBinding(PsgInfoListActivity target, View source) {
    this.target = target;

    // If the view is missing or has the wrong type, findRequiredViewAsType throws, and the quoted
    // field name appears in the error.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.passengerListRv = Utils.findRequiredViewAsType(source, R.id.passenger_list_rv, "field 'passengerListRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PsgInfoListActivity target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.passengerListRv = null;
  }
}
