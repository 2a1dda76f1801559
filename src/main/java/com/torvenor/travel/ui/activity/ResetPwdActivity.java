/*
 * Screen for resetting a password with a phone number, an SMS code and a new password typed twice.
 * onCreate binds the views, wires watchers and click handlers, then creates and attaches
 * ResetPwdPresenter; handlers only run after onCreate returns, so the presenter is set by then.
 * Tapping the code label starts a shared countdown and asks the presenter to send a code. The
 * reset button validates the inputs, hashes the password and hands a request map to the presenter,
 * whose results come back through the ResetPwdContract.View methods below. onDestroy cancels the
 * countdown and detaches the presenter.
 */
package com.torvenor.travel.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.ResetPwdContract;
import com.torvenor.travel.module.jpush.Logger;
import com.torvenor.travel.presenter.ResetPwdPresenter;
import com.torvenor.travel.utils.CountDownUtil;
import com.torvenor.travel.utils.SHA256Util;

import java.util.HashMap;

public class ResetPwdActivity extends BaseActivity implements ResetPwdContract.View {


    @BindView(R.id.reset_topbar)
    QMUITopBar resetTopbar;
    @BindView(R.id.reset_user_name)
    EditText resetUserName;
    @BindView(R.id.reset_iv_clear)
    ImageView resetIvClear;
    @BindView(R.id.reset_verify_code)
    EditText resetVerifyCode;
    @BindView(R.id.reset_verify_tv)
    TextView resetVerifyTv;
    @BindView(R.id.reset_user_pwd1)
    EditText resetUserPwd1;
    @BindView(R.id.reset_iv_show1)
    ImageView resetIvShow1;
    @BindView(R.id.reset_user_pwd2)
    EditText resetUserPwd2;
    @BindView(R.id.reset_iv_show2)
    ImageView resetIvShow2;
    @BindView(R.id.btn_reset_verify)
    Button btnResetVerify;

    /**
     * Created at the end of onCreate and detached in onDestroy; the view callbacks below are what
     * it reports to.
     */
    private ResetPwdPresenter mResetPwdPresenter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        ButterKnife.bind(this);
        // The top bar's back button simply closes this screen.
        resetTopbar.addLeftBackImageButton().setOnClickListener(view -> finish());
        resetTopbar.setTitle("重置密码");
        resetTopbar.setBackgroundResource(R.drawable.app_style_color);
        resetUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only at exactly 11 characters: 10 hides it, 11 shows it,
                // 12 hides it again.
                int len = s.length();
                if (len == 11) {
                    resetIvClear.setVisibility(View.VISIBLE);
                } else {
                    resetIvClear.setVisibility(View.GONE);
                }
            }
        });
        // Toggles masking of the first password entry; pwdIsShow starts false, so the first tap
        // reveals the text and swaps in the open-eye icon, the next tap masks it again.
        resetIvShow1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(ResetPwdActivity.this, "show", Toast.LENGTH_SHORT).show();
                if (!pwdIsShow) {
                    resetIvShow1.setImageResource(R.drawable.ic_show);
                    resetUserPwd1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    pwdIsShow = true;
                } else {
                    resetIvShow1.setImageResource(R.drawable.ic_no_show);
                    resetUserPwd1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pwdIsShow = false;
                }
            }
        });
        // Same toggle for the second entry, tracked separately by pwd2IsShow so the two fields can
        // be shown or masked independently.
        resetIvShow2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(ResetPwdActivity.this, "show", Toast.LENGTH_SHORT).show();
                if (!pwd2IsShow) {
                    resetIvShow2.setImageResource(R.drawable.ic_show);
                    resetUserPwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    pwd2IsShow = true;
                } else {
                    resetIvShow2.setImageResource(R.drawable.ic_no_show);
                    resetUserPwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pwd2IsShow = false;
                }
            }
        });
        resetUserPwd2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The reset button is enabled once the second entry reaches six or more
                // characters, for example 5 leaves it as it was and 6 enables it.
                if (s.length() >= 6) {
                    btnResetVerify.setEnabled(true);
                }
            }
        });
        resetVerifyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs a 60-second countdown on the code label. It is cancelled in onDestroy and
                // when sending the code fails.
                String phone = resetUserName.getText().toString();
                // An empty phone number stops here, before the countdown starts or any request is
                // made.
                if (TextUtils.isEmpty(phone)){
                    Toast.makeText(ResetPwdActivity.this, "手机号码不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The countdown starts before the send request so the label changes right away;
                // showCodeError cancels it again if sending fails.
                CountDownUtil.getInstance().startCountDown(resetVerifyTv,60);
                mResetPwdPresenter.sendResetCode(phone);
            }
        });
        // The checks run in order (phone, code, first password, second password, match) and the
        // first one that fails shows its toast and returns, so only one message appears per tap.
        btnResetVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = resetUserName.getText().toString();
                String code = resetVerifyCode.getText().toString();
                String pwd1 = resetUserPwd1.getText().toString();
                String pwd2 = resetUserPwd2.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(ResetPwdActivity.this, "用户名不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(ResetPwdActivity.this, "验证码不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(pwd1)) {
                    Toast.makeText(ResetPwdActivity.this, "请输入新密码!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(pwd2)) {
                    Toast.makeText(ResetPwdActivity.this, "请再次输入新密码!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!pwd1.equals(pwd2)) {
                    Toast.makeText(ResetPwdActivity.this, "两次输入的新密码不相同!", Toast.LENGTH_SHORT).show();
                    return;
                }
                HashMap<String,String > map  = new HashMap<>();
                map.put("mobile",phone);
                map.put("smsCode",code);
                // Only the SHA-256 hash from SHA256Util goes into the request, under the key
                // password, next to mobile and smsCode.
                map.put("password", SHA256Util.hash(pwd1));
                // The loading indicator is shown before the request so it covers the wait for the
                // presenter's reply.
                showLoading();
                mResetPwdPresenter.resetPassword(map);
            }
        });
        mResetPwdPresenter = new ResetPwdPresenter();
        mResetPwdPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown helper is a shared instance, so it is cancelled here to stop it from
        // updating the label of a destroyed screen.
        CountDownUtil.getInstance().cancel();
        // The null check covers the case where onCreate did not reach the line that creates the
        // presenter.
        if (mResetPwdPresenter != null)
            mResetPwdPresenter.detachView();
    }

    @Override
    public void showPasswordReset(String message) {
        showMessageDialog(message);
    }

    /**
     * Current show/mask state of the first and second password entries, read and flipped by the
     * two eye-icon handlers.
     */
    private boolean pwdIsShow = false;
    private boolean pwd2IsShow = false;

    @Override
    public void showMessage(String message) {
        // Unlike showPasswordReset, this variant also finishes the screen after the dialog.
        showMessageDialogAndFinish(message, 0);
    }

    @Override
    public void showCountdown(String message) {
        Toast.makeText(ResetPwdActivity.this,message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCodeError(String message) {
        // The error is logged under the traveldebug tag as well as shown to the user.
        Logger.e("traveldebug",message);
        showMessageDialog(message);
        // A code that could not be sent ends any countdown that is still running.
        CountDownUtil.getInstance().cancel();
    }
}
