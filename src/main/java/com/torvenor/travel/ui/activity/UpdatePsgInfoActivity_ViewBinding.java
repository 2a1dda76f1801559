/*
 * Looks up every view that UpdatePsgInfoActivity reads from a root view and assigns it to the
 * matching field of that activity, then clears those fields again in unbind. The constructor does
 * all lookups at once, so the layout must already be inflated when it runs. After unbind the
 * binding holds no target, and a second unbind fails.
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

public class UpdatePsgInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null marks the bindings as already cleared.
   */
  private UpdatePsgInfoActivity target;

  @UiThread
  public UpdatePsgInfoActivity_ViewBinding(UpdatePsgInfoActivity target) {
    // Uses the window's decor view as the search root, so every view in the inflated content is
    // reachable; this only works after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePsgInfoActivity_ViewBinding(UpdatePsgInfoActivity target, View source) {
    // Stored before any lookup, so unbind later has the activity whose fields it must clear.
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // and the quoted text names the field in that error; one missing view stops the whole binding.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.psgEtChineseFirstName = Utils.findRequiredViewAsType(source, R.id.psg_et_chinese_first_name, "field 'psgEtChineseFirstName'", EditText.class);
    target.psgEtChineseLastName = Utils.findRequiredViewAsType(source, R.id.psg_et_chinese_last_name, "field 'psgEtChineseLastName'", EditText.class);
    target.updatePsginfoTypeText = Utils.findRequiredViewAsType(source, R.id.update_psginfo_type_text, "field 'updatePsginfoTypeText'", TextView.class);
    target.updatePsginfoTypeContainer = Utils.findRequiredViewAsType(source, R.id.update_psginfo_type_container, "field 'updatePsginfoTypeContainer'", LinearLayout.class);
    target.updatePsginfoBirthday = Utils.findRequiredViewAsType(source, R.id.update_psginfo_birthday, "field 'updatePsginfoBirthday'", TextView.class);
    target.updatePsginfoBirthdayContainer = Utils.findRequiredViewAsType(source, R.id.update_psginfo_birthday_container, "field 'updatePsginfoBirthdayContainer'", LinearLayout.class);
    target.updatePsginfoCardTypeText = Utils.findRequiredViewAsType(source, R.id.update_psginfo_card_type_text, "field 'updatePsginfoCardTypeText'", TextView.class);
    target.updatePsginfoCardTypeContainer = Utils.findRequiredViewAsType(source, R.id.update_psginfo_card_type_container, "field 'updatePsginfoCardTypeContainer'", LinearLayout.class);
    target.psgEtCardNo = Utils.findRequiredViewAsType(source, R.id.psg_et_card_no, "field 'psgEtCardNo'", EditText.class);
    target.psgEtMobileNo = Utils.findRequiredViewAsType(source, R.id.psg_et_mobile_no, "field 'psgEtMobileNo'", EditText.class);
    target.psgSaveBtn = Utils.findRequiredViewAsType(source, R.id.psg_save_btn, "field 'psgSaveBtn'", Button.class);
    target.psgEtOtherCardNo = Utils.findRequiredViewAsType(source, R.id.psg_et_other_card_no, "field 'psgEtOtherCardNo'", EditText.class);
    // The id is passed with its mixed-case name exactly as the layout declares it.
    target.updatePsgInfoOtherLl = Utils.findRequiredViewAsType(source, R.id.update_psgInfo_other_ll, "field 'updatePsgInfoOtherLl'", LinearLayout.class);
    target.updatePsgTvCardValid = Utils.findRequiredViewAsType(source, R.id.update_psg_tv_card_valid, "field 'updatePsgTvCardValid'", TextView.class);
    target.updatePsgEtEngFirstName = Utils.findRequiredViewAsType(source, R.id.update_psg_et_eng_first_name, "field 'updatePsgEtEngFirstName'", EditText.class);
    target.updatePsgEtEngLastName = Utils.findRequiredViewAsType(source, R.id.update_psg_et_eng_last_name, "field 'updatePsgEtEngLastName'", EditText.class);
    target.updatePsgNationText = Utils.findRequiredViewAsType(source, R.id.update_psg_nation_text, "field 'updatePsgNationText'", TextView.class);
    target.updatePsgSexText = Utils.findRequiredViewAsType(source, R.id.update_psg_sex_text, "field 'updatePsgSexText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and clears the field first, so a repeated call hits the null
    // check and throws instead of clearing twice.
    UpdatePsgInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views, so none of them stay
    // reachable through the activity after unbinding.
    target.topbar = null;
    target.psgEtChineseFirstName = null;
    target.psgEtChineseLastName = null;
    target.updatePsginfoTypeText = null;
    target.updatePsginfoTypeContainer = null;
    target.updatePsginfoBirthday = null;
    target.updatePsginfoBirthdayContainer = null;
    target.updatePsginfoCardTypeText = null;
    target.updatePsginfoCardTypeContainer = null;
    target.psgEtCardNo = null;
    target.psgEtMobileNo = null;
    target.psgSaveBtn = null;
    target.psgEtOtherCardNo = null;
    target.updatePsgInfoOtherLl = null;
    target.updatePsgTvCardValid = null;
    target.updatePsgEtEngFirstName = null;
    target.updatePsgEtEngLastName = null;
    target.updatePsgNationText = null;
    target.updatePsgSexText = null;
  }
}
