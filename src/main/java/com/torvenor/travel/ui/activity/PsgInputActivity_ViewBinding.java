/*
 * Looks up each passenger-input view of a PsgInputActivity by resource id and assigns it to the
 * activity's matching field, then clears those fields again in unbind. The one-argument
 * constructor passes the activity window's decor view to the two-argument constructor, which does
 * all the lookups. The binding keeps the activity as its target until unbind runs. unbind may be
 * called only once.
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

public class PsgInputActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, so the binding stops referring
   * to the activity and can detect a repeated unbind.
   */
  private PsgInputActivity target;

  @UiThread
  public PsgInputActivity_ViewBinding(PsgInputActivity target) {
    // Searching the decor view covers the whole window hierarchy. setContentView must therefore
    // have run before this constructor, or the required lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PsgInputActivity_ViewBinding(PsgInputActivity target, View source) {
    // The target is stored before the lookups so that unbind can later reach the same activity.
    this.target = target;

    // Every lookup is required. If an id is missing from the source view, or the view is not of
    // the given class, ButterKnife throws, and the quoted field description names the field in the
    // error. A layout change that drops or retypes any of these ids therefore fails when binding,
    // not later at first use.
    target.psgTopbar = Utils.findRequiredViewAsType(source, R.id.psgTopbar, "field 'psgTopbar'", QMUITopBar.class);
    target.psgEtChineseFirstName = Utils.findRequiredViewAsType(source, R.id.psg_et_chinese_first_name, "field 'psgEtChineseFirstName'", EditText.class);
    target.psgEtChineseLastName = Utils.findRequiredViewAsType(source, R.id.psg_et_chinese_last_name, "field 'psgEtChineseLastName'", EditText.class);
    target.psgEtEngFirstName = Utils.findRequiredViewAsType(source, R.id.psg_et_eng_first_name, "field 'psgEtEngFirstName'", EditText.class);
    target.psgEtEngLastName = Utils.findRequiredViewAsType(source, R.id.psg_et_eng_last_name, "field 'psgEtEngLastName'", EditText.class);
    target.psgTypeText = Utils.findRequiredViewAsType(source, R.id.psg_type_text, "field 'psgTypeText'", TextView.class);
    target.psgTypeContainer = Utils.findRequiredViewAsType(source, R.id.psg_type_container, "field 'psgTypeContainer'", LinearLayout.class);
    target.psgSexText = Utils.findRequiredViewAsType(source, R.id.psg_sex_text, "field 'psgSexText'", TextView.class);
    target.psgSexContainer = Utils.findRequiredViewAsType(source, R.id.psg_sex_container, "field 'psgSexContainer'", LinearLayout.class);
    target.psgNationText = Utils.findRequiredViewAsType(source, R.id.psg_nation_text, "field 'psgNationText'", TextView.class);
    target.psgNationContainer = Utils.findRequiredViewAsType(source, R.id.psg_nation_container, "field 'psgNationContainer'", LinearLayout.class);
    target.psgBirthdayText = Utils.findRequiredViewAsType(source, R.id.psg_birthday_text, "field 'psgBirthdayText'", TextView.class);
    target.psgBirthdayContainer = Utils.findRequiredViewAsType(source, R.id.psg_birthday_container, "field 'psgBirthdayContainer'", LinearLayout.class);
    target.psgCredentialsTv = Utils.findRequiredViewAsType(source, R.id.psg_credentials_tv, "field 'psgCredentialsTv'", TextView.class);
    target.psgCredentialsType = Utils.findRequiredViewAsType(source, R.id.psg_credentials_type, "field 'psgCredentialsType'", TextView.class);
    target.psgEtCredentialsNo = Utils.findRequiredViewAsType(source, R.id.psg_et_credentials_no, "field 'psgEtCredentialsNo'", EditText.class);
    target.psgCredentialsValidText = Utils.findRequiredViewAsType(source, R.id.psg_credentials_valid_text, "field 'psgCredentialsValidText'", TextView.class);
    target.psgPhoneNo = Utils.findRequiredViewAsType(source, R.id.psg_phone_no, "field 'psgPhoneNo'", EditText.class);
    target.psgSaveBtn = Utils.findRequiredViewAsType(source, R.id.psg_save_btn, "field 'psgSaveBtn'", Button.class);
    target.psgCredentialsContainer = Utils.findRequiredViewAsType(source, R.id.psg_credentials_container, "field 'psgCredentialsContainer'", LinearLayout.class);
    target.psgCredentialsTypeContainer = Utils.findRequiredViewAsType(source, R.id.psg_credentials_type_container, "field 'psgCredentialsTypeContainer'", LinearLayout.class);
    target.psgPapersLl = Utils.findRequiredViewAsType(source, R.id.psg_papers_ll, "field 'psgPapersLl'", LinearLayout.class);
    // These "Two" views repeat the first credential block (type, container, number, validity and
    // papers layout) for a second credential, each under its own id.
    target.psgCredentialsTypeTwo = Utils.findRequiredViewAsType(source, R.id.psg_credentials_type_two, "field 'psgCredentialsTypeTwo'", TextView.class);
    target.psgCredentialsContainerTwo = Utils.findRequiredViewAsType(source, R.id.psg_credentials_container_two, "field 'psgCredentialsContainerTwo'", LinearLayout.class);
    target.psgEtCredentialsNoTwo = Utils.findRequiredViewAsType(source, R.id.psg_et_credentials_no_two, "field 'psgEtCredentialsNoTwo'", EditText.class);
    target.psgCredentialsValidTextTwo = Utils.findRequiredViewAsType(source, R.id.psg_credentials_valid_text_two, "field 'psgCredentialsValidTextTwo'", TextView.class);
    target.psgCredentialsTypeContainerTwo = Utils.findRequiredViewAsType(source, R.id.psg_credentials_type_container_two, "field 'psgCredentialsTypeContainerTwo'", LinearLayout.class);
    target.psgPapersTwoLl = Utils.findRequiredViewAsType(source, R.id.psg_papers_two_ll, "field 'psgPapersTwoLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local first so the field can be nulled before the views are
    // cleared. A null target means unbind already ran, so a second call throws
    // IllegalStateException.
    PsgInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds its views after unbinding. Any later
    // read of these fields gets null.
    target.psgTopbar = null;
    target.psgEtChineseFirstName = null;
    target.psgEtChineseLastName = null;
    target.psgEtEngFirstName = null;
    target.psgEtEngLastName = null;
    target.psgTypeText = null;
    target.psgTypeContainer = null;
    target.psgSexText = null;
    target.psgSexContainer = null;
    target.psgNationText = null;
    target.psgNationContainer = null;
    target.psgBirthdayText = null;
    target.psgBirthdayContainer = null;
    target.psgCredentialsTv = null;
    target.psgCredentialsType = null;
    target.psgEtCredentialsNo = null;
    target.psgCredentialsValidText = null;
    target.psgPhoneNo = null;
    target.psgSaveBtn = null;
    target.psgCredentialsContainer = null;
    target.psgCredentialsTypeContainer = null;
    target.psgPapersLl = null;
    target.psgCredentialsTypeTwo = null;
    target.psgCredentialsContainerTwo = null;
    target.psgEtCredentialsNoTwo = null;
    target.psgCredentialsValidTextTwo = null;
    target.psgCredentialsTypeContainerTwo = null;
    target.psgPapersTwoLl = null;
  }
}
