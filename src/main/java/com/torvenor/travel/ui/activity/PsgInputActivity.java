/*
 * Collects a passenger's names, type, sex, nationality, birthday, one or two identity documents
 * and a mobile number, validates them, and hands a PsgInfo to PsgSavePresenter for saving.
 * onCreate binds the views, attaches the presenter and calls applyThemeColor, which wires the
 * bottom-sheet pickers, the date pickers and the nationality list screen. Each picker writes its
 * choice into a TextView's text and, for coded values, into its tag. The save handler reads those
 * texts and tags back, stops at the first invalid field with a toast or dialog, and checks the
 * birthday-derived age against the chosen passenger type. The presenter answers through showSaved
 * or showSaveError.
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
import com.torvenor.travel.Resource;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.PsgSaveContract;
import com.torvenor.travel.entity.NationalityCode;
import com.torvenor.travel.entity.PsgInfo;
import com.torvenor.travel.presenter.PsgSavePresenter;
import com.torvenor.travel.utils.DateStyle;
import com.torvenor.travel.utils.DateUtil;
import com.torvenor.travel.utils.IDcardUtil;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.UserInfoManger;

import java.util.Date;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class PsgInputActivity extends BaseActivity implements PsgSaveContract.View {
    @BindView(R.id.psgTopbar)
    QMUITopBar         psgTopbar;
    @BindView(R.id.psg_type_text)
    TextView           psgTypeText;
    @BindView(R.id.psg_type_container)
    LinearLayout       psgTypeContainer;
    @BindView(R.id.psg_sex_container)
    LinearLayout       psgSexContainer;
    @BindView(R.id.psg_sex_text)
    TextView           psgSexText;
    @BindView(R.id.psg_et_chinese_last_name)
    EditText           psgEtChineseLastName;
    @BindView(R.id.psg_et_chinese_first_name)
    EditText           psgEtChineseFirstName;
    @BindView(R.id.psg_et_eng_last_name)
    EditText           psgEtEngLastName;
    @BindView(R.id.psg_et_eng_first_name)
    EditText           psgEtEngFirstName;
    @BindView(R.id.psg_nation_text)
    TextView           psgNationText;
    @BindView(R.id.psg_nation_container)
    LinearLayout       psgNationContainer;
    @BindView(R.id.psg_birthday_text)
    TextView           psgBirthdayText;
    @BindView(R.id.psg_birthday_container)
    LinearLayout       psgBirthdayContainer;
    @BindView(R.id.psg_credentials_tv)
    TextView           psgCredentialsTv;
    @BindView(R.id.psg_papers_ll)
    LinearLayout       psgPapersLl;
    @BindView(R.id.psg_credentials_type)
    TextView           psgCredentialsType;
    @BindView(R.id.psg_et_credentials_no)
    EditText           psgEtCredentialsNo;
    @BindView(R.id.psg_credentials_valid_text)
    TextView           psgCredentialsValidText;
    @BindView(R.id.psg_credentials_container)
    LinearLayout       psgCredentialsContainer;
    @BindView(R.id.psg_credentials_type_container)
    LinearLayout       psgCredentialsTypeContainer;
    @BindView(R.id.psg_credentials_type_two)
    TextView           psgCredentialsTypeTwo;
    @BindView(R.id.psg_et_credentials_no_two)
    EditText           psgEtCredentialsNoTwo;
    @BindView(R.id.psg_credentials_valid_text_two)
    TextView           psgCredentialsValidTextTwo;
    @BindView(R.id.psg_credentials_container_two)
    LinearLayout       psgCredentialsContainerTwo;
    @BindView(R.id.psg_credentials_type_container_two)
    LinearLayout       psgCredentialsTypeContainerTwo;
    @BindView(R.id.psg_papers_two_ll)
    LinearLayout       psgPapersTwoLl;
    @BindView(R.id.psg_save_btn)
    Button             psgSaveBtn;
    @BindView(R.id.psg_phone_no)
    EditText           psgPhoneNo;
    /**
     * Created and attached in onCreate and detached in onDestroy; the outcome of savePassenger
     * comes back through showSaved or showSaveError.
     */
    private PsgSavePresenter mPsgSavePresenter;
    /**
     * Starts as the default nationality and is replaced by onActivityResult; its text is what the
     * user sees and its code is what gets saved.
     */
    private NationalityCode   mNationalityCode;
    /**
     * Request code that ties the nationality list started from the nationality row to its branch
     * in onActivityResult.
     */
    private static final int NATIONALITY_CODE = 0x48;
    /**
     * Each label's index, as a string, becomes the tag on psgTypeText, and that tag must match the
     * "0", "1" and "2" cases of the save switch. The first two characters of the label are what
     * the row displays.
     */
    final String[] psgTypeArray = {"成人（大于12岁）", "儿童（年龄2-12岁）", "婴儿（年龄0-2岁）"};
    /**
     * Read from the Intent extra "from": "0" gives the title 新增旅客 and any other value gives 添加乘机人.
     * It stays "1" when the extra is missing or empty.
     */
    private String from = "1";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_input);
        // Must run before any bound field is touched, because the @BindView fields are null until
        // this call.
        ButterKnife.bind(this);
        psgTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PsgInputActivity.this.finish();
            }
        });

        if (!TextUtils.isEmpty(getIntent().getStringExtra("from"))) {
            from = getIntent().getStringExtra("from");
        }

        if ("0".equals(from)) {
            psgTopbar.setTitle("新增旅客");
        } else {
            psgTopbar.setTitle("添加乘机人");
        }

        psgTopbar.setBackgroundResource(R.drawable.app_style_color);

        // Registers the form's click listeners, including the save button handler, so it needs the
        // views already bound above.
        applyThemeColor();
        mPsgSavePresenter = new PsgSavePresenter();
        mPsgSavePresenter.attachView(this);
        // Gives the save handler a nationality code even if the user never opens the nationality
        // list.
        mNationalityCode = Resource.getDefaultNationality();
        psgNationText.setText(mNationalityCode.getNationalityText());
    }

    private void applyThemeColor() {
        //旅客类型
        psgTypeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(PsgInputActivity.this);
                for (int i = 0; i < psgTypeArray.length; i++) {
                    builder.addItem(psgTypeArray[i], "" + i);
                }
                builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    // Holds the two-character label of the most recent choice, which decides
                    // whether the infant prefill below runs.
                    private String psgType;

                    @Override
                    public void onClick(QMUIBottomSheet dialog, View view, int position, String value) {
                        dialog.dismiss();
                        // For example, index 2 gives "婴儿（年龄0-2岁）", and its first two characters
                        // give "婴儿".
                        psgType = psgTypeArray[position].substring(0, 2);
                        psgTypeText.setText(psgType);
                        // The save handler reads this tag, not the label. It stays null until a
                        // type is chosen, and that blocks saving.
                        psgTypeText.setTag(value);
                        if (psgType.equals("婴儿")) {
                            // Tag "1" is what the document picker also stores for 其他, so the save
                            // checks treat the prefilled document like a non-ID-card one.
                            psgCredentialsType.setText("其它");
                            psgCredentialsType.setTag("1");
                            // The current time in milliseconds fills the number so that the
                            // required-number check passes for infants. Choosing another type
                            // afterwards leaves these prefilled values in place.
                            psgEtCredentialsNo.setText("" + System.currentTimeMillis());
                            // Writes today's date with its dashes removed, unlike the date
                            // pickers, which write yyyy-MM-dd. The save handler only checks that
                            // the validity text is non-empty.
                            psgCredentialsValidText.setText(DateUtil.formatDateWithStyle(new Date(), DateStyle.YYYY_MM_DD).replace("-", ""));
                        }
                    }
                });
                builder.build().show();
            }
        });
        //其它证件显示
        psgCredentialsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once shown, this row stays visible. Its visibility is what makes the save
                // handler demand and cross-check the second document.
                psgPapersTwoLl.setVisibility(View.VISIBLE);
            }
        });
        psgSexContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(PsgInputActivity.this);
                // The second argument becomes the sheet value. The handler below copies it into
                // the tag, which the save handler requires to be non-empty.
                builder.addItem("男", "1");
                builder.addItem("女", "0");
                builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View view, int position, String value) {
                        dialog.dismiss();
                        if (value.equals("1")) {
                            psgSexText.setText("男");
                            psgSexText.setTag("1");
                        } else if (value.equals("0")) {
                            psgSexText.setText("女");
                            psgSexText.setTag("0");
                        }
                    }
                });
                builder.build().show();
            }
        });
        psgCredentialsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both document rows share one picker, and each passes its own type label, number
                // field and validity label so a choice updates only that row.
                showCredentialsTypePicker(psgCredentialsType, psgEtCredentialsNo, psgCredentialsValidText);
            }
        });
        psgCredentialsContainerTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCredentialsTypePicker(psgCredentialsTypeTwo, psgEtCredentialsNoTwo, psgCredentialsValidTextTwo);
            }
        });
        //国籍
        psgNationContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen nationality comes back in onActivityResult under this request code.
                PsgInputActivity.this.startActivityForResult(new Intent(PsgInputActivity.this, NationalityCodeListActivity.class),
                        NATIONALITY_CODE);
            }
        });
        //选择生日
        psgBirthdayContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new TimePickerBuilder(PsgInputActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        LogUtil.log("zhangsan", date.toString());
                        // The save handler depends on this yyyy-MM-dd form: it takes the year for
                        // the age and substring(5) for the month and day.
                        psgBirthdayText.setText(
                                DateUtil.formatDate(date, "yyyy-MM-dd"));
                    }
                }).build().show();
            }
        });
        //选择证件有效期
        psgCredentialsTypeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new TimePickerBuilder(PsgInputActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        LogUtil.log("zhangsan", date.toString());
                        psgCredentialsValidText.setText(
                                DateUtil.formatDate(date, "yyyy-MM-dd"));
                    }
                }).build().show();
            }
        });
        //选择证件2有效期
        psgCredentialsTypeContainerTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new TimePickerBuilder(PsgInputActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        LogUtil.log("zhangsan", date.toString());
                        psgCredentialsValidTextTwo.setText(
                                DateUtil.formatDate(date, "yyyy-MM-dd"));
                    }
                }).build().show();
            }
        });

        // Checks run in a fixed order: names, type, sex, birthday, then the checks for the type.
        // The first failure returns, so savePassenger is called only when all of them pass.
        psgSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //中文姓
                String psgEtChineseFirstNameTxt = psgEtChineseFirstName.getText().toString().trim();
                if (TextUtils.isEmpty(psgEtChineseFirstNameTxt)) {
                    Toast.makeText(PsgInputActivity.this, "请输入中文姓!", Toast.LENGTH_SHORT).show();
                    return;
                }
                //中文名
                String psgEtChineseLastNameTxt = psgEtChineseLastName.getText().toString().trim();
                if (TextUtils.isEmpty(psgEtChineseLastNameTxt)) {
                    Toast.makeText(PsgInputActivity.this, "请输入中文名!", Toast.LENGTH_SHORT).show();
                    return;
                }
                //英文姓
                String psgEtEngFirstNameTxt = psgEtEngFirstName.getText().toString().trim();
                if (TextUtils.isEmpty(psgEtEngFirstNameTxt)) {
                    Toast.makeText(PsgInputActivity.this, "请输入英文姓!", Toast.LENGTH_SHORT).show();
                    return;
                }
                //英文名
                String psgEtEngLastNameTxt = psgEtEngLastName.getText().toString().trim();
                if (TextUtils.isEmpty(psgEtEngLastNameTxt)) {
                    Toast.makeText(PsgInputActivity.this, "请输入英文名!", Toast.LENGTH_SHORT).show();
                    return;
                }
                //乘客类型：0 成人    1 儿童  2 婴儿

                String psgType = (String) psgTypeText.getTag();
                if (TextUtils.isEmpty(psgType)) {
                    Toast.makeText(PsgInputActivity.this, "乘客类型不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                }
                //乘客性别
                String sexStr = (String) psgSexText.getTag();
                if (TextUtils.isEmpty(sexStr)) {
                    Toast.makeText(PsgInputActivity.this, "乘客性别不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 国籍
                String nationStr = mNationalityCode.getCode();

                //生日
                String birthdayStr = psgBirthdayText.getText().toString();
                if (TextUtils.isEmpty(birthdayStr)) {
                    Toast.makeText(PsgInputActivity.this, "生日不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The birthday text comes from the date picker as yyyy-MM-dd.
                int currentAge = DateUtil.parseYear(birthdayStr);
                // Age is the year difference, less one if this year's birthday is still to come. A
                // future birth date gives a negative age, which no passenger type accepts.
                int sysAgeNum = DateUtil.getYear(new Date()) - currentAge;
                // The month and day parts are zero-padded, so comparing them as strings follows
                // calendar order. For example, a birthday part of "08-20" against today's "03-10"
                // compares greater, so a year difference of 12 becomes an age of 11.
                if (birthdayStr.substring(5).compareTo(DateUtil.formatDate(new Date(), "MM-dd")) > 0) {
                    sysAgeNum--;
                }

                //证件1类型 ;
                String credentialsTypeStr = (String) psgCredentialsType.getTag();
                String credentialsNoStr = "";
                //证件1号码
                credentialsNoStr = psgEtCredentialsNo.getText().toString();
                //证件1有效期
                String credentialsValidStr = psgCredentialsValidText.getText().toString();

                //证件2类型 ;
                String credentialsTypeTwoStr = (String) psgCredentialsTypeTwo.getTag();
                //证件2号码
                String credentialsNoTwoStr = psgEtCredentialsNoTwo.getText().toString();
                //证件2有效期
                String credentialsValidTwoStr = psgCredentialsValidTextTwo.getText().toString();
                //手机号码
                String mobile = psgPhoneNo.getText().toString();
                // Accepted ages per type: adult over 12, child 3 to 12, infant 0 to 2. An age
                // outside the chosen range shows a dialog rather than a toast and stops the save.
                switch (psgType) {
                    case "0":
                        //成人（大于12岁）
                        if (sysAgeNum > 12) {
                            if (TextUtils.isEmpty(credentialsTypeStr)) {
                                Toast.makeText(PsgInputActivity.this, "证件类型不能为空!", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (TextUtils.isEmpty(credentialsNoStr)) {
                                Toast.makeText(PsgInputActivity.this, "证件号码不能为空!", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            if (credentialsTypeStr.equals("2") && !IDcardUtil.isValidIdCard(credentialsNoStr)) {
                                Toast.makeText(PsgInputActivity.this, "身份证号码不正确!", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            if (TextUtils.isEmpty(credentialsValidStr)) {
                                Toast.makeText(PsgInputActivity.this, "证件有效期不能为空!", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // A mobile number is required only here. The child and infant paths
                            // accept an empty one.
                            if (TextUtils.isEmpty(mobile)) {
                                Toast.makeText(PsgInputActivity.this, "手机号码不能为为空!", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (psgPapersTwoLl.getVisibility() == View.VISIBLE) {
                                if (TextUtils.isEmpty(credentialsTypeTwoStr)) {
                                    Toast.makeText(PsgInputActivity.this, "证件类型不能为空!", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (TextUtils.isEmpty(credentialsNoTwoStr)) {
                                    Toast.makeText(PsgInputActivity.this, "证件号码不能为空!", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (credentialsTypeTwoStr.equals("2") && !IDcardUtil.isValidIdCard(credentialsNoTwoStr)) {
                                    Toast.makeText(PsgInputActivity.this, "身份证号码不正确!", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (TextUtils.isEmpty(credentialsValidTwoStr)) {
                                    Toast.makeText(PsgInputActivity.this, "证件有效期不能为空!", Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                // The comparison is on labels, not tags: 护照 and 其他 both carry tag
                                // "1".
                                if (psgCredentialsTypeTwo.getText().toString().equals(psgCredentialsType.getText().toString())) {
                                    Toast.makeText(PsgInputActivity.this, "证件类型重复，请重新选择!", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        } else {
                            showMessageDialog("乘客类型与出生日期不符!");
                            return;
                        }
                        break;
                    case "1":
                        //儿童 ;
                        if (2 < sysAgeNum && sysAgeNum <= 12) {
                            if (TextUtils.isEmpty(credentialsTypeStr)) {
                                Toast.makeText(PsgInputActivity.this, "证件类型不能为空!", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (TextUtils.isEmpty(credentialsNoStr)) {
                                Toast.makeText(PsgInputActivity.this, "证件号码不能为空!", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            if (TextUtils.isEmpty(credentialsValidStr)) {
                                Toast.makeText(PsgInputActivity.this, "证件有效期不能为空!", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            if (psgPapersTwoLl.getVisibility() == View.VISIBLE) {
                                if (TextUtils.isEmpty(credentialsTypeTwoStr)) {
                                    Toast.makeText(PsgInputActivity.this, "证件类型不能为空!", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (TextUtils.isEmpty(credentialsNoTwoStr)) {
                                    Toast.makeText(PsgInputActivity.this, "证件号码不能为空!", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (TextUtils.isEmpty(credentialsValidTwoStr)) {
                                    Toast.makeText(PsgInputActivity.this, "证件有效期不能为空!", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (psgCredentialsTypeTwo.getText().toString().equals(psgCredentialsType.getText().toString())) {
                                    Toast.makeText(PsgInputActivity.this, "证件类型重复，请重新选择!", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        } else {
                            showMessageDialog("乘客类型与出生日期不符!");
                            return;
                        }
                        break;
                    case "2":
                        //婴儿
                        credentialsNoStr = psgEtCredentialsNo.getText().toString();
                        // A birthday later than today gives a negative age and fails this check as
                        // well.
                        if (0 <= sysAgeNum && sysAgeNum <= 2) {
                            if (TextUtils.isEmpty(credentialsTypeStr)) {
                                Toast.makeText(PsgInputActivity.this, "证件类型不能为空!", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (TextUtils.isEmpty(credentialsNoStr)) {
                                Toast.makeText(PsgInputActivity.this, "证件号码不能为空!", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (TextUtils.isEmpty(credentialsValidStr)) {
                                Toast.makeText(PsgInputActivity.this, "证件有效期不能为空!", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (psgPapersTwoLl.getVisibility() == View.VISIBLE) {
                                if (TextUtils.isEmpty(credentialsTypeTwoStr)) {
                                    Toast.makeText(PsgInputActivity.this, "证件类型不能为空!", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (TextUtils.isEmpty(credentialsNoTwoStr)) {
                                    Toast.makeText(PsgInputActivity.this, "证件号码不能为空!", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (TextUtils.isEmpty(credentialsValidTwoStr)) {
                                    Toast.makeText(PsgInputActivity.this, "证件有效期不能为空!", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (psgCredentialsTypeTwo.getText().toString().equals(psgCredentialsType.getText().toString())) {
                                    Toast.makeText(PsgInputActivity.this, "证件类型重复，请重新选择!", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        } else {
                            showMessageDialog("乘客类型与出生日期不符!");
                            return;
                        }
                        break;
                }
                //保存旅客信息
                PsgInfo savePsgInfo = new PsgInfo();
                // Appending "" turns the user id into the String that PsgInfo takes.
                savePsgInfo.setUserId(UserInfoManger.getInstance().getUserId() + "");
                savePsgInfo.setFirstNameCn(psgEtChineseFirstNameTxt);
                savePsgInfo.setLastNameCn(psgEtChineseLastNameTxt);
                savePsgInfo.setFirstNameEn(psgEtEngFirstNameTxt);
                savePsgInfo.setLastNameEn(psgEtEngLastNameTxt);
                savePsgInfo.setPassengerType(psgType);
                savePsgInfo.setSex(sexStr);
                savePsgInfo.setNationality(nationStr);
                savePsgInfo.setBirthday(birthdayStr);
                // Where document one is stored depends on its displayed label, not its tag. 身份证,
                // 其它 (the infant prefill) and 其他 all fill the card fields with the same three
                // values.
                if (psgCredentialsType.getText().equals("身份证")) {
                    savePsgInfo.setCardType(credentialsTypeStr);
                    savePsgInfo.setCardNumber(credentialsNoStr);
                    savePsgInfo.setValidDate(credentialsValidStr);
                } else if (psgCredentialsType.getText().equals("其它") || psgCredentialsType.getText().equals("其他")) {
                    savePsgInfo.setCardType(credentialsTypeStr);
                    savePsgInfo.setCardNumber(credentialsNoStr);
                    savePsgInfo.setValidDate(credentialsValidStr);
                } else {
                    // Any label other than 身份证, 其它 or 其他 stores document one in the passport fields
                    // instead of the card fields.
                    savePsgInfo.setPassportIdType(credentialsTypeStr);
                    savePsgInfo.setPassportNumber(credentialsNoStr);
                    savePsgInfo.setPassportValidDate(credentialsValidStr);
                }
                savePsgInfo.setMobile(mobile);
                // The result comes back through showSaved, which closes the screen, or
                // showSaveError, which keeps it open.
                mPsgSavePresenter.savePassenger(savePsgInfo);
            }
        });
    }

    private void addLoadingView() {

    }

    /**
     * Each choice sets the label and a tag on the given type view. The sheet values 0, 1 and 2 are
     * item positions, while the stored tags are 护照 "1", 身份证 "2" and 其他 "1".
     */
    private void showCredentialsTypePicker(final TextView type, final EditText no, final TextView text) {
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(PsgInputActivity.this);
        builder.addItem("护照", "0");
        builder.addItem("身份证", "1");
        builder.addItem("其他", "2");
        builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
            @Override
            public void onClick(QMUIBottomSheet dialog, View view, int position, String value) {
                dialog.dismiss();
                if (value.equals("0")) {
                    type.setText("护照");
                    type.setTag("1");
                    // Clearing the number and the validity on every choice keeps an earlier
                    // document's data, including the infant prefill, from staying under a new
                    // type.
                    no.setText("");
                    text.setText("");
                } else if (value.equals("1")) {
                    type.setText("身份证");
                    type.setTag("2");
                    no.setText("");
                    text.setText("");
                } else if (value.equals("2")) {
                    type.setText("其他");
                    type.setTag("1");
                    no.setText("");
                    text.setText("");
                }
            }
        });
        builder.build().show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPsgSavePresenter != null) {
            // Pairs with attachView in onCreate.
            mPsgSavePresenter.detachView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned Intent under this request code replaces both the kept nationality and its
        // displayed text.
        if (requestCode == NATIONALITY_CODE && data != null) {
            mNationalityCode = (NationalityCode) data.getSerializableExtra("nationalityCode");
            psgNationText.setText(mNationalityCode.getNationalityText());
        }
    }

    @Override
    public void showSaved(String msg) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(PsgInputActivity.this);
        builder.setTitle("提示");
        // Confirming the saved message closes the screen.
        builder.setMessage(msg).addAction("确定", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                PsgInputActivity.this.finish();
            }
        });
        QMUIDialog dialog = builder.create();
        // Tapping outside cancels the dialog without finishing the activity. Only the 确定 action
        // closes the screen.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void showSaveError(String msg) {
        // A failed save only shows the message. The activity stays open with its input.
        showMessageDialog(msg);
    }
}
