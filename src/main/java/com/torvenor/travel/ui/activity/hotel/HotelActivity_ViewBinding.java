/*
 * Looks up the views of the hotel booking screen and stores them in the fields of a HotelActivity,
 * then releases them again on request. Binding happens once in a constructor, either from the
 * activity's window decor view or from a given root view. unbind is the only way back: it clears
 * the stored activity and nulls every view field it set. Binding and unbinding must happen in that
 * order, and only one unbind is allowed per binding.
 */
package com.torvenor.travel.ui.activity.hotel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.travel.R;
import com.torvenor.travel.view.mzbanner.MZBannerView;

public class HotelActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled while bound; set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private HotelActivity target;

  @UiThread
  public HotelActivity_ViewBinding(HotelActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have called
    // setContentView or the lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelActivity_ViewBinding(HotelActivity target, View source) {
    // Stored before the lookups so that unbind later knows which activity's fields to clear.
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from the layout or
    // the view has a different type. The layout must therefore contain all nineteen ids with
    // matching widget types.
    target.hotelBookVp = Utils.findRequiredViewAsType(source, R.id.hotel_book_vp, "field 'hotelBookVp'", MZBannerView.class);
    target.hotelBookTitle = Utils.findRequiredViewAsType(source, R.id.hotel_book_title, "field 'hotelBookTitle'", TextView.class);
    target.hotelBookLocationTv = Utils.findRequiredViewAsType(source, R.id.hotel_book_location_tv, "field 'hotelBookLocationTv'", TextView.class);
    target.hotelBookLocation = Utils.findRequiredViewAsType(source, R.id.hotel_book_location, "field 'hotelBookLocation'", TextView.class);
    target.hotelBookRlLocation = Utils.findRequiredViewAsType(source, R.id.hotel_book_rl_location, "field 'hotelBookRlLocation'", RelativeLayout.class);
    target.hotelBookDateStartTv = Utils.findRequiredViewAsType(source, R.id.hotel_book_date_start_tv, "field 'hotelBookDateStartTv'", TextView.class);
    target.hotelBookDateCountTv = Utils.findRequiredViewAsType(source, R.id.hotel_book_date_count_tv, "field 'hotelBookDateCountTv'", TextView.class);
    target.hotelBookDateEndTv = Utils.findRequiredViewAsType(source, R.id.hotel_book_date_end_tv, "field 'hotelBookDateEndTv'", TextView.class);
    target.hotelBookDate = Utils.findRequiredViewAsType(source, R.id.hotel_book_date, "field 'hotelBookDate'", LinearLayout.class);
    target.hotelBookBtn = Utils.findRequiredViewAsType(source, R.id.hotel_book_btn, "field 'hotelBookBtn'", Button.class);
    target.hotelBookLlLocation = Utils.findRequiredViewAsType(source, R.id.hotel_book_ll_location, "field 'hotelBookLlLocation'", LinearLayout.class);
    target.hotelBookLlMenu = Utils.findRequiredViewAsType(source, R.id.hotel_book_ll_menu, "field 'hotelBookLlMenu'", LinearLayout.class);
    target.roomNumberTv = Utils.findRequiredViewAsType(source, R.id.room_number_tv, "field 'roomNumberTv'", TextView.class);
    target.adultNumberTv = Utils.findRequiredViewAsType(source, R.id.adult_number_tv, "field 'adultNumberTv'", TextView.class);
    target.childNumberTv = Utils.findRequiredViewAsType(source, R.id.child_number_tv, "field 'childNumberTv'", TextView.class);
    target.hotelStarTv = Utils.findRequiredViewAsType(source, R.id.hotel_star_tv, "field 'hotelStarTv'", TextView.class);
    target.hotelStarLl = Utils.findRequiredViewAsType(source, R.id.hotel_star_ll, "field 'hotelStarLl'", LinearLayout.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    // The list holds a RecyclerView rather than a plain view, so the layout's element for this id
    // must be a RecyclerView or a subclass of it.
    target.hotelListRv = Utils.findRequiredViewAsType(source, R.id.hotel_list_rv, "field 'hotelListRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before any field is cleared, so a
    // second unbind call hits the null check and throws instead of running again.
    HotelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the activity's references to the layout's views once the
    // binding ends.
    target.hotelBookVp = null;
    target.hotelBookTitle = null;
    target.hotelBookLocationTv = null;
    target.hotelBookLocation = null;
    target.hotelBookRlLocation = null;
    target.hotelBookDateStartTv = null;
    target.hotelBookDateCountTv = null;
    target.hotelBookDateEndTv = null;
    target.hotelBookDate = null;
    target.hotelBookBtn = null;
    target.hotelBookLlLocation = null;
    target.hotelBookLlMenu = null;
    target.roomNumberTv = null;
    target.adultNumberTv = null;
    target.childNumberTv = null;
    target.hotelStarTv = null;
    target.hotelStarLl = null;
    target.backIv = null;
    target.hotelListRv = null;
  }
}
