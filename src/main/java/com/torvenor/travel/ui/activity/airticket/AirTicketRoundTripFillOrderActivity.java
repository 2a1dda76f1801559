/*
 * Lets the user fill in and submit a round-trip flight order: contact name and phone, passengers,
 * and prices for both legs. onCreate merges the outbound and return inquiries injected by the
 * router into one inquiry, plus a copy carrying a single child, and asks the presenter for prices.
 * The view callbacks store the returned adult, child and infant price beans and serial numbers in
 * fields. Changes made in the passenger picker or with the delete button rerun updateTotalFare,
 * which multiplies those beans by head counts. The submit button validates the form, submitOrder
 * builds the order from the same fields, and a created order moves on to payment.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.AirTicketRoundTripInquiryContract;
import com.torvenor.travel.entity.AirTicketInquiry;
import com.torvenor.travel.entity.AirTicketOrder;
import com.torvenor.travel.entity.AirTicketOrderDetail;
import com.torvenor.travel.entity.AirTicketOrderResp;
import com.torvenor.travel.entity.FlightDetailPriceResp;
import com.torvenor.travel.entity.FlightDetailResp;
import com.torvenor.travel.entity.PriceEntity;
import com.torvenor.travel.entity.PsgInfo;
import com.torvenor.travel.entity.UserInfo;
import com.torvenor.travel.presenter.AirTicketRoundTripInquiryPresenter;
import com.torvenor.travel.ui.activity.InternationalAreaCodeListActivity;
import com.torvenor.travel.ui.activity.LoginActivity;
import com.torvenor.travel.utils.AESUtil;
import com.torvenor.travel.utils.AccountValidatorUtil;
import com.torvenor.travel.utils.AmountUtil;
import com.torvenor.travel.utils.DateUtil;
import com.torvenor.travel.utils.JsonUtil;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.StringUtil;
import com.torvenor.travel.utils.UserInfoManger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/airTicket/orderRoundTrip")
public class AirTicketRoundTripFillOrderActivity extends BaseActivity implements AirTicketRoundTripInquiryContract.View {
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.psg_num_text)
    TextView psgNumText;
    @BindView(R.id.departureDate)
    TextView departureDate;
    @BindView(R.id.arrivalDate)
    TextView arrivalDate;
    @BindView(R.id.psg_info_rv)
    RecyclerView psgInfoRv;
    @BindView(R.id.btn_add_psg)
    Button btnAddPsg;
    @BindView(R.id.air_ticket_multiple_fill_order_switch)
    Switch airTicketMultipleFillOrderSwitch;
    @BindView(R.id.air_ticket_multiple_fill_order_invoice)
    LinearLayout airTicketMultipleFillOrderInvoice;
    @BindView(R.id.air_ticket_multiple_fill_order_detail)
    TextView airTicketMultipleFillOrderDetail;
    /**
     * Created and attached in onCreate and detached in onDestroy. Every price and order request
     * goes through it, and the show* methods below implement its view contract.
     */
    private AirTicketRoundTripInquiryPresenter mAirTicketRoundTripInquiryPresenter;
    /**
     * Combined inquiry for both legs, built once in onCreate. submitOrder later copies its serial
     * numbers and flight ids into the order.
     */
    private AirTicketInquiry mAirTicketInquiry;
    /**
     * Outbound and return flight details, taken from the injected beans in initViews. The summary
     * dialog and the payment hand-off read them again.
     */
    private FlightDetailResp.DetailBean mDetailBean1;
    private FlightDetailResp.DetailBean mDetailBean2;
    private PsgInfoListAdapter mPsgInfoListAdapter;
    /**
     * The single passenger list that the adapter displays. It is cleared and refilled in place and
     * is not reassigned, so the adapter and the fare counters work on the same entries.
     */
    private List<PsgInfo> mPsgInfoList = new ArrayList<>();
    private QMUIDialog mDialog;
    /**
     * Order total and adult tax, recomputed by the two total methods. The submit button, the price
     * dialog and the payment hand-off read them.
     */
    private double mTotalFare, mTotalTax;

    private FlightDetailPriceResp mFlightDetailPriceResp;

    @BindView(R.id.air_ticket_round_trip_fill_order_top_cv)
    CardView airTicketRoundTripFillOrderTopCv;
    @BindView(R.id.air_ticket_fill_order_area_code)
    TextView airTicketFillOrderAreaCode;
    @BindView(R.id.air_ticket_fill_order_phone_tv)
    EditText airTicketFillOrderPhoneTv;
    @BindView(R.id.air_ticket_fill_order_name_tv)
    EditText airTicketFillOrderNameTv;

    /**
     * Injected by ARouter. initViews dereferences both detail beans. Each inquiry needs at least
     * one entry in its serial number, flight, flight id and cabin fare id lists, because onCreate
     * reads element 0 of each. Only the outbound inquiry's passenger list feeds the combined
     * request.
     */
    @Autowired
    public FlightDetailResp.DetailBean detailTripBean;
    @Autowired
    public FlightDetailResp.DetailBean detailBackBean;
    @Autowired
    public String departureCity;
    @Autowired
    public String arrivalCity;
    @Autowired
    public String departureAirportCode;
    @Autowired
    public String arrivalAirportCode;
    @Autowired
    public AirTicketInquiry airTicketTripInquiry;
    @Autowired
    public AirTicketInquiry airTicketBackInquiry;

    /**
     * Deep copies used for pricing. mChdAirTicketInquiry mirrors the combined inquiry but has one
     * child passenger. The Dep and Des pairs mirror each leg alone, with the Chd ones again
     * limited to a single child. addLoadingView fills the per-leg ones.
     */
    private AirTicketInquiry mChdAirTicketInquiry;
    private AirTicketInquiry mAdtDepAirTicketInquiry;
    private AirTicketInquiry mAdtDesAirTicketInquiry;
    private AirTicketInquiry mChdDepAirTicketInquiry;
    private AirTicketInquiry mChdDesAirTicketInquiry;


    /**
     * Contact name and phone as read from the form the last time submit was pressed. submitOrder
     * copies them into the order.
     */
    private String mUserName;
    private String mUserPhone;
    private final ArrayList<FlightDetailPriceResp.DetailBean.DataBean> mDataBeans = new ArrayList<>();
    /**
     * Unit prices from the combined inquiry, one bean per passenger type. They start as freshly
     * constructed beans. showRoundTripPrices replaces them when it sees the matching type, and
     * showRoundTripFlights also replaces CHD. updateTotalFare and the price dialog multiply them
     * by head counts.
     */
    private FlightDetailPriceResp.DetailBean.DataBean ADT = new FlightDetailPriceResp.DetailBean.DataBean();
    private FlightDetailPriceResp.DetailBean.DataBean INF = new FlightDetailPriceResp.DetailBean.DataBean();
    private FlightDetailPriceResp.DetailBean.DataBean CHD = new FlightDetailPriceResp.DetailBean.DataBean();

    /**
     * Outbound-leg unit prices, replaced by showRoundTripPricesAt with index 1.
     * showRoundTripFlights also replaces ADTDEP and INFDEP. submitOrder sends their total fares as
     * the Dep amounts.
     */
    private FlightDetailPriceResp.DetailBean.DataBean ADTDEP = new FlightDetailPriceResp.DetailBean.DataBean();
    private FlightDetailPriceResp.DetailBean.DataBean INFDEP = new FlightDetailPriceResp.DetailBean.DataBean();
    private FlightDetailPriceResp.DetailBean.DataBean CHDDEP = new FlightDetailPriceResp.DetailBean.DataBean();

    /**
     * Return-leg unit prices, replaced by showRoundTripPricesAt with index 2. submitOrder sends
     * their total fares as the Des amounts.
     */
    private FlightDetailPriceResp.DetailBean.DataBean ADTDES = new FlightDetailPriceResp.DetailBean.DataBean();
    private FlightDetailPriceResp.DetailBean.DataBean INFDES = new FlightDetailPriceResp.DetailBean.DataBean();
    private FlightDetailPriceResp.DetailBean.DataBean CHDDES = new FlightDetailPriceResp.DetailBean.DataBean();
    /**
     * Price serial numbers from the latest response that held an ADT or CHD bean. Every price
     * callback overwrites them. submitOrder sends the child one only when the order has child
     * passengers.
     */
    private String adtPriceSerialNumber;
    private String chdPriceSerialNumber;

    @BindView(R.id.air_ticket_fill_order_content)
    LinearLayout airTicketFillOrderContent;
    @BindView(R.id.air_ticket_fill_order_price)
    TextView airTicketFillOrderPrice;
    @BindView(R.id.air_ticket_fill_order_btn)
    Button airTicketFillOrderBtn;
    @BindView(R.id.air_ticket_return_pay_tv)
    TextView airTicketReturnPayTv;
    @BindView(R.id.air_ticket_round_trip_order_pay_tv)
    TextView airTicketRoundTripOrderPayTv;

    /**
     * Per-type totals, each a head count times a unit fare. The submit button sends adult plus
     * infant as the order amount and the child total separately.
     */
    private double mAdtTotalFare, mChdTotalFare, mInfTotalFare;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_ticket_round_trip_fill_order);
        // Binding has to come before initViews and applyThemeColor, because both use the bound
        // views.
        ButterKnife.bind(this);
        // Injection has to come before initViews, which reads detailTripBean and detailBackBean.
        // It also has to come before the inquiry assembly below, which reads both injected
        // inquiries.
        ARouter.getInstance().inject(this);
        initViews();
        applyThemeColor();

        // Prefills the contact fields for a logged-in user. The stored mobile is decrypted with
        // AESUtil before it is shown. With no user the fields stay empty, and pressing submit
        // later opens login instead.
        UserInfo userInfo = UserInfoManger.getInstance().getUserInfo();
        if (userInfo != null) {
            airTicketFillOrderNameTv.setText(userInfo.getUsername());
            airTicketFillOrderPhoneTv.setText(AESUtil.decrypt(userInfo.getMobile()));
        }

        mAirTicketRoundTripInquiryPresenter = new AirTicketRoundTripInquiryPresenter();
        mAirTicketRoundTripInquiryPresenter.attachView(this);

        //组装数据进行多人搜索
        AirTicketInquiry airTicketTripInquiry = this.airTicketTripInquiry;
        AirTicketInquiry airTicketBackInquiry = this.airTicketBackInquiry;
        //组装数据
        mAirTicketInquiry = new AirTicketInquiry();
        // The combined inquiry takes element 0 of each leg's lists, so every list ends up ordered
        // [outbound, return].
        mAirTicketInquiry.setQueryType("0");
        mAirTicketInquiry.setFarePolicyType("1");
        ArrayList<String> serailList = new ArrayList<>();
        serailList.add(airTicketTripInquiry.getSerialNumberList().get(0));
        serailList.add(airTicketBackInquiry.getSerialNumberList().get(0));
        mAirTicketInquiry.setSerialNumberList(serailList);

        List<AirTicketInquiry.PsgListBean> psgList = new ArrayList<>(airTicketTripInquiry.getPsgList());
        mAirTicketInquiry.setPsgList(psgList);

        ArrayList<AirTicketInquiry.FlightListBean> flightList = new ArrayList<>();
        flightList.add(airTicketTripInquiry.getFlightList().get(0));
        flightList.add(airTicketBackInquiry.getFlightList().get(0));
        mAirTicketInquiry.setFlightList(flightList);

        ArrayList<String> flightIdList = new ArrayList<>();
        flightIdList.add(airTicketTripInquiry.getFlightIdList().get(0));
        flightIdList.add(airTicketBackInquiry.getFlightIdList().get(0));
        mAirTicketInquiry.setFlightIdList(flightIdList);

        ArrayList<String> cabinfareidList = new ArrayList<>();
        cabinfareidList.add(airTicketTripInquiry.getCabinFareIdList().get(0));
        cabinfareidList.add(airTicketBackInquiry.getCabinFareIdList().get(0));
        mAirTicketInquiry.setCabinFareIdList(cabinfareidList);


        //复制一份进行拼接获取CHD价格
        String inquiryJson = JsonUtil.toJson(mAirTicketInquiry);
        // The JSON round trip gives a separate object, so giving it its own passenger list below
        // leaves mAirTicketInquiry's list untouched.
        mChdAirTicketInquiry = JsonUtil.fromJson(inquiryJson, AirTicketInquiry.class);

        //复制查询实例并拼接儿童乘机人
        AirTicketInquiry.PsgListBean psgListBean = new AirTicketInquiry.PsgListBean();
        // Type "1" is the code the fare counters treat as child. With a count of one, this inquiry
        // prices a single child no matter how many children are booked.
        psgListBean.setType("1");
        psgListBean.setCount("1");
        List<AirTicketInquiry.PsgListBean> chdListBeans = new ArrayList<>();
        chdListBeans.add(psgListBean);
        mChdAirTicketInquiry.setPsgList(chdListBeans);

        // Sends the adult and child inquiries together. showRoundTripPrices reads the results
        // under the "adt" and "chd" keys.
        mAirTicketRoundTripInquiryPresenter.inquireRoundTrip(mAirTicketInquiry, mChdAirTicketInquiry);
    }

    /**
     * 分别复制去程与返程查询实例，并先请求去程价格
     */
    private void addLoadingView() {
        //复制去程查询实例
        String depjs = JsonUtil.toJson(airTicketTripInquiry);
        // The adult and child copies of each leg are parsed separately from one JSON string, so
        // each is an independent object.
        mAdtDepAirTicketInquiry = JsonUtil.fromJson(depjs, AirTicketInquiry.class);
        mChdDepAirTicketInquiry = JsonUtil.fromJson(depjs, AirTicketInquiry.class);
        //复制去程查询实例并拼接儿童乘机人
        AirTicketInquiry.PsgListBean depPsgListBean = new AirTicketInquiry.PsgListBean();
        depPsgListBean.setType("1");
        depPsgListBean.setCount("1");
        List<AirTicketInquiry.PsgListBean> dchdListBeans = new ArrayList<>();
        dchdListBeans.add(depPsgListBean);
        mChdDepAirTicketInquiry.setPsgList(dchdListBeans);

        //复制返程查询实例
        String desjs = JsonUtil.toJson(airTicketBackInquiry);
        mAdtDesAirTicketInquiry = JsonUtil.fromJson(desjs, AirTicketInquiry.class);
        mChdDesAirTicketInquiry = JsonUtil.fromJson(desjs, AirTicketInquiry.class);
        //返程查询实例同样拼接儿童乘机人
        mChdDesAirTicketInquiry.setPsgList(dchdListBeans);

        //请求去程价格
        mAirTicketRoundTripInquiryPresenter.inquireRoundTripWithIndex(mAdtDepAirTicketInquiry, mChdDepAirTicketInquiry, 1);
    }

    /**
     * Attaches the click handlers for the add-passenger button, the submit button, the area-code
     * picker, the flight summary card and the price-detail link. It runs once from onCreate, after
     * binding.
     */
    private void applyThemeColor() {
        btnAddPsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("jsmith", "------------");
                // Opens the passenger picker with the current list and request code 101.
                // onActivityResult uses that code to read the chosen passengers back.
                ARouter.getInstance().build("/app/airTicket/PsgInfoListActivity")
                        .withObject("mPsgCurrentList", (Object) mPsgInfoList)
                        .navigation(AirTicketRoundTripFillOrderActivity.this, 101);
            }
        });
        airTicketFillOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order and stop at the first failure: empty name, a phone
                // rejected by AccountValidatorUtil.isMobile, no passengers, then no logged-in
                // user, which opens login instead of submitting.
                mUserName = airTicketFillOrderNameTv.getText().toString();
                mUserPhone = airTicketFillOrderPhoneTv.getText().toString();
                if (TextUtils.isEmpty(mUserName)) {
                    Toast.makeText(AirTicketRoundTripFillOrderActivity.this, "请输入联系人姓名!", Toast.LENGTH_SHORT).show();
                } else if (!AccountValidatorUtil.isMobile(mUserPhone)) {
                    Toast.makeText(AirTicketRoundTripFillOrderActivity.this, "请输入正确的手机号码!", Toast.LENGTH_SHORT).show();
                } else {
                    if (mPsgInfoList == null || mPsgInfoList.size() <= 0) {
                        Toast.makeText(AirTicketRoundTripFillOrderActivity.this, "请添加乘机人!", Toast.LENGTH_SHORT).show();
                    } else {
                        if (UserInfoManger.getInstance().getUserInfo() == null) {
                            startActivity(new Intent(AirTicketRoundTripFillOrderActivity.this, LoginActivity.class));
                        } else {
                            // Infants are billed with adults in the main amount, and children
                            // separately. The values come from the last total run: 2 adults at
                            // 1000 and 1 infant at 100 give 2100 as the adult amount.
                            submitOrder(mPsgInfoList, mAdtTotalFare + mInfTotalFare, mChdTotalFare, adtPriceSerialNumber, chdPriceSerialNumber, mTotalTax);
                        }
                    }
                }
            }
        });
        airTicketFillOrderAreaCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 300 sends the picked area code back to onActivityResult.
                startActivityForResult(new Intent(AirTicketRoundTripFillOrderActivity.this, InternationalAreaCodeListActivity.class),
                        300);
                overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
            }
        });
        airTicketRoundTripFillOrderTopCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a dialog that shows both legs. Each container gets its own inflated
                // detail row, bound through ViewHolder from mDetailBean1 (outbound) and
                // mDetailBean2 (return).
                View view = AirTicketRoundTripFillOrderActivity.this.getLayoutInflater().inflate(R.layout.layout_air_ticket_round_trip_detail_dialog_view, null);
                LinearLayout container1 = (LinearLayout) view.findViewById(R.id.air_ticket_round_trip_detail_contanier1);
                View view1 = AirTicketRoundTripFillOrderActivity.this.getLayoutInflater().inflate(R.layout.layout_air_ticket_list_detail_h1, null);
                container1.addView(view1);
                ViewHolder viewHolder = new ViewHolder(view1);
                bindFlightDetail(viewHolder, mDetailBean1);

                LinearLayout container2 = (LinearLayout) view.findViewById(R.id.air_ticket_round_trip_detail_contanier2);
                View view2 = AirTicketRoundTripFillOrderActivity.this.getLayoutInflater().inflate(R.layout.layout_air_ticket_list_detail_h1, null);
                ViewHolder viewHolder2 = new ViewHolder(view2);
                bindFlightDetail(viewHolder2, mDetailBean2);
                container2.addView(view2);
                AlertDialog.Builder builder = new AlertDialog.Builder(AirTicketRoundTripFillOrderActivity.this);
                builder.setView(view);
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

        airTicketMultipleFillOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(AirTicketRoundTripFillOrderActivity.this, "价格详情", Toast.LENGTH_SHORT).show();
                View view = LayoutInflater.from(AirTicketRoundTripFillOrderActivity.this).inflate(R.layout.layout_air_ticket_price_detail, null);
                RecyclerView rv = (RecyclerView) view.findViewById(R.id.air_ticket_price_list);
                rv.setLayoutManager(new LinearLayoutManager(AirTicketRoundTripFillOrderActivity.this));

                // Counts passengers by type: "0" adult, "1" child, "2" infant. Any other type is
                // not counted.
                int adtNum = 0, chdNum = 0, infNum = 0;
                for (PsgInfo psgInfo : mPsgInfoList) {
                    if (psgInfo.getPassengerType().equals("0")) {
                        adtNum++;
                    } else if (psgInfo.getPassengerType().equals("1")) {
                        chdNum++;
                    } else if (psgInfo.getPassengerType().equals("2")) {
                        infNum++;
                    }
                }
                List<PriceEntity> priceEntities = new ArrayList<>();
                if (adtNum > 0) {
                    PriceEntity priceEntity = new PriceEntity();
                    priceEntity.setName("成人");
                    // Each row's price is the unit total fare times the count, concatenated as a
                    // double: an adult fare of 1200.0 for 2 adults shows "￥2400.0".
                    priceEntity.setPrice("￥" + ADT.getTotalFare() * adtNum);
                    priceEntity.setNum(adtNum);
                    priceEntities.add(priceEntity);
                }
                if (chdNum > 0) {
                    PriceEntity priceEntity = new PriceEntity();
                    priceEntity.setName("儿童");
                    priceEntity.setPrice("￥" + CHD.getTotalFare() * chdNum);
                    priceEntity.setNum(chdNum);
                    priceEntities.add(priceEntity);
                }
                if (infNum > 0) {
                    PriceEntity priceEntity = new PriceEntity();
                    priceEntity.setName("婴儿");
                    priceEntity.setPrice("￥" + INF.getTotalFare() * infNum);
                    priceEntity.setNum(infNum);
                    priceEntities.add(priceEntity);
                }
                // The tax row, labelled fuel plus airport fees, shows mTotalTax from the last
                // total run. It is added only when at least one passenger row exists.
                PriceEntity priceEntity = new PriceEntity();
                priceEntity.setName("燃油+机建");
                priceEntity.setPrice("￥" + mTotalTax);
                if (priceEntities.size() > 0) {
                    priceEntities.add(priceEntity);
                }
                AirTicketPriceListAdapter listAdapter = new AirTicketPriceListAdapter(R.layout.layout_air_ticket_price_detail_item, priceEntities);
                rv.setAdapter(listAdapter);
                listAdapter.notifyDataSetChanged();

                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(AirTicketRoundTripFillOrderActivity.this);
                builder.setView(view);
                // With no counted passengers the list dialog is not shown. A message asking the
                // user to pick passengers appears instead.
                if (priceEntities.size() <= 0) {
                    showMessageDialog("请选择乘机人");
                } else {
                    android.support.v7.app.AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        });
    }

    /**
     * Configures the top bar and the passenger list, and writes the outbound and return departure
     * lines from the injected detail beans.
     */
    private void initViews() {
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbar.setBackgroundResource(R.drawable.app_style_color);
        topbar.setTitle("提交订单");

        // The price bar stays hidden until a price callback with an adult fare makes it visible. A
        // round-trip error hides it again.
        airTicketFillOrderContent.setVisibility(View.GONE);
        psgInfoRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built on mPsgInfoList itself, which is why later updates change that list
        // in place rather than replace it.
        mPsgInfoListAdapter = new PsgInfoListAdapter(R.layout.layout_psg_info_item, mPsgInfoList);
        psgInfoRv.setAdapter(mPsgInfoListAdapter);

        mDetailBean1 = detailTripBean;
        //设置日期
        departureDate.setText(String.format("%s %s %s", mDetailBean1.getDepartureDate(), DateUtil.getWeek(mDetailBean1.getDepartureDate()).getLabel(), mDetailBean1.getDepartureTime()));
        mDetailBean2 = detailBackBean;
        arrivalDate.setText(String.format("%s %s %s", mDetailBean2.getDepartureDate(), DateUtil.getWeek(mDetailBean2.getDepartureDate()).getLabel(), mDetailBean2.getDepartureTime()));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the passenger picker. The chosen list arrives as a JSON string under
        // "psgInfoList_s". A null intent leaves the current passengers untouched. 300 is the
        // area-code picker.
        if (requestCode == 101) {
            if (data != null) {
                Type type = new TypeToken<List<PsgInfo>>() {
                }.getType();
                ArrayList<PsgInfo> mPsgCurrentList = JsonUtil.fromJson(data.getStringExtra("psgInfoList_s"), type);
                // Clearing and refilling in place keeps the adapter on the same list. The totals
                // are then recomputed from the new head counts.
                mPsgInfoList.clear();
                mPsgInfoList.addAll(mPsgCurrentList);
                mPsgInfoListAdapter.notifyDataSetChanged();
                updateTotalFare();
            }
        } else if (requestCode == 300 && data != null) {
            // The picked code gets a plus prefix, so "86" shows as "+86".
            airTicketFillOrderAreaCode.setText(String.format("+%s", data.getStringExtra("area_code")));
        }
    }

    /**
     * Fills one detail row from a leg: the times, the airport names with their terminals appended
     * directly, and the airline name followed by the month and day from StringUtil.formatMonthDay.
     * The row's message view keeps what it had when inflated.
     */
    private void bindFlightDetail(ViewHolder viewHolder, FlightDetailResp.DetailBean detailBean) {
        viewHolder.departureTime.setText(detailBean.getDepartureTime());
        viewHolder.arrivalTime.setText(detailBean.getArrivalTime());

        String depAirPort = detailBean.getDepartureAirportCnname() + detailBean.getDepTerm();
        String arrAirport = detailBean.getArrivalAirportCnname() + detailBean.getArrTerm();
        viewHolder.departureAirportCnname.setText(depAirPort);
        viewHolder.arrivalAirportCnname.setText(arrAirport);

        String departureDate = StringUtil.formatMonthDay(detailBean.getDepartureDate());
        String flightNameDepartureDate = detailBean.getAirlineCnname() + " " + departureDate;
        viewHolder.flightNameDepartureDate.setText(flightNameDepartureDate);
    }

    /**
     * Holds one flight-detail row's views. The constructor binds them with ButterKnife through the
     * generated ViewHolder_ViewBinding, whose required lookups throw if the row lacks an id.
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

    /**
     * Renders each passenger as a row with a name, a document number, a document type and a delete
     * button.
     */
    class PsgInfoListAdapter extends BaseQuickAdapter<PsgInfo, BaseViewHolder> {

        PsgInfoListAdapter(int layoutResId, @Nullable List<PsgInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PsgInfo item) {
            bindPassengerItem(helper, item);
        }

        /**
         * The name shows the first and then the last name with no separator, followed by the type
         * name in parentheses.
         */
        protected void bindPassengerItem(BaseViewHolder helper, final PsgInfo item) {
            TextView name = helper.getView(R.id.air_ticket_fill_order_passenger_name);
            name.setText(String.format("%s%s (%s)", item.getFirstName(), item.getLastName(), item.getPassengerTypeName()));

            TextView documentNumber = helper.getView(R.id.air_ticket_fill_order_passenger_no);
            documentNumber.setText(item.getCardNumber());

            // The document label follows the first non-empty field: a card number gives ID card,
            // otherwise a passport number gives passport, otherwise other. The number line shows
            // the card number in every case.
            if (!TextUtils.isEmpty(item.getCardNumber())) {
                helper.setText(R.id.air_ticket_fill_order_passenger_type, "身份证");
            } else if (!TextUtils.isEmpty(item.getPassportNumber())) {
                helper.setText(R.id.air_ticket_fill_order_passenger_type, "护照");
            } else {
                helper.setText(R.id.air_ticket_fill_order_passenger_type, "其它");
            }

            helper.getView(R.id.air_ticket_fill_order_passenger_del).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the passenger from the adapter's data, recomputes totals and head
                    // counts, then redraws the list.
                    getData().remove(item);
                    updateTotalFare();
                    notifyDataSetChanged();
                }
            });

        }
    }

    /**
     * The parameters shadow the fields of the same names. Inside this method mTotalFare is the
     * adult-plus-infant amount passed by the submit button, not the field.
     */
    private void submitOrder(List<PsgInfo> psgInfoList, double mTotalFare, double mChdTotalFare, String adtPriceSerialNumber, String chdPriceSerialNumber, double mTotalTax) {
        AirTicketOrder airTicketOrder = new AirTicketOrder();

        // Serial numbers and flight ids are copied from the combined inquiry, so both are ordered
        // [outbound, return].
        airTicketOrder.setSerialNumberList(new ArrayList<>(mAirTicketInquiry.getSerialNumberList()));
        airTicketOrder.setQueryType("0");

        // Amounts are rounded with AmountUtil.round. The adult and child amounts are stored as
        // strings, and the tax as the rounded value.
        airTicketOrder.setAmount(String.valueOf(AmountUtil.round(mTotalFare)));
        airTicketOrder.setChdAmount(String.valueOf(AmountUtil.round(mChdTotalFare)));
        airTicketOrder.setContact(mUserName);
        airTicketOrder.setMobile(mUserPhone);

        airTicketOrder.setTax(AmountUtil.round(mTotalTax));
        airTicketOrder.setDepartureCity(departureCity);
        airTicketOrder.setArrivalCity(arrivalCity);

        // The per-leg unit fares come from the Dep and Des beans. These hold the per-leg responses
        // when those ran, and otherwise stay the freshly constructed beans.
        airTicketOrder.setDepAdtAmount(AmountUtil.round(ADTDEP.getTotalFare()));
        airTicketOrder.setDepChdAmount(AmountUtil.round(CHDDEP.getTotalFare()));
        airTicketOrder.setDepInfAmount(AmountUtil.round(INFDEP.getTotalFare()));

        airTicketOrder.setDesInfAmount(AmountUtil.round(INFDES.getTotalFare()));
        airTicketOrder.setDesAdtAmount(AmountUtil.round(ADTDES.getTotalFare()));
        airTicketOrder.setDesChdAmount(AmountUtil.round(CHDDES.getTotalFare()));
        airTicketOrder.setDepartureAirportCode(departureAirportCode);
        airTicketOrder.setArrivalAirportCode(arrivalAirportCode);
        // Trip type "2", a single cabin fare id "0" and class code "Y" are fixed values for every
        // order sent from here.
        airTicketOrder.setTripType("2");
        ArrayList<String> cabinFareIdList = new ArrayList<>();
        cabinFareIdList.add("0");
        airTicketOrder.setCabinFareIdList(cabinFareIdList);
        ArrayList<String> classCodeList = new ArrayList<>();
        classCodeList.add("Y");
        airTicketOrder.setClassCodeList(classCodeList);
        airTicketOrder.setFlightIdList(new ArrayList<>(mAirTicketInquiry.getFlightIdList()));//航班id列表

        List<AirTicketOrder.PassengerListBean> passengerList = new ArrayList<>();
        List<AirTicketOrder.PassengerListBean> chdPsgList = new ArrayList<>();


        for (PsgInfo psgInfo : psgInfoList) {
            AirTicketOrder.PassengerListBean passengerListBean = new AirTicketOrder.PassengerListBean();
            // Names are sent in English form, with the first and last English names joined by a
            // slash.
            passengerListBean.setName(psgInfo.getFirstNameEn() + "/" + psgInfo.getLastNameEn());
            passengerListBean.setPhoneNumber(psgInfo.getMobile());
            String idNumber = psgInfo.getCardNumber();
            passengerListBean.setBirthday(psgInfo.getBirthday());
            passengerListBean.setIDType(psgInfo.getCardType());
            passengerListBean.setPsgType(psgInfo.getPassengerType());
            passengerListBean.setGender(psgInfo.getSex());
            passengerListBean.setNationality(psgInfo.getNationality());
            passengerListBean.setIDNumber(idNumber);

            // Every type other than "1", including an unrecognised one, goes to the adult list.
            if (!psgInfo.getPassengerType().equals("1")) {//成人与婴儿用成人价格
                passengerList.add(passengerListBean);
            } else {//儿童用儿童价格
                chdPsgList.add(passengerListBean);
            }
        }
        LogUtil.d("jsmith", passengerList.toString());

        airTicketOrder.setPriceSerialNumber(adtPriceSerialNumber);//价格序列号
        airTicketOrder.setChdPriceSerialNumber(chdPsgList.size() <= 0 ? "" : chdPriceSerialNumber);//儿童价格序列号,无儿童时为空

        airTicketOrder.setPassengerList(passengerList);
        airTicketOrder.setChdPassengerList(chdPsgList);

        //创建订单
        mAirTicketRoundTripInquiryPresenter.placeRoundTripOrder(airTicketOrder);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter from this view, then dismisses any dialog still on screen.
        mAirTicketRoundTripInquiryPresenter.detachView();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public void showRoundTripPrices(final HashMap<String, FlightDetailPriceResp> flightDetailPriceMap) {
        // A null map is ignored. Otherwise both the "adt" and "chd" entries must be present,
        // because each is dereferenced.
        if (flightDetailPriceMap != null) {
            FlightDetailPriceResp adtFlightDetailPriceResp = flightDetailPriceMap.get("adt");
            FlightDetailPriceResp chdFlightDetailPriceResp = flightDetailPriceMap.get("chd");
            for (FlightDetailPriceResp.DetailBean.DataBean dataBean : adtFlightDetailPriceResp.getDetail().getData()) {
                // The price label and the total both show one adult's total fare, so 1200.0 shows
                // as "￥1200.0". The price bar becomes visible, and the adult serial number is
                // taken from this response. If several ADT beans arrive, the last one wins.
                if (dataBean.getPassengerType().equals("ADT")) {
                    double totalFare = dataBean.getTotalFare();
                    airTicketFillOrderPrice.setText("￥" + totalFare);
                    dataBean.getAirportTax();
                    dataBean.getOilTax();
                    airTicketRoundTripOrderPayTv.setText("总价￥" + totalFare);
                    airTicketFillOrderContent.setVisibility(View.VISIBLE);
                    ADT = dataBean;
                    adtPriceSerialNumber = adtFlightDetailPriceResp.getDetail().getSerialnumber();
                } else if (dataBean.getPassengerType().equals("INF")) {
                    INF = dataBean;
                }
                mDataBeans.add(dataBean);
            }
            // Only the CHD bean and its serial number are kept from the child response; other
            // types there are skipped.
            for (FlightDetailPriceResp.DetailBean.DataBean dataBean : chdFlightDetailPriceResp.getDetail().getData()) {
                if (dataBean.getPassengerType().equals("CHD")) {
                    CHD = dataBean;
                    chdPriceSerialNumber = chdFlightDetailPriceResp.getDetail().getSerialnumber();
                }
            }
        }
    }

    @Override
    public void showRoundTripError(String msg) {
        showConfirmDialog(msg, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                finish();
            }
        });
        airTicketFillOrderContent.setVisibility(View.GONE);
    }

    @Override
    public void showRoundTripPricesAt(HashMap<String, FlightDetailPriceResp> stringFlightDetailPriceRespHashMap, int index) {
        if (stringFlightDetailPriceRespHashMap != null) {
            if (index == 1) {
                FlightDetailPriceResp adtFlightDetailPriceResp = stringFlightDetailPriceRespHashMap.get("adt");
                FlightDetailPriceResp chdFlightDetailPriceResp = stringFlightDetailPriceRespHashMap.get("chd");
                for (FlightDetailPriceResp.DetailBean.DataBean dataBean : adtFlightDetailPriceResp.getDetail().getData()) {
                    // Unlike the index-2 branch, the outbound step updates only the unit price
                    // label, not the total or the bar's visibility.
                    if (dataBean.getPassengerType().equals("ADT")) {
                        double totalFare = dataBean.getTotalFare();
                        airTicketFillOrderPrice.setText("￥" + totalFare);
                        dataBean.getAirportTax();
                        dataBean.getOilTax();
                        ADTDEP = dataBean;
                        adtPriceSerialNumber = adtFlightDetailPriceResp.getDetail().getSerialnumber();
                    } else if (dataBean.getPassengerType().equals("INF")) {
                        INFDEP = dataBean;
                    }
                    mDataBeans.add(dataBean);
                }
                for (FlightDetailPriceResp.DetailBean.DataBean dataBean : chdFlightDetailPriceResp.getDetail().getData()) {
                    if (dataBean.getPassengerType().equals("CHD")) {
                        CHDDEP = dataBean;
                        chdPriceSerialNumber = chdFlightDetailPriceResp.getDetail().getSerialnumber();
                    }
                }
                //去程价格查询成功，请求返程价格
                mAirTicketRoundTripInquiryPresenter.inquireRoundTripWithIndex(mAdtDesAirTicketInquiry, mChdDesAirTicketInquiry, 2);
            } else if (index == 2) {
                FlightDetailPriceResp adtFlightDetailPriceResp = stringFlightDetailPriceRespHashMap.get("adt");
                FlightDetailPriceResp chdFlightDetailPriceResp = stringFlightDetailPriceRespHashMap.get("chd");
                for (FlightDetailPriceResp.DetailBean.DataBean dataBean : adtFlightDetailPriceResp.getDetail().getData()) {
                    if (dataBean.getPassengerType().equals("ADT")) {
                        double totalFare = dataBean.getTotalFare();
                        airTicketFillOrderPrice.setText("￥" + totalFare);
                        dataBean.getAirportTax();
                        dataBean.getOilTax();
                        airTicketRoundTripOrderPayTv.setText("总价￥" + totalFare);
                        airTicketFillOrderContent.setVisibility(View.VISIBLE);
                        ADTDES = dataBean;
                        adtPriceSerialNumber = adtFlightDetailPriceResp.getDetail().getSerialnumber();
                    } else if (dataBean.getPassengerType().equals("INF")) {
                        INFDES = dataBean;
                    }
                    mDataBeans.add(dataBean);
                }

                for (FlightDetailPriceResp.DetailBean.DataBean dataBean : chdFlightDetailPriceResp.getDetail().getData()) {
                    if (dataBean.getPassengerType().equals("CHD")) {
                        CHDDES = dataBean;
                        chdPriceSerialNumber = chdFlightDetailPriceResp.getDetail().getSerialnumber();
                    }
                }

                //请求往返合并价格
                mAirTicketRoundTripInquiryPresenter.inquireRoundTrip(mAirTicketInquiry, mChdAirTicketInquiry);
            }
        }
    }

    @Override
    public void showRoundTripErrorAt(String msg, int index) {
        if (index == 1) {
            showConfirmDialog("去程询价失败,请返回重新选择航班!", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();
                    finish();
                }
            });
        } else if (index == 2) {
            showConfirmDialog("返程询价失败,请返回重新选择航班!", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();
                    finish();
                }
            });
        }
    }

    @Override
    public void showRoundTripFlights(HashMap<String, FlightDetailPriceResp> flightListPrice) {
        FlightDetailPriceResp depAdtFlightDetailPriceResp = flightListPrice.get("adtDep");
        FlightDetailPriceResp depChdFlightDetailPriceResp = flightListPrice.get("chdDep");

        new HashMap<>();

        for (FlightDetailPriceResp.DetailBean.DataBean dataBean : depAdtFlightDetailPriceResp.getDetail().getData()) {
            if (dataBean.getPassengerType().equals("ADT")) {
                double totalFare = dataBean.getTotalFare();
                airTicketFillOrderPrice.setText("￥" + totalFare);
                dataBean.getAirportTax();
                dataBean.getOilTax();
                airTicketRoundTripOrderPayTv.setText("总价￥" + totalFare);
                airTicketFillOrderContent.setVisibility(View.VISIBLE);
                ADTDEP = dataBean;
                adtPriceSerialNumber = depAdtFlightDetailPriceResp.getDetail().getSerialnumber();
            } else if (dataBean.getPassengerType().equals("INF")) {
                INFDEP = dataBean;
            }
            mDataBeans.add(dataBean);
        }

        for (FlightDetailPriceResp.DetailBean.DataBean dataBean : depChdFlightDetailPriceResp.getDetail().getData()) {
            if (dataBean.getPassengerType().equals("CHD")) {
                CHD = dataBean;
                chdPriceSerialNumber = depChdFlightDetailPriceResp.getDetail().getSerialnumber();
            }
        }
    }

    @Override
    public void showRoundTripMessage(String msg) {
        showConfirmDialog(msg, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                finish();
            }
        });
    }

    @Override
    public void showRoundTripOrderResult(AirTicketOrderResp airTicketOrderResp) {
        //订单创建成功
        Toast.makeText(this, "创建订单成功!", Toast.LENGTH_SHORT).show();

        List<AirTicketOrderDetail> detailBeanList = new ArrayList<>();
        //添加订单详情
        AirTicketOrderDetail detail1 = new AirTicketOrderDetail();
        detail1.setDepartureDate(mDetailBean1.getDepartureDate());
        detail1.setDepartureTime(mDetailBean1.getDepartureTime());
        detail1.setDepartureAirport(mDetailBean1.getDepartureAirportCnname());
        detail1.setArrivalAirport(mDetailBean1.getArrivalAirportCnname());
        // Both entries carry the whole order's tax rather than a per-leg share, along with an
        // empty service fee.
        detail1.setTax(String.valueOf(mTotalTax));
        detail1.setServiceFee(String.valueOf(""));

        AirTicketOrderDetail detail2 = new AirTicketOrderDetail();
        detail2.setDepartureDate(mDetailBean2.getDepartureDate());
        detail2.setDepartureTime(mDetailBean2.getDepartureTime());
        detail2.setDepartureAirport(mDetailBean2.getDepartureAirportCnname());
        detail2.setArrivalAirport(mDetailBean2.getArrivalAirportCnname());
        detail2.setTax(String.valueOf(mTotalTax));
        detail2.setServiceFee(String.valueOf(""));
        LogUtil.d("jsmith", String.valueOf(mTotalFare));
        detailBeanList.add(detail1);
        detailBeanList.add(detail2);
        // The amount is the mTotalFare field from the last total run, which covers adult, child
        // and infant fares together, e.g. "2600.0".
        ARouter.getInstance().build("/app/airTicket/payment")
                .withString("orderTitle", "机票订单支付")
                .withString("orderEndDate",  airTicketOrderResp.getOrderEndDate())
                .withString("orderId",  airTicketOrderResp.getOrderMainId())
                .withString("orderType", "1")
                .withInt("isInt",  1)
                .withString("orderEndDate", airTicketOrderResp.getOrderEndDate())
                .withObject("mTicketDetailList", detailBeanList)
                .withString("amount", String.valueOf(mTotalFare))
                .navigation();
    }

    @Override
    public void showRoundTripInquiryError(String msg) {
        showConfirmDialog(msg, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Raw-typed adapter for the price-detail dialog. Every item is cast to PriceEntity, so only
     * PriceEntity lists can be passed in.
     */
    static class AirTicketPriceListAdapter extends BaseQuickAdapter {

        AirTicketPriceListAdapter(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindPriceItem(helper, (PriceEntity) item);
        }

        protected void bindPriceItem(BaseViewHolder helper, PriceEntity item) {
            // The count gets an x prefix, so 2 becomes "x2".
            helper.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_price, item.getPrice())
                    .setText(R.id.tv_num, "x" + item.getNum());
        }
    }

    /**
     * Recomputes the order from the combined-inquiry unit prices. Each type's fare is its head
     * count times that type's total fare, and tax counts adults only. For example, 2 adults at
     * 1000 with airport tax 50 and oil tax 10, plus 1 child at 600, give a tax of 120 and a total
     * of 2600.0, shown as "总价￥2600.0".
     */
    private void updateTotalFare() {
        int adtNum = 0, chdNum = 0, infNum = 0;
        for (PsgInfo psgInfo : mPsgInfoList) {
            if (psgInfo.getPassengerType().equals("0")) {
                adtNum++;
            } else if (psgInfo.getPassengerType().equals("1")) {
                chdNum++;
            } else if (psgInfo.getPassengerType().equals("2")) {
                infNum++;
            }
        }
        mAdtTotalFare = adtNum * ADT.getTotalFare();
        mChdTotalFare = chdNum * CHD.getTotalFare();
        mInfTotalFare = infNum * INF.getTotalFare();
        mTotalTax = adtNum * (ADT.getAirportTax() + ADT.getOilTax());
        mTotalFare = mAdtTotalFare + mChdTotalFare + mInfTotalFare;
        airTicketRoundTripOrderPayTv.setText(String.format("总价￥%s", mTotalFare));
        // Shows the head count for each type, e.g. 2 adults, 1 child and 0 infants. Passengers of
        // any other type are not counted anywhere.
        psgNumText.setText(String.format("成人 %d人 儿童 %d人 婴儿 %d人", adtNum, chdNum, infNum));
    }

    /**
     * Leg-by-leg variant: each type's fare is its head count times the outbound plus return unit
     * fares, so 2 adults at 700 and 650 give 2700. The passenger count line is left unchanged.
     */
    private void updateRoundTripTotalFare() {
        int adtNum = 0, chdNum = 0, infNum = 0;
        for (PsgInfo psgInfo : mPsgInfoList) {
            if (psgInfo.getPassengerType().equals("0")) {
                adtNum++;
            } else if (psgInfo.getPassengerType().equals("1")) {
                chdNum++;
            } else if (psgInfo.getPassengerType().equals("2")) {
                infNum++;
            }
        }

        mAdtTotalFare = adtNum * (ADTDEP.getTotalFare() + ADTDES.getTotalFare());
        mChdTotalFare = chdNum * (CHDDEP.getTotalFare() + CHDDES.getTotalFare());
        mInfTotalFare = infNum * (INFDEP.getTotalFare() + INFDES.getTotalFare());
        mTotalTax = adtNum * (ADTDEP.getAirportTax() + ADTDEP.getOilTax() + ADTDES.getTotalFare() + ADTDES.getTotalFare());
        mTotalFare = mAdtTotalFare + mChdTotalFare + mInfTotalFare;

        airTicketRoundTripOrderPayTv.setText(String.format("总价￥%s", mTotalFare));
    }
}
