/*
 * Links a third-party login to a mobile number. The user enters a number and passes a captcha to
 * request an SMS code, then passes a second captcha to submit the number and code, plus a wallet
 * password on first login. onCreate reads the third-party entity and the first-login flag from the
 * intent and attaches a DisanfangLoginPresenter. onViewClicked validates input and opens the
 * captcha dialogs, and their success callbacks call the presenter. The presenter replies through
 * the contract methods: showSmsCode starts the countdown and shows the password row,
 * showThirdPartyUser routes on by keystore, and the hint and error methods show a dialog.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.DisanfangLoginContract;
import com.torvenor.travel.entity.SmsCodeEntity;
import com.torvenor.travel.entity.ThirdPartyLoginEntity;
import com.torvenor.travel.entity.UserInfo;
import com.torvenor.travel.presenter.DisanfangLoginPresenter;
import com.torvenor.travel.utils.AccountValidatorUtil;
import com.torvenor.travel.utils.CountDownUtil;
import com.tencent.captchasdk.TCaptchaDialog;
import com.tencent.captchasdk.TCaptchaVerifyListener;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Registered with ARouter under this path so other screens can open it by path instead of by
 * class.
 */
@Route(path = "/app/DisanfangLoginActivity")
public class DisanfangLoginActivity extends BaseActivity implements DisanfangLoginContract.View {

    @BindView(R.id.login_topbar)
    QMUITopBar loginTopbar;
    @BindView(R.id.login_phone)
    EditText loginPhone;
    @BindView(R.id.login_iv_clear)
    ImageView loginIvClear;
    @BindView(R.id.login_code)
    EditText loginCode;
    @BindView(R.id.login_yanzheng_tv)
    TextView loginYanzhengTv;
    @BindView(R.id.btn_login)
    Button btnLoginVerify;
    @BindView(R.id.login_agreement)
    TextView loginAgreement;
    @BindView(R.id.purse_cipher_et)
    EditText purseCipherEt;
    @BindView(R.id.seen_iv)
    ImageView seenIv;
    @BindView(R.id.wallet_pw_ll)
    LinearLayout walletPwLl;

    /**
     * Created at the end of onCreate and detached in onDestroy; both captcha callbacks call into
     * it.
     */
    private DisanfangLoginPresenter disanfangLoginPresenter;
    /**
     * Filled from the "disanfang" serializable extra. Its union id goes with the SMS request, and
     * the login callback writes mobile, code and cipher into it before passing it to the
     * presenter.
     */
    private ThirdPartyLoginEntity mThirdPartyLoginEntity;
    /**
     * Replaced in onCreate by the "isFirstLogin" extra. Only "1" enables the wallet password check
     * and shows its row, and "0" hides the row. Any other value skips the check and leaves the row
     * as the layout set it.
     */
    private String isFirstLogin = "0";
    /**
     * Captcha for the SMS request; an open one is dismissed before a new one is built, so repeated
     * taps leave one dialog showing.
     */
    private TCaptchaDialog dialog;
    /**
     * Separate captcha for the login submit, kept apart from the SMS one and handled the same way.
     */
    private TCaptchaDialog mTCaptchaDialog;
    // 控制钱包密码显示(隐藏)
    private boolean pwdIsShow = false;

    /**
     * ButterKnife.bind must follow setContentView so the bound views exist. The presenter is
     * attached last, which is before any click can reach onViewClicked.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.disanfang_login);
        ButterKnife.bind(this);
        // 传递过来的第三方登录数据
        mThirdPartyLoginEntity = (ThirdPartyLoginEntity) getIntent().getSerializableExtra("disanfang");
        // 是否第一次登录     0：否；1：是
        isFirstLogin = getIntent().getExtras().getString("isFirstLogin");
        //返回
        loginTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loginTopbar.setTitle("手机号验证");
        // The clear icon shows only at exactly 11 characters: typing the 11th digit shows it, and
        // deleting one or typing a 12th hides it.
        loginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 11) {
                    loginIvClear.setVisibility(View.VISIBLE);
                } else {
                    loginIvClear.setVisibility(View.GONE);
                }
            }
        });

        // 钱包密码显示(隐藏)
        seenIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pwdIsShow holds the current state, so each tap flips both the eye icon and the
                // field's transformation together.
                if (!pwdIsShow) {
                    seenIv.setImageResource(R.drawable.ic_show);
                    HideReturnsTransformationMethod method1 = HideReturnsTransformationMethod.getInstance();
                    purseCipherEt.setTransformationMethod(method1);
                    pwdIsShow = true;
                } else {
                    seenIv.setImageResource(R.drawable.ic_no_show);
                    PasswordTransformationMethod method2 = PasswordTransformationMethod.getInstance();
                    purseCipherEt.setTransformationMethod(method2);
                    pwdIsShow = false;
                }
            }
        });

        disanfangLoginPresenter = new DisanfangLoginPresenter();
        disanfangLoginPresenter.attachView(this);
    }

    /**
     * Single handler for the four bound clickable views. The SMS and login branches return at the
     * first failed check with a toast, and otherwise only open a captcha. The real request runs in
     * the captcha callback.
     */
    @OnClick({R.id.login_iv_clear, R.id.login_yanzheng_tv, R.id.btn_login, R.id.login_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_iv_clear:
                //清空
                loginPhone.setText("");
                break;
            case R.id.login_yanzheng_tv:
                String phoneIntercept = loginPhone.getText().toString();
                //短信验证码
                if (!AccountValidatorUtil.isValidMobile(loginPhone.getText().toString().trim())) {
                    Toast.makeText(this, "请输入正确的手机号!", Toast.LENGTH_SHORT).show();
                    return;
                }
                //验证
                try {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // The captcha's extra parameter is a JSON object with a "uin" field,
                    // URL-encoded as UTF-8 and passed as the constructor's last argument.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("uin", Integer.valueOf("1234"));
                    String jsonEncode = URLEncoder.encode(jsonObject.toString(), "utf-8");
                    // 腾讯验证码的 appId
                    dialog = new TCaptchaDialog(this, "YOUR_TCAPTCHA_APP_ID", new TCaptchaVerifyListener() {
                        @Override
                        public void onVerifyCallback(JSONObject jsonObject) {
                            try {
                                // Only a ret of 0 reaches the presenter; other values do nothing,
                                // and a missing "ret" throws JSONException, which is only printed.
                                int ret = jsonObject.getInt("ret");
                                if (0 == ret) {
                                    disanfangLoginPresenter.sendBindSmsCode(loginPhone.getText().toString(), mThirdPartyLoginEntity.getUnionId());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, jsonEncode);
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_login:
                if (!AccountValidatorUtil.isValidMobile(loginPhone.getText().toString().trim())) {
                    Toast.makeText(this, "请输入正确的手机号!", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The code only has to be non-empty after trimming; its format is not checked
                // here.
                if (TextUtils.isEmpty(loginCode.getText().toString().trim())) {
                    Toast.makeText(this, "请输入验证码!", Toast.LENGTH_SHORT).show();
                    return;
                }

                // 第一次登录时需要填写钱包密码
                String purseCipher = purseCipherEt.getText().toString().trim();
                if ("1".equals(this.isFirstLogin)) {
                    // Skipped unless isFirstLogin is "1". Lengths 6 to 20 inclusive pass, counted
                    // after trimming, as is the value set on the entity below.
                    if (6 > purseCipher.length() || purseCipher.length() > 20) {
                        Toast.makeText(this, "请输入6-12位钱包密码!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                //验证
                try {
                    if (mTCaptchaDialog != null) {
                        mTCaptchaDialog.dismiss();
                    }
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("uin", Integer.valueOf("1234"));
                    String jsonEncode = URLEncoder.encode(jsonObject.toString(), "utf-8");
                    // 腾讯验证码的 appId
                    mTCaptchaDialog = new TCaptchaDialog(this, "YOUR_TCAPTCHA_APP_ID", new TCaptchaVerifyListener() {
                        @Override
                        public void onVerifyCallback(JSONObject jsonObject) {
                            try {
                                int ret = jsonObject.getInt("ret");
                                if (0 == ret) {
                                    // 第三方登录
                                    mThirdPartyLoginEntity.setMobile(loginPhone.getText().toString().trim());
                                    mThirdPartyLoginEntity.setCode(loginCode.getText().toString().trim());
                                    mThirdPartyLoginEntity.setCipher(purseCipherEt.getText().toString().trim());
                                    disanfangLoginPresenter.loginThirdParty(mThirdPartyLoginEntity);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, jsonEncode);
                    mTCaptchaDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // 用户协议
            case R.id.login_agreement:
                ARouter.getInstance().build("/app/WebviewActivity")
                        .withString("url", "https://resource.example/static/h5_tour/app_xieyi/index.html")
                        .withString("noUserId","noUserId")
                        .navigation();
                break;
            default:
                break;
        }
    }

    /**
     * Detaching releases the view handed to attachView; the null check covers a destroy that
     * happens before onCreate created the presenter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disanfangLoginPresenter != null) {
            disanfangLoginPresenter.detachView();
        }
    }

    @Override
    public void showThirdPartyMessage(String message) {

    }

    /**
     * A user whose wallet has a non-empty keystore goes to the export screen with the keystore and
     * the id as a string; anyone else goes to MainActivity with a scale-in animation. Both
     * branches finish this screen, so Back does not return here.
     */
    @Override
    public void showThirdPartyUser(UserInfo userInfo) {
        if (userInfo.getUserWallet() != null && !TextUtils.isEmpty(userInfo.getUserWallet().getKeystore())) {
            ARouter.getInstance().build("/app/login/ExportKeystoreActivity")
                    .withString("keystore", userInfo.getUserWallet().getKeystore())
                    .withString("userID",userInfo.getId()+"")
                    .navigation();
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(R.anim.scale_enter, R.anim.slide_still);
            finish();
        }
    }

    @Override
    public void showThirdPartyHint(String message) {
        // Cancels the same CountDownUtil instance that showSmsCode started, then shows the hint in
        // a dialog.
        CountDownUtil.getInstance().cancel();
        showMessageDialog(message);
    }

    @Override
    public void showThirdPartyError(String message) {
        showMessageDialog(message);
    }

    @Override
    public void showThirdPartyStatus(String status) {

    }

    @Override
    public void showSmsCode(SmsCodeEntity smsCodeEntity) {
        // Runs after an SMS code is sent: starts a 60-second countdown on the code button and
        // shows or hides the wallet password row by isFirstLogin. The password field therefore
        // appears only once a code has gone out.
        CountDownUtil.getInstance().start(loginYanzhengTv, 60);
        if ("1".equals(this.isFirstLogin)) {
            walletPwLl.setVisibility(View.VISIBLE);
        } else if ("0".equals(this.isFirstLogin)) {
            walletPwLl.setVisibility(View.GONE);
        }
    }
}
