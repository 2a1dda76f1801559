/*
 * Screen that creates an invoice title or, when started with flag 1, edits an existing one, and
 * hands the entered values to AddInvoicePresenter. onCreate binds the views and attaches the
 * presenter. In edit mode it fills the form from intent extras. It then adds a text save button to
 * the top bar and sets listeners that keep the type and isNormal codes in step with the radio
 * group and the checkbox. The save button reads both text fields when clicked and passes them,
 * with those codes, to updateInvoiceTitle or addInvoice depending on flag. The presenter answers
 * through the contract callbacks: success sets RESULT_OK and closes the screen, while errors and
 * messages open a dialog.
 */
package com.torvenor.travel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.AddInvoiceContract;
import com.torvenor.travel.presenter.AddInvoicePresenter;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 新增发票
 */
@Route(path = "/app/mine/AddInvoiceActivity")
public class AddInvoiceActivity extends BaseActivity implements AddInvoiceContract.View {

    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.add_invoice_type_rg)
    RadioGroup addInvoiceTypeRg;
    @BindView(R.id.add_invoice_title_et)
    EditText addInvoiceTitleEt;
    @BindView(R.id.add_invoice_num_et)
    EditText addInvoiceNumEt;
    @BindView(R.id.add_invoice_isDefault_cb)
    CheckBox addInvoiceIsDefaultCb;
    @BindView(R.id.add_invoice_enterpriseUnit_rb)
    RadioButton addInvoiceEnterpriseUnitRb;
    @BindView(R.id.add_invoice_personal_rb)
    RadioButton addInvoicePersonalRb;

    private AddInvoicePresenter addInvoicePresenter;

    /**
     * Holds "1" for enterprise unit and "2" for personal. The edit data and the radio group
     * listener below assign it, so it stays null until one of them does.
     */
    private String type;
    /**
     * "1" means the default box is checked and "2" means unchecked. It starts at "2" to match an
     * unchecked box; the edit data and the checkbox listener keep it in step.
     */
    private String isNormal = "2";
    /**
     * Mode read from the "flag" extra: 1 means edit an existing entry, and any other value means
     * add a new one.
     */
    private int flag;
    /**
     * Id of the entry being edited; it is read only in edit mode, so it stays null when adding.
     */
    private String id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_invoice);
        ButterKnife.bind(this);

        this.topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddInvoiceActivity.this.finish();
            }
        });

        this.topbar.setTitle("发票内容");
        this.topbar.setBackgroundResource(R.drawable.app_style_color);

        // The presenter is attached before any listener can fire, so the save button always has a
        // view attached to report to.
        this.addInvoicePresenter = new AddInvoicePresenter();
        this.addInvoicePresenter.attachView(this);

        Intent intent = getIntent();
        if (intent != null) {
            // getIntExtra falls back to 0, so a launch without the extra opens the empty add form.
            flag = intent.getIntExtra("flag", 0);
            if(1 == flag) {
                this.id = intent.getStringExtra("id");
                this.addInvoiceTitleEt.setText(intent.getStringExtra("title"));
                this.addInvoiceNumEt.setText(intent.getStringExtra("num"));

                // The group listener is registered further down, so checking a button here does
                // not update type, and type is assigned by hand. A type extra other than "1" or
                // "2" leaves both buttons unchecked and type unset.
                if("1".equals(intent.getStringExtra("type"))) {
                    this.addInvoiceEnterpriseUnitRb.setChecked(true);
                    type = "1";
                } else if("2".equals(intent.getStringExtra("type"))) {
                    this.addInvoicePersonalRb.setChecked(true);
                    type = "2";
                }

                // The checkbox listener is not attached yet either, so isNormal is copied by hand.
                // Any value but "1", including a missing extra, leaves the box unchecked and
                // isNormal at "2".
                if("1".equals(intent.getStringExtra("isNormal"))) {
                    this.addInvoiceIsDefaultCb.setChecked(true);
                    isNormal = "1";
                } else {
                    this.addInvoiceIsDefaultCb.setChecked(false);
                }
            }
        }

        // The save action is a plain TextView added to the right side of the top bar rather than a
        // view from the layout.
        TextView button = new TextView(this);
        button.setText("保存");
        button.setLayoutParams(new LinearLayout.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT));
        button.setGravity(Gravity.CENTER_VERTICAL);
        button.setTextColor(ContextCompat.getColor(this, R.color.qmui_config_color_white));
        button.setTextSize(16);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(1 == flag) {
                    // Both branches read the text fields at click time, so any edits made after
                    // the pre-fill are what gets sent. Edit mode also sends the stored id so the
                    // presenter targets that entry.
                    addInvoicePresenter.updateInvoiceTitle(id, type, addInvoiceTitleEt.getText().toString(), addInvoiceNumEt.getText().toString(), isNormal);
                } else {
                    addInvoicePresenter.addInvoice(type, addInvoiceTitleEt.getText().toString(), addInvoiceNumEt.getText().toString(), isNormal);
                }
            }
        });

        // Wraps the label's size, centers it vertically in the top bar and leaves a 10 pixel right
        // margin.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
                RadioGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin=10;
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);


        // R.id.login_topbar is the id given to the added view.
        this.topbar.addRightView(button, R.id.login_topbar, layoutParams);

        this.addInvoiceTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button is found by id and matched on its visible label. A label that
                // reads neither "企业单位" nor "个人" leaves type as it was.
                int radioButtonId = group.getCheckedRadioButtonId();
                //根据ID获取RadioButton的实例
                RadioButton rb = findViewById(radioButtonId);
                if ("企业单位".equals(rb.getText().toString())) {
                    type = "1";
                } else if ("个人".equals(rb.getText().toString())) {
                    type = "2";
                }
            }
        });

        this.addInvoiceIsDefaultCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    isNormal = "1";
                } else {
                    isNormal = "2";
                }
            }
        });
    }

    /**
     * RESULT_OK is set before finish so that a caller that used startActivityForResult receives
     * it.
     */
    @Override
    public void onInvoiceAdded() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showInvoiceError(String error) {
        this.showMessageDialog(error);
    }

    /**
     * Ends the screen the same way as onInvoiceAdded and returns RESULT_OK.
     */
    @Override
    public void dismissInvoiceDialog() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showInvoiceMessage(String msg) {
        this.showMessageDialog(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before the presenter was created;
        // detachView pairs with attachView in onCreate.
        if(this.addInvoicePresenter != null) {
            this.addInvoicePresenter.detachView();
        }
    }
}
