/*
 * Shows one air ticket order. onCreate reads the order id from the launching intent, sets up the
 * top bar and a one-row flight list, then attaches a presenter and asks it to load that order. The
 * presenter answers through the contract callbacks. showOutOrderDetailV2 swaps the response into
 * the list's backing data, fills the status, amount, passenger and receiver fields, and shows or
 * hides the cancel and pay buttons by order status. Errors appear as a short toast, and onDestroy
 * detaches the presenter.
 */
package com.torvenor.travel.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.AirTicketOrderDetailOutContract;
import com.torvenor.travel.entity.SuperOrderRespEntity;
import com.torvenor.travel.presenter.AirTicketOrderDetailPresenter;
import com.torvenor.travel.utils.AESUtil;
import com.torvenor.travel.utils.AirPortDbManager;
import com.torvenor.travel.utils.DateUtil;
import com.torvenor.travel.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 机票订单详情
 */
public class AirTicketOrderDetailActivity extends BaseActivity implements AirTicketOrderDetailOutContract.View {

    /**
     * Created and attached in onCreate and detached in onDestroy; attachView must run before
     * loadOutOrderDetail so the callbacks have a view to reach.
     */
    private AirTicketOrderDetailPresenter airTicketOrderDetailPresenter;

    private AirTicketOrderDetailAdapter airTicketOrderDetailAdapter;
    /**
     * showOutOrderDetailV2 clears and refills this same list and then calls notifyDataSetChanged,
     * which relies on the adapter having been built over this list.
     */
    private ArrayList<SuperOrderRespEntity> superOrderRespEntityArrayList = new ArrayList<>();

    @BindView(R.id.air_ticket_order_detail_topBar)
    QMUITopBar airTicketOrderDetailTopBar;
    @BindView(R.id.air_ticket_order_detail_cancelOrder_btn)
    Button orderDetailCancelOrderBtn;
    @BindView(R.id.air_ticket_order_detail_pay_btn)
    Button orderDetailPayBtn;

    @BindView(R.id.air_ticket_order_detail_in_rv_list)
    RecyclerView airTicketOrderDetailInRvList;

    @BindView(R.id.air_ticket_order_detail_states_tv)
    TextView airTicketOrderDetailStatesTv;

    @BindView(R.id.air_ticket_order_detail_orderAmount_tv)
    TextView airTicketOrderDetailOrderAmountTv;

    @BindView(R.id.air_ticket_detail_custName_tv)
    TextView airTicketDetailCustNameTv;
    @BindView(R.id.air_ticket_detail_personType_tv)
    TextView airTicketDetailPersonTypeTv;
    @BindView(R.id.air_ticket_detail_idCardNo_tv)
    TextView airTicketDetailIdCardNoTv;
    @BindView(R.id.air_ticket_detail_receiverName_tv)
    TextView airTicketDetailReceiverNameTv;
    @BindView(R.id.air_ticket_detail_receiverTelphone_tv)
    TextView airTicketDetailReceiverTelphoneTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_ticket_order_detail);
        ButterKnife.bind(this);
        // Must be set before the adapter binds any row, because bindOrderItem uses it to look up
        // the airline name.
        mAirPortDbManager = new AirPortDbManager(AirTicketOrderDetailActivity.this);
        Intent intent = this.getIntent();
        // Stays empty when there is no intent; otherwise it takes the "orderID" extra as given,
        // and the same value goes to the title and to the presenter.
        String mOrderID = "";
        if (intent != null) {
             mOrderID = intent.getStringExtra("orderID");
        }
        airTicketOrderDetailTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        airTicketOrderDetailTopBar.setTitle("订单号" + mOrderID);
        airTicketOrderDetailTopBar.setBackgroundResource(R.drawable.app_style_color);
        airTicketOrderDetailInRvList.setLayoutManager(new LinearLayoutManager(this));

        // One empty entity gives the list a single row from the start. bindOrderItem fills a row
        // only when its plane list is non-null and non-empty, and showOutOrderDetailV2 later
        // replaces this entry with the loaded order.
        superOrderRespEntityArrayList.add(new SuperOrderRespEntity());
        airTicketOrderDetailAdapter = new AirTicketOrderDetailAdapter(R.layout.layout_air_ticket_order_detail_out_list_item, superOrderRespEntityArrayList);
        airTicketOrderDetailInRvList.setAdapter(airTicketOrderDetailAdapter);
        airTicketOrderDetailAdapter.notifyDataSetChanged();

        airTicketOrderDetailPresenter = new AirTicketOrderDetailPresenter();
        airTicketOrderDetailPresenter.attachView(this);
        // Loading starts only after the list and adapter exist, because the response callback
        // writes into both.
        airTicketOrderDetailPresenter.loadOutOrderDetail(mOrderID);

    }

    /**
     * Only logs the first-version response; the screen is filled by showOutOrderDetailV2.
     */
    @Override
    public void showOutOrderDetail(SuperOrderRespEntity superOrderRespEntity) {
        LogUtil.printLog("tester", "order detail received");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showOutOrderDetailV2(SuperOrderRespEntity superOrderRespEntity) {
        LogUtil.printLog("tester", "order detail V2 received");
        // Clearing before adding keeps exactly one entry, so the row count stays at one however
        // many responses arrive.
        superOrderRespEntityArrayList.clear();
        superOrderRespEntityArrayList.add(superOrderRespEntity);
        airTicketOrderDetailAdapter.notifyDataSetChanged();

        // 设置订单状态信息
        airTicketOrderDetailStatesTv.setText(superOrderRespEntity.getOrderStatusName());
        // The amount is shown after a "￥" sign in its plain string form, with no further
        // formatting.
        airTicketOrderDetailOrderAmountTv.setText("￥"+superOrderRespEntity.getOrderAmount() );

        // 设置取票人信息和乘机人信息
        airTicketDetailCustNameTv.setText(superOrderRespEntity.getOrderPlaneBeanList().get(0).getCustName());
        // Customer name and id card number come from the first plane entry, so this method expects
        // getOrderPlaneBeanList to hold at least one element.
        airTicketDetailIdCardNoTv.setText(superOrderRespEntity.getOrderPlaneBeanList().get(0).getIdCardNo());
        airTicketDetailReceiverNameTv.setText(superOrderRespEntity.getReceiverName());
        airTicketDetailReceiverTelphoneTv.setText(superOrderRespEntity.getReceiverTelphone());
        int personType;
        // Codes 1, 2 and 9 select the child, infant and adult ticket label. Any other code leaves
        // the text view as it was.
        personType = superOrderRespEntity.getOrderPlaneBeanList().get(0).getPersonType();
        if(personType == 1){
            airTicketDetailPersonTypeTv.setText("儿童票");
        }else if(personType == 2){
            airTicketDetailPersonTypeTv.setText("婴儿票");
        }else if(personType == 9){
            airTicketDetailPersonTypeTv.setText("成人票");
        }
        int state = superOrderRespEntity.getOrderStatus();
        // Status 1 or 7 hides both the cancel and pay buttons; any other status, for example 3,
        // shows both.
        if(1 == state || 7 == state){
            orderDetailCancelOrderBtn.setVisibility(View.GONE);
            orderDetailPayBtn.setVisibility(View.GONE);
        }else{
            orderDetailCancelOrderBtn.setVisibility(View.VISIBLE);
            orderDetailPayBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showOutOrderMessage(String message) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        airTicketOrderDetailPresenter.detachView();
    }

    @Override
    public void showOutOrderError(String errorMessage) {
        // Shows the presenter's error text as a short toast; the rest of the screen keeps what it
        // last displayed.
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }


    /*****************************************************************************************
     *                                     航班信息Adapter
     *****************************************************************************************/
    private class AirTicketOrderDetailAdapter extends BaseQuickAdapter {

        public AirTicketOrderDetailAdapter(int layoutResId, @Nullable List<SuperOrderRespEntity> data) {
            super(layoutResId, data);
        }

        /**
         * The adapter is raw, so items arrive as Object and are cast back to SuperOrderRespEntity,
         * the only type this activity puts in the backing list.
         */
        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindOrderItem(helper, (SuperOrderRespEntity) item);
        }


        protected void bindOrderItem(BaseViewHolder helper, SuperOrderRespEntity item) {

            // Rows whose plane list is null or empty keep the layout's default text.
            if ((item.getOrderPlaneBeanList() != null) && (item.getOrderPlaneBeanList().size() > 0)) {

                String DepartureTime = DateUtil.formatDate(item.getOrderPlaneBeanList().get(0).getDepartureTime(), "MM-dd HH:mm");
                String ArrivalTime = DateUtil.formatDate(item.getOrderPlaneBeanList().get(0).getArrivalTime(), "MM-dd HH:mm");

                // Replacing the space splits the "MM-dd HH:mm" text so that the date sits on one
                // line and the time on the next.
                String DepartureTimeIn = DepartureTime.replace(" ", "\n");
                String ArrivalTimeIn = ArrivalTime.replace(" ", "\n");

                // The row number is always "1". The city, airline, time and airport texts all come
                // from the first plane entry, and the database helper turns the airline code into
                // a name.
                helper.setText(R.id.air_ticket_order_detail_out_item_num, "1")
                        .setText(R.id.departure_city, item.getOrderPlaneBeanList().get(0).getDepartureCity())
                        .setText(R.id.arrival_city, item.getOrderPlaneBeanList().get(0).getArrivalCity())
                        .setText(R.id.air_ticket_order_detail_out_content, mAirPortDbManager.queryAirlineName(item.getOrderPlaneBeanList().get(0).getAirlineCode()))
                        .setText(R.id.departure_time, DepartureTimeIn)
                        .setText(R.id.arrival_time,ArrivalTimeIn)
                        .setText(R.id.departure_airport_cnname, item.getOrderPlaneBeanList().get(0).getDepartureAirportCnName())
                        .setText(R.id.arrival_airport_cnname, item.getOrderPlaneBeanList().get(0).getArrivalAirportCnName())
                ;
            }
        }
    }

    /**
     * Declared here but used by the inner adapter; onCreate creates it with this activity as
     * context.
     */
    private AirPortDbManager mAirPortDbManager;
}
