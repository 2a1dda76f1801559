/*
 * Shows a list of common travelers with a footer button that opens AddCommonTravelerActivity. In
 * onCreate the list is filled with three CommonTravelerEntity objects built with the no-argument
 * constructor. bindItem writes nothing into a row, so each of the three rows shows the item layout
 * just as it was inflated. There is no presenter or load call, and onActivityResult only calls
 * super, so returning from the add screen leaves the list unchanged.
 */
package com.torvenor.travel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.entity.CommonTravelerEntity;

import java.util.ArrayList;
import java.util.List;

public class CommonTravelerListActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.common_travel_list_rv)
    RecyclerView commonTravelListRv;

    /**
     * Request codes are scoped to the activity that starts the request, so sharing 100 with the
     * address list causes no clash.
     */
    private static final int REQUEST_CODE = 100;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_travel_list);
        ButterKnife.bind(this);
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbar.setTitle("常用旅客");
        topbar.setBackgroundResource(R.drawable.app_style_color);
        commonTravelListRv.setLayoutManager(new LinearLayoutManager(this));
        // A local list kept only by the adapter, so after onCreate nothing else can change these
        // rows.
        List<CommonTravelerEntity> travelerEntities = new ArrayList<>();
        travelerEntities.add(new CommonTravelerEntity());
        travelerEntities.add(new CommonTravelerEntity());
        travelerEntities.add(new CommonTravelerEntity());
        CommonTravelerListAdapter travelerListAdapter = new CommonTravelerListAdapter(R.layout.layout_common_traveler_list, travelerEntities);
        // The same footer as the address list: full width, 50 px side margins, 20 px top margin
        // and 17 sp white text.
        Button footView = new Button(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 50;
        params.topMargin = 20;
        params.rightMargin = 50;
        footView.setLayoutParams(params);
        footView.setText("添加常用旅客");
        footView.setTextColor(ContextCompat.getColor(this, R.color.qmui_config_color_white));
        footView.setTextSize(17);
        footView.setBackgroundResource(R.drawable.btn_common_selector);
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CommonTravelerListActivity.this, AddCommonTravelerActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        travelerListAdapter.addFooterView(footView);
        // No empty view is set; with three fixed entries the list is never empty.
        commonTravelListRv.setAdapter(travelerListAdapter);
        travelerListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A static class, since its rows bind no listeners and need no reference to the activity.
     */
    static class CommonTravelerListAdapter extends BaseQuickAdapter<CommonTravelerEntity, BaseViewHolder> {

        CommonTravelerListAdapter(int layoutResId, @Nullable List<CommonTravelerEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommonTravelerEntity item) {
            bindItem(helper, item);
        }

        /**
         * Left empty, so each row keeps the layout's own content.
         */
        protected void bindItem(BaseViewHolder helper, CommonTravelerEntity item) {

        }
    }
}
