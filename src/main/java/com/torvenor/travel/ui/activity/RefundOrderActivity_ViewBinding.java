/*
 * Binds the top bar and the refund RecyclerView of a RefundOrderActivity by id, and clears both in
 * unbind. The one-argument constructor uses the activity's decor view as the search root, so the
 * content view must be set first. unbind may run only once: a second call throws
 * IllegalStateException.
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

public class RefundOrderActivity_ViewBinding implements Unbinder {
  private RefundOrderActivity target;

  @UiThread
  public RefundOrderActivity_ViewBinding(RefundOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundOrderActivity_ViewBinding(RefundOrderActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class throws here, at bind time.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.orderRefundList = Utils.findRequiredViewAsType(source, R.id.order_refund_list, "field 'orderRefundList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.orderRefundList = null;
  }
}
