/*
 * Wires AirTicketTabTwoFragment's views from a given root into its fields, and routes clicks on
 * the two city labels and the cabin row to the fragment's onViewClicked. The constructor looks up
 * each id and fails if a view is absent or of the wrong type. unbind nulls every field and removes
 * the three click listeners, and it may run only once per binding.
 */
package com.torvenor.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenor.travel.R;

public class AirTicketTabTwoFragment_ViewBinding implements Unbinder {
  private AirTicketTabTwoFragment target;

  /**
   * The three clickable views are held here so unbind can still remove their listeners after the
   * fragment's fields are nulled.
   */
  private View departureLocationView;
  private View arrivalLocationView;
  private View cabinView;

  @UiThread
  public AirTicketTabTwoFragment_ViewBinding(final AirTicketTabTwoFragment target, View source) {
    this.target = target;

    target.airTicketTwoTimeEnd = Utils.findRequiredViewAsType(source, R.id.air_ticket_two_time_end, "field 'airTicketTwoTimeEnd'", TextView.class);
    target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.view_switcher, "field 'viewSwitcher'", ViewSwitcher.class);
    target.airTicketTimeTvStart = Utils.findRequiredViewAsType(source, R.id.air_ticket_time_tv_start, "field 'airTicketTimeTvStart'", TextView.class);
    target.airTicketRoundTripBtn = Utils.findRequiredViewAsType(source, R.id.air_ticket_round_trip_btn, "field 'airTicketRoundTripBtn'", Button.class);
    View view;
    view = Utils.findRequiredView(source, R.id.departure_location_tv, "field 'departureLocationTv' and method 'onViewClicked'");
    target.departureLocationTv = Utils.castView(view, R.id.departure_location_tv, "field 'departureLocationTv'", TextView.class);
    departureLocationView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap opens the
    // picker or sheet once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.arrival_location_tv, "field 'arrivalLocationTv' and method 'onViewClicked'");
    target.arrivalLocationTv = Utils.castView(view, R.id.arrival_location_tv, "field 'arrivalLocationTv'", TextView.class);
    arrivalLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.airTicketTwoCabinTv = Utils.findRequiredViewAsType(source, R.id.air_ticket_two_cabin_tv, "field 'airTicketTwoCabinTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.air_ticket_two_cabin, "field 'airTicketTwoCabin' and method 'onViewClicked'");
    target.airTicketTwoCabin = Utils.castView(view, R.id.air_ticket_two_cabin, "field 'airTicketTwoCabin'", LinearLayout.class);
    cabinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AirTicketTabTwoFragment target = this.target;
    // A second unbind throws here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.airTicketTwoTimeEnd = null;
    target.viewSwitcher = null;
    target.airTicketTimeTvStart = null;
    target.airTicketRoundTripBtn = null;
    target.departureLocationTv = null;
    target.arrivalLocationTv = null;
    target.airTicketTwoCabinTv = null;
    target.airTicketTwoCabin = null;

    // Removing each listener drops its reference to the fragment, which every anonymous listener
    // holds through the captured target.
    departureLocationView.setOnClickListener(null);
    departureLocationView = null;
    arrivalLocationView.setOnClickListener(null);
    arrivalLocationView = null;
    cabinView.setOnClickListener(null);
    cabinView = null;
  }
}
