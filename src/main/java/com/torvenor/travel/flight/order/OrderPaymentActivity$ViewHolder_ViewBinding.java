/*
 * Binds and releases the three text views of one payment row held by
 * OrderPaymentActivity.ViewHolder. The constructor finds each view by id in the given source view
 * as a TextView, and unbind drops the holder reference before nulling each field.
 */
package com.torvenor.travel.flight.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.travel.R;

public class OrderPaymentActivity$ViewHolder_ViewBinding implements Unbinder {
  private OrderPaymentActivity.ViewHolder target;

  @UiThread
  public OrderPaymentActivity$ViewHolder_ViewBinding(OrderPaymentActivity.ViewHolder target, View source) {
    this.target = target;

    target.layoutPaymentH1Tv = Utils.findRequiredViewAsType(source, R.id.layout_payment_h1_tv, "field 'layoutPaymentH1Tv'", TextView.class);
    target.layoutPaymentH1LocationTv = Utils.findRequiredViewAsType(source, R.id.layout_payment_h1_location_tv, "field 'layoutPaymentH1LocationTv'", TextView.class);
    target.layoutPaymentH1DepartureDate = Utils.findRequiredViewAsType(source, R.id.layout_payment_h1_departureDate, "field 'layoutPaymentH1DepartureDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPaymentActivity.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutPaymentH1Tv = null;
    target.layoutPaymentH1LocationTv = null;
    target.layoutPaymentH1DepartureDate = null;
  }
}
