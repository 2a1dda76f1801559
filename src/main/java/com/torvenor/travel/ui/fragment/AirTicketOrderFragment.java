/*
 * Sets up the air ticket order screen. newInstance stores a starting tab index in the arguments.
 * onCreateView inflates and binds the layout, reads that index into current_tab and passes it to
 * LogUtil.e, then addLoadingView builds five status tabs with shared text colours. TabPagerAdapter
 * maps pager positions onto a fragment list supplied by its creator.
 */
package com.torvenor.travel.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseFragment;
import com.torvenor.travel.utils.LogUtil;

import java.util.ArrayList;

public class AirTicketOrderFragment extends BaseFragment {

    private static final String TAG = "AirTicketOrderFragment";

    private View mView;

    private Context mContext;

    Unbinder unbinder;

    QMUIViewPager hotelOrderVp;

    private TabPagerAdapter mAdapter;

    /**
     * Index of the tab to start on; it stays 0 when the fragment has no arguments.
     */
    private int current_tab = 0;

    /**
     * getItem returns the list entry at the given position and getCount returns the list size, so
     * the list must hold one fragment per page. FragmentPagerAdapter calls getItem only for
     * positions whose fragment is not already in the FragmentManager.
     */
    static class TabPagerAdapter extends FragmentPagerAdapter {

        ArrayList<BaseFragment> mFragments;

        TabPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
            super(fm);
            this.mFragments = fragments;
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

    public static AirTicketOrderFragment newInstance(int index) {
        Bundle bundle = new Bundle();
        AirTicketOrderFragment fragment = new AirTicketOrderFragment();
        bundle.putInt("tab_index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_air_ticket_order, container, false);
        unbinder = ButterKnife.bind(this, mView);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so arguments without tab_index also give
            // the first tab.
            current_tab = bundle.getInt("tab_index");
        }
        LogUtil.e(TAG,current_tab + "--------------------");
        addLoadingView();
        return mView;
    }

    private void addLoadingView() {
        // Each tab gets the same pair of colours: the fixed hex value for normal text and the app
        // style colour resource for selected text.
        int defaultColor = Color.parseColor("#353C46");
        int selectColor = ContextCompat.getColor(mContext,R.color.app_style_color);
        new QMUITabSegment.Tab("全部").setTextColor(defaultColor, selectColor);
        new QMUITabSegment.Tab("待支付").setTextColor(defaultColor, selectColor);
        new QMUITabSegment.Tab("待出票").setTextColor(defaultColor, selectColor);
        new QMUITabSegment.Tab("已出票").setTextColor(defaultColor, selectColor);
        new QMUITabSegment.Tab("退改单").setTextColor(defaultColor, selectColor);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView, after super.onDestroyView.
        unbinder.unbind();
    }
}
