/*
 * Binds the three views of AirTicketTabThreeFragment found under a given root view into its
 * fields, and later clears them. The constructor looks up each id and fails if a view is absent or
 * of the wrong type. unbind nulls the fields and may run only once per binding.
 */
package com.torvenor.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.travel.R;

public class AirTicketTabThreeFragment_ViewBinding implements Unbinder {
  private AirTicketTabThreeFragment target;

  @UiThread
  public AirTicketTabThreeFragment_ViewBinding(AirTicketTabThreeFragment target, View source) {
    this.target = target;

    target.airTicketMultipleList = Utils.findRequiredViewAsType(source, R.id.air_ticket_multiple_list, "field 'airTicketMultipleList'", LinearLayout.class);
    target.airTicketMultipleListFooterView = Utils.findRequiredViewAsType(source, R.id.air_ticket_multiple_list_footer_view, "field 'airTicketMultipleListFooterView'", CardView.class);
    target.airTicketOneBtnSearch = Utils.findRequiredViewAsType(source, R.id.air_ticket_one_btn_search, "field 'airTicketOneBtnSearch'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirTicketTabThreeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind hits the exception above instead of
    // touching the fragment again.
    this.target = null;

    target.airTicketMultipleList = null;
    target.airTicketMultipleListFooterView = null;
    target.airTicketOneBtnSearch = null;
  }
}
