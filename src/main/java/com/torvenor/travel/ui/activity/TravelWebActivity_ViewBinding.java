/*
 * Finds the web screen's container, title bar and WebView in a view tree, writes them into the
 * activity's fields, and nulls them on unbind. The one-argument constructor uses the window's
 * decor view as that tree. A lookup throws if the id is missing or the view has another class,
 * naming the field in its message.
 */
package com.torvenor.travel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;
import com.tencent.smtt.sdk.WebView;

public class TravelWebActivity_ViewBinding implements Unbinder {
  private TravelWebActivity target;

  @UiThread
  public TravelWebActivity_ViewBinding(TravelWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelWebActivity_ViewBinding(TravelWebActivity target, View source) {
    this.target = target;

    target.webViewContainer = Utils.findRequiredViewAsType(source, R.id.webViewContainer, "field 'webViewContainer'", FrameLayout.class);
    target.webTopbar = Utils.findRequiredViewAsType(source, R.id.webTopbar, "field 'webTopbar'", QMUITopBar.class);
    // The expected class is the Tencent WebView, so a layout holding the platform WebView under
    // this id fails the type check.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw IllegalStateException through the check
    // above.
    this.target = null;

    target.webViewContainer = null;
    target.webTopbar = null;
    target.webview = null;
  }
}
