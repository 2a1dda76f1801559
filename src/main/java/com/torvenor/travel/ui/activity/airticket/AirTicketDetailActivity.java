/*
 * Shows one flight's detail with its bookable cabin fares, then starts the next booking step for
 * the fare the user picks. onCreate reads the search extras, builds a list whose header holds the
 * flight summary, and asks a presenter for the detail; the presenter answers through
 * showFlightDetail or showFlightDetailError. showFlightDetail fills the header, caches the detail
 * as JSON and appends fare rows, whose buttons later read the stored detail through
 * buildInquiryJson. The page_index extra chooses between a plain fill-order screen and a
 * multi-step flow that passes its state through ACache keys ending in 1 and 2.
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AirTicketDetailActivity extends BaseActivity implements FlightDetailContract.View {

    @BindView(R.id.air_ticket_detail_rv)
    RecyclerView airTicketDetailRv;

    @BindView(R.id.topbar)
    QMUITopBar topbar;

    /**
     * These three identifiers come from the intent extras and are null when an extra is missing;
     * the serial number and flight id are reused to build the refund page address.
     */
    private String mFlightNum;
    private String mSerialNo;
    private String mFlightId;
    /**
     * Header views filled by showFlightDetail; they live outside the adapter rows.
     */
    private ViewHolder mFlightDetailView;
    /**
     * Whole presenter response, null until showFlightDetail runs; buildInquiryJson reads its
     * serial number and the endorse path sends it as JSON.
     */
    private FlightDetailResp mFlightDetailResp;
    private FlightDetailPresenter mFlightDetailPresenter;
    /**
     * Request parameters for the presenter; the field is static, so every instance shares it and
     * each onCreate replaces it, and buildInquiryJson reads flightId back from it.
     */
    private static HashMap<String, String> mHashMap;
    /**
     * Detail part of the response; the header, both booking paths and buildInquiryJson read it.
     */
    private FlightDetailResp.DetailBean mDetailBean;
    /**
     * This same list object is handed to the adapter in onCreate, and showFlightDetail appends
     * fare entries to it.
     */
    private List<FlightDetailResp.PsgFareListBean> mPsgFareListBeans;
    /**
     * Value of the endorse_ticket extra, -1 when absent; 4 sends bookings to the endorse screen
     * instead of the fill-order screen.
     */
    private int type;

    private Gson mGson = new Gson();
    /**
     * From the page_index extra; -1 means a standalone booking, while 2 and 4 pick the caches with
     * suffix 1 and 2 in showFlightDetail and the booking buttons.
     */
    private int page_index = -1;
    private AirPortDbManager mAirPortDbManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_ticket_detail);
        ButterKnife.bind(this);

        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The title view is inflated without a parent and then placed as the top bar's center
        // view, showing the origin and destination cities from the intent.
        View titleView = LayoutInflater.from(this).inflate(R.layout.layout_air_ticket_list_title, null);
        topbar.setCenterView(titleView);

        String departureCity = getIntent().getStringExtra("fromCity");
        String arrivalCity = getIntent().getStringExtra("toCity");
        type = getIntent().getIntExtra("endorse_ticket", -1);
        TextView titleDepartureCityTv = titleView.findViewById(R.id.air_ticket_list_departure_tv);
        TextView titleArrivalCityTv = titleView.findViewById(R.id.air_ticket_list_destination_tv);

        titleDepartureCityTv.setText(departureCity);
        titleArrivalCityTv.setText(arrivalCity);

        topbar.setBackgroundResource(R.drawable.app_style_color);

        airTicketDetailRv.setLayoutManager(new LinearLayoutManager(AirTicketDetailActivity.this));
        // Kept hidden until a response with a non-null detail bean arrives, so a failed or empty
        // load shows no list.
        airTicketDetailRv.setVisibility(View.GONE);
        mPsgFareListBeans = new ArrayList<>();

        AirTicketAdapter airTicketAdapter = new AirTicketAdapter(R.layout.layout_air_ticket_detail_list_item,mPsgFareListBeans);
        airTicketDetailRv.setAdapter(airTicketAdapter);

        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_air_ticket_list_detail_h1, null);
        // The header is inflated once and bound through ViewHolder, so showFlightDetail writes
        // into these views directly instead of through adapter rows.
        mFlightDetailView = new ViewHolder(headerView);
        airTicketAdapter.addHeaderView(headerView, 0);
        airTicketAdapter.notifyDataSetChanged();

        mFlightDetailPresenter = new FlightDetailPresenter();
        mFlightDetailPresenter.attachView(this);
        mHashMap = new HashMap<>();

        Intent intent = getIntent();
        page_index = intent.getIntExtra("page_index", -1);
        LogUtil.e("devlog", page_index + "");
        mFlightNum = intent.getStringExtra("flightNum");
        mSerialNo = intent.getStringExtra("serialNo");
        mFlightId = intent.getStringExtra("flightId");
        // Missing extras put null values into the map instead of being skipped.
        mHashMap.put("flightNum", mFlightNum);
        mHashMap.put("serialNo", mSerialNo);
        mHashMap.put("flightId", mFlightId);
        // The loading state is shown before the request; the answer comes back through
        // showFlightDetail or showFlightDetailError.
        showLoading();
        mFlightDetailPresenter.loadFlightDetail(mHashMap);

        mAirPortDbManager = new AirPortDbManager(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with attachView in onCreate; the null check covers a destroy before the presenter
        // was created.
        if( mFlightDetailPresenter != null){
            mFlightDetailPresenter.detachView();
        }
    }

    @Override
    public void showFlightDetail(FlightDetailResp flightDetailResp) {
        // A null response is ignored completely: no header text, no caching and no fare rows.
        if (flightDetailResp != null){
            mDetailBean = flightDetailResp.getDetail();
            mFlightDetailResp = flightDetailResp;

            if (mDetailBean != null) {
                airTicketDetailRv.setVisibility(View.VISIBLE);

                mFlightDetailView.departureTime.setText(mDetailBean.getDepartureTime());
                mFlightDetailView.arrivalTime.setText(mDetailBean.getArrivalTime());
                // Airport name and terminal are joined with no separator, so a terminal such as T2
                // appears right after the name.
                String departure = mDetailBean.getDepartureAirportCnname() + mDetailBean.getDepTerm();
                String arrival = mDetailBean.getArrivalAirportCnname() + mDetailBean.getArrTerm();
                mFlightDetailView.departureAirportCnname.setText(departure);
                mFlightDetailView.arrivalAirportCnname.setText(arrival);

                String departureDate = mDetailBean.getDepartureDate();
                String date = StringUtil.formatMonthDay(departureDate);

                // Airline display name, airline code and flight number are joined without spaces;
                // one space then separates the month-day text.
                String airline = mDetailBean.getAirlineCnname()+mDetailBean.getAirline()+mDetailBean.getFlightNumber()+" "+date;
                mFlightDetailView.flightNameDepartureDate.setText(airline);

                // The code-share row keeps its layout visibility unless a code share exists; its
                // carrier code goes through the airport database lookup to get the displayed name.
                if (mDetailBean.getCodeShare() != null) {
                    mFlightDetailView.flightDetailShareContainer.setVisibility(View.VISIBLE);
                    mFlightDetailView.flightNameNum.setText(mAirPortDbManager.getAirportCnname(mDetailBean.getCodeShare().getCarrier())
                            + mDetailBean.getCodeShare().getFlightNumber());
                }

                // The latest detail is always cached under the plain key, and also under a
                // suffixed key when page_index is 2 or 4, so later screens can read each step
                // separately.
                ACache.get(this).put("air_ticket_detail", JsonUtil.toJson(mDetailBean));

                if (page_index == 2) {
                    ACache.get(this).put("air_ticket_detail1", JsonUtil.toJson(mDetailBean));
                } else if (page_index == 4) {
                    ACache.get(this).put("air_ticket_detail2", JsonUtil.toJson(mDetailBean));
                }

            }

            // Fare rows are appended even when the detail bean is null; a null or empty fare list
            // adds nothing.
            List<FlightDetailResp.PsgFareListBean> psgFareListBeans = mFlightDetailResp.getPsgFareList();
            if (psgFareListBeans != null && psgFareListBeans.size() > 0){
                mPsgFareListBeans.addAll(mFlightDetailResp.getPsgFareList());
            }
        }

    }

    @Override
    public void showFlightDetailError(String errMsg) {
        // The error text from the presenter is shown as is in a dialog.
        showMessageDialog(errMsg);
    }

    /**
     * Header holder; ButterKnife.bind runs the generated binding, which fills every annotated
     * field or throws if an id is missing.
     */
    static class ViewHolder{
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

        ViewHolder(View view){
            ButterKnife.bind(ViewHolder.this,view);
        }
    }

    /**
     * Renders one row per passenger fare entry with price, discount, remaining seats and the
     * refund and booking buttons; convert only forwards to bindItem.
     */
    class AirTicketAdapter extends BaseQuickAdapter<FlightDetailResp.PsgFareListBean, BaseViewHolder> {

        AirTicketAdapter(int layoutResId, @Nullable List<FlightDetailResp.PsgFareListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FlightDetailResp.PsgFareListBean item) {
            bindItem(helper,item);
        }

        protected void bindItem(BaseViewHolder holder, final FlightDetailResp.PsgFareListBean item){

            // Only the first passenger fare of the entry supplies the discount and the price. A
            // discount of exactly "10" is swapped for a fixed label; any other value, e.g. "7.5",
            // is shown unchanged before the 折 suffix.
            String fare = item.getPsgFares().get(0).getDiscount();
            if (!TextUtils.isEmpty(fare)) {
                if (fare.equals("10")) {
                    fare = "全价";
                }
            }

            String seat = item.getSeat();

            if (!TextUtils.isEmpty(seat)) {
                // Only the exact seat value "A" switches the book button background and hides the
                // remaining-count text; a null or empty seat keeps the defaults.
                if ( seat.equals("A")) {
                    holder.getView(R.id.air_ticket_detail_list_item_book).setBackgroundResource(R.drawable.air_ticket_detail_booking_tv_shape);
                    holder.getView(R.id.air_ticket_detail_list_item_num_tv).setVisibility(View.GONE);
                }
            }

            // The price string is parsed as a double and rounded half up to a whole number, so
            // "1234.5" shows as ￥1235 and "899.49" as ￥899.
            holder
                    .setText(R.id.air_ticket_detail_list_item_price,
                            "￥"+(BigDecimal.valueOf(Double.valueOf(item.getPsgFares().get(0).getPrice())).setScale(0, BigDecimal.ROUND_HALF_UP).toString()))
                    .setText(R.id.air_ticket_detail_list_item_discount, item.getCabinName() + fare + "折")
                    .setText(R.id.air_ticket_detail_list_item_num_tv, "剩" + item.getSeat() + "张");

            holder.getView(R.id.air_ticket_detail_list_item_refund_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(AirTicketDetailActivity.this, TravelWebActivity.class);
                    intent.putExtra("webUrl", "http://resource.travelapp.example/static/h5_tour/refundChange.html?serialNumber=" + mSerialNo + "&flightID=" + mFlightId + "&serialNumberT=&flightIDT=");
                    startActivity(intent);
                }
            });

            // The login check runs first; with no stored user the login screen opens and no
            // inquiry is built.
            holder.getView(R.id.air_ticket_detail_list_item_num_book).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (UserInfoManger.getInstance().getUserInfo() == null) {
                        Intent intent = new Intent(AirTicketDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        String json = buildInquiryJson(item);
                        // The endorse screen gets the inquiry plus the whole response as JSON, and
                        // page_index is not consulted on this path.
                        if(type == 4){
                            Intent orderEndorseIntent = new Intent(mContext, AirTicketOrderEndorseActivity.class);
                            orderEndorseIntent.putExtra("air_ticket_inquiry",json);
                            orderEndorseIntent.putExtra("flight_detail",JsonUtil.toJson(mFlightDetailResp));
                            startActivity(orderEndorseIntent);
                        }else {
                            Intent intent = new Intent(mContext, AirTicketFillOrderActivity.class);
                            intent.putExtra("air_ticket_inquiry", json);
                            // The unrounded price string is passed on, not the rounded value shown
                            // in the row.
                            intent.putExtra("air_ticket_price", item.getPsgFares().get(0).getPrice());
                            String departureCity = getIntent().getStringExtra("fromCity");
                            String arrivalCity = getIntent().getStringExtra("toCity");
                            intent.putExtra("departureCity", departureCity);
                            intent.putExtra("arrivalCity", arrivalCity);
                            intent.putExtra("departureAirportCode", mDetailBean.getDepartureAirport());
                            intent.putExtra("arrivalAirportCode", mDetailBean.getArrivalAirport());
                            // The format is departure date, departure time, two spaces, dash,
                            // arrival time, then getWeek(...).getValue(). The book button uses
                            // one space before the dash.
                            String date = mDetailBean.getDepartureDate() + " " + mDetailBean.getDepartureTime() + "  - " + mDetailBean.getArrivalTime() + " " + DateUtil.getWeek(mDetailBean.getDepartureDate()).getValue();
                            intent.putExtra("air_ticket_date", date);
                            // page_index 2 caches this step's price, date and inquiry under suffix
                            // 1 and reopens the list screen with page_index 3, type 5 and index 0.
                            // A value of 4 caches under suffix 2 and opens the round-trip
                            // fill-order screen. Any other value except -1 opens nothing, and the
                            // return drops the prepared fill-order intent.
                            if (page_index != -1) {
                                LogUtil.e("devlog", page_index + "");
                                if (page_index == 2) {
                                    Intent intent1 = new Intent(mContext, AirTicketListActivity.class);
                                    intent1.putExtra("page_index", page_index + 1);
                                    intent1.putExtra("type", 5);
                                    intent1.putExtra("index", 0);
                                    ACache.get(mContext).put("air_ticket_price1", item.getPsgFares().get(0).getPrice());
                                    ACache.get(mContext).put("air_ticket_date1", date);
                                    ACache.get(mContext).put("air_ticket_inquiry1", json);
                                    mContext.startActivity(intent1);
                                } else if (page_index == 4) {
                                    Intent intent2 = new Intent(mContext, AirTicketRoundTripFillOrderActivity.class);
                                    ACache.get(mContext).put("air_ticket_price2", item.getPsgFares().get(0).getPrice());
                                    ACache.get(mContext).put("air_ticket_date2", date);
                                    ACache.get(mContext).put("air_ticket_inquiry2", json);
                                    startActivity(intent2);
                                }
                                return;
                            }
                            // Reached only when page_index is -1.
                            mContext.startActivity(intent);
                        }

                    }
                }
            });

            // Same routing as the button above, except that the inquiry JSON is built before the
            // login check and the date string has one space before the dash.
            holder.getView(R.id.air_ticket_detail_list_item_book).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String json = buildInquiryJson(item);

                    if (UserInfoManger.getInstance().getUserInfo() == null) {
                        Intent intent = new Intent(AirTicketDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if(type == 4){
                            Intent orderEndorseIntent = new Intent(mContext, AirTicketOrderEndorseActivity.class);
                            orderEndorseIntent.putExtra("air_ticket_inquiry",json);
                            orderEndorseIntent.putExtra("flight_detail",JsonUtil.toJson(mFlightDetailResp));
                            startActivity(orderEndorseIntent);
                        }else {
                            Intent intent = new Intent(mContext, AirTicketFillOrderActivity.class);
                            intent.putExtra("air_ticket_inquiry", json);
                            intent.putExtra("air_ticket_price", item.getPsgFares().get(0).getPrice());
                            String departureCity = getIntent().getStringExtra("fromCity");
                            String arrivalCity = getIntent().getStringExtra("toCity");
                            intent.putExtra("departureAirportCode", mDetailBean.getDepartureAirport());
                            intent.putExtra("arrivalAirportCode", mDetailBean.getArrivalAirport());
                            intent.putExtra("departureCity", departureCity);
                            intent.putExtra("arrivalCity", arrivalCity);
                            // With departure date D, times 08:00 and 10:30 and weekday value W,
                            // this gives "D 08:00 - 10:30 W".
                            String date = mDetailBean.getDepartureDate() + " " + mDetailBean.getDepartureTime() + " - " + mDetailBean.getArrivalTime() + " " + DateUtil.getWeek(mDetailBean.getDepartureDate()).getValue();
                            intent.putExtra("air_ticket_date", date);
                            // Same page_index branching as above; the suffixed cache entries must
                            // be written before the next screen starts so that it can read them.
                            if (page_index != -1) {
                                LogUtil.e("devlog", page_index + "");
                                if (page_index == 2) {
                                    Intent intent1 = new Intent(mContext, AirTicketListActivity.class);
                                    intent1.putExtra("page_index", page_index + 1);
                                    intent1.putExtra("type", 5);
                                    intent1.putExtra("index", 0);
                                    ACache.get(mContext).put("air_ticket_price1", item.getPsgFares().get(0).getPrice());
                                    ACache.get(mContext).put("air_ticket_date1", date);
                                    ACache.get(mContext).put("air_ticket_inquiry1", json);
                                    mContext.startActivity(intent1);
                                } else if (page_index == 4) {
                                    Intent intent2 = new Intent(mContext, AirTicketRoundTripFillOrderActivity.class);
                                    ACache.get(mContext).put("air_ticket_price2", item.getPsgFares().get(0).getPrice());
                                    ACache.get(mContext).put("air_ticket_date2", date);
                                    ACache.get(mContext).put("air_ticket_inquiry2", json);
                                    mContext.startActivity(intent2);
                                }
                                return;
                            }
                            // Only the standalone case, page_index -1, reaches the plain
                            // fill-order screen.
                            mContext.startActivity(intent);
                        }

                    }
                }
            });

            // Replaces the refund listener set above
            holder.getView(R.id.air_ticket_detail_list_item_refund_tv ).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A missing serial number or flight id shows an error toast and then closes
                    // this whole activity, not just the row action.
                    if (TextUtils.isEmpty(mSerialNo) || TextUtils.isEmpty(mFlightId)){
                        Toast.makeText(AirTicketAdapter.this.mContext,"系统出现异常,请联系客服!(缺少参数)", Toast.LENGTH_SHORT).show();
                        AirTicketDetailActivity.this.finish();
                    }else {
                        // The serial number and flight id travel as query parameters, and the two
                        // parameters ending in T are left empty.
                        String url = "http://resource.travelapp.example/static/h5_tour/refundChange.html?serialNumber=" + mSerialNo + "&flightID=" + mFlightId + "&serialNumberT=&flightIDT=";
                        Intent refundIntent = new Intent(AirTicketDetailActivity.this, WebviewActivity.class);
                        refundIntent.putExtra("url",url);
                        // The airTicket extra is passed to the web view screen as the string "0".
                        refundIntent.putExtra("airTicket","0");
                        startActivity(refundIntent);
                    }
                }
            });

        }

    }

    /**
     * Builds the inquiry JSON for one flight and one fare, which the booking paths pass on or
     * cache. It reads mDetailBean and mFlightDetailResp, so it only works after showFlightDetail
     * has stored them, and it takes the flight id from mHashMap.
     */
    private String buildInquiryJson(FlightDetailResp.PsgFareListBean item) {
        AirTicketInquiry airTicketInquiry = new AirTicketInquiry();
        // Both policy type and query type are fixed to "0" for every inquiry.
        airTicketInquiry.setFarePolicyType("0");
        airTicketInquiry.setQueryType("0");
        ArrayList<String> cabinFareIdList = new ArrayList<>();
        cabinFareIdList.add(item.getCabinFareId());
        airTicketInquiry.setCabinFareIdList(cabinFareIdList);

        ArrayList<String> serialNumberList = new ArrayList<>();
        // The serial number comes from the response, not from the serialNo intent extra.
        serialNumberList.add(mFlightDetailResp.getSerialNo());
        airTicketInquiry.setSerialNumberList(serialNumberList);

        ArrayList<String> flightIdList = new ArrayList<>();
        // The flight id comes from the request map, so it equals the flightId intent extra.
        flightIdList.add(mHashMap.get("flightId"));
        airTicketInquiry.setFlightIdList(flightIdList);

        // The nesting always holds exactly one flight-list entry containing one trip with one
        // flight.
        ArrayList<AirTicketInquiry.FlightListBean> flightList = new ArrayList<>();
        AirTicketInquiry.FlightListBean flightListBean = new AirTicketInquiry.FlightListBean();
        ArrayList<AirTicketInquiry.FlightListBean.TripsBean> trips = new ArrayList<>();
        AirTicketInquiry.FlightListBean.TripsBean tripsBean = new AirTicketInquiry.FlightListBean.TripsBean();
        ArrayList<AirTicketInquiry.FlightListBean.TripsBean.FlightsBean> flights = new ArrayList<>();
        AirTicketInquiry.FlightListBean.TripsBean.FlightsBean flightsBean = new AirTicketInquiry.FlightListBean.TripsBean.FlightsBean();
        flightsBean.setAirline(mDetailBean.getAirline());
        flightsBean.setArrivalAirport(mDetailBean.getArrivalAirport());
        flightsBean.setDepartureAirport(mDetailBean.getDepartureAirport());
        flightsBean.setArrivalDate(mDetailBean.getArrivalDate());
        flightsBean.setArrivalTime(mDetailBean.getArrivalTime());
        flightsBean.setDepartureDate(mDetailBean.getDepartureDate());
        flightsBean.setDepartureTime(mDetailBean.getDepartureTime());
        AirTicketInquiry.FlightListBean.TripsBean.FlightsBean.CodeShareBean codeShareBean = new AirTicketInquiry.FlightListBean.TripsBean.FlightsBean.CodeShareBean();
        // Without a code share the flight carries a null code share, not an empty object.
        if (mDetailBean.getCodeShare() == null) {
            codeShareBean = null;
            flightsBean.setCodeShare(codeShareBean);
        } else {
            codeShareBean.setCarrier(mDetailBean.getCodeShare().getCarrier());
            // The carrier and the flight number both come from the code share.
            codeShareBean.setFlightNumber(mDetailBean.getCodeShare().getFlightNumber());
            flightsBean.setCodeShare(codeShareBean);
        }
        flightsBean.setEquipment(mDetailBean.getEquipment());
        flightsBean.setFlightNumber(mDetailBean.getFlightNumber());
        flights.add(flightsBean);
        tripsBean.setFlights(flights);
        trips.add(tripsBean);

        flightListBean.setTrips(trips);
        // Cabin and class codes come from the chosen fare entry; the subclass code is always set
        // to an empty string.
        AirTicketInquiry.FlightListBean.CabinFareBean cabinFareBean = new AirTicketInquiry.FlightListBean.CabinFareBean();
        cabinFareBean.setCabin(item.getCabinType());
        cabinFareBean.setClassCode(item.getClassCode());
        cabinFareBean.setSubClassCode("");
        flightListBean.setCabinFare(cabinFareBean);

        flightList.add(flightListBean);
        airTicketInquiry.setFlightList(flightList);

        // Every inquiry lists two passenger groups, type "0" and type "2", each with count "1",
        // whatever the user chose.
        ArrayList<AirTicketInquiry.PsgListBean> psgList = new ArrayList<>();
        AirTicketInquiry.PsgListBean psgListBeanAdult = new AirTicketInquiry.PsgListBean();
        psgListBeanAdult.setType("0");
        psgListBeanAdult.setCount("1");
        AirTicketInquiry.PsgListBean psgListBeanChild = new AirTicketInquiry.PsgListBean();
        psgListBeanChild.setType("2");
        psgListBeanChild.setCount("1");
        psgList.add(psgListBeanAdult);
        psgList.add(psgListBeanChild);
        airTicketInquiry.setPsgList(psgList);

        // Serialized with the activity's own Gson instance, then logged before being returned.
        String json = mGson.toJson(airTicketInquiry);

        LogUtil.e("devlog", json);
        return json;
    }
}
