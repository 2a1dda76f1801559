/*
 * Shows a screen with a fixed title and a list of four order entries of item type 5, drawn with
 * one row layout. onCreate inflates the layout, binds the top bar and list with ButterKnife, and
 * sets the back button to finish(). It then fills the list through the nested adapter. The adapter
 * maps type 5 to its layout and routes each row to bindOrderEntity, which writes no data into the
 * row.
 */
package com.torvenor.travel.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class UnpaidOrderActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.unpaid_order_list)
    RecyclerView unpaidOrderList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unpaid_order);
        // ButterKnife needs the inflated layout from setContentView to find the views, so this
        // call must come after it.
        ButterKnife.bind(this);
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbar.setTitle("待支付");
        topbar.setBackgroundResource(R.drawable.app_style_color);

        unpaidOrderList.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<BaseOrderEntity> entities = new ArrayList<>();
        // The constructor argument 5 sets the item type, matching the single type
        // UnpaidOrderAdapter registers.
        entities.add(new OrderEntity(5));
        entities.add(new OrderEntity(5));
        entities.add(new OrderEntity(5));
        entities.add(new OrderEntity(5));
        UnpaidOrderAdapter adapter = new UnpaidOrderAdapter(entities);
        unpaidOrderList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    /**
     * Declared static, so the adapter keeps no link to the activity and gets its rows only from
     * the list given to it.
     */
    public static class UnpaidOrderAdapter extends BaseMultiItemQuickAdapter<BaseOrderEntity, BaseViewHolder> {

        UnpaidOrderAdapter(List<BaseOrderEntity> data) {
            super(data);
            // Layouts are picked per item type, so only type-5 items have a row layout here.
            addItemType(5, R.layout.fragment_tab_void_rv_item);

        }

        @Override
        protected void convert(BaseViewHolder helper, final BaseOrderEntity item) {
            bindOrderEntity(helper, item);
        }

        protected void bindOrderEntity(BaseViewHolder helper, BaseOrderEntity item) {
            // Neither branch does anything, so rows show the inflated layout as is, with no values
            // from item.
            switch (helper.getItemViewType()) {
                case 5:
                    break;
                default:
                    break;
            }
        }
    }

}
