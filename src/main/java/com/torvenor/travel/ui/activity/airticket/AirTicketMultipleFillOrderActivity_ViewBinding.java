/*
 * Connects AirTicketMultipleFillOrderActivity's twelve @BindView fields to views by id and
 * releases them again. ButterKnife.bind(this) in that activity's onCreate runs after
 * setContentView and reaches the one-argument constructor, which searches the whole window. unbind
 * writes null into the same twelve fields and may be called only once.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

/**
 * Returned to callers as an Unbinder, so unbind is the single way to release the bound views.
 */
public class AirTicketMultipleFillOrderActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind runs; null afterwards marks the binding as cleared.
     */
    private AirTicketMultipleFillOrderActivity target;

    /**
     * Uses the decor view as the search root, which finds views only once setContentView has
     * installed the layout.
     */
    @UiThread
    public AirTicketMultipleFillOrderActivity_ViewBinding(AirTicketMultipleFillOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every id must exist under source with the field's class, or findRequiredViewAsType throws an
     * IllegalStateException that names the field. Renaming an id in the layout therefore breaks
     * this screen at bind time. Assignments go straight into the activity's fields, which
     * therefore cannot be private.
     */
    @UiThread
    public AirTicketMultipleFillOrderActivity_ViewBinding(AirTicketMultipleFillOrderActivity target, View source) {
        this.target = target;

        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
        target.airTicketMultipleDateList = Utils.findRequiredViewAsType(source, R.id.air_ticket_multiple_date_list, "field 'airTicketMultipleDateList'", LinearLayout.class);
        target.airTicketRoundTripFillOrderTopCv = Utils.findRequiredViewAsType(source, R.id.air_ticket_round_trip_fill_order_top_cv, "field 'airTicketRoundTripFillOrderTopCv'", CardView.class);
        target.airTicketReturnPayTv = Utils.findRequiredViewAsType(source, R.id.air_ticket_return_pay_tv, "field 'airTicketReturnPayTv'", TextView.class);
        target.airTicketFillOrderAdd = Utils.findRequiredViewAsType(source, R.id.air_ticket_fill_order_add, "field 'airTicketFillOrderAdd'", TextView.class);
        target.airTicketFillOrderContainer = Utils.findRequiredViewAsType(source, R.id.air_ticket_fill_order_container, "field 'airTicketFillOrderContainer'", LinearLayout.class);
        target.airTicketFillOrderPassengerContainer = Utils.findRequiredViewAsType(source, R.id.air_ticket_fill_order_passenger_container, "field 'airTicketFillOrderPassengerContainer'", LinearLayout.class);
        target.hotelOrderPayTv = Utils.findRequiredViewAsType(source, R.id.hotel_order_pay_tv, "field 'hotelOrderPayTv'", TextView.class);
        target.airTicketFillOrderBtn = Utils.findRequiredViewAsType(source, R.id.air_ticket_fill_order_btn, "field 'airTicketFillOrderBtn'", Button.class);
        target.airTicketMultipleFillOrderSwitch = Utils.findRequiredViewAsType(source, R.id.air_ticket_multiple_fill_order_switch, "field 'airTicketMultipleFillOrderSwitch'", Switch.class);
        target.airTicketMultipleFillOrderInvoice = Utils.findRequiredViewAsType(source, R.id.air_ticket_multiple_fill_order_invoice, "field 'airTicketMultipleFillOrderInvoice'", LinearLayout.class);
        target.airTicketMultipleFillOrderDetail = Utils.findRequiredViewAsType(source, R.id.air_ticket_multiple_fill_order_detail, "field 'airTicketMultipleFillOrderDetail'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AirTicketMultipleFillOrderActivity target = this.target;
        // Repeating unbind throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field writes so the guard rejects any later call.
        this.target = null;

        // Setting every view field to null stops the activity from holding the view tree.
        // Listeners set in onCreate that read these fields would see null after this point.
        target.topbar = null;
        target.airTicketMultipleDateList = null;
        target.airTicketRoundTripFillOrderTopCv = null;
        target.airTicketReturnPayTv = null;
        target.airTicketFillOrderAdd = null;
        target.airTicketFillOrderContainer = null;
        target.airTicketFillOrderPassengerContainer = null;
        target.hotelOrderPayTv = null;
        target.airTicketFillOrderBtn = null;
        target.airTicketMultipleFillOrderSwitch = null;
        target.airTicketMultipleFillOrderInvoice = null;
        target.airTicketMultipleFillOrderDetail = null;
    }
}
