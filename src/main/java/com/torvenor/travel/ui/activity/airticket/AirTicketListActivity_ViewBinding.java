/*
 * Wires AirTicketListActivity's fields to views from its layout and later releases them.
 * Construction resolves nineteen ids under a root view, checks each for presence and type, and
 * stores the result in the matching activity field. unbind writes null into the same nineteen
 * fields. The layout must already be installed before construction, and one binding object can be
 * unbound once.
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

/**
 * Owners hold this as an Unbinder and release all bound views through unbind alone.
 */
public class AirTicketListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind runs; unbind's guard reads it to detect a repeat
     * call.
     */
    private AirTicketListActivity target;

    /**
     * Starts the search at the decor view, the top of the window's view tree. The activity must
     * have called setContentView first, or the first required lookup throws.
     */
    @UiThread
    public AirTicketListActivity_ViewBinding(AirTicketListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source may be any view that contains all nineteen ids. A missing id, or a view of another
     * class, makes findRequiredViewAsType throw an IllegalStateException whose message includes
     * the quoted field name. The activity fields are written directly, so they cannot be private.
     */
    @UiThread
    public AirTicketListActivity_ViewBinding(AirTicketListActivity target, View source) {
        this.target = target;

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
        target.airTicketListFilterPriceCb = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_filter_price_cb, "field 'airTicketListFilterPriceCb'", CheckBox.class);
        target.airTicketListFilterTimeIv = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_filter_time_iv, "field 'airTicketListFilterTimeIv'", ImageView.class);
        // airTicketListFilterLevelIv receives the view with id air_ticket_list_filter_price_iv;
        // keep the two names paired when editing the layout or the field.
        target.airTicketListFilterLevelIv = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_filter_price_iv, "field 'airTicketListFilterLevelIv'", ImageView.class);
        target.airTicketListMenuFilter = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_menu_filter, "field 'airTicketListMenuFilter'", LinearLayout.class);
        target.airTicketListMenuTime = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_menu_time, "field 'airTicketListMenuTime'", LinearLayout.class);
        target.airTicketListMenuLevel = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_menu_level, "field 'airTicketListMenuLevel'", LinearLayout.class);
        target.airTicketListContainer = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_container, "field 'airTicketListContainer'", LinearLayout.class);
        target.airTicketListFilterTimeQuantum = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_filter_time_quantum, "field 'airTicketListFilterTimeQuantum'", CheckBox.class);
        target.airTicketListFilterTimeQuantumIv = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_filter_time_quantum_iv, "field 'airTicketListFilterTimeQuantumIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AirTicketListActivity target = this.target;
        // Throws on a second unbind, because the first one left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Set to null before the fields are cleared, so any later unbind fails the guard.
        this.target = null;

        // Each field is reset so the activity no longer holds its view tree. Reading these fields
        // afterwards yields null, not a stale view.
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
        target.airTicketListFilterPriceCb = null;
        target.airTicketListFilterTimeIv = null;
        target.airTicketListFilterLevelIv = null;
        target.airTicketListMenuFilter = null;
        target.airTicketListMenuTime = null;
        target.airTicketListMenuLevel = null;
        target.airTicketListContainer = null;
        target.airTicketListFilterTimeQuantum = null;
        target.airTicketListFilterTimeQuantumIv = null;
    }
}
