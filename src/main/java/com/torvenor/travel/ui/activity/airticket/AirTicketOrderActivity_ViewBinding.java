/*
 * Looks up sixteen views of an AirTicketOrderActivity by resource id and stores each one in the
 * activity field of the same name, then sets those fields back to null when unbind is called. The
 * one-argument constructor searches the window's decor view, so it has to run after the activity
 * has set its content view. unbind may run only once per instance, because the first call clears
 * the target and a second call finds nothing to clear and throws.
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

public class AirTicketOrderActivity_ViewBinding implements Unbinder {
  private AirTicketOrderActivity target;

  @UiThread
  public AirTicketOrderActivity_ViewBinding(AirTicketOrderActivity target) {
    // Uses the whole window's decor view as the search root, so any view in the content layout can
    // be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirTicketOrderActivity_ViewBinding(AirTicketOrderActivity target, View source) {
    // The target is kept so that unbind knows which activity's fields to clear. A non-null value
    // is also what marks this binding as still live.
    this.target = target;

    // findRequiredViewAsType throws if no view has this id or if the view is not of the given
    // class. The quoted field name is used in that error message.
    target.ticketTopbar = Utils.findRequiredViewAsType(source, R.id.ticketTopbar, "field 'ticketTopbar'", QMUITopBar.class);
    target.ticketStatus = Utils.findRequiredViewAsType(source, R.id.ticketStatus, "field 'ticketStatus'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", Button.class);
    target.payBtn = Utils.findRequiredViewAsType(source, R.id.pay_btn, "field 'payBtn'", Button.class);
    target.ticketContainer = Utils.findRequiredViewAsType(source, R.id.ticket_container, "field 'ticketContainer'", LinearLayout.class);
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
    // Copies the target to a local and clears the field before touching views, so a repeated call
    // hits the null check and fails loudly instead of running twice.
    AirTicketOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views, so they can be freed once
    // the view tree is gone. The list here must stay in step with the assignments in the
    // constructor.
    target.ticketTopbar = null;
    target.ticketStatus = null;
    target.amount = null;
    target.cancelBtn = null;
    target.payBtn = null;
    target.ticketContainer = null;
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
