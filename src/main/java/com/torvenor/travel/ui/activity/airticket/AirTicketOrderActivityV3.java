/*
 * Shows one flight order and its actions. onCreate binds the layout, injects the route arguments,
 * sets up the top bar and buttons, then attaches a TicketOrderPresenter and calls
 * refundTicketOrder with orderId. Results come back through the TicketOrderContract.View
 * callbacks. showPlaneOrder stores the order, sets the status, contact and amount text, fills the
 * passenger list and adds one inflated view per flight segment. Pay reads the stored order, while
 * cancel, endorse and refund use orderId, and onDestroy detaches the presenter.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.TicketOrderContract;
import com.torvenor.travel.entity.OrderPsgInfo;
import com.torvenor.travel.entity.PlaneOrderRespEntityV3;
import com.torvenor.travel.entity.SuperOrderRespEntity;
import com.torvenor.travel.presenter.TicketOrderPresenter;
import com.torvenor.travel.ui.activity.WebviewActivity;
import com.torvenor.travel.utils.AirPortDbManager;
import com.torvenor.travel.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import unnamed.AppLogger;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.Params;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/order/intflight")
public class AirTicketOrderActivityV3 extends BaseActivity implements TicketOrderContract.View  {
    //region binding
    @BindView(R.id.ticketTopbar)
    QMUITopBar ticketTopbar;
    @BindView(R.id.ticketStatus)
    TextView ticketStatus;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.cancel_btn)
    Button cancelBtn;
    @BindView(R.id.pay_btn)
    Button payBtn;
    @BindView(R.id.ticket_container)
    LinearLayout ticketContainer;
    @BindView(R.id.ticket_contact)
    TextView ticketContact;
    @BindView(R.id.ticket_contact_mobile)
    TextView ticketContactMobile;
    @BindView(R.id.time_remain)
    TextView timeRemain;
    @BindView(R.id.order_no)
    TextView orderNo;

    @BindView(R.id.air_ticket_cancel_container)
    RelativeLayout airTicketCancelContainer;
    @BindView(R.id.endorse_btn)
    Button endorseBtn;
    @BindView(R.id.refund_btn)
    Button refundBtn;
    @BindView(R.id.air_ticket_endorse_refund_container)
    RelativeLayout airTicketEndorseRefundContainer;
    @BindView(R.id.air_ticket_psginfo_list)
    RecyclerView airTicketPsginfoList;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv_container)
    CardView tvContainer;
    @BindView(R.id.order_status_container)
    CardView orderStatusContainer;
    @BindView(R.id.order_amount)
    TextView orderAmount;
    //endregion

    @Autowired
    public String orderId;

    /**
     * Set only when ARouter has a SerializationService during injection; otherwise it stays null.
     */
    @Autowired
    public Params argument;

    /**
     * Created and attached in onCreate and detached in onDestroy, so the callbacks below only run
     * while a view is attached.
     */
    private TicketOrderPresenter mTicketOrderPresenter;

    /**
     * Set in showPlaneOrder before bindOrderStatus runs. The pay click handler reads it, so it
     * must be set before pay can be used.
     */
    private PlaneOrderRespEntityV3 mSuperOrderRespEntity;

    private PsgInfoListAdapter mAdapter;
    /**
     * A copy of the order's passengers that backs mAdapter; it is replaced on every showPlaneOrder
     * call.
     */
    private ArrayList<OrderPsgInfo> mData;
    private AirPortDbManager mAirPortDbManager;

    /**
     * Runs ARouter injection, which fills orderId and argument from the intent, then logs
     * argument. onCreate calls it after the views are bound.
     */
    public void addLoadingView() {
        ARouter.getInstance().inject(this);
        AppLogger.log("onCreate, argument:%s", argument);
    }


    /**
     * Returns the injected argument, which is null until injection has run with a serialization
     * service available.
     */
    public Params applyThemeColor() {
        return argument;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_order);
        // The views must be bound before setupTopBar and setupClickListeners touch them.
        ButterKnife.bind(this);
        addLoadingView();
        // Reads the same intent extra that injection already assigned, so orderId holds the extra
        // even if injection did not set it.
        orderId = getIntent().getStringExtra("orderId");

        mAirPortDbManager = new AirPortDbManager(this);

        // The title includes orderId, so this step must come after orderId is read.
        setupTopBar();
        setupClickListeners();
        // The view is attached before the request is made, so the presenter has somewhere to
        // deliver the result.
        mTicketOrderPresenter = new TicketOrderPresenter();
        mTicketOrderPresenter.attachView(this);
        mTicketOrderPresenter.refundTicketOrder(orderId);

    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the activity is torn down, so later results no longer
        // reach this view.
        mTicketOrderPresenter.detachView();
        super.onDestroy();
    }


    private void doNothing() {
    }

    private void setupClickListeners() {
        // Cancel uses orderId rather than the stored order, so it does not depend on
        // showPlaneOrder having run.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //取消订单
                mTicketOrderPresenter.cancelTicketOrder(orderId);
            }
        });
        // Opens the payment route with values from the stored order: the order code as orderId,
        // orderType "1", the amount as text and the pay deadline as orderEndDate. It reads
        // mSuperOrderRespEntity directly and relies on the button staying hidden until
        // bindOrderStatus shows it, which only happens after that field is set.
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 支付
                ARouter.getInstance().build("/app/airTicket/payment")
                        .withString("orderId", String.valueOf(mSuperOrderRespEntity.getOrderCode()))
                        .withString("orderTitle", "机票支付")
                        .withString("orderType", "1")
                        .withString("amount", String.valueOf(mSuperOrderRespEntity.getOrderAmount()))
                        .withString("orderEndDate", mSuperOrderRespEntity.getPayEndTime())
                        .navigation();
            }
        });
        // Endorse and refund both open web forms keyed by orderId, and both buttons are made
        // visible only for order state 3.
        endorseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //改签
                openUpgradePage();
            }
        });
        refundBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //退票
                openRefundPage();
            }
        });
    }


    /**
     * Opens the endorsement form in WebviewActivity under the "url" extra, with orderId appended
     * as the orderNumber query value.
     */
    private void openUpgradePage(){
        String url = "https://resource.tour-service.example/static/h5_tour/applyForUpgrade.html?orderNumber=" + orderId;
        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra("url",url);
        startActivity(intent);
    }

    /**
     * Works like openUpgradePage for the refund form; only the page path differs.
     */
    private void openRefundPage(){
        String url = "https://resource.tour-service.example/static/h5_tour/applyForRefund.html?orderNumber=" + orderId;
        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra("url",url);
        startActivity(intent);
    }


    /**
     * The back button only finishes the activity. The title is "订单" followed by orderId, so for
     * orderId "A1" it reads "订单A1".
     */
    private void setupTopBar() {
        ticketTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ticketTopbar.setTitle(String.format("订单%s", orderId));
    }


    /**
     * Every action button is hidden first, so only the buttons for the current state end up
     * visible. The endorse/refund container is shown with its two buttons.
     */
    private void bindOrderStatus(PlaneOrderRespEntityV3 orderStatus) {
        ticketStatus.setText(orderStatus.getOrderStateText());
        airTicketEndorseRefundContainer.setVisibility(View.GONE);
        endorseBtn.setVisibility(View.GONE);
        cancelBtn.setVisibility(View.GONE);
        payBtn.setVisibility(View.GONE);
        refundBtn.setVisibility(View.GONE);
        // The remaining-time text is reset to a placeholder, and nothing in this method sets it
        // otherwise.
        timeRemain.setText("--:--");
        // Only two states show actions: 1 can show cancel and pay, and 3 shows the endorse/refund
        // group.
        switch (orderStatus.getOrderState()){
            case 1://待支付
                // Cancel and pay appear only while the pay deadline is still later than now. If a
                // state-1 order is past its deadline, it shows no buttons at all.
                if(DateUtil.parseDate(orderStatus.getPayEndTime()).compareTo(new Date()) > 0){
                    cancelBtn.setVisibility(View.VISIBLE);
                    payBtn.setVisibility(View.VISIBLE);
                }
                break;
            case 3://可改签、退票
                airTicketEndorseRefundContainer.setVisibility(View.VISIBLE);
                endorseBtn.setVisibility(View.VISIBLE);
                refundBtn.setVisibility(View.VISIBLE);
                break;
            // Any other state leaves every action button hidden, so the order can only be viewed.
            default:
                break;
        }
        // Contact, order code and amount are filled for every state, whatever the switch decided.
        ticketContact.setText(orderStatus.getContactPerson());
        ticketContactMobile.setText(orderStatus.getContactPhone());
        orderNo.setText(orderStatus.getOrderCode());
        amount.setText(String.valueOf(orderStatus.getOrderAmount()));
    }

    /**
     * Builds one segment row. Index 0 is labelled 去程, and every later index is labelled 返程, so a
     * third segment is also shown as 返程.
     */
    private View createSegmentView(PlaneOrderRespEntityV3.OrderSegment segment, int i) {
        View root = LayoutInflater.from(this).inflate(R.layout.layout_air_ticket_order_detail_out_list_item, null);
        ViewHolder vh = new ViewHolder(root);
        vh.airTicketOrderDetailOutItemNum.setText(i == 0? "去程" : "返程");
        vh.departureCity.setText(segment.getDepartureCity());
        vh.arrivalCity.setText(segment.getArrivalCity());
        // The substrings assume text laid out as yyyy-MM-dd HH:mm: characters 5–9 give MM-dd and
        // 11–15 give HH:mm, shown on two lines. Text shorter than 16 characters throws
        // StringIndexOutOfBoundsException.
        String departureDateMd = segment.getDepartureDate().substring(5,10);
        String departureTimeHM = segment.getDepartureDate().substring(11,16);
        vh.departureTime.setText(String.format("%s\n%s", departureDateMd, departureTimeHM));

        String arrivalDateMd = segment.getArrivalDate().substring(5,10);
        String arrivalTimeHM = segment.getArrivalDate().substring(11,16);
        vh.arrivalTime.setText(String.format("%s\n%s", arrivalDateMd, arrivalTimeHM));
        vh.departureAirportCnname.setText(segment.getDepartureAirport());
        vh.arrivalAirportCnname.setText(segment.getArrivalAirport());
        // The airline name and flight number are joined with no separator.
        vh.airTicketOrderDetailOutContent.setText(String.format("%s%s", segment.getAirline(), segment.getFlightNo()));

        vh.passengerType.getVisibility();
        return root;
    }

    @Override
    public void showError(String s) {
        // The dialog is shown and the page closes when its 确定 is pressed.
        showMessageDialogAndFinish(s, 0);
    }

    /**
     * Segment views are appended to ticketContainer, so views added by an earlier call stay in
     * place. The list gets a new layout manager and adapter each time.
     */
    @Override
    public void showPlaneOrder(PlaneOrderRespEntityV3 order) {
        mSuperOrderRespEntity = order;
        bindOrderStatus(order);
        airTicketPsginfoList.setLayoutManager(new LinearLayoutManager(this));
        // The passengers are copied into a new list, so the adapter's data does not share the
        // entity's list.
        mData = new ArrayList<>(order.getPassengers());
        mAdapter = new PsgInfoListAdapter(R.layout.layout_air_ticket_psginfo_item, mData);
        airTicketPsginfoList.setAdapter(mAdapter);
        for (int i=0; i<order.getOrderSegment().size(); ++i) {
            // The element is cast because getOrderSegment's element type is not OrderSegment here.
            PlaneOrderRespEntityV3.OrderSegment segment = (PlaneOrderRespEntityV3.OrderSegment) order.getOrderSegment().get(i);
            View view = createSegmentView(segment, i);
            ticketContainer.addView(view);
        }
        // The bottom amount gets a ￥ prefix, while bindOrderStatus shows the same value without
        // one in the amount view.
        orderAmount.setText(String.format("￥%s", order.getOrderAmount()));
    }

    @Override
    public void showCancelResult(String msg) {
        // Pressing the dialog's action finishes the activity, whatever the cancel message says.
        showConfirmDialog(msg, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                finish();
            }
        });
    }

    @Override
    public void showRefundResult(String msg) {
        // The same message is shown twice, first as a short toast and then in a dialog.
        Toast.makeText(this, msg,Toast.LENGTH_SHORT).show();
        showMessageDialog(msg);
    }

    @Override
    public void showSuperOrder(SuperOrderRespEntity order) {

    }


    /**
     * BaseQuickAdapter inflates layoutResId for each row and calls convert with that row's item,
     * which forwards it to bindPassengerItem.
     */
    private class PsgInfoListAdapter extends BaseQuickAdapter<OrderPsgInfo, BaseViewHolder> {

        PsgInfoListAdapter(int layoutResId, @Nullable List<OrderPsgInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderPsgInfo item) {
            bindPassengerItem(helper, item);
        }


        /**
         * Passenger type 0, 1 and 2 map to 成人, 儿童 and 婴儿. Any other value leaves the type text
         * empty, while the name and ID number are still shown.
         */
        protected void bindPassengerItem(BaseViewHolder helper, OrderPsgInfo item) {
            String passengerTypeText = "";
            if(item.getPassengerType() == 0 ) {
                passengerTypeText = "成人";
            } else if(item.getPassengerType() == 1) {
                passengerTypeText = "儿童";
            } else if(item.getPassengerType() == 2) {
                passengerTypeText = "婴儿";
            }

            helper.setText(R.id.psgName, item.getFullName())
                    .setText(R.id.cardNo, item.getIDNumber())
                    .setText(R.id.psgType, passengerTypeText);
        }
    }

    /**
     * Holds the views of one segment row. The constructor binds them through the generated
     * $ViewHolder_ViewBinding, so every id must be in the segment layout.
     */
    static class ViewHolder {

        @BindView(R.id.air_ticket_order_detail_out_item_num)
        TextView airTicketOrderDetailOutItemNum;
        @BindView(R.id.departure_city)
        TextView departureCity;
        @BindView(R.id.arrival_city)
        TextView arrivalCity;
        @BindView(R.id.passenger_type)
        TextView passengerType;
        @BindView(R.id.air_ticket_status_tv)
        TextView airTicketStatusTv;
        @BindView(R.id.departure_time)
        TextView departureTime;
        @BindView(R.id.arrival_time)
        TextView arrivalTime;
        @BindView(R.id.departure_airport_cnname)
        TextView departureAirportCnname;
        @BindView(R.id.air_ticket_order_detail_out_content)
        TextView airTicketOrderDetailOutContent;
        @BindView(R.id.arrival_airport_cnname)
        TextView arrivalAirportCnname;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
