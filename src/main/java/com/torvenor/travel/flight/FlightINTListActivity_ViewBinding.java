/*
 * Connects each @BindView field of FlightINTListActivity to its view in the inflated layout, and
 * unbind clears those references again. The one-argument constructor searches the window's decor
 * view, so the layout must already be set when binding happens. Each lookup is required: it fails
 * at bind time if the id is missing or the view has a different type. The target is kept so that
 * unbind can reach it, and unbind may be called only once.
 */
package com.torvenor.travel.flight;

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

public class FlightINTListActivity_ViewBinding implements Unbinder {
  private FlightINTListActivity target;

  @UiThread
  public FlightINTListActivity_ViewBinding(FlightINTListActivity target) {
    // Binding from the decor view lets lookups reach any view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlightINTListActivity_ViewBinding(FlightINTListActivity target, View source) {
    this.target = target;

    // The string argument names the field in the failure message when the view cannot be found or
    // cast.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.airTicketListContainer = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_container, "field 'airTicketListContainer'", LinearLayout.class);
    target.airTicketHeadDate = Utils.findRequiredViewAsType(source, R.id.air_ticket_head_date, "field 'airTicketHeadDate'", LinearLayout.class);
    target.airTicketListRv = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_rv, "field 'airTicketListRv'", RecyclerView.class);
    target.airTicketListMenuFilter = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_menu_filter, "field 'airTicketListMenuFilter'", LinearLayout.class);
    target.airTicketListFilterPriceIv = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_filter_price_iv, "field 'airTicketListFilterPriceIv'", ImageView.class);
    target.airTicketListFilterPriceCb = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_filter_price_cb, "field 'airTicketListFilterPriceCb'", CheckBox.class);
    target.airTicketListBottom = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_bottom, "field 'airTicketListBottom'", LinearLayout.class);
    target.airTicketInternationalTitleDate = Utils.findRequiredViewAsType(source, R.id.air_ticket_international_title_date, "field 'airTicketInternationalTitleDate'", TextView.class);
    target.airTicketListPreDayTv = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_pre_day_tv, "field 'airTicketListPreDayTv'", TextView.class);
    target.airTicketListCurrentDayTv = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_current_day_tv, "field 'airTicketListCurrentDayTv'", TextView.class);
    target.airTicketListBackDayTv = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_back_day_tv, "field 'airTicketListBackDayTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlightINTListActivity target = this.target;
    // A second unbind call fails here, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are set to null, so a later call hits the check
    // above.
    this.target = null;

    // Clearing every bound field releases the view references held by the activity.
    target.topbar = null;
    target.airTicketListContainer = null;
    target.airTicketHeadDate = null;
    target.airTicketListRv = null;
    target.airTicketListMenuFilter = null;
    target.airTicketListFilterPriceIv = null;
    target.airTicketListFilterPriceCb = null;
    target.airTicketListBottom = null;
    target.airTicketInternationalTitleDate = null;
    target.airTicketListPreDayTv = null;
    target.airTicketListCurrentDayTv = null;
    target.airTicketListBackDayTv = null;
  }
}
