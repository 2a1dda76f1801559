/*
 * Binds four views from the fragment's layout onto fields of OrderMainFragment, and sets those
 * fields back to null on unbind. Each lookup uses findRequiredViewAsType, which fails if the id is
 * absent or the view has another type.
 */
package com.torvenor.travel.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

public class OrderMainFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the bindings were already cleared.
   */
  private OrderMainFragment target;

  @UiThread
  public OrderMainFragment_ViewBinding(OrderMainFragment target, View source) {
    this.target = target;

    target.orderFragmentTopBar = Utils.findRequiredViewAsType(source, R.id.order_fragment_topBar, "field 'orderFragmentTopBar'", QMUITopBar.class);
    target.rv_order_list = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rv_order_list'", RecyclerView.class);
    target.orderListRefresh = Utils.findRequiredViewAsType(source, R.id.order_list_refresh, "field 'orderListRefresh'", SwipeRefreshLayout.class);
    target.order_states_tab = Utils.findRequiredViewAsType(source, R.id.order_states_tab, "field 'order_states_tab'", QMUITabSegment.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before the fields makes a second unbind throw instead of running twice.
    this.target = null;

    target.orderFragmentTopBar = null;
    target.rv_order_list = null;
    target.orderListRefresh = null;
    target.order_states_tab = null;
  }
}
