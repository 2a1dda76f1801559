/*
 * Looks up eight views of an AirTicketOrderDetailOutActivity by resource id and stores them in its
 * fields, and unbind nulls those same eight fields. The field names match the activity's @BindView
 * fields. Adding or renaming a bound view there therefore needs the same change both in the
 * constructor and in unbind here.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

public class AirTicketOrderDetailOutActivity_ViewBinding implements Unbinder {
  private AirTicketOrderDetailOutActivity target;

  @UiThread
  public AirTicketOrderDetailOutActivity_ViewBinding(AirTicketOrderDetailOutActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirTicketOrderDetailOutActivity_ViewBinding(AirTicketOrderDetailOutActivity target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent from the layout or the view
    // is not of the expected class.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.airTicketOrderDetailOutRvList = Utils.findRequiredViewAsType(source, R.id.air_ticket_order_detail_out_rv_list, "field 'airTicketOrderDetailOutRvList'", RecyclerView.class);
    target.airTicketOrderDetailOutBtnChange = Utils.findRequiredViewAsType(source, R.id.air_ticket_order_detail_out_btn_change, "field 'airTicketOrderDetailOutBtnChange'", Button.class);
    target.airTicketDetailOutBtnRefund = Utils.findRequiredViewAsType(source, R.id.air_ticket_detail_out_btn_refund, "field 'airTicketDetailOutBtnRefund'", Button.class);
    target.orderDetailOutAmount = Utils.findRequiredViewAsType(source, R.id.order_detail_out_amount, "field 'orderDetailOutAmount'", TextView.class);
    target.orderDetailOutDate = Utils.findRequiredViewAsType(source, R.id.order_detail_out_date, "field 'orderDetailOutDate'", TextView.class);
    target.airTicketOrderDetailOutPassengerName = Utils.findRequiredViewAsType(source, R.id.air_ticket_order_detail_out_passenger_name, "field 'airTicketOrderDetailOutPassengerName'", TextView.class);
    target.orderDetailOutBookingDate = Utils.findRequiredViewAsType(source, R.id.order_detail_out_booking_date, "field 'orderDetailOutBookingDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirTicketOrderDetailOutActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after they are gone. The
    // list must cover every field assigned in the constructor.
    target.topbar = null;
    target.airTicketOrderDetailOutRvList = null;
    target.airTicketOrderDetailOutBtnChange = null;
    target.airTicketDetailOutBtnRefund = null;
    target.orderDetailOutAmount = null;
    target.orderDetailOutDate = null;
    target.airTicketOrderDetailOutPassengerName = null;
    target.orderDetailOutBookingDate = null;
  }
}
