/*
 * Shows the user's reviews screen: a top bar with a back button, a tab strip with four category
 * tabs, and a ViewPager fed by MyReviewPagerAdapter. Everything is set up once in onCreate. It
 * must inflate the layout and run ButterKnife.bind before touching topbar, myReviewsTabsegment or
 * myReviewsVp, because those fields stay null until binding fills them. The tab strip and the
 * pager are configured separately, and nothing in this file ties a tab click or selection to a
 * pager page.
 */
package com.torvenor.travel.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.base.BaseFragment;
import com.torvenor.travel.ui.fragment.MyReviewHotelFragment;

import java.util.ArrayList;
import java.util.List;

public class MyReviewsActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.my_reviews_tabsegment)
    QMUITabSegment myReviewsTabsegment;
    @BindView(R.id.my_reviews_vp)
    ViewPager myReviewsVp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_reviews);
        ButterKnife.bind(this);
        // The back button only finishes the activity, returning to whatever screen started it.
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyReviewsActivity.this.finish();
            }
        });
        topbar.setTitle("我的点评");
        topbar.setBackgroundResource(R.drawable.app_style_color);
        //TabSegment
        QMUITabSegment.Tab hotel = new QMUITabSegment.Tab("酒店");
        // Each tab gets the same colour pair: a fixed dark grey when unselected and the app style
        // colour when selected.
        hotel.setTextColor(Color.parseColor("#353C46"), ContextCompat.getColor(this, R.color.app_style_color));

        QMUITabSegment.Tab air = new QMUITabSegment.Tab("机票");
        air.setTextColor(Color.parseColor("#353C46"), ContextCompat.getColor(this, R.color.app_style_color));

        QMUITabSegment.Tab ticket = new QMUITabSegment.Tab("门票");
        ticket.setTextColor(Color.parseColor("#353C46"), ContextCompat.getColor(this, R.color.app_style_color));

        QMUITabSegment.Tab visa = new QMUITabSegment.Tab("签证");
        visa.setTextColor(Color.parseColor("#353C46"), ContextCompat.getColor(this, R.color.app_style_color));

        myReviewsTabsegment.addTab(hotel);
        myReviewsTabsegment.addTab(air);
        myReviewsTabsegment.addTab(ticket);
        myReviewsTabsegment.addTab(visa);

        myReviewsTabsegment.setSelected(true);
        myReviewsTabsegment.setHasIndicator(true);//设置下方线条
        myReviewsTabsegment.setIndicatorPosition(false);
        myReviewsTabsegment.setIndicatorWidthAdjustContent(true);
        myReviewsTabsegment.setMode(1);//设置为自动排布
        myReviewsTabsegment.setOnTabClickListener(new QMUITabSegment.OnTabClickListener() {
            @Override
            public void onTabClick(int index) {
            }
        });
        // selectTab(0) runs after notifyDataChanged so the four added tabs are in place when the
        // first one added, hotel, is picked.
        myReviewsTabsegment.notifyDataChanged();
        myReviewsTabsegment.selectTab(0);

        // The list holds a single hotel fragment, so the adapter's getCount returns 1.
        List<BaseFragment> mFragments = new ArrayList<>();
        MyReviewHotelFragment mMyReviewHotelFragment = new MyReviewHotelFragment();
        mFragments.add(mMyReviewHotelFragment);
        MyReviewPagerAdapter adapter = new MyReviewPagerAdapter(getSupportFragmentManager(), mFragments);
        myReviewsVp.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Serves pages straight from the list it is given. It keeps the caller's list reference rather
     * than a copy, so changing that list and then calling notifyDataSetChanged alters the pages.
     * Positions must lie in 0..size-1, since getItem indexes the list directly.
     */
    public static class MyReviewPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> mFragments;

        MyReviewPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
