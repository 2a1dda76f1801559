/*
 * Shows the detail screen for one flight order. ARouter arguments supply the order code,
 * loadOrderDetail requests the order through OrderService, and a successful reply fills the title,
 * status, segment rows, contact fields and button visibility. A second entry point,
 * showSuperOrder, fills the same views from a SuperOrderRespEntity and also fills the passenger
 * list through PsgInfoListAdapter. Each segment row is inflated into ticketContainer with its own
 * ButterKnife-bound ViewHolder. The buttons lead to payment, a rebooking or refund web page, or a
 * fixed cancellation notice.
 */
package com.torvenor.travel.order;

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
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.torvenor.sdk.service.OrderService;
import com.torvenor.sdk.service.flight.model.order.FlightOrderReqData;
import com.torvenor.sdk.service.flight.model.order.FlightOrderResponseData;
import com.torvenor.sdk.service.order.model.OrderFlightResponse;
import com.torvenor.sdk.service.order.model.OrderFlightResponseData;
import com.torvenor.sdk.service.order.model.OrderSegment;
import com.torvenor.travel.AppConfig;
import com.torvenor.travel.AppManager;
import com.torvenor.travel.R;
import com.torvenor.travel.Resource;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.TicketOrderContract;
import com.torvenor.travel.entity.OrderPsgInfo;
import com.torvenor.travel.entity.OrderStatus;
import com.torvenor.travel.entity.PlaneOrderRespEntityV3;
import com.torvenor.travel.entity.SuperOrderRespEntity;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.flight.FlightBuilder;
import com.torvenor.travel.order.model.OrderModel;
import com.torvenor.travel.presenter.TicketOrderPresenter;
import com.torvenor.travel.utils.AESUtil;
import com.torvenor.travel.utils.AirPortDbManager;
import com.torvenor.travel.utils.DateUtil;
import com.torvenor.travel.utils.JsonUtil;
import com.torvenor.travel.utils.OrderStatusUtil;
import com.torvenor.travel.utils.ResponseHelper;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.AppLogger;
import unnamed.PageStateUtil;
import unnamed.Params;
import unnamed.ResultCallback;
import unnamed.StringUtil2;
import unnamed.TextUtil2;
import unnamed.ToastUtil;

@Route(path = "/app/order/flight")
public class OrderFlightActivity extends BaseActivity implements TicketOrderContract.View {

    @Autowired
    public String orderId;

    /**
     * Parsed from the "argument" extra; its "orderCode" entry drives loadOrderDetail, gotoEndorse
     * and gotoRefund, so those calls need injection to have succeeded first.
     */
    @Autowired
    public Params argument;

    /**
     * Dispatches to the ARouter injector for this class, which fills orderId and argument from the
     * Intent; onCreate calls it before any code reads getArgument().
     */
    public void injectArguments() {
        ARouter.getInstance().inject(this);
        AppLogger.log("onCreate, argument:%s", argument);
    }

    public Params getArgument() {
        return argument;
    }

    @BindView(R.id.tv_contact_name)
    TextView tv_contact_name;

    @BindView(R.id.tv_contact_mobile)
    TextView tv_contact_mobile;

    @BindView(R.id.ticketStatus)
    TextView ticketStatus;


    @BindView(R.id.ticket_container)
    LinearLayout ticketContainer;

    @BindView(R.id.amount)
    TextView amount;

    @BindView(R.id.air_ticket_psginfo_list)
    RecyclerView airTicketPsginfoList;


    private AirPortDbManager mAirPortDbManager;

    /**
     * Set at the start of showSuperOrder, and read by bindOrderStatus and createBeanView, which is
     * why showSuperOrder assigns it before calling them.
     */
    private SuperOrderRespEntity mSuperOrderRespEntity;

    /**
     * Holds the last successful OrderService reply; gotoPayment returns without doing anything
     * while it is null, so tapping pay before loading finishes has no effect.
     */
    private OrderFlightResponse orderFlightResponse;


    /**
     * Needs ButterKnife.bind to have run, since all four buttons are view fields that are null
     * before binding.
     */
    private void bindClickListeners() {
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAutoCancelTip();
            }
        });
        pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPayment();
            }
        });
        bt_change_way.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoEndorse();
            }
        });
        refundBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoRefund();
            }
        });
    }

    /**
     * Reads the order code from the injected arguments, sends a plane-order request for it, and
     * passes the reply to handleOrderResponse on success.
     */
    private void loadOrderDetail() {

        String orderCode = getArgument().getString("orderCode");

        // With no order code, no request is sent and hideLoading is never called, so the page
        // keeps the not-loaded state set in onCreate; only the theme is refreshed.
        if (TextUtil2.isEmpty(orderCode)) {
            refreshTheme();
            return;
        }

        ResultCallback<OrderFlightResponse> callback = new ResultCallback<OrderFlightResponse>() {
            @Override
            public void onSuccess(OrderFlightResponse response) {
                AppLogger.log("onResponse: %s", response);
                // Loading is cleared before the null check so a null reply still ends the loading
                // state.
                hideLoading();

                if (response == null) {
                    return;
                }
                handleOrderResponse(response);
            }
            @Override
            public void onFailure(Throwable e) {
                // A failure is only logged and the loading state cleared; nothing is shown to the
                // user and orderFlightResponse stays unchanged.
                AppLogger.error(e, "Failed load  data");
                hideLoading();
            }
        };

        TravelReq<Params> req = new TravelReq<>();
        // The request body is a Params with the single key "orderCode", carried as the data of a
        // TravelReq.
        Params data = Params.of(
                "orderCode", orderCode
        ).build();
        req.setData(data);

        OrderService orderService = OrderService.getPlaneOrder(req, OrderFlightResponse.class);

        // showLoading runs before execute so that the hideLoading in either callback always has a
        // matching start.
        showLoading();
        orderService.execute(callback);
    }

    /**
     * Both callback paths end here, so the page is marked loaded and the theme refreshed whether
     * the request succeeded or failed.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        PageStateUtil.setLoaded(findViewById(R.id.sl_page), true);
        refreshTheme();
    }

    private void handleOrderResponse(OrderFlightResponse response) {
        // A reply that ResponseHelper does not accept leaves the stored response and all views as
        // they were.
        if (! ResponseHelper.isSuccess(response, true)) {
            return;
        }

        orderFlightResponse = response;
        bindOrderData(response.getData());
    }

    private ArrayList<OrderPsgInfo> mData;

    private PsgInfoListAdapter mAdapter;

    private TicketOrderPresenter mTicketOrderPresenter;

    /**
     * Turns the stored order reply into the params that the payment route expects: an order object
     * carrying code and deadline, the type "flight", and request data carrying the total amount.
     */
    private void gotoPayment() {

        if (orderFlightResponse == null || orderFlightResponse.getData() == null) {
            return;
        }

        OrderFlightResponseData orderResponseData = orderFlightResponse.getData();
        FlightOrderResponseData flightOrderResponseData = new FlightOrderResponseData();

        // orDefault turns a missing order code into an empty string, so the payment screen never
        // receives null here.
        flightOrderResponseData.setOrderCode(StringUtil2.orDefault(orderResponseData.getOrderCode(), ""));
        // The deadline text is parsed and passed on as epoch milliseconds in decimal text. For
        // example, a parsed time of 1500000000000 ms becomes the string "1500000000000".
        long payEndTime = DateUtil.parseDate(orderResponseData.getPayEndTime()).getTime();
        flightOrderResponseData.setPayEndTime(payEndTime + "");

        FlightOrderReqData flightOrderReqData = new FlightOrderReqData();
        flightOrderReqData.setTotalAmount(orderResponseData.getAmount());

        Params params = Params.of(
                "order", flightOrderResponseData,
                "type", "flight",
                "reqData", flightOrderReqData
        ).build();
        FlightBuilder.Routes.Payment.navigate(params);
    }

    /**
     * Opens the order's rebooking web page; the second argument is the page title "改签"
     * (rebooking).
     */
    private void gotoEndorse() {
        final String url = AppConfig.Url.Order.endorse(getArgument().getString("orderCode"));
        AppManager.openWeb(url, "改签");
    }

    private void gotoRefund() {
        // Opens the order's refund web page titled "退票" (refund), built the same way as the
        // rebooking URL.
        final String url = AppConfig.Url.Order.refund(getArgument().getString("orderCode"));
        AppManager.openWeb(url, "退票");
    }

    @BindView(R.id.common_top_bar)
    QMUITopBar common_top_bar;

    @BindView(R.id.ll_expire_bar)
    LinearLayout ll_expire_bar;

    @BindView(R.id.payment_count_down_tv)
    TextView payment_count_down_tv;

    @BindView(R.id.air_ticket_endorse_refund_container)
    RelativeLayout airTicketEndorseRefundContainer;

    @BindView(R.id.air_ticket_cancel_container)
    RelativeLayout air_ticket_cancel_container;

    @BindView(R.id.cancel_btn)
    Button cancel_btn;

    @BindView(R.id.bt_change_way)
    Button bt_change_way;

    @BindView(R.id.refund_btn)
    Button refundBtn;

    @BindView(R.id.pay_btn)
    Button pay_btn;

    /**
     * The cancel button lands here; it only shows a fixed notice that unpaid orders are cancelled
     * automatically 30 minutes after they are placed, and sends no request.
     */
    private void showAutoCancelTip() {
        ToastUtil.show("未支付的订单将在下单30分钟后自动取消");
    }

    /**
     * The order matters: layout, view binding, page marked as loading, arguments, listeners, the
     * passenger list, then the request that needs the arguments.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_flight);
        ButterKnife.bind(this);

        PageStateUtil.setLoaded(findViewById(R.id.sl_page), false);

        injectArguments();

        setupTopBar();

        bindClickListeners();

        // showSuperOrder fills these.
        mAirPortDbManager = new AirPortDbManager(this);
        // The adapter is given the mData list itself, so passengers that showSuperOrder adds to
        // mData appear once notifyDataSetChanged is called.
        airTicketPsginfoList.setLayoutManager(new LinearLayoutManager(this));
        mData = new ArrayList<>();
        mAdapter = new PsgInfoListAdapter(R.layout.layout_air_ticket_psginfo_item, mData);
        airTicketPsginfoList.setAdapter(mAdapter);

        loadOrderDetail();
    }

    private void setupTopBar() {

        // The back button closes the activity without any result or confirmation.
        common_top_bar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Fills the screen from a SuperOrderRespEntity. Views and passengers are appended: neither
     * ticketContainer nor mData is cleared here, so each call adds to whatever is already shown.
     */
    @Override
    public void showSuperOrder(SuperOrderRespEntity superOrderRespEntity) {

        mSuperOrderRespEntity = superOrderRespEntity;

        // Has to run after mSuperOrderRespEntity is assigned, because bindOrderStatus reads the
        // trip type from that field rather than from its parameter.
        bindOrderStatus(superOrderRespEntity);

        for (int i = 0; i < superOrderRespEntity.getOrderPlaneBeanList().size(); i++) {
            View view = createBeanView(superOrderRespEntity.getOrderPlaneBeanList().get(i), i);
            ticketContainer.addView(view);
        }
        // Order type "0" takes passengers from at most two beans: the first bean whose psgType is
        // 9, then the first whose psgType is 1. Any other order type adds no passengers except
        // type "1" below.
        if (superOrderRespEntity.getOrderType().equals("0")) {
            // 先取成人乘客，再取儿童乘客
            for (SuperOrderRespEntity.OrderPlaneBeanListBean orderPlaneBean : superOrderRespEntity.getOrderPlaneBeanList()
            ) {
                // Every bean visited is decrypted and parsed even when its psgType does not match;
                // the match is checked only afterwards.
                String psgInfo = AESUtil.decrypt(orderPlaneBean.getPsgInfo());
                ArrayList<OrderPsgInfo> psgInfos = JsonUtil.fromJson(psgInfo, new TypeToken<ArrayList<OrderPsgInfo>>() {
                }.getType());
                if (orderPlaneBean.getPsgType() == 9) {
                    mData.addAll(psgInfos);
                    break;
                }
            }


            for (SuperOrderRespEntity.OrderPlaneBeanListBean orderPlaneBean : superOrderRespEntity.getOrderPlaneBeanList()
            ) {
                String psgInfo = AESUtil.decrypt(orderPlaneBean.getPsgInfo());
                ArrayList<OrderPsgInfo> psgInfos = JsonUtil.fromJson(psgInfo, new TypeToken<ArrayList<OrderPsgInfo>>() {
                }.getType());
                if (orderPlaneBean.getPsgType() == 1) {
                    mData.addAll(psgInfos);
                    break;
                }
            }
        } else if (superOrderRespEntity.getOrderType().equals("1")) {
            // Order type "1" takes passengers only from the first bean, so an empty bean list
            // throws IndexOutOfBoundsException here.
            String psgInfo = AESUtil.decrypt(superOrderRespEntity.getOrderPlaneBeanList().get(0).getPsgInfo());
            ArrayList<OrderPsgInfo> psgInfos = JsonUtil.fromJson(psgInfo, new TypeToken<ArrayList<OrderPsgInfo>>() {
            }.getType());
            mData.addAll(psgInfos);
        }


        // Trip type "1" reveals the status card; trip type "2" reveals the two-line route card.
        // Any other value, or null, changes neither.
        if (mSuperOrderRespEntity.getTripType() != null) {
            if (mSuperOrderRespEntity.getTripType().equals("1")) {
                orderStatusContainer.setVisibility(View.VISIBLE);
            } else if (mSuperOrderRespEntity.getTripType().equals("2")) {

                tvContainer.setVisibility(View.VISIBLE);
                for (SuperOrderRespEntity.OrderPlaneBeanListBean bean : mSuperOrderRespEntity.getOrderPlaneBeanList()
                ) {
                    // Segment "1" shows the outward route and segment "2" the reverse. For
                    // example, fromCity A and toCity B give tv1 "A - B" and tv2 "B - A".
                    if (bean.getSegmentNo().equals("1")) {
                        tv1.setText(String.format("%s - %s", mSuperOrderRespEntity.getFromCity(), mSuperOrderRespEntity.getToCity()));
                    } else if (bean.getSegmentNo().equals("2")) {
                        tv2.setText(String.format("%s - %s", mSuperOrderRespEntity.getToCity(), mSuperOrderRespEntity.getFromCity()));
                    }
                }
            }
        }

        // Called once after all passenger additions so the list redraws with the final contents.
        mAdapter.notifyDataSetChanged();
        orderAmount.setText(String.format("\uffe5%s", superOrderRespEntity.getAmount()));
    }

    @BindView(R.id.tv_container)
    CardView tvContainer;

    @BindView(R.id.tv1)
    TextView tv1;

    @BindView(R.id.tv2)
    TextView tv2;

    /**
     * Fills the screen from an OrderService reply. This path shows segments and contact details
     * but adds no passengers to the list.
     */
    private void bindOrderData(OrderFlightResponseData data) {
        bindStatus(data);
        addSegments(data);
        bindContact(data);
    }

    private void bindContact(OrderFlightResponseData data) {
        tv_contact_name.setText(data.getContactName());
        tv_contact_mobile.setText(data.getContactMobile());
    }

    /**
     * A null segment list adds no rows; otherwise one row per segment is appended in list order,
     * and the row number comes from segment.getIndex().
     */
    private void addSegments(OrderFlightResponseData data) {

        List<OrderSegment> segments = data.getSegments();

        if (segments == null) {
            return;
        }

        for (int i = 0; i < segments.size(); i++) {
            OrderSegment segment = segments.get(i);
            View segmentView = createSegmentView(segment, i);
            ticketContainer.addView(segmentView);
        }
    }

    private void bindStatus(OrderFlightResponseData data) {

        // The title is "订单" (order) followed by the order code, so a code of 123 gives "订单123".
        common_top_bar.setTitle(String.format("订单%s", data.getOrderCode()));

        // The state is turned into text before lookup, so a numeric state of 1 is looked up as
        // "1"; the label of the resulting OrderState becomes the status text.
        OrderModel.OrderState state = OrderModel.OrderState.fromCode(data.getState() + "");
        ticketStatus.setText(state.getLabel());

        // Only WaitPay shows the payment deadline bar and the cancel area, and only PayDone shows
        // the rebooking and refund area; every other state hides both.
        boolean waitPay = state == OrderModel.OrderState.WaitPay;
        boolean goodStatus = state == OrderModel.OrderState.PayDone;

        if (goodStatus) {
            airTicketEndorseRefundContainer.setVisibility(View.VISIBLE);
        } else {
            airTicketEndorseRefundContainer.setVisibility(View.GONE);
        }

        if (waitPay) {
            ll_expire_bar.setVisibility(View.VISIBLE);
            air_ticket_cancel_container.setVisibility(View.VISIBLE);
        } else {
            ll_expire_bar.setVisibility(View.GONE);
            air_ticket_cancel_container.setVisibility(View.GONE);
        }

        final String amountText = data.getAmount() + "";
        amount.setText(amountText);

        // The deadline text is shown as received; no countdown is computed or updated here.
        payment_count_down_tv.setText(data.getPayEndTime());
    }

    @BindView(R.id.order_amount)
    TextView orderAmount;

    @BindView(R.id.order_status_container)
    CardView orderStatusContainer;

    /**
     * 设置订单状态，并按状态显示改签按钮
     * @param superOrderRespEntity
     */
    private void bindOrderStatus(SuperOrderRespEntity superOrderRespEntity) {

        // The loop does not stop at a match, so if several OrderStatus values shared a status, the
        // last one would win. If none match, the status text is left unchanged.
        for (OrderStatus orderStatus : OrderStatus.values()) {
            if (orderStatus.getStatus() == superOrderRespEntity.getStatus()) {
                ticketStatus.setText(orderStatus.getDesc());
            }
        }

        // This method only ever sets views to VISIBLE. For trip type "1", a ticketed order also
        // shows the change and cancel buttons; for trip type "2", any one ticketed bean is enough
        // to show the rebooking and refund area.
        if (mSuperOrderRespEntity.getTripType() != null) {
            if (mSuperOrderRespEntity.getTripType().equals("1")) {
                if (superOrderRespEntity.getStatus() == OrderStatus.TICKET.getStatus()) {
                    airTicketEndorseRefundContainer.setVisibility(View.VISIBLE);
                    bt_change_way.setVisibility(View.VISIBLE);
                    cancel_btn.setVisibility(View.VISIBLE);
                }
            } else if (mSuperOrderRespEntity.getTripType().equals("2")) {
                for (SuperOrderRespEntity.OrderPlaneBeanListBean bean : superOrderRespEntity.getOrderPlaneBeanList()
                ) {
                    if (OrderStatus.TICKET.getStatus() == bean.getStatus()) {
                        airTicketEndorseRefundContainer.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        }

        // Unlike orderAmount in showSuperOrder, this amount is shown without a currency sign.
        amount.setText(String.valueOf(superOrderRespEntity.getAmount()));
    }

    /**
     * Builds one row for an OrderService segment. The index parameter does not affect the row; its
     * number comes from the segment.
     */
    private View createSegmentView(OrderSegment segment, int index) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_air_ticket_order_detail_out_list_item, null);

        ViewHolder holder = new ViewHolder(view);

        String itemNum = "";

        // Only positive indexes are shown. For example, index 2 gives "2", while 0 or a negative
        // index leaves the number empty.
        if (segment.getIndex() > 0) {
            itemNum += segment.getIndex();
        }

        holder.airTicketOrderDetailOutItemNum.setText(itemNum);

        String flightNo = segment.getFlightNo();
        String seatClass = segment.getSeatClass();

        // Flight number and seat class are joined with no separator, for example "AB123" and "Y"
        // give "AB123Y".
        String content = flightNo + seatClass;

        // Passenger type is always hidden on this path, because segments carry no passenger type.
        holder.passengerType.setVisibility(View.GONE);
        holder.airTicketOrderDetailOutContent.setText(content);

        holder.departureCity.setText(segment.getDepartureCity()); //出发城市

        holder.arrivalCity.setText(segment.getArrivalCity()); //到达城市

        String departureTimeDate = Resource.ApplyDate.formatDate(segment.getDepartureTime());

        // Date and time are shown on two lines, using the Resource.ApplyDate formatters for each
        // part.
        holder.departureTime.setText(
                String.format(
                        "%s\n%s",
                        departureTimeDate,
                        Resource.ApplyDate.formatTime(segment.getDepartureTime())

                )
        ); //出发时间


        String arrivalTimeDate = Resource.ApplyDate.formatDate(segment.getArrivalTime());

        holder.arrivalTime.setText(String.format(
                "%s\n%s",
                arrivalTimeDate,
                Resource.ApplyDate.formatTime(segment.getArrivalTime())
        )); //到达时间


        // Airport and terminal are joined by a single space.
        holder.departureAirportCnname.setText(segment.getDepartureAirport() + " " + segment.getDepartureTerminal()); //出发机场

        holder.arrivalAirportCnname.setText(segment.getArrivalAirport() + " " + segment.getArrivalTerminal()); //到达机场

        holder.airTicketStatusTv.setText(segment.getStatusText());

        return view;
    }

    /**
     * Holds the views of one segment row. A new holder is made for each row and used only while
     * that row is being filled, then dropped.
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
        TextView departureAirportCnname; //出发机场

        @BindView(R.id.air_ticket_order_detail_out_content)
        TextView airTicketOrderDetailOutContent;

        @BindView(R.id.arrival_airport_cnname)
        TextView arrivalAirportCnname;  //到达机场

        ViewHolder(View view) {
            // Binding through ButterKnife assigns every field or throws, so a holder is never left
            // partly filled.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Builds one row for a SuperOrderRespEntity bean. It reads mSuperOrderRespEntity for the order
     * type, so showSuperOrder must assign that field before calling here.
     */
    private View createBeanView(SuperOrderRespEntity.OrderPlaneBeanListBean orderPlaneBean, int i) {

        View view = LayoutInflater.from(this).inflate(R.layout.layout_air_ticket_order_detail_out_list_item, null);

        ViewHolder holder = new ViewHolder(view);
        holder.airTicketOrderDetailOutItemNum.setText(orderPlaneBean.getSegmentNo());

        holder.departureCity.setText(orderPlaneBean.getDepartureCity()); //出发城市

        holder.arrivalCity.setText(orderPlaneBean.getArrivalCity()); //到达城市

        // Fixed character ranges 5-9 and 11-15 are cut from the time string. A value laid out as
        // yyyy-MM-dd HH:mm:ss gives "MM-dd" and "HH:mm". Any string shorter than 16 characters
        // throws StringIndexOutOfBoundsException.
        String departureTimeDate = orderPlaneBean.getDepartureTime().substring(5, 10);
        String departureTime = orderPlaneBean.getDepartureTime().substring(11, 16);
        String departureTimes = String.format("%s\n%s", departureTimeDate, departureTime);

        holder.departureTime.setText(departureTimes); //出发时间

        String arrivalTimeDate = orderPlaneBean.getArrivalTime().substring(5, 10);
        String arrivalTime = orderPlaneBean.getArrivalTime().substring(11, 16);
        String arrivalTimes = String.format("%s\n%s", arrivalTimeDate, arrivalTime);

        holder.arrivalTime.setText(arrivalTimes); //到达时间

        holder.departureAirportCnname.setText(orderPlaneBean.getDepartureAirport()); //出发机场
        holder.arrivalAirportCnname.setText(orderPlaneBean.getArrivalAirport()); //到达机场

        // The carrier code is resolved to a display name through AirPortDbManager and put in front
        // of the flight number.
        holder.airTicketOrderDetailOutContent.setText(String.format("%s%s", mAirPortDbManager.getName(orderPlaneBean.getCarrierCode()),
                orderPlaneBean.getFlightNo()));

        // Order type "1" hides the passenger-type line; every other order type shows it.
        holder.passengerType.setVisibility(mSuperOrderRespEntity.getOrderType().equals("1") ? View.GONE : View.VISIBLE);

        holder.airTicketStatusTv.setText(OrderStatusUtil.getText(orderPlaneBean.getStatus()));


        if (holder.passengerType.getVisibility() == View.VISIBLE) {
            // Codes 9, 1 and 2 map to adult, child and infant. Any other code leaves whatever text
            // the inflated layout already had.
            switch (orderPlaneBean.getPsgType()) {
                case 9:
                    holder.passengerType.setText("乘客类型：成人");
                    break;
                case 1:
                    holder.passengerType.setText("乘客类型：儿童");
                    break;
                case 2:
                    holder.passengerType.setText("乘客类型：婴儿");
                    break;
            }
        }
        return view;
    }


    /**
     * Renders each OrderPsgInfo in mData as one list row. BaseQuickAdapter calls convert for every
     * visible item.
     */
    private class PsgInfoListAdapter extends BaseQuickAdapter<OrderPsgInfo, BaseViewHolder> {

        PsgInfoListAdapter(int order_psg_info_item_layout, @Nullable List<OrderPsgInfo> argInfoList) {
            super(order_psg_info_item_layout, argInfoList);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderPsgInfo item) {
            bindPassenger(helper, item);
        }

        /**
         * This mapping uses 0, 1 and 2 for adult, child and infant; any other value leaves the
         * type field empty.
         */
        protected void bindPassenger(BaseViewHolder viewHolder, OrderPsgInfo passengerInfo) {

            String orderPsgType = "";

            if (passengerInfo.getPsgType() == 0) {
                orderPsgType = "成人";
            } else if (passengerInfo.getPsgType() == 1) {
                orderPsgType = "儿童";
            } else if (passengerInfo.getPsgType() == 2) {
                orderPsgType = "婴儿";
            }

            // The chained setText calls fill name, ID number and type in one pass on the row's
            // cached views.
            viewHolder.setText(R.id.psgName, passengerInfo.getPsgName())
                  .setText(R.id.cardNo, passengerInfo.getCardNo())
                  .setText(R.id.psgType, orderPsgType);
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Errors from the presenter are shown in a dialog rather than a toast.
        showMessageDialog(errorMsg);
    }

    @Override
    public void showCancelResult(String resultMsg) {
        // The screen closes only after the user taps the dialog action, so the result stays
        // visible until it is acknowledged.
        showConfirmDialog(resultMsg, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                finish();
            }
        });
    }

    @Override
    public void showRefundResult(String resultMsg) {
        // The refund result is shown twice: once as a short toast and once in a dialog.
        Toast.makeText(this, resultMsg, Toast.LENGTH_SHORT).show();
        showMessageDialog(resultMsg);
    }

    @Override
    public void showPlaneOrder(PlaneOrderRespEntityV3 planeOrderRespEntityV3) {
    }
}
