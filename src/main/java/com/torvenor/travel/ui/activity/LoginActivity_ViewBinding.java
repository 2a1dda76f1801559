/*
 * Wires the views of the login screen into the fields of a LoginActivity and later releases them.
 * Either constructor looks up each of 26 views by resource id inside a source view, checks its
 * class and stores it in the matching activity field. unbind sets those same fields back to null
 * and drops the link to the activity. The activity reference is the binder's only state, so unbind
 * must follow construction and can succeed only once.
 */
package com.torvenor.travel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.torvenor.travel.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is set to null by unbind, which is how a second unbind
   * call is detected.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so any view in the activity's window can be found.
    // The content view must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    // Stored before the lookups. If a lookup throws, no binder is returned, but fields assigned
    // before the failing lookup stay set on the activity.
    this.target = target;

    // Each call throws IllegalStateException if the id is not under source or the view is not of
    // the given class. The quoted field text is used only in that error message.
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", QMUITabSegment.class);
    target.loginUserName = Utils.findRequiredViewAsType(source, R.id.login_user_name, "field 'loginUserName'", EditText.class);
    target.loginPwdIvClear = Utils.findRequiredViewAsType(source, R.id.login_pwd_iv_clear, "field 'loginPwdIvClear'", ImageView.class);
    target.loginUserPwd = Utils.findRequiredViewAsType(source, R.id.login_user_pwd, "field 'loginUserPwd'", EditText.class);
    target.loginPwdIvShow = Utils.findRequiredViewAsType(source, R.id.login_pwd_iv_show, "field 'loginPwdIvShow'", ImageView.class);
    target.loginResetTv = Utils.findRequiredViewAsType(source, R.id.login_reset_tv, "field 'loginResetTv'", TextView.class);
    target.loginPwdLayout = Utils.findRequiredViewAsType(source, R.id.login_pwd_layout, "field 'loginPwdLayout'", LinearLayout.class);
    target.loginVerifyUserName = Utils.findRequiredViewAsType(source, R.id.login_verify_user_name, "field 'loginVerifyUserName'", EditText.class);
    target.loginVerifyIvClear = Utils.findRequiredViewAsType(source, R.id.login_verify_iv_clear, "field 'loginVerifyIvClear'", ImageView.class);
    target.loginVerifyCode = Utils.findRequiredViewAsType(source, R.id.login_verify_code, "field 'loginVerifyCode'", EditText.class);
    target.loginVerifyTv = Utils.findRequiredViewAsType(source, R.id.login_verify_tv, "field 'loginVerifyTv'", TextView.class);
    target.btnLoginVerify = Utils.findRequiredViewAsType(source, R.id.btn_login_verify, "field 'btnLoginVerify'", Button.class);
    target.loginVerifyLayout = Utils.findRequiredViewAsType(source, R.id.login_verify_layout, "field 'loginVerifyLayout'", LinearLayout.class);
    target.loginRegisterTv = Utils.findRequiredViewAsType(source, R.id.login_register_tv, "field 'loginRegisterTv'", TextView.class);
    target.loginWeixinIv = Utils.findRequiredViewAsType(source, R.id.login_weixin_iv, "field 'loginWeixinIv'", ImageButton.class);
    target.loginQqIv = Utils.findRequiredViewAsType(source, R.id.login_qq_iv, "field 'loginQqIv'", ImageButton.class);
    target.loginWeiboIv = Utils.findRequiredViewAsType(source, R.id.login_weibo_iv, "field 'loginWeiboIv'", ImageButton.class);
    target.purseCipherEt = Utils.findRequiredViewAsType(source, R.id.purse_cipher_et, "field 'purseCipherEt'", EditText.class);
    target.seenIv = Utils.findRequiredViewAsType(source, R.id.seen_iv, "field 'seenIv'", ImageView.class);
    target.loginHead = Utils.findRequiredViewAsType(source, R.id.login_head, "field 'loginHead'", ImageView.class);
    target.walletPwLl = Utils.findRequiredViewAsType(source, R.id.wallet_pw_ll, "field 'walletPwLl'", LinearLayout.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", LinearLayout.class);
    target.loginAgree = Utils.findRequiredViewAsType(source, R.id.login_agree, "field 'loginAgree'", CheckBox.class);
    target.loginAgreement = Utils.findRequiredViewAsType(source, R.id.login_agreement, "field 'loginAgreement'", TextView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
  }

  /**
   * Subclasses that override unbind are required by CallSuper to call this version, or every field
   * below stays bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Because the first call nulls target, a repeated call fails fast here instead of silently
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first marks the binding as spent and stops this binder from keeping
    // the activity reachable.
    this.target = null;

    // Clearing the fields releases the activity's hold on its view tree. Each field assigned in
    // the constructor is cleared here, so any binding added above needs a matching null assignment
    // in this list.
    target.btnLogin = null;
    target.tabSegment = null;
    target.loginUserName = null;
    target.loginPwdIvClear = null;
    target.loginUserPwd = null;
    target.loginPwdIvShow = null;
    target.loginResetTv = null;
    target.loginPwdLayout = null;
    target.loginVerifyUserName = null;
    target.loginVerifyIvClear = null;
    target.loginVerifyCode = null;
    target.loginVerifyTv = null;
    target.btnLoginVerify = null;
    target.loginVerifyLayout = null;
    target.loginRegisterTv = null;
    target.loginWeixinIv = null;
    target.loginQqIv = null;
    target.loginWeiboIv = null;
    target.purseCipherEt = null;
    target.seenIv = null;
    target.loginHead = null;
    target.walletPwLl = null;
    target.login = null;
    target.loginAgree = null;
    target.loginAgreement = null;
    target.backIv = null;
  }
}
