/*
 * Feedback form screen. The user picks a problem type from a bottom sheet, fills in a description,
 * a contact name and a mobile number, and submits through FeedbackPresenter. onViewClicked checks
 * the fields in a fixed order, shows a toast for the first failure and calls submitFeedback only
 * when all pass. The presenter replies through showFeedbackError, which keeps the form open, or
 * showFeedbackSent, whose confirm button closes the screen. The presenter is attached in onCreate
 * and detached in onDestroy.
 */
package com.torvenor.travel.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.FeedbackContract;
import com.torvenor.travel.presenter.FeedbackPresenter;
import com.torvenor.travel.utils.AccountValidatorUtil;
import com.torvenor.travel.utils.UserInfoManger;

public class FeedbackActivity extends BaseActivity implements FeedbackContract.View {
	@BindView(R.id.topbar)
	QMUITopBar topbar;
	@BindView(R.id.feedback_problem_type_rl)
	RelativeLayout feedbackProblemTypeRl;
	@BindView(R.id.feedback_content_et)
	EditText feedbackContentEt;
	@BindView(R.id.feedback_confirm_btn)
	Button feedbackConfirmBtn;
	@BindView(R.id.feedback_contact_et)
	EditText feedbackContactEt;
	@BindView(R.id.feedback_mobile_et)
	EditText feedbackMobileEt;
	@BindView(R.id.feedback_problem_type_tv)
	TextView feedbackProblemTypeTv;
	/**
	 * Created right after binding in onCreate, so it exists before any click can submit.
	 */
	private FeedbackPresenter feedbackPresenter;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		ButterKnife.bind(this);

		feedbackPresenter = new FeedbackPresenter();
		feedbackPresenter.attachView(this);

		topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		topbar.setTitle("意见反馈");
		topbar.setBackgroundResource(R.drawable.app_style_color);
	}



	@OnClick({R.id.feedback_problem_type_rl, R.id.feedback_confirm_btn})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.feedback_problem_type_rl:

				// The sheet offers two fixed items. The tag of the picked item is written into the
				// type text view, and that text view is what the empty-type check and the submit
				// read.
				QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(this);
				builder.addItem("酒店");
				builder.addItem("机票");
				builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
					@Override
					public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
						dialog.dismiss();
						feedbackProblemTypeTv.setText(tag);

					}
				});
				builder.build().show();
				break;
			case R.id.feedback_confirm_btn:
				// Checks stop at the first failure. Text is not trimmed, so a field holding only
				// spaces counts as filled.
				if (TextUtils.isEmpty(feedbackProblemTypeTv.getText().toString())){
					Toast.makeText(this,"问题类型不能为为空!",Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(feedbackContentEt.getText().toString())){
					Toast.makeText(this,"问题描述不能为为空!",Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(feedbackContactEt.getText().toString())){
					Toast.makeText(this,"联系人不能为为空!",Toast.LENGTH_SHORT).show();
				}else if (TextUtils.isEmpty(feedbackMobileEt.getText().toString())){
					Toast.makeText(this,"联系人电话不能为为空!",Toast.LENGTH_SHORT).show();
				}else if (feedbackMobileEt.getText().toString().length() > 0 && feedbackMobileEt.getText().toString().length() < 11){
					Toast.makeText(this,"联系人电话长度不正确!",Toast.LENGTH_SHORT).show();
				}else if (!AccountValidatorUtil.isValidMobile(feedbackMobileEt.getText().toString())){
					Toast.makeText(this,"请填写正确的手机号码!",Toast.LENGTH_SHORT).show();
				}else {
					// Sends type, mobile (as the email), content, contact and the user ID converted
					// to a string, in the presenter's order.
					feedbackPresenter.submitFeedback(feedbackProblemTypeTv.getText().toString(),
							feedbackMobileEt.getText().toString(),feedbackContentEt.getText().toString(),
							feedbackContactEt.getText().toString(),UserInfoManger.getInstance().getUserId() + "");
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void showFeedbackError(String message) {
		// Shows the error in a dialog and leaves the entered text in place, so the user can submit
		// again.
		showMessageDialog(message);
	}

	@Override
	public void showFeedbackSent(String message) {
		// Only a sent feedback closes the screen, through the confirm dialog's button. A failure
		// message leaves the screen open.
		showConfirmDialog(message, new QMUIDialogAction.ActionListener() {
			@Override
			public void onClick(QMUIDialog dialog, int index) {
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Detaches only if onCreate got as far as creating the presenter.
		super.onDestroy();
		if (feedbackPresenter != null){
			feedbackPresenter.detachView();
		}
	}
}
