/*
 * Binds fourteen views of a HomeFragment into its fields by id from a given root view, and clears
 * them in unbind. There is only the two-argument constructor, so the caller passes the fragment's
 * inflated view. Every lookup goes through Utils.findRequiredViewAsType, which throws when an id
 * is missing or its view has another type. A second unbind throws.
 */
package com.torvenor.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.torvenor.travel.view.mzbanner.MZBannerView;
import com.torvenor.travel.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; null after unbind, which is how a repeated unbind is detected.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    // The target is stored before the lookups, although unbind can only clear it after the
    // constructor has completed.
    this.target = target;

    // Lookups search only inside source, so every id must be in the fragment's own view.
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", MZBannerView.class);
    target.homeMenuRv = Utils.findRequiredViewAsType(source, R.id.home_menu_rv, "field 'homeMenuRv'", RecyclerView.class);
    target.homeBannerVp = Utils.findRequiredViewAsType(source, R.id.home_banner_vp, "field 'homeBannerVp'", QMUIViewPager.class);
    target.homeAcAboveRv = Utils.findRequiredViewAsType(source, R.id.home_ac_above_rv, "field 'homeAcAboveRv'", RecyclerView.class);
    target.homeFourMenuRv = Utils.findRequiredViewAsType(source, R.id.home_four_menu_rv, "field 'homeFourMenuRv'", RecyclerView.class);
    target.spAirBannerIv = Utils.findRequiredViewAsType(source, R.id.sp_air_banner_iv, "field 'spAirBannerIv'", ImageView.class);
    target.specialTicketRv = Utils.findRequiredViewAsType(source, R.id.special_ticket_rv, "field 'specialTicketRv'", RecyclerView.class);
    target.specialHotelRv = Utils.findRequiredViewAsType(source, R.id.special_hotel_rv, "field 'specialHotelRv'", RecyclerView.class);
    target.spBannerHotelIv = Utils.findRequiredViewAsType(source, R.id.sp_banner_hotel_iv, "field 'spBannerHotelIv'", ImageView.class);
    target.homeSpecialTab = Utils.findRequiredViewAsType(source, R.id.home_special_tab, "field 'homeSpecialTab'", QMUITabSegment.class);
    target.homeSpecialHotelTab = Utils.findRequiredViewAsType(source, R.id.home_special_hotel_tab, "field 'homeSpecialHotelTab'", QMUITabSegment.class);
    target.homeHotelMore = Utils.findRequiredViewAsType(source, R.id.home_hotel_more, "field 'homeHotelMore'", LinearLayout.class);
    target.specialHotelTitleTv = Utils.findRequiredViewAsType(source, R.id.special_hotel_title_tv, "field 'specialHotelTitleTv'", TextView.class);
    target.specialTitleTv = Utils.findRequiredViewAsType(source, R.id.special_title_tv, "field 'specialTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Reached on a second unbind; it throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared.
    this.target = null;

    target.homeBanner = null;
    target.homeMenuRv = null;
    target.homeBannerVp = null;
    target.homeAcAboveRv = null;
    target.homeFourMenuRv = null;
    target.spAirBannerIv = null;
    target.specialTicketRv = null;
    target.specialHotelRv = null;
    target.spBannerHotelIv = null;
    target.homeSpecialTab = null;
    target.homeSpecialHotelTab = null;
    target.homeHotelMore = null;
    target.specialHotelTitleTv = null;
    target.specialTitleTv = null;
  }
}
