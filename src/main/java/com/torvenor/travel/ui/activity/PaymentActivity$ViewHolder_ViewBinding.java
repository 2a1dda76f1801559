/*
 * Binds the three TextViews of a PaymentActivity.ViewHolder from a source view and clears them
 * again on unbind. The constructor fills the holder's fields from the view tree by id, and unbind
 * sets those same three fields back to null.
 */
package com.torvenor.travel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.travel.R;

public class PaymentActivity$ViewHolder_ViewBinding implements Unbinder {
    private PaymentActivity.ViewHolder target;

    @UiThread
    public PaymentActivity$ViewHolder_ViewBinding(PaymentActivity.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing or its view is not a TextView; the quoted
        // field name only labels that error.
        target.layoutPaymentH1Tv = Utils.findRequiredViewAsType(source, R.id.layout_payment_h1_tv, "field \'layoutPaymentH1Tv\'", TextView.class);
        target.layoutPaymentH1LocationTv = Utils.findRequiredViewAsType(source, R.id.layout_payment_h1_location_tv, "field \'layoutPaymentH1LocationTv\'", TextView.class);
        target.layoutPaymentH1DepartureDate = Utils.findRequiredViewAsType(source, R.id.layout_payment_h1_departureDate, "field \'layoutPaymentH1DepartureDate\'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentActivity.ViewHolder target = this.target;
        // A second unbind call throws, because the first call cleared target before nulling the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutPaymentH1Tv = null;
        target.layoutPaymentH1LocationTv = null;
        target.layoutPaymentH1DepartureDate = null;
    }
}
