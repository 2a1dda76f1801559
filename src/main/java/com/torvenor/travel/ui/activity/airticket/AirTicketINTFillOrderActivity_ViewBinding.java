/*
 * Copies the views of the international air-ticket order-filling screen into fields of an
 * AirTicketINTFillOrderActivity, and later clears them. The one-argument constructor hands the
 * window's decor view to the two-argument one. That constructor resolves each id with
 * ButterKnife's Utils.findRequiredViewAsType and stores the result directly into a package-visible
 * field of the target. unbind reverses this by nulling the same fields, and it may run only once
 * per instance, because it clears the target reference as it runs.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

/**
 * Implements Unbinder so whoever holds this object can release every bound view with a single
 * unbind call.
 */
public class AirTicketINTFillOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is set in the constructor and becomes null in unbind,
   * which is how a second unbind is detected.
   */
  private AirTicketINTFillOrderActivity target;

  /**
   * Searches from the decor view of the activity's window, so it must run after setContentView;
   * before that the layout's ids are not in the hierarchy and the first required lookup throws.
   */
  @UiThread
  public AirTicketINTFillOrderActivity_ViewBinding(AirTicketINTFillOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the same wiring works against another view as long as it contains
   * every id below.
   */
  @UiThread
  public AirTicketINTFillOrderActivity_ViewBinding(AirTicketINTFillOrderActivity target,
      View source) {
    // The target is stored before any lookup, so if a lookup below throws, the fields assigned
    // before it stay set on the activity.
    this.target = target;

    // Each call finds the id under source and casts the view to the given class; a missing id or a
    // view of another class throws an exception whose message carries the quoted field
    // description, and the remaining lookups are not reached.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.airTicketMultipleFillOrderSwitch = Utils.findRequiredViewAsType(source, R.id.air_ticket_multiple_fill_order_switch, "field 'airTicketMultipleFillOrderSwitch'", Switch.class);
    target.airTicketMultipleFillOrderInvoice = Utils.findRequiredViewAsType(source, R.id.air_ticket_multiple_fill_order_invoice, "field 'airTicketMultipleFillOrderInvoice'", LinearLayout.class);
    // The quoted description matches the field name so error messages point at the right field;
    // renaming hotelOrderPayTv or any other field means changing the activity declaration, this
    // assignment and this string together.
    target.hotelOrderPayTv = Utils.findRequiredViewAsType(source, R.id.hotel_order_pay_tv, "field 'hotelOrderPayTv'", TextView.class);
    target.airTicketMultipleFillOrderDetail = Utils.findRequiredViewAsType(source, R.id.air_ticket_multiple_fill_order_detail, "field 'airTicketMultipleFillOrderDetail'", TextView.class);
    target.airTicketFillOrderBtn = Utils.findRequiredViewAsType(source, R.id.air_ticket_fill_order_btn, "field 'airTicketFillOrderBtn'", Button.class);
    target.airTicketIntCostTime = Utils.findRequiredViewAsType(source, R.id.air_ticket_int_cost_time, "field 'airTicketIntCostTime'", TextView.class);
    target.airTicketIntFillOrderPrice = Utils.findRequiredViewAsType(source, R.id.air_ticket_int_fill_order_price, "field 'airTicketIntFillOrderPrice'", TextView.class);
    target.airTicketDetailItemDateTv = Utils.findRequiredViewAsType(source, R.id.air_ticket_detail_item_date_tv, "field 'airTicketDetailItemDateTv'", TextView.class);
    target.airTicketListCountTv = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_count_tv, "field 'airTicketListCountTv'", TextView.class);
    target.departureAirTicketTv = Utils.findRequiredViewAsType(source, R.id.departure_air_ticket_tv, "field 'departureAirTicketTv'", TextView.class);
    target.destinationAirTicketTv = Utils.findRequiredViewAsType(source, R.id.destination_air_ticket_tv, "field 'destinationAirTicketTv'", TextView.class);
    // Return-leg views start here: each field with a Back suffix mirrors an outbound view above
    // but is bound from its own id, and backTicketContainer is looked up as a CardView.
    target.backTicketContainer = Utils.findRequiredViewAsType(source, R.id.back_ticket_container, "field 'backTicketContainer'", CardView.class);
    target.airTicketListCountTvBack = Utils.findRequiredViewAsType(source, R.id.air_ticket_back_list_count_tv, "field 'airTicketListCountTvBack'", TextView.class);
    target.airTicketDetailItemDateTvBack = Utils.findRequiredViewAsType(source, R.id.air_ticket_back_detail_item_date_tv, "field 'airTicketDetailItemDateTvBack'", TextView.class);
    target.airTicketIntCostTimeBack = Utils.findRequiredViewAsType(source, R.id.air_ticket_back_int_cost_time, "field 'airTicketIntCostTimeBack'", TextView.class);
    target.departureAirTicketTvBack = Utils.findRequiredViewAsType(source, R.id.departure_air_ticket_back_tv, "field 'departureAirTicketTvBack'", TextView.class);
    target.destinationAirTicketTvBack = Utils.findRequiredViewAsType(source, R.id.destination_air_ticket_back_tv, "field 'destinationAirTicketTvBack'", TextView.class);
    target.underlineLayoutBack = Utils.findRequiredViewAsType(source, R.id.underline_layout_back, "field 'underlineLayoutBack'", LinearLayout.class);
    // The price breakdown follows: a parent layout, one RelativeLayout row each for AD and CHD,
    // then separate price and tax TextViews, all bound from ids whose spelling differs from the
    // field names.
    target.priceDetailsParent = Utils.findRequiredViewAsType(source, R.id.priceDetailsParent, "field 'priceDetailsParent'", LinearLayout.class);
    target.rlADPriceParent = Utils.findRequiredViewAsType(source, R.id.adPriceParent, "field 'rlADPriceParent'", RelativeLayout.class);
    target.rlCHDPriceParent = Utils.findRequiredViewAsType(source, R.id.chdPriceParent, "field 'rlCHDPriceParent'", RelativeLayout.class);
    target.tvADPrice = Utils.findRequiredViewAsType(source, R.id.adPrice, "field 'tvADPrice'", TextView.class);
    target.tvADTax = Utils.findRequiredViewAsType(source, R.id.adTax, "field 'tvADTax'", TextView.class);
    target.tvChdPrice = Utils.findRequiredViewAsType(source, R.id.chdPrice, "field 'tvChdPrice'", TextView.class);
    target.tvChdTax = Utils.findRequiredViewAsType(source, R.id.chdTax, "field 'tvChdTax'", TextView.class);
    target.returnBack = Utils.findRequiredViewAsType(source, R.id.returnBack, "field 'returnBack'", TextView.class);
    target.startDateCityName = Utils.findRequiredViewAsType(source, R.id.start_date_city_name, "field 'startDateCityName'", TextView.class);
    target.psgNumText = Utils.findRequiredViewAsType(source, R.id.psg_num_text, "field 'psgNumText'", TextView.class);
    target.btnAddPsg = Utils.findRequiredViewAsType(source, R.id.btn_add_psg, "field 'btnAddPsg'", Button.class);
    target.psgInfoRv = Utils.findRequiredViewAsType(source, R.id.psg_info_rv, "field 'psgInfoRv'", RecyclerView.class);
    // These fields are typed EditText, so the layout elements with these ids must be EditText or a
    // subclass, or the type check throws.
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobileEt'", EditText.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'emailEt'", EditText.class);
    target.userMobile = Utils.findRequiredViewAsType(source, R.id.user_mobile, "field 'userMobile'", LinearLayout.class);
    // The fapiao group is a Switch, a parent layout and five EditTexts; rlFapiaoParent is looked
    // up as a LinearLayout, so its activity field must be declared with a type that accepts a
    // LinearLayout.
    target.switchFapiao = Utils.findRequiredViewAsType(source, R.id.switchNeedFapiao, "field 'switchFapiao'", Switch.class);
    target.rlFapiaoParent = Utils.findRequiredViewAsType(source, R.id.fapiaoParent, "field 'rlFapiaoParent'", LinearLayout.class);
    target.faName = Utils.findRequiredViewAsType(source, R.id.fp_name_et, "field 'faName'", EditText.class);
    target.faPhone = Utils.findRequiredViewAsType(source, R.id.fp_phone_et, "field 'faPhone'", EditText.class);
    target.faAddress = Utils.findRequiredViewAsType(source, R.id.fp_address_et, "field 'faAddress'", EditText.class);
    target.faCompany = Utils.findRequiredViewAsType(source, R.id.fp_company_et, "field 'faCompany'", EditText.class);
    target.faNo = Utils.findRequiredViewAsType(source, R.id.fp_no_et, "field 'faNo'", EditText.class);
    target.underlineLayout = Utils.findRequiredViewAsType(source, R.id.underline_layout, "field 'underlineLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the target into a local lets the method clear this.target first while keeping the
    // reference it needs to null the activity's fields.
    AirTicketINTFillOrderActivity target = this.target;
    // A second unbind on the same instance finds target already null and throws rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the view hierarchy; activity code
    // that reads these fields afterwards gets null.
    target.topbar = null;
    target.airTicketMultipleFillOrderSwitch = null;
    target.airTicketMultipleFillOrderInvoice = null;
    target.hotelOrderPayTv = null;
    target.airTicketMultipleFillOrderDetail = null;
    target.airTicketFillOrderBtn = null;
    target.airTicketIntCostTime = null;
    target.airTicketIntFillOrderPrice = null;
    target.airTicketDetailItemDateTv = null;
    target.airTicketListCountTv = null;
    target.departureAirTicketTv = null;
    target.destinationAirTicketTv = null;
    target.backTicketContainer = null;
    target.airTicketListCountTvBack = null;
    target.airTicketDetailItemDateTvBack = null;
    target.airTicketIntCostTimeBack = null;
    target.departureAirTicketTvBack = null;
    target.destinationAirTicketTvBack = null;
    target.underlineLayoutBack = null;
    target.priceDetailsParent = null;
    target.rlADPriceParent = null;
    target.rlCHDPriceParent = null;
    target.tvADPrice = null;
    target.tvADTax = null;
    target.tvChdPrice = null;
    target.tvChdTax = null;
    target.returnBack = null;
    target.startDateCityName = null;
    target.psgNumText = null;
    target.btnAddPsg = null;
    target.psgInfoRv = null;
    target.nameEt = null;
    target.mobileEt = null;
    target.emailEt = null;
    target.userMobile = null;
    target.switchFapiao = null;
    target.rlFapiaoParent = null;
    target.faName = null;
    target.faPhone = null;
    target.faAddress = null;
    target.faCompany = null;
    target.faNo = null;
    target.underlineLayout = null;
  }
}
