/*
 * Binds the views of AirTicketINTTripListActivity's layout to that activity's fields and later
 * clears them. A constructor looks up each view by resource id under a root view, checks its type
 * and writes it straight into the matching activity field. unbind later writes null into the same
 * nineteen fields. The constructors need the activity's layout to be installed already, and each
 * binding object can be unbound only once.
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

/**
 * Implements Unbinder so an owner can release every bound view reference through one unbind call
 * without knowing the field list.
 */
public class AirTicketINTTripListActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and set to null by unbind, so a null value marks a binding that has
     * already been cleared.
     */
    private AirTicketINTTripListActivity target;

    /**
     * Searches from the window's decor view, so any view in the activity window can be found. If
     * setContentView has not run yet, the first required lookup below finds nothing and throws.
     */
    @UiThread
    public AirTicketINTTripListActivity_ViewBinding(AirTicketINTTripListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws an IllegalStateException that names the quoted field if the id is absent
     * under source or the view has another class. A layout edit that drops or retypes one of these
     * ids therefore fails here at once. Fields are assigned directly, so they cannot be private in
     * the activity.
     */
    @UiThread
    public AirTicketINTTripListActivity_ViewBinding(AirTicketINTTripListActivity target, View source) {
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
        // The level icon field receives the view whose id is air_ticket_list_filter_price_iv; keep
        // this pairing when renaming either side.
        target.airTicketListFilterLevelIv = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_filter_price_iv, "field 'airTicketListFilterLevelIv'", ImageView.class);
        target.airTicketListMenuFilter = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_menu_filter, "field 'airTicketListMenuFilter'", LinearLayout.class);
        target.airTicketListMenuTime = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_menu_time, "field 'airTicketListMenuTime'", LinearLayout.class);
        target.airTicketListMenuLevel = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_menu_level, "field 'airTicketListMenuLevel'", LinearLayout.class);
        target.airTicketListFilterTimeQuantum = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_filter_time_quantum, "field 'airTicketListFilterTimeQuantum'", CheckBox.class);
        target.airTicketListFilterTimeQuantumIv = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_filter_time_quantum_iv, "field 'airTicketListFilterTimeQuantumIv'", ImageView.class);
        target.noDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AirTicketINTTripListActivity target = this.target;
        // A second call finds target already null and throws, so the owner must call unbind at
        // most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the guard above trips on any later call, while the local
        // copy is still used below.
        this.target = null;

        // Setting each reference to null lets the views be collected even while the activity
        // object lives on. Code that reads these fields after unbind sees null.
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
        target.noDataTv = null;
    }
}
