/*
 * Binds MyPhotoActivity's topbar field to the view with id topbar and clears it again on unbind.
 * The one-argument constructor searches the window decor view, so the activity's content view must
 * already be set.
 */
package com.torvenor.travel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

public class MyPhotoActivity_ViewBinding implements Unbinder {
  private MyPhotoActivity target;

  @UiThread
  public MyPhotoActivity_ViewBinding(MyPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPhotoActivity_ViewBinding(MyPhotoActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPhotoActivity target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
  }
}
