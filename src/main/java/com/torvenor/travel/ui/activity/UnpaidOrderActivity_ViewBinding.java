/*
 * Finds the activity's top bar and order list in a view tree, stores them in its fields, and
 * clears them on unbind. The one-argument constructor searches the window's decor view. A lookup
 * throws when the id is absent or the view has another class, naming the field.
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

public class UnpaidOrderActivity_ViewBinding implements Unbinder {
  private UnpaidOrderActivity target;

  @UiThread
  public UnpaidOrderActivity_ViewBinding(UnpaidOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnpaidOrderActivity_ViewBinding(UnpaidOrderActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.unpaidOrderList = Utils.findRequiredViewAsType(source, R.id.unpaid_order_list, "field 'unpaidOrderList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnpaidOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target nulled before the fields are cleared, a repeated unbind fails at the guard
    // rather than clearing twice.
    this.target = null;

    target.topbar = null;
    target.unpaidOrderList = null;
  }
}
