/*
 * Links each view field of the order detail activity to its view in the layout. It looks up every
 * id under a root view and casts the result to the field's type. ButterKnife.bind in the activity
 * reaches this class by its name. The constructor assigns all eleven fields, and unbind clears
 * them and the target, so the binding can be released only once. Field names and ids must stay in
 * step with the activity's @BindView annotations.
 */
package com.torvenor.travel.ui.activity;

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

public class AirTicketOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; unbind uses that null to detect a second call.
   */
  private AirTicketOrderDetailActivity target;

  @UiThread
  public AirTicketOrderDetailActivity_ViewBinding(AirTicketOrderDetailActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole content set by
    // setContentView, which must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirTicketOrderDetailActivity_ViewBinding(AirTicketOrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing from the view tree
    // or the view is not of the given class.
    target.airTicketOrderDetailTopBar = Utils.findRequiredViewAsType(source, R.id.air_ticket_order_detail_topBar, "field 'airTicketOrderDetailTopBar'", QMUITopBar.class);
    target.orderDetailCancelOrderBtn = Utils.findRequiredViewAsType(source, R.id.air_ticket_order_detail_cancelOrder_btn, "field 'orderDetailCancelOrderBtn'", Button.class);
    target.orderDetailPayBtn = Utils.findRequiredViewAsType(source, R.id.air_ticket_order_detail_pay_btn, "field 'orderDetailPayBtn'", Button.class);
    target.airTicketOrderDetailInRvList = Utils.findRequiredViewAsType(source, R.id.air_ticket_order_detail_in_rv_list, "field 'airTicketOrderDetailInRvList'", RecyclerView.class);
    target.airTicketOrderDetailStatesTv = Utils.findRequiredViewAsType(source, R.id.air_ticket_order_detail_states_tv, "field 'airTicketOrderDetailStatesTv'", TextView.class);
    target.airTicketOrderDetailOrderAmountTv = Utils.findRequiredViewAsType(source, R.id.air_ticket_order_detail_orderAmount_tv, "field 'airTicketOrderDetailOrderAmountTv'", TextView.class);
    target.airTicketDetailCustNameTv = Utils.findRequiredViewAsType(source, R.id.air_ticket_detail_custName_tv, "field 'airTicketDetailCustNameTv'", TextView.class);
    target.airTicketDetailPersonTypeTv = Utils.findRequiredViewAsType(source, R.id.air_ticket_detail_personType_tv, "field 'airTicketDetailPersonTypeTv'", TextView.class);
    target.airTicketDetailIdCardNoTv = Utils.findRequiredViewAsType(source, R.id.air_ticket_detail_idCardNo_tv, "field 'airTicketDetailIdCardNoTv'", TextView.class);
    target.airTicketDetailReceiverNameTv = Utils.findRequiredViewAsType(source, R.id.air_ticket_detail_receiverName_tv, "field 'airTicketDetailReceiverNameTv'", TextView.class);
    target.airTicketDetailReceiverTelphoneTv = Utils.findRequiredViewAsType(source, R.id.air_ticket_detail_receiverTelphone_tv, "field 'airTicketDetailReceiverTelphoneTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirTicketOrderDetailActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's view references; any later use of these fields in
    // the activity would hit null.
    target.airTicketOrderDetailTopBar = null;
    target.orderDetailCancelOrderBtn = null;
    target.orderDetailPayBtn = null;
    target.airTicketOrderDetailInRvList = null;
    target.airTicketOrderDetailStatesTv = null;
    target.airTicketOrderDetailOrderAmountTv = null;
    target.airTicketDetailCustNameTv = null;
    target.airTicketDetailPersonTypeTv = null;
    target.airTicketDetailIdCardNoTv = null;
    target.airTicketDetailReceiverNameTv = null;
    target.airTicketDetailReceiverTelphoneTv = null;
  }
}
