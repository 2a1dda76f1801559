/*
 * Wires all twenty @BindView fields of AirTicketOrderActivityV3 to their views and releases them
 * in unbind. ButterKnife.bind(this) in the activity's onCreate reaches the one-argument
 * constructor, which searches the window's decor view, so binding must follow setContentView.
 * Every lookup is required, so a layout missing any of these ids fails when binding rather than
 * leaving a field null.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

public class AirTicketOrderActivityV3_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is null after unbind, which is how a repeated unbind is detected.
   */
  private AirTicketOrderActivityV3 target;

  @UiThread
  public AirTicketOrderActivityV3_ViewBinding(AirTicketOrderActivityV3 target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be reached from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirTicketOrderActivityV3_ViewBinding(AirTicketOrderActivityV3 target, View source) {
    this.target = target;

    // The class argument makes each lookup type-checked: if the layout held a plain TextView where
    // R.id.cancel_btn is expected as a Button, binding would fail here.
    target.ticketTopbar = Utils.findRequiredViewAsType(source, R.id.ticketTopbar, "field 'ticketTopbar'", QMUITopBar.class);
    target.ticketStatus = Utils.findRequiredViewAsType(source, R.id.ticketStatus, "field 'ticketStatus'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", Button.class);
    target.payBtn = Utils.findRequiredViewAsType(source, R.id.pay_btn, "field 'payBtn'", Button.class);
    target.ticketContainer = Utils.findRequiredViewAsType(source, R.id.ticket_container, "field 'ticketContainer'", LinearLayout.class);
    target.ticketContact = Utils.findRequiredViewAsType(source, R.id.ticket_contact, "field 'ticketContact'", TextView.class);
    target.ticketContactMobile = Utils.findRequiredViewAsType(source, R.id.ticket_contact_mobile, "field 'ticketContactMobile'", TextView.class);
    target.timeRemain = Utils.findRequiredViewAsType(source, R.id.time_remain, "field 'timeRemain'", TextView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.airTicketCancelContainer = Utils.findRequiredViewAsType(source, R.id.air_ticket_cancel_container, "field 'airTicketCancelContainer'", RelativeLayout.class);
    target.endorseBtn = Utils.findRequiredViewAsType(source, R.id.endorse_btn, "field 'endorseBtn'", Button.class);
    target.refundBtn = Utils.findRequiredViewAsType(source, R.id.refund_btn, "field 'refundBtn'", Button.class);
    target.airTicketEndorseRefundContainer = Utils.findRequiredViewAsType(source, R.id.air_ticket_endorse_refund_container, "field 'airTicketEndorseRefundContainer'", RelativeLayout.class);
    target.airTicketPsginfoList = Utils.findRequiredViewAsType(source, R.id.air_ticket_psginfo_list, "field 'airTicketPsginfoList'", RecyclerView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tvContainer = Utils.findRequiredViewAsType(source, R.id.tv_container, "field 'tvContainer'", CardView.class);
    target.orderStatusContainer = Utils.findRequiredViewAsType(source, R.id.order_status_container, "field 'orderStatusContainer'", CardView.class);
    target.orderAmount = Utils.findRequiredViewAsType(source, R.id.order_amount, "field 'orderAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirTicketOrderActivityV3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target field is cleared before the view fields, so the binding already counts as
    // released while they are being nulled.
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so they are not held past
    // unbind.
    target.ticketTopbar = null;
    target.ticketStatus = null;
    target.amount = null;
    target.cancelBtn = null;
    target.payBtn = null;
    target.ticketContainer = null;
    target.ticketContact = null;
    target.ticketContactMobile = null;
    target.timeRemain = null;
    target.orderNo = null;
    target.airTicketCancelContainer = null;
    target.endorseBtn = null;
    target.refundBtn = null;
    target.airTicketEndorseRefundContainer = null;
    target.airTicketPsginfoList = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tvContainer = null;
    target.orderStatusContainer = null;
    target.orderAmount = null;
  }
}
