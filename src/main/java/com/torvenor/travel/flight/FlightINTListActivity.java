/*
 * Shows international flight results for a route and date passed in through ARouter, and lets the
 * user move the departure date or pick a flight to open its detail. onCreate binds views, injects
 * the extras, builds the top bar, list and header, wires the listeners, and then asks the
 * presenter for flights. The request is built from departureDate, the optional returnDate and the
 * codes in mAirTicketQueryInfo. Results return through showIntFlights or showIntListError, and
 * both hide the loading view. Each date change (previous day, next day or a calendar pick) updates
 * the date label, empties the list and sends the same request again.
 */
package com.torvenor.travel.flight;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.AirTicketINTListContract;
import com.torvenor.travel.entity.AirTicketINT;
import com.torvenor.travel.entity.AirTicketQueryInfo;
import com.torvenor.travel.entity.FlightListINT;
import com.torvenor.travel.entity.FlightListINTV3;
import com.torvenor.travel.presenter.AirTicketIntQueryListPresenter;
import com.torvenor.travel.ui.activity.CalendarActivity;
import com.torvenor.travel.utils.DateUtil;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.view.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.DensityUtil;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/flight/international")
public class FlightINTListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, AirTicketINTListContract.View {

    private final static String TAG = "FlightINTListActivity";

    /**
     * 单程
     */
    private static final int ONE_WAY_TICKET = 1;

    /**
     * 往返
     */
    private static final int ROUND_TRIP_TICKET = 2;

    /**
     * 联程
     */
    private static final int MULTIPLE_TICKET = 3;

    /**
     * 可改签
     */
    private static final int ENDORSE_TICKET = 4;


    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.air_ticket_list_container)
    LinearLayout airTicketListContainer;
    @BindView(R.id.air_ticket_head_date)
    LinearLayout airTicketHeadDate;
    @BindView(R.id.air_ticket_list_rv)
    RecyclerView airTicketListRv;
    @BindView(R.id.air_ticket_list_menu_filter)
    LinearLayout airTicketListMenuFilter;
    @BindView(R.id.air_ticket_list_filter_price_iv)
    ImageView airTicketListFilterPriceIv;
    @BindView(R.id.air_ticket_list_filter_price_cb)
    CheckBox airTicketListFilterPriceCb;
    @BindView(R.id.air_ticket_list_bottom)
    LinearLayout airTicketListBottom;
    @BindView(R.id.air_ticket_international_title_date)
    TextView airTicketInternationalTitleDate;
    @BindView(R.id.air_ticket_list_pre_day_tv)
    TextView airTicketListPreDayTv;
    @BindView(R.id.air_ticket_list_current_day_tv)
    TextView airTicketListCurrentDayTv;
    @BindView(R.id.air_ticket_list_back_day_tv)
    TextView airTicketListBackDayTv;
    /**
     * Created in applyThemeColor, and any method that touches it must run after that.
     */
    private AirTickListAdapter mAirTickListAdapter;
    /**
     * 出发日期
     */
    @Autowired
    public Date departureDate;

    /**
     * 返程日期
     */
    @Autowired
    public Date returnDate;

    /**
     * 舱位类型
     */
    @Autowired
    public String cabinType;

    /**
     * Supplies the city names, airport codes and cabin name shown or sent in requests. onCreate
     * reads it with no null check, so callers must pass it.
     */
    @Autowired
    public AirTicketQueryInfo mAirTicketQueryInfo;
    /**
     * Read only to forward it unchanged to the detail screen in onItemClick.
     */
    @Autowired
    public int endorseTicket;
    /**
     * Attached in onCreate and detached in onDestroy, and all flight loads go through it.
     */
    private AirTicketIntQueryListPresenter mAirTicketIntQueryListPresenter;
    /**
     * Its flight detail list is the same list instance the adapter displays, so code must clear
     * and refill that list and never replace it.
     */
    private FlightListINT mFlightListINT;
    /**
     * Taken when the activity is created, and used as the lower limit when the previous-day button
     * moves the date.
     */
    private Date toDayDate = new Date();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_international_list_activity);
        ButterKnife.bind(this);
        // Must come before applyThemeColor, which reads mAirTicketQueryInfo and departureDate.
        // ButterKnife.bind must come first because both of the next calls use bound views.
        ARouter.getInstance().inject(this);
        applyThemeColor();
        // Uses mAirTickListAdapter, so it must follow applyThemeColor, which creates the adapter.
        addLoadingView();
        mAirTicketIntQueryListPresenter = new AirTicketIntQueryListPresenter();
        mAirTicketIntQueryListPresenter.attachView(this);
        // The map keys here are the ones createSearchRequest reads back. A returnDate entry adds a
        // second, reversed segment.
        HashMap<String, String> map = new HashMap<>();
        map.put("departureDate",
                DateUtil.formatDateWithPattern(departureDate, "yyyy-MM-dd"));
        if (returnDate != null) {
            map.put("returnDate",
                    DateUtil.formatDateWithPattern(returnDate, "yyyy-MM-dd"));
        }
        map.put("departureCode", mAirTicketQueryInfo.getDepartureCode());
        map.put("destinationCode", mAirTicketQueryInfo.getDestinationCode());
        // The loading view is hidden again by showIntFlights, showIntFlightsV3 or
        // showIntListError, whichever the presenter calls.
        showLoading();
        mAirTicketIntQueryListPresenter
                .loadIntFlights(createSearchRequest(map));


    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy keeps presenter callbacks from reaching this view after
        // it is destroyed.
        mAirTicketIntQueryListPresenter.detachView();
        super.onDestroy();
    }

    /**
     * Builds the search request with fixed settings: search and sort type "0", no airline filter,
     * page "1", one adult, and no children or infants. The outbound segment always goes from
     * departureCode to destinationCode. A round trip adds a second segment with the two codes
     * swapped.
     */
    private AirTicketINT createSearchRequest(HashMap<String, String> map) {
        AirTicketINT airTicketInt = new AirTicketINT();
        airTicketInt.setSearchType("0");
        airTicketInt.setSortType("0");
        airTicketInt.setAirlineList(null);
        airTicketInt.setPageNo("1");
        airTicketInt.setAdultNum(1);
        airTicketInt.setChildNum(0);
        airTicketInt.setInfantNum(0);

        AirTicketINT.SegmentBean segmentBean = new AirTicketINT.SegmentBean();
        segmentBean.setArrivalCode(map.get("destinationCode"));
        segmentBean.setDepartureCode(map.get("departureCode"));
        segmentBean.setDepartureDate(map.get("departureDate"));
        List<AirTicketINT.SegmentBean> segmentBeans = new ArrayList<>();
        segmentBeans.add(segmentBean);

        AirTicketINT.SegmentBean segmentBeanReturn = new AirTicketINT.SegmentBean();
        // A missing returnDate key makes the request one-way, with a single segment, and the
        // unused return bean is left out.
        if (map.get("returnDate") != null) {
            segmentBeanReturn.setArrivalCode(map.get("departureCode"));
            segmentBeanReturn.setDepartureCode(map.get("destinationCode"));
            segmentBeanReturn.setDepartureDate(map.get("returnDate"));
            segmentBeans.add(segmentBeanReturn);

        }

        airTicketInt.setSegmentList(segmentBeans);
        return airTicketInt;
    }

    /**
     * Despite its name, it wires every click and check listener on the screen, including the
     * adapter's item clicks.
     */
    private void addLoadingView() {
        mAirTickListAdapter
                .setOnItemClickListener(this);
        airTicketListPreDayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Move departure back one day. If the new date is before today's date, only a
                // toast is shown: departureDate keeps its value and nothing is reloaded.
                Date date = DateUtil.addDays(departureDate, -1);
                // The yyyy-MM-dd strings are zero-padded and ordered year, month, day, so
                // comparing them as text matches date order. Comparing day strings also ignores
                // the time of day held in toDayDate.
                if (DateUtil.formatDateWithPattern(date, "yyyy-MM-dd")
                        .compareTo(DateUtil.formatDateWithPattern(toDayDate, "yyyy-MM-dd")) < 0) {
                    Toast.makeText(FlightINTListActivity.this, "不能选择小于今天的日期!", Toast.LENGTH_SHORT).show();

                } else {
                    departureDate = date;
                    LogUtil.e("lisi", DateUtil.toDateString(departureDate));
                    String formatDate =
                            DateUtil.formatDateWithPattern(departureDate, "MM-dd");
                    airTicketListCurrentDayTv.setText(
                            String.format("%s %s", formatDate,
                                    DateUtil.getWeek(departureDate).getName()));

                    // Clearing the shared list and notifying empties the screen until the new
                    // results arrive.
                    mFlightListINT.getFlightDetailList().clear();
                    mAirTickListAdapter.notifyDataSetChanged();


                    HashMap<String, String> map = new HashMap<>();
                    map.put("departureDate",
                            DateUtil.formatDateWithPattern(departureDate, "yyyy-MM-dd"));
                    if (returnDate != null) {
                        map.put("returnDate",
                                DateUtil.formatDateWithPattern(returnDate, "yyyy-MM-dd"));
                    }
                    map.put("departureCode", mAirTicketQueryInfo.getDepartureCode());
                    map.put("destinationCode", mAirTicketQueryInfo.getDestinationCode());
                    mAirTicketIntQueryListPresenter.loadIntFlights(createSearchRequest(map));


                }


            }
        });
        // Opens the calendar in single-date mode, and the chosen date comes back in
        // onActivityResult under request code 0.
        airTicketListCurrentDayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FlightINTListActivity.this,
                        CalendarActivity.class);
                intent.putExtra("DATE_TYPE", CalendarActivity.DATE_SINGLE_TYPE);
                startActivityForResult(intent, 0);

            }
        });
        airTicketListBackDayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the previous-day button, this one applies no limit and always moves one
                // day ahead before reloading.
                departureDate = DateUtil.addDays(departureDate, 1);
                LogUtil.e("lisi", DateUtil.toDateString(departureDate));
                String formatDate =
                        DateUtil.formatDateWithPattern(departureDate, "MM-dd");
                airTicketListCurrentDayTv.setText(
                        String.format("%s %s", formatDate,
                                DateUtil.getWeek(departureDate).getName()));

                mFlightListINT.getFlightDetailList().clear();
                mAirTickListAdapter.notifyDataSetChanged();


                HashMap<String, String> map = new HashMap<>();
                map.put("departureDate",
                        DateUtil.formatDateWithPattern(departureDate, "yyyy-MM-dd"));
                if (returnDate != null) {
                    map.put("returnDate",
                            DateUtil.formatDateWithPattern(returnDate, "yyyy-MM-dd"));
                }
                map.put("departureCode", mAirTicketQueryInfo.getDepartureCode());
                map.put("destinationCode", mAirTicketQueryInfo.getDestinationCode());
                mAirTicketIntQueryListPresenter.loadIntFlights(createSearchRequest(map));


            }
        });
        // Switches the price icon between drawable levels: 200 when checked and 100 when
        // unchecked. The list itself is not re-sorted here.
        airTicketListFilterPriceCb
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked) {
                            airTicketListFilterPriceIv.setImageLevel(200);
                        } else {
                            airTicketListFilterPriceIv.setImageLevel(100);
                        }
                    }
                });
        // Only shows a toast, and no filtering happens.
        airTicketListMenuFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(FlightINTListActivity.this, "筛选", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Builds the top bar, date label, list and header, and creates the adapter. It must run after
     * view binding and extra injection, because it reads mAirTicketQueryInfo and departureDate.
     */
    private void applyThemeColor() {
        topbar.addLeftBackImageButton().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        topbar.setBackgroundResource(R.drawable.app_style_color);

        // The centre view shows the departure and arrival city names from mAirTicketQueryInfo.
        View centerView = LayoutInflater.from(this).inflate(R.layout.layout_air_ticket_list_title, null);
        TextView departureTv = centerView.findViewById(R.id.air_ticket_list_departure_tv);
        TextView destinationTv = centerView.findViewById(R.id.air_ticket_list_destination_tv);
        departureTv.setText(mAirTicketQueryInfo.getDepartureCity());
        destinationTv.setText(mAirTicketQueryInfo.getArrivalCity());
        topbar.setCenterView(centerView);

        String formatDate = DateUtil
                .formatDateWithPattern(departureDate, "MM-dd");
        airTicketListCurrentDayTv
                .setText(String
                        .format("%s %s", formatDate,
                                DateUtil.getWeek(departureDate).getName()));

        airTicketListRv.setLayoutManager(new LinearLayoutManager(this));
        // Adds spacing between rows through SpacesItemDecoration with the arguments 0 and 10.
        airTicketListRv.addItemDecoration(new SpacesItemDecoration(0, 10));

        // The empty list created here becomes the adapter's data. Later loads fill this same list
        // in place.
        mFlightListINT = new FlightListINT();
        List<FlightListINT.FlightDetailListBean> flightDetailListBeanList = new ArrayList<>();
        mFlightListINT.setFlightDetailList(flightDetailListBeanList);
        mAirTickListAdapter = new AirTickListAdapter(R.layout
                .layout_air_ticket_int_list_item, mFlightListINT.getFlightDetailList());
        View headerView = createHeaderView();
        // The header takes adapter position 0, so every data row sits one position lower in the
        // adapter than in the data list.
        mAirTickListAdapter.addHeaderView(headerView);
        airTicketListRv.setAdapter(mAirTickListAdapter);
        // Ties the adapter to the RecyclerView so that click listeners and view lookups work.
        mAirTickListAdapter.bindToRecyclerView(airTicketListRv);
        mAirTickListAdapter.notifyDataSetChanged();

    }

    @NonNull
    private View createHeaderView() {
        // The margins are converted from dp to pixels, so the header is inset 10dp at the sides
        // and 5dp above and below.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_air_ticket_list_rv_header_view, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DensityUtil.dp2px(5);
        layoutParams.bottomMargin = DensityUtil.dp2px(5);
        layoutParams.leftMargin = DensityUtil.dp2px(10);
        layoutParams.rightMargin = DensityUtil.dp2px(10);
        headerView.setLayoutParams(layoutParams);
        return headerView;
    }

    /**
     * Replaces the displayed flights with the presenter's result. A null result changes nothing,
     * and a null detail list updates only the serial number. The loading view is hidden in every
     * case.
     */
    @Override
    public void showIntFlights(FlightListINT flightListINT) {

        if (flightListINT != null) {
            // The serial number is stored so that onItemClick can pass it to the detail screen as
            // "serialNo".
            mFlightListINT.setSerialNumber(flightListINT.getSerialNumber());
            if (flightListINT.getFlightDetailList() != null) {
                mFlightListINT.getFlightDetailList().clear();
                // Copying into the existing list keeps the adapter pointing at the list it was
                // built with.
                mFlightListINT.getFlightDetailList().addAll(flightListINT.getFlightDetailList());
                mAirTickListAdapter.notifyDataSetChanged();
            }
        }
        hideLoading();
    }

    /**
     * Hides the loading view and leaves the list and serial number unchanged.
     */
    @Override
    public void showIntFlightsV3(FlightListINTV3 flightListINTV3) {
        hideLoading();
    }

    @Override
    public void showIntListError(String error) {
        // The error text is shown in a toast, and the list keeps whatever it held before.
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        hideLoading();
    }


    /**
     * Binds one flight offer per row. The row is taken from the first trip of the offer, from its
     * first flight's departure to its last flight's arrival.
     */
    class AirTickListAdapter extends BaseQuickAdapter<FlightListINT.FlightDetailListBean, BaseViewHolder> {
        /**
         * Starts at -5, which no adapter position ever equals, so no row is highlighted until a
         * row is clicked.
         */
        private int selectPosition = -5;

        AirTickListAdapter(int layoutResId, @Nullable List<FlightListINT.FlightDetailListBean>
                data) {
            super(layoutResId, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, FlightListINT.FlightDetailListBean item) {
            bindItem(helper, item);
        }


        /**
         * The row whose adapter position equals selectPosition gets the pale yellow background,
         * and every other row gets white. Rows are reset explicitly because views are reused.
         */
        protected void bindItem(BaseViewHolder holder,
                                FlightListINT.FlightDetailListBean airTicket) {
            String startTime, endTime, turn_infos = "";
            if (selectPosition == holder.getAdapterPosition()) {
                holder.itemView.setBackgroundColor(
                        Color.parseColor("#fffdde"));
            } else {
                holder.itemView.setBackgroundColor(
                        Color.parseColor("#ffffff"));
            }
            // Reads index 0 of the trip list and of its flight list with no checks, so every offer
            // needs at least one trip with at least one flight.
            List<FlightListINT.FlightDetailListBean.TripListBean> trip_infos =
                    airTicket.getTripList();

            boolean isCodeShare;
            // More than one flight means a connection. turn_infos gets the first flight's
            // destination city, and the turn badge is shown.
            if (trip_infos.get(0).getFlightList().size() > 1) {
                turn_infos = trip_infos.get(0).getFlightList().get(0)
                        .getDestinationCityName();
                isCodeShare = true;
            } else {
                isCodeShare = false;

            }
            // Three or more flights override the city with "多次". For example, 1 flight leaves the
            // text empty, 2 flights show the connecting city, and 4 flights show "多次".
            if (trip_infos.get(0).getFlightList().size() > 2) {
                turn_infos = "多次";
            }

            FlightListINT.FlightDetailListBean.TripListBean mTripListBean =
                    airTicket.getTripList().get(0);
            // Stays "---" when no finance entry has passenger type "0".
            String adultSalePrice = "---";

            List<FlightListINT.FlightDetailListBean.FinanceDetailBean.FinanceListBean>
                    financeList =
                    airTicket.getFinanceDetail().getFinanceList();
            for (FlightListINT.FlightDetailListBean.FinanceDetailBean.FinanceListBean
                    financeList2 : financeList) {
                // Takes the sale price of entries with passenger type "0". If several match, the
                // last one wins.
                if (financeList2.getPassengerType().equals("0")) {
                    adultSalePrice = financeList2.getSalePrice();
                }
            }
            List<FlightListINT.FlightDetailListBean.TripListBean.FlightListBean> flightList =
                    mTripListBean.getFlightList();
            FlightListINT.FlightDetailListBean.TripListBean.FlightListBean firstFlightBean =
                    flightList.get(0);
            FlightListINT.FlightDetailListBean.TripListBean.FlightListBean lastFlightBean =
                    flightList.get(flightList.size() - 1);

            // Uses the trailing five characters of the date-time strings, so each value must end
            // in an hh:mm time.
            startTime = firstFlightBean.getDepartureDateTime().substring(
                    firstFlightBean.getDepartureDateTime().length() - 5);
            endTime = lastFlightBean.getArrivalDateTime().substring(
                    lastFlightBean.getArrivalDateTime().length() - 5);

            holder.setText(R.id.air_ticket_list_item_start_time, startTime)
                    .setText(R.id.air_ticket_list_item_end_time, endTime)
                    .setText(R.id.departure_airport_cnname_dep_term,
                            firstFlightBean.getDepartureAirportName()
                                    + " " +
                                    firstFlightBean.getDepartureTerm())
                    .setText(R.id.arrival_airport_cnname_arr_term,
                            lastFlightBean.getDestinationAirportName()
                                    + " " +
                                    lastFlightBean.getDestinationTerm())
                    .setText(R.id.airline_cnname,
                            firstFlightBean.getAirlineName()
                                    + firstFlightBean.getAirline()
                                    + firstFlightBean.getFlightNo())
                    .setText(R.id.air_ticket_list_item_price_tv,
                            "￥"
                                    + adultSalePrice);
            holder.getView(R.id.air_ticket_list_item_turn_tv).setVisibility(isCodeShare ? View
                    .VISIBLE : View.GONE);


            holder.setText(R.id.air_ticket_list_item_desc_tv, turn_infos);

            LogUtil.debug("lisi", lastFlightBean.getArrivalDateTime() + "---"
                    + firstFlightBean.getDepartureDateTime());
            // Compares the first ten characters of the last arrival and the first departure. The
            // result decides whether the "+N" marker shows.
            int time = DateUtil.daysBetween(
                    DateUtil.parseDate(
                            lastFlightBean.getArrivalDateTime().substring(0, 10)),
                    DateUtil.parseDate(
                            firstFlightBean.getDepartureDateTime().substring(0, 10)));
            // Every row shows the cabin name from the query, not a value from the flight offer.
            holder.setText(R.id.air_ticket_list_item_cabin_discount, mAirTicketQueryInfo.getCabinName());
            // The marker is hidden when the result is zero or negative. When it is positive, for
            // example 1, the marker reads "+1".
            holder.getView(R.id.air_ticket_list_item_day_plus).setVisibility(time <= 0 ? View.GONE : View.VISIBLE);
            holder.setText(R.id.air_ticket_list_item_day_plus, "+" + time);

        }


        /**
         * Stores the adapter position to highlight and rebinds every row, so the old highlight is
         * cleared as well.
         */
        public void setSelectPosition(int selectPosition) {
            this.selectPosition = selectPosition;
            notifyDataSetChanged();
        }

    }

    /**
     * Highlights the clicked row and opens the detail route, passing query data, endorseTicket,
     * the stored serial number and the clicked flight as a Parcelable.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // the header view shifts adapter positions by one
        mAirTickListAdapter.setSelectPosition(position + 1);

        // The position given here indexes the data list directly, while setSelectPosition above
        // needs the adapter position that includes the header.
        FlightListINT.FlightDetailListBean item = mFlightListINT.getFlightDetailList().get(position);
        ARouter.getInstance().build("/app/airTicketInt/detail")
                .withString("departureCityName", mAirTicketQueryInfo.getDepartureCity())
                .withString("cabinName", mAirTicketQueryInfo.getCabinName())
                .withInt("endorseTicket", endorseTicket)
                .withString("serialNo", mFlightListINT.getSerialNumber())
                .withString("destinationCityName", mAirTicketQueryInfo.getArrivalCity())
                .withParcelable("flightDetail", item)
                .navigation();
    }

    /**
     * Handles the calendar pick started with request code 0. A null data Intent, such as one from
     * a cancelled pick, is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 0:
                    // The "date" extra must hold a Date, otherwise the cast fails. It replaces
                    // departureDate before the label and request are rebuilt.
                    departureDate = (Date) data
                            .getSerializableExtra("date");
                    Log.e("lisi", "" + departureDate.toString());
                    String formatDate = DateUtil.formatDateWithPattern(departureDate, "MM-dd");
                    airTicketListCurrentDayTv
                            .setText(String.format("%s %s", formatDate,
                                    DateUtil.getWeek(departureDate).getName()));
                    HashMap<String, String> map = new HashMap<>();
                    map.put("departureDate",
                            DateUtil.formatDateWithPattern(departureDate, "yyyy-MM-dd"));
                    if (returnDate != null) {
                        map.put("returnDate",
                                DateUtil.formatDateWithPattern(returnDate, "yyyy-MM-dd"));
                    }
                    map.put("departureCode", mAirTicketQueryInfo.getDepartureCode());
                    map.put("destinationCode", mAirTicketQueryInfo.getDestinationCode());
                    // getData() returns the same list that mFlightListINT holds, so this clears
                    // the shared list before the reload.
                    mAirTickListAdapter.getData().clear();
                    mAirTickListAdapter.notifyDataSetChanged();
                    mAirTicketIntQueryListPresenter.loadIntFlights(createSearchRequest(map));
                    break;


            }
        }
    }
}
