/*
 * Shows the user's saved addresses in a RecyclerView and keeps that list in step with a
 * CommonAdsListPresenter. onCreate attaches the presenter and asks it to load addresses with the
 * arguments "1" and "10". It then builds an adapter over the shared adsEntities list, with a
 * footer add button and an empty view. The presenter answers through showAdsList, which refills
 * adsEntities in place and toggles the separate add button. onAdsListChanged and any RESULT_OK
 * return under REQUEST_CODE reload with the same arguments, and onDestroy detaches the presenter.
 */
package com.torvenor.travel.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.torvenor.travel.contract.CommonAdsListContract;
import com.torvenor.travel.entity.GetAddressRespEntity;
import com.torvenor.travel.presenter.CommonAdsListPresenter;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;

/*
 *@描述        常用地址列表页
 */
public class CommonAdsListActivity extends BaseActivity implements CommonAdsListContract.View {

    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.common_ads_list_rv)
    RecyclerView commonAdsListRv;
    @BindView(R.id.common_ads_add_btn)
    Button commonAdsAddBtn;

    /**
     * Used by both add buttons and the row edit route, so onActivityResult can tell that a result
     * came from the add/edit screen.
     */
    private static final int REQUEST_CODE = 100;
    /**
     * The adapter is built over this same list object, so showAdsList changes it in place instead
     * of assigning a new list.
     */
    private List<GetAddressRespEntity> adsEntities;
    private CommonAdsListAdapter commonAdsListAdapter;
    private CommonAdsListPresenter commonAdsListPresenter;
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_ads_list);
        ButterKnife.bind(this);
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbar.setTitle("常用地址");
        topbar.setBackgroundResource(R.drawable.app_style_color);
        commonAdsListPresenter = new CommonAdsListPresenter();
        commonAdsListPresenter.attachView(this);
        // Every later reload sends these same two arguments, so the screen only ever shows the
        // result of this one request shape.
        commonAdsListPresenter.loadAddresses("1","10");
        adsEntities = new ArrayList<>();
        commonAdsListAdapter = new CommonAdsListAdapter(R.layout.layout_common_ads_list_item, adsEntities);
        // The footer is built in code: full width, 50 px side margins, 20 px top margin and 17 sp
        // text. It appears after the last row.
        Button footView = new Button(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 50;
        params.topMargin = 20;
        params.rightMargin = 50;
        footView.setLayoutParams(params);
        footView.setText("添加常用地址");
        footView.setTextColor(ContextCompat.getColor(this, R.color.qmui_config_color_white));
        footView.setTextSize(17);
        footView.setBackgroundResource(R.drawable.btn_common_selector);
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(CommonAdsListActivity.this, AddCommonAdsActivity.class);
                intent.addFlags(0);
                // The result arrives in onActivityResult, which reloads only for RESULT_OK with
                // this request code.
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        commonAdsListAdapter.addFooterView(footView);
        commonAdsListRv.setLayoutManager(new LinearLayoutManager(this));
        commonAdsListRv.setAdapter(commonAdsListAdapter);
        // The int overload of setEmptyView in this adapter library inflates into the bound
        // RecyclerView, so binding must come before it.
        commonAdsListAdapter.bindToRecyclerView(commonAdsListRv);
        commonAdsListAdapter.setEmptyView(R.layout.layout_air_ticket_list_empty);
        commonAdsListAdapter.notifyDataSetChanged();
        // A second entry to the add screen; showAdsList makes it visible only when no addresses
        // came back.
        commonAdsAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(CommonAdsListActivity.this, AddCommonAdsActivity.class);
                intent.addFlags(0);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
    }

    @Override
    public void showAdsList(List<GetAddressRespEntity> list) {
        Log.d("lilei",list.size()+"");
        // The list is cleared before adding, so a reload replaces rows and never duplicates them.
        adsEntities.clear();
        adsEntities.addAll(list);
        // With 0 addresses, the adapter's empty view is hidden and the standalone button is shown
        // instead. With, say, 3 addresses, the button is hidden, leaving three rows plus the
        // footer button.
        if (list.size() == 0) {
            commonAdsListAdapter.getEmptyView().setVisibility(View.GONE);
            commonAdsAddBtn.setVisibility(View.VISIBLE);
        } else {
            commonAdsAddBtn.setVisibility(View.GONE);
        }
        // Called after both the data and the visibility changes, so the rows redraw from the
        // refilled list.
        commonAdsListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showAdsListError(String message) {
        showMessageDialog(message);

    }

    @Override
    public void onAdsListChanged() {
        // The presenter calls this when the stored addresses change; it reloads with the same
        // arguments that onCreate uses.
        commonAdsListPresenter.loadAddresses("1","10");
    }

    @Override
    public void showAdsListMessage(String message) {
        showMessageDialog(message);
    }

    /**
     * An inner class, so its click listeners can reach the presenter and start the edit screen
     * from this activity.
     */
    class CommonAdsListAdapter extends BaseQuickAdapter<GetAddressRespEntity, BaseViewHolder> {

        CommonAdsListAdapter(int layoutResId, @Nullable List<GetAddressRespEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetAddressRespEntity item) {
            bindItem(helper, item);
        }

        /**
         * Fills name, phone and address text. Edit opens the add screen with this row's data, and
         * delete hands the row's id to the presenter. item is final so the listeners keep the row
         * they were bound with.
         */
        protected void bindItem(final BaseViewHolder helper, final GetAddressRespEntity item) {
            helper.setText(R.id.ads_list_item_name_tv, item.getUserName());
            helper.setText(R.id.ads_list_item_phone_tv, item.getMobile());
            helper.setText(R.id.ads_list_item_ads_tv, item.getAddress());
            helper.setOnClickListener(R.id.ads_list_item_edit_tv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends every field of the row, including its id, and asks for a result under
                    // REQUEST_CODE, so a RESULT_OK return reloads the list.
                    ARouter.getInstance().build("/app/mine/AddCommonAdsActivity").withFlags(1).withString("CommonAdsName", item.getUserName())
                            .withString("CommonAdsPhone", item.getMobile())
                            .withString("CommonAreaTv", item.getRegion())
                            .withString("CommonAdsAddress", item.getAddress())
                            .withString("CommonAdsPostcode", item.getZipCode())
                            .withString("CommonAdsId", item.getId())
                            .navigation(CommonAdsListActivity.this, REQUEST_CODE);
                }
            });
            helper.setOnClickListener(R.id.ads_list_item_delete_tv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The local list is left untouched here; the row stays on screen until the
                    // presenter reports back.
                    commonAdsListPresenter.deleteAddress(item.getId());
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; a cancelled return leaves the list as it is.
        if (Activity.RESULT_OK == resultCode && REQUEST_CODE == requestCode) {
            commonAdsListPresenter.loadAddresses("1", "10");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view attached in onCreate; the null check covers a presenter that was never
        // created.
        if (commonAdsListPresenter != null) {
            commonAdsListPresenter.detachView();
        }
    }
}
