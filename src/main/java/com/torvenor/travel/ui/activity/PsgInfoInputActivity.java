/*
 * Collects a passenger's names, type, sex, nationality, birthday, up to two credentials and a
 * mobile number, checks them against the chosen passenger type and the age worked out from the
 * birthday, and hands a PsgInfo to PsgSavePresenter to save. Bottom sheets and date pickers write
 * each choice into a TextView, keeping a display label as the text and, for some fields, a code as
 * the view's tag. The save handler later reads those tags and labels back, so the two must stay in
 * step. The second credential row is optional and counts only while it is visible. onCreate binds
 * the views, wires the listeners and attaches the presenter, onDestroy detaches it, and showSaved
 * and showSaveError are this screen's side of the save contract.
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
import com.torvenor.travel.contract.PsgSaveContract;
import com.torvenor.travel.entity.NationalityCode;
import com.torvenor.travel.entity.PsgInfo;
import com.torvenor.travel.presenter.PsgSavePresenter;
import com.torvenor.travel.utils.DateStyle;
import com.torvenor.travel.utils.DateUtil;
import com.torvenor.travel.utils.IDcardUtil;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.OnSingleClickListener;
import com.torvenor.travel.utils.UserInfoManger;

import java.util.Date;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.builder.TimePickerBuilder;

/**
 * 乘机人录入
 */
public class PsgInfoInputActivity extends BaseActivity implements PsgSaveContract.View {

    @BindView(R.id.psgTopbar)
    QMUITopBar psgTopbar;
    @BindView(R.id.psg_et_chinese_last_name)
    EditText psgEtChineseLastName;//中文名
    @BindView(R.id.psg_et_chinese_first_name)
    EditText psgEtChineseFirstName;//中文姓
    @BindView(R.id.psg_et_eng_last_name)
    EditText psgEtEngLastName;//英文名
    @BindView(R.id.psg_et_eng_first_name)
    EditText psgEtEngFirstName;//英文姓
    @BindView(R.id.psg_type_container)
    LinearLayout psgTypeContainer;
    /**
     * Its tag holds the type code saved as passengerType, which is the index of the chosen
     * psgTypeArray entry: "0" adult, "1" child, "2" infant. The text shows only the first two
     * characters of that entry.
     */
    @BindView(R.id.psg_type_text)
    TextView psgTypeText;//旅客类型
    /**
     * Entry order fixes the type codes, because each index becomes the sheet tag; reordering would
     * change what "0", "1" and "2" mean in the save checks.
     */
    final String[] psgTypeArray = new String[]{"成人票（大于12岁）", "儿童票（年龄1-12岁）", "婴儿票（年龄0-1岁）"};
    @BindView(R.id.psg_sex_container)
    LinearLayout psgSexContainer;
    /**
     * Its tag holds "1" for 男 or "0" for 女, and save rejects an empty tag.
     */
    @BindView(R.id.psg_sex_text)
    TextView psgSexText;//性别
    @BindView(R.id.psg_nation_container)
    LinearLayout psgNationContainer;
    /**
     * Shows the code from the last nationality pick; save sends this text without checking it, so
     * it may be empty.
     */
    @BindView(R.id.psg_nation_text)
    TextView psgNationText;//国籍
    @BindView(R.id.psg_birthday_container)
    LinearLayout psgBirthdayContainer;
    @BindView(R.id.psg_birthday_text)
    TextView psgBirthdayText;//生日日期
    @BindView(R.id.psg_credentials_container)
    LinearLayout psgCredentialsContainer;
    @BindView(R.id.psg_credentials_tv)
    TextView psgCredentialsTv;
    /**
     * The label names the credential kind and decides which PsgInfo fields get the number. The tag
     * holds the saved card-type code: "1" for 护照 and 其他, "2" for 身份证, which triggers ID-card
     * validation for adults.
     */
    @BindView(R.id.psg_credentials_type)
    TextView psgCredentialsType;//证件类型
    @BindView(R.id.psg_et_credentials_no)
    EditText psgEtCredentialsNo;//证件号码
    @BindView(R.id.psg_credentials_type_container)
    LinearLayout psgCredentialsTypeContainer;
    @BindView(R.id.psg_credentials_valid_text)
    TextView psgCredentialsValidText;//证件有效期
    @BindView(R.id.psg_papers_ll)
    LinearLayout psgPapersLl;
    @BindView(R.id.psg_credentials_container_two)
    LinearLayout psgCredentialsContainerTwo;
    @BindView(R.id.psg_credentials_type_two)
    TextView psgCredentialsTypeTwo;//证件类型
    @BindView(R.id.psg_et_credentials_no_two)
    EditText psgEtCredentialsNoTwo;//证件号码
    @BindView(R.id.psg_credentials_type_container_two)
    LinearLayout psgCredentialsTypeContainerTwo;
    @BindView(R.id.psg_credentials_valid_text_two)
    TextView psgCredentialsValidTextTwo;//证件有效期
    /**
     * Its visibility decides whether the second credential is validated and saved;
     * psgCredentialsTv makes it visible.
     */
    @BindView(R.id.psg_papers_two_ll)
    LinearLayout psgPapersTwoLl;
    @BindView(R.id.psg_phone_no)
    EditText psgPhoneNo;//手机号码
    @BindView(R.id.psg_save_btn)
    Button psgSaveBtn;

    private PsgSavePresenter mPsgSavePresenter;
    private String from = "1";//0：新增旅客，1：添加乘机人
    /**
     * Request code for the nationality list; onActivityResult only accepts results that carry it.
     */
    private static final int NATIONALITY_CODE = 72;
    /**
     * Holds the last picked nationality, but only its code is shown and saved.
     */
    private NationalityCode mNationalityCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_input);
        // Must follow setContentView, because binding looks up the annotated ids in the inflated
        // layout.
        ButterKnife.bind(this);
        psgTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // An absent or empty extra keeps the default "1". Only "0" gives the 新增旅客 title, and every
        // other value gives 添加乘机人.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("from"))) {
            from = getIntent().getStringExtra("from");
        }
        if ("0".equals(from)) {
            psgTopbar.setTitle("新增旅客");
        } else {
            psgTopbar.setTitle("添加乘机人");
        }

        psgTopbar.setBackgroundResource(R.drawable.app_style_color);
        // Listeners are wired before the presenter exists, but clicks only arrive after onCreate
        // returns, so mPsgSavePresenter is set by the time save runs.
        applyThemeColor();
        mPsgSavePresenter = new PsgSavePresenter();
        // This attach pairs with detachView in onDestroy.
        mPsgSavePresenter.attachView(this);
    }

    // Wires up the selection dialogs, date pickers and the save button
    private void applyThemeColor() {
        // Item tags "0", "1" and "2" follow the array index, so the tag stored below is the
        // passenger type code.
        psgTypeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(PsgInfoInputActivity.this);
                for (int i = 0; i < psgTypeArray.length; i++) {
                    builder.addItem(psgTypeArray[i], "" + i);
                }
                builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    private String psgType;

                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        dialog.dismiss();
                        // Keeps the first two characters of the entry, for example "婴儿" from the
                        // infant entry, which the check below compares against.
                        psgType = psgTypeArray[position].substring(0, 2);
                        psgTypeText.setText(psgType);
                        // Save reads this tag, not the displayed text, as the type.
                        psgTypeText.setTag(tag);
                        // For an infant, the first credential is preset to 其他 with tag "1", and
                        // today's date with hyphens removed fills both the number and the validity
                        // field. Choosing another type afterwards leaves these values in place.
                        if (psgType.equals("婴儿")) {
                            psgCredentialsType.setText("其他");
                            psgCredentialsType.setTag("1");
                            psgEtCredentialsNo.setText(DateUtil.formatDateWithStyle(new Date(), DateStyle.YYYY_MM_DD).replace("-", ""));
                            psgCredentialsValidText.setText(DateUtil.formatDateWithStyle(new Date(), DateStyle.YYYY_MM_DD).replace("-", ""));
                        }
                    }
                });
                builder.build().show();
            }
        });
        // Only reveals the second credential row. No code in this class hides it again, so once
        // shown it is always validated on save.
        psgCredentialsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                psgPapersTwoLl.setVisibility(View.VISIBLE);
            }
        });
        psgSexContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(PsgInfoInputActivity.this);
                // Tag "1" means male and "0" female; the tag stored on psgSexText is the value
                // that gets saved.
                builder.addItem("男", "1");
                builder.addItem("女", "0");
                builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        dialog.dismiss();
                        if (tag.equals("1")) {
                            psgSexText.setText("男");
                            psgSexText.setTag(tag);
                        } else if (tag.equals("0")) {
                            psgSexText.setText("女");
                            psgSexText.setTag(tag);
                        }
                    }
                });
                builder.build().show();
            }
        });
        psgCredentialsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row passes its own type label, number field and validity field, so one
                // dialog serves both rows.
                showCredentialsTypeDialog(psgCredentialsType, psgEtCredentialsNo, psgCredentialsValidText);
            }
        });
        psgCredentialsContainerTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCredentialsTypeDialog(psgCredentialsTypeTwo, psgEtCredentialsNoTwo, psgCredentialsValidTextTwo);
            }
        });
        psgNationContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back through onActivityResult with request code
                // NATIONALITY_CODE.
                startActivityForResult(new Intent(PsgInfoInputActivity.this, NationalityCodeListActivity.class), NATIONALITY_CODE);
            }
        });
        psgBirthdayContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen date is shown as yyyy-MM-dd. Save relies on that shape: it reads the
                // year through DateUtil and the month-day from character 5 onward.
                TimePickerBuilder pvTime = new TimePickerBuilder(PsgInfoInputActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        LogUtil.debug("devlog", date.toString());
                        psgBirthdayText.setText(DateUtil.formatDateWithPattern(date, "yyyy-MM-dd"));
                    }
                });
                pvTime.build().show();
            }
        });
        psgCredentialsTypeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerBuilder pvTime = new TimePickerBuilder(PsgInfoInputActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        LogUtil.debug("devlog", date.toString());
                        // Validity dates picked here keep their hyphens, unlike the infant preset,
                        // which strips them.
                        psgCredentialsValidText.setText(DateUtil.formatDateWithPattern(date, "yyyy-MM-dd"));
                    }
                });
                pvTime.build().show();
            }
        });
        psgCredentialsTypeContainerTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerBuilder pvTime = new TimePickerBuilder(PsgInfoInputActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        LogUtil.debug("devlog", date.toString());
                        // Same picker as for the first row, but it writes only the second row's
                        // validity field.
                        psgCredentialsValidTextTwo.setText(DateUtil.formatDateWithPattern(date, "yyyy-MM-dd"));
                    }
                });
                pvTime.build().show();
            }
        });
        // The whole save runs here. Fields are checked in a fixed order, and the first failure
        // shows a toast or dialog and returns before anything reaches the presenter.
        psgSaveBtn.setOnClickListener(new OnSingleClickListener(5) {
            @Override
            protected void onSingleClick(View v) {
                // Each name is trimmed, so input made only of whitespace counts as empty.
                String psgChineseFirstName = psgEtChineseFirstName.getText().toString().trim();
                if (TextUtils.isEmpty(psgChineseFirstName)) {
                    Toast.makeText(PsgInfoInputActivity.this, "请输入中文姓!", Toast.LENGTH_SHORT).show();
                    return;
                }
                String psgChineseLastName = psgEtChineseLastName.getText().toString().trim();
                if (TextUtils.isEmpty(psgChineseLastName)) {
                    Toast.makeText(PsgInfoInputActivity.this, "请输入中文名!", Toast.LENGTH_SHORT).show();
                    return;
                }
                String psgEngFirstName = psgEtEngFirstName.getText().toString().trim();
                if (TextUtils.isEmpty(psgEngFirstName)) {
                    Toast.makeText(PsgInfoInputActivity.this, "请输入英文姓!", Toast.LENGTH_SHORT).show();
                    return;
                }
                String psgEngLastName = psgEtEngLastName.getText().toString().trim();
                if (TextUtils.isEmpty(psgEngLastName)) {
                    Toast.makeText(PsgInfoInputActivity.this, "请输入英文名!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Type and sex come from tags set by the sheets; a selector the user never touched
                // has no tag and fails here.
                String psgType = (String) psgTypeText.getTag();
                if (TextUtils.isEmpty(psgType)) {
                    Toast.makeText(PsgInfoInputActivity.this, "乘客类型不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                }
                String psgSex = (String) psgSexText.getTag();
                if (TextUtils.isEmpty(psgSex)) {
                    Toast.makeText(PsgInfoInputActivity.this, "乘客性别不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Nationality is not checked and may be saved empty.
                String nationality = psgNationText.getText().toString();
                // The birthday text is only set by the picker, in yyyy-MM-dd form, which the
                // substring below needs.
                String birthday = psgBirthdayText.getText().toString();
                if (TextUtils.isEmpty(birthday)) {
                    Toast.makeText(PsgInfoInputActivity.this, "生日不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Age is the year difference, less one if this year's birthday is still to come. A
                // future birth date gives a negative age, which no passenger type accepts.
                int ageGap = DateUtil.getYear(new Date()) - DateUtil.getYear(birthday);
                // substring(5) turns yyyy-MM-dd into MM-dd, and these zero-padded strings compare
                // in calendar order. For example, 08-15 against today's 03-01 compares greater, so
                // a birth year ten years back gives an age of nine.
                if (birthday.substring(5).compareTo(DateUtil.formatDateWithPattern(new Date(), "MM-dd")) > 0) {
                    ageGap--;
                }
                // Both rows are read up front, but the second row's values only matter when its
                // layout is visible.
                String firstCardType = (String) psgCredentialsType.getTag();
                String firstCardNo = psgEtCredentialsNo.getText().toString();
                String firstCardValidDate = psgCredentialsValidText.getText().toString();
                String secondCardType = (String) psgCredentialsTypeTwo.getTag();
                String secondCardNo = psgEtCredentialsNoTwo.getText().toString();
                String secondCardValidDate = psgCredentialsValidTextTwo.getText().toString();
                String mobile = psgPhoneNo.getText().toString();
                // Each type accepts its own age band, and together the bands cover every
                // non-negative age: infant "2" takes 0 to 2, child "1" takes 3 to 12, adult "0"
                // takes 13 and up. An age outside the band opens a dialog instead of a toast. For
                // example, ageGap 2 passes as infant but fails as child, since the child test is 2
                // < ageGap.
                switch (psgType) {
                    case "1":
                        // A child's first credential needs a type, a number and a validity date,
                        // with no ID-card check and no mobile number required.
                        if (2 < ageGap && ageGap <= 12) {
                            //判断旅客证件是否填写
                            if (TextUtils.isEmpty(firstCardType)) {
                                Toast.makeText(PsgInfoInputActivity.this, "证件类型不能为空!", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (TextUtils.isEmpty(firstCardNo)) {
                                Toast.makeText(PsgInfoInputActivity.this, "证件号码不能为空!", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (TextUtils.isEmpty(firstCardValidDate)) {
                                Toast.makeText(PsgInfoInputActivity.this, "证件有效期不能为空!", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // A visible second row must be complete as well, whatever its kind.
                            if (psgPapersTwoLl.getVisibility() == View.VISIBLE) {
                                if (TextUtils.isEmpty(secondCardType)) {
                                    Toast.makeText(PsgInfoInputActivity.this, "证件类型不能为空!", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (TextUtils.isEmpty(secondCardNo)) {
                                    Toast.makeText(PsgInfoInputActivity.this, "证件号码不能为空!", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (TextUtils.isEmpty(secondCardValidDate)) {
                                    Toast.makeText(PsgInfoInputActivity.this, "证件有效期不能为空!", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // Two rows of the same type are rejected, even when both are
                                // otherwise complete. The labels tell the types apart: 护照 and 其他
                                // share tag "1", kept in separate fields.
                                if (psgCredentialsTypeTwo.getText().toString().equals(psgCredentialsType.getText().toString())) {
                                    Toast.makeText(PsgInfoInputActivity.this, "证件类型重复，请重新选择!", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        } else {
                            showMessageDialog("乘客类型与出生日期不符!");
                            return;
                        }
                        break;
                    case "0":
                        // Adults are the only type that must give a mobile number and whose 身份证
                        // numbers go through IDcardUtil.
                        if (ageGap > 12) {
                            //判断旅客证件是否填写
                            if (TextUtils.isEmpty(firstCardType)) {
                                Toast.makeText(PsgInfoInputActivity.this, "证件类型不能为空!", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (TextUtils.isEmpty(firstCardNo)) {
                                Toast.makeText(PsgInfoInputActivity.this, "证件号码不能为空!", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Tag "2" is what showCredentialsTypeDialog stores for 身份证, so only
                            // that kind is checked. firstCardType is non-empty here, because the
                            // empty test above would have returned.
                            if (firstCardType.equals("2")) {
                                if (!IDcardUtil.isValidIdCard(firstCardNo)) {
                                    Toast.makeText(PsgInfoInputActivity.this, "身份证号码不正确!", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                            if (TextUtils.isEmpty(firstCardValidDate)) {
                                Toast.makeText(PsgInfoInputActivity.this, "证件有效期不能为空!", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The mobile number is only tested for emptiness, not for format.
                            if (TextUtils.isEmpty(mobile)) {
                                Toast.makeText(PsgInfoInputActivity.this, "手机号码不能为为空!", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (psgPapersTwoLl.getVisibility() == View.VISIBLE) {
                                if (TextUtils.isEmpty(secondCardType)) {
                                    Toast.makeText(PsgInfoInputActivity.this, "证件类型不能为空!", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (TextUtils.isEmpty(secondCardNo)) {
                                    Toast.makeText(PsgInfoInputActivity.this, "证件号码不能为空!", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // The same ID-card rule applies to the second row, whose type is
                                // already known to be non-empty.
                                if (secondCardType.equals("2")) {
                                    if (!IDcardUtil.isValidIdCard(secondCardNo)) {
                                        Toast.makeText(PsgInfoInputActivity.this, "身份证号码不正确!", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }
                                if (TextUtils.isEmpty(secondCardValidDate)) {
                                    Toast.makeText(PsgInfoInputActivity.this, "证件有效期不能为空!", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // The same duplicate-label rule as for children.
                                if (psgCredentialsTypeTwo.getText().toString().equals(psgCredentialsType.getText().toString())) {
                                    Toast.makeText(PsgInfoInputActivity.this, "证件类型重复，请重新选择!", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        } else {
                            showMessageDialog("乘客类型与出生日期不符!");
                            return;
                        }
                        break;
                    case "2":
                        firstCardNo = psgEtCredentialsNo.getText().toString();
                        // The infant band is ages 0 to 2. With the preset from the type sheet, the
                        // first row is usually already filled, unless the user cleared a field or
                        // picked another kind, which empties both the number and the validity.
                        if (ageGap == 0 || ageGap == 1 || ageGap == 2) {
                            if (TextUtils.isEmpty(firstCardType)) {
                                Toast.makeText(PsgInfoInputActivity.this, "证件类型不能为空!", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (TextUtils.isEmpty(firstCardNo)) {
                                Toast.makeText(PsgInfoInputActivity.this, "证件号码不能为空!", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (TextUtils.isEmpty(firstCardValidDate)) {
                                Toast.makeText(PsgInfoInputActivity.this, "证件有效期不能为空!", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (psgPapersTwoLl.getVisibility() == View.VISIBLE) {
                                if (TextUtils.isEmpty(secondCardType)) {
                                    Toast.makeText(PsgInfoInputActivity.this, "证件类型不能为空!", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (TextUtils.isEmpty(secondCardNo)) {
                                    Toast.makeText(PsgInfoInputActivity.this, "证件号码不能为空!", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (TextUtils.isEmpty(secondCardValidDate)) {
                                    Toast.makeText(PsgInfoInputActivity.this, "证件有效期不能为空!", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (psgCredentialsTypeTwo.getText().toString().equals(psgCredentialsType.getText().toString())) {
                                    Toast.makeText(PsgInfoInputActivity.this, "证件类型重复，请重新选择!", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        } else {
                            showMessageDialog("乘客类型与出生日期不符!");
                            return;
                        }
                        break;
                    // The sheet only produces "0", "1" or "2"; any other tag skips the credential
                    // checks and goes straight to saving.
                    default:
                        break;
                }
                // Reached only when every check for the chosen type has passed.
                PsgInfo psgInfo = new PsgInfo();
                // Concatenating with "" gives the user id as text, whatever type getUserId
                // returns.
                psgInfo.setUserId("" + UserInfoManger.getInstance().getUserId());
                psgInfo.setFirstNameCn(psgChineseFirstName);
                psgInfo.setLastNameCn(psgChineseLastName);
                psgInfo.setFirstNameEn(psgEngFirstName);
                psgInfo.setLastNameEn(psgEngLastName);
                psgInfo.setPassengerType(psgType);//旅客类型
                psgInfo.setSex(psgSex);//旅客性别
                psgInfo.setNationality(nationality);//国籍
                psgInfo.setBirthday(birthday);//生日
                // The first row is routed by its displayed label: 身份证 fills the card fields, 其他
                // the other-card fields, and anything else, 护照 included, the passport fields. The
                // type code saved with it is the row's tag, for example "1" for 护照.
                if (psgCredentialsType.getText().equals("身份证")) {
                    psgInfo.setCardType(firstCardType);
                    psgInfo.setCardNumber(firstCardNo);
                    psgInfo.setValidDate(firstCardValidDate);
                } else if (psgCredentialsType.getText().equals("其他")) {
                    psgInfo.setOtherType(firstCardType);
                    psgInfo.setOtherCardNum(firstCardNo);
                    psgInfo.setOtherCardValidDate(firstCardValidDate);
                } else {
                    psgInfo.setPassportIdType(firstCardType);
                    psgInfo.setPassportNumber(firstCardNo);
                    psgInfo.setPassportValidDate(firstCardValidDate);
                }
                // The second credential only counts when its row is shown
                if (psgPapersTwoLl.getVisibility() == View.VISIBLE) {
                    // For the three known types, matching labels were rejected above, so the
                    // second row goes into a different field group from the first and does not
                    // overwrite it.
                    if (psgCredentialsTypeTwo.getText().equals("身份证")) {
                        psgInfo.setCardType(secondCardType);
                        psgInfo.setCardNumber(secondCardNo);
                        psgInfo.setValidDate(secondCardValidDate);
                    } else if (psgCredentialsTypeTwo.getText().equals("其他")) {
                        psgInfo.setOtherType(secondCardType);
                        psgInfo.setOtherCardNum(secondCardNo);
                        psgInfo.setOtherCardValidDate(secondCardValidDate);
                    } else {
                        psgInfo.setPassportIdType(secondCardType);
                        psgInfo.setPassportNumber(secondCardNo);
                        psgInfo.setPassportValidDate(secondCardValidDate);
                    }
                }
                psgInfo.setMobile(mobile);//手机号码
                // The outcome comes back through showSaved or showSaveError.
                mPsgSavePresenter.savePassenger(psgInfo);
            }
        });
    }

    /**
     * The parameters shadow the first row's fields, so the sheet updates whichever row the caller
     * passed. Sheet tags only identify the picked entry; the tag stored on the label is the saved
     * card-type code. For example, picking 身份证 (sheet tag "1") stores "2", which the adult save
     * check sends to IDcardUtil.
     */
    private void showCredentialsTypeDialog(final TextView psgCredentialsType, final EditText psgEtCredentialsNo, final TextView psgCredentialsValidText) {
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(PsgInfoInputActivity.this);
        builder.addItem("护照", "0");
        builder.addItem("身份证", "1");
        builder.addItem("其他", "2");
        builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
            @Override
            public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                dialog.dismiss();
                // Any pick, even the same kind again, clears the number and validity, so an old
                // number is not kept under a new kind.
                if (tag.equals("0")) {
                    psgCredentialsType.setText("护照");
                    psgCredentialsType.setTag("1");
                    //证件号码和证件有效期清空
                    psgEtCredentialsNo.setText("");
                    psgCredentialsValidText.setText("");
                } else if (tag.equals("1")) {
                    psgCredentialsType.setText("身份证");
                    psgCredentialsType.setTag("2");
                    //证件号码和证件有效期清空
                    psgEtCredentialsNo.setText("");
                    psgCredentialsValidText.setText("");
                } else if (tag.equals("2")) {
                    psgCredentialsType.setText("其他");
                    psgCredentialsType.setTag("1");
                    //证件号码和证件有效期清空
                    psgEtCredentialsNo.setText("");
                    psgCredentialsValidText.setText("");
                }
            }
        });
        builder.build().show();
    }

    private void addLoadingView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check lets onDestroy run even if onCreate stopped before creating the
        // presenter.
        if (mPsgSavePresenter != null) {
            mPsgSavePresenter.detachView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked: any return with this request code and non-null data updates
        // the field. A return without data leaves the previous value.
        if (requestCode == NATIONALITY_CODE && data != null) {
            mNationalityCode = (NationalityCode) data.getSerializableExtra("nationalityCode");
            // Only the code is shown, and this text is what save sends as nationality.
            psgNationText.setText(mNationalityCode.getCode());
        }
    }

    @Override
    public void showSaved(String message) {
        // A saved passenger ends the screen once the user confirms.
        QMUIDialog.MessageDialogBuilder tipDialogBuilder = new QMUIDialog.MessageDialogBuilder(PsgInfoInputActivity.this);
        tipDialogBuilder.setTitle("提示");
        tipDialogBuilder.setMessage(message).addAction("确定", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                finish();
            }
        });
        QMUIDialog tipDialog = tipDialogBuilder.create();
        // Touching outside dismisses the dialog without calling finish(), so the screen stays
        // open; only 确定 closes it.
        tipDialog.setCanceledOnTouchOutside(true);
        tipDialog.show();
    }

    @Override
    public void showSaveError(String saveMessage) {
        // On a failed save the screen stays open with its input intact, and the user leaves it
        // through the back button.
        showMessageDialog(saveMessage);
    }
}
