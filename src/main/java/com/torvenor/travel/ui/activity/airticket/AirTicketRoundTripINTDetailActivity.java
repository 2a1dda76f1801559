/*
 * Shows an international round trip made of two legs, fetches its price, and sends the user on to
 * booking. onCreate binds the views, then receives both FlightView legs and other extras through
 * ARouter, and sets up the top bar and click handlers. It then renders one timeline card per leg,
 * builds a pricing request from every segment of both legs, and passes that request to
 * FlightIntDetailPresenter. The presenter answers through the FlightIntDetailContract.View
 * callbacks, which reveal the price card or show an error. The book button depends on
 * mFlightDetailIntInquiry, which only showIntFlightDetail assigns.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.FlightIntDetailContract;
import com.torvenor.travel.entity.AirTicketINTInquiry;
import com.torvenor.travel.entity.AirTicketINTInquiryV3;
import com.torvenor.travel.entity.FlightDetailIntInquiry;
import com.torvenor.travel.entity.FlightDetailIntInquiryV3;
import com.torvenor.travel.entity.FlightListINT;
import com.torvenor.travel.entity.FlightListINTV3;
import com.torvenor.travel.presenter.FlightIntDetailPresenter;
import com.torvenor.travel.ui.activity.LoginActivity;
import com.torvenor.travel.utils.UserInfoManger;
import com.torvenor.travel.view.UnderLineLinearLayout;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 详情页
 */
@Route(path = "/app/airTicketRoundTripInt/detail")
public class AirTicketRoundTripINTDetailActivity extends BaseActivity implements FlightIntDetailContract.View {

    @BindView(R.id.air_ticket_detail_list_item_book)
    TextView airTicketDetailListItemBook;
    @BindView(R.id.air_ticket_detail_list_item_price)
    TextView airTicketDetailListItemPrice;
    @BindView(R.id.air_ticket_detail_list_item_discount)
    TextView airTicketDetailListItemDiscount;
    @BindView(R.id.air_ticket_detail_list_item_num_tv)
    TextView airTicketDetailListItemNumTv;
    @BindView(R.id.air_ticket_detail_list_item_num_book)
    LinearLayout airTicketDetailListItemNumBook;
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.air_ticket_detail_list_item_refund_tv)
    TextView airTicketDetailListItemRefundTv;
    /**
     * The price card; applyThemeColor hides it, and it stays hidden until a pricing callback makes
     * it visible.
     */
    @BindView(R.id.air_ticket_round_trip_int_detail_container)
    CardView airTicketRoundTripIntDetailContainer;

    @BindView(R.id.air_ticket_round_trip_detail_container)
    LinearLayout airTicketRoundTripDetailContainer;

    private String mSaleTotal;
    /**
     * Pricing result stored by showIntFlightDetail; while it is null, the book button only shows a
     * failure toast.
     */
    private FlightDetailIntInquiry mFlightDetailIntInquiry;

    /**
     * Outbound and return legs, filled from string extras by ARouter injection; onCreate and its
     * helpers dereference both without null checks, and each needs at least one segment.
     */
    @Autowired
    public FlightListINTV3.FlightView flightDetail1;
    @Autowired
    public FlightListINTV3.FlightView flightDetail2;

    /**
     * Value 4 sends booking to the endorse route, and any other value sends it to the order route;
     * the value is 0 when the extra is absent.
     */
    @Autowired
    public int endorseTicket;

    @Autowired
    public String cabinName;
    /**
     * The injected departureCityName and destinationCityName are replaced in applyThemeColor with
     * city names taken from the two legs.
     */
    @Autowired
    public String departureCityName, destinationCityName, departureAirport, arrivalAirport;

    @Autowired
    public String serialNo;

    /**
     * Request built by addLoadingView and passed to the presenter at the end of onCreate.
     */
    private AirTicketINTInquiryV3 mAirTicketINTInquiry;
    private List<FlightItem> mFlightItemList;
    private String startDate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_ticket_round_trip_international_detail);
        ButterKnife.bind(this);

        //使用 ARouter 注入参数
        ARouter.getInstance().inject(this);

        // Must follow the inject call, because it reads flightDetail1 and flightDetail2. It also
        // needs the views bound by ButterKnife.bind.
        applyThemeColor();

        // Position 0 renders the outbound leg and 1 the return leg, and they are appended to the
        // container in that order.
        airTicketRoundTripDetailContainer.addView(createFlightView(flightDetail1, 0));

        airTicketRoundTripDetailContainer.addView(createFlightView(flightDetail2, 1));

        // addLoadingView fills mAirTicketINTInquiry, so it must run before loadIntFlightDetailV3
        // below.
        addLoadingView();

        FlightIntDetailPresenter flightIntDetailPresenter = new FlightIntDetailPresenter();
        // attachView routes the presenter's results back to this activity's showIntFlightDetail*,
        // V3 and error callbacks.
        flightIntDetailPresenter.attachView(this);
        flightIntDetailPresenter.loadIntFlightDetailV3(mAirTicketINTInquiry);
    }

    /**
     * Builds one leg card: the header shows the first segment's departure city and the last
     * segment's arrival city, and the body holds one timeline row per FlightItem. A leg with no
     * segments makes get(0) throw.
     */
    private View createFlightView(FlightListINTV3.FlightView flightView, int position) {
        View viewFlight = LayoutInflater.from(this).inflate(R.layout.layout_air_ticket_round_trip_int_detail_item, null);

        ViewHolder holder = new ViewHolder(viewFlight);
        int size = flightView.getGoFlight().getSegments().size();
        holder.departureAirTicketTv.setText(flightView.getGoFlight().getSegments().get(0).getDepartureCity());
        holder.destinationAirTicketTv.setText(flightView.getGoFlight().getSegments().get(size - 1).getArrivalCity());
        String departureTime = flightView.getGoFlight().getSegments().get(0).getStrDepartureDate();
        String arrivalTime = flightView.getGoFlight().getSegments().get(size - 1).getStrArrivalDate();

        String formatDuration = "12:12";
        String[] duration = formatDuration.split(":");
        holder.airTicketIntCostTime.setText(String.format("%sh%sm", duration[0], duration[1]));

        // Rows are added in list order, so the timeline reads departure, arrival, then stopover,
        // for each segment in turn.
        List<FlightItem> dataList = buildFlightItems(flightView, position);
        for (FlightItem aDataList : dataList) {
            addFlightItemView(aDataList.getType(), aDataList, holder.underlineLayout);
        }

        return viewFlight;
    }

    /**
     * Flattens a leg's segments into timeline rows: a type 1 departure row and a type 2 arrival
     * row for each segment, plus a type 3 stopover row between consecutive segments. For example,
     * two segments give five rows, typed 1, 2, 3, 1, 2.
     */
    private List<FlightItem> buildFlightItems(FlightListINTV3.FlightView flightView, int position) {
        ArrayList<FlightItem> resultList = new ArrayList<>();
        List<FlightListINTV3.Segment> segments = flightView.getGoFlight().getSegments();
        for (int index = 0; index < segments.size(); index++) {
            FlightListINTV3.Segment segment = segments.get(index);

            // substring(5, 10) keeps indexes 5 to 9, which is the MM-dd part of a date in
            // yyyy-MM-dd form. A string shorter than 10 characters throws.
            String departureDate = segment.getStrDepartureDate().substring(5, 10);
            String departureTime = segment.getStrDepartureTime();
            // Departure row content: airline name, then the getOpFltAirline and getOpFltNo values,
            // a bar, and the cabin class name followed by 舱.
            String formatCabinName = segment.getAirlineName() + segment.getOpFltAirline() + segment.getOpFltNo()
                    + "|" + segment.getCabinClassName() + "舱";
            FlightItem item = new FlightItem(1, departureDate, departureTime,
                    segment.getDepartureName() + segment.getFormattedDepartureTerminal(),
                    formatCabinName,
                    "");

            resultList.add(item);

            String arrivalDate = segment.getStrArrivalDate().substring(5, 10);
            String arrivalTime = segment.getStrArrivalTime();

            // The arrival row has empty content, and its flyTime is computed by
            // AirTicketINTDetailActivity.formatDuration from this segment's MM-dd dates and times.
            resultList.add(new FlightItem(2, arrivalDate,
                    arrivalTime, segment.getArrivalName()
                    + segment.getFormattedArrivalTerminal(),
                    "", AirTicketINTDetailActivity.formatDuration(departureDate, departureTime, arrivalDate, arrivalTime)));

            // Only a segment followed by another gets a stopover row, so the last segment gets
            // none, and neither does a leg with one segment.
            if (segments.size() > index + 1) {
                String stayTime = segment.getStayTime();

                // A missing stay time counts as zero minutes; a non-numeric value would make
                // Integer.valueOf throw.
                if (stayTime == null) {
                    stayTime = "0";
                }
                // stayTime is in minutes: for example, 95 gives 95 / 60 = 1 and 95 % 60 = 35,
                // shown as 1h35m.
                int stayHour = Integer.valueOf(stayTime) / 60;
                int stayMinute = Integer.valueOf(stayTime) % 60;
                String formatCostTime = String.format("%dh%dm", stayHour, stayMinute);

                // The row's time field carries the raw minutes, so that addFlightItemView can
                // compare the stay with 120.
                resultList.add(new FlightItem(3, "", stayTime, segment.getArrivalCity() + "停留约" + formatCostTime,
                        "", AirTicketINTDetailActivity.formatDuration(departureDate, departureTime, arrivalDate, arrivalTime)));
            }
        }
        return resultList;
    }

    /**
     * Wires the top bar with a back button that finishes the activity and a custom title showing
     * both cities. It also sets the cabin label, hides the count text, attaches the book and
     * refund handlers, and hides the price card.
     */
    private void applyThemeColor() {
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        View centerTitleView = LayoutInflater.from(this).inflate(R.layout.layout_air_ticket_int_detail, null);
        TextView departureTv = centerTitleView.findViewById(R.id.air_ticket_list_departure_tv);
        TextView destinationTv = centerTitleView.findViewById(R.id.air_ticket_list_destination_tv);
        // The title shows the outbound leg's first departure city and, as the destination, the
        // return leg's first departure city. These values replace the injected names and are later
        // sent to the order route.
        departureCityName = flightDetail1.getGoFlight().getSegments().get(0).getDepartureCity();

        destinationCityName = flightDetail2.getGoFlight().getSegments().get(0).getDepartureCity();

        departureTv.setText(departureCityName);
        destinationTv.setText(destinationCityName);

        topbar.setCenterView(centerTitleView);
        topbar.setBackgroundResource(R.drawable.app_style_color);

        airTicketDetailListItemDiscount.setText(cabinName);
        airTicketDetailListItemNumTv.setVisibility(View.GONE);
        airTicketDetailListItemNumBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Booking needs the pricing result; without it, a failure toast is shown and the
                // click does nothing more.
                if (mFlightDetailIntInquiry == null) {
                    Toast.makeText(AirTicketRoundTripINTDetailActivity.this, "计价失败!", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Null user info sends the user to LoginActivity instead of booking.
                if (UserInfoManger.getInstance().getUserInfo() == null) {
                    Intent intent = new Intent(AirTicketRoundTripINTDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Both routes receive both legs and the pricing result through withObject,
                    // which serializes them with ARouter's SerializationService. Only the order
                    // route also receives the start and end city names.
                    if (endorseTicket == 4) {
                        ARouter.getInstance()
                                .build("/app/orderRoundInt/endorse")
                                .withObject("flightDetail1", flightDetail1)
                                .withObject("flightDetail2", flightDetail2)
                                .withObject("mFlightDetailIntInquiry", mFlightDetailIntInquiry)
                                .navigation();
                    } else {
                        ARouter.getInstance()
                                .build("/app/airTicketRoundTripInt/order")
                                .withObject("flightDetail1", flightDetail1)
                                .withObject("flightDetail2", flightDetail2)
                                .withString("startCity", departureCityName)
                                .withString("endCity", destinationCityName)
                                .withObject("mFlightDetailIntInquiry", mFlightDetailIntInquiry)
                                .navigation();
                    }
                }

            }
        });

        // Only showIntFlightDetail or showIntFlightDetailV3 make this card visible again.
        airTicketRoundTripIntDetailContainer.setVisibility(View.GONE);

        airTicketDetailListItemRefundTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    /**
     * 添加行程
     */
    public void addFlightItemView(int type, FlightItem data, UnderLineLinearLayout underlineLayout) {
        // Picks a layout by row type. Type 1 shows time, date, airport and content; type 2 shows
        // time, date and airport; type 3 shows the stopover text. Each view is inflated without
        // attaching it, then added to the leg's timeline at the end.
        View view = null;
        if (type == 1) {
            view = LayoutInflater.from(this).inflate(R.layout.layout_air_ticket_international_multiple_trip_detail_time_item, underlineLayout, false);
            TextView timeTv = view.findViewById(R.id.time_tv);
            timeTv.setText(data.getTime());
            TextView dateTv = view.findViewById(R.id.date_tv);
            dateTv.setText(data.getDate());
            TextView locationTv = view.findViewById(R.id.location_tv);
            locationTv.setText(data.getAirportName());
            TextView contentTv = view.findViewById(R.id.content_tv);
            contentTv.setText(data.getContent());
        } else if (type == 2) {
            view = LayoutInflater.from(this).inflate(R.layout.layout_air_ticket_international_multiple_trip_detail_time_item_end, underlineLayout, false);
            TextView timeTv = view.findViewById(R.id.time_tv);
            timeTv.setText(data.getTime());
            TextView dateTv = view.findViewById(R.id.date_tv);
            dateTv.setText(data.getDate());
            TextView locationTv = view.findViewById(R.id.location_tv);
            locationTv.setText(data.getAirportName());
        } else if (type == 3) {
            view = LayoutInflater.from(this).inflate(R.layout.layout_air_ticket_international_multiple_trip_detail_middle_item, underlineLayout, false);
            TextView stopTimeTv = view.findViewById(R.id.flight_detail_stop_time_tv);
            stopTimeTv.setText(data.getAirportName());

            // For type 3 rows, time holds the stay in minutes. A stay of 95 is under 120 and shows
            // the reminder text, while 120 or more leaves the reminder as inflated.
            if (Integer.valueOf(data.getTime()) < 120) {
                TextView assitantTv = view.findViewById(R.id.flight_detail_stop_remind_tv);
                assitantTv.setVisibility(View.VISIBLE);
            }
        }
        underlineLayout.addView(view);
    }

    /**
     * Holds one timeline row. type is 1 for departure, 2 for arrival and 3 for a stopover; for
     * type 3, time holds the stay minutes rather than a clock time.
     */
    public static class FlightItem {
        int type;
        String date;
        String time;
        String airportName;
        String content;
        String flyTime;

        FlightItem(int type, String date, String time, String airportName, String content, String flyTime) {
            this.type = type;
            this.date = date;
            this.time = time;
            this.airportName = airportName;
            this.content = content;
            this.flyTime = flyTime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getAirportName() {
            return airportName;
        }

        public void setAirportName(String airportName) {
            this.airportName = airportName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFlyTime() {
            return flyTime;
        }

        public void setFlyTime(String flyTime) {
            this.flyTime = flyTime;
        }
    }

    /**
     * Builds the pricing request with one adult and one child. Journey_0 is copied field by field
     * from the outbound segments and journey_1 from the return segments, and the result is stored
     * in mAirTicketINTInquiry for the presenter call.
     */
    public void addLoadingView() {
        mAirTicketINTInquiry = new AirTicketINTInquiryV3();
        AirTicketINTInquiryV3.Pricing pricing = new AirTicketINTInquiryV3.Pricing();
        pricing.setAdults(1);
        pricing.setChildren(1);
        flightDetail1.getSolution();

        List<AirTicketINTInquiryV3.Pricing.Journeys.Journey> journey1 = new ArrayList<>();
        for (FlightListINTV3.Segment segment : flightDetail1.getGoFlight().getSegments()) {
            AirTicketINTInquiryV3.Pricing.Journeys.Journey journey = new AirTicketINTInquiryV3.Pricing.Journeys.Journey();
            journey.setAirline(segment.getAirline());
            journey.setArrival(segment.getArrival());
            // substring(0, 10) keeps the first ten characters of each date string, so a shorter
            // string throws here.
            journey.setArrivalDate(segment.getStrArrivalDate().substring(0, 10));
            journey.setArrivalTime(segment.getStrArrivalTime());
            journey.setBookingCode(segment.getBookingCode());
            journey.setDeparture(segment.getDeparture());
            journey.setDepartureDate(segment.getStrDepartureDate().substring(0, 10));
            journey.setDepartureTime(segment.getStrDepartureTime());
            journey.setFlightNum(segment.getFlightNum());
            journey1.add(journey);
        }
        // Segment order is kept, so each journey list follows the order of its leg's segments.
        pricing.getJourneys().setJourney_0(journey1);


        List<AirTicketINTInquiryV3.Pricing.Journeys.Journey> journey2 = new ArrayList<>();
        for (FlightListINTV3.Segment segment : flightDetail2.getGoFlight().getSegments()) {
            AirTicketINTInquiryV3.Pricing.Journeys.Journey journey = new AirTicketINTInquiryV3.Pricing.Journeys.Journey();
            journey.setAirline(segment.getAirline());
            journey.setArrival(segment.getArrival());
            journey.setArrivalDate(segment.getStrArrivalDate().substring(0, 10));
            journey.setArrivalTime(segment.getStrArrivalTime());
            journey.setBookingCode(segment.getBookingCode());
            journey.setDeparture(segment.getDeparture());
            journey.setDepartureDate(segment.getStrDepartureDate().substring(0, 10));
            journey.setDepartureTime(segment.getStrDepartureTime());
            journey.setFlightNum(segment.getFlightNum());
            journey2.add(journey);
        }

        pricing.getJourneys().setJourney_1(journey2);

        mAirTicketINTInquiry.setPricing(pricing);
    }

    /**
     * Views of one leg card, bound by ButterKnife in the constructor; createFlightView makes a new
     * holder for each card.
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

    private void fillFlightList(FlightListINT.FlightDetailListBean flightDetail,
                                ArrayList<AirTicketINTInquiry.FlightListBean> flightList,
                                int position) {
        for (FlightListINT.FlightDetailListBean.TripListBean.FlightListBean flight : flightDetail.getTripList().get(position).getFlightList()) {
            AirTicketINTInquiry.FlightListBean flightListBean = new AirTicketINTInquiry.FlightListBean();
            flightListBean.setAirline(flight.getAirline());
            flightListBean.setClassNo(flight.getClassNo());
            flightListBean.setDepartureDateTime(flight.getDepartureDateTime());
            flightListBean.setArrivalDateTime(flight.getArrivalDateTime());
            flightListBean.setDepartureAirportCode(flight.getDepartureAirportCode());
            flightListBean.setDestinationAirportCode(flight.getDestinationAirportCode());
            flightListBean.setEquipment(flight.getEquipment());
            flightListBean.setFlightNo(flight.getFlightNo());
            flightListBean.setCodeShareFlag(TextUtils.isEmpty(flight.getCodeShare())
                    ? "0" : "1");
            flightListBean.setCodeShare(flight.getCodeShare());
            flightList.add(flightListBean);
        }
    }

    /**
     * Shows the price card and the sale total of the finance entry that data builds for passenger
     * type "0". Unlike showIntFlightDetail, it leaves mFlightDetailIntInquiry unchanged.
     */
    @Override
    public void showIntFlightDetailV3(FlightDetailIntInquiryV3 data) {
        airTicketRoundTripIntDetailContainer.setVisibility(View.VISIBLE);
        airTicketDetailListItemPrice.setText(String.format("￥%s", data.buildFinanceListBean("0").getSaleTotal()));
    }

    /**
     * Stores the result for the book button, then shows the sale total of the passenger-type "0"
     * entry. If no entry matches, ￥--- is shown, and if several match, the last one wins.
     */
    @Override
    public void showIntFlightDetail(FlightDetailIntInquiry flightDetailIntInquiry) {
        mFlightDetailIntInquiry = flightDetailIntInquiry;

        airTicketRoundTripIntDetailContainer.setVisibility(View.VISIBLE);

        String currency = "---";
        List<FlightDetailIntInquiry.DetailBean.FinanceDetailBean.FinanceListBean> financeListBeanList = flightDetailIntInquiry.getDetail().getFinanceDetail().getFinanceList();

        for (FlightDetailIntInquiry.DetailBean.FinanceDetailBean.FinanceListBean financeListBean : financeListBeanList) {

            // 取乘客类型为 "0" 的销售总价
            if (financeListBean.getPassengerType().equals("0")) {
                currency = financeListBean.getSaleTotal();
            }
        }

        airTicketDetailListItemPrice.setText(String.format("￥%s", currency));
    }

    /**
     * On a pricing failure, the price shows ￥---, the cabin label is replaced by 计价失败, and the
     * message appears in a dialog. mFlightDetailIntInquiry keeps its earlier value.
     */
    @Override
    public void showIntFlightDetailError(String message) {
        airTicketDetailListItemPrice.setText("￥---");
        airTicketDetailListItemDiscount.setText("计价失败");
        showMessageDialog(message);
    }
}
