/*
 * Links AddInvoiceActivity's @BindView fields to views and releases them again; ButterKnife.bind
 * in the activity reaches this class by its name. The two-argument constructor looks up each id
 * under source and casts the view to the field's type. The one-argument form uses the window's
 * decor view as the root, so setContentView must already have run. findRequiredViewAsType throws
 * when an id is missing or the view has another type, and its message names the field, so layout
 * changes fail at bind time.
 */
package com.torvenor.travel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

public class AddInvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private AddInvoiceActivity target;

  @UiThread
  public AddInvoiceActivity_ViewBinding(AddInvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddInvoiceActivity_ViewBinding(AddInvoiceActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.addInvoiceTypeRg = Utils.findRequiredViewAsType(source, R.id.add_invoice_type_rg, "field 'addInvoiceTypeRg'", RadioGroup.class);
    target.addInvoiceTitleEt = Utils.findRequiredViewAsType(source, R.id.add_invoice_title_et, "field 'addInvoiceTitleEt'", EditText.class);
    target.addInvoiceNumEt = Utils.findRequiredViewAsType(source, R.id.add_invoice_num_et, "field 'addInvoiceNumEt'", EditText.class);
    target.addInvoiceIsDefaultCb = Utils.findRequiredViewAsType(source, R.id.add_invoice_isDefault_cb, "field 'addInvoiceIsDefaultCb'", CheckBox.class);
    target.addInvoiceEnterpriseUnitRb = Utils.findRequiredViewAsType(source, R.id.add_invoice_enterpriseUnit_rb, "field 'addInvoiceEnterpriseUnitRb'", RadioButton.class);
    target.addInvoicePersonalRb = Utils.findRequiredViewAsType(source, R.id.add_invoice_personal_rb, "field 'addInvoicePersonalRb'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddInvoiceActivity target = this.target;
    // A second unbind call fails here instead of quietly clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the bound views.
    target.topbar = null;
    target.addInvoiceTypeRg = null;
    target.addInvoiceTitleEt = null;
    target.addInvoiceNumEt = null;
    target.addInvoiceIsDefaultCb = null;
    target.addInvoiceEnterpriseUnitRb = null;
    target.addInvoicePersonalRb = null;
  }
}
