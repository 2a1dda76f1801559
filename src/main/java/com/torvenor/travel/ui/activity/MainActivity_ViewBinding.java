/*
 * Connects MainActivity's three annotated view fields to the views in its layout and releases them
 * again. The one-argument constructor looks them up from the activity's decor view; each lookup
 * throws an exception naming the field when the view is missing or of the wrong type. unbind nulls
 * the fields and may run only once, since a second call finds target already cleared and throws.
 */
package com.torvenor.travel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.travel.R;
import com.torvenor.travel.ui.widget.TabsIndicator;
import com.torvenor.travel.view.CustomViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mainAlphaIndicator = Utils.findRequiredViewAsType(source, R.id.main_alphaIndicator, "field 'mainAlphaIndicator'", TabsIndicator.class);
    target.mainVpContainer = Utils.findRequiredViewAsType(source, R.id.main_vp_container, "field 'mainVpContainer'", CustomViewPager.class);
    target.mainLayoutContainer = Utils.findRequiredViewAsType(source, R.id.main_layout_container, "field 'mainLayoutContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainAlphaIndicator = null;
    target.mainVpContainer = null;
    target.mainLayoutContainer = null;
  }
}
