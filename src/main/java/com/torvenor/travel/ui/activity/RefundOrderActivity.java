/*
 * Shows the refund screen: a top bar with a back button and a vertical, divider-separated list
 * filled by RefundOrderAdapter. onCreate builds the list data as four OrderEntity items
 * constructed with 4. The adapter maps view type 4 to one row layout, and convert dispatches each
 * row on its view type.
 */
package com.torvenor.travel.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.entity.BaseOrderEntity;
import com.torvenor.travel.entity.OrderEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款
 */
public class RefundOrderActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.order_refund_list)
    RecyclerView orderRefundList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_order);
        ButterKnife.bind(this);

        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        topbar.setTitle("退款");
        topbar.setBackgroundResource(R.drawable.app_style_color);

        orderRefundList.setLayoutManager(new LinearLayoutManager(this));
        // The divider decoration uses VERTICAL to match the vertical LinearLayoutManager, drawing
        // a line between stacked rows.
        orderRefundList.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));

        // The list holds the base type, so any BaseOrderEntity subtype can be added. The adapter
        // registers a layout only for view type 4.
        List<BaseOrderEntity> dataList = new ArrayList<>();
        dataList.add(new OrderEntity(4));
        dataList.add(new OrderEntity(4));
        dataList.add(new OrderEntity(4));
        dataList.add(new OrderEntity(4));

        RefundOrderAdapter refundOrderAdapter = new RefundOrderAdapter(dataList);
        orderRefundList.setAdapter(refundOrderAdapter);
        // setAdapter already lays out the current data; this call asks for one more full refresh.
        refundOrderAdapter.notifyDataSetChanged();
    }

    /**
     * Each item's type selects the row layout that was registered for it with addItemType.
     */
    public static class RefundOrderAdapter extends BaseMultiItemQuickAdapter<BaseOrderEntity, BaseViewHolder> {

        public RefundOrderAdapter(List<BaseOrderEntity> data) {
            super(data);
            // Type 4 is the only type mapped to a layout here, and it uses the void-tab row
            // layout.
            addItemType(4, R.layout.fragment_tab_void_rv_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, BaseOrderEntity item) {
            // Dispatches on the holder's view type. Only type 4 has a case, so rows of any other
            // type get no binding.
            switch (helper.getItemViewType()) {
                case 4:
                    convertOrderEntity(helper, item);
                    break;
            }
        }

        protected void convertOrderEntity(BaseViewHolder helper, final BaseOrderEntity item) {

        }
    }
}
