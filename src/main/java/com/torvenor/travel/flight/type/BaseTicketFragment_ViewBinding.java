/*
 * ButterKnife view binder for BaseTicketFragment: the constructor looks up flight_ticket_rv in the
 * inflated view and assigns it to the fragment's field, failing if that view is missing or is not
 * a RecyclerView. unbind clears the field and forgets the target, so a second unbind throws
 * IllegalStateException.
 */
package com.torvenor.travel.flight.type;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.travel.R;

public class BaseTicketFragment_ViewBinding implements Unbinder {
  private BaseTicketFragment target;

  @UiThread
  public BaseTicketFragment_ViewBinding(BaseTicketFragment target, View source) {
    this.target = target;

    target.flight_ticket_rv = Utils.findRequiredViewAsType(source, R.id.flight_ticket_rv, "field 'flight_ticket_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTicketFragment target = this.target;
    // Nulling target on the first unbind is what makes any later unbind hit this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flight_ticket_rv = null;
  }
}
