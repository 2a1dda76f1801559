/*
 * Looks up the five views of MobileNoQueryListActivity by id, assigns them to its fields, and
 * clears them again on unbind. The binder holds the activity reference only until unbind, which
 * then refuses a second call.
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

public class MobileNoQueryListActivity_ViewBinding implements Unbinder {
  private MobileNoQueryListActivity target;

  @UiThread
  public MobileNoQueryListActivity_ViewBinding(MobileNoQueryListActivity target) {
    // Searches from the window's decor view, so it must be constructed after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileNoQueryListActivity_ViewBinding(MobileNoQueryListActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is absent or the view is not
    // the given class. A failure leaves the fields assigned before it already set.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.mobileNumQueryListEtPhone = Utils.findRequiredViewAsType(source, R.id.mobile_num_query_list_et_phone, "field 'mobileNumQueryListEtPhone'", EditText.class);
    target.mobileNumQueryListEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.mobile_num_query_list_et_verify_code, "field 'mobileNumQueryListEtVerifyCode'", EditText.class);
    target.mobileNumQueryListTv = Utils.findRequiredViewAsType(source, R.id.mobile_num_query_list_tv, "field 'mobileNumQueryListTv'", TextView.class);
    target.mobileNumQueryListBtn = Utils.findRequiredViewAsType(source, R.id.mobile_num_query_list_btn, "field 'mobileNumQueryListBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local so the field can be nulled before the views are cleared.
    MobileNoQueryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the activity no longer holds references to its views.
    target.topbar = null;
    target.mobileNumQueryListEtPhone = null;
    target.mobileNumQueryListEtVerifyCode = null;
    target.mobileNumQueryListTv = null;
    target.mobileNumQueryListBtn = null;
  }
}
