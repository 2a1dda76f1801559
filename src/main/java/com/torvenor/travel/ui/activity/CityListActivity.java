/*
 * Shows every city from the city database in a vertical list with section headers, dividers and a
 * side index bar. onCreate loads the cities once and builds an adapter over them with an empty
 * hot-city list. It gives the adapter the layout manager and sets this activity as the adapter's
 * listener. The index bar drives an overlay text view and reports index touches back to this
 * activity.
 */
package com.torvenor.travel.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.view.citypicker.adapter.CityListAdapter;
import com.torvenor.travel.view.citypicker.adapter.InnerListener;
import com.torvenor.travel.view.citypicker.adapter.decoration.DividerItemDecoration;
import com.torvenor.travel.view.citypicker.adapter.decoration.SectionItemDecoration;
import com.torvenor.travel.view.citypicker.db.DBManager;
import com.torvenor.travel.view.citypicker.model.City;
import com.torvenor.travel.view.citypicker.model.HotCity;
import com.torvenor.travel.view.citypicker.view.SideIndexBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 城市列表选择页
 */

public class CityListActivity extends BaseActivity implements InnerListener, SideIndexBar.OnIndexTouchedChangedListener{

    @BindView(R.id.cp_city_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.cp_overlay)
    TextView mOverlayTextView;
    @BindView(R.id.cp_side_index_bar)
    SideIndexBar mIndexBar;
    @BindView(R.id.cp_no_result_icon)
    ImageView cpNoResultIcon;
    @BindView(R.id.cp_no_result_text)
    TextView cpNoResultText;
    @BindView(R.id.cp_empty_view)
    LinearLayout cpEmptyView;

    /**
     * The section decoration and the adapter both receive this same list.
     */
    private List<City> mCityBeans;
    private List<HotCity> mHotCities;
    private CityListAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        ButterKnife.bind(this);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Fixed size tells the RecyclerView that adapter changes do not alter its own dimensions,
        // so it need not re-measure itself on each change.
        mRecyclerView.setHasFixedSize(true);
        mCityBeans = new DBManager(this).getAllCities();
        mHotCities = new ArrayList<>();
        // Index 0 places the section decoration before the divider at index 1, so headers are
        // drawn first.
        mRecyclerView.addItemDecoration(new SectionItemDecoration(CityListActivity.this, mCityBeans), 0);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(CityListActivity.this), 1);

        mAdapter = new CityListAdapter(this, mCityBeans, mHotCities, 1);
        mAdapter.setInnerListener(this);
        // The adapter gets the same layout manager that the RecyclerView uses.
        mAdapter.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // onScrollIdle is called only when scrolling comes to rest, not on every scroll
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mAdapter.onScrollIdle();
                }
            }
        });

        mIndexBar.setOverlayTextView(mOverlayTextView)
                .setOnIndexChangedListener(this);



    }

    /**
     * These adapter callbacks have empty bodies, so loading, location and selection events have no
     * effect on this screen.
     */
    @Override
    public void addLoadingView() {

    }

    @Override
    public void onLocateCity(String city, int status) {

    }

    @Override
    public void onCitySelected(int status, City city) {

    }
}
