/*
 * Attaches the activity's twelve view fields to the views of its content layout, and detaches them
 * again. The one-argument constructor searches the window's decor view, so the content view must
 * already be set when binding runs. The two-argument constructor does the lookups, and each one
 * throws if its id is missing or the view has another type. unbind clears the same twelve fields
 * and works only once.
 */
package com.torvenor.travel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

public class TicketPaymentActivity_ViewBinding implements Unbinder {
  private TicketPaymentActivity target;

  @UiThread
  public TicketPaymentActivity_ViewBinding(TicketPaymentActivity target) {
    // Uses the whole window as the search root; ButterKnife.bind(this) in the activity's onCreate
    // reaches the lookups this way, right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketPaymentActivity_ViewBinding(TicketPaymentActivity target, View source) {
    this.target = target;

    // The quoted string only names the field in the exception message when the lookup fails.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.paymentOrderContainer = Utils.findRequiredViewAsType(source, R.id.payment_order_container, "field 'paymentOrderContainer'", LinearLayout.class);
    target.paymentDetailContainer = Utils.findRequiredViewAsType(source, R.id.payment_detail_container, "field 'paymentDetailContainer'", LinearLayout.class);
    target.paymentAllAmountDescTv = Utils.findRequiredViewAsType(source, R.id.payment_all_amount_desc_tv, "field 'paymentAllAmountDescTv'", TextView.class);
    target.paymentAllAmountTv = Utils.findRequiredViewAsType(source, R.id.payment_all_amount_tv, "field 'paymentAllAmountTv'", TextView.class);
    target.paymentDetailTv = Utils.findRequiredViewAsType(source, R.id.payment_detail_tv, "field 'paymentDetailTv'", TextView.class);
    target.paymentCountDownTv = Utils.findRequiredViewAsType(source, R.id.payment_count_down_tv, "field 'paymentCountDownTv'", TextView.class);
    target.paymentRgRbAlipay = Utils.findRequiredViewAsType(source, R.id.payment_rg_rb_alipay, "field 'paymentRgRbAlipay'", RadioButton.class);
    target.paymentRgRbWxpay = Utils.findRequiredViewAsType(source, R.id.payment_rg_rb_wxpay, "field 'paymentRgRbWxpay'", RadioButton.class);
    target.paymentRgRbUnionpay = Utils.findRequiredViewAsType(source, R.id.payment_rg_rb_unionpay, "field 'paymentRgRbUnionpay'", RadioButton.class);
    target.paymentRg = Utils.findRequiredViewAsType(source, R.id.payment_rg, "field 'paymentRg'", RadioGroup.class);
    target.paymentOrderBtn = Utils.findRequiredViewAsType(source, R.id.payment_order_btn, "field 'paymentOrderBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketPaymentActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once the bindings are no
    // longer needed.
    target.topbar = null;
    target.paymentOrderContainer = null;
    target.paymentDetailContainer = null;
    target.paymentAllAmountDescTv = null;
    target.paymentAllAmountTv = null;
    target.paymentDetailTv = null;
    target.paymentCountDownTv = null;
    target.paymentRgRbAlipay = null;
    target.paymentRgRbWxpay = null;
    target.paymentRgRbUnionpay = null;
    target.paymentRg = null;
    target.paymentOrderBtn = null;
  }
}
