/*
 * Lists the user's invoice titles and lets them add, edit, delete or mark one. The presenter's
 * results land in invoiceEntities, which the adapter shares. Each change path reloads with the
 * same fixed arguments used in onCreate: a RESULT_OK return from the add or edit screen,
 * onInvoiceListChanged, and dismissInvoiceList. Row buttons either call the presenter directly or
 * open the edit screen through ARouter with REQUEST_CODE.
 */
package com.torvenor.travel.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.MyInvoiceActivityContract;
import com.torvenor.travel.entity.InvoiceTitleRespEntity;
import com.torvenor.travel.presenter.MyInvoiceActivityPresenter;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 我的抬头界面
 */

public class MyInvoiceActivity extends BaseActivity implements MyInvoiceActivityContract.View {

    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.my_invoice_rv)
    RecyclerView myInvoiceRv;

    private MyInvoiceAdapter myInvoiceAdapter;
    private MyInvoiceActivityPresenter myInvoiceActivityPresenter;
    /**
     * The adapter holds this same instance, so it must be refilled in place rather than replaced.
     */
    private List<InvoiceTitleRespEntity> invoiceEntities = new ArrayList<>();

    /**
     * The add button and the edit route both use this code, so a result from either one triggers a
     * reload.
     */
    private static final int REQUEST_CODE = 100;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invoice);

        ButterKnife.bind(this);

        topbar.addLeftBackImageButton().setOnClickListener(
                v -> finish());

        topbar.setTitle("发票抬头");
        topbar.setBackgroundResource(R.drawable.app_style_color);

        myInvoiceActivityPresenter = new MyInvoiceActivityPresenter();
        myInvoiceActivityPresenter.attachView(this);

        myInvoiceActivityPresenter.loadInvoiceTitles("1", "10");

        TextView saveView = new TextView(this);
        saveView.setText("新增");
        saveView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        saveView.setGravity(Gravity.CENTER_VERTICAL);
        saveView.setTextColor(ContextCompat.getColor(this, R.color.qmui_config_color_white));
        saveView.setTextSize(16);
        saveView.setOnClickListener(
                v -> {
                    startActivityForResult(new Intent(MyInvoiceActivity.this, AddInvoiceActivity.class), REQUEST_CODE);
                });
        RelativeLayout.LayoutParams saveParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        saveParams.rightMargin = 10;
        saveParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The added label gets R.id.login_topbar as its id inside the top bar.
        topbar.addRightView(saveView, R.id.login_topbar, saveParams);

        myInvoiceRv.setLayoutManager(new LinearLayoutManager(this));
        myInvoiceAdapter = new MyInvoiceAdapter(R.layout.layout_my_invoice, invoiceEntities);
        // setEmptyView with a layout id inflates against the bound RecyclerView, so binding must
        // come first. The empty layout shows while the list has no rows.
        myInvoiceAdapter.bindToRecyclerView(myInvoiceRv);
        myInvoiceAdapter.setEmptyView(R.layout.layout_air_ticket_list_empty);
        myInvoiceRv.setAdapter(myInvoiceAdapter);
        myInvoiceAdapter.notifyDataSetChanged();
    }

    public class MyInvoiceAdapter extends BaseQuickAdapter<InvoiceTitleRespEntity, BaseViewHolder> {
        /**
         * One flag serves the whole adapter rather than each row. A row whose isNormal is neither
         * 1 nor 2 shows the checkbox state left by the previously bound row.
         */
        private boolean isNormal;

        public MyInvoiceAdapter(int layoutResId, @Nullable List<InvoiceTitleRespEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, InvoiceTitleRespEntity item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, final InvoiceTitleRespEntity item) {
            if (item != null) {

                helper.setText(R.id.my_invoice_name, item.getTitle());

                if (item.getIsNormal() == 1) {
                    isNormal = true;
                } else if (item.getIsNormal() == 2) {
                    isNormal = false;
                }

                helper.setChecked(R.id.invoice_item_checkBox_cb, isNormal);

                helper.setOnClickListener(R.id.invoice_item_edit_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Opens the add screen with flag 1 and the row's fields as strings.
                        // Passing this activity and REQUEST_CODE brings the result back to
                        // onActivityResult.
                        ARouter.getInstance().build("/app/mine/AddInvoiceActivity")
                                .withInt("flag", 1)
                                .withString("id", item.getId())
                                .withString("type", String.valueOf(item.getType()))
                                .withString("title", item.getTitle())
                                .withString("num", item.getNum())
                                .withString("isNormal", String.valueOf(item.getIsNormal()))
                                .navigation(MyInvoiceActivity.this, REQUEST_CODE);
                    }
                });

                helper.setOnClickListener(R.id.invoice_item_delete_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes only the row id to the presenter, with no confirmation step.
                        myInvoiceActivityPresenter.deleteInvoiceTitle(item.getId());
                    }
                });

                helper.setOnClickListener(R.id.invoice_item_checkBox_cb, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sets the tapped row to 1 in memory, then saves the whole title with that
                        // value. The row is rebound only when the list is next redrawn.
                        item.setIsNormal(1);
                        myInvoiceActivityPresenter.saveInvoiceTitle(item.getId(), String.valueOf(item.getType()),
                                item.getTitle(), item.getNum(), String.valueOf(item.getIsNormal()));
                    }
                });
            }

        }
    }

    @Override
    public void showInvoiceTitles(List<InvoiceTitleRespEntity> invoiceTitleRespEntities) {
        // Cleared and refilled in place because the adapter holds this list. notifyDataSetChanged
        // then redraws every row.
        invoiceEntities.clear();
        invoiceEntities.addAll(invoiceTitleRespEntities);
        myInvoiceAdapter.notifyDataSetChanged();
    }

    @Override
    public void showInvoiceListError(String message) {
        showMessageDialog(message);
    }

    @Override
    public void onInvoiceListChanged() {
        myInvoiceActivityPresenter.loadInvoiceTitles("1", "10");
    }

    @Override
    public void showInvoiceDeleteMessage(String message) {
        showMessageDialog(message);
    }

    @Override
    public void dismissInvoiceList() {
        myInvoiceActivityPresenter.loadInvoiceTitles("1", "10");
    }

    @Override
    public void showInvoiceDeleteError(String message) {
        showMessageDialog(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myInvoiceActivityPresenter != null) {
            myInvoiceActivityPresenter.detachView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: cancelled returns and results for other codes leave the list
        // unchanged.
        if (Activity.RESULT_OK == resultCode && REQUEST_CODE == requestCode) {
            myInvoiceActivityPresenter.loadInvoiceTitles("1", "10");
        }
    }
}
