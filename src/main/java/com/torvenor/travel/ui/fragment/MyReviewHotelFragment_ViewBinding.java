/*
 * Binds MyReviewHotelFragment's review list RecyclerView into its field with Butter Knife and
 * clears it again on unbind; no click listeners are attached.
 */
package com.torvenor.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.travel.R;

public class MyReviewHotelFragment_ViewBinding implements Unbinder {
  private MyReviewHotelFragment target;

  @UiThread
  public MyReviewHotelFragment_ViewBinding(MyReviewHotelFragment target, View source) {
    this.target = target;

    // Throws if fragment_my_review_list is missing or isn't a RecyclerView.
    target.fragmentMyReviewList = Utils.findRequiredViewAsType(source, R.id.fragment_my_review_list, "field 'fragmentMyReviewList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReviewHotelFragment target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentMyReviewList = null;
  }
}
