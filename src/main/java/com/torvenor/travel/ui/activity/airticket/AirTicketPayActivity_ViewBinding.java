/*
 * Binds the two views of the single-trip payment screen to the fields of an AirTicketPayActivity,
 * finding each by id in a source view, and nulls them in unbind, which throws if called a second
 * time.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

public class AirTicketPayActivity_ViewBinding implements Unbinder {
  private AirTicketPayActivity target;

  @UiThread
  public AirTicketPayActivity_ViewBinding(AirTicketPayActivity target) {
    // Uses the activity window's decor view as the view to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirTicketPayActivity_ViewBinding(AirTicketPayActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    // A missing id or a view of another type makes this lookup throw.
    target.airTicketReturnPayTv = Utils.findRequiredViewAsType(source, R.id.air_ticket_return_pay_tv, "field 'airTicketReturnPayTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirTicketPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.airTicketReturnPayTv = null;
  }
}
