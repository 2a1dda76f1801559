/*
 * Collects a booking contact and a list of passengers for a flight, prices the fare for adults,
 * children and infants, and submits the order. onCreate parses the inquiry JSON from the launching
 * intent twice: the first copy is used as is and the second has its passenger list replaced by a
 * single type "1" entry. The presenter prices both, and showFlightPrices stores the per-type fare
 * beans and the two price serial numbers. Passengers arriving through onActivityResult go into
 * mPsgInfos, which backs the RecyclerView and is turned into totals by addLoadingView. The submit
 * button validates the form and passes those totals to submitOrder, and showOrderResult then
 * routes to the payment page.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.AirTicketInquiryContract;
import com.torvenor.travel.entity.AirTicketInquiry;
import com.torvenor.travel.entity.AirTicketOrder;
import com.torvenor.travel.entity.AirTicketOrderDetail;
import com.torvenor.travel.entity.AirTicketOrderResp;
import com.torvenor.travel.entity.FlightDetailPriceResp;
import com.torvenor.travel.entity.FlightDetailResp;
import com.torvenor.travel.entity.PriceEntity;
import com.torvenor.travel.entity.PsgInfo;
import com.torvenor.travel.entity.PsgType;
import com.torvenor.travel.entity.UserInfo;
import com.torvenor.travel.module.jpush.Logger;
import com.torvenor.travel.presenter.AirTicketInquiryPresenter;
import com.torvenor.travel.ui.activity.InternationalAreaCodeListActivity;
import com.torvenor.travel.ui.activity.LoginActivity;
import com.torvenor.travel.ui.activity.PsgInfoListActivity;
import com.torvenor.travel.ui.activity.WebviewActivity;
import com.torvenor.travel.utils.ACache;
import com.torvenor.travel.utils.AESUtil;
import com.torvenor.travel.utils.AccountValidatorUtil;
import com.torvenor.travel.utils.AmountUtil;
import com.torvenor.travel.utils.JsonUtil;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.UserInfoManger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.DensityUtil;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 填写机票订单
 */
public class AirTicketFillOrderActivity extends BaseActivity implements AirTicketInquiryContract.View {

    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.refund_rule_tv)
    TextView refundRuleTv;
    @BindView(R.id.air_ticket_fill_order_area_code)
    TextView airTicketFillOrderAreaCode;
    @BindView(R.id.air_ticket_fill_order_name_tv)
    EditText airTicketFillOrderNameTv;
    @BindView(R.id.air_ticket_fill_order_phone_tv)
    EditText airTicketFillOrderPhoneTv;
    @BindView(R.id.floatLayout_psg_container)
    QMUIFloatLayout floatLayoutPsgContainer;
    @BindView(R.id.air_ticket_fill_order_add)
    TextView airTicketFillOrderAdd;
    @BindView(R.id.air_ticket_add_psg)
    LinearLayout airTicketAddPsg;
    @BindView(R.id.hotel_order_pay_tv)
    TextView hotelOrderPayTv;
    @BindView(R.id.air_ticket_fill_order_container)
    LinearLayout airTicketFillOrderContainer;
    @BindView(R.id.air_ticket_fill_order_price)
    TextView airTicketFillOrderPrice;
    @BindView(R.id.air_ticket_fill_order_cost)
    TextView airTicketFillOrderCost;
    @BindView(R.id.air_ticket_multiple_fill_order_detail)
    TextView airTicketMultipleFillOrderDetail;
    @BindView(R.id.air_ticket_multiple_fill_order_switch)
    Switch airTicketMultipleFillOrderSwitch;
    @BindView(R.id.air_ticket_multiple_fill_order_invoice)
    LinearLayout airTicketMultipleFillOrderInvoice;
    @BindView(R.id.air_ticket_fill_order_btn)
    Button airTicketFillOrderBtn;
    @BindView(R.id.air_ticket_fill_order_passenger_container)
    LinearLayout airTicketFillOrderPassengerContainer;
    @BindView(R.id.air_ticket_fill_order_content)
    LinearLayout airTicketFillOrderContent;
    @BindView(R.id.psgInfo_list)
    RecyclerView psgInfoList;
    @BindView(R.id.air_ticket_fill_order_date)
    TextView airTicketFillOrderDate;

    /**
     * Parser for the inquiry JSON in onCreate; each fromJson call yields a separate object graph.
     */
    private Gson mGson = new Gson();
    /**
     * Last passenger parsed from a request-200 result, kept only until the next such result.
     */
    private PsgInfo mPsgInfo;
    private AirTicketInquiryPresenter mAirTicketInquiryPresenter;
    /**
     * Airport codes come from the launching intent and are copied unchanged into the order in
     * submitOrder.
     */
    private String arrivalAirportCode;
    private String departureAirportCode;

    /**
     * Adult inquiry; its serial numbers and flight ids also feed the refund-rule link and the
     * order.
     */
    private AirTicketInquiry adtAirTicketInquiry;
    /**
     * Child inquiry, parsed from the same JSON as the adult one and then given its own passenger
     * list before pricing.
     */
    private AirTicketInquiry chdAirTicketInquiry;

    /**
     * Shared with mAdapter as its backing list, so it is cleared and refilled in place and never
     * reassigned; the adapter's delete button removes from this same list.
     */
    private List<PsgInfo> mPsgInfos = new ArrayList<>();
    /**
     * These totals are recomputed only by addLoadingView. Adding a passenger through request 400
     * does not update them.
     */
    private double mAdtTotalFare;

    /**
     * Sent as the child amount in submitOrder.
     */
    private double mChdTotalFare;
    /**
     * Added to the adult total on submit, so infants are billed inside the main amount.
     */
    private double mInfTotalFare;
    /**
     * Sum of the three per-type totals without tax; passed as the payment amount in
     * showOrderResult.
     */
    private double mTotalFare;
    /**
     * Fuel plus airport tax for adults only; shown in the price dialog and sent with the order.
     */
    private double mTotalTax;

    /**
     * Every bean of the adult pricing response is appended here on each showFlightPrices call, and
     * nothing in this class removes from it.
     */
    private final ArrayList<FlightDetailPriceResp.DetailBean.DataBean> mDataBeans = new ArrayList<>();
    /**
     * Contact name and phone are read from the inputs only when the submit button is pressed.
     */
    private String mUserName;
    private String mUserPhone;
    /**
     * Per-person fare beans for each passenger type; they start as freshly constructed beans and
     * showFlightPrices replaces them with the beans of the matching type.
     */
    private FlightDetailPriceResp.DetailBean.DataBean ADT = new FlightDetailPriceResp.DetailBean.DataBean();
    private FlightDetailPriceResp.DetailBean.DataBean INF = new FlightDetailPriceResp.DetailBean.DataBean();
    private FlightDetailPriceResp.DetailBean.DataBean CHD = new FlightDetailPriceResp.DetailBean.DataBean();
    /**
     * Adapter over mPsgInfos, created at the end of onCreate.
     */
    private PsgInfoListAdapter mAdapter;
    /**
     * Price serial numbers from the adult and child pricing responses, both required by the order.
     */
    private String adtPriceSerialNumber;
    private String chdPriceSerialNumber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_ticket_fill_order);
        ButterKnife.bind(this);
        // The top bar back button simply closes the screen.
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbar.setTitle("提交订单");
        topbar.setBackgroundResource(R.drawable.app_style_color);
        // The fare section stays hidden until showFlightPrices has an adult price to display.
        airTicketFillOrderContent.setVisibility(View.GONE);
        airTicketFillOrderAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AirTicketFillOrderActivity.this, PsgInfoListActivity.class);
                // Request 200 returns a single passenger as JSON, handled in onActivityResult.
                startActivityForResult(intent, 200);
            }
        });

        airTicketAddPsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current selection so the list page can show it; request 101 returns
                // the whole edited list, which replaces mPsgInfos.
                ARouter.getInstance()
                        .build("/app/airTicket/PsgInfoListActivity")
                        .withObject("mPsgCurrentList", mPsgInfos)
                        .navigation(AirTicketFillOrderActivity.this, 101);

            }
        });
        airTicketFillOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order (name, phone, at least one passenger, logged-in user) and
                // the first failure stops the submission with a toast or the login screen.
                mUserName = airTicketFillOrderNameTv.getText().toString();
                mUserPhone = airTicketFillOrderPhoneTv.getText().toString();
                if (TextUtils.isEmpty(mUserName)) {
                    Toast.makeText(AirTicketFillOrderActivity.this, "请输入联系人姓名!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (AccountValidatorUtil.isMobile(mUserPhone) == false) {
                    Toast.makeText(AirTicketFillOrderActivity.this, "请输入正确手机号码!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mPsgInfos == null || mPsgInfos.size() <= 0) {
                    Toast.makeText(AirTicketFillOrderActivity.this, "请添加乘机人!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Without a logged-in user the order is not placed; the login screen opens instead
                // and the user must press submit again.
                UserInfo userInfo = UserInfoManger.getInstance().getUserInfo();
                if (userInfo == null) {
                    //需要进行登录
                    Intent intent = new Intent(AirTicketFillOrderActivity.this, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // Infant fares are folded into the adult amount while children are priced
                // separately, matching the two passenger lists built in submitOrder.
                submitOrder(mPsgInfos, mAdtTotalFare + mInfTotalFare, mChdTotalFare, adtPriceSerialNumber, chdPriceSerialNumber, mTotalTax);

            }
        });

        refundRuleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看退改签规则
                String mAdultInquiryNumber = adtAirTicketInquiry.getSerialNumberList().get(0);
                String mAdultFlightId = adtAirTicketInquiry.getFlightIdList().get(0);
                String url = "http://h5.example/static/h5_tour/refundChange.html?" + "serialNumber=" + mAdultInquiryNumber + "&flightID=" + mAdultFlightId + "&serialNumberT=&flightIDT=";
                Intent intent = new Intent(AirTicketFillOrderActivity.this, WebviewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });

        // The switch only shows or hides the invoice panel; its state is not read when the order
        // is built.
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

        // Request 300 returns the chosen dialling code, shown with a leading plus sign.
        airTicketFillOrderAreaCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择国际电话区号
                Intent intent = new Intent(AirTicketFillOrderActivity.this, InternationalAreaCodeListActivity.class);
                startActivityForResult(intent, 300);
                AirTicketFillOrderActivity.this.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
            }
        });
        // The view must be attached before inquireFlights so that the pricing callbacks reach this
        // activity; it is detached in onDestroy.
        mAirTicketInquiryPresenter = new AirTicketInquiryPresenter();
        mAirTicketInquiryPresenter.attachView(this);

        Intent intent = getIntent();
        departureAirportCode = intent.getStringExtra("departureAirportCode");
        arrivalAirportCode = intent.getStringExtra("arrivalAirportCode");
        // The inquiry JSON, the display price and the date are all strings supplied by the
        // launching screen.
        String inquiry = intent.getStringExtra("air_ticket_inquiry");
        String priceStr = intent.getStringExtra("air_ticket_price");
        String dateStr = intent.getStringExtra("air_ticket_date");
        LogUtil.d("jsmtih", dateStr);
        // The price passed in is shown until showFlightPrices replaces it with the priced adult
        // fare.
        airTicketFillOrderPrice.setText(priceStr);
        // Parsing twice gives two independent objects, so replacing the passenger list on the
        // child copy leaves the adult inquiry untouched.
        adtAirTicketInquiry = mGson.fromJson(inquiry, AirTicketInquiry.class);
        chdAirTicketInquiry = mGson.fromJson(inquiry, AirTicketInquiry.class);
        // The child inquiry carries exactly one passenger entry, type "1" with count "1",
        // regardless of what the original inquiry listed.
        AirTicketInquiry.PsgListBean temp = new AirTicketInquiry.PsgListBean();
        temp.setType("1");
        temp.setCount("1");
        ArrayList<AirTicketInquiry.PsgListBean> chdPsgList = new ArrayList<>();
        chdPsgList.add(temp);
        chdAirTicketInquiry.setPsgList(chdPsgList);

        // Both inquiries are priced together; the results come back in showFlightPrices as a map
        // keyed "adt" and "chd".
        mAirTicketInquiryPresenter.inquireFlights(adtAirTicketInquiry, chdAirTicketInquiry);
        airTicketFillOrderDate.setText(dateStr);
        // Builds a per-type price breakdown from the current passengers and the stored fare beans
        // and shows it in a dialog.
        airTicketMultipleFillOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(AirTicketFillOrderActivity.this, "价格详情", Toast.LENGTH_SHORT).show();
                LayoutInflater layoutInflater = LayoutInflater.from(AirTicketFillOrderActivity.this);
                View view = layoutInflater.inflate(R.layout.layout_air_ticket_price_detail, null);
                RecyclerView psgList = view.findViewById(R.id.air_ticket_price_list);
                psgList.setLayoutManager(new LinearLayoutManager(AirTicketFillOrderActivity.this));

                // A passenger whose type matches none of the three PsgType values is not counted
                // in any row.
                int adtNum = 0;
                int chdNum = 0;
                int infNum = 0;
                for (PsgInfo psgInfo : mPsgInfos) {
                    if (psgInfo.getPassengerType().equals(PsgType.adult.getPsgType())) {
                        adtNum++;
                    } else if (psgInfo.getPassengerType().equals(PsgType.child.getPsgType())) {
                        chdNum++;
                    } else if (psgInfo.getPassengerType().equals(PsgType.baby.getPsgType())) {
                        infNum++;
                    }
                }
                ArrayList<PriceEntity> priceEntities = new ArrayList<>();
                if (adtNum > 0) {
                    PriceEntity priceEntity = new PriceEntity();
                    priceEntity.setName("成人");
                    // Each row is the per-person total times the head count, for example a fare of
                    // 1200.0 with two adults gives "￥2400.0".
                    priceEntity.setPrice("￥" + ADT.getTotalFare() * adtNum);
                    priceEntity.setNum(adtNum);
                    priceEntities.add(priceEntity);
                }
                if (chdNum > 0) {
                    PriceEntity priceEntity = new PriceEntity();
                    priceEntity.setName("儿童");
                    priceEntity.setPrice("￥" +CHD.getTotalFare() * chdNum);
                    priceEntity.setNum(chdNum);
                    priceEntities.add(priceEntity);
                }
                if (infNum > 0) {
                    PriceEntity priceEntity = new PriceEntity();
                    priceEntity.setName("婴儿");
                    priceEntity.setPrice("￥" +INF.getTotalFare() * infNum);
                    priceEntity.setNum(infNum);
                    priceEntities.add(priceEntity);
                }
                        // The tax row is added only when there is at least one passenger row, so
                        // an empty selection leads to the prompt below instead of a dialog with
                        // only tax.
                        PriceEntity priceEntity = new PriceEntity();
                        priceEntity.setName("燃油+机建");
                        priceEntity.setPrice("￥" + mTotalTax);
                        if (priceEntities.size() > 0) {
                            priceEntities.add(priceEntity);
                        }
                        AirTicketPriceListAdapter adapter = new AirTicketPriceListAdapter(R.layout.layout_air_ticket_price_detail_item, priceEntities);
                        psgList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                AlertDialog.Builder builder = new AlertDialog.Builder(AirTicketFillOrderActivity.this);
                builder.setView(view);

                // With no passengers a message dialog asks the user to choose passengers, and the
                // built view is discarded.
                if (priceEntities.size() <= 0) {
                    showMessageDialog("请选择乘机人");
                } else {
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            }
        });
        // The list is emptied before the adapter is created, so the screen always starts with no
        // passengers.
        mPsgInfos.clear();
        UserInfo userInfo = UserInfoManger.getInstance().getUserInfo();
        // A logged-in user's name and decrypted mobile prefill the contact fields; they can still
        // be edited before submitting.
        if (userInfo != null) {
            airTicketFillOrderNameTv.setText(userInfo.getUsername());
            airTicketFillOrderPhoneTv.setText(AESUtil.decrypt(userInfo.getMobile()));
        }
        // The adapter shares mPsgInfos, so later in-place changes appear after a
        // notifyDataSetChanged.
        psgInfoList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PsgInfoListAdapter(R.layout.layout_psg_info_item, mPsgInfos);
        psgInfoList.setAdapter(mAdapter);
    }

    /**
     * Adds a toggle chip for a passenger to airTicketFillOrderContainer. Checking it adds a
     * passenger card to the passenger container tagged with the name, and unchecking it removes
     * the first card whose tag equals the chip text.
     */
    private void addPassengerCheckBox(String mName, String cardNumber, String userId) {
        CheckBox checkBox = new CheckBox(this);
        checkBox.setText(mName);
        // No check mark is drawn; the selected state is shown only through the background resource
        // swapped in the listener.
        checkBox.setButtonDrawable(null);
        checkBox.setTextColor(ContextCompat.getColor(this, R.color.air_ticket_fill_order_add_selector));
        checkBox.setBackground(getDrawable(R.drawable.ic_air_ticket_fill_order_add_shape));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    buttonView.setBackgroundResource(R.drawable.air_ticket_fill_order_select_bg);
                    final View view = LayoutInflater.from(AirTicketFillOrderActivity.this).inflate(R.layout.layout_air_ticket_fill_order_passenger, null);
                    // The card's delete button removes that card and restores the chip's
                    // unselected background.
                    view.findViewById(R.id.air_ticket_fill_order_passenger_del).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (airTicketFillOrderPassengerContainer != null) {
                                airTicketFillOrderPassengerContainer.removeView(view);
                                buttonView.setBackgroundResource(R.drawable.ic_air_ticket_fill_order_add_shape);
                            }
                        }
                    });

                    TextView psgName = view.findViewById(R.id.air_ticket_fill_order_passenger_name);
                    psgName.setText(mName);
                    TextView psgNum = view.findViewById(R.id.air_ticket_fill_order_passenger_no);
                    psgNum.setText(cardNumber);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.topMargin = DensityUtil.dp2px(20F);
                    view.setLayoutParams(params);

                    // The name tag lets the uncheck branch find this card again.
                    view.setTag(mName);
                    airTicketFillOrderPassengerContainer.addView(view);
                } else {
                    //cancel
                    if (airTicketFillOrderPassengerContainer != null) {
                        for (int i = 0; i < airTicketFillOrderPassengerContainer.getChildCount(); i++) {
                            View itemView = airTicketFillOrderPassengerContainer.getChildAt(i);
                            String tag = (String) itemView.getTag();
                            if (tag != null && tag.equals(checkBox.getText())) {
                                airTicketFillOrderPassengerContainer.removeView(itemView);
                                break;
                            }
                        }
                    }
                    buttonView.setBackgroundResource(R.drawable.ic_air_ticket_fill_order_add_shape);
                }
            }
        });

        // Chips are fixed at 70 by 30 dp with a 5 dp gap to the right.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dp2px(70), DensityUtil.dp2px(30));
        params.gravity = Gravity.CENTER;
        params.rightMargin = DensityUtil.dp2px(5);
        checkBox.setLayoutParams(params);
        checkBox.setGravity(Gravity.CENTER);
        checkBox.setBackground(getDrawable(R.drawable.ic_air_ticket_fill_order_add_shape));
        // The chip is tagged with the user id, while its card is tagged with the name.
        checkBox.setTag(userId);
        // Inserting at childCount - 1 puts the chip before the container's current last child, so
        // that child stays at the end.
        airTicketFillOrderContainer.addView(checkBox, airTicketFillOrderContainer.getChildCount() - 1);
    }

    /**
     * Builds an AirTicketOrder from the adult inquiry, the passed totals and serial numbers, the
     * stored per-person fares and the passenger list, then hands it to the presenter, whose reply
     * arrives in showOrderResult.
     */
    private void submitOrder(List<PsgInfo> psgInfos, double totalFare, double chdTotalFare, String adtPriceSerialNumber, String mChdPriceSerialNumber, double mTotalTax) {
        AirTicketOrder mOrder = new AirTicketOrder();
        // The serial number and flight id lists are copied, so the order does not share list
        // objects with the inquiry.
        mOrder.setSerialNumberList(new ArrayList<>(adtAirTicketInquiry.getSerialNumberList()));
        // Query type, trip type, cabin fare id and class code are fixed single values for every
        // order built here.
        mOrder.setQueryType("0");
        // Amounts are rounded with AmountUtil.round before being converted to strings.
        mOrder.setAmount(String.valueOf(AmountUtil.round(totalFare)));
        mOrder.setChdAmount(String.valueOf(AmountUtil.round(chdTotalFare)));
        mOrder.setContact(mUserName);
        mOrder.setMobile(mUserPhone);
        mOrder.setTax(AmountUtil.round(mTotalTax));
        // The city names are read from the launching intent at submit time and are not validated.
        String departureCity = getIntent().getStringExtra("departureCity");
        String arrivalCity = getIntent().getStringExtra("arrivalCity");
        LogUtil.d("jsmith", departureCity + "-----" + arrivalCity);
        mOrder.setDepartureCity(departureCity);
        mOrder.setArrivalCity(arrivalCity);
        // Per-person fares for each type are sent alongside the totals.
        mOrder.setDepAdtAmount(AmountUtil.round(ADT.getTotalFare()));
        mOrder.setDepChdAmount(AmountUtil.round(CHD.getTotalFare()));
        mOrder.setDepInfAmount(AmountUtil.round(INF.getTotalFare()));
        mOrder.setDepartureAirportCode(departureAirportCode);
        mOrder.setArrivalAirportCode(arrivalAirportCode);
        mOrder.setTripType("1");
        ArrayList<String> cabinFareIdList = new ArrayList<>();
        cabinFareIdList.add("0");
        mOrder.setCabinFareIdList(cabinFareIdList);
        ArrayList<String> classCodeList = new ArrayList<>();
        classCodeList.add("Y");
        mOrder.setClassCodeList(classCodeList);
        mOrder.setFlightIdList(new ArrayList<>(adtAirTicketInquiry.getFlightIdList()));
        ArrayList<AirTicketOrder.PassengerListBean> mAdtPsgList = new ArrayList<>();
        ArrayList<AirTicketOrder.PassengerListBean> mChdPsgList = new ArrayList<>();
        // Passengers of the child type go to the child list, and all others, including infants, go
        // to the main list.
        for (PsgInfo psgInfo : psgInfos) {
            AirTicketOrder.PassengerListBean passengerListBean = new AirTicketOrder.PassengerListBean();
            // The name sent is the English first and last name joined by a slash, for example
            // "FIRST/LAST".
            passengerListBean.setName(psgInfo.getFirstNameEn() + "/" + psgInfo.getLastNameEn());
            passengerListBean.setPhoneNumber(psgInfo.getMobile());
            String cardNumber = psgInfo.getCardNumber();
            passengerListBean.setBirthday(psgInfo.getBirthday());
            passengerListBean.setIDType(psgInfo.getCardType());
            passengerListBean.setPsgType(psgInfo.getPassengerType());
            passengerListBean.setGender(psgInfo.getSex());
            passengerListBean.setNationality(psgInfo.getNationality());
            passengerListBean.setIDNumber(cardNumber);
            if (!psgInfo.getPassengerType().equals(PsgType.child.getPsgType())) {
                mAdtPsgList.add(passengerListBean);
            } else {
                mChdPsgList.add(passengerListBean);
            }
        }
        LogUtil.d("jsmith", mAdtPsgList.toString());
        mOrder.setPriceSerialNumber(adtPriceSerialNumber);
        // The child serial number is sent only when there is at least one child; otherwise it is
        // an empty string.
        mOrder.setChdPriceSerialNumber(mChdPsgList.size() <= 0 ? "" : mChdPriceSerialNumber);
        mOrder.setPassengerList(mAdtPsgList);
        mOrder.setChdPassengerList(mChdPsgList);
        mAirTicketInquiryPresenter.placeOrder(mOrder);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the presenter never having been created.
        if (mAirTicketInquiryPresenter != null) {
            mAirTicketInquiryPresenter.detachView();
        }
    }

    @Override
    public synchronized void showFlightPrices(HashMap<String, FlightDetailPriceResp> result) {
        if (result != null) {
            FlightDetailPriceResp flightDetailPriceResp = result.get("adt");
            FlightDetailPriceResp chd = result.get("chd");
            List<FlightDetailPriceResp.DetailBean.DataBean> data = flightDetailPriceResp.getDetail().getData();
            for (FlightDetailPriceResp.DetailBean.DataBean dataBean : data) {
                // The adult bean sets the visible price, the tax label (airport plus oil tax for
                // one adult) and an initial total, and reveals the fare section.
                if (dataBean.getPassengerType().equals("ADT")) {
                    double totalFare = dataBean.getTotalFare();
                    airTicketFillOrderPrice.setText(String.format("￥%s", totalFare));
                    airTicketFillOrderCost.setText(String.format("机建+燃油费￥%s", dataBean.getAirportTax() + dataBean.getOilTax()));
                    // Until passengers are added, the total shows the price of one adult;
                    // addLoadingView overwrites it later.
                    hotelOrderPayTv.setText(String.format("总价￥%s", totalFare));
                    airTicketFillOrderContent.setVisibility(View.VISIBLE);
                    ADT = dataBean;
                    adtPriceSerialNumber = flightDetailPriceResp.getDetail().getSerialnumber();
                } else if (dataBean.getPassengerType().equals("INF")) {
                    INF = dataBean;
                }
                mDataBeans.add(dataBean);
            }
            // Beans of other types in the child response are ignored.
            List<FlightDetailPriceResp.DetailBean.DataBean> chDdata = chd.getDetail().getData();
            for (FlightDetailPriceResp.DetailBean.DataBean dataBean : chDdata) {
                if (dataBean.getPassengerType().equals("CHD")) {
                    CHD = dataBean;
                    chdPriceSerialNumber = chd.getDetail().getSerialnumber();
                }
            }

        }
    }

    @Override
    public void showInquiryError(String message) {
        Logger.e("jsmith", message);
        // A pricing error hides the fare section again and shows the message.
        airTicketFillOrderContent.setVisibility(View.GONE);
        showMessageDialog(message);

    }

    @Override
    public void showOrderResult(AirTicketOrderResp resp) {
        // Flight details for the payment page come from the JSON cached under "air_ticket_detail",
        // not from the order response.
        String flight = ACache.get(this).getAsString("air_ticket_detail");
        FlightDetailResp.DetailBean detailBean = JsonUtil.fromJson(flight,FlightDetailResp.DetailBean.class);
        AirTicketOrderDetail airTicketOrderDetail = new AirTicketOrderDetail();
        airTicketOrderDetail.setDepartureAirport(detailBean.getDepartureAirportCnname());
        airTicketOrderDetail.setArrivalAirport(detailBean.getArrivalAirportCnname());
        airTicketOrderDetail.setDepartureDate(detailBean.getDepartureDate());
        airTicketOrderDetail.setDepartureTime(detailBean.getDepartureTime());
        // The detail carries an empty service fee and the stored adult tax; exactly one detail
        // entry is sent.
        airTicketOrderDetail.setServiceFee(String.valueOf(""));
        airTicketOrderDetail.setTax(String.valueOf(mTotalTax));
        List<AirTicketOrderDetail> airTicketOrderDetailList = new ArrayList<>();
        airTicketOrderDetailList.add(airTicketOrderDetail);
        LogUtil.d("jsmith",String.valueOf(mTotalFare));
        //跳转支付界面
        ARouter.getInstance().build("/app/airTicket/payment")
                .withString("orderTitle", "机票支付")
                .withString("orderId", resp.getOrderMainId())
                .withString("orderType", "1")
                .withString("orderEndDate", resp.getOrderEndDate())
                .withString("amount", String.valueOf(mTotalFare))
                .withObject("mTicketDetailList", airTicketOrderDetailList)
                .navigation();
    }

    @Override
    public void showInquiryMessage(String message) {
        showMessageDialog(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 200 ignores a passenger whose user id is already listed; a new one is added to
        // the list, gets a chip, is shown in the list and the totals are recomputed.
        if (requestCode == 200 && data != null) {//回调选择添加乘机人页面
            String passengerStr = data.getStringExtra("passenger_str");
            mPsgInfo = new Gson().fromJson(passengerStr, PsgInfo.class);
            Logger.e("jsmith", mPsgInfo.toString());
            boolean contains = false;
            for (PsgInfo psgInfo : mPsgInfos) {
                if(psgInfo.getUserId().equals(mPsgInfo.getUserId())){
                    contains = true;
                    break;
                }
            }
            if (!contains){
                mPsgInfos.add(mPsgInfo);
                addPassengerCheckBox(mPsgInfo.getFirstNameCn() + mPsgInfo.getLastNameCn(),mPsgInfo.getCardNumber(),mPsgInfo.getUserId());
                mAdapter.notifyDataSetChanged();
                addLoadingView();
            }
        } else if (requestCode == 300 && data != null) {//国际地区代码
            // The returned code is shown with a plus prefix, for example "86" becomes "+86".
            String areaCode = data.getStringExtra("area_code");
            LogUtil.e("jsmith", areaCode);
            airTicketFillOrderAreaCode.setText(String.format("+%s", areaCode));
        } else if (requestCode == 400 && data != null) {
            // Parsed with JsonUtil and handed to addPassenger, which rejects a card number that is
            // already listed.
            String passengerStr = data.getStringExtra("passenger_str");
            PsgInfo psgInfo = JsonUtil.fromJson(passengerStr, PsgInfo.class);
            LogUtil.e("jsmith", psgInfo.toString());
            addPassenger(psgInfo);
        } else if (requestCode == 100 && data != null) {//更新乘机人结果回调
            String passengerStr = data.getStringExtra("passenger_str");
            PsgInfo psgInfo = JsonUtil.fromJson(passengerStr, PsgInfo.class);
            LogUtil.e("jsmith", psgInfo.toString());
            int index = mPsgInfos.indexOf(psgInfo);
            View childAt = airTicketFillOrderPassengerContainer.getChildAt(index);
            if (childAt != null) {
                TextView passengerName = childAt.findViewById(R.id.air_ticket_fill_order_passenger_name);
                passengerName.setText(String.format("%s%s (%s)", psgInfo.getFirstNameCn(), psgInfo.getLastNameCn(), psgInfo.getPassengerTypeName()));

                TextView passengerNo = childAt.findViewById(R.id.air_ticket_fill_order_passenger_no);
                passengerNo.setText(psgInfo.getCardNumber());

            }
        } else if (requestCode == 101 && data != null) {//编辑选择显示乘机人
            String infoList_s = data.getStringExtra("psgInfoList_s");
            ArrayList<PsgInfo> psgInfoList = JsonUtil.fromJson(infoList_s, new TypeToken<List<PsgInfo>>() {
            }.getType());
            mPsgInfos.clear();
            mPsgInfos.addAll(psgInfoList);
            mAdapter.notifyDataSetChanged();
            addLoadingView();
        }
    }

    /**
     * Counts passengers per type and derives the totals from the per-person beans. For example,
     * two adults at 1000 with 150 tax each and one child at 600 give an adult total of 2000, a
     * child total of 600, tax of 300 and a total of 2600.
     */
    private void addLoadingView() {
        int adtNum = 0;
        int chdNum = 0;
        int infNum = 0;
        for (PsgInfo psgInfo : mPsgInfos) {
            if (psgInfo.getPassengerType().equals(PsgType.adult.getPsgType())) {
                adtNum++;
            } else if (psgInfo.getPassengerType().equals(PsgType.child.getPsgType())) {
                chdNum++;
            } else if (psgInfo.getPassengerType().equals(PsgType.baby.getPsgType())) {
                infNum++;
            }
        }
        mAdtTotalFare = ADT.getTotalFare() * adtNum;
        mChdTotalFare = CHD.getTotalFare()* chdNum;
        mInfTotalFare = INF.getTotalFare()* infNum;
        // Tax is charged per adult only, and children and infants add none.
        mTotalTax = adtNum * (ADT.getAirportTax() + ADT.getOilTax());
        // The total shown and later paid leaves out mTotalTax.
        mTotalFare = mAdtTotalFare + mChdTotalFare + mInfTotalFare ;
        hotelOrderPayTv.setText(String.format("总价￥%s", mTotalFare));
    }

    /**
     * Rejects a passenger whose card number is already listed. Otherwise it appends the passenger
     * to mPsgInfos and adds a card with delete and edit buttons to the passenger container,
     * without notifying the adapter.
     */
    private void addPassenger(final PsgInfo psgInfo) {
        for (PsgInfo psgInfo1 : mPsgInfos) {
            if (psgInfo1.getCardNumber().equals(psgInfo.getCardNumber())) {
                Toast.makeText(AirTicketFillOrderActivity.this, "该联系人已经添加了。", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        mPsgInfos.add(psgInfo);
        final View view = LayoutInflater.from(this).inflate(R.layout.layout_air_ticket_fill_order_passenger, null);
        view.findViewById(R.id.air_ticket_fill_order_passenger_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (airTicketFillOrderPassengerContainer != null) {
                    airTicketFillOrderPassengerContainer.removeView(view);
                    // The card's integer tag is used as the index to remove from mPsgInfos.
                    int tag = (int) view.getTag();
                    mPsgInfos.remove(tag);
                }
            }
        });

        view.findViewById(R.id.air_ticket_fill_order_update).setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                // Edit opens the update page for the passenger at the tagged index; the result
                // returns as request 100.
                int index = (int) view.getTag();
                PsgInfo psgInfo1 = mPsgInfos.get(index);
                ARouter.getInstance()
                        .build("/app/updatePsgInfo")
                        .withObject("psgInfo", psgInfo1)
                        .navigation(AirTicketFillOrderActivity.this, 100);
            }
        });

        TextView passengerName = view.findViewById(R.id.air_ticket_fill_order_passenger_name);
        passengerName.setText(String.format("%s%s (%s)", psgInfo.getFirstNameCn(), psgInfo.getLastNameCn(), psgInfo.getPassengerTypeName()));

        TextView passengerNo = view.findViewById(R.id.air_ticket_fill_order_passenger_no);
        passengerNo.setText(psgInfo.getCardNumber());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtil.dp2px(20F);
        view.setLayoutParams(params);

        // The tag is the container's child count before insertion, which is the card's position at
        // the time it is added.
        view.setTag(airTicketFillOrderPassengerContainer.getChildCount());
        airTicketFillOrderPassengerContainer.addView(view);
    }

    /**
     * An inner (non-static) adapter, so its delete button can call addLoadingView on the activity;
     * its data list is mPsgInfos.
     */
    class PsgInfoListAdapter extends BaseQuickAdapter<PsgInfo, BaseViewHolder> {


        PsgInfoListAdapter(int layoutResId, @Nullable List<PsgInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final PsgInfo item) {
            bindPassenger(helper, item);
        }

        /**
         * The ID label prefers a non-empty card number, then a non-empty passport number, and
         * otherwise shows the generic label.
         */
        protected void bindPassenger(BaseViewHolder helper, final PsgInfo item) {
            TextView passengerName = helper.getView(R.id.air_ticket_fill_order_passenger_name);
            passengerName.setText(String.format("%s%s (%s)", item.getFirstNameCn(), item.getLastNameCn(), item.getPassengerTypeName()));
            TextView passengerNo = helper.getView(R.id.air_ticket_fill_order_passenger_no);
            passengerNo.setText(item.getCardNumber());
            if (item.getCardNumber() != null && !item.getCardNumber().equals("")) {
                helper.setText(R.id.air_ticket_fill_order_passenger_type, "身份证");
            } else if (item.getPassportNumber() != null && !item.getPassportNumber().equals("")) {
                helper.setText(R.id.air_ticket_fill_order_passenger_type, "护照");
            } else {
                helper.setText(R.id.air_ticket_fill_order_passenger_type, "其它");
            }
            helper.getView(R.id.air_ticket_fill_order_passenger_del).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing from getData() removes from mPsgInfos itself, so the totals
                    // recomputed next see the smaller list.
                    getData().remove(item);
                    addLoadingView();
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Static adapter for the price breakdown dialog, one row per PriceEntity.
     */
    static class AirTicketPriceListAdapter extends BaseQuickAdapter<PriceEntity, BaseViewHolder> {

        AirTicketPriceListAdapter(int layoutResId, @Nullable List<PriceEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PriceEntity item) {
            bindPriceEntity(helper, item);
        }

        /**
         * Each row shows the name, the preformatted price string and the count prefixed with "x",
         * for example "x2".
         */
        protected void bindPriceEntity(BaseViewHolder helper, PriceEntity item) {
            /*** 设置显示 */
            helper.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_price, item.getPrice())
                    .setText(R.id.tv_num, "x" + item.getNum());
        }

    }
}
