/*
 * Binds FeedbackActivity's seven annotated views from a source view and wires the problem-type row
 * and the confirm button to onViewClicked through debouncing listeners. unbind clears the fields
 * and listeners, and only once.
 */
package com.torvenor.travel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value there marks the bindings as already released.
   */
  private FeedbackActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners without going
   * through the activity.
   */
  private View viewFeedbackProblemTypeRl;

  private View viewFeedbackConfirmBtn;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    // The row is both a field and a click target, so it is found once, cast for the field and then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.feedback_problem_type_rl, "field 'feedbackProblemTypeRl' and method 'onViewClicked'");
    target.feedbackProblemTypeRl = Utils.castView(view, R.id.feedback_problem_type_rl, "field 'feedbackProblemTypeRl'", RelativeLayout.class);
    viewFeedbackProblemTypeRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.feedbackContentEt = Utils.findRequiredViewAsType(source, R.id.feedback_content_et, "field 'feedbackContentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.feedback_confirm_btn, "field 'feedbackConfirmBtn' and method 'onViewClicked'");
    target.feedbackConfirmBtn = Utils.castView(view, R.id.feedback_confirm_btn, "field 'feedbackConfirmBtn'", Button.class);
    viewFeedbackConfirmBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.feedbackContactEt = Utils.findRequiredViewAsType(source, R.id.feedback_contact_et, "field 'feedbackContactEt'", EditText.class);
    target.feedbackMobileEt = Utils.findRequiredViewAsType(source, R.id.feedback_mobile_et, "field 'feedbackMobileEt'", EditText.class);
    target.feedbackProblemTypeTv = Utils.findRequiredViewAsType(source, R.id.feedback_problem_type_tv, "field 'feedbackProblemTypeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.feedbackProblemTypeRl = null;
    target.feedbackContentEt = null;
    target.feedbackConfirmBtn = null;
    target.feedbackContactEt = null;
    target.feedbackMobileEt = null;
    target.feedbackProblemTypeTv = null;

    // Removing listeners through the saved views works even though the activity's fields were
    // nulled above.
    viewFeedbackProblemTypeRl.setOnClickListener(null);
    viewFeedbackProblemTypeRl = null;
    viewFeedbackConfirmBtn.setOnClickListener(null);
    viewFeedbackConfirmBtn = null;
  }
}
