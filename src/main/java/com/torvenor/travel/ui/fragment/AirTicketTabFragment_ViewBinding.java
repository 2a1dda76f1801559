/*
 * View binding that ButterKnife.bind creates for AirTicketTabFragment. The constructor finds
 * fragment_tab_rv and stores it as a RecyclerView, throwing if it is missing or of another type.
 * unbind nulls that field, and a second unbind call throws.
 */
package com.torvenor.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.travel.R;

public class AirTicketTabFragment_ViewBinding implements Unbinder {
  private AirTicketTabFragment target;

  @UiThread
  public AirTicketTabFragment_ViewBinding(AirTicketTabFragment target, View source) {
    this.target = target;

    target.fragmentTabRv = Utils.findRequiredViewAsType(source, R.id.fragment_tab_rv, "field 'fragmentTabRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirTicketTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentTabRv = null;
  }
}
