/*
 * Connects HotelCheckingCityActivity's two view fields to the views in its layout and later clears
 * them. The constructor looks up the top bar and the RecyclerView by id under a root view and
 * assigns them to the target. unbind nulls those fields and the target, and a second unbind
 * throws.
 */
package com.torvenor.travel.ui.activity.hotel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

public class HotelCheckingCityActivity_ViewBinding implements Unbinder {
  private HotelCheckingCityActivity target;

  @UiThread
  public HotelCheckingCityActivity_ViewBinding(HotelCheckingCityActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelCheckingCityActivity_ViewBinding(HotelCheckingCityActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.checkingCityTopbar = Utils.findRequiredViewAsType(source, R.id.checking_city_topbar, "field 'checkingCityTopbar'", QMUITopBar.class);
    target.checkingCityRv = Utils.findRequiredViewAsType(source, R.id.checking_city_rv, "field 'checkingCityRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelCheckingCityActivity target = this.target;
    // unbind works only once because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkingCityTopbar = null;
    target.checkingCityRv = null;
  }
}
