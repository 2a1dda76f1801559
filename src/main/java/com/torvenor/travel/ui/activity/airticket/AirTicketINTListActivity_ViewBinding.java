/*
 * Wires the views of the international air-ticket list screen into fields of an
 * AirTicketINTListActivity and clears them in unbind. These include the title bar, the date header
 * with its three day labels, the flight RecyclerView and the bottom filter menus. The one-argument
 * constructor passes the window decor view to the two-argument one, which looks up each id with
 * Utils.findRequiredViewAsType. unbind may be called once per instance and nulls the same fields.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

public class AirTicketINTListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here is how a repeated unbind is recognised.
   */
  private AirTicketINTListActivity target;

  /**
   * Needs setContentView to have run, since the lookups search the window decor view and every id
   * here is required.
   */
  @UiThread
  public AirTicketINTListActivity_ViewBinding(AirTicketINTListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is recorded before the lookups, so a failing lookup leaves the earlier fields
   * assigned; a missing id or a mismatched type throws with the quoted field name.
   */
  @UiThread
  public AirTicketINTListActivity_ViewBinding(AirTicketINTListActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.airTicketListContainer = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_container, "field 'airTicketListContainer'", LinearLayout.class);
    target.airTicketHeadDate = Utils.findRequiredViewAsType(source, R.id.air_ticket_head_date, "field 'airTicketHeadDate'", LinearLayout.class);
    target.airTicketListRv = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_rv, "field 'airTicketListRv'", RecyclerView.class);
    target.airTicketInternationalTitleDate = Utils.findRequiredViewAsType(source, R.id.air_ticket_international_title_date, "field 'airTicketInternationalTitleDate'", TextView.class);
    target.airTicketListPreDayTv = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_pre_day_tv, "field 'airTicketListPreDayTv'", TextView.class);
    target.airTicketListCurrentDayTv = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_current_day_tv, "field 'airTicketListCurrentDayTv'", TextView.class);
    target.airTicketListBackDayTv = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_back_day_tv, "field 'airTicketListBackDayTv'", TextView.class);
    target.airTicketListBottom = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_bottom, "field 'airTicketListBottom'", LinearLayout.class);
    target.airTicketListFilterTimeCb = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_filter_time_cb, "field 'airTicketListFilterTimeCb'", CheckBox.class);
    target.airTicketListFilterPriceCb = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_filter_price_cb, "field 'airTicketListFilterPriceCb'", CheckBox.class);
    target.airTicketListFilterTimeIv = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_filter_time_iv, "field 'airTicketListFilterTimeIv'", ImageView.class);
    // airTicketListFilterLevelIv is bound from the price icon id air_ticket_list_filter_price_iv,
    // so code that uses this field acts on that view.
    target.airTicketListFilterLevelIv = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_filter_price_iv, "field 'airTicketListFilterLevelIv'", ImageView.class);
    target.airTicketListMenuFilter = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_menu_filter, "field 'airTicketListMenuFilter'", LinearLayout.class);
    target.airTicketListMenuTime = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_menu_time, "field 'airTicketListMenuTime'", LinearLayout.class);
    target.airTicketListMenuLevel = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_menu_level, "field 'airTicketListMenuLevel'", LinearLayout.class);
    target.airTicketListFilterTimeQuantum = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_filter_time_quantum, "field 'airTicketListFilterTimeQuantum'", TextView.class);
    target.airTicketListFilterTimeQuantumIv = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_filter_time_quantum_iv, "field 'airTicketListFilterTimeQuantumIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the activity reachable while this.target is cleared first, so the guard
    // below trips on any later call.
    AirTicketINTListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments all of the activity's bound view fields are null, and reading them
    // afterwards yields null.
    target.topbar = null;
    target.airTicketListContainer = null;
    target.airTicketHeadDate = null;
    target.airTicketListRv = null;
    target.airTicketInternationalTitleDate = null;
    target.airTicketListPreDayTv = null;
    target.airTicketListCurrentDayTv = null;
    target.airTicketListBackDayTv = null;
    target.airTicketListBottom = null;
    target.airTicketListFilterTimeCb = null;
    target.airTicketListFilterPriceCb = null;
    target.airTicketListFilterTimeIv = null;
    target.airTicketListFilterLevelIv = null;
    target.airTicketListMenuFilter = null;
    target.airTicketListMenuTime = null;
    target.airTicketListMenuLevel = null;
    target.airTicketListFilterTimeQuantum = null;
    target.airTicketListFilterTimeQuantumIv = null;
  }
}
