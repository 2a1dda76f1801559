/*
 * Shows a trip detail list. onCreate sets up the top bar with a custom center view, builds a list
 * of three empty AirTicketEntity objects, and hands them to a nested BaseQuickAdapter with two
 * header views. Each bound row gets a booking click listener that opens
 * AirTicketMultipleFillOrderActivity; the row's entity is not passed on.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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

public class AirTicketMultipleTripDetailActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.air_ticket_multiple_trip_detail_rv)
    RecyclerView airTicketMultipleTripDetailRv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_ticket_multiple_trip_detail);
        ButterKnife.bind(this);
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbar.setBackgroundResource(R.drawable.app_style_color);
        // Inflated with a null parent and set as the top bar's center view, in place of a plain
        // title.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_air_ticket_round_trip_detail_title, null);
        topbar.setCenterView(view);
        airTicketMultipleTripDetailRv.setLayoutManager(new LinearLayoutManager(this));
        // Three default-constructed entities, so the list shows three item rows.
        List<AirTicketEntity> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            AirTicketEntity entity = new AirTicketEntity();
            list.add(entity);
        }
        AirTicketMultipleTripListAdapter adapter = new AirTicketMultipleTripListAdapter(R.layout.layout_air_ticket_round_trip_list_item, list);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Both headers come from the same layout but are inflated separately, because one view
        // instance can have only one parent.
        View view1 = layoutInflater.inflate(R.layout.layout_air_ticket_round_trip_list_h1, null);
        View view2 = layoutInflater.inflate(R.layout.layout_air_ticket_round_trip_list_h1, null);
        adapter.addHeaderView(view1);
        adapter.addHeaderView(view2);
        airTicketMultipleTripDetailRv.setAdapter(adapter);
        // setAdapter already triggers a full bind, so this extra notify only repeats it.
        adapter.notifyDataSetChanged();
    }

    /**
     * A static nested class keeps no reference to the activity; it starts activities through the
     * adapter's own mContext.
     */
    static class AirTicketMultipleTripListAdapter extends BaseQuickAdapter<AirTicketEntity, BaseViewHolder> {

        AirTicketMultipleTripListAdapter(@LayoutRes int layoutResId, @Nullable List<AirTicketEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final AirTicketEntity item) {
            setBookingClickListener(helper, item);
        }

        /**
         * A new listener replaces any earlier one each time a recycled row is rebound, so each row
         * has exactly one listener. The entity parameter is accepted but not read.
         */
        protected void setBookingClickListener(BaseViewHolder helper, final AirTicketEntity entity) {
            View bookingView = helper.getView(R.id.air_ticket_round_trip_list_item_booking_tv);
            bookingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the fill order screen from the adapter's context with no extras, so
                    // every row opens the same screen.
                    mContext.startActivity(new Intent(mContext, AirTicketMultipleFillOrderActivity.class));
                }
            });
        }
    }
}
