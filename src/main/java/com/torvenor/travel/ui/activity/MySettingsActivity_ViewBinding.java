/*
 * Fills MySettingsActivity's top bar, logout button, cache row and version label from the view
 * tree and clears them on unbind. The one-argument constructor searches the window decor view, so
 * the layout must already be set.
 */
package com.torvenor.travel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

public class MySettingsActivity_ViewBinding implements Unbinder {
  private MySettingsActivity target;

  @UiThread
  public MySettingsActivity_ViewBinding(MySettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySettingsActivity_ViewBinding(MySettingsActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent under source or the
    // view is not of the requested class. A layout lacking any of these four views therefore fails
    // at bind time.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.settingsBtnLogout = Utils.findRequiredViewAsType(source, R.id.settings_btn_logout, "field 'settingsBtnLogout'", Button.class);
    target.mySettingsClear = Utils.findRequiredViewAsType(source, R.id.my_settings_clear, "field 'mySettingsClear'", LinearLayout.class);
    target.versionCodeTv = Utils.findRequiredViewAsType(source, R.id.version_code_tv, "field 'versionCodeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySettingsActivity target = this.target;
    // unbind works only once: target is nulled before the fields, so a repeat call hits this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.settingsBtnLogout = null;
    target.mySettingsClear = null;
    target.versionCodeTv = null;
  }
}
