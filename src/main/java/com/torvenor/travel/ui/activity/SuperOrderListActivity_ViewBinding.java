/*
 * ButterKnife-style binder that fills the order list activity's top bar, RecyclerView and refresh
 * layout from its window, then clears them again. The one-argument constructor passes the window's
 * decor view to the two-argument one, which does the lookups. unbind nulls the same three fields
 * and may run only once.
 */
package com.torvenor.travel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvenor.travel.R;

public class SuperOrderListActivity_ViewBinding implements Unbinder {
  private SuperOrderListActivity target;

  @UiThread
  public SuperOrderListActivity_ViewBinding(SuperOrderListActivity target) {
    // The decor view is the root of the whole window, so each view set by setContentView can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperOrderListActivity_ViewBinding(SuperOrderListActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, before onCreate goes on to use these fields.
    target.orderTopBar = Utils.findRequiredViewAsType(source, R.id.order_topBar, "field 'orderTopBar'", QMUITopBar.class);
    target.orderRvList = Utils.findRequiredViewAsType(source, R.id.order_rv_list, "field 'orderRvList'", RecyclerView.class);
    target.hotelOrderRefreshLayout = Utils.findRequiredViewAsType(source, R.id.hotel_order_refreshLayout, "field 'hotelOrderRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperOrderListActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderTopBar = null;
    target.orderRvList = null;
    target.hotelOrderRefreshLayout = null;
  }
}
