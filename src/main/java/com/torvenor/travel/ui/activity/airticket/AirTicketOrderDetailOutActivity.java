/*
 * Shows the detail of one order. The order id comes from the "orderID" intent extra; it goes into
 * the title and into a presenter request, and the presenter answers through showOutOrderDetail
 * with a SuperOrderRespEntity. That answer fills the amount text, the two date texts and the
 * flight list. mOrderDetailResp is shared state: the change button does nothing until it is set,
 * then caches it as JSON and opens the endorse screen, while the refund button only passes the
 * order id on. The presenter is attached in onCreate and detached in onDestroy.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.AirTicketOrderDetailOutContract;
import com.torvenor.travel.entity.SuperOrderRespEntity;
import com.torvenor.travel.presenter.AirTicketOrderDetailPresenter;
import com.torvenor.travel.utils.ACache;
import com.torvenor.travel.utils.AirPortDbManager;
import com.torvenor.travel.utils.DateUtil;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.view.citypicker.db.DBManager;

import java.util.ArrayList;
import java.util.List;

public class AirTicketOrderDetailOutActivity extends BaseActivity implements AirTicketOrderDetailOutContract.View {

    @BindView(R.id.topbar)
    QMUITopBar topbar;

    @BindView(R.id.air_ticket_order_detail_out_rv_list)
    RecyclerView airTicketOrderDetailOutRvList;

    @BindView(R.id.air_ticket_order_detail_out_btn_change)
    Button airTicketOrderDetailOutBtnChange;

    @BindView(R.id.air_ticket_detail_out_btn_refund)
    Button airTicketDetailOutBtnRefund;

    @BindView(R.id.order_detail_out_amount)
    TextView orderDetailOutAmount;

    @BindView(R.id.order_detail_out_date)
    TextView orderDetailOutDate;

    @BindView(R.id.air_ticket_order_detail_out_passenger_name)
    TextView airTicketOrderDetailOutPassengerName;

    @BindView(R.id.order_detail_out_booking_date)
    TextView orderDetailOutBookingDate;

    private AirTicketOrderDetailOutListAdapter mAdapter;

    private AirTicketOrderDetailPresenter mAirTicketOrderDetailPresenter;

    private ArrayList<SuperOrderRespEntity.OrderPlaneBeanListBean> mAirTicketEntities;

    private SuperOrderRespEntity mOrderDetailResp;

    private DBManager mDBManager;

    private AirPortDbManager mAirPortDbManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_ticket_order_detail_out);
        ButterKnife.bind(this);

        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        // Starts as an empty string for the case with no intent. If the intent exists but lacks
        // the extra, getStringExtra returns null, and string concatenation then puts the word null
        // into the title.
        String orderID = "";
        if (intent != null) {
            orderID = intent.getStringExtra("orderID");
        }
        topbar.setTitle("订单号" + orderID);
        topbar.setBackgroundResource(R.drawable.app_style_color);
        View rightView = LayoutInflater.from(this).inflate(R.layout.layout_air_ticket_order_detail_head_right, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.rightMargin = 20;
        topbar.addRightView(rightView, R.id.topbar, layoutParams);

        airTicketOrderDetailOutRvList.setLayoutManager(new LinearLayoutManager(this));
        // BaseQuickAdapter keeps this same list instance. showOutOrderDetail therefore has to
        // clear and refill it in place, not replace it with a new list.
        mAirTicketEntities = new ArrayList<>();
        mAdapter = new AirTicketOrderDetailOutListAdapter(R.layout.layout_air_ticket_order_detail_out_list_item, mAirTicketEntities);
        airTicketOrderDetailOutRvList.setAdapter(mAdapter);

        mAdapter.notifyDataSetChanged();

        airTicketOrderDetailOutBtnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // order details not loaded yet
                if (mOrderDetailResp == null) {
                    return;
                }

                // mDBManager is assigned at the end of onCreate, after this listener is set up.
                // Clicks can only arrive after onCreate returns, so it is set by the time this
                // line runs. The result becomes the is_internal extra, "1" or "0".
                boolean isInternal = mDBManager.isInternal(mOrderDetailResp.getMark1(), mOrderDetailResp.getMark2());
                LogUtil.e("jdoe", "internal ---> " + isInternal);
                Gson gson = new Gson();
                String json = gson.toJson(mOrderDetailResp);

                // The full order is handed over through the cache under "airTicketOrderKey", not
                // through the intent. The intent carries only the internal flag.
                ACache.get(AirTicketOrderDetailOutActivity.this).put("airTicketOrderKey", json);

                Intent intent = new Intent(AirTicketOrderDetailOutActivity.this, AirTicketEndorseInfoActivity.class);
                intent.putExtra("is_internal", isInternal ? "1" : "0");
                startActivity(intent);

            }
        });

        // The anonymous listener can capture only effectively final locals. orderID is reassigned
        // above, so a final copy is needed here.
        final String finalOrderID = orderID;
        airTicketDetailOutBtnRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AirTicketOrderDetailOutActivity.this, AirTicketRefundActivity.class);
                intent.putExtra("orderID", finalOrderID);
                startActivity(intent);
            }
        });

        // The view is attached before the load starts, so the result callback has a view to reach.
        mAirTicketOrderDetailPresenter = new AirTicketOrderDetailPresenter();
        mAirTicketOrderDetailPresenter.attachView(this);
        mAirTicketOrderDetailPresenter.loadOutOrderDetail(orderID);


        // Both managers are used only from click handlers and row binding, and those run after
        // onCreate returns. Creating them last still leaves them set in time.
        mDBManager = new DBManager(this);
        mAirPortDbManager = new AirPortDbManager(this);
    }

    @Override
    protected void onDestroy() {
        // Pairs with attachView in onCreate and runs before super.onDestroy.
        mAirTicketOrderDetailPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showOutOrderDetail(SuperOrderRespEntity result) {
        // A null result is ignored, so whatever was shown before stays on screen.
        if (result != null) {
            mOrderDetailResp = result;
            // clear followed by addAll keeps the adapter's list instance. notifyDataSetChanged
            // then redraws every row from the new contents.
            mAirTicketEntities.clear();

            List<SuperOrderRespEntity.OrderPlaneBeanListBean> orderPlaneBeanList = mOrderDetailResp.getOrderPlaneBeanList();
            mAirTicketEntities.addAll(orderPlaneBeanList);
            mAdapter.notifyDataSetChanged();

            orderDetailOutAmount.setText(String.valueOf(mOrderDetailResp.getOrderAmount()));

            orderDetailOutDate.setText(DateUtil.convertDatePattern(mOrderDetailResp.getAddDate(), ""));

            orderDetailOutBookingDate.setText(DateUtil.convertDatePattern(mOrderDetailResp.getAddDate(), "预订日期 MM-dd"));

        }
    }

    @Override
    public void showOutOrderError(String errorTxt) {
        // Errors are shown in BaseActivity's message dialog and leave the current content as it
        // is.
        showMessageDialog(errorTxt);
    }

    @Override
    public void showOutOrderDetailV2(SuperOrderRespEntity result) {

    }

    @Override
    public void showOutOrderMessage(String msg) {

    }


    /**
     * This is an inner class, not a static one, because bindPlaneItem reads the activity's
     * mAirPortDbManager to turn the airline code into a name.
     */
    class AirTicketOrderDetailOutListAdapter extends BaseQuickAdapter<SuperOrderRespEntity.OrderPlaneBeanListBean, BaseViewHolder> {

        AirTicketOrderDetailOutListAdapter(int layoutResId, @Nullable List<SuperOrderRespEntity.OrderPlaneBeanListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SuperOrderRespEntity.OrderPlaneBeanListBean item) {
            bindPlaneItem(helper, item);
        }

        protected void bindPlaneItem(BaseViewHolder helper, SuperOrderRespEntity.OrderPlaneBeanListBean entity) {

            String departureTimeStr = DateUtil.convertDatePattern(entity.getStartDate(), "MM-dd HH:mm");
            String arrivalTimeStr = DateUtil.convertDatePattern(entity.getDestDate(), "MM-dd HH:mm");

            // Splits each time onto two lines at the space. For example, "03-15 08:30" becomes
            // "03-15\n08:30", with the date above the time.
            String departureTimeStrReplace = departureTimeStr.replace(" ", "\n");
            String arrivalTimeStrReplace = arrivalTimeStr.replace(" ", "\n");

            // The row number is the layout position minus the header count, plus one. With one
            // header, the first flight sits at position 1 and shows 1; with no header, it sits at
            // position 0 and also shows 1.
            helper.setText(R.id.air_ticket_order_detail_out_item_num, String.valueOf(helper.getLayoutPosition() - getHeaderLayoutCount() + 1))
                    .setText(R.id.departure_city, entity.getStartAddr())
                    .setText(R.id.arrival_city, entity.getDestAddr())
                    .setText(R.id.air_ticket_order_detail_out_content, mAirPortDbManager.getAirwaysName(entity.getAirways()))
                    .setText(R.id.departure_time, departureTimeStrReplace)
                    .setText(R.id.arrival_time, arrivalTimeStrReplace)
                    .setText(R.id.departure_airport_cnname, entity.getStartAirport())
                    .setText(R.id.arrival_airport_cnname, entity.getDestAirport());
        }
    }
}
