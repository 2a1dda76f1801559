/*
 * Looks up each view the hotel order-entry screen uses inside a given view tree, casts it to its
 * widget type and stores it in the matching field of the activity, then routes clicks on the
 * submit button to the activity's onViewClicked. The constructor does all binding at once and
 * unbind undoes it, so the two are meant to be called in that order and only once each. Every
 * lookup is a required one, so a layout missing any of these ids fails while the constructor runs.
 * The target reference and the button view are the only state shared between binding and
 * unbinding.
 */
package com.torvenor.travel.ui.activity.hotel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

public class HotelInputOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it stays set until unbind, which nulls it so a second
   * unbind can be detected.
   */
  private HotelInputOrderActivity target;

  /**
   * Kept separately from the activity's button field because unbind must still reach this view to
   * remove its click listener after the activity fields are cleared.
   */
  private View hotelInputOrderBtnView;

  @UiThread
  public HotelInputOrderActivity_ViewBinding(HotelInputOrderActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have set its
    // content view or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelInputOrderActivity_ViewBinding(final HotelInputOrderActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.hotelOrderPayTv = Utils.findRequiredViewAsType(source, R.id.hotel_order_pay_tv, "field 'hotelOrderPayTv'", TextView.class);
    target.hotelOrderOfferTv = Utils.findRequiredViewAsType(source, R.id.hotel_order_offer_tv, "field 'hotelOrderOfferTv'", TextView.class);
    // The button is fetched once as a plain View because it serves both the field below and the
    // click listener; the description names both so a failed lookup reports both uses.
    View view = Utils.findRequiredView(source, R.id.hotel_input_order_btn, "field 'hotelInputOrderBtn' and method 'onViewClicked'");
    target.hotelInputOrderBtn = Utils.castView(view, R.id.hotel_input_order_btn, "field 'hotelInputOrderBtn'", Button.class);
    hotelInputOrderBtnView = view;
    // The debouncing listener drops a click that arrives straight after another, so a quick double
    // tap on the submit button runs onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the final constructor parameter rather than this.target, so the listener keeps its
        // own reference to the activity until it is detached in unbind.
        target.onViewClicked();
      }
    });
    target.hotelOrderDateTv = Utils.findRequiredViewAsType(source, R.id.hotel_order_date_tv, "field 'hotelOrderDateTv'", TextView.class);
    target.hotelOrderRoomNameChnTv = Utils.findRequiredViewAsType(source, R.id.hotel_order_roomNameChn_tv, "field 'hotelOrderRoomNameChnTv'", TextView.class);
    target.hotelOrderBedBreakfastTv = Utils.findRequiredViewAsType(source, R.id.hotel_order_bed_breakfast_tv, "field 'hotelOrderBedBreakfastTv'", TextView.class);
    target.hotelOrderCancelPolicyTv = Utils.findRequiredViewAsType(source, R.id.hotel_order_cancelPolicy_tv, "field 'hotelOrderCancelPolicyTv'", TextView.class);
    target.hotelOrderDate1Tv = Utils.findRequiredViewAsType(source, R.id.hotel_order_date1_tv, "field 'hotelOrderDate1Tv'", TextView.class);
    target.hotelOrderDate2Tv = Utils.findRequiredViewAsType(source, R.id.hotel_order_date2_tv, "field 'hotelOrderDate2Tv'", TextView.class);
    target.hotelOrderContactEt = Utils.findRequiredViewAsType(source, R.id.hotel_order_contact_et, "field 'hotelOrderContactEt'", EditText.class);
    target.hotelOrderContactDetailsEt = Utils.findRequiredViewAsType(source, R.id.hotel_order_contact_details_et, "field 'hotelOrderContactDetailsEt'", EditText.class);
    target.hotelOrderEmailEt = Utils.findRequiredViewAsType(source, R.id.hotel_order_email_et, "field 'hotelOrderEmailEt'", EditText.class);
    target.hotelOrderPeopleNumberTv = Utils.findRequiredViewAsType(source, R.id.hotel_order_people_number_tv, "field 'hotelOrderPeopleNumberTv'", TextView.class);
    target.hotelOrderRoomCountTv = Utils.findRequiredViewAsType(source, R.id.hotel_order_roomCount_tv, "field 'hotelOrderRoomCountTv'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", LinearLayout.class);
    target.roomNumberLl = Utils.findRequiredViewAsType(source, R.id.room_number_ll, "field 'roomNumberLl'", LinearLayout.class);
    target.inputOrderTime = Utils.findRequiredViewAsType(source, R.id.input_order_time, "field 'inputOrderTime'", RecyclerView.class);
    target.inputOrderIv = Utils.findRequiredViewAsType(source, R.id.input_order_iv, "field 'inputOrderIv'", ImageView.class);
    target.layoutDetailContainer = Utils.findRequiredViewAsType(source, R.id.layout_detail_container, "field 'layoutDetailContainer'", LinearLayout.class);
    target.hotelOrderSl = Utils.findRequiredViewAsType(source, R.id.hotel_order_sl, "field 'hotelOrderSl'", ScrollView.class);
    target.hotelOrderSubmitLl = Utils.findRequiredViewAsType(source, R.id.hotel_order_submit_ll, "field 'hotelOrderSubmitLl'", LinearLayout.class);
    target.needFapiao = Utils.findRequiredViewAsType(source, R.id.needFapiao, "field 'needFapiao'", Switch.class);
    target.invoiceParent = Utils.findRequiredViewAsType(source, R.id.invoiceParent, "field 'invoiceParent'", LinearLayout.class);
    target.invoiceName = Utils.findRequiredViewAsType(source, R.id.invoiceName, "field 'invoiceName'", EditText.class);
    target.invoicePhone = Utils.findRequiredViewAsType(source, R.id.invoicePhone, "field 'invoicePhone'", EditText.class);
    target.invoiceAreas = Utils.findRequiredViewAsType(source, R.id.invoiceAreas, "field 'invoiceAreas'", EditText.class);
    target.invoiceAddress = Utils.findRequiredViewAsType(source, R.id.invoiceAddress, "field 'invoiceAddress'", EditText.class);
    target.invoiceCompanyName = Utils.findRequiredViewAsType(source, R.id.invoiceCompanyName, "field 'invoiceCompanyName'", EditText.class);
    target.invoiceNo = Utils.findRequiredViewAsType(source, R.id.invoiceNo, "field 'invoiceNo'", EditText.class);
    target.invoiceCompanyAddress = Utils.findRequiredViewAsType(source, R.id.invoiceCompanyAddress, "field 'invoiceCompanyAddress'", EditText.class);
    // The field name differs from the layout id here, and the description string uses the field
    // name, so a lookup failure message names totalAmountTextView.
    target.totalAmountTextView = Utils.findRequiredViewAsType(source, R.id.totalAmount, "field 'totalAmountTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelInputOrderActivity target = this.target;
    // Guards against a second unbind: after the first call target is null, so calling unbind again
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that even if a later step fails, this binding is already marked
    // as spent.
    this.target = null;

    target.topbar = null;
    target.hotelOrderPayTv = null;
    target.hotelOrderOfferTv = null;
    target.hotelInputOrderBtn = null;
    target.hotelOrderDateTv = null;
    target.hotelOrderRoomNameChnTv = null;
    target.hotelOrderBedBreakfastTv = null;
    target.hotelOrderCancelPolicyTv = null;
    target.hotelOrderDate1Tv = null;
    target.hotelOrderDate2Tv = null;
    target.hotelOrderContactEt = null;
    target.hotelOrderContactDetailsEt = null;
    target.hotelOrderEmailEt = null;
    target.hotelOrderPeopleNumberTv = null;
    target.hotelOrderRoomCountTv = null;
    target.rl = null;
    target.roomNumberLl = null;
    target.inputOrderTime = null;
    target.inputOrderIv = null;
    target.layoutDetailContainer = null;
    target.hotelOrderSl = null;
    target.hotelOrderSubmitLl = null;
    target.needFapiao = null;
    target.invoiceParent = null;
    target.invoiceName = null;
    target.invoicePhone = null;
    target.invoiceAreas = null;
    target.invoiceAddress = null;
    target.invoiceCompanyName = null;
    target.invoiceNo = null;
    target.invoiceCompanyAddress = null;
    target.totalAmountTextView = null;

    // Detaching the listener drops the anonymous class's hold on the activity; without it the
    // button would keep the activity reachable and still forward clicks to it.
    hotelInputOrderBtnView.setOnClickListener(null);
    hotelInputOrderBtnView = null;
  }
}
