/*
 * Finds the top bar, tab segment and container views of HotelAroundActivity and assigns them to
 * its fields. unbind reverses this and may be called only once per binding.
 */
package com.torvenor.travel.ui.activity.hotel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

public class HotelAroundActivity_ViewBinding implements Unbinder {
  private HotelAroundActivity target;

  @UiThread
  public HotelAroundActivity_ViewBinding(HotelAroundActivity target) {
    // The decor view serves as the search root, so the layout has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelAroundActivity_ViewBinding(HotelAroundActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is missing or the view type differs.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", QMUITabSegment.class);
    target.hotelAroundContainer = Utils.findRequiredViewAsType(source, R.id.hotel_around_container, "field 'hotelAroundContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelAroundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeated unbind call throw at the null check above.
    this.target = null;

    target.topbar = null;
    target.tabSegment = null;
    target.hotelAroundContainer = null;
  }
}
