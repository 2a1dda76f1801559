/*
 * Phone-number order query screen with a top bar, phone and verification-code fields, a text view
 * that starts a countdown, and a query button. Both click handlers read the fields at click time
 * and stop with a short toast when a required field is empty. The Unbinder returned from binding
 * is kept and released in onDestroy.
 */
package com.torvenor.travel.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.utils.CountDownUtil;

public class MobileNoQueryListActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.mobile_num_query_list_et_phone)
    EditText mobileNumQueryListEtPhone;
    @BindView(R.id.mobile_num_query_list_et_verify_code)
    EditText mobileNumQueryListEtVerifyCode;
    @BindView(R.id.mobile_num_query_list_tv)
    TextView mobileNumQueryListTv;
    @BindView(R.id.mobile_num_query_list_btn)
    Button mobileNumQueryListBtn;
    /**
     * Held from ButterKnife.bind so onDestroy can clear the bound view fields.
     */
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_num_query_list);
        mUnbinder = ButterKnife.bind(this);
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbar.setTitle("手机号查单");
        topbar.setBackgroundResource(R.drawable.app_style_color);
        // Checks the phone first, then the code, so an empty phone shows only the phone toast even
        // when the code is empty too.
        mobileNumQueryListBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mobileNumQueryListEtPhone.getText().toString();
                String code = mobileNumQueryListEtVerifyCode.getText().toString();
                // TextUtils.isEmpty is true for null and for a zero-length string; a string of
                // spaces passes this check.
                if(TextUtils.isEmpty(phone)){
                    Toast.makeText(MobileNoQueryListActivity.this,"手机号不能为空!",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(code)){
                    Toast.makeText(MobileNoQueryListActivity.this,"验证码不能为空!",Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        });
        // Tapping this text starts the countdown, but only once a phone number has been entered.
        mobileNumQueryListTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mobileNumQueryListEtPhone.getText().toString();
                if(TextUtils.isEmpty(phone)){
                    Toast.makeText(MobileNoQueryListActivity.this,"手机号不能为空!",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Passes this text view and 60 to the single CountDownUtil instance returned by
                // getInstance.
                CountDownUtil.getInstance().startCountDown(mobileNumQueryListTv,60);
            }
        });
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Releases the bindings after super.onDestroy; calling unbind twice on the same binder
        // throws.
        mUnbinder.unbind();
    }
}
