/*
 * Connects InvoiceDetailActivity's top bar field to its view. The constructor finds the view under
 * a root view, and unbind clears the field, working once only.
 */
package com.torvenor.travel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

public class InvoiceDetailActivity_ViewBinding implements Unbinder {
  private InvoiceDetailActivity target;

  @UiThread
  public InvoiceDetailActivity_ViewBinding(InvoiceDetailActivity target) {
    // Uses the window's decor view as the root, so the layout must contain the topbar id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceDetailActivity_ViewBinding(InvoiceDetailActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a QMUITopBar, so a layout mismatch fails when the
    // activity binds.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceDetailActivity target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
  }
}
