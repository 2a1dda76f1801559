/*
 * Binds views from an inflated layout root to the fields of a DoubleWayFragment, after the base
 * binding has bound its own fields. Three of the views (departure, arrival and cabin) also get
 * click listeners that forward to the fragment's onViewClicked. unbind reverses the work: it nulls
 * the fragment's fields, detaches those listeners, then lets the base class clear its part. unbind
 * can run only once per binding; a second call throws.
 */
package com.torvenor.travel.flight.type;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenor.travel.R;

public class DoubleWayFragment_ViewBinding extends BaseTicketFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and the next unbind call uses
   * that to detect an already-cleared binding.
   */
  private DoubleWayFragment target;

  /**
   * The clickable views are kept here only so that unbind can remove the listeners set in the
   * constructor.
   */
  private View departureLocationTvView;

  private View arrivalLocationTvView;

  private View airTicketTwoCabinView;

  @UiThread
  public DoubleWayFragment_ViewBinding(final DoubleWayFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.airTicketTwoTimeEnd = Utils.findRequiredViewAsType(source, R.id.air_ticket_two_time_end, "field 'airTicketTwoTimeEnd'", TextView.class);
    target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.view_switcher, "field 'viewSwitcher'", ViewSwitcher.class);
    target.airTicketTimeTvStart = Utils.findRequiredViewAsType(source, R.id.air_ticket_time_tv_start, "field 'airTicketTimeTvStart'", TextView.class);
    target.airTicketRoundTripBtn = Utils.findRequiredViewAsType(source, R.id.air_ticket_round_trip_btn, "field 'airTicketRoundTripBtn'", Button.class);
    // For each clickable view, one lookup feeds both the typed field and the saved View, so the
    // same instance gets the listener and later loses it.
    view = Utils.findRequiredView(source, R.id.departure_location_tv, "field 'departureLocationTv' and method 'onViewClicked'");
    target.departureLocationTv = Utils.castView(view, R.id.departure_location_tv, "field 'departureLocationTv'", TextView.class);
    departureLocationTvView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a burst of taps
    // reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same onViewClicked, so the fragment must tell the views
        // apart by v's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.arrival_location_tv, "field 'arrivalLocationTv' and method 'onViewClicked'");
    target.arrivalLocationTv = Utils.castView(view, R.id.arrival_location_tv, "field 'arrivalLocationTv'", TextView.class);
    arrivalLocationTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_cabin_rank = Utils.findRequiredViewAsType(source, R.id.tv_cabin_rank, "field 'tv_cabin_rank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.air_ticket_two_cabin, "field 'airTicketTwoCabin' and method 'onViewClicked'");
    target.airTicketTwoCabin = Utils.castView(view, R.id.air_ticket_two_cabin, "field 'airTicketTwoCabin'", LinearLayout.class);
    airTicketTwoCabinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.airTicketOneCarryChild = Utils.findRequiredViewAsType(source, R.id.air_ticket_one_carry_child, "field 'airTicketOneCarryChild'", CheckBox.class);
    target.airTicketOneCarryBaby = Utils.findRequiredViewAsType(source, R.id.air_ticket_one_carry_baby, "field 'airTicketOneCarryBaby'", CheckBox.class);
  }

  @Override
  public void unbind() {
    DoubleWayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind throw, even if a step below fails.
    this.target = null;

    target.airTicketTwoTimeEnd = null;
    target.viewSwitcher = null;
    target.airTicketTimeTvStart = null;
    target.airTicketRoundTripBtn = null;
    target.departureLocationTv = null;
    target.arrivalLocationTv = null;
    target.tv_cabin_rank = null;
    target.airTicketTwoCabin = null;
    target.airTicketOneCarryChild = null;
    target.airTicketOneCarryBaby = null;

    // The anonymous listeners capture target; removing them stops the views from keeping the
    // fragment reachable after unbind.
    departureLocationTvView.setOnClickListener(null);
    departureLocationTvView = null;
    arrivalLocationTvView.setOnClickListener(null);
    arrivalLocationTvView = null;
    airTicketTwoCabinView.setOnClickListener(null);
    airTicketTwoCabinView = null;

    // The base class clears its fields last, reversing the order in which the constructor bound
    // them.
    super.unbind();
  }
}
