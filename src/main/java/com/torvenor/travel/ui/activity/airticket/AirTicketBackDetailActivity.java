/*
 * Shows the fare options of one flight and forwards a chosen fare, together with the trip data it
 * received, to the round-trip order route. onCreate injects the routing extras and builds a
 * RecyclerView whose header shows flight details and whose rows are passenger fares. It then asks
 * FlightDetailPresenter to load the flight by number, serial number and id. The presenter answers
 * through showFlightDetail or showFlightDetailError; showFlightDetail fills the header, caches the
 * detail and appends fares to the list the adapter already owns. Tapping a row's booking area
 * builds an AirTicketInquiry from the loaded detail and, if a user is logged in, navigates on with
 * all collected data.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.FlightDetailContract;
import com.torvenor.travel.entity.AirTicketInquiry;
import com.torvenor.travel.entity.AirTicketQueryInfo;
import com.torvenor.travel.entity.FlightDetailResp;
import com.torvenor.travel.presenter.FlightDetailPresenter;
import com.torvenor.travel.ui.activity.LoginActivity;
import com.torvenor.travel.ui.activity.TravelWebActivity;
import com.torvenor.travel.ui.activity.WebviewActivity;
import com.torvenor.travel.utils.ACache;
import com.torvenor.travel.utils.AirPortDbManager;
import com.torvenor.travel.utils.DateUtil;
import com.torvenor.travel.utils.JsonUtil;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.StringUtil;
import com.torvenor.travel.utils.UserInfoManger;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Registered under this ARouter path; the detail request is built from the flightNum, serialNo and
 * flightId extras, and the object extras arrive as JSON strings for the serialization service.
 */
@Route(path = "/app/airTicket/detailBack")
public class AirTicketBackDetailActivity extends BaseActivity implements FlightDetailContract.View {

    @BindView(R.id.topbar)
    QMUITopBar topbar;

    @BindView(R.id.air_ticket_detail_rv)
    RecyclerView airTicketDetailRv;
    /**
     * Each string field is filled from the Intent extra of the same name by ARouter.inject in
     * onCreate, and stays null when that extra is missing.
     */
    @Autowired
    public String flightNum;
    @Autowired
    public String serialNo;
    @Autowired
    public String flightId;
    @Autowired
    public String departureDate;
    @Autowired
    public String arrivalDate;
    @Autowired
    public String departureCity;
    @Autowired
    public String arrivalCity;
    /**
     * Used only to log the built inquiry as JSON.
     */
    private Gson mGson = new Gson();

    private ViewHolder mFlightDetailView;
    /**
     * Request parameters for the detail load; buildInquiry later reads flightId back from it.
     * Being static, it is shared by all instances of this activity.
     */
    private static HashMap<String, String> mHashMap;
    private FlightDetailPresenter mFlightDetailPresenter;
    /**
     * Same list instance the adapter displays, so adding to it changes the rows.
     */
    private List<FlightDetailResp.PsgFareListBean> mPsgFareListBeans;
    /**
     * Detail of the flight loaded on this screen; null until showFlightDetail receives one, and
     * buildInquiry needs it non-null.
     */
    private FlightDetailResp.DetailBean mDetailBean;
    /**
     * Whole response kept so buildInquiry can take its serial number.
     */
    private FlightDetailResp mFlightDetailResp;
    private AirPortDbManager mAirPortDbManager;
    /**
     * These object fields and the airport codes are not used on this screen; they are only passed
     * on to the order screen.
     */
    @Autowired
    public List<AirTicketQueryInfo> airTicketQueryInfoList;
    @Autowired
    public FlightDetailResp.DetailBean detailBean;
    @Autowired
    public AirTicketInquiry airTicketTripInquiry;
    @Autowired
    public String departureAirportCode;
    @Autowired
    public String arrivalAirportCode;

    /**
     * Compared against 2 and 4 to pick an extra cache key in showFlightDetail; at its starting
     * value of -1 neither extra key is written.
     */
    private int page_index = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_ticket_detail);
        // Views must be bound before topbar is used below, and inject must run before
        // departureCity and arrivalCity are set into the title.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        // The back button only finishes this activity; no result is returned.
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //页面顶部居中的标题
        View headerRightLi = LayoutInflater.from(this).inflate(R.layout.layout_air_ticket_list_title, null);
        topbar.setCenterView(headerRightLi);
        TextView detailStartPriceTv = headerRightLi.findViewById(R.id.air_ticket_list_departure_tv);
        TextView detailPriceTv = headerRightLi.findViewById(R.id.air_ticket_list_destination_tv);
        detailStartPriceTv.setText(departureCity);
        detailPriceTv.setText(arrivalCity);
        topbar.setBackgroundResource(R.drawable.app_style_color);
        airTicketDetailRv.setLayoutManager(new LinearLayoutManager(this));
        // Hidden until showFlightDetail gets a non-null detail, so the header is not shown empty
        // while loading.
        airTicketDetailRv.setVisibility(View.GONE);
        mPsgFareListBeans = new ArrayList<>();
        AirTicketAdapter airTicketAdapter = new AirTicketAdapter(R.layout.layout_air_ticket_detail_list_item, mPsgFareListBeans);
        airTicketDetailRv.setAdapter(airTicketAdapter);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_air_ticket_list_detail_h1, null);
        mFlightDetailView = new ViewHolder(view);

        // The header goes at index 0, above the fare rows; mFlightDetailView keeps its views for
        // showFlightDetail to fill.
        airTicketAdapter.addHeaderView(view, 0);
        airTicketAdapter.notifyDataSetChanged();
        mFlightDetailPresenter = new FlightDetailPresenter();
        // Attached before the load so the presenter has a view to report the result to; onDestroy
        // detaches it again.
        mFlightDetailPresenter.attachView(this);

        mHashMap = new HashMap<>();
        // The map carries flightNum, serialNo and flightId; a missing extra is stored as a null
        // value, which HashMap allows.
        mHashMap.put("flightNum", flightNum);
        mHashMap.put("serialNo", serialNo);
        mHashMap.put("flightId", flightId);
        showLoading();
        mFlightDetailPresenter.loadFlightDetail(mHashMap);

        mAirPortDbManager = new AirPortDbManager(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mFlightDetailPresenter != null) {
            mFlightDetailPresenter.detachView();
        }
    }

    /**
     * Holds the views of the flight header; ButterKnife binds it against the inflated header view,
     * not the activity layout.
     */
    static class ViewHolder {
        @BindView(R.id.flight_name_departure_date)
        TextView flightNameDepartureDate;
        @BindView(R.id.flight_name_num)
        TextView flightNameNum;
        @BindView(R.id.flight_detail_share_container)
        LinearLayout flightDetailShareContainer;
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

    @Override
    public void showFlightDetail(FlightDetailResp flightDetailResp) {
        // A null response is ignored, leaving the list hidden and empty.
        if (flightDetailResp != null) {

            mDetailBean = flightDetailResp.getDetail();
            mFlightDetailResp = flightDetailResp;
            //显示详细航班信息
            if (mDetailBean != null) {
                airTicketDetailRv.setVisibility(View.VISIBLE);

                mFlightDetailView.departureTime.setText(mDetailBean.getDepartureTime()); //出发时间

                mFlightDetailView.arrivalTime.setText(mDetailBean.getArrivalTime()); //到达时间
                //出发（到达）地点
                String departureAircraft = mDetailBean.getDepartureAirportCnname() + mDetailBean.getDepTerm();
                String arrivalAircraft = mDetailBean.getArrivalAirportCnname() + mDetailBean.getArrTerm();

                mFlightDetailView.departureAirportCnname.setText(departureAircraft); //出发机场
                mFlightDetailView.arrivalAirportCnname.setText(arrivalAircraft);  //到达机场

                String departureDateStr = StringUtil.formatMonthDay(mDetailBean.getDepartureDate());
                //航空公司 航班号 出发日期
                String departureDate = mDetailBean.getAirlineCnname() + mDetailBean.getFlightNumber() + " " + departureDateStr;
                mFlightDetailView.flightNameDepartureDate.setText(departureDate);
                //共享航班
                if (mDetailBean.getCodeShare() != null) {
                    //显示共享航班信息
                    mFlightDetailView.flightDetailShareContainer.setVisibility(View.VISIBLE);
                    // The carrier code is resolved to a name through AirPortDbManager, and the
                    // code-share flight number is appended directly.
                    String code = String.format("%s%s",
                            mAirPortDbManager.getAirportName(mDetailBean.getCodeShare().getCarrier()),
                            mDetailBean.getCodeShare().getFlightNumber());
                    mFlightDetailView.flightNameNum.setText(code);
                }
                // The detail is cached as JSON under one fixed key on each non-null detail;
                // page_index 2 or 4 also writes a second copy under a numbered key.
                ACache.getInstance(this).put("air_ticket_detail", JsonUtil.toJson(mDetailBean));
                if (page_index == 2) {
                    ACache.getInstance(this).put("air_ticket_detail1", JsonUtil.toJson(mDetailBean));
                } else if (page_index == 4) {
                    ACache.getInstance(this).put("air_ticket_detail2", JsonUtil.toJson(mDetailBean));
                }
            }
            //添加全部的票价信息
            List<FlightDetailResp.PsgFareListBean> psgFareListBeans = flightDetailResp.getPsgFareList();
            // Only non-empty fare lists are appended, to the list shared with the adapter.
            if ((psgFareListBeans != null) && (psgFareListBeans.size() > 0)) {
                mPsgFareListBeans.addAll(flightDetailResp.getPsgFareList());
            }
        }

    }

    @Override
    public void showFlightDetailError(String message) {
        // Errors show a dialog and leave the list as it was.
        showMessageDialog(message);
    }

    /**
     * Renders one row per PsgFareListBean; the first entry of each row's psgFares supplies price
     * and discount.
     */
    class AirTicketAdapter extends BaseQuickAdapter<FlightDetailResp.PsgFareListBean, BaseViewHolder> {
        AirTicketAdapter(int layoutResId, @Nullable List<FlightDetailResp.PsgFareListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FlightDetailResp.PsgFareListBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper,
                                final FlightDetailResp.PsgFareListBean item) {
            // Each row needs at least one entry in psgFares, since get(0) is read here and again
            // for the price.
            String discount = item.getPsgFares().get(0).getDiscount();
            if (!TextUtils.isEmpty(discount)) {
                // A discount of "10" is replaced by the full-price label; any other value, e.g.
                // "8.5", shows as cabin name + "8.5" + 折.
                if (discount.equals("10")) {
                    discount = "全价";
                }
            }
            String seat = item.getSeat();
            if (!TextUtils.isEmpty(seat)) {
                // Seat value "A" switches the booking button background and hides the count view;
                // other values keep the layout defaults.
                if (seat.equals("A")) {
                    helper.getView(R.id.air_ticket_detail_list_item_book).setBackgroundResource(R.drawable.air_ticket_detail_booking_tv_shape);
                    helper.getView(R.id.air_ticket_detail_list_item_num_tv).setVisibility(View.GONE);
                }
            }

            // The price string must parse as a double; it is rounded half-up to a whole number,
            // e.g. "1234.5" shows as ￥1235.
            helper.setText(R.id.air_ticket_detail_list_item_price, "￥" + BigDecimal.valueOf(Double.valueOf(item.getPsgFares().get(0).getPrice())).setScale(0, BigDecimal.ROUND_HALF_UP).toString())
                    .setText(R.id.air_ticket_detail_list_item_discount, item.getCabinName() + discount + "折")
                    .setText(R.id.air_ticket_detail_list_item_num_tv, "剩" + item.getSeat() + "张");
            helper.getView(R.id.air_ticket_detail_list_item_refund_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AirTicketBackDetailActivity.this, TravelWebActivity.class);
                    // Opens the refund-and-change page for this screen's serialNo and flightId,
                    // leaving serialNumberT and flightIDT empty.
                    intent.putExtra("webUrl", "http://resource.travel.example/static/h5_tour/refundChange.html?serialNumber=" + serialNo + "&" +
                            "flightID=" + flightId + "&serialNumberT=&flightIDT=");
                    intent.putExtra("airTicket", "0");
                    AirTicketBackDetailActivity.this.startActivity(intent);
                }
            });
            //预定
            helper.getView(R.id.detail_book_container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The inquiry is built before the login check, so buildInquiry runs even when
                    // the user is sent to log in.
                    AirTicketInquiry airTicketInquiry = buildInquiry(item);
                    // With no logged-in user the tap opens LoginActivity and stops here without
                    // navigating.
                    if (UserInfoManger.getInstance().getUserInfo() == null) {
                        startActivity(new Intent(AirTicketBackDetailActivity.this,
                                LoginActivity.class));
                        return;
                    }
                    // Departure and arrival cities are swapped for the next screen, while the
                    // airport codes pass as received. Both dates are reformatted with the
                    // yyyy-MM-dd pattern and cast to Serializable. The injected detailBean travels
                    // as detailTripBean and this screen's loaded mDetailBean as detailBackBean.
                    ARouter.getInstance()
                            .build("/app/airTicket/orderRoundTrip")
                            .withObject("airTicketBackInquiry", airTicketInquiry)
                            .withObject("airTicketTripInquiry", airTicketTripInquiry)
                            .withString("departureCity", arrivalCity)
                            .withString("arrivalCity", departureCity)
                            .withString("departureAirportCode", departureAirportCode)
                            .withString("arrivalAirportCode", arrivalAirportCode)
                            .withSerializable("departureDate", (Serializable) DateUtil.convertDatePattern(departureDate, "yyyy-MM-dd"))
                            .withSerializable("arrivalDate", (Serializable) DateUtil.convertDatePattern(arrivalDate, "yyyy-MM-dd"))
                            .withObject("airTicketQueryInfoList", airTicketQueryInfoList)
                            .withObject("detailTripBean", detailBean)
                            .withObject("detailBackBean", mDetailBean)
                            .navigation();
                    LogUtil.d("AirTicketBack", departureAirportCode + " " + arrivalAirportCode);
                }
            });
            //退改签详情详情
            helper.getView(R.id.air_ticket_detail_list_item_refund_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same page and query as the earlier listener, but opened in WebviewActivity
                    // under the url extra.
                    String refundUrl = "http://resource.travel.example/static/h5_tour/refundChange.html?" +
                            "serialNumber=" + serialNo + "&flightID=" + flightId + "&serialNumberT=&flightIDT=";
                    Intent intent = new Intent(AirTicketBackDetailActivity.this, WebviewActivity.class);
                    intent.putExtra("url", refundUrl);
                    intent.putExtra("airTicket", "0");
                    AirTicketBackDetailActivity.this.startActivity(intent);
                }
            });

        }
    }

    /**
     * Builds a one-flight, one-fare AirTicketInquiry from the chosen row and the loaded detail.
     * showFlightDetail must have stored both mFlightDetailResp and a non-null mDetailBean first.
     * Each list set here holds one element, except the passenger list, which holds two.
     */
    private AirTicketInquiry buildInquiry(final FlightDetailResp.PsgFareListBean item) {
        AirTicketInquiry mAirTicketInquiry = new AirTicketInquiry();
        // Policy and query type are fixed at "0" for every inquiry built here.
        mAirTicketInquiry.setFarePolicyType("0");
        mAirTicketInquiry.setQueryType("0");

        ArrayList<String> mCabinFareIdList = new ArrayList<>();
        mCabinFareIdList.add(item.getCabinFareId());
        mAirTicketInquiry.setCabinFareIdList(mCabinFareIdList);
        ArrayList<String> mSerialNumberList = new ArrayList<>();
        mSerialNumberList.add(mFlightDetailResp.getSerialNo());
        mAirTicketInquiry.setSerialNumberList(mSerialNumberList);

        ArrayList<String> mFlightIdList = new ArrayList<>();
        // flightId comes from the request map, i.e. the injected extra, not from the response.
        mFlightIdList.add(mHashMap.get("flightId"));
        mAirTicketInquiry.setFlightIdList(mFlightIdList);

        ArrayList<AirTicketInquiry.FlightListBean> mFlightList = new ArrayList<>();
        AirTicketInquiry.FlightListBean mFlightListBean = new AirTicketInquiry.FlightListBean();

        ArrayList<AirTicketInquiry.FlightListBean.TripsBean> mTrips = new ArrayList<>();
        AirTicketInquiry.FlightListBean.TripsBean mTripsBean = new AirTicketInquiry.FlightListBean.TripsBean();

        ArrayList<AirTicketInquiry.FlightListBean.TripsBean.FlightsBean> mFlights = new ArrayList<>();
        AirTicketInquiry.FlightListBean.TripsBean.FlightsBean mFlightsBean = new AirTicketInquiry.FlightListBean.TripsBean.FlightsBean();

        mFlightsBean.setAirline(mDetailBean.getAirline());
        mFlightsBean.setArrivalAirport(mDetailBean.getArrivalAirport());
        mFlightsBean.setDepartureAirport(mDetailBean.getDepartureAirport());
        mFlightsBean.setArrivalDate(mDetailBean.getArrivalDate());
        mFlightsBean.setArrivalTime(mDetailBean.getArrivalTime());
        mFlightsBean.setDepartureDate(mDetailBean.getDepartureDate());
        mFlightsBean.setDepartureTime(mDetailBean.getDepartureTime());

        // The code-share bean is created each time but attached only when the detail has a code
        // share; otherwise the field is set to null explicitly.
        AirTicketInquiry.FlightListBean.TripsBean.FlightsBean.CodeShareBean codeShareBean = new AirTicketInquiry.FlightListBean.TripsBean.FlightsBean.CodeShareBean();
        if (mDetailBean.getCodeShare() == null) {
            mFlightsBean.setCodeShare((AirTicketInquiry.FlightListBean.TripsBean.FlightsBean.CodeShareBean) null);
        } else {
            codeShareBean.setCarrier(mDetailBean.getCodeShare().getCarrier());
            codeShareBean.setFlightNumber(mDetailBean.getCodeShare().getFlightNumber());
            mFlightsBean.setCodeShare(codeShareBean);
        }

        mFlightsBean.setEquipment(mDetailBean.getEquipment());
        mFlightsBean.setFlightNumber(mDetailBean.getFlightNumber());

        mFlights.add(mFlightsBean);

        mTripsBean.setFlights(mFlights);

        mTrips.add(mTripsBean);

        mFlightListBean.setTrips(mTrips);

        AirTicketInquiry.FlightListBean.CabinFareBean mCabinFareBean = new AirTicketInquiry.FlightListBean.CabinFareBean();
        mCabinFareBean.setCabin(item.getCabinType());
        mCabinFareBean.setClassCode(item.getClassCode());
        // Sub-class code is left empty; cabin and class code come from the chosen row.
        mCabinFareBean.setSubClassCode("");

        mFlightListBean.setCabinFare(mCabinFareBean);

        mFlightList.add(mFlightListBean);

        mAirTicketInquiry.setFlightList(mFlightList);

        // Two passenger entries are sent, type "0" and type "2", each with count "1".
        ArrayList<AirTicketInquiry.PsgListBean> mPsgList = new ArrayList<>();
        AirTicketInquiry.PsgListBean mAdultPsgListBean = new AirTicketInquiry.PsgListBean();
        mAdultPsgListBean.setType("0");
        mAdultPsgListBean.setCount("1");

        AirTicketInquiry.PsgListBean mChildPsgListBean = new AirTicketInquiry.PsgListBean();
        mChildPsgListBean.setType("2");
        mChildPsgListBean.setCount("1");

        mPsgList.add(mAdultPsgListBean);
        mPsgList.add(mChildPsgListBean);

        mAirTicketInquiry.setPsgList(mPsgList);
        // The finished inquiry is logged as JSON before it is returned.
        LogUtil.e("AirTicketBack", mGson.toJson(mAirTicketInquiry));
        return mAirTicketInquiry;
    }

}
