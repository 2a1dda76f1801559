/*
 * Flight detail screen. It adds a back button and a title to the top bar and fills a vertical
 * RecyclerView through AirTicketMultipleListAdapter. addLoadingView puts three new AirTicketEntity
 * objects into the list, so the screen shows three rows of the item layout. The adapter's convert
 * writes nothing to the rows, so each one appears as its layout inflates it.
 */
package com.torvenor.travel.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.entity.AirTicketEntity;

import java.util.ArrayList;
import java.util.List;

public class AirTicketMultipleDetailActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.air_ticket_multiple_list_rv)
    RecyclerView airTicketMultipleListRv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_ticket_multiple_detail);
        ButterKnife.bind(this);

        this.topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AirTicketMultipleDetailActivity.this.finish();
            }
        });

        this.topbar.setTitle("航班详情");

        addLoadingView();
    }

    /**
     * The layout manager is set first because a RecyclerView lays out no rows without one.
     */
    private void addLoadingView() {
        this.airTicketMultipleListRv.setLayoutManager(new LinearLayoutManager(this));

        List<AirTicketEntity> dataList = new ArrayList<>();
        AirTicketEntity airTicketEntity = new AirTicketEntity();
        dataList.add(airTicketEntity);
        airTicketEntity = new AirTicketEntity();
        dataList.add(airTicketEntity);
        airTicketEntity = new AirTicketEntity();
        dataList.add(airTicketEntity);

        AirTicketMultipleListAdapter adapter = new AirTicketMultipleListAdapter(R.layout.layout_air_ticket_multiple_list_detail_item, dataList);
        this.airTicketMultipleListRv.setAdapter(adapter);
        // The adapter already receives the full list in its constructor, so this call only asks
        // for the known rows to be redrawn.
        adapter.notifyDataSetChanged();
    }

    /**
     * A static nested class, so the adapter holds no reference to the activity.
     */
    static class AirTicketMultipleListAdapter extends BaseQuickAdapter<AirTicketEntity, BaseViewHolder> {

        AirTicketMultipleListAdapter(int layoutResId, @Nullable List<AirTicketEntity> data) {
            super(layoutResId, data);
        }

        /**
         * Leaves each row as inflated; no entity values are written to the holder.
         */
        @Override
        protected void convert(BaseViewHolder helper, AirTicketEntity item) {

        }
    }
}
