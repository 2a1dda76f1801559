/*
 * Connects OrderDetailActivity to its layout. The constructor finds each bound view by ID under a
 * source view, checks its class and stores it in the activity's field. It also gives the four
 * action buttons click listeners that forward to onViewClicked. It keeps the target and those four
 * views so that unbind can later null every field and remove the listeners. ButterKnife.bind in
 * the activity locates this class by name and passes the window's decor view, so binding must
 * happen after setContentView.
 */
package com.torvenor.travel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private OrderDetailActivity target;

  /**
   * Kept only so unbind can remove this button's click listener. The three view fields below serve
   * the same purpose for the other buttons.
   */
  private View cancelOrderBtnView;

  private View payBtnView;

  private View sureCancelBtnView;

  private View fapiaoBtnView;

  /**
   * Uses the window's decor view as the lookup root, so any view in the whole window can be bound.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A lookup throws IllegalStateException naming the field when the ID is missing under source or
   * the view has the wrong class, so the layout must contain every one of these IDs. target is
   * final because the anonymous listeners capture it.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Holds each clickable view untyped for its listener, while a separately cast copy goes into
    // the field.
    View view;
    target.orderDetailTopBar = Utils.findRequiredViewAsType(source, R.id.order_detail_topBar, "field 'orderDetailTopBar'", QMUITopBar.class);
    target.orderDetailStatesTextTv = Utils.findRequiredViewAsType(source, R.id.order_detail_statesText_tv, "field 'orderDetailStatesTextTv'", TextView.class);
    target.orderDetailPayAmountTv = Utils.findRequiredViewAsType(source, R.id.order_detail_payAmount_tv, "field 'orderDetailPayAmountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_detail_cancelOrder_btn, "field 'orderDetailCancelOrderBtn' and method 'onViewClicked'");
    target.orderDetailCancelOrderBtn = Utils.castView(view, R.id.order_detail_cancelOrder_btn, "field 'orderDetailCancelOrderBtn'", Button.class);
    cancelOrderBtnView = view;
    // DebouncingOnClickListener lets one click through, then ignores further clicks until its
    // posted re-enable runs on the main thread. As a result, a fast double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail_pay_btn, "field 'orderDetailPayBtn' and method 'onViewClicked'");
    target.orderDetailPayBtn = Utils.castView(view, R.id.order_detail_pay_btn, "field 'orderDetailPayBtn'", Button.class);
    payBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderDetailHotelNameTv = Utils.findRequiredViewAsType(source, R.id.order_detail_hotelName_tv, "field 'orderDetailHotelNameTv'", TextView.class);
    target.orderDetailHotelPhoneTv = Utils.findRequiredViewAsType(source, R.id.order_detail_hotelPhone_tv, "field 'orderDetailHotelPhoneTv'", TextView.class);
    target.orderDetailHotelAddressTv = Utils.findRequiredViewAsType(source, R.id.order_detail_hotelAddress_tv, "field 'orderDetailHotelAddressTv'", TextView.class);
    target.orderDetailBedTv = Utils.findRequiredViewAsType(source, R.id.order_detail_bed_tv, "field 'orderDetailBedTv'", TextView.class);
    target.orderDetailBreakfastRoomCountTv = Utils.findRequiredViewAsType(source, R.id.order_detail_breakfast_roomCount_tv, "field 'orderDetailBreakfastRoomCountTv'", TextView.class);
    target.orderDetailCheckInDateTv = Utils.findRequiredViewAsType(source, R.id.order_detail_checkInDate_tv, "field 'orderDetailCheckInDateTv'", TextView.class);
    target.orderDetailCheckOutDateTv = Utils.findRequiredViewAsType(source, R.id.order_detail_checkOutDate_tv, "field 'orderDetailCheckOutDateTv'", TextView.class);
    target.orderDetailRoomNameTv = Utils.findRequiredViewAsType(source, R.id.order_detail_roomName_tv, "field 'orderDetailRoomNameTv'", TextView.class);
    target.orderDetailContactDetailsTv = Utils.findRequiredViewAsType(source, R.id.order_detail_contact_details_tv, "field 'orderDetailContactDetailsTv'", TextView.class);
    target.orderDetailTargetDateTv = Utils.findRequiredViewAsType(source, R.id.order_detail_target_date_tv, "field 'orderDetailTargetDateTv'", TextView.class);
    target.orderDetailInvoiceInformationTv = Utils.findRequiredViewAsType(source, R.id.order_detail_invoice_information_tv, "field 'orderDetailInvoiceInformationTv'", TextView.class);
    target.orderDetailNightTv = Utils.findRequiredViewAsType(source, R.id.order_detail_night_tv, "field 'orderDetailNightTv'", TextView.class);
    target.orderDetailCancelOrderLl = Utils.findRequiredViewAsType(source, R.id.order_detail_cancelOrder_ll, "field 'orderDetailCancelOrderLl'", LinearLayout.class);
    target.cancelReasonChangeRb = Utils.findRequiredViewAsType(source, R.id.cancelReason_change_rb, "field 'cancelReasonChangeRb'", RadioButton.class);
    target.cancelReasonPriceRb = Utils.findRequiredViewAsType(source, R.id.cancelReason_price_rb, "field 'cancelReasonPriceRb'", RadioButton.class);
    target.cancelReasonOtherRb = Utils.findRequiredViewAsType(source, R.id.cancelReason_other_rb, "field 'cancelReasonOtherRb'", RadioButton.class);
    target.orderDetailCancelReasonRp = Utils.findRequiredViewAsType(source, R.id.order_detail_cancelReason_rp, "field 'orderDetailCancelReasonRp'", RadioGroup.class);
    target.sumPayTv = Utils.findRequiredViewAsType(source, R.id.sum_pay_tv, "field 'sumPayTv'", TextView.class);
    target.cancelPriceTv = Utils.findRequiredViewAsType(source, R.id.cancelPrice_tv, "field 'cancelPriceTv'", TextView.class);
    target.cancelSumTv = Utils.findRequiredViewAsType(source, R.id.cancel_sum_tv, "field 'cancelSumTv'", TextView.class);
    // The confirm button inside the cancel panel is wired like the other buttons, so its clicks go
    // through the same onViewClicked switch.
    view = Utils.findRequiredView(source, R.id.sure_cancel_btn, "field 'sureCancelBtn' and method 'onViewClicked'");
    target.sureCancelBtn = Utils.castView(view, R.id.sure_cancel_btn, "field 'sureCancelBtn'", Button.class);
    sureCancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderDetailSl = Utils.findRequiredViewAsType(source, R.id.order_detail_sl, "field 'orderDetailSl'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.order_detail_fapiao_btn, "field 'orderDetailFapiaoBtn' and method 'onViewClicked'");
    target.orderDetailFapiaoBtn = Utils.castView(view, R.id.order_detail_fapiao_btn, "field 'orderDetailFapiaoBtn'", Button.class);
    fapiaoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reverses the constructor. A second call throws IllegalStateException because the first call
   * already cleared target.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so the views can be
    // collected even if the activity object outlives its layout.
    target.orderDetailTopBar = null;
    target.orderDetailStatesTextTv = null;
    target.orderDetailPayAmountTv = null;
    target.orderDetailCancelOrderBtn = null;
    target.orderDetailPayBtn = null;
    target.orderDetailHotelNameTv = null;
    target.orderDetailHotelPhoneTv = null;
    target.orderDetailHotelAddressTv = null;
    target.orderDetailBedTv = null;
    target.orderDetailBreakfastRoomCountTv = null;
    target.orderDetailCheckInDateTv = null;
    target.orderDetailCheckOutDateTv = null;
    target.orderDetailRoomNameTv = null;
    target.orderDetailContactDetailsTv = null;
    target.orderDetailTargetDateTv = null;
    target.orderDetailInvoiceInformationTv = null;
    target.orderDetailNightTv = null;
    target.orderDetailCancelOrderLl = null;
    target.cancelReasonChangeRb = null;
    target.cancelReasonPriceRb = null;
    target.cancelReasonOtherRb = null;
    target.orderDetailCancelReasonRp = null;
    target.sumPayTv = null;
    target.cancelPriceTv = null;
    target.cancelSumTv = null;
    target.sureCancelBtn = null;
    target.orderDetailSl = null;
    target.orderDetailFapiaoBtn = null;

    // Removing the listeners stops the button views from keeping the activity reachable through
    // the target captured in each listener.
    cancelOrderBtnView.setOnClickListener(null);
    cancelOrderBtnView = null;
    payBtnView.setOnClickListener(null);
    payBtnView = null;
    sureCancelBtnView.setOnClickListener(null);
    sureCancelBtnView = null;
    fapiaoBtnView.setOnClickListener(null);
    fapiaoBtnView = null;
  }
}
