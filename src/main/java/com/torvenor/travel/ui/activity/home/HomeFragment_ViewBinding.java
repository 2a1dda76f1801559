/*
 * Wires HomeFragment's seven bound view fields to views in the inflated layout and clears them
 * again on unbind; ButterKnife.bind in HomeFragment.onCreateView returns this object as the
 * fragment's Unbinder.
 */
package com.torvenor.travel.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.travel.R;
import com.torvenor.travel.view.mzbanner.MZBannerView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.homeBanners = Utils.findRequiredViewAsType(source, R.id.banners, "field 'homeBanners'", MZBannerView.class);
    target.mainMenu = Utils.findRequiredViewAsType(source, R.id.mainMenu, "field 'mainMenu'", RecyclerView.class);
    target.homeSearchEt = Utils.findRequiredViewAsType(source, R.id.home_search_et, "field 'homeSearchEt'", EditText.class);
    target.homeSearchLayout = Utils.findRequiredViewAsType(source, R.id.home_search_layout, "field 'homeSearchLayout'", LinearLayout.class);
    target.mHomeSubmenuList1 = Utils.findRequiredViewAsType(source, R.id.home_submenu_list1, "field 'mHomeSubmenuList1'", RecyclerView.class);
    target.mHomeSubmenuList2 = Utils.findRequiredViewAsType(source, R.id.home_submenu_list2, "field 'mHomeSubmenuList2'", RecyclerView.class);
    target.home_menu_activities = Utils.findRequiredViewAsType(source, R.id.home_menu_activities, "field 'home_menu_activities'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of repeating;
    // afterwards every bound field of the fragment is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeBanners = null;
    target.mainMenu = null;
    target.homeSearchEt = null;
    target.homeSearchLayout = null;
    target.mHomeSubmenuList1 = null;
    target.mHomeSubmenuList2 = null;
    target.home_menu_activities = null;
  }
}
