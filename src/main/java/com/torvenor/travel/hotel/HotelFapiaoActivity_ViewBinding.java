/*
 * Binds the invoice form's views into HotelFapiaoActivity and clears them again. The constructors
 * look up each view by id under a root view and assign it to the matching field. They fail if a
 * view is absent or has the wrong type. unbind then nulls every field and the target, so the
 * activity's views are not held after use.
 */
package com.torvenor.travel.hotel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

public class HotelFapiaoActivity_ViewBinding implements Unbinder {
    private HotelFapiaoActivity target;

    @UiThread
    public HotelFapiaoActivity_ViewBinding(HotelFapiaoActivity target) {
        // Uses the window's decor view as the root, so every id is looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HotelFapiaoActivity_ViewBinding(HotelFapiaoActivity target, View source) {
        this.target = target;

        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
        target.invoiceParent = Utils.findRequiredViewAsType(source, R.id.invoiceParent, "field 'invoiceParent'", LinearLayout.class);
        target.invoiceName = Utils.findRequiredViewAsType(source, R.id.invoiceName, "field 'invoiceName'", EditText.class);
        target.invoicePhone = Utils.findRequiredViewAsType(source, R.id.invoicePhone, "field 'invoicePhone'", EditText.class);
        target.invoiceAreas = Utils.findRequiredViewAsType(source, R.id.invoiceAreas, "field 'invoiceAreas'", EditText.class);
        target.invoiceAddress = Utils.findRequiredViewAsType(source, R.id.invoiceAddress, "field 'invoiceAddress'", EditText.class);
        target.invoiceCompanyName = Utils.findRequiredViewAsType(source, R.id.invoiceCompanyName, "field 'invoiceCompanyName'", EditText.class);
        target.invoiceNo = Utils.findRequiredViewAsType(source, R.id.invoiceNo, "field 'invoiceNo'", EditText.class);
        target.invoiceCompanyAddress = Utils.findRequiredViewAsType(source, R.id.invoiceCompanyAddress, "field 'invoiceCompanyAddress'", EditText.class);
        // The button's field is askForFapiao but its layout id is require; the message string
        // names the field in error reports.
        target.askForFapiao = Utils.findRequiredViewAsType(source, R.id.require, "field 'askForFapiao'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelFapiaoActivity target = this.target;
        // A second unbind finds the target already null and throws rather than clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
        target.invoiceParent = null;
        target.invoiceName = null;
        target.invoicePhone = null;
        target.invoiceAreas = null;
        target.invoiceAddress = null;
        target.invoiceCompanyName = null;
        target.invoiceNo = null;
        target.invoiceCompanyAddress = null;
        target.askForFapiao = null;
    }
}
