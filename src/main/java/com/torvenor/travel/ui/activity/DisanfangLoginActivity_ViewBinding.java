/*
 * ButterKnife-style binding for DisanfangLoginActivity. The constructor finds each annotated view
 * in the source view, casts it and assigns it to the activity's field. For the four clickable
 * views it also installs a debouncing listener that forwards to onViewClicked. unbind reverses
 * this, nulling the fields and removing the listeners, and may run only once.
 */
package com.torvenor.travel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

public class DisanfangLoginActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; unbind sets it to null, which is how a second
   * call is detected.
   */
  private DisanfangLoginActivity target;

  /**
   * This and the next three fields keep the clickable views, so unbind can remove their listeners
   * after the activity's fields are already nulled.
   */
  private View viewLoginIvClear;

  private View viewLoginYanzhengTv;

  private View viewBtnLogin;

  private View viewLoginAgreement;

  @UiThread
  public DisanfangLoginActivity_ViewBinding(DisanfangLoginActivity target) {
    // Binds against the window's decor view, so setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisanfangLoginActivity_ViewBinding(final DisanfangLoginActivity target, View source) {
    this.target = target;

    View view;
    target.loginTopbar = Utils.findRequiredViewAsType(source, R.id.login_topbar, "field 'loginTopbar'", QMUITopBar.class);
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", EditText.class);
    // For views that are both a field and a click target, lookup and cast are split so the same
    // View takes the listener; the description names both for the failure message.
    view = Utils.findRequiredView(source, R.id.login_iv_clear, "field 'loginIvClear' and method 'onViewClicked'");
    target.loginIvClear = Utils.castView(view, R.id.login_iv_clear, "field 'loginIvClear'", ImageView.class);
    viewLoginIvClear = view;
    // Filters rapid repeat taps, then passes the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loginCode = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'loginCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_yanzheng_tv, "field 'loginYanzhengTv' and method 'onViewClicked'");
    target.loginYanzhengTv = Utils.castView(view, R.id.login_yanzheng_tv, "field 'loginYanzhengTv'", TextView.class);
    viewLoginYanzhengTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLoginVerify' and method 'onViewClicked'");
    target.btnLoginVerify = Utils.castView(view, R.id.btn_login, "field 'btnLoginVerify'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.purseCipherEt = Utils.findRequiredViewAsType(source, R.id.purse_cipher_et, "field 'purseCipherEt'", EditText.class);
    target.seenIv = Utils.findRequiredViewAsType(source, R.id.seen_iv, "field 'seenIv'", ImageView.class);
    target.walletPwLl = Utils.findRequiredViewAsType(source, R.id.wallet_pw_ll, "field 'walletPwLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_agreement, "field 'loginAgreement' and method 'onViewClicked'");
    target.loginAgreement = Utils.castView(view, R.id.login_agreement, "field 'loginAgreement'", TextView.class);
    viewLoginAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DisanfangLoginActivity target = this.target;
    // A second call throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginTopbar = null;
    target.loginPhone = null;
    target.loginIvClear = null;
    target.loginCode = null;
    target.loginYanzhengTv = null;
    target.btnLoginVerify = null;
    target.purseCipherEt = null;
    target.seenIv = null;
    target.walletPwLl = null;
    target.loginAgreement = null;

    // Listeners are removed through the saved views, since the activity's fields were nulled just
    // above.
    viewLoginIvClear.setOnClickListener(null);
    viewLoginIvClear = null;
    viewLoginYanzhengTv.setOnClickListener(null);
    viewLoginYanzhengTv = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewLoginAgreement.setOnClickListener(null);
    viewLoginAgreement = null;
  }
}
