/*
 * Form for adding a passenger. The user types a name, document number and phone, picks a document
 * type on CredentialsActivity and picks a passenger type from a bottom sheet. The save button
 * validates the fields and sends a PsgInfoReq to AddPassengerPresenter. The document type returns
 * through onActivityResult and is written into the credentials text view. The passenger type's
 * sheet position is kept as the text view's tag, and that tag is what gets sent, while the label
 * is only shown. A presenter error shows a toast and closes the screen, and a message opens a
 * dialog.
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
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.AddPassengerContract;
import com.torvenor.travel.entity.PsgInfoReq;
import com.torvenor.travel.module.jpush.Logger;
import com.torvenor.travel.presenter.AddPassengerPresenter;

public class AddPassengerActivity extends BaseActivity implements AddPassengerContract.View {

    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.add_passenger_credentials_layout)
    LinearLayout addPassengerCredentialsLayout;
    @BindView(R.id.add_passenger_credentials_tv)
    TextView addPassengerCredentialsTv;
    @BindView(R.id.add_passenger_card_name)
    EditText addPassengerCardName;
    @BindView(R.id.add_passenger_card_no)
    EditText addPassengerCardNo;
    @BindView(R.id.add_passenger_card_phone)
    EditText addPassengerCardPhone;
    @BindView(R.id.add_passenger_btn)
    Button addPassengerBtn;
    @BindView(R.id.add_passenger_tv)
    TextView addPassengerTv;
    @BindView(R.id.add_passenger_layout)
    LinearLayout addPassengerLayout;

    private AddPassengerPresenter mAddPassengerPresenter;

    /**
     * Log tag passed to Logger in onActivityResult.
     */
    private final static String TAG = "AddPassengerActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_passenger);
        ButterKnife.bind(this);

        this.topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddPassengerActivity.this.finish();
            }
        });

        this.topbar.setTitle("新增乘机人");
        this.topbar.setBackgroundResource(R.drawable.app_style_color);

        this.addPassengerCredentialsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddPassengerActivity.this, CredentialsActivity.class);
                // Request code 100 is the one that onActivityResult checks for.
                startActivityForResult(intent, 100);
            }
        });

        this.addPassengerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cardName = addPassengerCardName.getText().toString();
                // The document type is taken from the label text, not a tag, so whatever the label
                // shows is sent.
                String creden = addPassengerCredentialsTv.getText().toString();
                String cardNo = addPassengerCardNo.getText().toString();
                String cardPhone = addPassengerCardPhone.getText().toString();
                // The tag stays null until a sheet item is chosen. TextUtils.isEmpty treats null
                // as empty, which triggers the passenger type prompt below.
                String passengerType = (String) addPassengerTv.getTag();

                // The checks run in order and only the first empty field is reported, as a short
                // toast.
                if(TextUtils.isEmpty(cardName)) {
                    Toast.makeText(AddPassengerActivity.this, "请输入乘机人姓名!", Toast.LENGTH_SHORT).show();
                } else if(TextUtils.isEmpty(cardNo)) {
                    Toast.makeText(AddPassengerActivity.this, "请输入证件号码!", Toast.LENGTH_SHORT).show();
                } else if(TextUtils.isEmpty(cardPhone)) {
                    Toast.makeText(AddPassengerActivity.this, "请输入手机号码!", Toast.LENGTH_SHORT).show();
                } else if(TextUtils.isEmpty(passengerType)) {
                    Toast.makeText(AddPassengerActivity.this, "请输入乘客类型!", Toast.LENGTH_SHORT).show();
                } else {
                    PsgInfoReq psgInfoReq = new PsgInfoReq();
                    psgInfoReq.setPassengerType(passengerType);
                    psgInfoReq.setCardNumber(cardNo);
                    psgInfoReq.setCardType(creden);
                    psgInfoReq.setMobile(cardPhone);

                    // The loading indicator from BaseActivity is shown just before the request
                    // goes to the presenter.
                    showLoading();

                    AddPassengerActivity.this.mAddPassengerPresenter.addPassenger(psgInfoReq);
                }
            }
        });

        this.addPassengerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(AddPassengerActivity.this);
                // Each item's tag is its index as a string. For example, picking "儿童" at index 1
                // stores tag "1", and the click handler uses the position to get the label back.
                final String[] passengerTypeList = new String[]{"成人", "儿童", "婴儿", "老人", "学生", "劳务", "移民", "海员", "青年"};
                for(int i = 0; i < passengerTypeList.length; i++) {
                    builder.addItem(passengerTypeList[i], i + "");
                }
                builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        // The sheet is dismissed first, then both the shown label and the tag sent
                        // on save are updated together.
                        dialog.dismiss();
                        addPassengerTv.setText(passengerTypeList[position]);
                        addPassengerTv.setTag(tag);
                    }
                });
                builder.build()
                        .show();
            }
        });

        // The presenter is attached at the end of onCreate; click listeners only fire after
        // onCreate returns, so it is ready before any click.
        this.mAddPassengerPresenter = new AddPassengerPresenter();
        this.mAddPassengerPresenter.attachView(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 200 is an app value, not RESULT_OK. An empty or missing type keeps the
        // current label.
        if (requestCode == 100 && resultCode == 200) {
            String type = data.getStringExtra("credentials_type");
            Logger.e(TAG, type);
            if(!TextUtils.isEmpty(type)) {
                this.addPassengerCredentialsTv.setText(type);
            }
        }
    }

    @Override
    public void showPassengerError(String error) {
        // Shows the error briefly and then closes the form.
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void showPassengerMessage(String msg) {
        this.showMessageDialog(msg);
    }

    @Override
    protected void onDestroy() {
        // Detaching here mirrors attachView in onCreate and happens before super.onDestroy.
        this.mAddPassengerPresenter.detachView();
        super.onDestroy();
    }
}
