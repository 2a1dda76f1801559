/*
 * Binds the emptyOrderList ImageView of OrderMainFragment.ViewHolder from the given view, which
 * must contain an ImageView with id empty_order_list or construction throws. unbind() nulls the
 * field, and it throws if the binding was already cleared.
 */
package com.torvenor.travel.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.travel.R;

public class OrderMainFragment$ViewHolder_ViewBinding implements Unbinder {
  private OrderMainFragment.ViewHolder target;

  @UiThread
  public OrderMainFragment$ViewHolder_ViewBinding(OrderMainFragment.ViewHolder target, View source) {
    this.target = target;

    target.emptyOrderList = Utils.findRequiredViewAsType(source, R.id.empty_order_list, "field 'emptyOrderList'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMainFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null here is the flag that the next unbind() checks.
    this.target = null;

    target.emptyOrderList = null;
  }
}
