/*
 * Connects the refund screen's twenty-four view fields to the views under a source view and clears
 * all of them in unbind. Each lookup passes findRequiredViewAsType the field's id, a description
 * naming the field for the error message, and the expected class, so the layout must hold every id
 * with a view of that type or binding stops at the first failure. The constructor and unbind list
 * the same fields, so no field keeps a view after unbinding.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

public class AirTicketRefundActivity_ViewBinding implements Unbinder {
  private AirTicketRefundActivity target;

  @UiThread
  public AirTicketRefundActivity_ViewBinding(AirTicketRefundActivity target) {
    // The decor view as source means the whole window is searched, which works only after the
    // activity has set its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirTicketRefundActivity_ViewBinding(final AirTicketRefundActivity target, View source) {
    // Kept so unbind knows which activity to clear and can detect a second call.
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.refundViewContainer = Utils.findRequiredViewAsType(source, R.id.refund_view_container, "field 'refundViewContainer'", LinearLayout.class);
    target.airTicketRefundFirst = Utils.findRequiredViewAsType(source, R.id.air_ticket_refund_first, "field 'airTicketRefundFirst'", TextView.class);
    target.refundOneTv = Utils.findRequiredViewAsType(source, R.id.refund_one_tv, "field 'refundOneTv'", TextView.class);
    target.airTicketSecond = Utils.findRequiredViewAsType(source, R.id.air_ticket_second, "field 'airTicketSecond'", TextView.class);
    target.refundTwoTv = Utils.findRequiredViewAsType(source, R.id.refund_two_tv, "field 'refundTwoTv'", TextView.class);
    target.airTicketThird = Utils.findRequiredViewAsType(source, R.id.air_ticket_third, "field 'airTicketThird'", TextView.class);
    target.refundThreeTv = Utils.findRequiredViewAsType(source, R.id.refund_three_tv, "field 'refundThreeTv'", TextView.class);
    target.orderDetailOutRefundContainer = Utils.findRequiredViewAsType(source, R.id.order_detail_out_refund_container, "field 'orderDetailOutRefundContainer'", LinearLayout.class);
    // line1's id comes from com.torvenor.travel.ui.R, so the view in this layout must carry that
    // id; it is bound as a plain View.
    target.line1 = Utils.findRequiredViewAsType(source, com.torvenor.travel.ui.R.id.line1, "field 'line1'", View.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", View.class);
    target.refundViewPassenger = Utils.findRequiredViewAsType(source, R.id.refund_view_passenger, "field 'refundViewPassenger'", LinearLayout.class);
    // Bound as CardView, so the reason view in the layout must be a CardView or a subclass.
    target.refundViewReason = Utils.findRequiredViewAsType(source, R.id.refund_view_reason, "field 'refundViewReason'", CardView.class);
    target.airTicketRefundTotal = Utils.findRequiredViewAsType(source, R.id.air_ticket_refund_total, "field 'airTicketRefundTotal'", TextView.class);
    target.refundViewFee = Utils.findRequiredViewAsType(source, R.id.refund_view_fee, "field 'refundViewFee'", TextView.class);
    target.refundViewTotal = Utils.findRequiredViewAsType(source, R.id.refund_view_total, "field 'refundViewTotal'", TextView.class);
    target.ticketContainer = Utils.findRequiredViewAsType(source, R.id.ticket_container, "field 'ticketContainer'", LinearLayout.class);
    target.airTicketRefundPassenger = Utils.findRequiredViewAsType(source, R.id.air_ticket_refund_passenger, "field 'airTicketRefundPassenger'", TextView.class);
    // The camera and note icons are checked as ImageView when binding runs, not when the code
    // compiles.
    target.airTicketRefundCameraIv = Utils.findRequiredViewAsType(source, R.id.air_ticket_refund_camera_iv, "field 'airTicketRefundCameraIv'", ImageView.class);
    target.airTicketRefundIvNote = Utils.findRequiredViewAsType(source, R.id.air_ticket_refund_iv_note, "field 'airTicketRefundIvNote'", ImageView.class);
    target.airTicketRefundNoteMsgTv = Utils.findRequiredViewAsType(source, R.id.air_ticket_refund_note_msg_tv, "field 'airTicketRefundNoteMsgTv'", TextView.class);
    target.airTicketRefundTvSelector = Utils.findRequiredViewAsType(source, R.id.air_ticket_refund_tv_selector, "field 'airTicketRefundTvSelector'", TextView.class);
    target.airTicketRefundBtn = Utils.findRequiredViewAsType(source, R.id.air_ticket_refund_btn, "field 'airTicketRefundBtn'", Button.class);
    // Last lookup; when any earlier one throws, the fields after it are never assigned.
    target.airTicketRefundPsgInfoList = Utils.findRequiredViewAsType(source, R.id.air_ticket_refund_psgInfo_list, "field 'airTicketRefundPsgInfoList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirTicketRefundActivity target = this.target;
    // After the first unbind target is null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on the binding holds no reference to the activity.
    this.target = null;

    // Nulling each field lets the views be collected even if the activity object stays alive.
    target.topbar = null;
    target.refundViewContainer = null;
    target.airTicketRefundFirst = null;
    target.refundOneTv = null;
    target.airTicketSecond = null;
    target.refundTwoTv = null;
    target.airTicketThird = null;
    target.refundThreeTv = null;
    target.orderDetailOutRefundContainer = null;
    target.line1 = null;
    target.line2 = null;
    target.refundViewPassenger = null;
    target.refundViewReason = null;
    target.airTicketRefundTotal = null;
    target.refundViewFee = null;
    target.refundViewTotal = null;
    target.ticketContainer = null;
    target.airTicketRefundPassenger = null;
    target.airTicketRefundCameraIv = null;
    target.airTicketRefundIvNote = null;
    target.airTicketRefundNoteMsgTv = null;
    target.airTicketRefundTvSelector = null;
    target.airTicketRefundBtn = null;
    target.airTicketRefundPsgInfoList = null;
  }
}
