/*
 * Binds a popup grid cell's holder to the text view and container found under an inflated cell
 * view, then clears them again on unbind. The constructor fails at once if either id is missing or
 * has another view type, and unbind nulls both fields.
 */
package com.torvenor.travel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.travel.R;

public class OrderListActivity$MenuTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderListActivity.MenuTypeAdapter.ViewHolder target;

  @UiThread
  public OrderListActivity$MenuTypeAdapter$ViewHolder_ViewBinding(
      OrderListActivity.MenuTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.orderTypeMenuRl = Utils.findRequiredViewAsType(source, R.id.order_type_menu_rl, "field 'orderTypeMenuRl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity.MenuTypeAdapter.ViewHolder target = this.target;
    // A second unbind throws here rather than doing nothing, because target was already set to
    // null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.orderTypeMenuRl = null;
  }
}
