/*
 * Lets the user fill in a round-trip international flight order: it shows both legs, collects
 * passengers and a contact mobile and email, prices the order by passenger type and submits it.
 * onCreate injects the route extras, draws the legs and wires the buttons, then sorts the
 * inquiry's finance entries into the ADT, CHD and INF beans. Passengers come back from the
 * passenger-list screen through onActivityResult or are removed in the list adapter. Each such
 * change reruns calculateTotals, which refreshes the fare and tax fields that the price dialog,
 * buildOrder and the payment navigation read. Submitting goes through
 * AirTicketINTInquiryPresenter, which reports back through the View callbacks, and a successful
 * order leads to the payment route.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.AirTicketINTInquiryContract;
import com.torvenor.travel.entity.AirTicketINTOrder;
import com.torvenor.travel.entity.AirTicketINTOrderResp;
import com.torvenor.travel.entity.AirTicketINTOrderRespV3;
import com.torvenor.travel.entity.AirTicketOrderDetail;
import com.torvenor.travel.entity.FlightDetailIntInquiry;
import com.torvenor.travel.entity.FlightListINT;
import com.torvenor.travel.entity.PriceEntity;
import com.torvenor.travel.entity.PsgInfo;
import com.torvenor.travel.module.jpush.Logger;
import com.torvenor.travel.presenter.AirTicketINTInquiryPresenter;
import com.torvenor.travel.ui.activity.LoginActivity;
import com.torvenor.travel.utils.AmountUtil;
import com.torvenor.travel.utils.DateUtil;
import com.torvenor.travel.utils.JsonUtil;
import com.torvenor.travel.utils.UserInfoManger;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/airTicketRoundTripInt/order")
public class AirTicketRoundTripINTFillOrderActivity extends BaseActivity implements AirTicketINTInquiryContract.View {
    @Autowired
    public String airTicketPrice;
    @Autowired
    public String startDate;
    @Autowired
    public String departureAirport;
    @Autowired
    public String arrivalAirport;
    /**
     * Outbound leg: initViews, showIntOrderResult and buildOrder read only its first trip, at
     * index 0.
     */
    @Autowired
    public FlightListINT.FlightDetailListBean flightDetail1;

    /**
     * Return leg: only its second trip, at index 1, is read, so the bean passed in must carry at
     * least two trips.
     */
    @Autowired
    public FlightListINT.FlightDetailListBean flightDetail2;

    /**
     * Supplies the per-type prices through its finance list. showIntInquiryDetail overwrites its
     * contents in place, so injection must already have set it.
     */
    @Autowired
    public FlightDetailIntInquiry mFlightDetailIntInquiry;//详情

    @Autowired
    public String startCity;
    @Autowired
    public String endCity;


    @BindView(R.id.topbar)
    QMUITopBar topbar;

    @BindView(R.id.start_date_city_name1)
    TextView startDateCityName1;
    @BindView(R.id.flight_tv1)
    TextView flightTv1;
    @BindView(R.id.start_date_city_name2)
    TextView startDateCityName2;
    @BindView(R.id.flight_tv2)
    TextView flightTv2;

    @BindView(R.id.psg_info_rv)
    RecyclerView psgInfoRv;
    @BindView(R.id.btn_add_psg)
    Button btnAddPsg;
    @BindView(R.id.mobile_et)
    EditText mobileEt;
    @BindView(R.id.email_et)
    EditText emailEt;
    @BindView(R.id.air_ticket_multiple_fill_order_switch)
    Switch airTicketMultipleFillOrderSwitch;
    @BindView(R.id.air_ticket_multiple_fill_order_detail)
    TextView airTicketMultipleFillOrderDetail;
    @BindView(R.id.air_ticket_multiple_fill_order_invoice)
    LinearLayout airTicketMultipleFillOrderInvoice;
    @BindView(R.id.hotel_order_pay_tv)
    TextView hotelOrderPayTv;
    @BindView(R.id.air_ticket_fill_order_btn)
    Button airTicketFillOrderBtn;

    @BindView(R.id.psg_num_text)
    TextView psgNumText;
    @BindView(R.id.air_ticket_int_fill_order_price)
    TextView airTicketIntFillOrderPrice;


    /**
     * Shared with PsgInfoListAdapter as its data list, so it is only changed in place (clear,
     * addAll, remove). Replacing the reference would leave the adapter showing the old list.
     */
    private List<PsgInfo> mPsgInfoList = new ArrayList<>();
    private PsgInfoListAdapter mPsgInfoListAdapter;

    private AirTicketINTInquiryPresenter mAirTicketINTInquiryPresenter;

    /**
     * Passenger counts by type, recomputed from scratch by calculateTotals each time the list
     * changes.
     */
    private int mAdtNum,mChdNum,mInfNum;

    /**
     * Fare totals per type, set only by calculateTotals. They stay 0 until a passenger list has
     * been loaded.
     */
    private double mAdtTotalFare;

    private double mChdTotalFare;

    private double mInfTotalFare;

    /**
     * 总价
     */
    private double mTotalFare;

    /**
     * Fuel and airport-construction charge for all passengers, sent as the order's total tax. It
     * is kept apart from mTotalFare.
     */
    private double mTotalTax;

    /**
     * Captured from the input fields when the submit button is pressed, then copied into the order
     * by buildOrder.
     */
    private String mMobile;

    private String mEmail;

    /**
     * The order of steps matters: views are bound before injection, and injection must finish
     * before initViews and addLoadingView read the injected beans. The presenter is created only
     * after the screen is set up.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_ticket_round_trip_international_fill_order);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        initViews();
        applyThemeColor();

        addLoadingView();


        mAirTicketINTInquiryPresenter = new AirTicketINTInquiryPresenter();
        mAirTicketINTInquiryPresenter.attachView(this);//传递this ，使 Presenter 和 View 绑定
    }

    @Override
    protected void onDestroy() {
        mAirTicketINTInquiryPresenter.detachView();
        super.onDestroy();
    }
    /**
     * Per-type price entries chosen by addLoadingView. Each starts as an empty bean and keeps that
     * value if the finance list has no entry of its type.
     */
    private FlightDetailIntInquiry.DetailBean.FinanceDetailBean.FinanceListBean ADT= new FlightDetailIntInquiry.DetailBean.FinanceDetailBean.FinanceListBean();
    private FlightDetailIntInquiry.DetailBean.FinanceDetailBean.FinanceListBean INF= new FlightDetailIntInquiry.DetailBean.FinanceDetailBean.FinanceListBean();
    private FlightDetailIntInquiry.DetailBean.FinanceDetailBean.FinanceListBean CHD= new FlightDetailIntInquiry.DetailBean.FinanceDetailBean.FinanceListBean();

    /**
     * Walks the finance list once and keeps the entry for passenger type "0" in ADT, "1" in CHD
     * and "2" in INF. When a type appears more than once the last entry wins, and other types are
     * ignored.
     */
    private void addLoadingView() {
        //按乘客类型取出对应的价格信息
        for (FlightDetailIntInquiry.DetailBean.FinanceDetailBean.FinanceListBean price : mFlightDetailIntInquiry.getDetail().getFinanceDetail().getFinanceList()) {
            if (price.getPassengerType().equals("0")) {
                ADT = price;
            } else if (price.getPassengerType().equals("1")) {
                CHD = price;
            } else if (price.getPassengerType().equals("2")) {
                INF = price;
            }
        }
    }

    private void applyThemeColor() {
        // Shows the invoice section only while the switch is on.
        airTicketMultipleFillOrderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    airTicketMultipleFillOrderInvoice.setVisibility(View.VISIBLE);
                } else {
                    airTicketMultipleFillOrderInvoice.setVisibility(View.GONE);
                }
            }
        });
        // Checks run in the order mobile, email, passengers, and the first failure shows a toast
        // and stops. Only when all three pass is the order built and handed to the presenter,
        // using the amounts last computed by calculateTotals.
        airTicketFillOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMobile = mobileEt.getText().toString();
                mEmail = emailEt.getText().toString();

                if (TextUtils.isEmpty(mMobile)) {
                    Toast.makeText(AirTicketRoundTripINTFillOrderActivity.this,"手机号码不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(mEmail)) {
                    Toast.makeText(AirTicketRoundTripINTFillOrderActivity.this,"email不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mPsgInfoList == null || mPsgInfoList.size() <= 0) {
                    Toast.makeText(AirTicketRoundTripINTFillOrderActivity.this,"请添加乘机人!", Toast.LENGTH_SHORT).show();
                    return;
                }
                mAirTicketINTInquiryPresenter.placeIntOrder(buildOrder(mPsgInfoList));
            }
        });

        // Without a logged-in user the login screen opens. The add-passenger button gets its
        // listener either way, so it works after the user returns from logging in.
        if (UserInfoManger.getInstance().getUserInfo() == null) {
            startActivity(new Intent(this, LoginActivity.class));
        }
            btnAddPsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the current list to the passenger screen and waits for its result
                    // under request code 101, which onActivityResult matches.
                    ARouter.getInstance()
                            .build("/app/airTicket/PsgInfoListActivity")
                            .withObject("mPsgCurrentList", mPsgInfoList)
                            .navigation(AirTicketRoundTripINTFillOrderActivity.this,101);
                }
            });
    }

    private void initViews() {
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbar.setTitle("提交订单");
        topbar.setBackgroundResource(R.drawable.app_style_color);

        // Departure time and city come from the first flight of the trip and the arrival city from
        // the last flight. A trip with connections therefore shows as one origin-to-destination
        // line.
        String sDate1 = flightDetail1.getTripList().get(0).getFlightList().get(0).getDepartureTime();
        String startCityName = flightDetail1.getTripList().get(0).getFlightList().get(0).getDepartureCityName();
        int position = flightDetail1.getTripList().get(0).getFlightList().size() - 1;
        String endCityName = flightDetail1.getTripList().get(0).getFlightList().get(position).getArrivalCityName();

        // Produces month-day, weekday name, hour:minute, then origin and destination, in the shape
        // "MM-dd weekday HH:mm Origin - Destination".
        String sDateStr1 = String.format("%s %s %s %s - %s",
                DateUtil.formatDate(sDate1, "MM-dd"), DateUtil.getWeekDay(sDate1).getName(),
                DateUtil.formatDate(sDate1,"HH:mm"),
                startCityName, endCityName);
        startDateCityName1.setText(sDateStr1);

        // The return leg is read from trip 1 of flightDetail2, just as trip 0 of flightDetail1
        // gives the outbound leg.
        String sDate2 = flightDetail2.getTripList().get(1).getFlightList().get(0).getDepartureTime();
        String startCityName2 = flightDetail2.getTripList().get(1).getFlightList().get(0).getDepartureCityName();
        int position2 = flightDetail2.getTripList().get(1).getFlightList().size() - 1;
        String endCityName2 = flightDetail2.getTripList().get(1).getFlightList().get(position2).getArrivalCityName();

        String sDateStr2 = String.format("%s %s %s %s - %s",
                DateUtil.formatDate(sDate2, "MM-dd"), DateUtil.getWeekDay(sDate2).getName(),
                DateUtil.formatDate(sDate2,"HH:mm"), startCityName2, endCityName2);
        startDateCityName2.setText(sDateStr2);


        psgInfoRv.setLayoutManager(new LinearLayoutManager(this));

        // The adapter is given mPsgInfoList itself, so later in-place changes to that list show up
        // after notifyDataSetChanged.
        mPsgInfoListAdapter = new PsgInfoListAdapter(R.layout.layout_psg_info_int_item, mPsgInfoList);
        psgInfoRv.setAdapter(mPsgInfoListAdapter);

        mPsgInfoListAdapter.notifyDataSetChanged();

        // Shows the price string passed in by the caller until a fresh inquiry result replaces it.
        airTicketIntFillOrderPrice.setText(String.format("￥%s", airTicketPrice));

        airTicketMultipleFillOrderDetail.setOnClickListener(new View.OnClickListener() {//价格明细
            @Override
            public void onClick(View v) {
                Toast.makeText(AirTicketRoundTripINTFillOrderActivity.this,"价格详情", Toast.LENGTH_SHORT).show();


                View layout = LayoutInflater.from(AirTicketRoundTripINTFillOrderActivity.this)
                        .inflate(R.layout.layout_air_ticket_price_detail, null);

                RecyclerView resolutionsList = (RecyclerView) layout.findViewById(R.id.air_ticket_price_list);
                resolutionsList.setLayoutManager(new LinearLayoutManager(AirTicketRoundTripINTFillOrderActivity.this));


                // The counts are recomputed here rather than read from mAdtNum and the other count
                // fields. The prices shown, however, are the fields calculateTotals last set.
                int adtNum = 0;//成人
                int chdNum = 0;
                int infNum = 0;
                for (PsgInfo psgInfo : mPsgInfoList) {
                    if (psgInfo.getPsgType().equals("0")) {
                        adtNum += 1;
                    } else if (psgInfo.getPsgType().equals("1")) {
                        chdNum += 1;
                    } else if (psgInfo.getPsgType().equals("2")) {
                        infNum += 1;
                    }
                }


                List<PriceEntity> dataList = new ArrayList<>();
                if (adtNum > 0) {
                    PriceEntity priceEntity1 = new PriceEntity();
                    priceEntity1.setName("成人");
                    priceEntity1.setPrice("￥" + mAdtTotalFare);
                    priceEntity1.setNum(adtNum);
                    dataList.add(priceEntity1);
                }
                if (chdNum > 0) {
                    PriceEntity priceEntity1 = new PriceEntity();
                    priceEntity1.setName("儿童");
                    priceEntity1.setPrice("￥" + mChdTotalFare);
                    priceEntity1.setNum(chdNum);
                    dataList.add(priceEntity1);

                }
                if (infNum > 0) {
                    PriceEntity priceEntity1 = new PriceEntity();
                    priceEntity1.setName("婴儿");
                    priceEntity1.setPrice("￥" + mInfTotalFare);
                    priceEntity1.setNum(infNum);
                    dataList.add(priceEntity1);
                }

                // The fuel and construction row is added only when at least one passenger row
                // exists. An empty passenger list therefore leaves dataList empty, and the message
                // dialog below appears instead of the price dialog.
                PriceEntity priceEntity1 = new PriceEntity();

                priceEntity1.setName("燃油+机建");
                priceEntity1.setPrice("￥" + mTotalTax);
                if (dataList.size() > 0) {
                    dataList.add(priceEntity1);
                }

                AirTicketPriceListAdapter resolutionAdapter = new AirTicketPriceListAdapter(R.layout.layout_air_ticket_price_detail_item, dataList);

                resolutionsList.setAdapter(resolutionAdapter);
                resolutionAdapter.notifyDataSetChanged();

                //这里使用自定义Dialog风格
                AlertDialog.Builder mAlertDialogBuilder = new AlertDialog.Builder(AirTicketRoundTripINTFillOrderActivity.this);
                mAlertDialogBuilder.setView(layout);//加载上面layout
                if (dataList.size() <= 0) {
                    showMessageDialog("请选择乘机人");
                } else {
                    mAlertDialogBuilder.create().show();//展示出来
                }

            }
        });


    }


    @Override
    public void showIntInquiryDetail(FlightDetailIntInquiry flightDetailIntOrderRespBean) {
        // Copies code, detail and msg into the existing inquiry object rather than replacing it.
        // It then shows the sale price of the first finance entry, whatever that entry's passenger
        // type.
        if (flightDetailIntOrderRespBean != null) {
            mFlightDetailIntInquiry.setCode(flightDetailIntOrderRespBean.getCode());
            mFlightDetailIntInquiry.setDetail(flightDetailIntOrderRespBean.getDetail());
            mFlightDetailIntInquiry.setMsg(flightDetailIntOrderRespBean.getMsg());

            airTicketIntFillOrderPrice.setText(mFlightDetailIntInquiry.getDetail().getFinanceDetail().getFinanceList().get(0).getSalePrice());
        }
    }

    @Override
    public void showIntInquiryMessage(String msg) {
        showMessageDialog(msg);
    }

    @Override
    public void showIntInquiryError(String msg) {
        // The error is logged and then shown to the user like an ordinary message.
        Logger.e("zhangsan", msg);
        showMessageDialog(msg);
    }

    @Override
    public void showIntOrderResult(AirTicketINTOrderResp airTicketIntOrderRespBean) {
        // Builds one AirTicketOrderDetail per leg for the payment screen. It then navigates there
        // with the server's order id and deadline, using the locally computed mTotalFare as the
        // amount.
        Toast.makeText(this,"创建订单成功!", Toast.LENGTH_SHORT).show();

        List<AirTicketOrderDetail> mTicketDetailList = new ArrayList<>();

        String date1 = flightDetail1.getTripList().get(0).getFlightList().get(0).getDepartureTime();
        int position = flightDetail1.getTripList().get(0).getFlightList().size() - 1;
        AirTicketOrderDetail detail1 = new AirTicketOrderDetail();

        detail1.setDepartureAirport(flightDetail1.getTripList().get(0).getFlightList().get(0).getDepartureAirport());
        detail1.setArrivalAirport(flightDetail1.getTripList().get(0).getFlightList().get(position).getArrivalAirport());
        detail1.setStartDate(date1);
        // Keeps everything from index 10 on; for a "yyyy-MM-dd HH:mm" string that is " HH:mm",
        // leading space included.
        detail1.setStartTime(date1.substring(10,date1.length()));
        // Both legs take the service fee and total price from the first finance entry, so the two
        // details carry the same amounts.
        detail1.setServiceFee(mFlightDetailIntInquiry.getDetail().getFinanceDetail().getFinanceList().get(0).getServiceFee());
        detail1.setTotalPrice(mFlightDetailIntInquiry.getDetail().getFinanceDetail().getFinanceList().get(0).getTotalPrice());


        String date2 = flightDetail2.getTripList().get(1).getFlightList().get(0).getDepartureTime();
        int position2 = flightDetail2.getTripList().get(1).getFlightList().size() - 1;

        AirTicketOrderDetail detail2 = new AirTicketOrderDetail();
        detail2.setDepartureAirport(flightDetail2.getTripList().get(1).getFlightList().get(0).getDepartureAirport());
        detail2.setArrivalAirport(flightDetail2.getTripList().get(1).getFlightList().get(position2).getArrivalAirport());
        detail2.setStartDate(date2);
        detail2.setStartTime(date2.substring(10,date2.length()));
        detail2.setServiceFee(mFlightDetailIntInquiry.getDetail().getFinanceDetail().getFinanceList().get(0).getServiceFee());
        detail2.setTotalPrice(mFlightDetailIntInquiry.getDetail().getFinanceDetail().getFinanceList().get(0).getTotalPrice());

        mTicketDetailList.add(detail1);
        mTicketDetailList.add(detail2);

        ARouter.getInstance().build("/app/airTicket/payment")
                .withString("orderTitle", "机票订单支付")
                .withString("orderId", airTicketIntOrderRespBean.getOrderMainId())
                .withString("orderType", "1")
                .withString("orderEndDate", airTicketIntOrderRespBean.getOrderEndDate())//截止日期
                .withObject("mTicketDetailList", mTicketDetailList)//订单详情参数
                .withString("amount", String.valueOf(mTotalFare)).navigation();
    }

    /**
     * Recounts passengers by type, then prices them from the ADT, CHD and INF entries. Each unit
     * tax is totalPrice - fare - commission + serviceFee. For example, totalPrice 1200, fare 1000,
     * commission 50 and serviceFee 30 give 180 per adult, so two adults with salePrice 1100 give
     * mAdtTotalFare 2200 and a tax share of 360. mTotalFare sums only the sale-price totals, and
     * the tax stays in mTotalTax. Double.valueOf throws if a price string is null or not a number.
     */
    private void calculateTotals() {
        mAdtNum = 0;
        mChdNum = 0;
        mInfNum = 0;
        for (PsgInfo psgInfo : mPsgInfoList) {
            if (psgInfo.getPsgType().equals("0")) {
                mAdtNum += 1;
            } else if (psgInfo.getPsgType().equals("1")) {
                mChdNum += 1;
            } else if (psgInfo.getPsgType().equals("2")) {
                mInfNum += 1;
            }
        }
        double adtUnitTax = Double.valueOf(ADT.getTotalPrice()) - Double.valueOf(ADT.getFare()) - Double.valueOf(ADT.getCommission()) + Double.valueOf(ADT.getServiceFee());//机建燃油单价
        // Child and infant entries are parsed only when that type is present, so the default empty
        // CHD and INF beans are never parsed for an adult-only booking. The adult entry is always
        // parsed.
        double chdUnitTax = mChdNum > 0 ? Double.valueOf(CHD.getTotalPrice()) - Double.valueOf(CHD.getFare()) - Double.valueOf(CHD.getCommission()) + Double.valueOf(CHD.getServiceFee()) : 0;
        double infUnitTax = mInfNum > 0 ? Double.valueOf(INF.getTotalPrice()) - Double.valueOf(INF.getFare()) - Double.valueOf(INF.getCommission()) + Double.valueOf(INF.getServiceFee()) : 0;

        mAdtTotalFare = mAdtNum * Double.valueOf(ADT.getSalePrice());//成人总价
        mChdTotalFare = mChdNum > 0 ? mChdNum * Double.valueOf(CHD.getSalePrice()) : 0;
        mInfTotalFare = mInfNum > 0 ? mInfNum * Double.valueOf(INF.getSalePrice()) : 0;

        mTotalTax = adtUnitTax * mAdtNum + chdUnitTax * mChdNum + infUnitTax * mInfNum;

        mTotalFare = mAdtTotalFare + mChdTotalFare + mInfTotalFare;

        hotelOrderPayTv.setText(String.format("总价￥%s", mTotalFare));

        psgNumText.setText(String.format("成人 %d人 儿童 %d人 婴儿 %d人", mAdtNum,mChdNum,mInfNum));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 101:
                if (data != null) {
                    String psgInfoList_s = data.getStringExtra("psgInfoList_s");

                    List<PsgInfo> psgInfos = JsonUtil.fromJson(psgInfoList_s, new TypeToken<List<PsgInfo>>() {
                    }.getType());
                    // clear and addAll keep the same list object that the adapter holds. The
                    // totals are then redone for the new passengers.
                    mPsgInfoList.clear();
                    mPsgInfoList.addAll(psgInfos);
                    mPsgInfoListAdapter.notifyDataSetChanged();

                    calculateTotals();
                }
                break;
        }
    }

    /**
     * Assembles the order from the last computed totals, the inquiry's serial number and order id,
     * the contact fields captured at submit, and the outbound trip's departure and arrival codes.
     * Each passenger becomes a PassengerListBean named English last name, a slash, then English
     * first name.
     */
    private AirTicketINTOrder buildOrder(List<PsgInfo> psgList) {

        AirTicketINTOrder airTicketIntOrder = new AirTicketINTOrder();
        airTicketIntOrder.setOrderType("1");

        airTicketIntOrder.setTotalAmount(AmountUtil.format(mTotalFare));//金额

        // Concatenating with "" turns the serial number into a string whatever its declared type.
        airTicketIntOrder.setSerialNo(mFlightDetailIntInquiry.getDetail().getSerialNumber() + "");
        airTicketIntOrder.setPayStatus("1");
        airTicketIntOrder.setOrderId(mFlightDetailIntInquiry.getDetail().getOrderId());

        airTicketIntOrder.setEmail(mEmail);
        airTicketIntOrder.setMobile(mMobile);
        airTicketIntOrder.setDepartureCode(flightDetail1.getTripList().get(0).getDepartureCode());
        airTicketIntOrder.setArrivalCode(flightDetail1.getTripList().get(0).getArrivalCode());
        airTicketIntOrder.setTotalTax(AmountUtil.format(mTotalTax));//机建燃油

        List<AirTicketINTOrder.PassengerListBean> mPassengerBeanList = new ArrayList<>();
        airTicketIntOrder.setStartCity(startCity);
        airTicketIntOrder.setEndCity(endCity);
        airTicketIntOrder.setFlightType("2");

        for (PsgInfo psgInfo : psgList) {
            AirTicketINTOrder.PassengerListBean passengerBean = new AirTicketINTOrder.PassengerListBean();
            passengerBean.setName(psgInfo.getEnLastName()+"/"+psgInfo.getEnFirstName());
            passengerBean.setPhone(psgInfo.getPhone());

            passengerBean.setPsgType(psgInfo.getPsgType());//乘客类型，0：成人;1:儿童;2:婴儿
            passengerBean.setGender(psgInfo.getGender());

            passengerBean.setInfantType("0");
            passengerBean.setVisaNo("");
            passengerBean.setBirthday(psgInfo.getBirthday());

            passengerBean.setCardNo(psgInfo.getCardNo());

            passengerBean.setCertInfo(psgInfo.getCertInfo());

            passengerBean.setPassportExpiry(psgInfo.getPassportExpiry());
            mPassengerBeanList.add(passengerBean);
        }
        airTicketIntOrder.setPassengerList(mPassengerBeanList);

        return airTicketIntOrder;
    }

    @Override
    public void showIntOrderResultV3(AirTicketINTOrderRespV3 airTicketINTOrderRespV3) {

    }

    /**
     * Binds each passenger row. convert casts every item to PsgInfo, so the data list must hold
     * only PsgInfo objects.
     */
    class PsgInfoListAdapter extends BaseQuickAdapter {

        public PsgInfoListAdapter(int layoutResId, @Nullable List<PsgInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindPsgInfo(helper, (PsgInfo) item);
        }

        protected void bindPsgInfo(BaseViewHolder helper, PsgInfo item) {
            TextView name = helper.getView(R.id.air_ticket_fill_order_passenger_name);
            name.setText(String.format("%s%s (%s)", item.getLastName(), item.getFirstName(), item.getPsgTypeName()));

            TextView tv = helper.getView(R.id.zjtype_tv);
            // A non-empty passport number overrides the label chosen from the id type, so a
            // passenger with both shows as passport.
            if (item.getIdType() != null && !"".equals(item.getIdType())) {
                if (item.getIdType().equals("2")) {//身份证
                    tv.setText("身份证");
                } else {
                    tv.setText("其它");
                }
            }
            if(item.getPassportNo() != null && !"".equals(item.getPassportNo())){
                tv.setText("护照");
            }

            TextView no = helper.getView(R.id.air_ticket_fill_order_passenger_no);
            no.setText(item.getCardNo());

            helper.getView(R.id.air_ticket_fill_order_passenger_del).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getData() is the mPsgInfoList given to the constructor, so removing here
                    // also drops the passenger from the totals that calculateTotals recomputes
                    // next.
                    getData().remove(item);
                    calculateTotals();
                    PsgInfoListAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }


    //适配器
    static class AirTicketPriceListAdapter extends BaseQuickAdapter {
        AirTicketPriceListAdapter(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindPriceEntity(helper, (PriceEntity) item);
        }

        /**
         * Each price row shows the name, the price text and the count prefixed with "x".
         */
        protected void bindPriceEntity(BaseViewHolder helper, PriceEntity item) {
            helper.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_price, item.getPrice())
                    .setText(R.id.tv_num, "x" + item.getNum());
        }
    }

}
