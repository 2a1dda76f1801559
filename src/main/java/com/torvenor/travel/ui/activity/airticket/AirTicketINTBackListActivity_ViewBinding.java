/*
 * Binds views of this list activity's layout into its fields by resource id and later clears them.
 * Construction walks the ids under a root view, each lookup checked for presence and class.
 * Unbind, allowed once, drops the activity reference and then each field it set.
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

public class AirTicketINTBackListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards, which marks the binding as used up.
   */
  private AirTicketINTBackListActivity target;

  @UiThread
  public AirTicketINTBackListActivity_ViewBinding(AirTicketINTBackListActivity target) {
    // Defaults the root to the decor view, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirTicketINTBackListActivity_ViewBinding(AirTicketINTBackListActivity target,
      View source) {
    this.target = target;

    // A missing id or a wrong view class throws from the lookup, naming the field in the message;
    // the checkboxes, icons and menu rows below must therefore exist in this layout with exactly
    // these classes.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.airTicketListRv = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_rv, "field 'airTicketListRv'", RecyclerView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.airTicketListBottom = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_bottom, "field 'airTicketListBottom'", LinearLayout.class);
    target.airTicketListFilterTimeCb = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_filter_time_cb, "field 'airTicketListFilterTimeCb'", CheckBox.class);
    target.airTicketListFilterPriceCb = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_filter_price_cb, "field 'airTicketListFilterPriceCb'", CheckBox.class);
    target.airTicketListFilterTimeIv = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_filter_time_iv, "field 'airTicketListFilterTimeIv'", ImageView.class);
    target.airTicketListFilterLevelIv = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_filter_price_iv, "field 'airTicketListFilterLevelIv'", ImageView.class);
    target.airTicketListMenuFilter = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_menu_filter, "field 'airTicketListMenuFilter'", LinearLayout.class);
    target.airTicketListMenuTime = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_menu_time, "field 'airTicketListMenuTime'", LinearLayout.class);
    target.airTicketListMenuLevel = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_menu_level, "field 'airTicketListMenuLevel'", LinearLayout.class);
    target.airTicketListFilterTimeQuantum = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_filter_time_quantum, "field 'airTicketListFilterTimeQuantum'", TextView.class);
    // Last binding; a view added to the layout and wanted here needs a line both here and in
    // unbind.
    target.airTicketListFilterTimeQuantumIv = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_filter_time_quantum_iv, "field 'airTicketListFilterTimeQuantumIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirTicketINTBackListActivity target = this.target;
    // Rejects a repeated unbind so the clearing below runs once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing each view reference lets the activity drop its views after unbind; the set and
    // order match the constructor's lookups.
    target.topbar = null;
    target.airTicketListRv = null;
    target.noDataTv = null;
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
