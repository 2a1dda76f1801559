/*
 * Binds the payment screen's views to the fields of a PaymentActivity and releases them again. A
 * constructor looks up thirteen views by resource id under a root view and stores each on the
 * target. unbind nulls the same thirteen fields and forgets the target. A binding can be unbound
 * only once, because a second unbind throws.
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

public class PaymentActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private PaymentActivity target;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // The window's decor view is used as the lookup root, so the whole content layout is searched.
    // The content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent under source or the
    // view has another type. So a layout change that drops or retypes one of these views breaks
    // binding as soon as it runs.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.paymentDetailContainer = Utils.findRequiredViewAsType(source, R.id.payment_detail_container, "field 'paymentDetailContainer'", LinearLayout.class);
    target.paymentIntegralTv = Utils.findRequiredViewAsType(source, R.id.payment_integral_tv, "field 'paymentIntegralTv'", TextView.class);
    target.paymentAllAmountTv = Utils.findRequiredViewAsType(source, R.id.payment_all_amount_tv, "field 'paymentAllAmountTv'", TextView.class);
    target.paymentDetailTv = Utils.findRequiredViewAsType(source, R.id.payment_detail_tv, "field 'paymentDetailTv'", TextView.class);
    target.paymentOrderBtn = Utils.findRequiredViewAsType(source, R.id.payment_order_btn, "field 'paymentOrderBtn'", Button.class);
    target.paymentAllAmountDescTv = Utils.findRequiredViewAsType(source, R.id.payment_all_amount_desc_tv, "field 'paymentAllAmountDescTv'", TextView.class);
    target.paymentCountDownTv = Utils.findRequiredViewAsType(source, R.id.payment_count_down_tv, "field 'paymentCountDownTv'", TextView.class);
    target.paymentOrderContainer = Utils.findRequiredViewAsType(source, R.id.payment_order_container, "field 'paymentOrderContainer'", LinearLayout.class);
    target.paymentRgRbAlipay = Utils.findRequiredViewAsType(source, R.id.payment_rg_rb_alipay, "field 'paymentRgRbAlipay'", RadioButton.class);
    target.paymentRgRbWxpay = Utils.findRequiredViewAsType(source, R.id.payment_rg_rb_wxpay, "field 'paymentRgRbWxpay'", RadioButton.class);
    target.paymentRgRbUnionpay = Utils.findRequiredViewAsType(source, R.id.payment_rg_rb_unionpay, "field 'paymentRgRbUnionpay'", RadioButton.class);
    target.paymentRg = Utils.findRequiredViewAsType(source, R.id.payment_rg, "field 'paymentRg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity target = this.target;
    // A null target means unbind already ran. Clearing the reference before the fields means a
    // second call throws instead of reaching them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every one of these fields reads as null. The activity must not use them
    // once unbound.
    target.topbar = null;
    target.paymentDetailContainer = null;
    target.paymentIntegralTv = null;
    target.paymentAllAmountTv = null;
    target.paymentDetailTv = null;
    target.paymentOrderBtn = null;
    target.paymentAllAmountDescTv = null;
    target.paymentCountDownTv = null;
    target.paymentOrderContainer = null;
    target.paymentRgRbAlipay = null;
    target.paymentRgRbWxpay = null;
    target.paymentRgRbUnionpay = null;
    target.paymentRg = null;
  }
}
