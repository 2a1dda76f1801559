/*
 * Connects InvitationCodeActivity's fields to their views and routes share button taps to
 * onViewClicked. The constructor looks up each view by id under a root view and assigns it into
 * the activity. unbind clears those fields and the listener and can be called only once.
 */
package com.torvenor.travel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

public class InvitationCodeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private InvitationCodeActivity target;

  /**
   * Held so unbind can remove the click listener it set.
   */
  private View fenxiangBtnView;

  @UiThread
  public InvitationCodeActivity_ViewBinding(InvitationCodeActivity target) {
    // Uses the window's decor view as the root, so all three ids must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationCodeActivity_ViewBinding(final InvitationCodeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type, so a layout change shows up at
    // bind time.
    target.yaoqingBar = Utils.findRequiredViewAsType(source, R.id.yaoqingBar, "field 'yaoqingBar'", QMUITopBar.class);
    target.erweimaIv = Utils.findRequiredViewAsType(source, R.id.erweima_iv, "field 'erweimaIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fenxiang_btn, "field 'fenxiangBtn' and method 'onViewClicked'");
    target.fenxiangBtn = Utils.castView(view, R.id.fenxiang_btn, "field 'fenxiangBtn'", Button.class);
    fenxiangBtnView = view;
    // Debouncing drops rapid repeat taps, so a double tap opens the share panel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationCodeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yaoqingBar = null;
    target.erweimaIv = null;
    target.fenxiangBtn = null;

    // Removing the listener stops it from holding on to the activity after unbinding.
    fenxiangBtnView.setOnClickListener(null);
    fenxiangBtnView = null;
  }
}
