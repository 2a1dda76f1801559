/*
 * ButterKnife-style binder that fills a menu row holder's text view and background layout from an
 * inflated row, then clears them again. The constructor looks up each required view by id and
 * type, and unbind nulls the same fields. unbind is meant for a single call, because it drops its
 * target when it runs.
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

public class SuperOrderListActivity$MenuTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SuperOrderListActivity.MenuTypeAdapter.ViewHolder target;

  @UiThread
  public SuperOrderListActivity$MenuTypeAdapter$ViewHolder_ViewBinding(
      SuperOrderListActivity.MenuTypeAdapter.ViewHolder target, View source) {
    // The target is kept so that unbind can later clear the fields it filled.
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the row or the view has another
    // type, so a broken layout fails here.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.orderTypeMenuRl = Utils.findRequiredViewAsType(source, R.id.order_type_menu_rl, "field 'orderTypeMenuRl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperOrderListActivity.MenuTypeAdapter.ViewHolder target = this.target;
    // A second unbind call finds the target already null and throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.orderTypeMenuRl = null;
  }
}
