/*
 * Shows a layout with a top bar whose back button closes the activity; it has no other behaviour
 * or state.
 */
package com.torvenor.travel.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;

public class VerifiedWithAliPayActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBar topbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verified_with_alipay);
        ButterKnife.bind(this);
        // The back button only finishes this activity, returning to whichever screen started it.
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VerifiedWithAliPayActivity.this.finish();
            }
        });
        topbar.setTitle("支付宝认证");
        topbar.setBackgroundResource(R.drawable.app_style_color);
    }
}
