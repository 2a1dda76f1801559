/*
 * Binds the payment screen's views into fields of an OrderPaymentActivity and releases them again.
 * The one-argument constructor delegates to the two-argument one, using the window's decor view as
 * the search root. That constructor looks up each view by id, checks its type and assigns it to
 * the matching activity field. unbind clears the held target first and then nulls every bound
 * field, so a second call fails instead of doing nothing.
 */
package com.torvenor.travel.flight.order;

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

public class OrderPaymentActivity_ViewBinding implements Unbinder {
  private OrderPaymentActivity target;

  @UiThread
  public OrderPaymentActivity_ViewBinding(OrderPaymentActivity target) {
    // The decor view searches the whole window, so the activity's content view must already be set
    // before this runs, or required views are not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPaymentActivity_ViewBinding(OrderPaymentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // field description names the field in that failure message.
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
    target.payment_order_btn = Utils.findRequiredViewAsType(source, R.id.payment_order_btn, "field 'payment_order_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPaymentActivity target = this.target;
    // A second unbind lands here, because target is nulled right after the first check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, the activity no longer holds these views, and code reading these fields
    // must expect null.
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
    target.payment_order_btn = null;
  }
}
