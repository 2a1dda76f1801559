/*
 * Shows a screen with only a styled top bar, whose back button finishes the activity. The top bar
 * is bound by id after the layout is set.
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

public class MyActiveActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBar topbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_active);
        // Must follow setContentView, because the top bar is found in the inflated layout.
        ButterKnife.bind(this);
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbar.setTitle("我的活动");
        // The background uses the same app_style_color drawable as the other screens.
        topbar.setBackgroundResource(R.drawable.app_style_color);
    }
}
