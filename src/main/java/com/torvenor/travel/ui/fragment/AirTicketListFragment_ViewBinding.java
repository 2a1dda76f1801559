/*
 * View binding that ButterKnife.bind creates for AirTicketListFragment. The constructor looks up
 * each annotated view id in the inflated layout and writes the view into the fragment's
 * package-visible field of the matching type. unbind sets those fields back to null. Both run on
 * the UI thread.
 */
package com.torvenor.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

public class AirTicketListFragment_ViewBinding implements Unbinder {
  private AirTicketListFragment target;

  @UiThread
  public AirTicketListFragment_ViewBinding(AirTicketListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent from the layout or
    // the view has another type; the quoted field text is used only in that error message.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.airTicketListDayRv = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_day_rv, "field 'airTicketListDayRv'", RecyclerView.class);
    target.airTicketListRl = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_rl, "field 'airTicketListRl'", RelativeLayout.class);
    target.airTicketListRv = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_rv, "field 'airTicketListRv'", RecyclerView.class);
    target.airTicketListFilterTimeIv = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_filter_time_iv, "field 'airTicketListFilterTimeIv'", ImageView.class);
    target.airTicketListFilterTimeCb = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_filter_time_cb, "field 'airTicketListFilterTimeCb'", CheckBox.class);
    target.airTicketListFilterLevelIv = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_filter_level_iv, "field 'airTicketListFilterLevelIv'", ImageView.class);
    target.airTicketListFilterLevelCb = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_filter_level_cb, "field 'airTicketListFilterLevelCb'", CheckBox.class);
    target.airTicketListBottom = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_bottom, "field 'airTicketListBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirTicketListFragment target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws rather than
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the fragment's references to the destroyed view tree; the fragment must not
    // use these fields again until the next bind.
    target.topbar = null;
    target.airTicketListDayRv = null;
    target.airTicketListRl = null;
    target.airTicketListRv = null;
    target.airTicketListFilterTimeIv = null;
    target.airTicketListFilterTimeCb = null;
    target.airTicketListFilterLevelIv = null;
    target.airTicketListFilterLevelCb = null;
    target.airTicketListBottom = null;
  }
}
