/*
 * Fills NationalityCodeListActivity's top bar and RecyclerView fields from the view tree and
 * clears them on unbind. The one-argument constructor uses the window decor view as the search
 * root.
 */
package com.torvenor.travel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

public class NationalityCodeListActivity_ViewBinding implements Unbinder {
  private NationalityCodeListActivity target;

  @UiThread
  public NationalityCodeListActivity_ViewBinding(NationalityCodeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NationalityCodeListActivity_ViewBinding(NationalityCodeListActivity target, View source) {
    this.target = target;

    // This top bar uses the id nationalityTopbar rather than topbar. A layout lacking it or the
    // list fails at bind time with an exception naming the field.
    target.nationalityTopbar = Utils.findRequiredViewAsType(source, R.id.nationalityTopbar, "field 'nationalityTopbar'", QMUITopBar.class);
    target.nationalityCodeList = Utils.findRequiredViewAsType(source, R.id.nationality_code_list, "field 'nationalityCodeList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NationalityCodeListActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nationalityTopbar = null;
    target.nationalityCodeList = null;
  }
}
