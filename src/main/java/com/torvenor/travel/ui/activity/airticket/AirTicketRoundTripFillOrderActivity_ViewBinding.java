/*
 * Assigns the round-trip order form's eighteen view fields from the views with matching ids under
 * a source view, and sets them back to null in unbind. Every lookup uses findRequiredViewAsType,
 * which needs the id present and the view castable to the given class, so a layout change that
 * drops or retypes one of these views breaks binding for the whole screen. The binding keeps the
 * activity in target until unbind, which can run only once.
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
import android.widget.Switch;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

public class AirTicketRoundTripFillOrderActivity_ViewBinding implements Unbinder {
  private AirTicketRoundTripFillOrderActivity target;

  @UiThread
  public AirTicketRoundTripFillOrderActivity_ViewBinding(AirTicketRoundTripFillOrderActivity target) {
    // Searches from the decor view, so the activity must have set its content view first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirTicketRoundTripFillOrderActivity_ViewBinding(final AirTicketRoundTripFillOrderActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.psgNumText = Utils.findRequiredViewAsType(source, R.id.psg_num_text, "field 'psgNumText'", TextView.class);
    target.departureDate = Utils.findRequiredViewAsType(source, R.id.departureDate, "field 'departureDate'", TextView.class);
    target.arrivalDate = Utils.findRequiredViewAsType(source, R.id.arrivalDate, "field 'arrivalDate'", TextView.class);
    target.psgInfoRv = Utils.findRequiredViewAsType(source, R.id.psg_info_rv, "field 'psgInfoRv'", RecyclerView.class);
    target.btnAddPsg = Utils.findRequiredViewAsType(source, R.id.btn_add_psg, "field 'btnAddPsg'", Button.class);
    // The layout view must be an android.widget.Switch or a subclass of it to pass the type check.
    target.airTicketMultipleFillOrderSwitch = Utils.findRequiredViewAsType(source, R.id.air_ticket_multiple_fill_order_switch, "field 'airTicketMultipleFillOrderSwitch'", Switch.class);
    target.airTicketMultipleFillOrderInvoice = Utils.findRequiredViewAsType(source, R.id.air_ticket_multiple_fill_order_invoice, "field 'airTicketMultipleFillOrderInvoice'", LinearLayout.class);
    target.airTicketMultipleFillOrderDetail = Utils.findRequiredViewAsType(source, R.id.air_ticket_multiple_fill_order_detail, "field 'airTicketMultipleFillOrderDetail'", TextView.class);
    target.airTicketRoundTripFillOrderTopCv = Utils.findRequiredViewAsType(source, R.id.air_ticket_round_trip_fill_order_top_cv, "field 'airTicketRoundTripFillOrderTopCv'", CardView.class);
    target.airTicketFillOrderAreaCode = Utils.findRequiredViewAsType(source, R.id.air_ticket_fill_order_area_code, "field 'airTicketFillOrderAreaCode'", TextView.class);
    // Phone and name are bound as EditText, so the layout must use editable fields for both.
    target.airTicketFillOrderPhoneTv = Utils.findRequiredViewAsType(source, R.id.air_ticket_fill_order_phone_tv, "field 'airTicketFillOrderPhoneTv'", EditText.class);
    target.airTicketFillOrderNameTv = Utils.findRequiredViewAsType(source, R.id.air_ticket_fill_order_name_tv, "field 'airTicketFillOrderNameTv'", EditText.class);
    target.airTicketFillOrderContent = Utils.findRequiredViewAsType(source, R.id.air_ticket_fill_order_content, "field 'airTicketFillOrderContent'", LinearLayout.class);
    target.airTicketFillOrderPrice = Utils.findRequiredViewAsType(source, R.id.air_ticket_fill_order_price, "field 'airTicketFillOrderPrice'", TextView.class);
    target.airTicketFillOrderBtn = Utils.findRequiredViewAsType(source, R.id.air_ticket_fill_order_btn, "field 'airTicketFillOrderBtn'", Button.class);
    target.airTicketReturnPayTv = Utils.findRequiredViewAsType(source, R.id.air_ticket_return_pay_tv, "field 'airTicketReturnPayTv'", TextView.class);
    // Last required view; the order of lookups decides only which missing id is reported first.
    target.airTicketRoundTripOrderPayTv = Utils.findRequiredViewAsType(source, R.id.air_ticket_round_trip_order_pay_tv, "field 'airTicketRoundTripOrderPayTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirTicketRoundTripFillOrderActivity target = this.target;
    // A null target means unbind already ran; the exception makes a double unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound.
    target.topbar = null;
    target.psgNumText = null;
    target.departureDate = null;
    target.arrivalDate = null;
    target.psgInfoRv = null;
    target.btnAddPsg = null;
    target.airTicketMultipleFillOrderSwitch = null;
    target.airTicketMultipleFillOrderInvoice = null;
    target.airTicketMultipleFillOrderDetail = null;
    target.airTicketRoundTripFillOrderTopCv = null;
    target.airTicketFillOrderAreaCode = null;
    target.airTicketFillOrderPhoneTv = null;
    target.airTicketFillOrderNameTv = null;
    target.airTicketFillOrderContent = null;
    target.airTicketFillOrderPrice = null;
    target.airTicketFillOrderBtn = null;
    target.airTicketReturnPayTv = null;
    target.airTicketRoundTripOrderPayTv = null;
  }
}
