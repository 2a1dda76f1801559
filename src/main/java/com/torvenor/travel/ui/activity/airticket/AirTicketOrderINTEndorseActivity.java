/*
 * Shows an international flight change for an existing order, submits the change request, and then
 * lets the user pay the difference or return to the order list. onCreate binds the views and
 * injects the chosen flight and its fare inquiry from the Intent. It then reads the original
 * order's id, amount, flight numbers and passengers from SPUtil, sums the new fare over the
 * passengers and draws the flight timeline. Tapping the change button builds an Endorse from that
 * shared state and hands it to the presenter, which answers through showEndorseResult,
 * showEndorseError or showEndorseMessage. showEndorseResult computes the amount still owed and
 * stores the change order id that the pay button later forwards to the payment route.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.AirTicketEndorseContract;
import com.torvenor.travel.entity.Endorse;
import com.torvenor.travel.entity.EndorseResp;
import com.torvenor.travel.entity.FlightDetailIntInquiryV3;
import com.torvenor.travel.entity.FlightDetailResp;
import com.torvenor.travel.entity.FlightListINTV3;
import com.torvenor.travel.entity.OrderPsgInfo;
import com.torvenor.travel.presenter.AirTicketEndorsePresenter;
import com.torvenor.travel.ui.activity.MainActivity;
import com.torvenor.travel.utils.AmountUtil;
import com.torvenor.travel.utils.JsonUtil;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.SPUtil;
import com.torvenor.travel.view.UnderLineLinearLayout;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/app/orderInt/endorse")
public class AirTicketOrderINTEndorseActivity extends BaseActivity implements AirTicketEndorseContract.View {

    private static final String TAG = "AirTicketOrderChangeAct";

    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.air_ticket_order_change_btn)
    Button airTicketOrderChangeBtn;
    @BindView(R.id.underlineLayout)
    UnderLineLinearLayout underlineLayout;
    @BindView(R.id.amount_detail_container)
    CardView amountDetailContainer;
    @BindView(R.id.btn_endorse_pay)
    Button btnEndorsePay;
    @BindView(R.id.btn_endorse_cancel)
    Button btnEndorseCancel;
    @BindView(R.id.btn_endorse_container)
    LinearLayout btnEndorseContainer;

    private AirTicketEndorsePresenter mAirTicketEndorsePresenter;

    /**
     * Filled by ARouter's inject from the "flightDetail" extra; its outbound segments drive both
     * the timeline and the request built by buildEndorse.
     */
    @Autowired
    public FlightListINTV3.FlightView flightDetail;
    /**
     * Filled from the "flightDetailIntInquiry" extra and used only for the per-passenger fare
     * lookup in applyThemeColor.
     */
    @Autowired
    public FlightDetailIntInquiryV3 flightDetailIntInquiry;
    /**
     * Original order id read from SPUtil, sent as the original order id of the change request.
     */
    private String orderId;
    /**
     * Original order amount as stored text; it is compared with endorseAmount and subtracted in
     * showEndorseResult.
     */
    private String orderAmount;
    private String endorseFee;
    /**
     * Amount still to pay, set only in showEndorseResult and passed as the amount by the pay
     * button.
     */
    private String makeAmount;
    /**
     * Sum of the new fare over all passengers, kept as String.valueOf of a double, so two
     * passengers at 1200 each give "2400.0".
     */
    private String endorseAmount;
    /**
     * Set at the end of showEndorseResult; the pay button sends it as the order id.
     */
    private String endorseOrderId;
    /**
     * Flight numbers of the original order; when null, buildEndorse sends an empty original-flight
     * list.
     */
    private List<String> orgFlightNoList;
    /**
     * Passengers of the original order, used both for the fare sum and as the passenger list of
     * the request.
     */
    private ArrayList<OrderPsgInfo> mPsgInfoArrayList;
    /**
     * Timeline rows built by buildFlightItems and drawn in list order by addFlightItemViews.
     */
    private List<AirTicketINTDetailActivity.FlightItem> mFlightItemList;

    @BindView(R.id.order_amount_tv)
    TextView orderAmountTv;
    @BindView(R.id.endorse_fee_tv)
    TextView endorseFeeTv;
    @BindView(R.id.endorse_amount_tv)
    TextView endorseAmountTv;
    @BindView(R.id.makeup_amount_tv)
    TextView makeupAmountTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_ticket_order_endorse_layout);
        // The order matters: the views must be bound and the Intent fields injected before
        // applyThemeColor, which reads topbar, flightDetail and flightDetailIntInquiry.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        applyThemeColor();
        addLoadingView();
        // The presenter is created after the click listeners are set; this works because the
        // change listener reads the field only when tapped.
        mAirTicketEndorsePresenter = new AirTicketEndorsePresenter();
        mAirTicketEndorsePresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter from this view before the activity is torn down, pairing with
        // attachView in onCreate.
        mAirTicketEndorsePresenter.detachView();
        super.onDestroy();
    }
    /**
     * Wires the three buttons: change submits the request, pay opens the payment route, and cancel
     * returns to MainActivity's order list.
     */
    private void addLoadingView() {
        airTicketOrderChangeBtn.setOnClickListener(v -> {
            mAirTicketEndorsePresenter.endorseTicket(buildEndorse(flightDetail));
        });
        // Sends makeAmount, endorseOrderId, a fixed order title and order type "1" to the payment
        // route; both values are set only by showEndorseResult.
        btnEndorsePay.setOnClickListener(v -> ARouter.getInstance().build("/app/airTicket/payment").withString("amount", String.valueOf(makeAmount)).withString("orderId", endorseOrderId).withString("orderTitle", "机票改签支付").withString("orderType", "1").navigation());
        btnEndorseCancel.setOnClickListener(v ->  {
            Intent intent = new Intent(AirTicketOrderINTEndorseActivity.this, MainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing MainActivity in
            // the task instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("orderListKey", 1);
            startActivity(intent);});
    }

    /**
     * Besides setting up the top bar, loads the original order, computes endorseAmount and draws
     * the flight timeline, so it must run after ARouter injection.
     */
    private void applyThemeColor() {
        topbar.addLeftBackImageButton().setOnClickListener(view -> finish());
        topbar.setTitle("机票改签");
        topbar.setBackgroundResource(R.drawable.app_style_color);

        // The last two keys hold JSON, which JsonUtil parses into a list of flight-number strings
        // and a list of passengers.
        orderId = SPUtil.getInstance().getString("orderId");
        orderAmount = SPUtil.getInstance().getString("orderAmount");
        orgFlightNoList = JsonUtil.fromJson(SPUtil.getInstance().getString("orgFlightNoList"), new TypeToken<List<String>>(){}.getType());
        mPsgInfoArrayList = JsonUtil.fromJson(SPUtil.getInstance().getString("idNumberList"), new TypeToken<ArrayList<OrderPsgInfo>>(){}.getType());

        // Each passenger's type selects a fare entry whose sale total is added; an adult at 1200
        // and a child at 900 give 2100.0.
        double amount = 0F;
        for (OrderPsgInfo orderPsgInfo : mPsgInfoArrayList) {
            // OrderPsgInfo's type is turned into the finance entry's string type.
            amount += Double.valueOf(flightDetailIntInquiry.buildFinanceListBean(String.valueOf(orderPsgInfo.getPassengerType())).getSaleTotal());
        }

        endorseAmount = String.valueOf(amount);
        buildFlightItems();
        addFlightItemViews();

        // 改签票价低于原订单金额时，建议退票后重新购买
        if(Double.valueOf(endorseAmount) < Double.valueOf(orderAmount)) {
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(AirTicketOrderINTEndorseActivity.this);
            builder.setTitle("提示").setMessage("示例出行建议您先退票，重新购买机票!").addAction("确定", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    Intent intent = new Intent(AirTicketOrderINTEndorseActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("orderListKey", 1);
                    startActivity(intent);
                }
            });
            QMUIDialog dialogFragment = builder.create();
            // The dialog ignores taps outside it, and its only action opens the order list.
            dialogFragment.setCanceledOnTouchOutside(false);
            dialogFragment.show();
        }
    }

    /**
     * Turns the outbound segments into timeline rows. Each segment adds a departure row (type 1)
     * and an arrival row (type 2), and every segment but the last also adds a stop row (type 3).
     * So n segments give 3n-1 rows; two segments give depart, arrive, stop, depart, arrive.
     */
    private void buildFlightItems() {
        List<FlightListINTV3.Segment> flightList = flightDetail.getGoFlight().getSegments();
        mFlightItemList = new ArrayList<>();
        for (int i = 0; i < flightList.size(); i++) {
            FlightListINTV3.Segment flightListBean = flightList.get(i);
            // Characters 5 to 9 of "yyyy-MM-dd HH:mm:ss" are the "MM-dd" date.
            String departureDate = flightListBean.getStrDepartureDate().substring(5, 10);
            String departureTime = flightListBean.getStrDepartureTime();
            // The content line is the airline name and flight number, then the booking class after
            // a bar.
            String flightInfo = flightListBean.getAirlineName() + flightListBean.getFlightNum() + "|" + flightListBean.getBookingCode() + "舱";
            // The location text is the airport name followed by its code in parentheses.
            mFlightItemList.add(new AirTicketINTDetailActivity.FlightItem(1, departureDate, departureTime, flightListBean.getDepartureName() + String.format("(%s)", flightListBean.getDeparture()), flightInfo, ""));
            String arrivalDate = flightListBean.getStrArrivalDate().substring(5, 10);
            String arrivalTime = flightListBean.getStrArrivalTime();
            mFlightItemList.add(new AirTicketINTDetailActivity.FlightItem(2, arrivalDate, arrivalTime, flightListBean.getArrivalName() + String.format("(%s)", flightListBean.getArrival()), "", ""));
            if (flightList.size() > i + 1) {
                // The stop city and its stay are taken from the earlier segment of each pair.
                String stopTime = flightListBean.getStayTime();
                String stopMsg = flightListBean.getArrivalCity() + "停留约" + stopTime;
                // The stop message goes in the airport-name slot, which is what addItemView shows
                // for type 3.
                mFlightItemList.add(new AirTicketINTDetailActivity.FlightItem(3, "", "", stopMsg, "", ""));
            }
        }
    }

    /**
     * Adds the rows in list order, so the timeline reads top to bottom in flight order.
     */
    private void addFlightItemViews() {
        for (AirTicketINTDetailActivity.FlightItem flightItem : mFlightItemList) {
            addItemView(flightItem.getType(), flightItem);
        }
    }

    /**
     * type类型：1.出发； 2.到达； 3.中间停留
     *
     * @param type
     * @param item
     */
    public void addItemView(int type, AirTicketINTDetailActivity.FlightItem item) {
        // Each type inflates its own row layout with underlineLayout as parent for layout params
        // but without attaching it, so the addView at the end places the row; only types 1 to 3
        // inflate anything.
        View item1 = null;
        if (type == 1) {
            item1 = LayoutInflater.from(this).inflate(R.layout.layout_air_ticket_international_multiple_trip_detail_time_item, underlineLayout, false);
            TextView timeTV = item1.findViewById(R.id.time_tv);
            TextView dateTV = item1.findViewById(R.id.date_tv);
            TextView locationTV = item1.findViewById(R.id.location_tv);
            TextView flightInfoTV = item1.findViewById(R.id.content_tv);
            timeTV.setText(item.getTime2());
            dateTV.setText(item.getDate());
            locationTV.setText(item.getAirportName());
            flightInfoTV.setText(item.getContent());
        } else if (type == 2) {
            // Arrival rows have no content field, so the flight-info text is set only on departure
            // rows.
            item1 = LayoutInflater.from(this).inflate(R.layout.layout_air_ticket_international_multiple_trip_detail_time_item_end, underlineLayout, false);
            TextView timeTV = item1.findViewById(R.id.time_tv);
            TextView dateTV = item1.findViewById(R.id.date_tv);
            TextView locationTV = item1.findViewById(R.id.location_tv);
            timeTV.setText(item.getTime2());
            dateTV.setText(item.getDate());
            locationTV.setText(item.getAirportName());
        } else if (type == 3) {
            item1 = LayoutInflater.from(this).inflate(R.layout.layout_air_ticket_international_multiple_trip_detail_middle_item, underlineLayout, false);
            TextView stopCityNameTV = item1.findViewById(R.id.flight_detail_stop_city_name_tv);
            stopCityNameTV.setText(item.getAirportName());
        }
        underlineLayout.addView(item1);
    }


    /**
     * Builds the change request from the stored order data and the selected flight. The amount is
     * endorseAmount formatted by AmountUtil, the pay type is fixed at "0", and the request id is
     * the current time in milliseconds as text.
     */
    private Endorse buildEndorse(FlightListINTV3.FlightView flightTrip) {
        Endorse endorse = new Endorse();
        endorse.setOrgOrderId(orderId);
        endorse.setOrderAmount(AmountUtil.formatAmount(endorseAmount));
        endorse.setChannelId(SPUtil.getInstance().getString("channelId"));
        endorse.setPayType("0");
        endorse.setQDOrderID(System.currentTimeMillis() + "");

        ArrayList<Endorse.FlightListBean> flightListBeans = new ArrayList<>();
        List<FlightListINTV3.Segment> flightList = flightTrip.getGoFlight().getSegments();
        // One flight entry per outbound segment, in order; the flight number fills both the flight
        // number and TOFlightID.
        for (FlightListINTV3.Segment flightListBean : flightList) {
            Endorse.FlightListBean flightListBean1 = new Endorse.FlightListBean();
            flightListBean1.setFlightNo(flightListBean.getFlightNum());
            // Departure and arrival take the segment's full date strings, not the shortened ones
            // used in the timeline.
            flightListBean1.setDepartTime(flightListBean.getStrDepartureDate());
            flightListBean1.setDestTime(flightListBean.getStrArrivalDate());
            flightListBean1.setAirline(flightListBean.getAirline());
            flightListBean1.setTOFlightID(flightListBean.getFlightNum());
            flightListBean1.setClassNo(flightListBean.getBookingCode());
            flightListBean1.setDepAir(flightListBean.getDeparture());
            flightListBean1.setDesAir(flightListBean.getArrival());
            flightListBeans.add(flightListBean1);
            LogUtil.debug("zhangsan", flightListBean1.toString());
        }

        endorse.setFlightList(flightListBeans);
        endorse.setPassengerList(mPsgInfoArrayList);

        ArrayList<Endorse.FlightNoBean> flightNoList = new ArrayList<>();
        if (orgFlightNoList != null) {
            for (String flightNo : orgFlightNoList) {
                Endorse.FlightNoBean flightNoBean = new Endorse.FlightNoBean();
                flightNoBean.setOrgFlightNo(flightNo);
                flightNoList.add(flightNoBean);
            }
        }

        endorse.setOrgFlightList(flightNoList);

        return endorse;
    }

    /**
     * Left empty; the results this screen acts on arrive through showEndorseResult.
     */
    @Override
    public void showEndorseFlight(FlightDetailResp flightDetailResp) {

    }

    /**
     * Switches from the request stage to the payment stage: it hides the change button and shows
     * the amount card and the pay and cancel buttons. makeAmount is fee + endorseAmount -
     * orderAmount. A fee of 150, a new fare of 2400.0 and an original 2300 give 250 before
     * AmountUtil.format. A fee of 100, a new fare of 2000 and an original 2300 give -200, which
     * opens the dialog below.
     */
    @Override
    public void showEndorseResult(EndorseResp endorseResp) {
        amountDetailContainer.setVisibility(View.VISIBLE);
        airTicketOrderChangeBtn.setVisibility(View.GONE);
        btnEndorseContainer.setVisibility(View.VISIBLE);
        endorseFee = endorseResp.getEndorseFee();
        makeAmount = AmountUtil.format(Double.valueOf(endorseResp.getEndorseFee()) + Double.valueOf(endorseAmount) - Double.valueOf(orderAmount));
        orderAmountTv.setText(orderAmount);
        endorseFeeTv.setText(endorseFee);
        endorseAmountTv.setText(endorseAmount);
        makeupAmountTv.setText(makeAmount);

        // 需补差额为负时，建议退票后重新购买
        if (Double.valueOf(makeAmount) < 0) {
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(AirTicketOrderINTEndorseActivity.this);
            builder.setTitle("提示").setMessage("示例出行建议您先退票，重新购买机票!").addAction("确定", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    Intent intent = new Intent(AirTicketOrderINTEndorseActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("orderListKey", 1);
                    startActivity(intent);
                }
            });
            QMUIDialog dialogFragment = builder.create();
            dialogFragment.setCanceledOnTouchOutside(false);
            dialogFragment.show();
        }

        // Read by the pay button only when it is tapped, so storing it after the dialog is shown
        // still reaches the payment route.
        endorseOrderId = endorseResp.getEndorseOrderId();
    }

    @Override
    public void showEndorseError(String errorMessage) {
        // Errors and plain messages are both shown through the inherited showMessageDialog.
        showMessageDialog(errorMessage);
    }

    @Override
    public void showEndorseMessage(String message) {
            showMessageDialog(message);
    }

    /**
     * Holder for a flight summary row; its constructor binds the six TextViews from the given row
     * view through ButterKnife.
     */
    static class ViewHolder {

        @BindView(R.id.flight_name_departure_date)
        TextView flightNameDepartureDate;
        @BindView(R.id.departure_time)
        TextView departureTime;
        @BindView(R.id.departure_airport_cnname)
        TextView departureAirportCnname;
        @BindView(R.id.arrival_time)
        TextView arrivalTime;
        @BindView(R.id.arrival_airport_cnname)
        TextView arrivalAirportCnname;
        @BindView(R.id.flight_detail_msg_tv)
        TextView flightDetailMsgTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
