/*
 * Lets the signed-in user edit nickname, sex, birthday and avatar. onCreate fills the form from
 * the UserInfo held by UserInfoManger, then asks the presenter for fresh data. That data arrives
 * in showUserInfo and overwrites the nickname, birthday and sex. The sex radio group writes the
 * checked button's label into sex_str, and picking an image stores a saved copy in hearfile. The
 * update button hands both, with the text fields and mHandler, to the presenter's uploadAvatar.
 * The screen closes through mHandler message 1 or through onInfoUpdated.
 */
package com.torvenor.travel.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.MyInfoContract;
import com.torvenor.travel.entity.UserInfo;
import com.torvenor.travel.presenter.MyInfoPresenter;
import com.torvenor.travel.utils.AESUtil;
import com.torvenor.travel.utils.AccountValidatorUtil;
import com.torvenor.travel.utils.DateUtil;
import com.torvenor.travel.utils.FileUtil;
import com.torvenor.travel.utils.PhotoBitmapUtils;
import com.torvenor.travel.utils.StringUtil;
import com.torvenor.travel.utils.UserInfoManger;

import java.io.File;
import java.util.Date;
import java.util.Objects;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

/**
 * 修改个人信息类
 */

public class MyInfoActivity extends BaseActivity implements MyInfoContract.View {
    @BindView(R.id.my_info_topBar)
    QMUITopBar myInfoTopBar;
    @BindView(R.id.my_info_nick_et)
    EditText myInfoNickEt;
    @BindView(R.id.my_info_user_phone)
    TextView myInfoUserPhone;
    @BindView(R.id.my_info_man_rb)
    RadioButton myInfoManRb;
    @BindView(R.id.my_info_woman_rb)
    RadioButton myInfoWomanRb;
    @BindView(R.id.my_info_sex_rg)
    RadioGroup myInfoSexRg;
    @BindView(R.id.my_info_birthday_tv)
    TextView myInfoBirthdayTv;
    @BindView(R.id.my_info_update)
    Button myInfoUpdate;
    @BindView(R.id.simple_draw_view)
    TextView simpleDrawView;
    @BindView(R.id.avatar_iv)
    ImageView avatarIv;
    @BindView(R.id.nick)
    TextView nick;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.image)
    ImageView image;
    //性别标记
    private String sex_str = "男";
    /**
     * Avatar file sent on update. It stays null until an image is picked, and it is reset to null
     * whenever a pick returns anything but a usable image.
     */
    File hearfile = null;

    private MyInfoPresenter myInfoPresenter;
    private UserInfo userInfo;

    /**
     * Request code that onActivityResult matches to tell the image pick apart from other results.
     */
    int FILE_CHOOSER_RESULT_CODE = 1000;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    finish();
                    break;
                case 2:
                    showMessageDialog("修改失败");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);

        ButterKnife.bind(this);

        //标题栏点击事件
        myInfoTopBar.addLeftBackImageButton().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // finish is requested before the keyboard is hidden. The hide runs only
                        // when the input method manager exists and reports itself active.
                        finish();
                        //关闭软键盘
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputMethodManager != null && inputMethodManager.isActive())
                            ((InputMethodManager) Objects.requireNonNull(getSystemService(INPUT_METHOD_SERVICE))).hideSoftInputFromWindow(Objects.requireNonNull(getCurrentFocus()).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                });

        myInfoTopBar.setTitle("个人资料");
        myInfoTopBar.setBackgroundResource(R.drawable.app_style_color);

        myInfoSexRg.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                        // The checked button's trimmed label becomes sex_str. The check calls in
                        // onCreate and showUserInfo also fire this listener, so the initial value
                        // survives only when no button is ever checked.
                        int radioButtonId = radioGroup.getCheckedRadioButtonId();
                        RadioButton rb = (RadioButton) findViewById(radioButtonId);
                        sex_str = rb.getText().toString().trim();

                    }
                });

        myInfoPresenter = new MyInfoPresenter();
        myInfoPresenter.attachView(this);

        userInfo = UserInfoManger.getInstance().getUserInfo();
        if (userInfo != null) {
            // 手机号可能以密文保存，非明文时先解密再显示
            if (AccountValidatorUtil.isMobile(userInfo.getMobile())) {
                myInfoUserPhone.setText(StringUtil.maskPhoneNumber(userInfo.getMobile()));
            } else {
                myInfoUserPhone.setText(StringUtil.maskPhoneNumber(AESUtil.decrypt(userInfo.getMobile())));
            }

            // A stored "M" or "F" selects a button. Any other value, including an empty one,
            // leaves the group unchecked.
            if (!TextUtils.isEmpty(userInfo.getSex())) {
                if (userInfo.getSex().equals("M")) {
                    myInfoSexRg.check(R.id.my_info_man_rb);
                } else if (userInfo.getSex().equals("F")) {
                    myInfoSexRg.check(R.id.my_info_woman_rb);
                }
            }

            myInfoNickEt.setText(userInfo.getUsername());
            myInfoBirthdayTv.setText(userInfo.getBirthday());

            if (!TextUtils.isEmpty(userInfo.getPictureUrl())) {
                // Circle-crops the remote avatar at 300 by 300 pixels before showing it in
                // avatarIv.
                RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop()).override(300, 300);
                com.bumptech.glide.Glide.with(this).load(userInfo.getPictureUrl()).apply(requestOptions).into(avatarIv);
            }
        }

        // Runs after the cached values are shown, so where both set the same field the presenter's
        // reply in showUserInfo wins.
        myInfoPresenter.loadUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.my_info_birthday_tv, R.id.my_info_update, R.id.avatar_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_info_birthday_tv:
                //关闭软键盘
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is shown with SHOW_FORCED and then hidden against this view's
                // window token, which leaves it closed before the date picker opens.
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                TimePickerBuilder pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // A chosen date is written as, for example, 1990-05-01. The update button
                        // sends this label's text, so the birthday sent is either this format or
                        // whatever value was loaded.
                        myInfoBirthdayTv.setText(DateUtil.formatDateWithPattern(date, "yyyy-MM-dd"));
                    }
                });
                pvTime.build().show();
                break;
            case R.id.my_info_update:

                // Nothing is sent when no cached UserInfo exists. The id becomes a string by
                // concatenation, and hearfile is null when no new avatar was chosen.
                if (userInfo != null) {
                    myInfoPresenter.uploadAvatar(
                            hearfile,
                            userInfo.getId() + "",
                            myInfoNickEt.getText().toString(),
                            sex_str,
                            myInfoBirthdayTv.getText().toString(),
                            mHandler
                    );
                }
                break;

            case R.id.avatar_iv:
                // Asks for openable content of any image type. The reply returns to
                // onActivityResult with FILE_CHOOSER_RESULT_CODE.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, FILE_CHOOSER_RESULT_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == FILE_CHOOSER_RESULT_CODE) {

            if (resultCode == RESULT_OK) {

                if (intent.getData() != null) {
                    // The picked URI is resolved to a file path, decoded to a bitmap and saved
                    // again. The saved path, not the original, becomes hearfile.
                    Bitmap bitmap = PhotoBitmapUtils.getBitmapFromPath(FileUtil.getPathFromUri(this, intent.getData()));
                    String filePath = PhotoBitmapUtils.saveBitmap(bitmap, this);
                    hearfile = new File(filePath);

                    RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop()).override(300, 300);
                    // The preview loads from the original URI, with the same circle crop and size
                    // as in onCreate.
                    com.bumptech.glide.Glide.with(this).load(intent.getData()).apply(requestOptions).into(avatarIv);
                } else {
                    hearfile = null;
                }
            } else {
                hearfile = null;
            }
        } else {
            // Every branch except a successful pick clears hearfile, so only the latest successful
            // pick is uploaded.
            hearfile = null;
        }
    }

    @Override
    public void showInfoError(String message) {

    }

    @Override
    public void onInfoUpdated() {
        // Has the same effect as mHandler message 1.
        finish();
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // Sex arrives here as "1" or "0", not the "M"/"F" read in onCreate. Any other value keeps
        // whichever button is already checked. The nickname comes from getNickName, whereas
        // onCreate used getUsername.
        myInfoBirthdayTv.setText(userInfo.getBirthday());
        myInfoNickEt.setText(userInfo.getNickName());
        if (userInfo.getSex() != null) {
            if (userInfo.getSex().equals("1")) {
                myInfoManRb.setChecked(true);
            } else if (userInfo.getSex().equals("0")) {
                myInfoWomanRb.setChecked(true);
            }
        }
    }

    @Override
    public void showInfoMessage(String message) {
        showMessageDialog(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate. The null check covers destruction before the
        // presenter was created.
        if (myInfoPresenter != null) {
            myInfoPresenter.detachView();
        }
    }
}
