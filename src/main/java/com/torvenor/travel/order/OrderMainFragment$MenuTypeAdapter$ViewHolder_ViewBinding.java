/*
 * Fills a menu-type ViewHolder's textView and orderTypeMenuRl fields from one inflated grid item
 * view, then nulls them in unbind(). Construction fails with an exception naming the field if
 * either id is missing or has another class. Its only constructor takes the item view as source,
 * because a holder has no window to search.
 */
package com.torvenor.travel.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.travel.R;

public class OrderMainFragment$MenuTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderMainFragment.MenuTypeAdapter.ViewHolder target;

  @UiThread
  public OrderMainFragment$MenuTypeAdapter$ViewHolder_ViewBinding(
          OrderMainFragment.MenuTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.orderTypeMenuRl = Utils.findRequiredViewAsType(source, R.id.order_type_menu_rl, "field 'orderTypeMenuRl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMainFragment.MenuTypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.orderTypeMenuRl = null;
  }
}
