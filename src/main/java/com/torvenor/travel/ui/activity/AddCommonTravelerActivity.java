/*
 * Shows the add-frequent-traveler screen: onCreate binds the top bar, adds a back button that
 * finishes the activity, sets the title and appends a white "保存" text button on the right before
 * setting the bar's background.
 */
package com.torvenor.travel.ui.activity;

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

public class AddCommonTravelerActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBar topbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_common_traveler);
        ButterKnife.bind(this);

        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        topbar.setTitle("新增常用旅客");

        // The save button is a plain TextView built in code, styled to match the bar.
        TextView rightButton = new TextView(this);
        rightButton.setText("保存");
        rightButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rightButton.setGravity(Gravity.CENTER_VERTICAL);
        rightButton.setTextColor(ContextCompat.getColor(this, R.color.qmui_config_color_white));
        // setTextSize without a unit uses scaled pixels, so 16 here means 16sp.
        rightButton.setTextSize(16);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Wrap-content params with vertical centering place the button within the bar; rightMargin
        // is in raw pixels, so 10 means 10px at any density.
        RelativeLayout.LayoutParams rightLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rightLp.rightMargin = 10;
        rightLp.addRule(RelativeLayout.CENTER_VERTICAL);
        topbar.addRightView(rightButton, R.id.login_topbar, rightLp);
        topbar.setBackgroundResource(R.drawable.app_style_color);

    }
}
