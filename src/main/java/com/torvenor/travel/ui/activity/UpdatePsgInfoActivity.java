/*
 * Edit screen for one passenger record, reached through the ARouter path /app/updatePsgInfo. The
 * PsgInfo passed in the Intent is shown in a form and edited through text fields, bottom-sheet
 * pickers and date pickers. On save it is checked and written back into the same object. Each
 * picker choice is kept both as visible text and as a view tag, and the save handler reads the
 * tags for passenger type, sex and card type. The presenter then receives the object, and on
 * success a dialog returns it as JSON to the caller. In onCreate, views are bound and psgInfo is
 * injected before the form is filled; the presenter is attached last and detached in onDestroy.
 */
package com.torvenor.travel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.UpdatePsgInfoContract;
import com.torvenor.travel.entity.PsgInfo;
import com.torvenor.travel.module.jpush.Logger;
import com.torvenor.travel.presenter.UpdatePsgInfoPresenter;
import com.torvenor.travel.utils.DateUtil;
import com.torvenor.travel.utils.IDcardUtil;
import com.torvenor.travel.utils.JsonUtil;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.UserInfoManger;

import java.util.Date;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

/**
 * 乘客信息修改页面
 */
@Route(path = "/app/updatePsgInfo")
public class UpdatePsgInfoActivity extends BaseActivity implements UpdatePsgInfoContract.View {

    /**
     * Set by the generated injector from the "psgInfo" extra during onCreate. addLoadingView reads
     * it, the save handler overwrites its fields in place, and showUpdateSuccess returns it as
     * JSON.
     */
    @Autowired
    public PsgInfo psgInfo;
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.psg_et_chinese_last_name)
    EditText psgEtChineseLastName;
    @BindView(R.id.psg_et_card_no)
    EditText psgEtCardNo;
    @BindView(R.id.psg_save_btn)
    Button psgSaveBtn;
    @BindView(R.id.update_psginfo_type_container)
    LinearLayout updatePsginfoTypeContainer;
    @BindView(R.id.update_psginfo_birthday_container)
    LinearLayout updatePsginfoBirthdayContainer;
    @BindView(R.id.update_psginfo_card_type_container)
    LinearLayout updatePsginfoCardTypeContainer;
    @BindView(R.id.update_psginfo_type_text)
    TextView updatePsginfoTypeText;
    @BindView(R.id.update_psginfo_birthday)
    TextView updatePsginfoBirthday;
    @BindView(R.id.update_psgInfo_other_ll)
    LinearLayout updatePsgInfoOtherLl;
    @BindView(R.id.update_psginfo_card_type_text)
    TextView updatePsginfoCardTypeText;
    @BindView(R.id.psg_et_other_card_no)
    EditText psgEtOtherCardNo;
    @BindView(R.id.psg_et_chinese_first_name)
    EditText psgEtChineseFirstName;
    @BindView(R.id.update_psg_et_eng_first_name)
    EditText updatePsgEtEngFirstName;
    @BindView(R.id.update_psg_et_eng_last_name)
    EditText updatePsgEtEngLastName;
    @BindView(R.id.update_psg_nation_text)
    TextView updatePsgNationText;
    @BindView(R.id.update_psg_tv_card_valid)
    TextView updatePsgTvCardValid;
    @BindView(R.id.update_psg_sex_text)
    TextView updatePsgSexText;
    @BindView(R.id.psg_et_mobile_no)
    EditText psgEtMobileNo;

    /**
     * Created and attached at the end of applyThemeColor; onDestroy detaches it.
     */
    private UpdatePsgInfoPresenter mUpdatePsgInfoPresenter;

    /**
     * A picked entry's index becomes the passenger-type tag, so the tags are "0", "1" and "2". Tag
     * "0", the first entry, is the only type for which save requires a mobile number.
     */
    final String[] psgTypeArray = new String[]{"成人", "儿童", "婴儿"};

    /**
     * Defaults to "1". A non-empty "from" extra replaces it, and the value "0" switches the top
     * bar title.
     */
    private String from = "1";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_psginfo);
        ButterKnife.bind(this);
        // Injection must come before psgInfo is logged below and before addLoadingView reads it,
        // since both dereference the field.
        ARouter.getInstance().inject(this);
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbar.setBackgroundResource(R.drawable.app_style_color);
        topbar.setTitle("乘机人编辑");

        if (!TextUtils.isEmpty(getIntent().getStringExtra("from"))){
            from = getIntent().getStringExtra("from");
            if ("0".equals(from)){
                topbar.setTitle("旅客编辑");
            }
        }
        LogUtil.d("zhangsan",psgInfo.toString());

        // The form is filled before applyThemeColor attaches listeners, so the first save reads
        // the record's own tags unless the user changes them.
        addLoadingView();

        applyThemeColor();
    }

    @Override
    protected void onDestroy() {
        // Pairs with attachView in applyThemeColor; it runs before super.onDestroy.
        mUpdatePsgInfoPresenter.detachView();
        super.onDestroy();
    }

    /**
     * Copies psgInfo into the form. The text and tags it sets are what the save handler later
     * reads back.
     */
    private void addLoadingView() {
        psgEtChineseFirstName.setText(psgInfo.getFirstNameCn());
        psgEtChineseLastName.setText(psgInfo.getLastNameCn());
        updatePsginfoTypeText.setText(psgInfo.getPassengerTypeName());
        // The text shows the type name and the tag keeps the type code. Save reads only the tag,
        // so a record without a type blocks saving until the user picks one.
        updatePsginfoTypeText.setTag(psgInfo.getPassengerType());
        updatePsginfoBirthday.setText(psgInfo.getBirthday());
        updatePsgEtEngFirstName.setText(psgInfo.getFirstNameEn());
        updatePsgEtEngLastName.setText(psgInfo.getLastNameEn());
        updatePsgNationText.setText(psgInfo.getNationality());

        // A card type of "2" is shown as 身份证 (ID card) with tag "2". Any other non-empty value is
        // shown as 其它 with tag "1" and takes the other-card validity date and number.
        if (psgInfo.getCardType() == null || "".equals(psgInfo.getCardType())){
            //没有普通证件

        }else {
            if (psgInfo.getCardType().equals("2")) {
                updatePsginfoCardTypeText.setText("身份证");
                updatePsginfoCardTypeText.setTag("2");
                updatePsgTvCardValid.setText(psgInfo.getValidDate());
                // The number field is only written when the stored number is non-empty, so an
                // empty stored number leaves whatever was there.
                if(!TextUtils.isEmpty(psgInfo.getCardNumber())){
                    psgEtCardNo.setText(psgInfo.getCardNumber());
                }


            } else {
                updatePsginfoCardTypeText.setText("其它");
                updatePsginfoCardTypeText.setTag("1");
                updatePsgTvCardValid.setText(psgInfo.getOtherCardValidDate());
                if(!TextUtils.isEmpty(psgInfo.getOtherCardNum())){
                    psgEtCardNo.setText(psgInfo.getOtherCardNum());
                }


            }
        }

        // This block runs after the card block. When a record has both a card type and a passport
        // type, the passport text, tag "1", validity date and number replace what was shown.
        if (psgInfo.getPassportIdType() == null || "".equals(psgInfo.getPassportIdType())){
            //没有护照
        }else {
            updatePsginfoCardTypeText.setText("护照");
            updatePsginfoCardTypeText.setTag("1");
            updatePsgTvCardValid.setText(psgInfo.getPassportValidDate());
            if(!TextUtils.isEmpty(psgInfo.getPassportNumber())){
                psgEtCardNo.setText(psgInfo.getPassportNumber());
            }
        }

        if (!TextUtils.isEmpty(psgInfo.getMobile())) {
            psgEtMobileNo.setText(psgInfo.getMobile());
        }
        // Only "1" and "0" set the text and tag. Any other value leaves the tag unset, so save
        // stops at the sex check until the user picks from the sheet.
        if (psgInfo.getSex().equals("1")) {
            updatePsgSexText.setText("男");
            updatePsgSexText.setTag("1");
        } else if (psgInfo.getSex().equals("0")) {
            updatePsgSexText.setText("女");
            updatePsgSexText.setTag("0");
        }

    }

    /**
     * Wires click handlers for every picker and the save button, then creates the presenter and
     * attaches this view to it.
     */
    private void applyThemeColor() {
        updatePsginfoTypeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(UpdatePsgInfoActivity.this);
                // Each item's tag is its index as a string. For example, 婴儿 at index 2 gets tag
                // "2", so position and tag always agree here.
                for (int i = 0; i < psgTypeArray.length; i++) {
                    builder.addItem(psgTypeArray[i], "" + i);
                }
                builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View clickedView, int position, String tag) {
                        dialog.dismiss();
                        updatePsginfoTypeText.setText(psgTypeArray[position]);
                        updatePsginfoTypeText.setTag(tag);

                    }
                });
                QMUIBottomSheet dailog = builder.build();
                dailog.show();
            }
        });
        updatePsginfoBirthdayContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The birthday is stored as yyyy-MM-dd text. The ID-card check in the save handler
                // depends on this: it strips the hyphens to get eight digits.
                TimePickerBuilder pvTime = new TimePickerBuilder(UpdatePsgInfoActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        LogUtil.d("zhangsan", date.toString());
                        updatePsginfoBirthday.setText(DateUtil.formatDateWithPattern(date, "yyyy-MM-dd"));
                    }
                });
                pvTime.build().show();
            }
        });

        // The validity date uses the same picker and yyyy-MM-dd format, but it is written to the
        // tapped TextView itself rather than a container.
        updatePsgTvCardValid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerBuilder pvTime = new TimePickerBuilder(UpdatePsgInfoActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        LogUtil.d("zhangsan", date.toString());
                        updatePsgTvCardValid.setText(DateUtil.formatDateWithPattern(date, "yyyy-MM-dd"));
                    }
                });
                pvTime.build().show();
            }
        });

        updatePsginfoCardTypeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(UpdatePsgInfoActivity.this);
                // These sheet tags are not the stored card-type codes. The handler below maps
                // them: sheet "1" (身份证) becomes stored "2", and both sheet "0" (护照) and sheet "2"
                // become stored "1".
                builder.addItem("护照", "0");
                builder.addItem("身份证", "1");
                builder.addItem("其他", "2");
                builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View clickedView, int position, String tag) {
                        dialog.dismiss();
                        // Passport and 其它 share tag "1". Only the displayed text tells them apart,
                        // and the save handler branches on that text.
                        if (tag.equals("0")) {
                            updatePsginfoCardTypeText.setText("护照");
                            updatePsginfoCardTypeText.setTag("1");
                        } else if (tag.equals("1")) {
                            updatePsginfoCardTypeText.setText("身份证");
                            updatePsginfoCardTypeText.setTag("2");
                        } else if (tag.equals("2")) {
                            updatePsginfoCardTypeText.setText("其它");
                            updatePsginfoCardTypeText.setTag("1");
                        }
                    }
                });
                QMUIBottomSheet dailog = builder.build();
                dailog.show();
            }
        });

        updatePsgSexText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(UpdatePsgInfoActivity.this);
                // Sex sheet tags match the stored codes directly, so the tag is copied unchanged.
                builder.addItem("男", "1");
                builder.addItem("女", "0");
                builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View clickedView, int position, String tag) {
                        dialog.dismiss();
                        if (tag.equals("1")) {
                            updatePsgSexText.setText("男");
                            updatePsgSexText.setTag("1");
                        } else if (tag.equals("0")) {
                            updatePsgSexText.setText("女");
                            updatePsgSexText.setTag("0");
                        }
                    }
                });
                QMUIBottomSheet dailog = builder.build();
                dailog.show();
            }
        });

        // Checks run in a fixed order. The first failure shows a toast and returns before any
        // field of psgInfo is changed, so a rejected save leaves the record as loaded.
        psgSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String firstNameCn = psgEtChineseFirstName.getText().toString();
                if (TextUtils.isEmpty(firstNameCn)) {
                    Toast.makeText(UpdatePsgInfoActivity.this, "请输入中文姓!", Toast.LENGTH_SHORT).show();
                    return;
                }

                String lastNameCn = psgEtChineseLastName.getText().toString();
                if (TextUtils.isEmpty(lastNameCn)) {
                    Toast.makeText(UpdatePsgInfoActivity.this, "请输入中文名!", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The English names are trimmed both for the check and for storage. The Chinese
                // names are taken exactly as typed.
                String firstNameEn = updatePsgEtEngFirstName.getText().toString().trim();
                if (TextUtils.isEmpty(firstNameEn)) {
                    Toast.makeText(UpdatePsgInfoActivity.this, "请输入英文姓!", Toast.LENGTH_SHORT).show();
                    return;
                }

                String lastNameEn = updatePsgEtEngLastName.getText().toString().trim();
                if (TextUtils.isEmpty(lastNameEn)) {
                    Toast.makeText(UpdatePsgInfoActivity.this, "请输入英文名!", Toast.LENGTH_SHORT).show();
                    return;
                }

                // An unset tag casts to null, which TextUtils.isEmpty treats as empty, so the
                // toast fires.
                String passengerType = (String) updatePsginfoTypeText.getTag();
                if (TextUtils.isEmpty(passengerType)) {
                    Toast.makeText(UpdatePsgInfoActivity.this, "乘客类型不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                }

                String sex = (String) updatePsgSexText.getTag();
                if (TextUtils.isEmpty(sex)) {
                    Toast.makeText(UpdatePsgInfoActivity.this, "乘客性别不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                String birthday = updatePsginfoBirthday.getText().toString();
                if (TextUtils.isEmpty(birthday)) {
                    Toast.makeText(UpdatePsgInfoActivity.this, "生日不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Nationality is not checked and may be saved empty.
                String nationality = updatePsgNationText.getText().toString();
                String cardType = (String) updatePsginfoCardTypeText.getTag();
                if (TextUtils.isEmpty(cardType)) {
                    Toast.makeText(UpdatePsgInfoActivity.this, "证件类型不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                }
                String cardNumber = psgEtCardNo.getText().toString();
                if (TextUtils.isEmpty(cardNumber)) {
                    Toast.makeText(UpdatePsgInfoActivity.this, "证件号码不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only stored type "2" (身份证) is passed to IDcardUtil.isValid.
                if (cardType.equals("2")) {
                    if (!IDcardUtil.isValid(cardNumber)) {
                        Toast.makeText(UpdatePsgInfoActivity.this, "身份证号码不正确!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // Example: birthday "1990-05-12" becomes "19900512". For card number
                // "110101199005121234", substring(6,14) takes characters 7 to 14, "19900512". That
                // contains the birthday digits, so the check passes. Any other birthday fails it.
                if (updatePsginfoCardTypeText.getTag().equals("2")){
                    String dateStr = birthday.replace("-","");
                    // 身份证号第7到14位为出生日期
                    String cardNumberDateStr = cardNumber.substring(6,14);
                    if (!cardNumberDateStr.contains(dateStr)){
                        Toast.makeText(UpdatePsgInfoActivity.this, "身份证号码与生日不匹配!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // The validity date is required for every card type, including passports.
                String validDate = updatePsgTvCardValid.getText().toString();
                if (TextUtils.isEmpty(validDate)) {
                    Toast.makeText(UpdatePsgInfoActivity.this, "证件有效期不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                }
                String mobile = psgEtMobileNo.getText().toString();
                // Mobile is required only for passenger-type tag "0". For the other types, an
                // empty mobile is saved as empty.
                if (passengerType.equals("0") && TextUtils.isEmpty(mobile)) {
                    Toast.makeText(UpdatePsgInfoActivity.this, "手机号码不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Edits are written into the injected psgInfo itself, so later readers such as
                // showUpdateSuccess see the new values.
                psgInfo.setUserId(UserInfoManger.getInstance().getUserId() + "");
                psgInfo.setFirstNameCn(firstNameCn);
                psgInfo.setLastNameCn(lastNameCn);
                psgInfo.setFirstNameEn(firstNameEn);
                psgInfo.setLastNameEn(lastNameEn);
                psgInfo.setPassengerType(passengerType);
                psgInfo.setSex(sex);
                psgInfo.setNationality(nationality);
                psgInfo.setBirthday(birthday);
                psgInfo.setMobile(mobile);
                // The branch is chosen by the displayed text, not the tag, because passport and 其它
                // both carry tag "1". The chosen type's fields get the entered values and the
                // listed fields of the other types are set to "".
                if (updatePsginfoCardTypeText.getText().equals("身份证")) {
                    psgInfo.setCardType(cardType);
                    psgInfo.setCardNumber(cardNumber);
                    psgInfo.setValidDate(validDate);
                    //其他的置空
                    psgInfo.setPassportIdType("");
                    psgInfo.setPassportNumber("");
                    psgInfo.setPassportValidDate("");
                    psgInfo.setOtherCardNum("");
                    psgInfo.setPassportNumber("");
                } else if (updatePsginfoCardTypeText.getText().equals("其它")) {
                    psgInfo.setCardType(cardType);
                    psgInfo.setOtherCardNum(cardNumber);
                    psgInfo.setOtherCardValidDate(validDate);
                    //其他置空
                    psgInfo.setPassportIdType("");
                    psgInfo.setCardNumber("");
                    psgInfo.setPassportValidDate("");
                    psgInfo.setPassportNumber("");
                } else {
                    // For passports, passportIdType receives the card-type tag, which is "1"
                    // whether it came from the sheet or from addLoadingView.
                    psgInfo.setPassportIdType(cardType);
                    psgInfo.setPassportNumber(cardNumber);
                    psgInfo.setPassportValidDate(validDate);
                    //其他置空
                    psgInfo.setCardType("");
                    psgInfo.setCardNumber("");
                    psgInfo.setValidDate("");
                    psgInfo.setOtherCardNum("");
                }

                LogUtil.d("zhangsan", psgInfo.toString());
                // The result comes back through showUpdateSuccess or showError on this view.
                mUpdatePsgInfoPresenter.updatePassenger(psgInfo);
            }
        });
        mUpdatePsgInfoPresenter = new UpdatePsgInfoPresenter();
        mUpdatePsgInfoPresenter.attachView(this);
    }


    /**
     * Shows the success message in a dialog. Only its confirm action sends the edited record back
     * to the caller.
     */
    @Override
    public void showUpdateSuccess(String msg) {
        QMUIDialog.MessageDialogBuilder tipdialog = new QMUIDialog.MessageDialogBuilder(this);
        tipdialog.setTitle("提示");
        tipdialog
                .setMessage(msg)
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        // psgInfo is serialized when the user confirms, so the JSON carries the
                        // values written by the save handler.
                        String jsonStr = JsonUtil.toJson(psgInfo);
                        Logger.e("zhangsan", jsonStr);
                        intent.putExtra("passenger_str", jsonStr);
                        // The caller receives result code 100 with the record as a JSON string
                        // under "passenger_str".
                        setResult(100, intent);
                        finish();
                    }
                });
        QMUIDialog dialog = tipdialog.create();
        // Touching outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void showError(String str) {
        // Errors are passed to BaseActivity's showMessageDialog, and the screen stays open so the
        // user can edit and save again.
        showMessageDialog(str);
    }

}
