/*
 * Fills ResetPwdActivity's ten view fields from a view hierarchy and clears them again on unbind.
 * A constructor looks up each id under the root and casts it to the field's type, failing at once
 * when a view is missing. unbind resets every field to null and can run only once per binding.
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

public class ResetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, which marks the binding as used.
   */
  private ResetPwdActivity target;

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    // Uses the window's decor view as the root, so setContentView must have been called before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view has another class; the field
    // name text appears only in that exception.
    target.resetTopbar = Utils.findRequiredViewAsType(source, R.id.reset_topbar, "field 'resetTopbar'", QMUITopBar.class);
    target.resetUserName = Utils.findRequiredViewAsType(source, R.id.reset_user_name, "field 'resetUserName'", EditText.class);
    target.resetIvClear = Utils.findRequiredViewAsType(source, R.id.reset_iv_clear, "field 'resetIvClear'", ImageView.class);
    target.resetVerifyCode = Utils.findRequiredViewAsType(source, R.id.reset_verify_code, "field 'resetVerifyCode'", EditText.class);
    target.resetVerifyTv = Utils.findRequiredViewAsType(source, R.id.reset_verify_tv, "field 'resetVerifyTv'", TextView.class);
    target.resetUserPwd1 = Utils.findRequiredViewAsType(source, R.id.reset_user_pwd1, "field 'resetUserPwd1'", EditText.class);
    target.resetIvShow1 = Utils.findRequiredViewAsType(source, R.id.reset_iv_show1, "field 'resetIvShow1'", ImageView.class);
    target.resetUserPwd2 = Utils.findRequiredViewAsType(source, R.id.reset_user_pwd2, "field 'resetUserPwd2'", EditText.class);
    target.resetIvShow2 = Utils.findRequiredViewAsType(source, R.id.reset_iv_show2, "field 'resetIvShow2'", ImageView.class);
    target.btnResetVerify = Utils.findRequiredViewAsType(source, R.id.btn_reset_verify, "field 'btnResetVerify'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resetTopbar = null;
    target.resetUserName = null;
    target.resetIvClear = null;
    target.resetVerifyCode = null;
    target.resetVerifyTv = null;
    target.resetUserPwd1 = null;
    target.resetIvShow1 = null;
    target.resetUserPwd2 = null;
    target.resetIvShow2 = null;
    target.btnResetVerify = null;
  }
}
