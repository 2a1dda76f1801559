/*
 * Looks up each view that AirTicketBackListActivity uses by resource id and stores it in the
 * activity's matching field, then clears those fields again on unbind. The one-argument
 * constructor searches the window's decor view and the two-argument one searches any given root.
 * Both must run on the UI thread, and unbind may run only once per binding.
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

public class AirTicketBackListActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value afterwards marks the binding as spent.
   */
  private AirTicketBackListActivity target;

  @UiThread
  public AirTicketBackListActivity_ViewBinding(AirTicketBackListActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be set
    // when this runs, or the lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirTicketBackListActivity_ViewBinding(AirTicketBackListActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field's name if the id is absent from the layout or the view is
    // not of the given class, so a layout change that drops or retypes one of these views surfaces
    // here rather than later as a null field.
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
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirTicketBackListActivity target = this.target;
    // A second unbind call throws instead of doing nothing; target is cleared before the fields so
    // the binding keeps no reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views, so any code touching
    // them after unbind sees null.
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
    target.noDataTv = null;
  }
}
