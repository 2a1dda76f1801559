/*
 * Binds AddCommonTravelerActivity's top bar by id into its topbar field, looking under the
 * window's decor view by default; unbind clears it and throws if the bindings were already
 * cleared.
 */
package com.torvenor.travel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

public class AddCommonTravelerActivity_ViewBinding implements Unbinder {
  private AddCommonTravelerActivity target;

  @UiThread
  public AddCommonTravelerActivity_ViewBinding(AddCommonTravelerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCommonTravelerActivity_ViewBinding(AddCommonTravelerActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCommonTravelerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the field means a repeat unbind fails the null check.
    this.target = null;

    target.topbar = null;
  }
}
