/*
 * Drives the screen where a user completes an international air ticket order. onCreate binds the
 * views, then ARouter injects the flight and price data, and only after that does initViews read
 * them to draw the outbound leg, plus a return card when a second flight is present. The passenger
 * picker sends its list back through onActivityResult, which rejects passengers without passports
 * and infants, then replaces the shared passenger list and calls calculatePrice to refresh counts
 * and totals. The submit button checks the contact and invoice fields, builds an
 * AirTicketINTOrderV3 from those totals, and sends it through the presenter. showIntOrderResultV3
 * then routes on to payment.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.AppConfig;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.AirTicketINTInquiryContract;
import com.torvenor.travel.entity.AirTicketINTOrderResp;
import com.torvenor.travel.entity.AirTicketINTOrderRespV3;
import com.torvenor.travel.entity.AirTicketINTOrderV3;
import com.torvenor.travel.entity.AirTicketOrderDetail;
import com.torvenor.travel.entity.FlightDetailIntInquiry;
import com.torvenor.travel.entity.FlightDetailIntInquiryV3;
import com.torvenor.travel.entity.FlightListINTV3;
import com.torvenor.travel.entity.PriceEntity;
import com.torvenor.travel.entity.PsgInfo;
import com.torvenor.travel.module.jpush.Logger;
import com.torvenor.travel.presenter.AirTicketINTInquiryPresenter;
import com.torvenor.travel.ui.activity.LoginActivity;
import com.torvenor.travel.ui.activity.WebviewActivity;
import com.torvenor.travel.utils.AccountValidatorUtil;
import com.torvenor.travel.utils.DateUtil;
import com.torvenor.travel.utils.JsonUtil;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.UserInfoManger;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * ARouter opens this screen by this path, and the extras it carries are keyed by the field names
 * below.
 */
@Route(path = "/app/airTicketInt/order")
public class AirTicketINTFillOrderActivity extends BaseActivity implements AirTicketINTInquiryContract.View {


    /**
     * Outbound flight. initViews dereferences it and its first and last segments without checks,
     * so every caller must supply it with at least one segment.
     */
    @Autowired
    public FlightListINTV3.FlightView flightDetail; //去程起飞
    /**
     * Return flight. When it is null the return card is hidden and the rules page gets only
     * journey_0.
     */
    @Autowired
    public FlightListINTV3.FlightView flightDetail2; //返程
    /**
     * Price inquiry. It supplies the finance beans in addLoadingView, the journeys and fares in
     * buildOrder, and the service fee and tax passed to payment, so it must not be null.
     */
    @Autowired
    public FlightDetailIntInquiryV3 mFlightDetailIntInquiry; //价格detail
    /**
     * Shown in the header price label only. The submitted amount comes from mTotalFare instead.
     */
    @Autowired
    public String airTicketPrice;
    /**
     * Overwritten in initViews with the outbound leg's first segment value.
     */
    @Autowired
    public String startDate; //起飞信息
    /**
     * startCity and endCity fill the header and outbound labels, and are swapped on the return
     * card.
     */
    @Autowired
    public String startCity;
    @Autowired
    public String endCity; //出发城市 到达城市
    /**
     * departureAirport and arrivalAirport are only copied into the order detail that is handed to
     * payment.
     */
    @Autowired
    public String departureAirport; //出发机场
    @Autowired
    public String arrivalAirport;   //到达机场
    @Autowired
    public String departureAirportCode; //出发机场
    @Autowired
    public String arrivalAirportCode;   //到达机场
    @BindView(R.id.topbar)
    QMUITopBar topbar;

    /**
     * Shows the rounded total written by calculatePrice.
     */
    @BindView(R.id.hotel_order_pay_tv)
    TextView hotelOrderPayTv;
    @BindView(R.id.btn_add_psg)
    Button btnAddPsg;
    @BindView(R.id.air_ticket_fill_order_btn)
    Button airTicketFillOrderBtn;
    @BindView(R.id.start_date_city_name)
    TextView startDateCityName;
    @BindView(R.id.departure_air_ticket_tv)
    TextView departureAirTicketTv;
    @BindView(R.id.destination_air_ticket_tv)
    TextView destinationAirTicketTv;
    @BindView(R.id.air_ticket_int_cost_time)
    TextView airTicketIntCostTime;
    @BindView(R.id.air_ticket_detail_item_date_tv)
    TextView airTicketDetailItemDateTv;
    /**
     * Tapping this text toggles the per-passenger-type price breakdown.
     */
    @BindView(R.id.air_ticket_multiple_fill_order_detail)
    TextView airTicketMultipleFillOrderDetail;
    @BindView(R.id.air_ticket_int_fill_order_price)
    TextView airTicketIntFillOrderPrice;
    /**
     * Shows or hides airTicketMultipleFillOrderInvoice, following its checked state.
     */
    @BindView(R.id.air_ticket_multiple_fill_order_switch)
    Switch airTicketMultipleFillOrderSwitch;

    @BindView(R.id.air_ticket_multiple_fill_order_invoice)
    LinearLayout airTicketMultipleFillOrderInvoice;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.mobile_et)
    EditText mobileEt;
    @BindView(R.id.email_et)
    EditText emailEt;
    /**
     * When this switch is checked, submit requires all five invoice fields. buildOrder copies
     * those fields either way.
     */
    @BindView(R.id.switchNeedFapiao)
    Switch switchFapiao;
    @BindView(R.id.fapiaoParent)
    LinearLayout rlFapiaoParent;
    @BindView(R.id.fp_company_et)
    EditText faCompany;
    @BindView(R.id.fp_no_et)
    EditText faNo;
    @BindView(R.id.fp_name_et)
    EditText faName;
    @BindView(R.id.fp_phone_et)
    EditText faPhone;
    @BindView(R.id.fp_address_et)
    EditText faAddress;

    /**
     * Breakdown panel. It starts hidden and is toggled by airTicketMultipleFillOrderDetail.
     */
    @BindView(R.id.priceDetailsParent)
    LinearLayout priceDetailsParent;
    @BindView(R.id.psg_info_rv)
    RecyclerView psgInfoRv;
    @BindView(R.id.user_mobile)
    LinearLayout userMobile;
    /**
     * Opens the refund and change rules web page for the selected segments.
     */
    @BindView(R.id.returnBack)
    TextView returnBack;
    @BindView(R.id.psg_num_text)
    TextView psgNumText;
    /**
     * The adult and child rows of the breakdown are each shown only when at least one passenger of
     * that type is listed.
     */
    @BindView(R.id.adPriceParent)
    RelativeLayout rlADPriceParent;
    @BindView(R.id.chdPriceParent)
    RelativeLayout rlCHDPriceParent;
    @BindView(R.id.adPrice)
    TextView tvADPrice;
    @BindView(R.id.adTax)
    TextView tvADTax;
    @BindView(R.id.chdPrice)
    TextView tvChdPrice;
    @BindView(R.id.chdTax)
    TextView tvChdTax;

    /**
     * Receives the timeline rows for the outbound leg.
     */
    @BindView(R.id.underline_layout)
    LinearLayout underlineLayout;

    //返回
    @BindView(R.id.back_ticket_container)
    CardView backTicketContainer;
    /**
     * The views below belong to the return card, which is shown only when flightDetail2 is
     * present.
     */
    @BindView(R.id.air_ticket_back_detail_item_date_tv)
    TextView airTicketDetailItemDateTvBack;
    @BindView(R.id.departure_air_ticket_back_tv)
    TextView departureAirTicketTvBack;
    @BindView(R.id.destination_air_ticket_back_tv)
    TextView destinationAirTicketTvBack;
    @BindView(R.id.air_ticket_back_int_cost_time)
    TextView airTicketIntCostTimeBack;

    /**
     * Receives the timeline rows for the return leg.
     */
    @BindView(R.id.underline_layout_back)
    LinearLayout underlineLayoutBack;
    /**
     * Made visible only when a return leg exists.
     */
    @BindView(R.id.air_ticket_list_count_tv)
    TextView airTicketListCountTv;
    @BindView(R.id.air_ticket_back_list_count_tv)
    TextView airTicketListCountTvBack;


    private PsgInfoListAdapter mPsgInfoListAdapter;
    /**
     * Single passenger list shared by the adapter, calculatePrice and the submit handler. It is
     * changed in place and never reassigned, so the adapter keeps seeing the same object.
     */
    private List<PsgInfo> mPsgInfoList = new ArrayList<>();


    /**
     * Attached at the end of onCreate and detached in onDestroy. The order callbacks arrive
     * through this screen's View methods.
     */
    private AirTicketINTInquiryPresenter mAirTicketINTInquiryPresenter;


    /**
     * Order matters: views are bound before injection, and both happen before initViews and
     * addLoadingView dereference the injected fields.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_ticket_international_fill_order);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        initViews();
        applyThemeColor();
        // Replaces the empty finance beans with ones built from the inquiry. calculatePrice
        // depends on this having run.
        addLoadingView();
        mAirTicketINTInquiryPresenter = new AirTicketINTInquiryPresenter();
        mAirTicketINTInquiryPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the activity tears down, so no callback reaches the
        // view afterwards.
        mAirTicketINTInquiryPresenter.detachView();
        super.onDestroy();
    }

    /**
     * Builds the per-type price beans. The codes "0", "1" and "2" match the passenger types adult,
     * child and infant used in calculatePrice.
     */
    private void addLoadingView() {
        ADT = mFlightDetailIntInquiry.buildFinanceListBean("0");
        CHD = mFlightDetailIntInquiry.buildFinanceListBean("1");
        INF = mFlightDetailIntInquiry.buildFinanceListBean("2");
    }

    /**
     * Rebuilt from scratch on each buildFlightItems call. initViews draws the outbound rows before
     * the list is rebuilt for the return leg.
     */
    private List<AirTicketINTDetailActivity.FlightItem> mFlightItemList;


    /**
     * Each segment yields a departure row (type 1) and an arrival row (type 2), with a stopover
     * row (type 3) between consecutive segments, so n segments give 3n-1 rows. For example, two
     * segments give departure, arrival, stop, departure, arrival: five rows.
     */
    private void buildFlightItems(List<FlightListINTV3.Segment> segmentList) {
        mFlightItemList = new ArrayList<>();
        for (int i = 0; i < segmentList.size(); i++) {
            FlightListINTV3.Segment seg = segmentList.get(i);
            // Characters 5 to 9 of a "yyyy-MM-dd…" date string give the "MM-dd" part.
            String departureBriefDate = seg.getStrDepartureDate().substring(5, 10);
            String departureBriefTime = seg.getStrDepartureTime();
            // Carrier name, operating airline code and flight number, then "|" and the cabin class
            // name followed by "舱".
            String airlineNameAndCode = seg.getAirlineName() + seg.getOpFltAirline() + seg.getOpFltNo() +
                    "|" + seg.getCabinClassName() + "舱";
            mFlightItemList.add(new AirTicketINTDetailActivity.FlightItem(1,
                    departureBriefDate, departureBriefTime,
                    seg.getDepartureName() + seg.getFormattedDepartureTerminal(), airlineNameAndCode, ""));
            String arrivalBriefDate = seg.getStrArrivalDate().substring(5, 10);
            String arrivalBriefTime = seg.getStrArrivalTime();
            mFlightItemList.add(new AirTicketINTDetailActivity.FlightItem(2,
                    arrivalBriefDate, arrivalBriefTime,
                    seg.getArrivalName() + seg.getFormattedArrivalTerminal(), "", AirTicketINTDetailActivity.formatDuration(seg.getStrDepartureDate().substring(0, 11),
                    departureBriefTime, seg.getStrArrivalDate().substring(0, 11), arrivalBriefTime)));
            //追加中间站点item，如果存在的话
            if (segmentList.size() > i + 1) {
                FlightListINTV3.Segment nextSeg = segmentList.get(i + 1);
                // Layover minutes run from this segment's arrival to the next segment's departure.
                long stopMinutes = AirTicketINTDetailActivity.minutesBetween(seg.getStrArrivalDate().substring(0, 11),
                        seg.getStrArrivalTime(), nextSeg.getStrDepartureDate().substring(0, 11), nextSeg.getStrDepartureTime());
                // For example, 135 minutes formats as "02h15m".
                String stopDuration = String.format("%02dh%02dm", stopMinutes / 60L, stopMinutes % 60L);
                mFlightItemList.add(new AirTicketINTDetailActivity.FlightItem(3,
                        "", String.format("%d", stopMinutes), seg.getArrivalCity() + "停留约" + stopDuration, "", ""));
            }
        }
    }

    /**
     * Despite its name, this method only wires the invoice switch, the submit button and the
     * add-passenger button.
     */
    private void applyThemeColor() {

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

        // Checks run in order and stop at the first failure with a toast: name, mobile, email,
        // then the passenger list, login, and invoice fields.
        airTicketFillOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mName = nameEt.getText().toString();
                mMobile = mobileEt.getText().toString();
                mEmail = emailEt.getText().toString();
                if (mName.length() == 0) {
                    Toast.makeText(AirTicketINTFillOrderActivity.this, "请输入联系人!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!AccountValidatorUtil.isValidMobile(mMobile)) {
                    Toast.makeText(AirTicketINTFillOrderActivity.this, "请输入正确的手机号码!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!AccountValidatorUtil.isValidEmail(mEmail)) {
                    Toast.makeText(AirTicketINTFillOrderActivity.this, "email不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // An empty passenger list goes to the else branch and shows the add-passenger
                // toast.
                if (!(mPsgInfoList == null || mPsgInfoList.size() <= 0)) {
                    // A user who is not logged in is sent to the login screen, and no order is
                    // created.
                    if (UserInfoManger.getInstance().getUserInfo() == null) {
                        startActivity(new Intent(AirTicketINTFillOrderActivity.this, LoginActivity.class));
                        return;
                    }

                    //发票
                    if (switchFapiao.isChecked()) {
                        if (faName.getText().toString().length() == 0) {
                            Toast.makeText(AirTicketINTFillOrderActivity.this, "请输入发票收件人!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (!AccountValidatorUtil.isValidMobile(faPhone.getText().toString())) {
                            Toast.makeText(AirTicketINTFillOrderActivity.this, "请输入收件人手机号!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (faAddress.getText().toString().length() == 0) {
                            Toast.makeText(AirTicketINTFillOrderActivity.this, "请输入收件地址!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (faCompany.getText().toString().length() == 0) {
                            Toast.makeText(AirTicketINTFillOrderActivity.this, "请输入公司抬头!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (faNo.getText().toString().length() == 0) {
                            Toast.makeText(AirTicketINTFillOrderActivity.this, "请输入公司税号!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    // buildOrder reads mTotalFare and the passenger counts left by the last
                    // calculatePrice call.
                    mAirTicketINTInquiryPresenter.createIntlOrderV3(buildOrder(mPsgInfoList));

                } else {
                    Toast.makeText(AirTicketINTFillOrderActivity.this, "请添加乘机人!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        btnAddPsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current list to the picker. Request code 101 is the one handled in
                // onActivityResult.
                ARouter.getInstance().build("/app/airTicket/PsgInfoListActivity")
                        .withObject("mPsgCurrentList", (Object) mPsgInfoList).navigation(AirTicketINTFillOrderActivity.this, 101);
            }
        });
    }

    /**
     * Splits a minute count given as a string into hours and minutes, so "135" gives {2, 15}. A
     * non-numeric input throws NumberFormatException.
     */
    private int[] splitMinutes(String m) {
        int[] splitDuration = new int[2];
        int minute = Integer.valueOf(m);
        splitDuration[0] = minute / 60;
        splitDuration[1] = minute % 60;
        return splitDuration;
    }

    private void initViews() {


        // The breakdown stays hidden until airTicketMultipleFillOrderDetail is tapped.
        priceDetailsParent.setVisibility(View.GONE);

        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbar.setTitle("提交订单");
        topbar.setBackgroundResource(R.drawable.app_style_color);


        psgInfoRv.setLayoutManager(new LinearLayoutManager(this));
        mPsgInfoListAdapter = new PsgInfoListAdapter(R.layout.layout_psg_info_int_item, mPsgInfoList);
        psgInfoRv.setAdapter(mPsgInfoListAdapter);
        mPsgInfoListAdapter.notifyDataSetChanged();


        Date firstFlightDate = DateUtil.parseDate(startDate);
        startDateCityName.setText(String.format("%s %s %s %s-%s", DateUtil.formatDateWithPattern(firstFlightDate, "MM-dd"),
                DateUtil.getWeek(firstFlightDate).getDisplayName(), DateUtil.formatDateWithPattern(firstFlightDate, "HH:mm"),
                startCity, endCity));


        airTicketIntFillOrderPrice.setText(String.format("￥%s", airTicketPrice));

        airTicketMultipleFillOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //计算所有乘机人有几个成人，几个儿童，几个婴儿  0，1，2
                int adt = 0;
                int chd = 0;
                int inf = 0;
                for (PsgInfo psgInfo : mPsgInfoList) {
                    if (psgInfo.getPsgType().equals("0")) {
                        adt++;
                    } else if (psgInfo.getPsgType().equals("1")) {
                        chd++;
                    } else if (psgInfo.getPsgType().equals("2")) {
                        inf++;
                    }
                }
                // At least one adult or child is required. Infants alone do not count.
                if (adt + chd < 1) {
                    showMessageDialog("请选择乘机人");
                    return;
                }

                //展示价格计算明细

                priceDetailsParent.setVisibility(priceDetailsParent.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                if (priceDetailsParent.getVisibility() == View.VISIBLE) {
                    rlADPriceParent.setVisibility(adt > 0 ? View.VISIBLE : View.GONE);
                    rlCHDPriceParent.setVisibility(chd > 0 ? View.VISIBLE : View.GONE);
                }
            }
        });

        rlFapiaoParent.setVisibility(View.GONE);
        switchFapiao.setChecked(false);
        switchFapiao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                rlFapiaoParent.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        // The display price is fare × 1.03 + tax × 0.03, rounded up. For example, fare 1000 and
        // tax 200 give 1030 + 6 = 1036, shown as "¥ 1036".
        double t = 1.03;
        double adPrice = flightDetail.getSolution().getAdtFare() * t + (flightDetail.getSolution().getAdtTax() * 0.03);
        tvADPrice.setText("¥ " + String.format("%.0f", Math.ceil(adPrice)));
        tvADTax.setText("税费  ¥ " + String.format("%.0f", Math.ceil(flightDetail.getSolution().getAdtTax())));

        double chdPrice = flightDetail.getSolution().getChdFare() * t + (flightDetail.getSolution().getChdTax() * 0.03);
        tvChdPrice.setText("¥ " + String.format("%.0f", Math.ceil(chdPrice)));
        tvChdTax.setText("税费  ¥ " + String.format("%.0f", Math.ceil(flightDetail.getSolution().getChdTax())));

        // Builds a JSON object with journey_0 from the outbound segments (and journey_1 from the
        // return segments when present), URL-encodes it, and passes it as the endorse parameter of
        // the rules page.
        returnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FlightListINTV3.Flight flight = flightDetail.getGoFlight();
                // Without a go flight or any segments, nothing opens.
                if (flight == null) {
                    return;
                }
                List<FlightListINTV3.Segment> seglist = flight.getSegments();
                if (seglist == null) {
                    return;
                }
                if (seglist.size() < 1) {
                    return;
                }

                // If building or encoding throws, this stays empty and the page still opens with
                // an empty endorse value.
                String endorseJson = "";

                try {

                    JSONObject jsonObject = new JSONObject();
                    JSONArray jsonArray1 = new JSONArray();
                    for (int i = 0; i < flightDetail.getGoFlight().getSegments().size(); i++) {
                        FlightListINTV3.Segment segment = flightDetail.getGoFlight().getSegments().get(i);
                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put("airline", segment.getAirline());
                        jsonObject1.put("flightNum", segment.getFlightNum());
                        jsonObject1.put("arrival", segment.getArrival());
                        jsonObject1.put("arrivalDate", segment.getStrArrivalDate());
                        jsonObject1.put("arrivalTime", segment.getStrArrivalTime());
                        jsonObject1.put("departure", segment.getDeparture());
                        jsonObject1.put("departureDate", segment.getStrDepartureDate());
                        jsonObject1.put("departureTime", segment.getStrDepartureTime());
                        jsonObject1.put("bookingCode", segment.getBookingCode());
                        jsonArray1.put(jsonObject1);
                    }
                    jsonObject.put("journey_0", jsonArray1);
                    // journey_1 is added only for a round trip.
                    if (flightDetail2 != null) {
                        JSONArray jsonArray2 = new JSONArray();
                        for (int i = 0; i < flightDetail2.getGoFlight().getSegments().size(); i++) {
                            FlightListINTV3.Segment segment = flightDetail2.getGoFlight().getSegments().get(i);
                            JSONObject jsonObject2 = new JSONObject();
                            jsonObject2.put("airline", segment.getAirline());
                            jsonObject2.put("flightNum", segment.getFlightNum());
                            jsonObject2.put("arrival", segment.getArrival());
                            jsonObject2.put("arrivalDate", segment.getStrArrivalDate());
                            jsonObject2.put("arrivalTime", segment.getStrArrivalTime());
                            jsonObject2.put("departure", segment.getDeparture());
                            jsonObject2.put("departureDate", segment.getStrDepartureDate());
                            jsonObject2.put("departureTime", segment.getStrDepartureTime());
                            jsonObject2.put("bookingCode", segment.getBookingCode());
                            jsonArray2.put(jsonObject2);
                        }
                        jsonObject.put("journey_1", jsonArray2);

                    }
                    // Encoded as UTF-8 so the JSON survives as a single query-string value.
                    endorseJson = URLEncoder.encode(jsonObject.toString(), "utf-8");
                } catch (Exception e) {
                }
                String url = AppConfig.Url.getResourceUrl() + "/static/h5_tour/foreignRefundChangeNew.html?endorse=" + endorseJson;
                Intent intent = new Intent(AirTicketINTFillOrderActivity.this, WebviewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });

        // get(0) and get(size - 1) below assume the outbound flight has at least one segment.
        List<FlightListINTV3.Segment> segmentList = flightDetail.getGoFlight().getSegments();

        FlightListINTV3.Segment submitSegment = segmentList.get(0);
        FlightListINTV3.Segment finalSegment = segmentList.get(segmentList.size() - 1);
        // The total duration runs from the first segment's departure to the last segment's
        // arrival, so layovers are included.
        String costTime = AirTicketINTDetailActivity.formatDuration(submitSegment.getStrDepartureDate().substring(0, 11)
                , submitSegment.getStrDepartureTime(), finalSegment.getStrArrivalDate().substring(0, 11), finalSegment.getStrArrivalTime());
        airTicketIntCostTime.setText(costTime);
        startDate = flightDetail.getGoFlight().getSegments().get(0).getStrDepartureDate(); //起飞信息
        // The first 11 characters of the date string, followed by the weekday name.
        airTicketDetailItemDateTv.setText(startDate.substring(0, 11) + DateUtil.getWeek(startDate).getDisplayName());
        departureAirTicketTv.setText(startCity);
        destinationAirTicketTv.setText(endCity);

        // Outbound rows are added before the list is rebuilt for the return leg below.
        buildFlightItems(flightDetail.getGoFlight().getSegments());
        for (AirTicketINTDetailActivity.FlightItem flightItem : mFlightItemList) {
            addItemView(flightItem.getType(), flightItem, underlineLayout);
        }

        //返回
        if (flightDetail2 != null) {

            List<FlightListINTV3.Segment> segmentList2 = flightDetail2.getGoFlight().getSegments();
            // This call replaces mFlightItemList, which is why the outbound rows had to be added
            // first.
            buildFlightItems(segmentList2);

            airTicketListCountTv.setVisibility(View.VISIBLE);
            backTicketContainer.setVisibility(View.VISIBLE);
            for (AirTicketINTDetailActivity.FlightItem flightItem : mFlightItemList) {
                addItemView(flightItem.getType(), flightItem, underlineLayoutBack);
            }

            FlightListINTV3.Segment submitSegmentBack = segmentList2.get(0);
            FlightListINTV3.Segment finalSegmentBack = segmentList2.get(segmentList2.size() - 1);
            String costTimeBack = AirTicketINTDetailActivity.formatDuration(submitSegmentBack.getStrDepartureDate().substring(0, 11)
                    , submitSegmentBack.getStrDepartureTime(), finalSegmentBack.getStrArrivalDate().substring(0, 11), finalSegmentBack.getStrArrivalTime());

            airTicketIntCostTimeBack.setText(costTimeBack);

            // The return leg's date is only shown; startDate keeps the outbound value.
            String backDate = flightDetail2.getGoFlight().getSegments().get(0).getStrDepartureDate(); //起飞信息
            airTicketDetailItemDateTvBack.setText(backDate.substring(0, 11) + DateUtil.getWeek(backDate).getDisplayName());
            // The return card swaps the cities: it departs from endCity and arrives at startCity.
            departureAirTicketTvBack.setText(endCity);
            destinationAirTicketTvBack.setText(startCity);


        } else {
            backTicketContainer.setVisibility(View.GONE);

        }
    }

    /**
     * Only types 1, 2 and 3 are inflated. Type 1 shows time, airport and airline, type 2 shows
     * time, date, airport and flying time, and type 3 shows layover text with a warning.
     */
    public void addItemView(int type, AirTicketINTDetailActivity.FlightItem flightItem, LinearLayout mUnderlineLayout) {

        View view = null;
        if (type == 1) {
            view = LayoutInflater.from(this).inflate(R.layout.layout_air_ticket_international_multiple_trip_detail_time_item,
                    mUnderlineLayout, false);
            TextView timeTv = view.findViewById(R.id.time_tv);
            timeTv.setText(flightItem.getTime2());
            TextView locationTv = view.findViewById(R.id.location_tv);
            locationTv.setText(flightItem.getAirportName());
            TextView attachTv = view.findViewById(R.id.content_tv);
            attachTv.setText(flightItem.getContent());
        } else if (type == 2) {
            view = LayoutInflater.from(this).inflate(R.layout.layout_air_ticket_international_multiple_trip_detail_time_item_end,
                    mUnderlineLayout, false);
            TextView timeTv = view.findViewById(R.id.time_tv);
            timeTv.setText(flightItem.getTime2());
            TextView dateTv = view.findViewById(R.id.date_tv);
            dateTv.setText(flightItem.getDate());
            TextView locationTv = view.findViewById(R.id.location_tv);
            locationTv.setText(flightItem.getAirportName());
            TextView flyTime = view.findViewById(R.id.flyTime);
            flyTime.setText(flightItem.getFlyTime());
        } else if (type == 3) {
            view = LayoutInflater.from(this).inflate(R.layout.layout_air_ticket_international_multiple_trip_detail_middle_item,
                    mUnderlineLayout, false);
            TextView stopTime = view.findViewById(R.id.flight_detail_stop_time_tv);
            stopTime.setText(flightItem.getAirportName());
            TextView warningTextView = view.findViewById(R.id.short_time_warning);
            // The warning appears for layovers under 120 minutes. For example, "95" shows it and
            // "135" hides it.
            if (Integer.valueOf(flightItem.getTime2()) < 120) {
                warningTextView.setVisibility(View.VISIBLE);
            } else {
                warningTextView.setVisibility(View.GONE);
            }
        }
        mUnderlineLayout.addView(view);
    }

    /**
     * Presenter errors are logged under the "ticketdev" tag and shown in a dialog.
     */
    @Override
    public void showIntInquiryError(String errMsg) {
        Logger.e("ticketdev", errMsg);
        showMessageDialog(errMsg);
    }

    /**
     * On success, builds a single order detail from the injected airports, the segment date and
     * the inquiry fees. It then navigates to payment with mTotalFare as the amount and a deadline
     * 30 minutes from now.
     */
    @Override
    public void showIntOrderResultV3(AirTicketINTOrderRespV3 result) {
        Toast.makeText(this, "创建订单成功!", Toast.LENGTH_SHORT).show();
        AirTicketOrderDetail detail = new AirTicketOrderDetail();
        detail.setDepartureAirport(departureAirport);
        detail.setArrivalAirport(arrivalAirport);

        detail.setDepartureDate(startDate);
        // The departure time is everything from index 10 of startDate onward, taken after
        // initViews replaced startDate with the segment date.
        detail.setDepartureTime(startDate.substring(10, startDate.length()));

        detail.setServiceFee(String.valueOf(mFlightDetailIntInquiry.getSolution().getPlatformServiceFee()));
        detail.setTax(String.valueOf(mFlightDetailIntInquiry.getSolution().getAdtTax())); //税费

        List<AirTicketOrderDetail> mTicketDetailList = new ArrayList<>();
        Calendar calendarPayEndTime = Calendar.getInstance();
        calendarPayEndTime.add(Calendar.MINUTE, 30);
        // The deadline is formatted as "yyyy-MM-dd HH:mm" in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String payEndTime = sdf.format(calendarPayEndTime.getTime());
        mTicketDetailList.add(detail);
        ARouter.getInstance().build("/app/airTicket/payment")
                .withString("orderTitle", "机票订单支付")
                .withString("orderId", result.getOrderNum())
                .withString("orderEndDate", payEndTime)
                .withString("orderType", "1")
                .withInt("isInt", 1)
                .withString("amount", String.valueOf(mTotalFare))
                .withObject("mTicketDetailList", mTicketDetailList)
                .navigation();
    }

    @Override
    public void showIntInquiryDetail(FlightDetailIntInquiry result) {

    }

    @Override
    public void showIntOrderResult(AirTicketINTOrderResp result) {

    }

    /**
     * This specific parse-failure message is replaced with a generic order-failed text. Any other
     * message is shown as is.
     */
    @Override
    public void showIntInquiryMessage(String errMsg) {
        if (errMsg.equalsIgnoreCase("服务器返回数据解析出现问题!")) {
            showMessageDialog("下单失败");
        } else {
            showMessageDialog(errMsg);
        }
    }

    /**
     * Counts passengers by type. It sums tax, service fee and ticket fee per type into mTotalTax,
     * and sets each type's fare to count × saleTotal. For example, 2 adults at 1500.25 and 1 child
     * at 1200 with no merchant fee give 4200.5, which becomes a mTotalFare of 4201. mTotalTax is
     * kept apart and not added to mTotalFare.
     */
    @SuppressLint("DefaultLocale")
    private void calculatePrice() {
        mAdtNum = 0; //成人的人数
        mChdNum = 0; //儿童的人数
        mInfNum = 0; //婴儿的人数
        for (PsgInfo psgInfo : mPsgInfoList) {
            //乘机券类型 0：成人 1：儿童 2：婴儿
            if (psgInfo.getPsgType().equals("0")) {
                mAdtNum++;
            } else if (psgInfo.getPsgType().equals("1")) {
                mChdNum++;
            } else if (psgInfo.getPsgType().equals("2")) {
                mInfNum++;
            }
        }
        //税费
        double adtTax = (Double.valueOf(ADT.getTax())
                + Double.valueOf(ADT.getServiceFee())
                + Double.valueOf(ADT.getTktFee()));
        double chdTax = (Double.valueOf(CHD.getTax())
                + Double.valueOf(CHD.getServiceFee())
                + Double.valueOf(CHD.getTktFee()));
        double infTax = (Double.valueOf(INF.getTax())
                + Double.valueOf(INF.getServiceFee())
                + Double.valueOf(INF.getTktFee()));
        mAdtTotalFare = mAdtNum * Double.valueOf(ADT.getSaleTotal());
        mChdTotalFare = mChdNum * Double.valueOf(CHD.getSaleTotal());
        mInfTotalFare = mInfNum * Double.valueOf(INF.getSaleTotal());

        mTotalTax = (mAdtNum * adtTax + chdTax * mChdNum + infTax * mInfNum);

        // A null merchant fee counts as 0 in the total.
        double insuranceFee = mFlightDetailIntInquiry.getSolution().getMerchantFee() != null ?
                Double.valueOf(mFlightDetailIntInquiry.getSolution().getMerchantFee()) : 0;

        mTotalFare = Math.ceil(mAdtTotalFare
                + mChdTotalFare
                + mInfTotalFare
                + insuranceFee);

        // mTotalFare is already rounded up, so the label shows whole yuan.
        hotelOrderPayTv.setText(String.format("总价￥%.0f", Math.ceil(mTotalFare)));
        psgNumText.setText(String.format("成人 %d人 儿童 %d人 婴儿 %d人", mAdtNum, mChdNum, mInfNum));

    }

    /**
     * Request 300 prefixes the mobile field with a returned area code. Request 101 replaces the
     * passenger list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 300 && data != null) {
            String countryCode = data.getStringExtra("area_code");
            LogUtil.e("ticketdev", countryCode);
            // The code is put in front of the current text, so area code "86" turns "123" into
            // "(86)123".
            mobileEt.setText(String.format("(%s)%s", countryCode, mobileEt.getText()));
        } else if (requestCode == 101 && data != null) {
            // The picker returns the list as a JSON string in the "psgInfoList_s" extra.
            ArrayList<PsgInfo> psgInfoList = JsonUtil.fromJson(data.getStringExtra("psgInfoList_s"),
                    new TypeToken<List<PsgInfo>>() {
                    }.getType());
            // A single passenger without a passport type or number rejects the whole result, and
            // the current list stays unchanged.
            for (PsgInfo psgInfo : psgInfoList) {
                String passportType = psgInfo.getPassportIdType();
                String passportNo = psgInfo.getPassportNo();
                if (passportType == null || passportNo == null) {
                    showMessageDialog("国际航线，请使用护照进行购票");
                    return;
                }
            }
            // Any infant rejects the whole result, so the infant price path in calculatePrice is
            // not reached from this handler.
            for (PsgInfo psgInfo : psgInfoList) {
                if (psgInfo.getPsgType().equals("2")) {
                    showMessageDialog("国际航线暂不支持婴儿购票");
                    return;
                }
            }
            // The list is replaced in place, so the adapter's reference stays valid.
            mPsgInfoList.clear();
            mPsgInfoList.addAll(psgInfoList);
            mPsgInfoListAdapter.notifyDataSetChanged();
            calculatePrice();
        }
    }

    /**
     * Binds each passenger's name and type, plus passport number, and lets the delete button
     * remove that passenger.
     */
    class PsgInfoListAdapter extends BaseQuickAdapter<PsgInfo, BaseViewHolder> {

        PsgInfoListAdapter(int layoutResId, @Nullable List<PsgInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final PsgInfo item) {
            TextView name = helper.getView(R.id.air_ticket_fill_order_passenger_name);
            // Shown as last name then first name, followed by the type name in parentheses.
            name.setText(String.format("%s%s (%s)", item.getLastName(), item.getFirstName(), item.getPsgTypeName()));
            TextView no = helper.getView(R.id.air_ticket_fill_order_passenger_no);
            no.setText(item.getPassportNo());

            helper.setText(R.id.zjtype_tv, "证件号");

            helper.getView(R.id.air_ticket_fill_order_passenger_del).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Totals are recomputed right after removal, so the total label and the counts
                    // used by buildOrder follow the list.
                    getData().remove(item);
                    calculatePrice();
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Captured on each submit tap before the checks and read by buildOrder.
     */
    private String mName;
    private String mMobile;
    private String mEmail;

    /**
     * Binds a price entity's name, price, and count prefixed with "x".
     */
    static class AirTicketPriceListAdapter extends BaseQuickAdapter<PriceEntity, BaseViewHolder> {

        AirTicketPriceListAdapter(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PriceEntity item) {
            // Each setText returns the helper, which lets the three bindings chain.
            helper.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_price, item.getPrice()).setText(R.id.tv_num, "x" + item.getNum());
        }
    }

    /**
     * Puts every inquiry segment into one Segment of flight type "1", maps each passenger, and
     * always attaches an invoice built from the invoice fields, even when the invoice switch is
     * off.
     */
    private AirTicketINTOrderV3 buildOrder(List<PsgInfo> psgInfoList) {
        AirTicketINTOrderV3 airTicketINTOrderV3 = new AirTicketINTOrderV3();
        airTicketINTOrderV3.setTotalAmount(mTotalFare);
        //成本价
        airTicketINTOrderV3.setCostPrice(mFlightDetailIntInquiry.getSolution().getAdtFare());
        //销售价
        airTicketINTOrderV3.setSalePrice(mFlightDetailIntInquiry.getSolution().getAdtFare());
        //乘机人 成人
        airTicketINTOrderV3.setAdtCount(mAdtNum);
        //儿童
        airTicketINTOrderV3.setChdCount(mChdNum);
        //联系人信息
        airTicketINTOrderV3.setContactPersonName(mName);
        airTicketINTOrderV3.setContactPersonEmail(mEmail);
        airTicketINTOrderV3.setContactPersonMobile(mMobile);
        List<AirTicketINTOrderV3.Segment> segments = new ArrayList<>();
        AirTicketINTOrderV3.Segment segment = new AirTicketINTOrderV3.Segment();
        segment.setFlightType("1");
        List<AirTicketINTOrderV3.Segment.Journey> journeys = new ArrayList<>();
        for (FlightDetailIntInquiryV3.Segment segment1 : mFlightDetailIntInquiry.getSegments()) {
            AirTicketINTOrderV3.Segment.Journey journey = new AirTicketINTOrderV3.Segment.Journey();
            journey.setAirline(segment1.getAirline());
            journey.setArrival(segment1.getArrival());
            // The first 10 characters of the date string, the "yyyy-MM-dd" part.
            journey.setArrivalDate(segment1.getStrArrivalDate().substring(0, 10));
            journey.setArrivalTime(segment1.getStrArrivalTime());
            journey.setBookingCode(segment1.getBookingCode());
            journey.setDeparture(segment1.getDeparture());
            journey.setDepartureDate(segment1.getStrDepartureDate().substring(0, 10));
            journey.setDepartureTime(segment1.getStrDepartureTime());
            journey.setFlightNum(segment1.getFlightNum());
            journeys.add(journey);
        }
        segment.setJourney(journeys);
        segments.add(segment);
        airTicketINTOrderV3.setSegments(segments);
        List<AirTicketINTOrderV3.Passenger> passengers = new ArrayList<>();
        for (PsgInfo psgInfo : psgInfoList) {
            AirTicketINTOrderV3.Passenger passenger = new AirTicketINTOrderV3.Passenger();
            String firstName = psgInfo.getEnFirstName();
            String lastName = psgInfo.getEnLastName();
            String chineseName = firstName + "/" + lastName;
            passenger.setFirstName(firstName);
            passenger.setLastName(lastName);
            passenger.setBirthday(psgInfo.getBirthday());
            passenger.setCardNum(psgInfo.getPassportNo());
            passenger.setCardExpiredDate(psgInfo.getPassportExpiry());
            //证件类型 P 护照
            passenger.setCardType("P");
            //乘机人类型 成人 儿童 婴儿
            if (psgInfo.getPsgType().equals("0")) {
                passenger.setPsgType("ADT");
            } else if (psgInfo.getPsgType().equals("1")) {
                passenger.setPsgType("CHD");
            } else if (psgInfo.getPsgType().equals("2")) {
                passenger.setPsgType("INF");
            }
            //女，男
            if (psgInfo.getGender().equals("0")) {
                passenger.setSex("F");
            } else {
                passenger.setSex("M");
            }
            passenger.setNationality(psgInfo.getNationality());
            passengers.add(passenger);
        }
        airTicketINTOrderV3.setPassengers(passengers);
        AirTicketINTOrderV3.Invoice invoice = new AirTicketINTOrderV3.Invoice();
        invoice.setContactAddress(faAddress.getText().toString());
        invoice.setContactArea("");
        invoice.setContactPerson(faName.getText().toString());
        invoice.setDutyNumber(faNo.getText().toString());
        invoice.setInvoiceTitle(faCompany.getText().toString());
        //发票类型
        invoice.setInvoiceType("1");
        airTicketINTOrderV3.setInvoice(invoice);
        return airTicketINTOrderV3;
    }

    /**
     * Set by calculatePrice and zero until a passenger list has been accepted.
     */
    private int mAdtNum;
    private int mChdNum;
    private int mInfNum;

    /**
     * The total rounded up by calculatePrice. It is sent as the order amount and as the payment
     * amount.
     */
    private double mTotalFare;
    private double mAdtTotalFare;
    private double mChdTotalFare;
    private double mInfTotalFare;
    private double mTotalTax;
    /**
     * Placeholder beans that addLoadingView replaces in onCreate before any price calculation.
     */
    private FlightDetailIntInquiryV3.FinanceListBean ADT = new FlightDetailIntInquiryV3.FinanceListBean();
    private FlightDetailIntInquiryV3.FinanceListBean INF = new FlightDetailIntInquiryV3.FinanceListBean();
    private FlightDetailIntInquiryV3.FinanceListBean CHD = new FlightDetailIntInquiryV3.FinanceListBean();


}
