package com.torvenor.travel.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;

/**
 * Favourites screen with a top bar and a tab segment built from six tabs.
 */
public class MyCollectionActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.my_collection_tabsegment)
    QMUITabSegment myCollectionTabsegment;
    @BindView(R.id.my_collection_vp)
    QMUIViewPager myCollectionVp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);
        topbar.c().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbar.a("我的收藏");
        topbar.setBackgroundResource(R.drawable.app_style_color);

        // Every tab gets the same pair of colors: the fixed hex #353C46 and the app_style_color
        // resource. Changing the scheme means editing all six.
        QMUITabSegment.g firstTab = new QMUITabSegment.g("酒店");
        // Color.parseColor throws IllegalArgumentException on a malformed string.
        // ContextCompat.getColor resolves the resource on every supported API level.
        firstTab.a(Color.parseColor("#353C46"), ContextCompat.getColor(this, R.color.app_style_color));
        QMUITabSegment.g secondTab = new QMUITabSegment.g("门票");
        secondTab.a(Color.parseColor("#353C46"), ContextCompat.getColor(this, R.color.app_style_color));
        QMUITabSegment.g thirdTab = new QMUITabSegment.g("攻略");
        thirdTab.a(Color.parseColor("#353C46"), ContextCompat.getColor(this, R.color.app_style_color));

        QMUITabSegment.g fourthTab = new QMUITabSegment.g("酒吧");
        fourthTab.a(Color.parseColor("#353C46"), ContextCompat.getColor(this, R.color.app_style_color));
        QMUITabSegment.g fifthTab = new QMUITabSegment.g("美食");
        fifthTab.a(Color.parseColor("#353C46"), ContextCompat.getColor(this, R.color.app_style_color));
        QMUITabSegment.g sixthTab = new QMUITabSegment.g("购物");
        sixthTab.a(Color.parseColor("#353C46"), ContextCompat.getColor(this, R.color.app_style_color));
        myCollectionTabsegment.a(firstTab);
        myCollectionTabsegment.a(secondTab);
        myCollectionTabsegment.a(thirdTab);
        myCollectionTabsegment.a(fourthTab);
        myCollectionTabsegment.a(fifthTab);
        myCollectionTabsegment.a(sixthTab);
        myCollectionTabsegment.setSelected(true);
        myCollectionTabsegment.setHasIndicator(true);
        myCollectionTabsegment.setIndicatorPosition(false);
        myCollectionTabsegment.setIndicatorWidthAdjustContent(true);
        myCollectionTabsegment.setMode(1);
        myCollectionTabsegment.setOnTabClickListener(new QMUITabSegment.d() {
            @Override
            public void a(int index) {
            }
        });
        myCollectionTabsegment.b();
        myCollectionTabsegment.a(0);
    }
}
