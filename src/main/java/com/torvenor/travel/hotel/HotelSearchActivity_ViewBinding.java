/*
 * Wires the widgets of the hotel search screen into fields of HotelSearchActivity and later
 * releases them. A constructor looks up each widget by its resource id under a root view, casts it
 * to the field's declared type and stores it on the activity. unbind then nulls the same fields
 * and the stored activity reference. The two calls must be paired: bind after the layout exists,
 * and unbind once when the views are no longer needed, because a second unbind throws.
 */
package com.torvenor.travel.hotel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.travel.R;
import com.torvenor.travel.view.mzbanner.MZBannerView;

public class HotelSearchActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields get filled, from construction until unbind; null afterwards
   * marks the bindings as cleared.
   */
  private HotelSearchActivity target;

  /**
   * Searches the activity's whole window, so the content view must already be set when this runs,
   * or the required lookups below fail.
   */
  @UiThread
  public HotelSearchActivity_ViewBinding(HotelSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelSearchActivity_ViewBinding(HotelSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not of the given
    // class. The quoted field name is used only in that error message, so a layout change shows up
    // here rather than as a later null field.
    target.hotelBookVp = Utils.findRequiredViewAsType(source, R.id.hotel_book_vp, "field 'hotelBookVp'", MZBannerView.class);
    target.hotelBookTitle = Utils.findRequiredViewAsType(source, R.id.hotel_book_title, "field 'hotelBookTitle'", TextView.class);
    target.hotel_book_location = Utils.findRequiredViewAsType(source, R.id.hotel_book_location, "field 'hotel_book_location'", TextView.class);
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
    target.hotelListRv = Utils.findRequiredViewAsType(source, R.id.hotel_list_rv, "field 'hotelListRv'", RecyclerView.class);
    target.hotel_keyword_et = Utils.findRequiredViewAsType(source, R.id.hotel_keyword_et, "field 'hotel_keyword_et'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local and nulling the field first means a repeated call hits the check and
    // throws instead of clearing twice.
    HotelSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views of a layout that is gone; this
    // list must stay in step with the assignments in the constructor.
    target.hotelBookVp = null;
    target.hotelBookTitle = null;
    target.hotel_book_location = null;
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
    target.hotel_keyword_et = null;
  }
}
