/*
 * Binds the views of the round-trip international endorse screen to the fields of an
 * AirTicketOrderRoundINTEndorseActivity, then releases them. The constructors find each view by id
 * in a source view and assign it to the matching field, so they must run after the layout is
 * inflated. unbind nulls every field and the stored target, and may be called once per binding.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

public class AirTicketOrderRoundINTEndorseActivity_ViewBinding implements Unbinder {
  private AirTicketOrderRoundINTEndorseActivity target;

  @UiThread
  public AirTicketOrderRoundINTEndorseActivity_ViewBinding(
      AirTicketOrderRoundINTEndorseActivity target) {
    // With no explicit source, the window's decor view is searched, which contains the whole
    // layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirTicketOrderRoundINTEndorseActivity_ViewBinding(
      AirTicketOrderRoundINTEndorseActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in the message, if the id is absent from the source or
    // the view is not of the given class, so a layout lacking any of these eleven ids cannot be
    // bound.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.airTicketOrderChangeBtn = Utils.findRequiredViewAsType(source, R.id.air_ticket_order_change_btn, "field 'airTicketOrderChangeBtn'", Button.class);
    target.amountDetailContainer = Utils.findRequiredViewAsType(source, R.id.amount_detail_container, "field 'amountDetailContainer'", CardView.class);
    target.btnEndorsePay = Utils.findRequiredViewAsType(source, R.id.btn_endorse_pay, "field 'btnEndorsePay'", Button.class);
    target.btnEndorseCancel = Utils.findRequiredViewAsType(source, R.id.btn_endorse_cancel, "field 'btnEndorseCancel'", Button.class);
    target.btnEndorseContainer = Utils.findRequiredViewAsType(source, R.id.btn_endorse_container, "field 'btnEndorseContainer'", LinearLayout.class);
    target.orderAmountTv = Utils.findRequiredViewAsType(source, R.id.order_amount_tv, "field 'orderAmountTv'", TextView.class);
    target.endorseFeeTv = Utils.findRequiredViewAsType(source, R.id.endorse_fee_tv, "field 'endorseFeeTv'", TextView.class);
    target.endorseAmountTv = Utils.findRequiredViewAsType(source, R.id.endorse_amount_tv, "field 'endorseAmountTv'", TextView.class);
    target.makeupAmountTv = Utils.findRequiredViewAsType(source, R.id.makeup_amount_tv, "field 'makeupAmountTv'", TextView.class);
    target.airTicketIntEndorseContainer = Utils.findRequiredViewAsType(source, R.id.air_ticket_int_endorse_container, "field 'airTicketIntEndorseContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirTicketOrderRoundINTEndorseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call fail the check above instead of
    // nulling fields twice.
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so they are not reached
    // after unbinding.
    target.topbar = null;
    target.airTicketOrderChangeBtn = null;
    target.amountDetailContainer = null;
    target.btnEndorsePay = null;
    target.btnEndorseCancel = null;
    target.btnEndorseContainer = null;
    target.orderAmountTv = null;
    target.endorseFeeTv = null;
    target.endorseAmountTv = null;
    target.makeupAmountTv = null;
    target.airTicketIntEndorseContainer = null;
  }
}
