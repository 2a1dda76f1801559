/*
 * Binds ExportKeystoreActivity's view fields from a root view and routes clicks on the copy and
 * marked buttons to onViewClicked. Clicks pass through ButterKnife's debouncing listener. Each
 * lookup throws if the id is missing or the view has the wrong type, and the error message names
 * the field. unbind clears the target's fields and both click listeners, and it can run only once:
 * a second call throws IllegalStateException.
 */
package com.torvenor.travel.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

public class ExportKeystoreActivity_ViewBinding implements Unbinder {
  private ExportKeystoreActivity target;

  /**
   * The button views are kept here so unbind can remove their listeners after the target's fields
   * are set to null.
   */
  private View keystoreCopyBtnView;
  private View keystoreMarkedBtnView;

  @UiThread
  public ExportKeystoreActivity_ViewBinding(ExportKeystoreActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExportKeystoreActivity_ViewBinding(final ExportKeystoreActivity target, View source) {
    this.target = target;

    View view;
    // Each id is looked up within source; a missing or wrongly typed view stops binding with an
    // exception.
    target.keystoreTp = Utils.findRequiredViewAsType(source, R.id.keystore_tp, "field 'keystoreTp'", QMUITopBar.class);
    view = Utils.findRequiredView(source, R.id.keystore_copy_btn, "field 'keystore_copy_btn' and method 'onViewClicked'");
    target.keystore_copy_btn = Utils.castView(view, R.id.keystore_copy_btn, "field 'keystore_copy_btn'", Button.class);
    keystoreCopyBtnView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.keystore_marked_btn, "field 'keystoreMarkedBtn' and method 'onViewClicked'");
    target.keystoreMarkedBtn = Utils.castView(view, R.id.keystore_marked_btn, "field 'keystoreMarkedBtn'", Button.class);
    keystoreMarkedBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.keystoreTv = Utils.findRequiredViewAsType(source, R.id.keystore_tv, "field 'keystoreTv'", TextView.class);
    target.keystoreCb = Utils.findRequiredViewAsType(source, R.id.keystore_cb, "field 'keystoreCb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExportKeystoreActivity target = this.target;
    // The target is set to null right after this check, so a second unbind fails here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keystoreTp = null;
    target.keystore_copy_btn = null;
    target.keystoreMarkedBtn = null;
    target.keystoreTv = null;
    target.keystoreCb = null;

    // Listeners are removed through the saved views, because the target's button fields were just
    // set to null.
    keystoreCopyBtnView.setOnClickListener(null);
    keystoreCopyBtnView = null;
    keystoreMarkedBtnView.setOnClickListener(null);
    keystoreMarkedBtnView = null;
  }
}
