/*
 * Binds the seven form views of AddCommonAdsActivity by id into its fields and clears them again
 * on unbind. Each lookup goes through findRequiredViewAsType, which throws when a view with that
 * id is absent or of another type and names the field in the message.
 */
package com.torvenor.travel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

public class AddCommonAdsActivity_ViewBinding implements Unbinder {
  private AddCommonAdsActivity target;

  @UiThread
  public AddCommonAdsActivity_ViewBinding(AddCommonAdsActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCommonAdsActivity_ViewBinding(AddCommonAdsActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.addCommonAdsSaveBtn = Utils.findRequiredViewAsType(source, R.id.add_common_ads_save_btn, "field 'addCommonAdsSaveBtn'", Button.class);
    target.addCommonAdsNameEt = Utils.findRequiredViewAsType(source, R.id.add_common_ads_name_et, "field 'addCommonAdsNameEt'", EditText.class);
    target.addCommonAdsPhoneEt = Utils.findRequiredViewAsType(source, R.id.add_common_ads_phone_et, "field 'addCommonAdsPhoneEt'", EditText.class);
    target.addCommonAreaTv = Utils.findRequiredViewAsType(source, R.id.add_common_area_tv, "field 'addCommonAreaTv'", TextView.class);
    target.addCommonAdsAddressEt = Utils.findRequiredViewAsType(source, R.id.add_common_ads_address_et, "field 'addCommonAdsAddressEt'", EditText.class);
    target.addCommonAdsPostcodeEt = Utils.findRequiredViewAsType(source, R.id.add_common_ads_postcode_et, "field 'addCommonAdsPostcodeEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCommonAdsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind hits the check above and throws instead of
    // nulling the fields twice.
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.topbar = null;
    target.addCommonAdsSaveBtn = null;
    target.addCommonAdsNameEt = null;
    target.addCommonAdsPhoneEt = null;
    target.addCommonAreaTv = null;
    target.addCommonAdsAddressEt = null;
    target.addCommonAdsPostcodeEt = null;
  }
}
