/*
 * Fills the activity's topbar and recyclerView fields from the views with matching ids under a
 * source view, and clears them again in unbind. findRequiredViewAsType fails when an id is absent
 * or its view has another type, so the layout must contain both. unbind works once; a second call
 * throws IllegalStateException.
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

public class InternationalAreaCodeListActivity_ViewBinding implements Unbinder {
  private InternationalAreaCodeListActivity target;

  @UiThread
  public InternationalAreaCodeListActivity_ViewBinding(InternationalAreaCodeListActivity target) {
    // With no source given, lookups start at the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InternationalAreaCodeListActivity_ViewBinding(final InternationalAreaCodeListActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InternationalAreaCodeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.recyclerView = null;
  }
}
