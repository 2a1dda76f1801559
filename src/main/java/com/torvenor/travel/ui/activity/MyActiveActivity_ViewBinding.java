/*
 * Assigns MyActiveActivity's single top bar field from the view tree and nulls it on unbind, which
 * may be called only once.
 */
package com.torvenor.travel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

public class MyActiveActivity_ViewBinding implements Unbinder {
  private MyActiveActivity target;

  @UiThread
  public MyActiveActivity_ViewBinding(MyActiveActivity target) {
    // Uses the decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyActiveActivity_ViewBinding(MyActiveActivity target, View source) {
    this.target = target;

    // Throws with the field name if the id is absent or the view is not a QMUITopBar.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyActiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeat call fail at the null check.
    this.target = null;

    target.topbar = null;
  }
}
