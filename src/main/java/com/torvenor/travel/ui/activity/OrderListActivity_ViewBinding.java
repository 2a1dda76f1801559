/*
 * Binds OrderListActivity's top bar and order list fields to views found under a root view and
 * clears them on unbind. The one-argument constructor uses the activity window's decor view as
 * that root, so it needs the content view to be set already. A lookup fails when an id is missing
 * or has another view type.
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

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.order_topBar, "field 'topbar'", QMUITopBar.class);
    target.orderRlList = Utils.findRequiredViewAsType(source, R.id.order_rv_list, "field 'orderRlList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared first, any later unbind call throws at the check above instead of
    // nulling the fields twice.
    this.target = null;

    target.topbar = null;
    target.orderRlList = null;
  }
}
