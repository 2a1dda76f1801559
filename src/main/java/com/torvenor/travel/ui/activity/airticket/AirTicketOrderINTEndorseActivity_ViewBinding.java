/*
 * Binds the activity's eleven @BindView fields to views in its window and clears them on unbind.
 * The one-argument constructor uses the window's decor view as the search root and delegates to
 * the two-argument one, which fills every field at once. It must run after setContentView, as
 * onCreate does through ButterKnife.bind, or the views are not found. After unbind has cleared the
 * fields they read as null, and a second unbind throws.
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
import com.torvenor.travel.view.UnderLineLinearLayout;

public class AirTicketOrderINTEndorseActivity_ViewBinding implements Unbinder {
  private AirTicketOrderINTEndorseActivity target;

  @UiThread
  public AirTicketOrderINTEndorseActivity_ViewBinding(AirTicketOrderINTEndorseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirTicketOrderINTEndorseActivity_ViewBinding(AirTicketOrderINTEndorseActivity target,
      View source) {
    this.target = target;

    // Each lookup throws with the field name in its message when the id is missing under source or
    // the view has a different type, so a mismatch between the layout and the activity fails at
    // bind time.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.airTicketOrderChangeBtn = Utils.findRequiredViewAsType(source, R.id.air_ticket_order_change_btn, "field 'airTicketOrderChangeBtn'", Button.class);
    target.underlineLayout = Utils.findRequiredViewAsType(source, R.id.underlineLayout, "field 'underlineLayout'", UnderLineLinearLayout.class);
    target.amountDetailContainer = Utils.findRequiredViewAsType(source, R.id.amount_detail_container, "field 'amountDetailContainer'", CardView.class);
    target.btnEndorsePay = Utils.findRequiredViewAsType(source, R.id.btn_endorse_pay, "field 'btnEndorsePay'", Button.class);
    target.btnEndorseCancel = Utils.findRequiredViewAsType(source, R.id.btn_endorse_cancel, "field 'btnEndorseCancel'", Button.class);
    target.btnEndorseContainer = Utils.findRequiredViewAsType(source, R.id.btn_endorse_container, "field 'btnEndorseContainer'", LinearLayout.class);
    target.orderAmountTv = Utils.findRequiredViewAsType(source, R.id.order_amount_tv, "field 'orderAmountTv'", TextView.class);
    target.endorseFeeTv = Utils.findRequiredViewAsType(source, R.id.endorse_fee_tv, "field 'endorseFeeTv'", TextView.class);
    target.endorseAmountTv = Utils.findRequiredViewAsType(source, R.id.endorse_amount_tv, "field 'endorseAmountTv'", TextView.class);
    target.makeupAmountTv = Utils.findRequiredViewAsType(source, R.id.makeup_amount_tv, "field 'makeupAmountTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirTicketOrderINTEndorseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target marks the binding as spent; the check above then catches a repeated
    // unbind.
    this.target = null;

    target.topbar = null;
    target.airTicketOrderChangeBtn = null;
    target.underlineLayout = null;
    target.amountDetailContainer = null;
    target.btnEndorsePay = null;
    target.btnEndorseCancel = null;
    target.btnEndorseContainer = null;
    target.orderAmountTv = null;
    target.endorseFeeTv = null;
    target.endorseAmountTv = null;
    target.makeupAmountTv = null;
  }
}
