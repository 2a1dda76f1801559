/*
 * Links AddPassengerActivity's nine @BindView fields to their views and releases them again;
 * ButterKnife.bind in the activity reaches this class by its name. The two-argument constructor
 * looks up each id under source and casts the view to the field's declared type. The one-argument
 * form passes the window's decor view, which holds the form's views only after setContentView. A
 * missing id or a view of the wrong type throws, with the field name in the message. A layout
 * change that drops or retypes one of these views therefore fails at bind time rather than at
 * first use.
 */
package com.torvenor.travel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

public class AddPassengerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as released.
   */
  private AddPassengerActivity target;

  @UiThread
  public AddPassengerActivity_ViewBinding(AddPassengerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPassengerActivity_ViewBinding(AddPassengerActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.addPassengerCredentialsLayout = Utils.findRequiredViewAsType(source, R.id.add_passenger_credentials_layout, "field 'addPassengerCredentialsLayout'", LinearLayout.class);
    target.addPassengerCredentialsTv = Utils.findRequiredViewAsType(source, R.id.add_passenger_credentials_tv, "field 'addPassengerCredentialsTv'", TextView.class);
    target.addPassengerCardName = Utils.findRequiredViewAsType(source, R.id.add_passenger_card_name, "field 'addPassengerCardName'", EditText.class);
    target.addPassengerCardNo = Utils.findRequiredViewAsType(source, R.id.add_passenger_card_no, "field 'addPassengerCardNo'", EditText.class);
    target.addPassengerCardPhone = Utils.findRequiredViewAsType(source, R.id.add_passenger_card_phone, "field 'addPassengerCardPhone'", EditText.class);
    target.addPassengerBtn = Utils.findRequiredViewAsType(source, R.id.add_passenger_btn, "field 'addPassengerBtn'", Button.class);
    target.addPassengerTv = Utils.findRequiredViewAsType(source, R.id.add_passenger_tv, "field 'addPassengerTv'", TextView.class);
    target.addPassengerLayout = Utils.findRequiredViewAsType(source, R.id.add_passenger_layout, "field 'addPassengerLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPassengerActivity target = this.target;
    // Calling unbind twice throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field means the activity no longer holds references to the views.
    target.topbar = null;
    target.addPassengerCredentialsLayout = null;
    target.addPassengerCredentialsTv = null;
    target.addPassengerCardName = null;
    target.addPassengerCardNo = null;
    target.addPassengerCardPhone = null;
    target.addPassengerBtn = null;
    target.addPassengerTv = null;
    target.addPassengerLayout = null;
  }
}
