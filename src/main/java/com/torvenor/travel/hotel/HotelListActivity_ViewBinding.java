/*
 * Binds views from the hotel list layout to the fields of a HotelListActivity, then releases them.
 * Construction looks up fourteen views by resource ID under a root view and assigns each to its
 * field on the activity. unbind() sets the same fourteen fields back to null and may run only once
 * per binding, since the stored target is the only state and is cleared on the first call.
 */
package com.torvenor.travel.hotel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.travel.R;
import com.torvenor.travel.view.dropmenu.DropDownINTMenu;

public class HotelListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are live; null afterwards, which is how unbind() detects a
     * repeated call.
     */
    private HotelListActivity target;

    @UiThread
    public HotelListActivity_ViewBinding(HotelListActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs, or the required lookups below will fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HotelListActivity_ViewBinding(HotelListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the ID is missing under the source view or the view is not of the
        // given class; the quoted field name is used in that error message.
        target.hotelBackIv = Utils.findRequiredViewAsType(source, R.id.hotel_back_iv, "field 'hotelBackIv'", ImageView.class);
        target.hotelLiveTv = Utils.findRequiredViewAsType(source, R.id.hotel_live_tv, "field 'hotelLiveTv'", TextView.class);
        target.hotelStartTimeTv = Utils.findRequiredViewAsType(source, R.id.hotel_start_time_tv, "field 'hotelStartTimeTv'", TextView.class);
        target.hotelLeftTv = Utils.findRequiredViewAsType(source, R.id.hotel_left_tv, "field 'hotelLeftTv'", TextView.class);
        target.hotelEndTimeTv = Utils.findRequiredViewAsType(source, R.id.hotel_end_time_tv, "field 'hotelEndTimeTv'", TextView.class);
        target.hotelTimeRl = Utils.findRequiredViewAsType(source, R.id.hotel_time_rl, "field 'hotelTimeRl'", RelativeLayout.class);
        target.hotelSearchTv = Utils.findRequiredViewAsType(source, R.id.hotel_search_tv, "field 'hotelSearchTv'", TextView.class);
        target.hotelDropMenu = Utils.findRequiredViewAsType(source, R.id.hotel_drop_menu, "field 'hotelDropMenu'", DropDownINTMenu.class);
        target.hotelListRv = Utils.findRequiredViewAsType(source, R.id.hotel_list_rv, "field 'hotelListRv'", RecyclerView.class);
        target.hotelRoomNumberTv = Utils.findRequiredViewAsType(source, R.id.hotel_room_number_tv, "field 'hotelRoomNumberTv'", TextView.class);
        target.hotelAdultNumberTv = Utils.findRequiredViewAsType(source, R.id.hotel_adult_number_tv, "field 'hotelAdultNumberTv'", TextView.class);
        target.hotelChildNumberTv = Utils.findRequiredViewAsType(source, R.id.hotel_child_number_tv, "field 'hotelChildNumberTv'", TextView.class);
        target.hotelPeopleNumberRl = Utils.findRequiredViewAsType(source, R.id.hotel_people_number_rl, "field 'hotelPeopleNumberRl'", RelativeLayout.class);
        target.searchInput = Utils.findRequiredViewAsType(source, R.id.searchInput, "field 'searchInput'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelListActivity target = this.target;
        // A second call throws instead of silently re-clearing, because the target was nulled on
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field drops the activity's references to its views, so they are not held
        // past unbinding.
        target.hotelBackIv = null;
        target.hotelLiveTv = null;
        target.hotelStartTimeTv = null;
        target.hotelLeftTv = null;
        target.hotelEndTimeTv = null;
        target.hotelTimeRl = null;
        target.hotelSearchTv = null;
        target.hotelDropMenu = null;
        target.hotelListRv = null;
        target.hotelRoomNumberTv = null;
        target.hotelAdultNumberTv = null;
        target.hotelChildNumberTv = null;
        target.hotelPeopleNumberRl = null;
        target.searchInput = null;
    }
}
