/*
 * Connects an AirTicketINTEndorseInfoActivity to the eight views its screen uses and later
 * releases them. The constructor looks up each view by id under a root view and assigns it to the
 * activity's field, and unbind nulls the same fields once.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

public class AirTicketINTEndorseInfoActivity_ViewBinding implements Unbinder {
  private AirTicketINTEndorseInfoActivity target;

  /**
   * Searches the whole window through its decor view, so the activity's content layout must be set
   * first.
   */
  @UiThread
  public AirTicketINTEndorseInfoActivity_ViewBinding(AirTicketINTEndorseInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirTicketINTEndorseInfoActivity_ViewBinding(AirTicketINTEndorseInfoActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes findRequiredViewAsType throw
    // IllegalStateException, naming the quoted field.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.airTicketChangeInfoContainer = Utils.findRequiredViewAsType(source, R.id.air_ticket_change_info_container, "field 'airTicketChangeInfoContainer'", LinearLayout.class);
    target.airTicketOrderChangeBtn = Utils.findRequiredViewAsType(source, R.id.air_ticket_order_change_btn, "field 'airTicketOrderChangeBtn'", Button.class);
    target.changeStartDestTv = Utils.findRequiredViewAsType(source, R.id.change_start_dest_tv, "field 'changeStartDestTv'", TextView.class);
    target.changeDateNameCabin = Utils.findRequiredViewAsType(source, R.id.change_date_name_cabin, "field 'changeDateNameCabin'", TextView.class);
    target.psgName = Utils.findRequiredViewAsType(source, R.id.psg_name, "field 'psgName'", TextView.class);
    target.psgNameSelector = Utils.findRequiredViewAsType(source, R.id.psg_name_selector, "field 'psgNameSelector'", LinearLayout.class);
    // This is the RecyclerView that the activity later gives a layout manager and a
    // PsgListAdapter.
    target.psgInfoList = Utils.findRequiredViewAsType(source, R.id.psgInfoList, "field 'psgInfoList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirTicketINTEndorseInfoActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before the fields removes the binding's reference to the activity.
    this.target = null;

    target.topbar = null;
    target.airTicketChangeInfoContainer = null;
    target.airTicketOrderChangeBtn = null;
    target.changeStartDestTv = null;
    target.changeDateNameCabin = null;
    target.psgName = null;
    target.psgNameSelector = null;
    target.psgInfoList = null;
  }
}
