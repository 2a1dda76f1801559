/*
 * Binds the views of an inflated layout to the fields of HotelDetailActivity, and later clears
 * them. A constructor looks up each required view by id and assigns it to the matching activity
 * field. unbind nulls those same fields and drops the stored activity. Bind only after the
 * activity's layout is in place, because every lookup requires its view to exist.
 */
package com.torvenor.travel.ui.activity.hotel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIAppBarLayout;
import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.torvenor.travel.R;

public class HotelDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it stays set until unbind, and null afterwards means the
   * bindings are already cleared.
   */
  private HotelDetailActivity target;

  @UiThread
  public HotelDetailActivity_ViewBinding(HotelDetailActivity target) {
    // The window's decor view is the root of the whole activity hierarchy, so ids inside the
    // content layout and any toolbar area are all reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelDetailActivity_ViewBinding(HotelDetailActivity target, View source) {
    // Kept so unbind can later reach the same activity whose fields are assigned below.
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. A missing id
    // or a mismatched type throws an exception that names the field from the quoted text, so the
    // layout and field types must stay in step.
    target.hotelDetailVp = Utils.findRequiredViewAsType(source, R.id.hotel_detail_vp, "field 'hotelDetailVp'", QMUIViewPager.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.collapsingTopbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_topbar_layout, "field 'collapsingTopbarLayout'", QMUICollapsingTopBarLayout.class);
    // mRecyclerView and hotelListRv are two separate lists bound from different ids, so they must
    // not be swapped when the layout changes.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.hotel_detail_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.hotelCommentFraction = Utils.findRequiredViewAsType(source, R.id.hotel_comment_fraction, "field 'hotelCommentFraction'", TextView.class);
    target.hotelDetailLocationTv = Utils.findRequiredViewAsType(source, R.id.hotel_detail_location_tv, "field 'hotelDetailLocationTv'", TextView.class);
    target.hotelDetailStartTv = Utils.findRequiredViewAsType(source, R.id.hotel_detail_start_tv, "field 'hotelDetailStartTv'", TextView.class);
    target.hotelDetailEndTv = Utils.findRequiredViewAsType(source, R.id.hotel_detail_end_tv, "field 'hotelDetailEndTv'", TextView.class);
    target.hotelListRv = Utils.findRequiredViewAsType(source, R.id.hotel_list_rv, "field 'hotelListRv'", RecyclerView.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", QMUIAppBarLayout.class);
    target.hotelDetailNameChnTv = Utils.findRequiredViewAsType(source, R.id.hotel_detail_nameChn_tv, "field 'hotelDetailNameChnTv'", TextView.class);
    target.hotelDetailIntroductionTv = Utils.findRequiredViewAsType(source, R.id.hotel_detail_introduction_tv, "field 'hotelDetailIntroductionTv'", TextView.class);
    target.hotelDetailScoreTv = Utils.findRequiredViewAsType(source, R.id.hotel_detail_score_tv, "field 'hotelDetailScoreTv'", TextView.class);
    target.hotelDetailRoomCountTv = Utils.findRequiredViewAsType(source, R.id.hotel_detail_roomCount_tv, "field 'hotelDetailRoomCountTv'", TextView.class);
    target.hotelDetailAdultChildrenNumberTv = Utils.findRequiredViewAsType(source, R.id.hotel_detail_adult_children_number_tv, "field 'hotelDetailAdultChildrenNumberTv'", TextView.class);
    target.hotelDetailStartWeekTv = Utils.findRequiredViewAsType(source, R.id.hotel_detail_startWeek_tv, "field 'hotelDetailStartWeekTv'", TextView.class);
    target.hotelDetailDateCountTv = Utils.findRequiredViewAsType(source, R.id.hotel_detail_dateCount_tv, "field 'hotelDetailDateCountTv'", TextView.class);
    target.hotelDetailEndWeekTv = Utils.findRequiredViewAsType(source, R.id.hotel_detail_endWeek_tv, "field 'hotelDetailEndWeekTv'", TextView.class);
    // These two containers are bound as LinearLayout, so the layout must declare them with that
    // type or a subclass of it.
    target.hotelDetailTimeLl = Utils.findRequiredViewAsType(source, R.id.hotel_detail_time_ll, "field 'hotelDetailTimeLl'", LinearLayout.class);
    target.hotelDetailPeopleNumberLl = Utils.findRequiredViewAsType(source, R.id.hotel_detail_people_number_ll, "field 'hotelDetailPeopleNumberLl'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind are required to call this implementation so the fields below
   * still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The activity is copied to a local so the field can be cleared first while its views are
    // still reachable for nulling.
    HotelDetailActivity target = this.target;
    // A second call fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the activity from holding views after unbind, and each field
    // bound in the constructor needs a matching line here.
    target.hotelDetailVp = null;
    target.topbar = null;
    target.collapsingTopbarLayout = null;
    target.mRecyclerView = null;
    target.hotelCommentFraction = null;
    target.hotelDetailLocationTv = null;
    target.hotelDetailStartTv = null;
    target.hotelDetailEndTv = null;
    target.hotelListRv = null;
    target.appbarLayout = null;
    target.hotelDetailNameChnTv = null;
    target.hotelDetailIntroductionTv = null;
    target.hotelDetailScoreTv = null;
    target.hotelDetailRoomCountTv = null;
    target.hotelDetailAdultChildrenNumberTv = null;
    target.hotelDetailStartWeekTv = null;
    target.hotelDetailDateCountTv = null;
    target.hotelDetailEndWeekTv = null;
    target.hotelDetailTimeLl = null;
    target.hotelDetailPeopleNumberLl = null;
  }
}
