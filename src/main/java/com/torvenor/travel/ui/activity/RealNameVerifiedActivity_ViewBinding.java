/*
 * Binds the top bar and the two verification rows of a RealNameVerifiedActivity by id, and nulls
 * them again in unbind. The one-argument constructor searches the activity's decor view, while the
 * two-argument one accepts any source view.
 */
package com.torvenor.travel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

public class RealNameVerifiedActivity_ViewBinding implements Unbinder {
  private RealNameVerifiedActivity target;

  @UiThread
  public RealNameVerifiedActivity_ViewBinding(RealNameVerifiedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameVerifiedActivity_ViewBinding(RealNameVerifiedActivity target, View source) {
    this.target = target;

    // These are required lookups: a missing id or a view of another class throws at bind time,
    // with the field named in the message.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.realNameVerifiedIdcardLayout = Utils.findRequiredViewAsType(source, R.id.real_name_verified_idcard_layout, "field 'realNameVerifiedIdcardLayout'", LinearLayout.class);
    target.realNameVerifiedAlipayLayout = Utils.findRequiredViewAsType(source, R.id.real_name_verified_alipay_layout, "field 'realNameVerifiedAlipayLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameVerifiedActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.realNameVerifiedIdcardLayout = null;
    target.realNameVerifiedAlipayLayout = null;
  }
}
