/*
 * Binds the flight list screen's views to fields of a FlightListActivity and later clears them.
 * The constructor looks up each required view by id under a root view, casts it to the field's
 * type and stores it in the activity. unbind drops this object's reference to the activity and
 * sets every one of those same fields back to null. The binding has to be made after the
 * activity's layout is inflated, and unbind may run only once.
 */
package com.torvenor.travel.flight;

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

/**
 * Implements Unbinder so the owner can release all of these view references through a single call.
 */
public class FlightListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbinding; a null value marks bindings that are already
   * cleared.
   */
  private FlightListActivity target;

  /**
   * Uses the window's decor view as the search root, so every id in the activity's content layout
   * can be reached, provided setContentView has already run.
   */
  @UiThread
  public FlightListActivity_ViewBinding(FlightListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A lookup throws when its id is absent under source or the view is not of the requested class,
   * and the quoted field description appears in that error, so a layout edit that drops or retypes
   * a view fails at bind time rather than as a later null.
   */
  @UiThread
  public FlightListActivity_ViewBinding(FlightListActivity target, View source) {
    this.target = target;

    target.airTicketListPreDayTv = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_pre_day_tv, "field 'airTicketListPreDayTv'", TextView.class);
    target.airTicketListCurrentDayTv = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_current_day_tv, "field 'airTicketListCurrentDayTv'", TextView.class);
    target.airTicketListBackDayTv = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_back_day_tv, "field 'airTicketListBackDayTv'", TextView.class);
    target.air_ticket_head_date = Utils.findRequiredViewAsType(source, R.id.air_ticket_head_date, "field 'air_ticket_head_date'", LinearLayout.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.airTicketListDayRv = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_day_rv, "field 'airTicketListDayRv'", RecyclerView.class);
    target.airTicketListRv = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_rv, "field 'airTicketListRv'", RecyclerView.class);
    target.airTicketListRl = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_rl, "field 'airTicketListRl'", RelativeLayout.class);
    target.air_ticket_list_bottom = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_bottom, "field 'air_ticket_list_bottom'", LinearLayout.class);
    target.cb_sort_time = Utils.findRequiredViewAsType(source, R.id.cb_sort_time, "field 'cb_sort_time'", CheckBox.class);
    target.cb_sort_price = Utils.findRequiredViewAsType(source, R.id.cb_sort_price, "field 'cb_sort_price'", CheckBox.class);
    target.airTicketListFilterTimeIv = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_filter_time_iv, "field 'airTicketListFilterTimeIv'", ImageView.class);
    // This field is filled from the price filter image id, not from an id matching its own name.
    target.airTicketListFilterLevelIv = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_filter_price_iv, "field 'airTicketListFilterLevelIv'", ImageView.class);
    target.air_ticket_list_menu_filter = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_menu_filter, "field 'air_ticket_list_menu_filter'", LinearLayout.class);
    target.air_ticket_list_menu_time = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_menu_time, "field 'air_ticket_list_menu_time'", LinearLayout.class);
    target.air_ticket_list_menu_price = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_menu_price, "field 'air_ticket_list_menu_price'", LinearLayout.class);
    target.airTicketListContainer = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_container, "field 'airTicketListContainer'", LinearLayout.class);
    target.airTicketListFilterTimeQuantumIv = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_filter_time_quantum_iv, "field 'airTicketListFilterTimeQuantumIv'", ImageView.class);
  }

  /**
   * Releases every view reference so the activity no longer holds views once its screen is gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    FlightListActivity target = this.target;
    // Copying into a local and testing it first makes a second call throw instead of silently
    // repeating the resets.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so this object stops referring to the activity even
    // though it keeps a local copy for the resets below.
    this.target = null;

    target.airTicketListPreDayTv = null;
    target.airTicketListCurrentDayTv = null;
    target.airTicketListBackDayTv = null;
    target.air_ticket_head_date = null;
    target.topbar = null;
    target.airTicketListDayRv = null;
    target.airTicketListRv = null;
    target.airTicketListRl = null;
    target.air_ticket_list_bottom = null;
    target.cb_sort_time = null;
    target.cb_sort_price = null;
    target.airTicketListFilterTimeIv = null;
    target.airTicketListFilterLevelIv = null;
    target.air_ticket_list_menu_filter = null;
    target.air_ticket_list_menu_time = null;
    target.air_ticket_list_menu_price = null;
    target.airTicketListContainer = null;
    target.airTicketListFilterTimeQuantumIv = null;
  }
}
