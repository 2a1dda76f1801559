/*
 * Binds ten views of the flight type picker screen to the matching fields of a
 * FlightTypePickerActivity and clears them on unbind. Each field is filled by a required,
 * type-checked lookup by id under a root view, and unbind nulls the same ten fields after dropping
 * its activity reference, throwing if called a second time.
 */
package com.torvenor.travel.flight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.travel.R;
import com.torvenor.travel.view.MyViewPager;
import com.torvenor.travel.view.mzbanner.MZBannerView;

/**
 * ButterKnife.bind(activity) creates this class, and the activity keeps the result as its Unbinder
 * for onDestroy.
 */
public class FlightTypePickerActivity_ViewBinding implements Unbinder {
  private FlightTypePickerActivity target;

  /**
   * Uses the decor view as root, so it finds the views only after setContentView has inflated the
   * layout.
   */
  @UiThread
  public FlightTypePickerActivity_ViewBinding(FlightTypePickerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lookups are independent, so their order does not matter, but a missing or mistyped view
   * throws and leaves every later field here unset.
   */
  @UiThread
  public FlightTypePickerActivity_ViewBinding(FlightTypePickerActivity target, View source) {
    this.target = target;

    target.airTicketVp = Utils.findRequiredViewAsType(source, R.id.air_ticket_vp, "field 'airTicketVp'", MyViewPager.class);
    target.airTicketOne = Utils.findRequiredViewAsType(source, R.id.air_ticket_one, "field 'airTicketOne'", TextView.class);
    target.airTicketRoundTrip = Utils.findRequiredViewAsType(source, R.id.air_ticket_round_trip, "field 'airTicketRoundTrip'", TextView.class);
    target.airTicketMore = Utils.findRequiredViewAsType(source, R.id.air_ticket_more, "field 'airTicketMore'", TextView.class);
    target.airTicketRg = Utils.findRequiredViewAsType(source, R.id.air_ticket_rg, "field 'airTicketRg'", RadioGroup.class);
    target.airTicketRb1 = Utils.findRequiredViewAsType(source, R.id.air_ticket_rb1, "field 'airTicketRb1'", RadioButton.class);
    target.airTicketRb2 = Utils.findRequiredViewAsType(source, R.id.air_ticket_rb2, "field 'airTicketRb2'", RadioButton.class);
    target.airTicketRb3 = Utils.findRequiredViewAsType(source, R.id.air_ticket_rb3, "field 'airTicketRb3'", RadioButton.class);
    target.airTicketBanner = Utils.findRequiredViewAsType(source, R.id.air_ticket_banner, "field 'airTicketBanner'", MZBannerView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlightTypePickerActivity target = this.target;
    // This null check is what makes a second unbind throw, which is why the activity calls it only
    // once, from onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.airTicketVp = null;
    target.airTicketOne = null;
    target.airTicketRoundTrip = null;
    target.airTicketMore = null;
    target.airTicketRg = null;
    target.airTicketRb1 = null;
    target.airTicketRb2 = null;
    target.airTicketRb3 = null;
    target.airTicketBanner = null;
    target.backIv = null;
  }
}
