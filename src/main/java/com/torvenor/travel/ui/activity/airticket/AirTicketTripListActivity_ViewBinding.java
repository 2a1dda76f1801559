/*
 * Binds the activity's fifteen view fields to views found by id under a root view, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as that root; the
 * other stores the target and assigns each field. unbind nulls every field and may run only once
 * per binding.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

public class AirTicketTripListActivity_ViewBinding implements Unbinder {
  private AirTicketTripListActivity target;

  @UiThread
  public AirTicketTripListActivity_ViewBinding(AirTicketTripListActivity target) {
    // The decor view is the window's top view, so ids from the layout given to setContentView are
    // found under it; binding must therefore come after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirTicketTripListActivity_ViewBinding(AirTicketTripListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, quoting the
    // field name in the message, so a layout that drops one of these ids fails at bind time.
    target.airTicketListPreDayTv = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_pre_day_tv, "field 'airTicketListPreDayTv'", TextView.class);
    target.airTicketListCurrentDayTv = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_current_day_tv, "field 'airTicketListCurrentDayTv'", TextView.class);
    target.airTicketListBackDayTv = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_back_day_tv, "field 'airTicketListBackDayTv'", TextView.class);
    target.airTicketHeadDate = Utils.findRequiredViewAsType(source, R.id.air_ticket_head_date, "field 'airTicketHeadDate'", LinearLayout.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.airTicketListDayRv = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_day_rv, "field 'airTicketListDayRv'", RecyclerView.class);
    target.airTicketListRv = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_rv, "field 'airTicketListRv'", RecyclerView.class);
    target.airTicketListRl = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_rl, "field 'airTicketListRl'", RelativeLayout.class);
    target.airTicketListBottom = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_bottom, "field 'airTicketListBottom'", LinearLayout.class);
    target.airTicketListFilterTimeCb = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_filter_time_cb, "field 'airTicketListFilterTimeCb'", CheckBox.class);
    target.airTicketListFilterTimeIv = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_filter_time_iv, "field 'airTicketListFilterTimeIv'", ImageView.class);
    target.airTicketListMenuFilter = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_menu_filter, "field 'airTicketListMenuFilter'", LinearLayout.class);
    target.airTicketListMenuTime = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_menu_time, "field 'airTicketListMenuTime'", LinearLayout.class);
    target.airTicketListMenuLevel = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_menu_level, "field 'airTicketListMenuLevel'", LinearLayout.class);
    target.airTicketListContainer = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_container, "field 'airTicketListContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirTicketTripListActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so the binding keeps no reference to the activity; the local copy is
    // used for the nulling that follows.
    this.target = null;

    target.airTicketListPreDayTv = null;
    target.airTicketListCurrentDayTv = null;
    target.airTicketListBackDayTv = null;
    target.airTicketHeadDate = null;
    target.topbar = null;
    target.airTicketListDayRv = null;
    target.airTicketListRv = null;
    target.airTicketListRl = null;
    target.airTicketListBottom = null;
    target.airTicketListFilterTimeCb = null;
    target.airTicketListFilterTimeIv = null;
    target.airTicketListMenuFilter = null;
    target.airTicketListMenuTime = null;
    target.airTicketListMenuLevel = null;
    target.airTicketListContainer = null;
  }
}
