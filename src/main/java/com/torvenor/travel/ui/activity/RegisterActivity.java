/*
 * Handles phone-number registration. The user enters a mobile number, requests an SMS code, then
 * enters the code, a password and a channel code that may be left empty, and submits. Input checks
 * run in the click listeners, and requests go through RegisterPresenter, which reports back
 * through the RegisterContract.View callbacks at the bottom. The presenter is attached at the end
 * of onCreate. In onDestroy the presenter is detached, the views are unbound and the countdown on
 * the send-code label is cancelled.
 */
package com.torvenor.travel.ui.activity;

import android.content.Intent;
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
import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.RegisterContract;
import com.torvenor.travel.presenter.RegisterPresenter;
import com.torvenor.travel.utils.CountDownUtil;
import com.torvenor.travel.utils.SHA256Util;
import com.torvenor.travel.utils.StringUtil;

import java.util.HashMap;

import com.alibaba.android.arouter.launcher.ARouter;

public class RegisterActivity extends BaseActivity implements RegisterContract.View {

    @BindView(R.id.register_topbar)
    QMUITopBar registerTopbar;

    @BindView(R.id.register_verify_user_name)
    EditText registerVerifyUserName;

    @BindView(R.id.login_verify_iv_clear)
    ImageView loginVerifyIvClear;

    @BindView(R.id.register_verify_code)
    EditText registerVerifyCode;

    @BindView(R.id.login_verify_tv)
    TextView loginVerifyTv;

    @BindView(R.id.register_user_pwd)
    EditText registerUserPwd;

    @BindView(R.id.login_register_iv_show)
    ImageView loginRegisterIvShow;

    @BindView(R.id.register_channel_code)
    EditText registerChannelCode;

    @BindView(R.id.user_agreement_tv)
    TextView userAgreementTv;
    @BindView(R.id.btn_register_verify)
    Button btnRegisterVerify;

    /**
     * Kept so that onDestroy can release the bound views.
     */
    private Unbinder mUnbinder;
    private RegisterPresenter mRegisterPresenter;

    private boolean pwdIsShow = false;//控制密码可视

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        mUnbinder = ButterKnife.bind(this);
        registerTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        registerTopbar.setTitle("注册");
        registerTopbar.setBackgroundResource(R.drawable.app_style_color);

        registerVerifyUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is visible only at exactly 11 characters; at 10 or 12 characters
                // it is hidden.
                if (editable.length()==11){
                    loginVerifyIvClear.setVisibility(View.VISIBLE);
                }else{
                    loginVerifyIvClear.setVisibility(View.GONE);
                }
            }
        });
        loginVerifyIvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires afterTextChanged with length 0, which hides the clear
                // icon again.
                registerVerifyUserName.setText("");
            }
        });

        userAgreementTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the web screen by its ARouter path, passing the agreement page address,
                // its title and a flag that shows the title bar.
                ARouter.getInstance()
                        .build("/app/WebActivity")
                        .withString("webUrl", "https://static.travel.example/static/h5_tour/userRule.html")
                        .withString("titleText", "服务协议")
                        .withBoolean("showTitleBar", true)
                        .navigation();
            }
        });

        loginRegisterIvShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(RegisterActivity.this, "show", Toast.LENGTH_SHORT).show();
                // Each tap swaps both the icon and the transformation.
                // HideReturnsTransformationMethod shows the password as plain text and
                // PasswordTransformationMethod masks it. pwdIsShow records which of the two is
                // active.
                if (pwdIsShow == false) {
                    loginRegisterIvShow.setImageResource(R.drawable.ic_show);

                    registerUserPwd.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    pwdIsShow = true;
                } else {
                    loginRegisterIvShow.setImageResource(R.drawable.ic_no_show);
                    registerUserPwd.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                    pwdIsShow = false;
                }
            }
        });
        registerUserPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Enables the submit button once the password has at least six characters; for
                // example, typing "abcdef" enables it.
                if (editable.length()>=6){
                    btnRegisterVerify.setEnabled(true);
                }
            }
        });

        loginVerifyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String strUserName = registerVerifyUserName.getText().toString();
                // Only emptiness is checked before sending the code; the phone format is checked
                // at submit.
                if (TextUtils.isEmpty(strUserName)) {
                    Toast.makeText(RegisterActivity.this, "用户账号不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The 60-second countdown starts before the request is sent and does not depend on
                // its outcome. It is cancelled in onDestroy and when sending the code fails.
                CountDownUtil.getInstance().start(loginVerifyTv, 60);
                showLoading();
                mRegisterPresenter.sendVerifyCode(strUserName);
            }
        });

        btnRegisterVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order and stop at the first failure: empty phone, empty code,
                // empty password, then the phone format, then the password check via
                // StringUtil.isValidUsername. Only one toast appears per tap.
                String strUserName = registerVerifyUserName.getText().toString();
                String strVerifyCode = registerVerifyCode.getText().toString();
                String strUserPwd = registerUserPwd.getText().toString();
                String strChannelCode = registerChannelCode.getText().toString();
                if (TextUtils.isEmpty(strUserName)) {
                    Toast.makeText(RegisterActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(strVerifyCode)) {
                    Toast.makeText(RegisterActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(strUserPwd)) {
                    Toast.makeText(RegisterActivity.this, "请输入用户密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!StringUtil.isValidPhone(strUserName)) {
                    Toast.makeText(RegisterActivity.this, "请输入正确的用户账号!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!StringUtil.isValidUsername(strUserPwd)) {
                    Toast.makeText(RegisterActivity.this, "请输入6-18位用户密码!", Toast.LENGTH_SHORT).show();
                    return;
                }
                showLoading();
                // The keys are the request's field names. The channel code is sent as an empty
                // string when the user left it blank.
                HashMap<String, String> registerMap = new HashMap<>();
                registerMap.put("mobile", strUserName);
                registerMap.put("smsCode", strVerifyCode);
                registerMap.put("channelCode", strChannelCode);
                // The password is sent as its SHA-256 digest from SHA256Util, not as the typed
                // text.
                registerMap.put("password", SHA256Util.getSHA256(strUserPwd));
                mRegisterPresenter.register(registerMap);
            }
        });
        // The presenter is created after the listeners are set up. That is enough because clicks
        // can only arrive once onCreate has returned.
        mRegisterPresenter = new RegisterPresenter();
        mRegisterPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover an onCreate that stopped before binding or before the presenter
        // was created.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        if (mRegisterPresenter != null) {
            mRegisterPresenter.detachView();
        }
        // Cancels the singleton countdown so it no longer updates the label of a destroyed
        // activity.
        CountDownUtil.getInstance().cancel();
    }

    @Override
    public void showRegistered(String message) {
        // On success this starts MainActivity. This activity does not finish here, so it remains
        // on the back stack.
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void showMessage(String message) {
        showMessageDialog(message);
    }

    @Override
    public void showCountdown(String message) {
        // The message is shown as a short toast.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCodeError(String message) {
        showMessageDialog(message);
        // Stops the resend countdown once the code could not be sent.
        CountDownUtil.getInstance().cancel();
    }
}
