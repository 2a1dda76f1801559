/*
 * Fills MyReviewsActivity's top bar, tab strip and pager fields from the view tree and empties
 * them again on unbind. The one-argument constructor uses the window decor view as the search
 * root, so setContentView must run before binding.
 */
package com.torvenor.travel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

public class MyReviewsActivity_ViewBinding implements Unbinder {
  private MyReviewsActivity target;

  @UiThread
  public MyReviewsActivity_ViewBinding(MyReviewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyReviewsActivity_ViewBinding(MyReviewsActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if its id is missing under source or
    // the view found has another type.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.myReviewsTabsegment = Utils.findRequiredViewAsType(source, R.id.my_reviews_tabsegment, "field 'myReviewsTabsegment'", QMUITabSegment.class);
    target.myReviewsVp = Utils.findRequiredViewAsType(source, R.id.my_reviews_vp, "field 'myReviewsVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReviewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; calling unbind a second
    // time throws at the check above.
    target.topbar = null;
    target.myReviewsTabsegment = null;
    target.myReviewsVp = null;
  }
}
