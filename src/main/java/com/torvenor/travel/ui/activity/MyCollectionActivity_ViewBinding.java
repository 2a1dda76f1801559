/*
 * Finds MyCollectionActivity's top bar, tab segment and view pager by id, assigns them to its
 * fields, and nulls them on unbind. Each binding can be unbound only once.
 */
package com.torvenor.travel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.torvenor.travel.R;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    // Searches the window's decor view, which holds the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has the wrong
    // class, leaving the fields assigned before it in place.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.myCollectionTabsegment = Utils.findRequiredViewAsType(source, R.id.my_collection_tabsegment, "field 'myCollectionTabsegment'", QMUITabSegment.class);
    target.myCollectionVp = Utils.findRequiredViewAsType(source, R.id.my_collection_vp, "field 'myCollectionVp'", QMUIViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first means a second call throws at the check above.
    this.target = null;

    // Drops the activity's references to all three bound views.
    target.topbar = null;
    target.myCollectionTabsegment = null;
    target.myCollectionVp = null;
  }
}
