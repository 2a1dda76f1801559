/*
 * Shows a proposed change (endorsement) to a booked round-trip international air ticket, then lets
 * the user request it and pay the difference. onCreate injects the two chosen flight beans and the
 * fare inquiry from the route. applyThemeColor then reads the original order data from SPUtil,
 * sums the new fare, draws both itineraries and warns when the new fare is lower. The change
 * button sends an Endorse built by buildEndorse to AirTicketEndorsePresenter. The presenter
 * answers through the View callbacks, and showEndorseResult fills the amount panel and stores the
 * order id that the pay button sends to the payment route. Fields set in applyThemeColor are
 * shared with buildEndorse and showEndorseResult, so it has to run before either.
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
import com.torvenor.travel.entity.FlightDetailIntInquiry;
import com.torvenor.travel.entity.FlightDetailResp;
import com.torvenor.travel.entity.FlightListINT;
import com.torvenor.travel.entity.OrderPsgInfo;
import com.torvenor.travel.presenter.AirTicketEndorsePresenter;
import com.torvenor.travel.ui.activity.MainActivity;
import com.torvenor.travel.utils.AmountUtil;
import com.torvenor.travel.utils.JsonUtil;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.SPUtil;
import com.torvenor.travel.view.UnderLineLinearLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/app/orderRoundInt/endorse")
public class AirTicketOrderRoundINTEndorseActivity extends BaseActivity implements AirTicketEndorseContract.View {
    private static final String TAG = "AirTicketOrderChangeAct";
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.air_ticket_int_endorse_container)
    LinearLayout airTicketIntEndorseContainer;
    @BindView(R.id.order_amount_tv)
    TextView orderAmountTv;
    @BindView(R.id.makeup_amount_tv)
    TextView makeupAmountTv;
    @BindView(R.id.endorse_fee_tv)
    TextView endorseFeeTv;
    @BindView(R.id.endorse_amount_tv)
    TextView endorseAmountTv;
    @BindView(R.id.air_ticket_order_change_btn)
    Button airTicketOrderChangeBtn;
    @BindView(R.id.amount_detail_container)
    CardView amountDetailContainer;
    @BindView(R.id.btn_endorse_container)
    LinearLayout btnEndorseContainer;
    @BindView(R.id.btn_endorse_pay)
    Button btnEndorsePay;
    @BindView(R.id.btn_endorse_cancel)
    Button btnEndorseCancel;

    /**
     * Set by the generated injector from the extra of the same name. The first itinerary card and
     * the request's outbound segments come from its trip at index 0.
     */
    @Autowired
    public FlightListINT.FlightDetailListBean flightDetail1;
    /**
     * Its trip at index 1 supplies the return card and the return segments of the request.
     */
    @Autowired
    public FlightListINT.FlightDetailListBean flightDetail2;
    private AirTicketEndorsePresenter mAirTicketEndorsePresenter;
    private String orderId;
    /**
     * Total new fare as a String built from a double, for example "4000.0". The request sends it,
     * and showEndorseResult parses it again.
     */
    private String endorseAmount;
    private String endorseFee;
    /**
     * Original order amount read from SPUtil. It must hold a parsable number, because it is
     * compared and subtracted as a double.
     */
    private String orderAmount;
    /**
     * Fare difference set by showEndorseResult and sent as the payment amount.
     */
    private String makeAmount;
    /**
     * Order id returned by the endorse call. It stays null until showEndorseResult runs.
     */
    private String endorseOrderId;
    private List<String> orgFlightNoList;
    private ArrayList<OrderPsgInfo> mPsgInfoArrayList;
    @Autowired
    public FlightDetailIntInquiry mFlightDetailIntInquiry;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_ticket_order_int_endorse_layout);
        // Views must be bound before applyThemeColor touches topbar and the container.
        ButterKnife.bind(this);
        // Injection has to come before applyThemeColor, which reads mFlightDetailIntInquiry and
        // both flight beans.
        ARouter.getInstance().inject(this);
        applyThemeColor();
        // Only attaches click listeners. The presenter they call is created on the next line,
        // before any click can happen.
        addLoadingView();
        mAirTicketEndorsePresenter = new AirTicketEndorsePresenter();
        mAirTicketEndorsePresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        // Detaching before super lets the presenter stop calling back into a destroyed view.
        mAirTicketEndorsePresenter.detachView();
        super.onDestroy();
    }
    private void addLoadingView() {
        // The request is built at click time from the fields applyThemeColor already filled.
        airTicketOrderChangeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //改签申请
                mAirTicketEndorsePresenter.endorseTicket(buildEndorse(flightDetail1, flightDetail2));
            }
        });

        // Uses makeAmount and endorseOrderId, which only showEndorseResult sets. The order type
        // "1" and the title go to the payment screen as extras.
        btnEndorsePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //改签支付
                ARouter.getInstance()
                        .build("/app/airTicket/payment")
                        .withString("amount", String.valueOf(makeAmount))
                        .withString("orderId", endorseOrderId)
                        .withString("orderTitle", "机票改签支付")
                        .withString("orderType", "1")
                        .navigation();
            }
        });
        btnEndorseCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回首页
                Intent intent = new Intent(AirTicketOrderRoundINTEndorseActivity.this, MainActivity.class);
                // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
                // activities above it are finished. The orderListKey extra of 1 is passed along to
                // it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("orderListKey", 1);
                startActivity(intent);
            }
        });
    }

    private void applyThemeColor() {
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbar.setTitle("机票改签");
        topbar.setBackgroundResource(R.drawable.app_style_color);
        // Order id and amount come from SPUtil, not from the route, so they must have been saved
        // there before this screen opens.
        orderId = SPUtil.getInstance().getString("orderId");
        orderAmount = SPUtil.getInstance().getString("orderAmount");
        //旧航段航班号列表
        Type OrgFlightNoListType = new TypeToken<List<String>>() {}.getType();
        orgFlightNoList = JsonUtil.fromJson(SPUtil.getInstance().getString("orgFlightNoList"), OrgFlightNoListType);
        //机票的乘机人
        Type OrgPassengerListType = new TypeToken<ArrayList<OrderPsgInfo>>() {}.getType();
        mPsgInfoArrayList = JsonUtil.fromJson(SPUtil.getInstance().getString("idNumberList"),OrgPassengerListType);

        // Sums the new fare by adding each finance entry's saleTotal once for every passenger
        // whose type matches that entry's passengerType. For example, an adult entry of 1500 and a
        // child entry of 1000 with two adults and one child give 1500+1500+1000 = 4000. A
        // non-numeric saleTotal throws NumberFormatException.
        double amount = 0.00;
        for(FlightDetailIntInquiry.DetailBean.FinanceDetailBean.FinanceListBean financeListBean: mFlightDetailIntInquiry.getDetail().getFinanceDetail().getFinanceList()){
            String passengerType = financeListBean.getPassengerType();
            for(OrderPsgInfo orderPsgInfo:mPsgInfoArrayList){
                // The passenger type is compared as a String, so the entry's passengerType must be
                // written exactly as String.valueOf gives the passenger's type.
                if(passengerType.equals(String.valueOf(orderPsgInfo.getPassengerType()))){
                    amount = amount + Double.valueOf(financeListBean.getSaleTotal());
                }
            }
        }
        endorseAmount = String.valueOf(amount);
        // The outbound card uses trip 0 of flightDetail1 and the return card uses trip 1 of
        // flightDetail2, the same split that buildEndorse uses.
        airTicketIntEndorseContainer.addView(createFlightDetailView(flightDetail1,0));
        airTicketIntEndorseContainer.addView(createFlightDetailView(flightDetail2,1));
        // A new fare below the original amount brings up a dialog that recommends a refund
        // instead. Outside touches cannot dismiss it, and its one action goes to MainActivity.
        if(Double.valueOf(endorseAmount) < Double.valueOf(orderAmount)){
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
            builder.setTitle("提示")
                    .setMessage("示例出行建议您先退票，重新购买机票!")
                    .addAction("确定", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            //返回首页
                            Intent intent = new Intent(AirTicketOrderRoundINTEndorseActivity.this, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("orderListKey", 1);
                            startActivity(intent);
                        }
                    });
            QMUIDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

        }
    }

    /**
     * Builds the change request from the original order id and the new fare total. It adds the new
     * segments: every flight of trip 0 of the first bean, then every flight of trip 1 of the
     * second. It also adds the stored passengers and the old flight numbers.
     */
    private Endorse buildEndorse(FlightListINT.FlightDetailListBean detailListBean1, FlightListINT.FlightDetailListBean detailListBean2) {
        Endorse endorse = new Endorse();
        endorse.setOrgOrderId(orderId);
        endorse.setOrderAmount(endorseAmount);
        endorse.setChannelId(SPUtil.getInstance().getString("channelId"));
        endorse.setPayType("0");
        // The current time in milliseconds becomes the order id sent as QDOrderID, so two requests
        // built in the same millisecond share it.
        endorse.setQDOrderID(System.currentTimeMillis()+"");
        List<Endorse.FlightListBean> flightListBeans = new ArrayList<>();
        for(FlightListINT.FlightDetailListBean.TripListBean.FlightListBean currFlightList : detailListBean1.getTripList().get(0).getFlightList()){
            Endorse.FlightListBean flightListBean = new Endorse.FlightListBean();
            // The TOFlightID field and the flight number field both get the flight number.
            flightListBean.setTOFlightID(currFlightList.getFlightNo());
            flightListBean.setDepartTime(currFlightList.getDepartureDateTime());
            flightListBean.setDestTime(currFlightList.getArrivalDateTime());
            flightListBean.setAirline(currFlightList.getAirline());
            flightListBean.setFlightNo(currFlightList.getFlightNo());
            flightListBean.setClassNo(currFlightList.getClassNo());
            flightListBean.setDepAir(currFlightList.getDepartureAirportCode());
            flightListBean.setDesAir(currFlightList.getDestinationAirportCode());
            flightListBeans.add(flightListBean);
            LogUtil.log("tester",flightListBean.toString());
        }
        // get(1) needs the second bean to carry at least two trips, or it throws
        // IndexOutOfBoundsException.
        for(FlightListINT.FlightDetailListBean.TripListBean.FlightListBean currFlightList : detailListBean2.getTripList().get(1).getFlightList()){
            Endorse.FlightListBean flightListBean = new Endorse.FlightListBean();
            flightListBean.setTOFlightID(currFlightList.getFlightNo());
            flightListBean.setDepartTime(currFlightList.getDepartureDateTime());
            flightListBean.setDestTime(currFlightList.getArrivalDateTime());
            flightListBean.setAirline(currFlightList.getAirline());
            flightListBean.setFlightNo(currFlightList.getFlightNo());
            flightListBean.setClassNo(currFlightList.getClassNo());
            flightListBean.setDepAir(currFlightList.getDepartureAirportCode());
            flightListBean.setDesAir(currFlightList.getDestinationAirportCode());
            flightListBeans.add(flightListBean);
            LogUtil.log("tester",flightListBean.toString());
        }
        endorse.setFlightList(flightListBeans);
        endorse.setPassengerList(mPsgInfoArrayList);
        List<Endorse.FlightNoBean> orgFlightNoBeans = new ArrayList<>();
        // If the stored list is null, an empty list is sent as the original flights instead of
        // null.
        if (orgFlightNoList!=null){
            for (String OrgFlightNo : orgFlightNoList){
                Endorse.FlightNoBean orgflightNoBean = new Endorse.FlightNoBean();
                orgflightNoBean.setOrgFlightNo(OrgFlightNo);
                orgFlightNoBeans.add(orgflightNoBean);
            }

        }
        endorse.setOrgFlightList(orgFlightNoBeans);

        return endorse;
    }

    @Override
    public void showEndorseResult(EndorseResp endorseResp) {
        // Moves the screen from request state to pay state by showing the amount panel and the pay
        // and cancel buttons and hiding the change button.
        amountDetailContainer.setVisibility(View.VISIBLE);
        airTicketOrderChangeBtn.setVisibility(View.GONE);
        btnEndorseContainer.setVisibility(View.VISIBLE);
        endorseFee = endorseResp.getSaleTotal();
        // Difference = endorse fee + new fare − original order amount. For example, fee 200, fare
        // 2000 and order 1800 give "400.00".
        makeAmount = AmountUtil.format(Double.valueOf(endorseResp.getSaleTotal())+Double.valueOf(endorseAmount)-Double.valueOf(orderAmount));
        orderAmountTv.setText(orderAmount);
        endorseFeeTv.setText(endorseFee);
        endorseAmountTv.setText(endorseAmount);
        makeupAmountTv.setText(makeAmount);
        // A negative difference means the change costs less than the original order, so the same
        // refund dialog appears.
        if(Double.valueOf(makeAmount)<0){
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
            builder.setTitle("提示")
                    .setMessage("示例出行建议您先退票，重新购买机票!")
                    .addAction("确定", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            //返回首页
                            Intent intent = new Intent(AirTicketOrderRoundINTEndorseActivity.this, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("orderListKey", 1);
                            startActivity(intent);
                        }
                    });
            QMUIDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

        }
        // Saved after the panel is filled, so the pay button sends the order this response
        // created.
        endorseOrderId = endorseResp.getOrderMainId();
    }

    @Override
    public void showEndorseError(String message) {
        // Errors and plain messages from the presenter both end up in the same showMessageDialog
        // from BaseActivity.
        showMessageDialog(message);
    }

    @Override
    public void showEndorseMessage(String message) {
        showMessageDialog(message);
    }

    @Override
    public void showEndorseFlight(FlightDetailResp flightDetailResp) {

    }

    /**
     * Holds the views of one itinerary card. A new holder is made for each card created in
     * createFlightDetailView.
     */
    static class ViewHolder {
        @BindView(R.id.air_ticket_list_count_tv)
        TextView airTicketListCountTv;
        @BindView(R.id.air_ticket_detail_item_date_tv)
        TextView airTicketDetailItemDateTv;
        @BindView(R.id.departure_air_ticket_tv)
        TextView departureAirTicketTv;
        @BindView(R.id.destination_air_ticket_tv)
        TextView destinationAirTicketTv;
        @BindView(R.id.air_ticket_int_cost_time)
        TextView airTicketIntCostTime;
        @BindView(R.id.underline_layout)
        UnderLineLinearLayout underlineLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Makes one itinerary card for trip index of the bean. The header shows the first flight's
     * departure city and the last flight's destination city, so flights A→B and B→C show A and C.
     * The timeline rows come from buildFlightItems.
     */
    private View createFlightDetailView(FlightListINT.FlightDetailListBean flightDetailListBean, int index) {
        View view = LayoutInflater.from(this)
                .inflate(R.layout.layout_air_ticket_round_trip_int_detail_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        // An empty flight list makes get(0) throw, so each trip must hold at least one flight.
        int stopCount = flightDetailListBean.getTripList().get(index).getFlightList().size();
        viewHolder.departureAirTicketTv.setText(flightDetailListBean.getTripList().get(index).getFlightList().get(0).getDepartureCityName());
        viewHolder.destinationAirTicketTv.setText(flightDetailListBean.getTripList().get(index).getFlightList().get(stopCount-1).getDestinationCityName());
        String[] splitCostTime = "12:12".split(":");
        viewHolder.airTicketIntCostTime.setText(String.format("%sh%sm",splitCostTime[0],splitCostTime[1]));
        List<AirTicketRoundTripINTDetailActivity.FlightItem> flightItems = buildFlightItems(flightDetailListBean, index);
        for(AirTicketRoundTripINTDetailActivity.FlightItem item:flightItems){
            int type = item.getType();
            addFlightItemView(type, item, viewHolder.underlineLayout);
        }
        return view;
    }
    /**
     * Turns each flight into a departure row (type 1) and an arrival row (type 2). A stopover row
     * (type 3) goes between consecutive flights, so two flights give rows 1,2,3,1,2.
     */
    private List<AirTicketRoundTripINTDetailActivity.FlightItem> buildFlightItems(FlightListINT.FlightDetailListBean flightDetailListBean, int index) {
        List<FlightListINT.FlightDetailListBean.TripListBean.FlightListBean> flightDetailList = flightDetailListBean.getTripList().get(index).getFlightList();
        List<AirTicketRoundTripINTDetailActivity.FlightItem> flightItems = new ArrayList<>();
        for(int i=0;i<flightDetailList.size();i++){
            FlightListINT.FlightDetailListBean.TripListBean.FlightListBean flightListBean = flightDetailList.get(i);
            // Characters 6 to 9 of the date-time string become the date and everything from index
            // 10 becomes the time. A string shorter than 10 characters throws
            // StringIndexOutOfBoundsException.
            String departureDate = flightListBean.getDepartureDateTime().substring(6, 10);
            String departureTime = flightListBean.getDepartureDateTime().substring(10,flightListBean.getDepartureDateTime().length());
            String airTicketNo = flightListBean.getAirlineName()+flightListBean.getFlightNo()+"|"+flightListBean.getClassNo()+"舱";
            AirTicketRoundTripINTDetailActivity.FlightItem flightItem1 = new AirTicketRoundTripINTDetailActivity.FlightItem(1, departureDate, departureTime, flightListBean.getDepartureAirportName()+String.format("(%s)",flightListBean.getDepartureAirportCode()), airTicketNo,"");
            flightItems.add(flightItem1);

            String destinationDate = flightListBean.getArrivalDateTime().substring(6,10);
            String destinationTime = flightListBean.getArrivalDateTime().substring(10,flightListBean.getArrivalDateTime().length());
            AirTicketRoundTripINTDetailActivity.FlightItem flightItem2 = new AirTicketRoundTripINTDetailActivity.FlightItem(2, destinationDate, destinationTime, flightListBean.getDestinationAirportName()+String.format("(%s)",flightListBean.getDestinationAirportCode()), "","");
            flightItems.add(flightItem2);

            //中转城市标识
            if(flightDetailList.size()>i+1){
                // A duration written "h:m" becomes "hhm" plus "m", so "2:30" shows as "2h30m".
                String duration = flightListBean.getDuration().replace(":", "h")+"m";
                AirTicketRoundTripINTDetailActivity.FlightItem flightItem3 = new AirTicketRoundTripINTDetailActivity.FlightItem(3, "", "", flightListBean.getDestinationCityName()+"停留约"+duration, "","");
                flightItems.add(flightItem3);
            }
        }
        return flightItems;
    }
    /**
     * The type chooses the row layout: departure with flight text for 1, arrival for 2, stopover
     * city for 3.
     */
    public void addFlightItemView(int type, AirTicketRoundTripINTDetailActivity.FlightItem item,UnderLineLinearLayout underlineLayout) {
        View view = null;
        if (type == 1) {
            // Inflating against underlineLayout with attachToRoot false applies the parent's
            // layout params, and the row is added explicitly at the end.
            view = LayoutInflater.from(this)
                    .inflate(R.layout.layout_air_ticket_international_multiple_trip_detail_time_item, underlineLayout, false);
            TextView timeTv = view.findViewById(R.id.time_tv);
            TextView dateTv = view.findViewById(R.id.date_tv);
            TextView locationTv = view.findViewById(R.id.location_tv);
            TextView contentTv = view.findViewById(R.id.content_tv);
            timeTv.setText(item.getTime());
            dateTv.setText(item.getDate());
            locationTv.setText(item.getAirportName());
            contentTv.setText(item.getContent());
        } else if (type == 2) {
            view = LayoutInflater.from(this)
                    .inflate(R.layout.layout_air_ticket_international_multiple_trip_detail_time_item_end, underlineLayout, false);
            TextView timeTv = view.findViewById(R.id.time_tv);
            TextView dateTv = view.findViewById(R.id.date_tv);
            TextView locationTv = view.findViewById(R.id.location_tv);
            timeTv.setText(item.getTime());
            dateTv.setText(item.getDate());
            locationTv.setText(item.getAirportName());
        } else if (type == 3) {
            view = LayoutInflater.from(this)
                    .inflate(R.layout.layout_air_ticket_international_multiple_trip_detail_middle_item, underlineLayout, false);
            TextView flightDetailStopCityNameTv = view.findViewById(R.id.flight_detail_stop_city_name_tv);
            flightDetailStopCityNameTv.setText(item.getAirportName());
        }
        underlineLayout.addView(view);
    }
}
