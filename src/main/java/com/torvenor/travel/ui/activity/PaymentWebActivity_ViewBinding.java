/*
 * Binds the WebView and top bar of a PaymentWebActivity by resource id and clears them again on
 * unbind. A second unbind throws, because the target is already null by then.
 */
package com.torvenor.travel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

public class PaymentWebActivity_ViewBinding implements Unbinder {
  private PaymentWebActivity target;

  @UiThread
  public PaymentWebActivity_ViewBinding(PaymentWebActivity target) {
    // The decor view as root covers the whole window, so the content view has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentWebActivity_ViewBinding(PaymentWebActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentWebActivity target = this.target;
    // Clearing target before the fields marks this binding as used up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.topbar = null;
  }
}
