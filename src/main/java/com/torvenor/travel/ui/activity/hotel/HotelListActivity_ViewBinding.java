/*
 * Binds twelve views of a HotelListActivity into its fields by id and clears them again in unbind.
 * Either constructor runs every lookup at once through Utils.findRequiredViewAsType, which throws
 * when an id is absent or its view has another type. The one-argument constructor reads from the
 * window's decor view, so the activity's layout must already be set when it runs. After unbind the
 * activity's fields are null, and a second unbind throws.
 */
package com.torvenor.travel.ui.activity.hotel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torvenor.travel.R;

public class HotelListActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is non-null from construction until unbind, and null afterwards marks
   * the bindings as cleared.
   */
  private HotelListActivity target;

  @UiThread
  public HotelListActivity_ViewBinding(HotelListActivity target) {
    // The decor view holds the whole window, so every id is searched there; calling this before
    // the content view is set makes the first lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelListActivity_ViewBinding(final HotelListActivity target, View source) {
    this.target = target;

    // Each required lookup names its field in the message text, so a layout without the id, or
    // with a different view type, fails here and names the field.
    target.hotelBackIv = Utils.findRequiredViewAsType(source, R.id.hotel_back_iv, "field 'hotelBackIv'", ImageView.class);
    target.hotelLeftTv = Utils.findRequiredViewAsType(source, R.id.hotel_left_tv, "field 'hotelLeftTv'", TextView.class);
    target.hotelLiveTv = Utils.findRequiredViewAsType(source, R.id.hotel_live_tv, "field 'hotelLiveTv'", TextView.class);
    target.hotelStartTimeTv = Utils.findRequiredViewAsType(source, R.id.hotel_start_time_tv, "field 'hotelStartTimeTv'", TextView.class);
    target.hotelEndTimeTv = Utils.findRequiredViewAsType(source, R.id.hotel_end_time_tv, "field 'hotelEndTimeTv'", TextView.class);
    target.hotelTimeRl = Utils.findRequiredViewAsType(source, R.id.hotel_time_rl, "field 'hotelTimeRl'", RelativeLayout.class);
    target.hotelRoomNumberTv = Utils.findRequiredViewAsType(source, R.id.hotel_room_number_tv, "field 'hotelRoomNumberTv'", TextView.class);
    target.hotelAdultNumberTv = Utils.findRequiredViewAsType(source, R.id.hotel_adult_number_tv, "field 'hotelAdultNumberTv'", TextView.class);
    target.hotelChildNumberTv = Utils.findRequiredViewAsType(source, R.id.hotel_child_number_tv, "field 'hotelChildNumberTv'", TextView.class);
    target.hotelPeopleNumberRl = Utils.findRequiredViewAsType(source, R.id.hotel_people_number_rl, "field 'hotelPeopleNumberRl'", RelativeLayout.class);
    target.hotelSearchTv = Utils.findRequiredViewAsType(source, R.id.hotel_search_tv, "field 'hotelSearchTv'", TextView.class);
    target.hotelListRv = Utils.findRequiredViewAsType(source, R.id.hotel_list_rv, "field 'hotelListRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelListActivity target = this.target;
    // A second unbind reaches this line with a null target and throws rather than clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the held reference is dropped even while the
    // fields are still being nulled.
    this.target = null;

    target.hotelBackIv = null;
    target.hotelLeftTv = null;
    target.hotelLiveTv = null;
    target.hotelStartTimeTv = null;
    target.hotelEndTimeTv = null;
    target.hotelTimeRl = null;
    target.hotelRoomNumberTv = null;
    target.hotelAdultNumberTv = null;
    target.hotelChildNumberTv = null;
    target.hotelPeopleNumberRl = null;
    target.hotelSearchTv = null;
    target.hotelListRv = null;
  }
}
