/*
 * Runs a login screen with password login, SMS-code login and a WeChat authorization path. Each
 * request goes to a LoginPresenter, and results come back through the LoginContract.View callbacks
 * below. onCreate binds views, fills in the last saved phone number, wires the listeners and
 * attaches the presenter; if a user is already stored it jumps straight to the main screen. The
 * isFirstLogin flag is set when an SMS code is sent, and it decides whether the wallet password
 * field is shown and checked in both login paths. The shared bundle carries third-party profile
 * data from the authorization callback to the screen chosen in showLoginUserToken.
 */
package com.torvenor.travel.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.LoginContract;
import com.torvenor.travel.entity.KeystoreResp;
import com.torvenor.travel.entity.SmsCodeEntity;
import com.torvenor.travel.entity.ThirdPartyLoginEntity;
import com.torvenor.travel.entity.UserInfo;
import com.torvenor.travel.module.jpush.Logger;
import com.torvenor.travel.presenter.LoginPresenter;
import com.torvenor.travel.utils.AccountValidatorUtil;
import com.torvenor.travel.utils.CountDownUtil;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.SHA256Util;
import com.torvenor.travel.utils.SPUtil;
import com.torvenor.travel.utils.StringUtil;
import com.torvenor.travel.utils.UserInfoManger;
import com.tencent.captchasdk.TCaptchaDialog;
import com.tencent.captchasdk.TCaptchaVerifyListener;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.disposables.Disposable;
import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Description:登录
 */
public class LoginActivity extends BaseActivity implements LoginContract.View {

	@BindView(R.id.btn_login)
	Button btnLogin;
	@BindView(R.id.login_user_name)
	EditText loginUserName;
	@BindView(R.id.login_user_pwd)
	EditText loginUserPwd;
	@BindView(R.id.login_head)
	ImageView loginHead;
	@BindView(R.id.login_pwd_iv_clear)
	ImageView loginPwdIvClear;
	@BindView(R.id.login)
	LinearLayout login;
	@BindView(R.id.login_reset_tv)
	TextView loginResetTv;
	@BindView(R.id.login_register_tv)
	TextView loginRegisterTv;
	@BindView(R.id.login_pwd_iv_show)
	ImageView loginPwdIvShow;
	@BindView(R.id.login_pwd_layout)
	LinearLayout loginPwdLayout;
	@BindView(R.id.login_verify_user_name)
	EditText loginVerifyUserName;
	@BindView(R.id.login_verify_iv_clear)
	ImageView loginVerifyIvClear;
	@BindView(R.id.login_verify_code)
	EditText loginVerifyCode;
	@BindView(R.id.login_verify_tv)
	TextView loginVerifyTv;
	@BindView(R.id.login_verify_layout)
	LinearLayout loginVerifyLayout;
	/**
	 * 密码是否明文显示
	 */
	private boolean pwdIsShow = false;
	/**
	 * Tracks whether the wallet password field shows plain text; only the seenIv click handler
	 * flips it, separately from pwdIsShow.
	 */
	private boolean walletPwdIsShow = false;
	/** 登录验证 */
	@BindView(R.id.btn_login_verify)
	Button btnLoginVerify;
	/** 第三方登陆  */
	@BindView(R.id.login_weixin_iv)
	ImageButton loginWeixinIv;
	@BindView(R.id.login_qq_iv)
	ImageButton loginQqIv;
	@BindView(R.id.login_weibo_iv)
	ImageButton loginWeiboIv;
	/** 协议  */
	@BindView(R.id.login_agree)
	CheckBox loginAgree;
	/**
	 * Created and attached near the end of onCreate, then detached in onDestroy; every login, SMS
	 * and third-party request goes through it.
	 */
	private LoginPresenter mLoginPresenter;
	/**
	 * Captcha dialog for the send-code path; each tap dismisses the previous one before replacing
	 * it, so only one is alive at a time.
	 */
	private TCaptchaDialog dialog;
	/**
	 * Written by both click handlers before any request, because the captcha callbacks and
	 * onCaptchaVerified read this field rather than the text box at callback time.
	 */
	private String mobile;
	private Disposable mDisposable;
	@BindView(R.id.wallet_pw_ll)
	LinearLayout walletPwLl;
	@BindView(R.id.purse_cipher_et)
	EditText purseCipherEt;
	// 是不是首次登陆  1是  0不是
	private String isFirstLogin = "0";
	/**
	 * Captcha dialog for the code-login path, kept so a later tap or onDestroy can dismiss it.
	 */
	private TCaptchaDialog mTCaptchaDialog;
	/**
	 * smsCode and walletCipher are captured on the verify tap so that loginByCode, called directly
	 * or from a captcha callback, sends the same values.
	 */
	private String smsCode;
	private String walletCipher;
	@BindView(R.id.tabSegment)
	QMUITabSegment tabSegment;
	@BindView(R.id.login_agreement)
	TextView loginAgreement;
	/**
	 * Set by showLoginUserToken; showLoginKeystore reads its id, so it relies on that callback
	 * having run first.
	 */
	UserInfo mUserInfo;
	/**
	 * Shared across the third-party flow: onComplete stores the profile under "disanfang", and
	 * showLoginUserToken adds isFirstLogin before routing with it.
	 */
	Bundle bundle = new Bundle();
	@BindView(R.id.back_iv)
	ImageView backIv;
	@BindView(R.id.seen_iv)
	ImageView seenIv;
	private Unbinder mUnbinder;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_login);
		// Binding must follow setContentView so the annotated views exist; the Unbinder is
		// released in onDestroy.
		mUnbinder = ButterKnife.bind(this);
		/* 创建tab并设置文字颜色 */
		QMUITabSegment.Tab mTab1 = new QMUITabSegment.Tab("密码登录");
		mTab1.setTextColor(Color.parseColor("#353C46"),
						ContextCompat.getColor(this, R.color.app_style_color));
		QMUITabSegment.Tab mTab2 = new QMUITabSegment.Tab("验证码登录");
		mTab2.setTextColor(Color.parseColor("#353C46"),
						ContextCompat.getColor(this, R.color.app_style_color));
		// The code-login layout is what the user sees first; the password layout stays hidden.
		loginPwdLayout.setVisibility(View.GONE);
		loginVerifyLayout.setVisibility(View.VISIBLE);

		/* 用户名显示 */
		String string = SPUtil.getInstance().getString("userName");
		// Fills both phone fields from the saved "userName", which the success callbacks write
		// back.
		if (!TextUtils.isEmpty(string)) {
			Logger.e("dev_user", string);

			loginUserName.setText(string);
			loginVerifyUserName.setText(string);
		}

		/* 立即登陆 */
		btnLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String userName = loginUserName.getText().toString();
				String userPwd = loginUserPwd.getText().toString();
				String purseCipher = purseCipherEt.getText().toString();
				// Checks run in this order and stop at the first failure: empty account, empty
				// password, phone format, password format, then wallet length only on a first
				// login.
				if(TextUtils.isEmpty(userName)){
					Toast.makeText(LoginActivity.this, "请输入账号!", Toast.LENGTH_SHORT).show();

					return;
				}
				if(TextUtils.isEmpty(userPwd)){
					Toast.makeText(LoginActivity.this, "请输入密码!", Toast.LENGTH_SHORT).show();
					return;
				}
				if(!StringUtil.isValidPhone(userName)){
					Toast.makeText(LoginActivity.this, "请输入正确的手机号码!", Toast.LENGTH_SHORT).show();
					return;
				}
				if(!StringUtil.isValidUsername(userPwd)){
					Toast.makeText(LoginActivity.this, "请输入6-18位的用户密码!", Toast.LENGTH_SHORT).show();
					return;
				}
				if("1".equals(isFirstLogin)){
					// Example: on a first login a 5-character wallet password is rejected, while
					// any length from 6 to 20 passes.
					if(6 > purseCipher.length() || purseCipher.length() > 20) {
						Toast.makeText(LoginActivity.this, "请输入6-12位钱包密码!", Toast.LENGTH_SHORT).show();
						return;
					}
				}
				showLoading();
				HashMap<String, String> params = new HashMap<>();
				params.put("mobile",userName);
				// Only the account password is hashed with SHA256Util; the wallet cipher is sent
				// as typed, and it may be empty when this is not a first login.
				params.put("password", SHA256Util.hash(userPwd));
				params.put("cipher", purseCipher);
				mLoginPresenter.loginWithParams(params);
			}
		});
		loginUserName.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// The clear icon appears only at exactly 11 characters, so 10 or 12 characters
				// hide it.
				if (editable.length() == 11) {
					loginPwdIvClear.setVisibility(View.VISIBLE);
				} else {
					loginPwdIvClear.setVisibility(View.GONE);
				}
			}
		});
		loginPwdIvShow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(LoginActivity.this, "show", Toast.LENGTH_SHORT).show();
				// Switching to HideReturnsTransformationMethod shows the password as plain text,
				// and PasswordTransformationMethod masks it again; the icon follows the state.
				if (!pwdIsShow) {
					loginPwdIvShow.setImageResource(R.drawable.ic_show);
					loginUserPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					pwdIsShow = true;
				} else {
					loginPwdIvShow.setImageResource(R.drawable.ic_no_show);
					loginUserPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
					pwdIsShow = false;
				}
			}
		});
		seenIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!walletPwdIsShow) {
					seenIv.setImageResource(R.drawable.ic_show);
					purseCipherEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					walletPwdIsShow = true;
				} else {
					seenIv.setImageResource(R.drawable.ic_no_show);
					purseCipherEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
					walletPwdIsShow = false;
				}
			}
		});
		loginPwdIvClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loginUserName.setText("");
			}
		});
		loginVerifyIvClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loginVerifyUserName.setText("");
			}
		});
		loginResetTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(LoginActivity.this, ResetPwdActivity.class));
			}
		});
		loginRegisterTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
			}
		});
		loginVerifyUserName.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				if (editable.length() == 11) {
					loginVerifyIvClear.setVisibility(View.VISIBLE);
				} else {
					loginVerifyIvClear.setVisibility(View.GONE);
				}
			}
		});
		loginVerifyTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stored in the field so the captcha callback, which runs later, sends the code to
				// this number.
				mobile = loginVerifyUserName.getText().toString();
				if(AccountValidatorUtil.isValidPhone(mobile)){

					try {
						// Dismissing the old dialog first keeps a second tap from stacking captcha
						// windows.
						if (dialog != null) {
							dialog.dismiss();
						}
						//生成Json串
						JSONObject jsonObject = new JSONObject();

						jsonObject.put("uin", Integer.valueOf("1234"));

						//进行utf-8编码
						String encodedParams = URLEncoder.encode(jsonObject.toString(), "utf-8");

						dialog = new TCaptchaDialog(LoginActivity.this, "YOUR_CAPTCHA_APP_ID", new TCaptchaVerifyListener() {

							@Override
							public void onVerifyCallback(JSONObject jsonResult) {

								try {
									// Only ret 0 asks the presenter for an SMS code; any other
									// value is ignored, and a missing "ret" only prints a stack
									// trace.
									if (jsonResult.getInt("ret")==0) {
										// 验证成功，获取短信验证码
										mLoginPresenter.sendLoginSmsCode(mobile);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}

							}
						},encodedParams);
						if (dialog != null) {
							dialog.show();
						}
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}else{
					Toast.makeText(LoginActivity.this, "请输入正确的手机号!", Toast.LENGTH_SHORT).show();
				}
			}
		});
		btnLoginVerify.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mobile = loginVerifyUserName.getText().toString();
				smsCode = loginVerifyCode.getText().toString();
				walletCipher = purseCipherEt.getText().toString();
					// Empty phone and empty code are rejected first; the wallet length is checked
					// only when isFirstLogin is "1".
					if(TextUtils.isEmpty(mobile)){
						Toast.makeText(LoginActivity.this, "手机号码不能为空!", Toast.LENGTH_SHORT).show();
						return;
					}
					if(TextUtils.isEmpty(smsCode)){
						Toast.makeText(LoginActivity.this, "验证码不能为空!", Toast.LENGTH_SHORT).show();
						return;
					}
					if("1".equals(isFirstLogin)){
						if(6 > walletCipher.length() || walletCipher.length() > 20) {
							Toast.makeText(LoginActivity.this, "请输入6-20位钱包密码!", Toast.LENGTH_SHORT).show();
							return;
						}
					}

					try {
						if (mTCaptchaDialog != null) {
							mTCaptchaDialog.dismiss();
						}
						//生成Json串
						JSONObject jsonObject = new JSONObject();

						jsonObject.put("uin", Integer.valueOf("1234"));

						//进行utf-8编码
						String encodedParams = URLEncoder.encode(jsonObject.toString(), "utf-8");

						// 验证码对话框只创建不显示，直接发起验证码登录
						mTCaptchaDialog = new TCaptchaDialog(LoginActivity.this, "YOUR_CAPTCHA_APP_ID", new TCaptchaVerifyListener() {

							@Override
							public void onVerifyCallback(JSONObject jsonResult) {

								try {
									if (jsonResult.getInt("ret")==0) {
										// 验证成功，验证码登录
										mLoginPresenter.loginByCode(mobile,smsCode,walletCipher);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}

							}
						},encodedParams);
						// The login request is sent here on every tap that passes the checks; the
						// listener above would fire only if the dialog were shown.
						mLoginPresenter.loginByCode(mobile,smsCode,walletCipher);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
			}
		});

		/* 微信登录  */
		loginWeixinIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//授权
				UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
			}
		});
		/* qq登录  */
		loginQqIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		/* 微博登录  */
		loginWeiboIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

        /* 初始化P */
		mLoginPresenter = new LoginPresenter();
		mLoginPresenter.attachView(this);
		// 如果有用户登陆信息
		if(UserInfoManger.getInstance().getUserInfo() != null){
			startActivity(new Intent(LoginActivity.this, MainActivity.class));
			// 加载动画
			overridePendingTransition(R.anim.scale_enter, R.anim.slide_still);
			LoginActivity.this.finish();
		}

		loginAgreement.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the agreement page through the ARouter web view route, passing the page
				// url and a "noUserId" flag.
				ARouter.getInstance()
						.build("/app/WebviewActivity")
						.withString("url", "https://resource.travel-app.example/static/h5_tour/app_xieyi/index.html")
						.withString("noUserId", "noUserId").navigation();
			}
		});//隐私政策
		backIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// After super, views are unbound, the presenter is detached, the disposable is disposed
		// and both captcha dialogs are dismissed and cleared; each step checks for null first.
		super.onDestroy();
		if (mUnbinder != null) {
			mUnbinder.unbind();
		}
		if (mLoginPresenter != null) {
			mLoginPresenter.detachView();
		}
		if (mDisposable != null) {
			mDisposable.dispose();
		}
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		if (mTCaptchaDialog != null) {
			mTCaptchaDialog.dismiss();
			mTCaptchaDialog = null;
		}


	}

	@Override
	public void showPasswordLoginSuccess(String message) {
		LogUtil.e("dev_user", "loginSuccess : " + message);
		// Saves the number from the password tab so that the next launch fills in both phone
		// fields.
		SPUtil.getInstance().putString("userName", loginUserName.getText().toString());
		ARouter.getInstance().build("/app/MainActivity").navigation();
		LoginActivity.this.finish();
	}

	@Override
	public void showLoginMessage(String msg) {
		LogUtil.e("dev_user", "loginFailed : " + msg);
		showMessageDialog(msg);
	}

	@Override
	public void showSmsLoginSuccess(UserInfo userInfo) {
		// 存储手机号
		SPUtil.getInstance().putString("userName", loginVerifyUserName.getText().toString());
		// Saves the number from the code tab and closes the screen without routing anywhere.
		LoginActivity.this.finish();
	}

	@Override
	public void showLoginStatus(String msg) {
		showMessageDialog(msg);
	}

	@Override
	public void showLoginSmsCode(SmsCodeEntity smsCodeEntity) {
		// 开始倒计时
		CountDownUtil.getInstance().start(loginVerifyTv, 60);
		if(null != smsCodeEntity){
			isFirstLogin = smsCodeEntity.getIsFirstLogin();

		}else{
			Toast.makeText(this, "数据获取失败", Toast.LENGTH_SHORT).show();
		}
		// Any other value, including null, leaves the wallet field's visibility unchanged.
		if("1".equals(isFirstLogin)){
			walletPwLl.setVisibility(View.VISIBLE);
		}else if("0".equals(isFirstLogin)){
			walletPwLl.setVisibility(View.GONE);
		}
	}

	@Override
	public void showLoginHint(String msg) {
		// 取消发送短信，停止倒计时
		CountDownUtil.getInstance().cancel();
		showMessageDialog(msg);
	}

	@Override
	public void showLoginUserToken(UserInfo userInfo, String resultCode) {
		this.mUserInfo = userInfo;
		// Result code "0036" routes to the third-party screen with the shared bundle; any other
		// code goes to the main screen, and this screen stays open in both cases.
		if("0036".equals(resultCode)){
			bundle.putString("isFirstLogin",userInfo.getIsFirstLogin());
			ARouter.getInstance().build("/app/DisanfangLoginActivity").with(bundle).navigation();
		} else{
			// 界面跳转
			ARouter.getInstance().build("/app/MainActivity").navigation();
		}

	}

	@Override
	public void showLoginPasswordError(String thirdPartyHint) {

	}

	@Override
	public void showLoginCodeError(String msg) {
		showMessageDialog(msg);
	}

	@Override
	public void showLoginNetworkError(String msg) {

	}

	@Override
	public void showLoginPhoneError(String msg) {

	}

	@Override
	public void showLoginKeystore(KeystoreResp keystoreResp) {

		// 如果keystore不为空则跳转到导出Keystore页面  没有Keystore直接跳转到首页
		if(!TextUtils.isEmpty(keystoreResp.getKeyStore())){
			ARouter.getInstance()
					.build("/app/login/ExportKeystoreActivity")
					.withString("keystore", keystoreResp.getKeyStore())
					.withString("userID",String.valueOf(mUserInfo.getId()))
					.navigation();
		} else {
			startActivity(new Intent(this, MainActivity.class));
			overridePendingTransition(R.anim.scale_enter, R.anim.slide_still);
		}
		// Finishes in both branches, so the login screen never stays behind the next page.
		LoginActivity.this.finish();
	}

	/**
	 * @param jsonObject
	 *          验证结果回调函数
	 */
	private void onCaptchaVerified(JSONObject jsonObject) {
		try {
			// Reads ret and type; for example ret 0 with type 0 starts the countdown and requests
			// a code, ret 0 with type 1 logs in by code, and ret -1001 shows a load-error message
			// instead.
			int ret = jsonObject.getInt("ret");
			int type = jsonObject.getInt("type");
			String msg;
			if (ret == 0) {
				msg = "验证成功";
				// 验证成功：type 0 获取短信验证码，type 1 验证码登录
				if(type==0){

					// Here the countdown starts before the request, whereas the send-code button
					// path starts it in showLoginSmsCode once the server replies.
					CountDownUtil.getInstance().start(loginVerifyTv, 60);
					mLoginPresenter.sendLoginSmsCode(mobile);
				}else if(type==1){

					mLoginPresenter.loginByCode(mobile,smsCode,walletCipher);
				}
			} else {
				// Any non-zero ret other than -1001 gets the generic not-verified message.
				msg = ret == -1001 ? "验证码加载错误" : "未验证成功";
			}
			Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
		}


	}

	// 回调信息
	UMAuthListener umAuthListener = new UMAuthListener() {
		/**
		 * @desc 授权开始的回调
		 * @param platform 平台名称
		 */
		@Override
		public void onStart(SHARE_MEDIA platform) {

		}

		/**
		 * @desc 授权成功的回调
		 * @param platform 平台名称
		 * @param action 行为序号，开发者用不上
		 * @param data 用户资料返回
		 */
		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
			// Copies the Umeng profile keys into the entity; a key that is absent gives a null
			// field.
			ThirdPartyLoginEntity entity = new ThirdPartyLoginEntity();
			entity.setName(data.get("name"));
			entity.setProvince(data.get("province"));
			entity.setCity(data.get("city"));
			entity.setIconUrl(data.get("iconurl"));
			entity.setUnionId(data.get("unionid"));
			entity.setGender(data.get("gender"));
			// Kept in the shared bundle so that showLoginUserToken can pass the profile on; the
			// server is asked about the unionid.
			bundle.putSerializable("disanfang",entity);
			mLoginPresenter.checkThirdPartyUser(data.get("unionid"));
		}

		/**
		 * @desc 授权失败的回调
		 * @param platform 平台名称
		 * @param action 行为序号，开发者用不上
		 * @param t 错误原因
		 */
		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {
			// If the throwable has no message, Java string concatenation shows "null".
			Toast.makeText(LoginActivity.this, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
		}

		/**
		 * @desc 授权取消的回调
		 * @param platform 平台名称
		 * @param action 行为序号，开发者用不上
		 */
		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			Toast.makeText(LoginActivity.this, "取消了", Toast.LENGTH_LONG).show();
		}
	};
	/**
	 * Shows a not-verified toast whenever a dialog it is attached to is cancelled.
	 */
	private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
		@Override
		public void onCancel(DialogInterface dialogInterface) {

			Toast.makeText(LoginActivity.this, "未验证成功", Toast.LENGTH_SHORT).show();
		}
	};


	/**
	 * Passes every captcha result to onCaptchaVerified, which chooses the action from the result's
	 * type.
	 */
	private TCaptchaVerifyListener captchaVerifyListener = new TCaptchaVerifyListener() {
		@Override
		public void onVerifyCallback(JSONObject json) {
			// 验证结果回调函数

			onCaptchaVerified(json);

		}
	};
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 将授权结果交给友盟处理
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 监听返回按钮
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes to addLoadingView instead of super.onKeyDown, so one press alone does
		// not leave the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			addLoadingView();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Time of the last back press that showed the toast; starting at 0 means the first press
	 * always shows it.
	 */
	private long exitTime = 0;
	public void addLoadingView() {
		// Example: a press at 0 ms shows the toast; another at 1500 ms exits, but one at 2500 ms
		// shows the toast again and resets the timer.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			finish();
			// Ends the whole app process, not just this activity.
			System.exit(0);
		}
	}

}
