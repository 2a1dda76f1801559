/*
 * Shows the real-name verification screen: a top bar with a back button and two entry rows. One
 * row opens the ID-card upload screen and the other opens the Alipay verification screen. Views
 * are bound with ButterKnife right after setContentView, and every listener is attached in
 * onCreate.
 */
package com.torvenor.travel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;

public class RealNameVerifiedActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.real_name_verified_idcard_layout)
    LinearLayout realNameVerifiedIdcardLayout;
    @BindView(R.id.real_name_verified_alipay_layout)
    LinearLayout realNameVerifiedAlipayLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_verified);
        // Binding must follow setContentView so the annotated ids exist in the window. The
        // returned Unbinder is not stored here.
        ButterKnife.bind(this);

        // The back button finishes this activity, returning to the screen below it on the stack.
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        topbar.setTitle("实名认证");
        topbar.setBackgroundResource(R.drawable.app_style_color);

        realNameVerifiedIdcardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each row starts its target screen with no extras, and this activity stays on the
                // back stack underneath.
                startActivity(new Intent(RealNameVerifiedActivity.this, UploadIdCardActivity.class));
            }
        });

        realNameVerifiedAlipayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(RealNameVerifiedActivity.this, VerifiedWithAliPayActivity.class));
            }
        });
    }
}
