package com.torvenor.travel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

/**
 * Binds the single top bar of VerifiedWithAliPayActivity from a root view into its field, and
 * clears that field on unbind.
 */
public class VerifiedWithAliPayActivity_ViewBinding implements Unbinder {
  private VerifiedWithAliPayActivity target;

  @UiThread
  public VerifiedWithAliPayActivity_ViewBinding(VerifiedWithAliPayActivity target) {
    // Uses the window's decor view as the root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifiedWithAliPayActivity_ViewBinding(VerifiedWithAliPayActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout lacks the topbar id or it is not a QMUITopBar.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifiedWithAliPayActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
  }
}
