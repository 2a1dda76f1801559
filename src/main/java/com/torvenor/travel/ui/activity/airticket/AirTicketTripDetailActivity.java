/*
 * Shows one flight's details above a list of its cabin fares and lets the user open a
 * refund/change page or go on to booking. onCreate binds views, injects the routing extras, sets
 * up a RecyclerView whose header holds the flight summary, and asks FlightDetailPresenter to load
 * details keyed by flightNum, serialNo and flightId. Results come back through the
 * FlightDetailContract.View callbacks showFlightDetail and showFlightDetailError. showFlightDetail
 * fills the header, caches the detail as JSON and appends fares to the list the adapter shows.
 * Tapping a fare's booking area builds an AirTicketInquiry from that fare and the stored detail,
 * then either opens login or routes on with the extras.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
 * 机票详情
 */
@Route(path = "/app/airTicket/detailTrip")
public class AirTicketTripDetailActivity extends BaseActivity implements FlightDetailContract.View {

    /**
     * topbar and airTicketDetailRv are filled by ButterKnife.bind(this) in onCreate and must not
     * be used before that call.
     */
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.air_ticket_detail_rv)
    RecyclerView airTicketDetailRv;
    /**
     * 传递的参数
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
    @Autowired
    public String airLine;
    /**
     * Parsed from a JSON extra only when a SerializationService exists, otherwise null. It is
     * forwarded unchanged to the next screen when booking.
     */
    @Autowired
    public List<AirTicketQueryInfo> airTicketQueryInfoList;

    /**
     * Attached in onCreate and detached in onDestroy.
     */
    private FlightDetailPresenter mFlightDetailPresenter;
    /**
     * Holds the widgets of the list header inflated in onCreate. showFlightDetail writes into
     * them.
     */
    private ViewHolder mFlightDetailView;
    /**
     * Null until showFlightDetail receives a response with a detail. buildInquiry and the booking
     * click read it.
     */
    private FlightDetailResp.DetailBean mDetailBean;
    /**
     * The very list instance handed to the adapter, so fares added to it are the rows the adapter
     * shows.
     */
    private List<FlightDetailResp.PsgFareListBean> mPsgFareListBeans;
    /**
     * Used only to log the built inquiry as JSON.
     */
    private Gson mGson = new Gson();
    /**
     * Created at the end of onCreate. showFlightDetail uses it to turn a code-share carrier code
     * into an airline name.
     */
    private AirPortDbManager mAirPortDbManager;
    /**
     * This map is static, so it is shared by every instance and replaced by each onCreate.
     * buildInquiry reads flightId from the field, not from here.
     */
    private static HashMap<String, String> mHashMap;
    private int page_index = -1;
    /**
     * The whole last response. buildInquiry takes the serial number from it.
     */
    private FlightDetailResp mFlightDetailResp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_ticket_detail);
        // Views must be bound before the top bar is touched. Injection must run before
        // departureCity, arrivalCity and the request map are read, or they would all be null.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The inflated title view shows the injected departure and arrival cities in the top bar.
        View title = LayoutInflater.from(this).inflate(R.layout.layout_air_ticket_list_title, null);
        topbar.setCenterView(title);
        TextView departCode = (TextView) title.findViewById(R.id.air_ticket_list_departure_tv);
        TextView arrivalCode = (TextView) title.findViewById(R.id.air_ticket_list_destination_tv);
        departCode.setText(departureCity);
        arrivalCode.setText(arrivalCity);
        topbar.setBackgroundResource(R.drawable.app_style_color);
        airTicketDetailRv.setLayoutManager(new LinearLayoutManager(this));
        // Hidden until showFlightDetail gets a response with a non-null detail.
        airTicketDetailRv.setVisibility(View.GONE);
        mPsgFareListBeans = new ArrayList<>();
        // The adapter starts on the empty fare list and shows rows as that same list is filled.
        AirTicketAdapter airTicketAdapter = new AirTicketAdapter(R.layout.layout_air_ticket_detail_list_item, mPsgFareListBeans);
        airTicketDetailRv.setAdapter(airTicketAdapter);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_air_ticket_list_detail_h1, null);
        mFlightDetailView = new ViewHolder(view);
        // The flight summary header sits at position 0, above every fare row.
        airTicketAdapter.addHeaderView(view, 0);
        airTicketAdapter.notifyDataSetChanged();


        mFlightDetailPresenter = new FlightDetailPresenter();
        mFlightDetailPresenter.attachView(this);

        // The request parameters are the three injected extras. Any of them may be null if the
        // extra was missing.
        mHashMap = new HashMap<>();
        mHashMap.put("flightNum", flightNum);
        mHashMap.put("serialNo", serialNo);
        mHashMap.put("flightId", flightId);

        showLoading();
        mFlightDetailPresenter.loadFlightDetail(mHashMap);
        // Created after the request is issued. showFlightDetail dereferences it only for flights
        // that carry a code share.
        mAirPortDbManager = new AirPortDbManager(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards a destroy that happens before the presenter was created.
        if (mFlightDetailPresenter != null) {
            mFlightDetailPresenter.detachView();
        }
    }

    @Override
    public void showFlightDetail(FlightDetailResp detailResp) {
        // A null response is ignored entirely: nothing is shown and the list stays hidden.
        if (detailResp != null) {
            mDetailBean = detailResp.getDetail();
            mFlightDetailResp = detailResp;

            // The header is filled only when a detail exists. The fare list below is appended even
            // when the detail is null.
            if (mDetailBean != null) {
                airTicketDetailRv.setVisibility(View.VISIBLE);
                mFlightDetailView.departureTime.setText(mDetailBean.getDepartureTime());
                mFlightDetailView.arrivalTime.setText(mDetailBean.getArrivalTime());
                // Airport name and terminal are joined with no separator, e.g. name "X" and
                // terminal "T2" give "XT2".
                String departPort = mDetailBean.getDepartureAirportCnname() + mDetailBean.getDepTerm();
                String arrivalPort = mDetailBean.getArrivalAirportCnname() + mDetailBean.getArrTerm();
                mFlightDetailView.departureAirportCnname.setText(departPort);
                mFlightDetailView.arrivalAirportCnname.setText(arrivalPort);

                String departureDate = StringUtil.formatMonthDay(mDetailBean.getDepartureDate());
                // Airline name, airline code and flight number run together, then a space and the
                // month-day form of the departure date from StringUtil.formatMonthDay.
                String flightNameDate = (mDetailBean.getAirlineCnname() + mDetailBean.getAirline() + mDetailBean.getFlightNumber() +
                        " " + departureDate);
                mFlightDetailView.flightNameDepartureDate.setText(flightNameDate);
                // The code-share line is made visible only when the detail has a code share. No
                // branch here hides it.
                if (mDetailBean.getCodeShare() != null) {
                    mFlightDetailView.flightDetailShareContainer.setVisibility(View.VISIBLE);
                    // The first part is the airline name looked up by carrier code. It is followed
                    // by the code-share flight number.
                    String flightNameNum = String.format("%s%s", mAirPortDbManager.queryAirlineName(mDetailBean.getCodeShare().getCarrier()), mDetailBean.getCodeShare().getFlightNumber());
                    mFlightDetailView.flightNameNum.setText(flightNameNum);
                }
                // Stored under a fixed key, so each response replaces the previous cached detail.
                ACache.get(this).put("air_ticket_detail", JsonUtil.toJson(mDetailBean));
                if (page_index == 2) {
                    ACache.get(this).put("air_ticket_detail1", JsonUtil.toJson(mDetailBean));
                }else if (page_index == 4){
                    ACache.get(this).put("air_ticket_detail2", JsonUtil.toJson(mDetailBean));
                }
            }

            List<FlightDetailResp.PsgFareListBean> psgFareList = mFlightDetailResp.getPsgFareList();
            if (psgFareList != null && psgFareList.size() > 0) {
                // Fares are appended, not replaced, so a second call would add its fares after the
                // first call's.
                mPsgFareListBeans.addAll(mFlightDetailResp.getPsgFareList());
            }

        }

    }

    @Override
    public void showFlightDetailError(String detailError) {
        // Only the message dialog is shown. The list stays in whatever state it had.
        showMessageDialog(detailError);
    }

    /**
     * Builds the request for one fare row. It has one cabin fare id, the response's serial number
     * and the injected flightId. Its single flight list holds one trip with one flight copied from
     * mDetailBean, plus a cabin fare from the item. Two passenger entries are added, with types
     * "0" and "2" and a count of "1" each. Fare policy and query type are both fixed at "0". It
     * requires showFlightDetail to have set mDetailBean and mFlightDetailResp.
     */
    private AirTicketInquiry buildInquiry(FlightDetailResp.PsgFareListBean item) {
        AirTicketInquiry airTicketInquiry = new AirTicketInquiry();
        airTicketInquiry.setFarePolicyType("0");
        airTicketInquiry.setQueryType("0");

        List<String> cabinFareIdList = new ArrayList<>();
        cabinFareIdList.add(item.getCabinFareId());
        airTicketInquiry.setCabinFareIdList(cabinFareIdList);

        List<String> serialNumberList = new ArrayList<>();
        // The serial number comes from the response here, while the refund links use the injected
        // serialNo.
        serialNumberList.add(mFlightDetailResp.getSerialNo());
        airTicketInquiry.setSerialNumberList(serialNumberList);

        List<String> flightIdList = new ArrayList<>();
        // flightId comes from the injected extra field, not from the response.
        flightIdList.add(flightId);
        airTicketInquiry.setFlightIdList(flightIdList);

        List<AirTicketInquiry.FlightListBean> flightList = new ArrayList<>();
        AirTicketInquiry.FlightListBean flightListBean = new AirTicketInquiry.FlightListBean();

        List<AirTicketInquiry.FlightListBean.TripsBean> trips = new ArrayList<>();
        AirTicketInquiry.FlightListBean.TripsBean tripsBean = new AirTicketInquiry.FlightListBean.TripsBean();

        List<AirTicketInquiry.FlightListBean.TripsBean.FlightsBean> flights = new ArrayList<>();
        AirTicketInquiry.FlightListBean.TripsBean.FlightsBean flightsBean = new AirTicketInquiry.FlightListBean.TripsBean.FlightsBean();
        flightsBean.setAirline(mDetailBean.getAirline());
        flightsBean.setArrivalAirport(mDetailBean.getArrivalAirport());
        flightsBean.setDepartureAirport(mDetailBean.getDepartureAirport());
        flightsBean.setArrivalDate(mDetailBean.getArrivalDate());
        flightsBean.setArrivalTime(mDetailBean.getArrivalTime());
        flightsBean.setDepartureDate(mDetailBean.getDepartureDate());
        flightsBean.setDepartureTime(mDetailBean.getDepartureTime());

        AirTicketInquiry.FlightListBean.TripsBean.FlightsBean.CodeShareBean codeShareBean = new AirTicketInquiry.FlightListBean.TripsBean.FlightsBean.CodeShareBean();
        // With no code share the flight carries null; otherwise it gets a copy of the carrier and
        // flight number.
        if (mDetailBean.getCodeShare() == null) {
            flightsBean.setCodeShare((AirTicketInquiry.FlightListBean.TripsBean.FlightsBean.CodeShareBean) null);
        } else {
            codeShareBean.setCarrier(mDetailBean.getCodeShare().getCarrier());
            codeShareBean.setFlightNumber(mDetailBean.getCodeShare().getFlightNumber());
            flightsBean.setCodeShare(codeShareBean);
        }
        flightsBean.setEquipment(mDetailBean.getEquipment());
        flightsBean.setFlightNumber(mDetailBean.getFlightNumber());
        flights.add(flightsBean);
        tripsBean.setFlights(flights);
        trips.add(tripsBean);
        flightListBean.setTrips(trips);
        AirTicketInquiry.FlightListBean.CabinFareBean cabinFare = new AirTicketInquiry.FlightListBean.CabinFareBean();
        cabinFare.setCabin(item.getCabinType());
        cabinFare.setClassCode(item.getClassCode());
        // Sub class code is always sent as an empty string.
        cabinFare.setSubClassCode("");
        flightListBean.setCabinFare(cabinFare);
        flightList.add(flightListBean);
        airTicketInquiry.setFlightList(flightList);

        List<AirTicketInquiry.PsgListBean> psgList = new ArrayList<>();
        AirTicketInquiry.PsgListBean psgListBean1 = new AirTicketInquiry.PsgListBean();
        psgListBean1.setType("0");
        psgListBean1.setCount("1");
        AirTicketInquiry.PsgListBean psgListBean2 = new AirTicketInquiry.PsgListBean();
        psgListBean2.setType("2");
        psgListBean2.setCount("1");
        psgList.add(psgListBean1);
        psgList.add(psgListBean2);
        airTicketInquiry.setPsgList(psgList);
        // Logs the full inquiry JSON before returning it.
        LogUtil.e("tester", mGson.toJson(airTicketInquiry));
        return airTicketInquiry;
    }

    /**
     * Renders each PsgFareListBean as a list row. convert delegates straight to fillItem.
     */
    class AirTicketAdapter extends BaseQuickAdapter<FlightDetailResp.PsgFareListBean, BaseViewHolder> {

        AirTicketAdapter(int layoutResId, @Nullable List<FlightDetailResp.PsgFareListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FlightDetailResp.PsgFareListBean item) {
            fillItem(helper, item);
        }

        protected void fillItem(BaseViewHolder helper, final FlightDetailResp.PsgFareListBean item) {
            // Reads only the first passenger fare, so each item needs at least one entry in
            // getPsgFares.
            String s = item.getPsgFares().get(0).getDiscount();
            // A discount of exactly "10" becomes a fixed label, and the discount suffix is then
            // left off. A value such as "8.5" shows as the cabin name, then "8.5", then the
            // suffix.
            if (!TextUtils.isEmpty(s) && s.equals("10")) {
                s = "全价";
            }
            String aSeatsNum = item.getSeatNum();
            View bookView = helper.getView(R.id.air_ticket_detail_list_item_book);
            // The book view's original background is saved in a tag on the first bind. A recycled
            // row that got the special background can then get its original back.
            if (bookView.getTag(R.id.air_ticket_detail_list_item_book) == null) {
                bookView.setTag(R.id.air_ticket_detail_list_item_book, bookView.getBackground());
            }
            // Seat number "A" switches to the booking shape and hides the remaining-count text.
            // Any other value restores the saved background and shows the count.
            if (!TextUtils.isEmpty(aSeatsNum) && aSeatsNum.equals("A")) {
                helper.getView(R.id.air_ticket_detail_list_item_book).setBackgroundResource(R.drawable.air_ticket_detail_booking_tv_shape);
                helper.getView(R.id.air_ticket_detail_list_item_num_tv).setVisibility(View.GONE);
            } else {
                ViewCompat.setBackground(bookView, (Drawable) bookView.getTag(R.id.air_ticket_detail_list_item_book));
                helper.getView(R.id.air_ticket_detail_list_item_num_tv).setVisibility(View.VISIBLE);
            }
            // The price string is parsed as a double and rounded half-up to a whole number, e.g.
            // "1234.5" gives "1235" and "99.49" gives "99". A non-numeric price throws
            // NumberFormatException.
            helper.setText(R.id.air_ticket_detail_list_item_price, "￥" + BigDecimal.valueOf(Double.valueOf((item.getPsgFares().get(0).getPrice()))).setScale(0, BigDecimal.ROUND_HALF_UP).toString())
                    .setText(R.id.air_ticket_detail_list_item_discount, item.getCabinName() + s + ("全价".equals(s) ? "" : "折"))
                    .setText(R.id.air_ticket_detail_list_item_num_tv, "剩" + item.getSeatNum() + "张");

            helper.getView(R.id.air_ticket_detail_list_item_refund_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(serialNo) || TextUtils.isEmpty(flightId)) {
                        Toast.makeText(mContext, "系统出现异常,请联系客服!(缺少参数)", Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }
                    Intent intent = new Intent(AirTicketTripDetailActivity.this, TravelWebActivity.class);
                    String testUrl = "http://resource.travelapp.example/static/h5_tour/refundChange.html?serialNumber="+serialNo+"&flightID="+flightId+"&serialNumberT=&flightIDT=";
                    intent.putExtra("webUrl", testUrl);
                    intent.putExtra("airTicket","0");
                    startActivity(intent);
                }
            });

            // The inquiry is built before the login check, so it is discarded when no user is
            // logged in and the login screen opens instead.
            helper.getView(R.id.detail_book_container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AirTicketInquiry airTicketInquiry = buildInquiry(item);
                    if (UserInfoManger.getInstance().getUserInfo() == null) {
                        startActivity(new Intent(AirTicketTripDetailActivity.this, LoginActivity.class));
                    } else {
                        // Routes to "/app/airTicket/ticketListBack". airTicketInquiry,
                        // airTicketQueryInfoList and detailBean go through withObject, which needs
                        // a SerializationService to serialize them. Both dates are first converted
                        // by DateUtil.convertDatePattern with pattern "yyyy-MM-dd" and cast to
                        // Serializable.
                        ARouter.getInstance()
                            .build("/app/airTicket/ticketListBack")
                            .withObject("airTicketInquiry", airTicketInquiry)
                            .withString("airLine", airLine)
                                .withSerializable("departureDate", (Serializable) DateUtil.convertDatePattern(departureDate,"yyyy-MM-dd"))
                                .withSerializable("arrivalDate", (Serializable) DateUtil.convertDatePattern(arrivalDate,"yyyy-MM-dd"))
                                .withString("departureAirportCode",mDetailBean.getDepartureAirport())
                                .withString("arrivalAirportCode",mDetailBean.getArrivalAirport())
                            .withObject("airTicketQueryInfoList", airTicketQueryInfoList)
                                .withObject("detailBean",mDetailBean)
                            .navigation();
                        // Debug log of the departure and arrival airport codes passed on.
                        LogUtil.debug("tester",mDetailBean.getDepartureAirport() +" "+ mDetailBean.getArrivalAirport());
                    }
                }
            });

            // 替换上面为同一视图设置的点击监听
            helper.getView(R.id.air_ticket_detail_list_item_refund_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The refund/change page address carries the injected serialNo and flightId as
                    // query values. It opens in WebviewActivity under the "url" extra.
                    String testUrl = "http://resource.travelapp.example/static/h5_tour/refundChange.html?serialNumber="+serialNo+"&flightID="+flightId+"&serialNumberT=&flightIDT=";
                    Intent intent = new Intent(AirTicketTripDetailActivity.this, WebviewActivity.class);
                    intent.putExtra("url", testUrl);
                    intent.putExtra("airTicket","0");
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Holds the header's widgets. They are bound against the inflated header view by
     * AirTicketTripDetailActivity$ViewHolder_ViewBinding.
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

        /**
         * Binding happens in the constructor, so the fields are usable as soon as the holder
         * exists.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
