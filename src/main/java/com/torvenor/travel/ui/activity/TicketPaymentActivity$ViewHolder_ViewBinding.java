/*
 * Wires the three TextViews of one flight row to a TicketPaymentActivity.ViewHolder. The
 * constructor looks each one up by id inside the given row view and throws if any id is missing or
 * has another view type. unbind later nulls the same three fields.
 */
package com.torvenor.travel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.travel.R;

public class TicketPaymentActivity$ViewHolder_ViewBinding implements Unbinder {
  private TicketPaymentActivity.ViewHolder target;

  @UiThread
  public TicketPaymentActivity$ViewHolder_ViewBinding(TicketPaymentActivity.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted string only names the field in the exception message when the lookup fails.
    target.layoutPaymentH1Tv = Utils.findRequiredViewAsType(source, R.id.layout_payment_h1_tv, "field 'layoutPaymentH1Tv'", TextView.class);
    target.layoutPaymentH1LocationTv = Utils.findRequiredViewAsType(source, R.id.layout_payment_h1_location_tv, "field 'layoutPaymentH1LocationTv'", TextView.class);
    target.layoutPaymentH1DepartureDate = Utils.findRequiredViewAsType(source, R.id.layout_payment_h1_departureDate, "field 'layoutPaymentH1DepartureDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketPaymentActivity.ViewHolder target = this.target;
    // target is cleared right after this check, so a second unbind call throws instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutPaymentH1Tv = null;
    target.layoutPaymentH1LocationTv = null;
    target.layoutPaymentH1DepartureDate = null;
  }
}
