/*
 * Fills RegisterActivity's view fields from a view hierarchy and clears them again when unbind is
 * called. Each constructor looks up every id under the given root and casts the result to the
 * field's type. unbind then nulls the same ten fields so the activity stops holding its views.
 * Each binding allows a single unbind.
 */
package com.torvenor.travel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, and a null value is how a second
   * unbind is detected.
   */
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With no root given, the search starts at the window's decor view, so the activity's content
    // view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // requested class; the quoted field name is used only in that error message.
    target.registerTopbar = Utils.findRequiredViewAsType(source, R.id.register_topbar, "field 'registerTopbar'", QMUITopBar.class);
    target.registerVerifyUserName = Utils.findRequiredViewAsType(source, R.id.register_verify_user_name, "field 'registerVerifyUserName'", EditText.class);
    target.loginVerifyIvClear = Utils.findRequiredViewAsType(source, R.id.login_verify_iv_clear, "field 'loginVerifyIvClear'", ImageView.class);
    target.registerVerifyCode = Utils.findRequiredViewAsType(source, R.id.register_verify_code, "field 'registerVerifyCode'", EditText.class);
    target.loginVerifyTv = Utils.findRequiredViewAsType(source, R.id.login_verify_tv, "field 'loginVerifyTv'", TextView.class);
    target.registerUserPwd = Utils.findRequiredViewAsType(source, R.id.register_user_pwd, "field 'registerUserPwd'", EditText.class);
    target.loginRegisterIvShow = Utils.findRequiredViewAsType(source, R.id.login_register_iv_show, "field 'loginRegisterIvShow'", ImageView.class);
    target.btnRegisterVerify = Utils.findRequiredViewAsType(source, R.id.btn_register_verify, "field 'btnRegisterVerify'", Button.class);
    target.registerChannelCode = Utils.findRequiredViewAsType(source, R.id.register_channel_code, "field 'registerChannelCode'", EditText.class);
    target.userAgreementTv = Utils.findRequiredViewAsType(source, R.id.user_agreement_tv, "field 'userAgreementTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared before the views are nulled, so the
    // binding is marked as used even while the fields are being reset.
    RegisterActivity target = this.target;
    // A second call finds target already null and fails loudly rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerTopbar = null;
    target.registerVerifyUserName = null;
    target.loginVerifyIvClear = null;
    target.registerVerifyCode = null;
    target.loginVerifyTv = null;
    target.registerUserPwd = null;
    target.loginRegisterIvShow = null;
    target.btnRegisterVerify = null;
    target.registerChannelCode = null;
    target.userAgreementTv = null;
  }
}
