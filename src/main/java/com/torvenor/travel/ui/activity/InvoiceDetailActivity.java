/*
 * Shows the invoice application screen, binding only its top bar, which gets a back arrow that
 * finishes the activity, a title and the app's style background.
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

public class InvoiceDetailActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBar topbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_detail);
        // Must follow setContentView so the top bar can be found in the layout.
        ButterKnife.bind(this);
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbar.setTitle("发票申请");
        topbar.setBackgroundResource(R.drawable.app_style_color);
    }
}
