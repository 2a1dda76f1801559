/*
 * Runs the rebooking of one existing order in two stages. onCreate reads the new flight and
 * inquiry from intent JSON and the old order's id, amount, flight numbers and passengers from
 * SPUtil, picks the fare whose cabinFareId matches the inquiry, computes a fare-only total and
 * shows the flight. The change button hands an Endorse built by buildEndorse to the presenter,
 * which answers through the contract callbacks: showEndorseResult swaps the change button for pay
 * and cancel and computes the top-up, while errors and messages go to dialogs. The presenter is
 * attached in onCreate and detached in onDestroy.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.AirTicketEndorseContract;
import com.torvenor.travel.entity.AirTicketInquiry;
import com.torvenor.travel.entity.Endorse;
import com.torvenor.travel.entity.EndorseResp;
import com.torvenor.travel.entity.FlightDetailResp;
import com.torvenor.travel.entity.OrderPsgInfo;
import com.torvenor.travel.presenter.AirTicketEndorsePresenter;
import com.torvenor.travel.ui.activity.MainActivity;
import com.torvenor.travel.utils.AmountUtil;
import com.torvenor.travel.utils.JsonUtil;
import com.torvenor.travel.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for changing (rebooking) a domestic ticket onto the flight and cabin chosen on the detail
 * screen ("air_ticket_inquiry" and "flight_detail" extras). It reads the original order from
 * SPUtil, prices the new fare for the order's passengers, sends the change request, then shows the
 * amount breakdown with the pay and cancel buttons.
 */
public class AirTicketOrderEndorseActivity extends BaseActivity implements AirTicketEndorseContract.View {

    private QMUITopBar topbar;
    private Button airTicketOrderChangeBtn;
    private CardView amountDetailContainer;
    private LinearLayout btnEndorseContainer;
    private TextView orderAmountTv;
    private TextView endorseFeeTv;
    private TextView endorseAmountTv;
    private TextView makeupAmountTv;

    private AirTicketEndorsePresenter mAirTicketEndorsePresenter;
    private AirTicketInquiry mAirTicketInquiry;
    private FlightDetailResp mFlightDetailResp;
    /**
     * Fare of the chosen cabin; its first passenger fare gives the unit price for the total and
     * the flight card.
     */
    private FlightDetailResp.PsgFareListBean mFare;
    private String orderId;
    /**
     * Old order total from SPUtil; when null, showEndorseResult skips the top-up calculation.
     */
    private String orderAmount;
    /**
     * Holds the fare-only total sent with the request until the server answers, then the server's
     * sale total.
     */
    private String endorseAmount;
    /**
     * Top-up to pay, set in showEndorseResult; null before that or when orderAmount is missing.
     */
    private String makeAmount;
    /**
     * Id of the change order returned by the server, passed on to the payment screen.
     */
    private String endorseOrderId;
    private List<String> orgFlightNoList;
    /**
     * Passengers of the original order; not null after onCreate, empty when SPUtil holds nothing
     * under "idNumberList".
     */
    private ArrayList<OrderPsgInfo> mPsgInfoArrayList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_ticket_order_endorse_layout);
        topbar = findViewById(R.id.topbar);
        airTicketOrderChangeBtn = findViewById(R.id.air_ticket_order_change_btn);
        amountDetailContainer = findViewById(R.id.amount_detail_container);
        btnEndorseContainer = findViewById(R.id.btn_endorse_container);
        orderAmountTv = findViewById(R.id.order_amount_tv);
        endorseFeeTv = findViewById(R.id.endorse_fee_tv);
        endorseAmountTv = findViewById(R.id.endorse_amount_tv);
        makeupAmountTv = findViewById(R.id.makeup_amount_tv);

        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbar.setTitle("机票改签");
        topbar.setBackgroundResource(R.drawable.app_style_color);

        mAirTicketInquiry = JsonUtil.fromJson(getIntent().getStringExtra("air_ticket_inquiry"), AirTicketInquiry.class);
        mFlightDetailResp = JsonUtil.fromJson(getIntent().getStringExtra("flight_detail"), FlightDetailResp.class);
        // These SPUtil keys must have been written before this screen opens; they do not travel in
        // the intent.
        orderId = SPUtil.getInstance().getString("endorse_orderId");
        orderAmount = SPUtil.getInstance().getString("orderAmount");
        orgFlightNoList = JsonUtil.fromJson(SPUtil.getInstance().getString("orgFlightNoList"), new TypeToken<List<String>>() {}.getType());
        mPsgInfoArrayList = JsonUtil.fromJson(SPUtil.getInstance().getString("idNumberList"), new TypeToken<ArrayList<OrderPsgInfo>>() {}.getType());
        if (mPsgInfoArrayList == null) {
            mPsgInfoArrayList = new ArrayList<>();
        }

        // The chosen cabin is the one whose fare id the inquiry carries.
        String cabinFareId = mAirTicketInquiry.getCabinFareIdList().get(0);
        // The rest of onCreate needs a match here, since mFare stays null when no fare id equals
        // cabinFareId.
        for (FlightDetailResp.PsgFareListBean fare : mFlightDetailResp.getPsgFareList()) {
            if (cabinFareId.equals(fare.getCabinFareId())) {
                mFare = fare;
                break;
            }
        }
        // One fare per passenger of the original order.
        double price = Double.valueOf(mFare.getPsgFares().get(0).getPrice());
        // Max with 1 counts at least one passenger: price 850.0 with 3 passengers gives "2550.0",
        // with an empty list "850.0"; buildEndorse reformats this string through AmountUtil.
        endorseAmount = String.valueOf(price * Math.max(1, mPsgInfoArrayList.size()));
        // Needs mFare, so it must come after the fare search.
        showFlight();

        mAirTicketEndorsePresenter = new AirTicketEndorsePresenter();
        // Attached before the buttons are wired, so a request sent from them can report back to
        // this view.
        mAirTicketEndorsePresenter.attachView(this);

        airTicketOrderChangeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new Endorse, including a new time-based QD order id.
                mAirTicketEndorsePresenter.endorseTicket(buildEndorse());
            }
        });
        findViewById(R.id.btn_endorse_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses makeAmount and endorseOrderId from showEndorseResult; the pay button sits
                // in btnEndorseContainer, which becomes visible only there.
                ARouter.getInstance().build("/app/airTicket/payment").withString("amount", String.valueOf(makeAmount)).withString("orderId", endorseOrderId).withString("orderTitle", "机票改签支付").withString("orderType", "1").navigation();
            }
        });
        findViewById(R.id.btn_endorse_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves the change unpaid and returns to the order list.
                goToOrderList();
            }
        });

        // A cheaper new fare is better served by a refund and a new booking. Fares are compared
        // with fares: the old total holds taxes, which the new flight's detail does not carry.
        String orgFare = SPUtil.getInstance().getString("orgFare");
        // Compares per-passenger fares: a new price of 600 against an orgFare of "800" shows the
        // advice, while an equal or higher fare proceeds silently; a missing orgFare skips the
        // check.
        if (orgFare != null && price < Double.valueOf(orgFare)) {
            showRefundAdvice();
        }
    }

    /**
     * Fills the flight card from the detail; terminals are appended only when present, and the
     * last line shows the cabin name with the first passenger fare.
     */
    private void showFlight() {
        FlightDetailResp.DetailBean detail = mFlightDetailResp.getDetail();
        ((TextView) findViewById(R.id.flight_name_departure_date)).setText(detail.getAirlineCnname() + detail.getFlightNumber() + "  " + detail.getDepartureDate());
        ((TextView) findViewById(R.id.departure_time)).setText(detail.getDepartureTime());
        ((TextView) findViewById(R.id.departure_airport_cnname)).setText(detail.getDepartureAirportCnname() + (detail.getDepTerm() != null ? detail.getDepTerm() : ""));
        ((TextView) findViewById(R.id.arrival_time)).setText(detail.getArrivalTime());
        ((TextView) findViewById(R.id.arrival_airport_cnname)).setText(detail.getArrivalAirportCnname() + (detail.getArrTerm() != null ? detail.getArrTerm() : ""));
        ((TextView) findViewById(R.id.flight_detail_msg_tv)).setText(mFare.getCabinName() + "  ￥" + mFare.getPsgFares().get(0).getPrice());
    }

    /**
     * Assembles the change request from the original order id, the new flight's detail, the chosen
     * class code and the old passengers; the amount sent is the fare-only endorseAmount formatted
     * by AmountUtil.
     */
    private Endorse buildEndorse() {
        FlightDetailResp.DetailBean detail = mFlightDetailResp.getDetail();
        Endorse endorse = new Endorse();
        endorse.setOrgOrderId(orderId);
        endorse.setOrderAmount(AmountUtil.formatAmount(endorseAmount));
        endorse.setChannelId(SPUtil.getInstance().getString("channelId"));
        endorse.setPsgType(SPUtil.getInstance().getString("psgType"));
        endorse.setPayType("0");
        // The current time in milliseconds, as a string, serves as the channel-side order id.
        endorse.setQDOrderID(System.currentTimeMillis() + "");

        Endorse.FlightListBean flight = new Endorse.FlightListBean();
        flight.setFlightNo(detail.getFlightNumber());
        flight.setDepartTime(detail.getDepartureDate() + " " + detail.getDepartureTime());
        flight.setDestTime(detail.getArrivalDate() + " " + detail.getArrivalTime());
        flight.setAirline(detail.getAirline());
        // Only the inquiry's first flight id is used, matching the single flight put in the list.
        flight.setTOFlightID(mAirTicketInquiry.getFlightIdList().get(0));
        flight.setClassNo(mFare.getClassCode());
        flight.setDepAir(detail.getDepartureAirport());
        flight.setDesAir(detail.getArrivalAirport());
        ArrayList<Endorse.FlightListBean> flights = new ArrayList<>();
        flights.add(flight);
        endorse.setFlightList(flights);
        endorse.setPassengerList(mPsgInfoArrayList);

        ArrayList<Endorse.FlightNoBean> flightNoList = new ArrayList<>();
        // Without stored old flight numbers the list is sent empty rather than null.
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

    private void goToOrderList() {
        Intent intent = new Intent(AirTicketOrderEndorseActivity.this, MainActivity.class);
        // CLEAR_TOP returns to an existing MainActivity in the task by finishing the activities
        // above it, this one included.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("orderListKey", 1);
        startActivity(intent);
    }

    private void showRefundAdvice() {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(AirTicketOrderEndorseActivity.this);
        builder.setTitle("提示").setMessage("示例出行建议您先退票，重新购买机票!").addAction("确定", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                goToOrderList();
            }
        });
        QMUIDialog dialog = builder.create();
        // Outside taps do not close it; its one action leads to the order list.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void showEndorseFlight(FlightDetailResp flightDetailResp) {
    }

    @Override
    public void showEndorseResult(EndorseResp endorseResp) {
        // The change button is hidden once a result arrives, so the request cannot be sent again
        // from this screen.
        amountDetailContainer.setVisibility(View.VISIBLE);
        airTicketOrderChangeBtn.setVisibility(View.GONE);
        btnEndorseContainer.setVisibility(View.VISIBLE);
        String endorseFee = endorseResp.getEndorseFee();
        endorseAmount = endorseResp.getSaleTotal(); // the new total, fares and taxes, as orderAmount is
        // Top-up = fee + new total − old total: fee 50, new 1200 and old 1000 give 250; with old
        // 1300 it gives −50, which triggers the refund advice below.
        makeAmount = orderAmount != null ? AmountUtil.format(Double.valueOf(endorseFee) + Double.valueOf(endorseAmount) - Double.valueOf(orderAmount)) : null;
        orderAmountTv.setText(orderAmount);
        endorseFeeTv.setText(endorseFee);
        endorseAmountTv.setText(endorseAmount);
        makeupAmountTv.setText(makeAmount);
        if (makeAmount != null && Double.valueOf(makeAmount) < 0) {
            showRefundAdvice();
        }
        // Set after the views update; the pay button uses this id only after this method returns.
        endorseOrderId = endorseResp.getEndorseOrderId();
    }

    @Override
    public void showEndorseError(String errorMessage) {
        showMessageDialog(errorMessage);
    }

    @Override
    public void showEndorseMessage(String message) {
        showMessageDialog(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the presenter is created partway through onCreate.
        if (mAirTicketEndorsePresenter != null) {
            mAirTicketEndorsePresenter.detachView();
        }
    }
}
