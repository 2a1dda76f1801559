/*
 * Collection screen with a top bar, a six-tab segment and a view pager. Each tab gets the same
 * pair of text colors: a fixed normal color and the app style color when selected. All six tabs
 * are added in order, the segment is configured, and then notifyDataChanged runs before the first
 * tab is selected.
 */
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
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbar.setTitle("我的收藏");
        topbar.setBackgroundResource(R.drawable.app_style_color);

        QMUITabSegment.Tab firstTab = new QMUITabSegment.Tab("酒店");
        // setTextColor takes the normal color first and the selected color second; the selected
        // color is read from resources at run time.
        firstTab.setTextColor(Color.parseColor("#353C46"), ContextCompat.getColor(this, R.color.app_style_color));
        QMUITabSegment.Tab secondTab = new QMUITabSegment.Tab("门票");
        secondTab.setTextColor(Color.parseColor("#353C46"), ContextCompat.getColor(this, R.color.app_style_color));
        QMUITabSegment.Tab thirdTab = new QMUITabSegment.Tab("攻略");
        thirdTab.setTextColor(Color.parseColor("#353C46"), ContextCompat.getColor(this, R.color.app_style_color));

        QMUITabSegment.Tab fourthTab = new QMUITabSegment.Tab("酒吧");
        fourthTab.setTextColor(Color.parseColor("#353C46"), ContextCompat.getColor(this, R.color.app_style_color));
        QMUITabSegment.Tab fifthTab = new QMUITabSegment.Tab("美食");
        fifthTab.setTextColor(Color.parseColor("#353C46"), ContextCompat.getColor(this, R.color.app_style_color));
        QMUITabSegment.Tab sixthTab = new QMUITabSegment.Tab("购物");
        sixthTab.setTextColor(Color.parseColor("#353C46"), ContextCompat.getColor(this, R.color.app_style_color));
        // Tabs are indexed in the order they are added, so index 0 is the first tab added here.
        myCollectionTabsegment.addTab(firstTab);
        myCollectionTabsegment.addTab(secondTab);
        myCollectionTabsegment.addTab(thirdTab);
        myCollectionTabsegment.addTab(fourthTab);
        myCollectionTabsegment.addTab(fifthTab);
        myCollectionTabsegment.addTab(sixthTab);
        myCollectionTabsegment.setSelected(true);
        myCollectionTabsegment.setHasIndicator(true);
        myCollectionTabsegment.setIndicatorPosition(false);
        // With setIndicatorWidthAdjustContent(true), the indicator's width follows the tab text
        // rather than the full tab width.
        myCollectionTabsegment.setIndicatorWidthAdjustContent(true);
        myCollectionTabsegment.setMode(1);
        // The listener receives the zero-based index of the clicked tab, which matches the order
        // of the addTab calls above.
        myCollectionTabsegment.setOnTabClickListener(new QMUITabSegment.OnTabClickListener() {
            @Override
            public void onTabClick(int index) {
            }
        });
        // Refreshes the segment from the added tabs; the first tab is selected only afterwards,
        // once the tab views exist.
        myCollectionTabsegment.notifyDataChanged();
        myCollectionTabsegment.selectTab(0);
    }
}
