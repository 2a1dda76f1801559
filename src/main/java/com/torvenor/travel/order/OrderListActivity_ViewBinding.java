/*
 * Links OrderListActivity's mainLayoutContainer field to the LinearLayout with id
 * main_layout_container. It searches the window decor view unless another root is given. unbind()
 * clears the field again and throws if called a second time.
 */
package com.torvenor.travel.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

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

    target.mainLayoutContainer = Utils.findRequiredViewAsType(source, R.id.main_layout_container, "field 'mainLayoutContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeat call reach the exception above.
    this.target = null;

    target.mainLayoutContainer = null;
  }
}
