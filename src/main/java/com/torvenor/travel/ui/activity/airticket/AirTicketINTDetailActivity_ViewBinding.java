/*
 * Connects an AirTicketINTDetailActivity to the views of its layout and later releases them. The
 * constructor looks up each view by resource id under a root view, checks its type and writes it
 * into the matching activity field. unbind then writes null into those same fields so the activity
 * stops holding the views. Construction comes first, and unbind can run only once per binding
 * object.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

/**
 * Each instance serves one activity, which is held in target until unbind clears it; a null target
 * marks a binding that has already been released.
 */
public class AirTicketINTDetailActivity_ViewBinding implements Unbinder {
  private AirTicketINTDetailActivity target;

  /**
   * Uses the window's decor view as the root, so every id below is searched across the whole
   * window; the activity's layout must already be set as content, or the required lookups fail.
   */
  @UiThread
  public AirTicketINTDetailActivity_ViewBinding(AirTicketINTDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills the activity's fields in the order below by assigning them directly, so the activity
   * cannot declare them private.
   */
  @UiThread
  public AirTicketINTDetailActivity_ViewBinding(AirTicketINTDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent under source or the
    // view has another type; the quoted field description is what that error names.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.airTicketListCountTv = Utils.findRequiredViewAsType(source, R.id.air_ticket_list_count_tv, "field 'airTicketListCountTv'", TextView.class);
    target.airTicketDetailItemDateTv = Utils.findRequiredViewAsType(source, R.id.air_ticket_detail_item_date_tv, "field 'airTicketDetailItemDateTv'", TextView.class);
    target.airTicketIntCostTime = Utils.findRequiredViewAsType(source, R.id.air_ticket_int_cost_time, "field 'airTicketIntCostTime'", TextView.class);
    target.underlineLayout = Utils.findRequiredViewAsType(source, R.id.underline_layout, "field 'underlineLayout'", LinearLayout.class);
    target.backTicketContainer = Utils.findRequiredViewAsType(source, R.id.back_ticket_container, "field 'backTicketContainer'", CardView.class);
    // Field and id names follow different patterns for the return trip: fields end in Back while
    // the ids put back after air_ticket, so a rename on either side has to be matched by hand.
    target.airTicketListCountTvBack = Utils.findRequiredViewAsType(source, R.id.air_ticket_back_list_count_tv, "field 'airTicketListCountTvBack'", TextView.class);
    target.airTicketDetailItemDateTvBack = Utils.findRequiredViewAsType(source, R.id.air_ticket_back_detail_item_date_tv, "field 'airTicketDetailItemDateTvBack'", TextView.class);
    target.airTicketIntCostTimeBack = Utils.findRequiredViewAsType(source, R.id.air_ticket_back_int_cost_time, "field 'airTicketIntCostTimeBack'", TextView.class);
    target.departureAirTicketTvBack = Utils.findRequiredViewAsType(source, R.id.departure_air_ticket_back_tv, "field 'departureAirTicketTvBack'", TextView.class);
    target.destinationAirTicketTvBack = Utils.findRequiredViewAsType(source, R.id.destination_air_ticket_back_tv, "field 'destinationAirTicketTvBack'", TextView.class);
    target.underlineLayoutBack = Utils.findRequiredViewAsType(source, R.id.underline_layout_back, "field 'underlineLayoutBack'", LinearLayout.class);
    target.airTicketDetailListItemPrice = Utils.findRequiredViewAsType(source, R.id.air_ticket_detail_list_item_price, "field 'airTicketDetailListItemPrice'", TextView.class);
    target.airTicketDetailListItemDiscount = Utils.findRequiredViewAsType(source, R.id.air_ticket_detail_list_item_discount, "field 'airTicketDetailListItemDiscount'", TextView.class);
    target.airTicketDetailListItemRefundTv = Utils.findRequiredViewAsType(source, R.id.air_ticket_detail_list_item_refund_tv, "field 'airTicketDetailListItemRefundTv'", TextView.class);
    target.airTicketDetailListItemBook = Utils.findRequiredViewAsType(source, R.id.air_ticket_detail_list_item_book, "field 'airTicketDetailListItemBook'", TextView.class);
    target.airTicketDetailListItemNumTv = Utils.findRequiredViewAsType(source, R.id.air_ticket_detail_list_item_num_tv, "field 'airTicketDetailListItemNumTv'", TextView.class);
    target.airTicketDetailListItemNumBook = Utils.findRequiredViewAsType(source, R.id.air_ticket_detail_list_item_num_book, "field 'airTicketDetailListItemNumBook'", LinearLayout.class);
    target.departureAirTicketTv = Utils.findRequiredViewAsType(source, R.id.departure_air_ticket_tv, "field 'departureAirTicketTv'", TextView.class);
    target.destinationAirTicketTv = Utils.findRequiredViewAsType(source, R.id.destination_air_ticket_tv, "field 'destinationAirTicketTv'", TextView.class);
    // lrChildParent is bound to the withChildPriceParent id, not to an id built from its own name.
    target.lrChildParent = Utils.findRequiredViewAsType(source, R.id.withChildPriceParent, "field 'lrChildParent'", LinearLayout.class);
    target.tvChildPrice = Utils.findRequiredViewAsType(source, R.id.air_ticket_detail_list_item_price_chd, "field 'tvChildPrice'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this version, as the CallSuper annotation marks for
   * lint.
   */
  @Override
  @CallSuper
  public void unbind() {
    AirTicketINTDetailActivity target = this.target;
    // A second call throws instead of doing nothing, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the binding drops its reference to the activity; the
    // local copy is still used to reach the fields.
    this.target = null;

    target.topbar = null;
    target.airTicketListCountTv = null;
    target.airTicketDetailItemDateTv = null;
    target.airTicketIntCostTime = null;
    target.underlineLayout = null;
    target.backTicketContainer = null;
    target.airTicketListCountTvBack = null;
    target.airTicketDetailItemDateTvBack = null;
    target.airTicketIntCostTimeBack = null;
    target.departureAirTicketTvBack = null;
    target.destinationAirTicketTvBack = null;
    target.underlineLayoutBack = null;
    target.airTicketDetailListItemPrice = null;
    target.airTicketDetailListItemDiscount = null;
    target.airTicketDetailListItemRefundTv = null;
    target.airTicketDetailListItemBook = null;
    target.airTicketDetailListItemNumTv = null;
    target.airTicketDetailListItemNumBook = null;
    target.departureAirTicketTv = null;
    target.destinationAirTicketTv = null;
    target.lrChildParent = null;
    target.tvChildPrice = null;
  }
}
