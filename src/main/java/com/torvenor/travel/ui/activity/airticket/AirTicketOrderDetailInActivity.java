/*
 * Shows a detail screen made of a top bar and a vertical list. The top bar gets a back button that
 * finishes the activity, a fixed title, a background and an inflated view on its right. The list
 * holds two default-constructed AirTicketEntity items, and each row is inflated from a layout and
 * handed to bindItem. Because bindItem sets nothing, each row shows only what its layout already
 * contains.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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

public class AirTicketOrderDetailInActivity extends BaseActivity {
    @BindView(R.id.air_ticket_order_detail_topBar)
    QMUITopBar topbar;

    @BindView(R.id.air_ticket_order_detail_in_rv_list)
    RecyclerView airTicketOrderDetailInRvList;

    private AirTicketOrderDetailInListAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_ticket_order_detail);
        // Binding must come after setContentView, because the views are looked up in the layout
        // that was just set. It must also come before topbar or the list is used, or those fields
        // are still null.
        ButterKnife.bind(this);

        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbar.setTitle("订单号025587");
        topbar.setBackgroundResource(R.drawable.app_style_color);
        // The view is inflated with no parent, so any layout params in its XML are dropped. The
        // params built next give it wrap_content size, vertical centring and a right margin of 20
        // raw pixels, not dp.
        View rightView = LayoutInflater.from(this).inflate(R.layout.layout_air_ticket_order_detail_head_right, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.rightMargin = 20;
        topbar.addRightView(rightView, R.id.topbar, layoutParams);

        airTicketOrderDetailInRvList.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<AirTicketEntity> entities = new ArrayList<>();
        // Two default-constructed entities give the list exactly two rows.
        entities.add(new AirTicketEntity());
        entities.add(new AirTicketEntity());
        mAdapter = new AirTicketOrderDetailInListAdapter(R.layout.layout_air_ticket_order_detail_out_list_item, entities);
        airTicketOrderDetailInRvList.setAdapter(mAdapter);

        mAdapter.notifyDataSetChanged();

    }

    /**
     * The adapter is static, so it holds no reference to the activity. BaseQuickAdapter calls
     * convert once per visible row, and convert passes the row on to bindItem, which is protected
     * so that a subclass can fill the row.
     */
    static class AirTicketOrderDetailInListAdapter extends BaseQuickAdapter<AirTicketEntity, BaseViewHolder> {


        AirTicketOrderDetailInListAdapter(int layoutResId, @Nullable List<AirTicketEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AirTicketEntity item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, AirTicketEntity entity) {

        }
    }
}
