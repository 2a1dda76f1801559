/*
 * Shows an album screen that contains only a top bar. The back button finishes the activity. A
 * white text label on the right, showing the save text, opens RegisterActivity with a plain
 * startActivity and expects no result.
 */
package com.torvenor.travel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;

/**
 * 我的相册
 */

public class MyPhotoActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBar topbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_photo);

        ButterKnife.bind(this);

        topbar.addLeftBackImageButton().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        topbar.setTitle("我的相册");
        topbar.setBackgroundResource(R.drawable.app_style_color);

        TextView saveView = new TextView(this);
        saveView.setText("保存");
        // These LinearLayout params are superseded by the RelativeLayout params handed to
        // addRightView. Those centre the label vertically with a 10 pixel right margin.
        saveView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        saveView.setGravity(Gravity.CENTER_VERTICAL);
        saveView.setTextColor(ContextCompat.getColor(this, R.color.qmui_config_color_white));
        saveView.setTextSize(16);
        saveView.setOnClickListener(
                v -> {
                    startActivity(new Intent(MyPhotoActivity.this, RegisterActivity.class));
                });
        RelativeLayout.LayoutParams saveParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        saveParams.rightMargin = 10;
        saveParams.addRule(RelativeLayout.CENTER_VERTICAL);
        topbar.addRightView(saveView, R.id.login_topbar, saveParams);
    }
}
