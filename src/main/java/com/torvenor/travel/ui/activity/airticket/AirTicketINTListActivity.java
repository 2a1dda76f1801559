/*
 * Shows international flight search results and lets the user change the departure day, sort by
 * departure time or by price, and filter the list. onCreate binds views, injects route arguments
 * and builds the list on a flight view list owned by mFlightListINT. It then attaches a presenter
 * and sends a query made by buildQuery; the presenter answers through showIntFlightsV3 or
 * showIntListError. showIntFlightsV3 refills mFlightListINT and rebuilds dataV3, the selector data
 * for the filter panel. Filter choices survive between panel openings as title lists written by
 * saveFilterSelections and reapplied by restoreFilterSelections. A changed cabin class sends a new
 * query, while other filter and sort changes reorder the loaded flights locally.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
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
import android.view.ViewConfiguration;
import android.widget.CheckBox;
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
import com.torvenor.travel.entity.AirTicketINTV3;
import com.torvenor.travel.entity.AirTicketQueryInfoV3;
import com.torvenor.travel.entity.FlightListINT;
import com.torvenor.travel.entity.FlightListINTV3;
import com.torvenor.travel.flight.FlightBuilder;
import com.torvenor.travel.flight.entity.FliterDataV3;
import com.torvenor.travel.flight.fliter.FliterPanelINTV3;
import com.torvenor.travel.flight.fliter.model.FliterModelINTV3;
import com.torvenor.travel.flight.fliter.model.FliterTypesV3;
import com.torvenor.travel.flight.fliter.model.SelectorDataV3;
import com.torvenor.travel.flight.fliter.model.SelectorItemV3;
import com.torvenor.travel.flight.model.FlightQueryArgument;
import com.torvenor.travel.presenter.AirTicketIntQueryListPresenter;
import com.torvenor.travel.ui.activity.CalendarActivity;
import com.torvenor.travel.utils.DateUtil;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.view.SpacesItemDecoration;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.AppLogger;

/**
 * 国际机票列表页面
 */
@Route(path = "/app/airTicket/ticketList")
public class AirTicketINTListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, AirTicketINTListContract.View {


    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.air_ticket_list_current_day_tv)
    TextView airTicketListCurrentDayTv;
    @BindView(R.id.air_ticket_list_pre_day_tv)
    TextView airTicketListPreDayTv;
    @BindView(R.id.air_ticket_list_back_day_tv)
    TextView airTicketListBackDayTv;
    @BindView(R.id.air_ticket_list_rv)
    RecyclerView airTicketListRv;
    @BindView(R.id.air_ticket_list_menu_filter)
    LinearLayout airTicketListMenuFilter;
    @BindView(R.id.air_ticket_list_menu_time)
    LinearLayout airTicketListMenuTime;
    @BindView(R.id.air_ticket_list_menu_level)
    LinearLayout airTicketListMenuLevel;
    @BindView(R.id.air_ticket_list_container)
    LinearLayout airTicketListContainer;
    @BindView(R.id.air_ticket_list_bottom)
    LinearLayout airTicketListBottom;
    @BindView(R.id.air_ticket_list_filter_price_iv)
    ImageView airTicketListFilterLevelIv;
    @BindView(R.id.air_ticket_list_filter_price_cb)
    CheckBox airTicketListFilterPriceCb;
    @BindView(R.id.air_ticket_list_filter_time_iv)
    ImageView airTicketListFilterTimeIv;
    @BindView(R.id.air_ticket_list_filter_time_cb)
    CheckBox airTicketListFilterTimeCb;
    @BindView(R.id.air_ticket_list_filter_time_quantum)
    TextView airTicketListFilterTimeQuantum;
    @BindView(R.id.air_ticket_list_filter_time_quantum_iv)
    ImageView airTicketListFilterTimeQuantumIv;
    @BindView(R.id.air_ticket_international_title_date)
    TextView airTicketInternationalTitleDate;
    @BindView(R.id.air_ticket_head_date)
    LinearLayout airTicketHeadDate;
    @Autowired
    public String cabinType;
    /**
     * A non-null value marks a round trip. It is then sent as the return date in every query, and
     * a row tap opens the return-flight list instead of the detail page.
     */
    @Autowired
    public Date returnDate;
    /**
     * Read as an int extra that keeps its current value when absent, and passed on unchanged to
     * whichever page a row tap opens.
     */
    @Autowired
    public int endorseTicket;
    @Autowired
    public FlightQueryArgument argument;
    private static final String TAG = "AirTicketINTListActivity";
    private FliterPanelINTV3 _panel;
    private AirTickListAdapter mAirTickListAdapter;
    private AirTicketIntQueryListPresenter mAirTicketIntQueryListPresenter;
    /**
     * Holds the flights, segments and solutions of the latest result. The adapter was built on the
     * list this object returns from getFlightViewList(), and the code clears and refills that list
     * to change the rows.
     */
    private FlightListINTV3 mFlightListINT;
    /**
     * Search parameters from the previous page. onCreate, initViews, buildQuery and onItemClick
     * dereference it, so it must have been injected.
     */
    @Autowired
    public AirTicketQueryInfoV3 mAirTicketQueryInfo;
    /**
     * The day being searched. The day buttons and the calendar result replace it, and every query
     * sends it formatted as yyyy-MM-dd.
     */
    @Autowired
    public Date departureDate;
    /**
     * Sent as the nonstop flag of each query: 1 when the last applied filter asked for direct
     * flights only, otherwise 0. showIntFlightsV3 sets it back to 0.
     */
    private int mStopOver = 0;
    /**
     * Captured when the activity is created and used as the lower bound for the previous-day
     * button.
     */
    private Date toDayDate = new Date();
    /**
     * Together with distance, drives the bottom menu: whether it is shown, and how far the user
     * has scrolled toward changing that. See the scroll listener in initViews.
     */
    private boolean visible = true;
    private int distance;
    /**
     * Selector data for the filter panel, rebuilt on each successful result. It stays null until
     * the first result arrives, which keeps the panel from opening.
     */
    private SelectorDataV3 dataV3;
    /**
     * These lists hold the titles of the items checked in each filter category when the panel was
     * last applied. They are reset to empty whenever a new result arrives.
     */
    private List<String> fireDateListReserved;
    private List<String> fromAirportReserved;
    private List<String> toAirportReserved;
    private List<String> flightModesReserved;
    private List<String> companyReserved;
    private List<String> stopoverReserved;
    /**
     * Direct-only choice from the last applied filter. It is written back to the shared filter
     * model before the panel opens.
     */
    private boolean mDirectFly = false;
    /**
     * Whether displayed prices and the price sort include the adult tax. Set from the filter's
     * hide option.
     */
    private boolean showPriceWithTax = true;
    private static final int ONE_WAY_TICKET = 1;    //单程
    private static final int ROUND_TRIP_TICKET = 2;    //往返
    private static final int MULTIPLE_TICKET = 3;    //联程
    private static final int ENDORSE_TICKET = 4; //改签机票
    /**
     * Direction flags, each flipped on a tap of its sort button and reset to false when the other
     * sort button is tapped.
     */
    private boolean sortTimeDesc;
    private boolean sortPriceDesc;
    /**
     * Cabin class sent as the cabin rank of each query and matched against the cabin selector ids.
     * onCreate derives it from the incoming cabin type; applyFilter replaces it.
     */
    private String reservedCabinClass;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_ticket_international_list);
        ButterKnife.bind(this);
        // Injection has to run before initViews, which reads mAirTicketQueryInfo and departureDate
        // for the title and the date label.
        ARouter.getInstance().inject(this);

        sortTimeDesc = false;
        sortPriceDesc = false;
        // initViews creates the adapter, so it must run before setupListeners registers the item
        // click listener on it.
        initViews();
        setupListeners();


        mAirTicketIntQueryListPresenter = new AirTicketIntQueryListPresenter();
        mAirTicketIntQueryListPresenter.attachView(this);

        // buildQuery reads only the departureDate and returnDate entries of this map; the city
        // codes it sends come straight from mAirTicketQueryInfo.
        HashMap<String, String> QueryInfo = new HashMap<>();
        QueryInfo.put("departureDate", DateUtil.format(departureDate, "yyyy-MM-dd"));
        if (returnDate != null) {
            QueryInfo.put("returnDate", DateUtil.format(returnDate, "yyyy-MM-dd")); //往返时添加
        }
        QueryInfo.put("departureCode", mAirTicketQueryInfo.getDepartureCode());
        QueryInfo.put("destinationCode", mAirTicketQueryInfo.getDestinationCode());

        showLoading();
        // Maps the incoming cabin type to the class name the query expects: "1" gives
        // PremiumEconomy, "2" First, "3" Business, and any other value Economy. This has to happen
        // before buildQuery, which reads reservedCabinClass. getCabinType() must not return null.
        reservedCabinClass = "Economy";
        if (mAirTicketQueryInfo.getCabinType().equalsIgnoreCase("1")) {
            reservedCabinClass = "PremiumEconomy";
        } else if (mAirTicketQueryInfo.getCabinType().equalsIgnoreCase("2")) {
            reservedCabinClass = "First";
        } else if (mAirTicketQueryInfo.getCabinType().equalsIgnoreCase("3")) {
            reservedCabinClass = "Business";
        }

        mAirTicketIntQueryListPresenter.loadIntFlightsV3(buildQuery(QueryInfo));
    }

    @Override
    protected void onDestroy() {
        // Detaches this view from the presenter attached in onCreate before the activity itself is
        // torn down.
        mAirTicketIntQueryListPresenter.detachView();
        super.onDestroy();
    }

    /**
     * Runs route injection again, which re-reads the injected fields from the current Intent, then
     * logs argument.
     */
    private void applyThemeColor() {
        ARouter.getInstance().inject(this);
        AppLogger.d("onCreate, argument:%s", argument);
    }


    /**
     * Builds the query body from the map and from activity state. The dates come from the map;
     * cities and passenger counts come from mAirTicketQueryInfo; the cabin comes from
     * reservedCabinClass and the nonstop flag from mStopOver. A missing passenger count becomes 0.
     * Child and baby counts go through Integer.valueOf, so a non-numeric value throws
     * NumberFormatException.
     */
    private AirTicketINTV3 buildQuery(HashMap<String, String> QueryInfo) {
        AirTicketINTV3 airTicketlist = new AirTicketINTV3();
        if (mAirTicketQueryInfo.getAdults() == null) {
            airTicketlist.setAdults("0");
        } else {
            airTicketlist.setAdults(mAirTicketQueryInfo.getAdults());
        }

        airTicketlist.setCabinRank(reservedCabinClass);
        airTicketlist.setFromCity(mAirTicketQueryInfo.getDepartureCode());
        airTicketlist.setFromDate(QueryInfo.get("departureDate"));
        airTicketlist.setToCity(mAirTicketQueryInfo.getDestinationCode());
        airTicketlist.setNonstop(mStopOver);
        // A returnDate entry makes a round-trip query: reversal 1 with that date. Without the
        // entry, reversal is 0 and the return date is sent as an empty string.
        if (QueryInfo.get("returnDate") == null) {
            airTicketlist.setReversal(0);
            airTicketlist.setReversalFromDate("");
        } else {
            airTicketlist.setReversal(1);
            airTicketlist.setReversalFromDate(QueryInfo.get("returnDate"));
        }

        if (mAirTicketQueryInfo.getWithChildren() == null) {
            airTicketlist.setWithChildren(Integer.valueOf(0));
        } else {
            airTicketlist.setWithChildren(Integer.valueOf(mAirTicketQueryInfo.getWithChildren()));
        }
        if (mAirTicketQueryInfo.getWithBaby() == null) {
            airTicketlist.setWithBaby(Integer.valueOf(0));
        } else {
            airTicketlist.setWithBaby(Integer.valueOf(mAirTicketQueryInfo.getWithBaby()));
        }

        return airTicketlist;
    }

    public FlightQueryArgument addLoadingView() {
        return argument;
    }

    /**
     * Wires row taps, the three day controls and the filter button. Each day change updates the
     * label, empties the shown rows and sends a new query for the new day.
     */
    private void setupListeners() {

        mAirTickListAdapter.setOnItemClickListener(this);

        airTicketListPreDayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A previous day whose day stamp is below today's is refused. The user sees a
                // toast, and departureDate and the list stay unchanged.
                Date preDay = DateUtil.addDays(departureDate, -1);
                if (DateUtil.getDayStamp(preDay) < DateUtil.getDayStamp(toDayDate)) {
                    Toast.makeText(AirTicketINTListActivity.this, "不能选择小于今天的日期!", Toast.LENGTH_SHORT).show();
                    return;
                }

                departureDate = preDay;
                LogUtil.e("debug", DateUtil.formatDateTime(departureDate));
                String dateStr = DateUtil.format(departureDate, "MM-dd");
                airTicketListCurrentDayTv.setText(String.format("%s %s", dateStr,
                        DateUtil.getWeek(departureDate).getName()));

                // Emptying the shared list removes the old day's rows while the new query is
                // pending.
                mFlightListINT.getFlightViewList().clear();
                mAirTickListAdapter.notifyDataSetChanged();

                HashMap<String, String> QueryInfo = new HashMap<>();
                QueryInfo.put("departureDate", DateUtil.format(departureDate, "yyyy-MM-dd"));
                if (returnDate != null) {
                    QueryInfo.put("returnDate", DateUtil.format(returnDate, "yyyy-MM-dd")); //往返时添加
                }
                QueryInfo.put("departureCode", mAirTicketQueryInfo.getDepartureCode());
                QueryInfo.put("destinationCode", mAirTicketQueryInfo.getDestinationCode());

                showLoading();
                mAirTicketIntQueryListPresenter.loadIntFlightsV3(buildQuery(QueryInfo));

            }
        });
        airTicketListCurrentDayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 0 is the value onActivityResult checks before taking the picked
                // date.
                Intent intent = new Intent(AirTicketINTListActivity.this, CalendarActivity.class);
                intent.putExtra("DATE_TYPE", CalendarActivity.DATE_SINGLE_TYPE);
                startActivityForResult(intent, 0);
            }
        });

        airTicketListBackDayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the previous-day button, moving forward has no limit check.
                departureDate = DateUtil.addDays(departureDate, 1);
                LogUtil.e("debug", DateUtil.formatDateTime(departureDate));
                String dateStr = DateUtil.format(departureDate, "MM-dd");
                airTicketListCurrentDayTv.setText(String.format("%s %s", dateStr,
                        DateUtil.getWeek(departureDate).getName()));

                mFlightListINT.getFlightViewList().clear();
                mAirTickListAdapter.notifyDataSetChanged();

                // This map carries no city codes, but buildQuery takes them from
                // mAirTicketQueryInfo, so the query still names the same cities.
                HashMap<String, String> QueryInfo = new HashMap<>();
                QueryInfo.put("departureDate", DateUtil.format(departureDate, "yyyy-MM-dd"));
                if (returnDate != null) {
                    QueryInfo.put("returnDate", DateUtil.format(returnDate, "yyyy-MM-dd")); //往返时添加
                }

                showLoading();
                mAirTicketIntQueryListPresenter.loadIntFlightsV3(buildQuery(QueryInfo));
            }
        });
        airTicketListMenuFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterPanel();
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
        topbar.setBackgroundResource(R.drawable.app_style_color);
        // The title view shows the departure and arrival city names from the injected query info.
        View titleView = LayoutInflater.from(this).inflate(R.layout.layout_air_ticket_list_title, null);
        TextView airTicketListDepartureTv = (TextView) titleView.findViewById(R.id.air_ticket_list_departure_tv);
        TextView airTicketListDestinationTv = (TextView) titleView.findViewById(R.id.air_ticket_list_destination_tv);
        airTicketListDepartureTv.setText(mAirTicketQueryInfo.getDepartureCity());
        airTicketListDestinationTv.setText(mAirTicketQueryInfo.getArrivalCity());
        topbar.setCenterView(titleView);

        String dateStr = DateUtil.format(departureDate, "MM-dd");
        airTicketListCurrentDayTv.setText(String.format("%s %s", dateStr, DateUtil.getWeek(departureDate).getName()));
        airTicketListRv.setLayoutManager(new LinearLayoutManager(this));
        airTicketListRv.addItemDecoration(new SpacesItemDecoration(0, 10));
        // The adapter receives the list held by mFlightListINT, so later clear and addAll calls on
        // that list change what the adapter shows once it is notified.
        mFlightListINT = new FlightListINTV3();
        ArrayList<FlightListINTV3.FlightView> flightViews = new ArrayList<>();
        mFlightListINT.setFlightViewList(flightViews);
        mAirTickListAdapter = new AirTickListAdapter(R.layout.layout_air_ticket_int_list_item, mFlightListINT.getFlightViewList());
        // One header view sits above the rows, so adapter positions run one above data indexes;
        // onItemClick relies on this offset.
        View headerView = createHeaderView();
        mAirTickListAdapter.addHeaderView(headerView);
        airTicketListRv.setAdapter(mAirTickListAdapter);

        mAirTickListAdapter.bindToRecyclerView(airTicketListRv);

        airTicketListBottom.setVisibility(View.VISIBLE);
        mAirTickListAdapter.notifyDataSetChanged();

        // Hides the bottom menu after the user scrolls down past the touch slop and shows it again
        // after scrolling up past it. distance accumulates only in the direction that would change
        // the state and is reset after each animation. The check runs before this callback's dy is
        // added, so the change fires on the callback after the total has passed the slop.
        airTicketListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (distance < -ViewConfiguration.getTouchSlop() && !visible) {
                    showFABAnimation(airTicketListBottom);
                    distance = 0;
                    visible = true;
                } else if (distance > ViewConfiguration.getTouchSlop() && visible) {
                    hideFABAnimation(airTicketListBottom);
                    distance = 0;
                    visible = false;
                }
                if ((dy > 0 && visible) || (dy < 0 && !visible)) {
                    distance += dy;
                }
            }
        });
        // Makes time the active sort: clears the price flag and checkbox, checks the time box,
        // then flips the direction. From the initial false state the first tap sorts with desc
        // true, which puts the latest departure first. The next tap reverses the order.
        airTicketListMenuTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPriceDesc = false;
                airTicketListFilterLevelIv.setImageLevel(100);
                airTicketListFilterPriceCb.setChecked(false);

                airTicketListFilterTimeIv.setImageLevel(200);
                airTicketListFilterTimeCb.setChecked(true);


                sortTimeDesc = !sortTimeDesc;
                sortFlights(sortTimeDesc, 1);
            }
        });
        // Makes price the active sort in the same way. With desc true the price comparator returns
        // price1 - price2, so the first tap lists the cheapest flight first and the second tap the
        // dearest first.
        airTicketListMenuLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortTimeDesc = false;
                airTicketListFilterTimeIv.setImageLevel(100);
                airTicketListFilterTimeCb.setChecked(false);

                airTicketListFilterLevelIv.setImageLevel(200);
                airTicketListFilterPriceCb.setChecked(true);



                sortPriceDesc = !sortPriceDesc;
                sortFlightsByPrice(sortPriceDesc);
            }
        });
    }


    @NonNull
    private View createHeaderView() {
        return LayoutInflater.from(this).inflate(R.layout.layout_air_ticket_list_rv_header_view, null);
    }


    /**
     * Answers the older result type by hiding the loading view only; the list is left untouched.
     */
    @Override
    public void showIntFlights(FlightListINT flightListINT) {
        hideLoading();
    }


    /**
     * Takes a new search result. It resets the direct-only state and copies flights, segments and
     * solutions into mFlightListINT. It then builds a fresh dataV3 for each filter category and
     * refills the shown list. A null result only hides the loading view and leaves the list as the
     * caller left it, which is empty after a day change.
     */
    @Override
    public void showIntFlightsV3(FlightListINTV3 flightListINTV3) {

        hideLoading();
        if (flightListINTV3 != null) {

            //直飞等筛选条件放入筛选器中操作，是否直飞默认为false
            mDirectFly = false;
            // With mDirectFly just set to false this yields 0, so later queries send nonstop 0
            // until a filter with direct-only is applied again.
            mStopOver = mDirectFly ? 1 : 0;

            mFlightListINT.getFlightViewList().clear();

            mFlightListINT.setFlights(flightListINTV3.getFlights());
            mFlightListINT.setSegments(flightListINTV3.getSegments());
            mFlightListINT.setSolutions(flightListINTV3.getSolutions());

            FliterDataV3 fliterDataV3 = null;
            // Runs the incoming result's filterFlights with null filter data and false, before its
            // flight view list is copied at the end.
            flightListINTV3.filterFlights(fliterDataV3, false);

            // 1> 日期
            dataV3 = new SelectorDataV3();
            // Every category list is rebuilt and its saved titles emptied, so choices made against
            // the previous result do not carry over.
            fireDateListReserved = new ArrayList<>();
            List<SelectorItemV3> fireDateList = new ArrayList<>();

            // The departure-time ranges are fixed and do not depend on the result; item "1" is the
            // no-limit choice.
            fireDateList.add(new SelectorItemV3("1", "不限", FliterTypesV3.FireDate.getType()));
            fireDateList.add(new SelectorItemV3("2", "00:00 -- 06:00", FliterTypesV3.FireDate.getType()));
            fireDateList.add(new SelectorItemV3("3", "06:00 -- 12:00", FliterTypesV3.FireDate.getType()));
            fireDateList.add(new SelectorItemV3("4", "12:00 -- 18:00", FliterTypesV3.FireDate.getType()));
            fireDateList.add(new SelectorItemV3("5", "18:00 -- 24:00", FliterTypesV3.FireDate.getType()));

            dataV3.setFireDate(fireDateList);

            // 2> 出发机场
            fromAirportReserved = new ArrayList<>();
            List<SelectorItemV3> fromAirportDate = new ArrayList<>();
            // Ids are running numbers, as strings from "1", in the order the result lists its
            // departure airports. The arrival, model and company lists below are numbered the same
            // way.
            int counter = 0;
            for (String airPortDate : flightListINTV3.getFromAirports()) {
                counter++;
                fromAirportDate.add(new SelectorItemV3(String.valueOf(counter), airPortDate, FliterTypesV3.FromAirport.getType()));
            }
            dataV3.setFromAirPort(fromAirportDate);

            // 3> 到达
            toAirportReserved = new ArrayList<>();
            List<SelectorItemV3> toAirportDate = new ArrayList<>();
            int counter1 = 0;
            for (String airPortDate : flightListINTV3.getToAirports()) {
                counter1++;
                toAirportDate.add(new SelectorItemV3(String.valueOf(counter1), airPortDate, FliterTypesV3.ToAirport.getType()));
            }
            dataV3.setToAirPort(toAirportDate);

            // 4> 机型
            List<SelectorItemV3> flightModelDate = new ArrayList<>();
            flightModesReserved = new ArrayList<>();
            int counter2 = 0;
            for (String airPortDate : flightListINTV3.getFlightModels()) {
                counter2++;
                flightModelDate.add(new SelectorItemV3(String.valueOf(counter2), airPortDate, FliterTypesV3.Model.getType()));
            }
            dataV3.setModel(flightModelDate);

            // 5> 舱等

            List<SelectorItemV3> cabinRankDate = new ArrayList<>();
            // Cabin items use the class name as their id, which restoreFilterSelections compares
            // with reservedCabinClass. Only the item equal to the current class, ignoring case,
            // starts checked.
            SelectorItemV3 item = new SelectorItemV3("Economy", "经济舱", FliterTypesV3.CabinRank.getType());
            item.setChecked(this.reservedCabinClass.equalsIgnoreCase("Economy"));
            cabinRankDate.add(item);

            item = new SelectorItemV3("PremiumEconomy", "高级经济舱", FliterTypesV3.CabinRank.getType());
            item.setChecked(this.reservedCabinClass.equalsIgnoreCase("PremiumEconomy"));
            cabinRankDate.add(item);

            item = new SelectorItemV3("Business", "商务舱", FliterTypesV3.CabinRank.getType());
            item.setChecked(this.reservedCabinClass.equalsIgnoreCase("Business"));
            cabinRankDate.add(item);

            item = new SelectorItemV3("First", "头等舱", FliterTypesV3.CabinRank.getType());
            item.setChecked(this.reservedCabinClass.equalsIgnoreCase("First"));
            cabinRankDate.add(item);

            dataV3.setCabinRank(cabinRankDate);


            // 6> 公司
            companyReserved = new ArrayList<>();
            List<SelectorItemV3> companyRankDate = new ArrayList<>();
            int counter3 = 0;
            for (String companyDate : flightListINTV3.getCompanies()) {
                counter3++;
                companyRankDate.add(new SelectorItemV3(String.valueOf(counter3), companyDate, FliterTypesV3.Company.getType()));
            }
            dataV3.setCompany(companyRankDate);

            // 7> 经停
            stopoverReserved = new ArrayList<>();
            List<SelectorItemV3> stopoverRankDate = new ArrayList<>();
            // The stopover list starts with a no-limit item at id "1", so real stopovers are
            // numbered from "2". Example: stopovers A and B get ids "2" and "3".
            SelectorItemV3 row = new SelectorItemV3(String.valueOf(1), "不限", FliterTypesV3.StopoverCity.getType());
            stopoverRankDate.add(row);
            int counter4 = 1;
            for (String stopoverDate : flightListINTV3.getStopover()) {
                counter4++;
                stopoverRankDate.add(new SelectorItemV3(String.valueOf(counter4), stopoverDate, FliterTypesV3.StopoverCity.getType()));
            }
            dataV3.setStopoverCity(stopoverRankDate);


            // Fills the list the adapter shows; notifyDataSetChanged below redraws it.
            mFlightListINT.getFlightViewList().addAll(flightListINTV3.getFlightViewList());

            mAirTickListAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Records, for each category, the titles of the items checked in dataV3. Because matching is
     * by title, a later dataV3 with different ids still restores an item whose title is unchanged.
     * The cabin category is not saved here, since reservedCabinClass carries that choice.
     */
    private void saveFilterSelections() {

        fireDateListReserved = new ArrayList<>();
        for (SelectorItemV3 record : dataV3.getFireDate()) {
            if (record.isChecked()) fireDateListReserved.add(record.getTitle());
        }
        fromAirportReserved = new ArrayList<>();
        for (SelectorItemV3 record : dataV3.getFromAirPort()) {
            if (record.isChecked()) fromAirportReserved.add(record.getTitle());
        }
        toAirportReserved = new ArrayList<>();
        for (SelectorItemV3 record : dataV3.getToAirPort()) {
            if (record.isChecked()) toAirportReserved.add(record.getTitle());
        }
        flightModesReserved = new ArrayList<>();
        for (SelectorItemV3 record : dataV3.getModel()) {
            if (record.isChecked()) flightModesReserved.add(record.getTitle());
        }
        companyReserved = new ArrayList<>();
        for (SelectorItemV3 record : dataV3.getCompany()) {
            if (record.isChecked()) companyReserved.add(record.getTitle());
        }
        stopoverReserved = new ArrayList<>();
        for (SelectorItemV3 record : dataV3.getStopoverCity()) {
            if (record.isChecked()) stopoverReserved.add(record.getTitle());
        }

    }

    /**
     * Reapplies the saved state to dataV3 before the panel opens. The direct-only and hide-tax
     * flags go to the shared filter model. Each item is checked exactly when its title is in its
     * category's saved list, and the cabin item whose id equals reservedCabinClass is checked.
     * This needs dataV3 and the saved lists; showIntFlightsV3 creates both, and showFilterPanel
     * checks dataV3 first.
     */
    private void restoreFilterSelections() {
        FliterModelINTV3.getInstance().getDirectFlyOrHideShare().onlySeeDirect = mDirectFly;
        // hideShare is the inverse of showPriceWithTax.
        FliterModelINTV3.getInstance().getDirectFlyOrHideShare().hideShare = !showPriceWithTax;


        for (SelectorItemV3 record : dataV3.getFireDate()) {
            if (fireDateListReserved.contains(record.getTitle())) {
                record.setChecked(true);
            } else {
                record.setChecked(false);
            }
        }
        for (SelectorItemV3 record : dataV3.getFromAirPort()) {
            if (fromAirportReserved.contains(record.getTitle())) {
                record.setChecked(true);
            } else {
                record.setChecked(false);
            }
        }
        for (SelectorItemV3 record : dataV3.getToAirPort()) {
            if (toAirportReserved.contains(record.getTitle())) {
                record.setChecked(true);
            } else {
                record.setChecked(false);
            }
        }
        for (SelectorItemV3 record : dataV3.getModel()) {
            if (flightModesReserved.contains(record.getTitle())) {
                record.setChecked(true);
            } else {
                record.setChecked(false);
            }
        }
        for (SelectorItemV3 record : dataV3.getCompany()) {
            if (companyReserved.contains(record.getTitle())) {
                record.setChecked(true);
            } else {
                record.setChecked(false);
            }
        }
        for (SelectorItemV3 record : dataV3.getStopoverCity()) {
            if (stopoverReserved.contains(record.getTitle())) {
                record.setChecked(true);
            } else {
                record.setChecked(false);
            }
        }
        for (SelectorItemV3 item : dataV3.getCabinRank()) {
            if (reservedCabinClass.equalsIgnoreCase(item.getId())) {
                item.setChecked(true);
            } else {
                item.setChecked(false);
            }
        }

    }


    private void showFilterPanel() {

        // Does nothing until a result has produced dataV3.
        if (dataV3 == null) {
            return;
        }
        // Restore reserved selections
        restoreFilterSelections();

        // The confirm action builds filter data from the current dataV3 through the shared filter
        // model and passes it to applyFilter.
        View.OnClickListener __fetchSelectFilterData = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FliterDataV3 fliterDataV3 = FliterModelINTV3.getInstance().buildFilterData(dataV3);
                applyFilter(fliterDataV3);
            }
        };

        _panel = FliterPanelINTV3.create(this, dataV3);
        // When create returns null, no dialog is shown and no state changes.
        if (_panel != null) {
            FlightBuilder.showFilterDialogIntV3(this, _panel, __fetchSelectFilterData);
        }
    }


    /**
     * Applies the confirmed filter choices. Selections are saved first so that the panel reopens
     * with them. A cabin class different from reservedCabinClass sends a new query with the new
     * class and nonstop flag. showIntFlightsV3 then empties the saved titles and resets the
     * direct-only flag. Otherwise the loaded flights are filtered locally and any active sort is
     * applied again without flipping its direction. getCabinRank() must not return null.
     */
    private void applyFilter(FliterDataV3 filterDataV3) {

        final String selectedCabinRank = filterDataV3.getCabinRank();
        final boolean selectedDirectLine = filterDataV3.getDirectFlightFlag();
        showPriceWithTax = !filterDataV3.getHideShare();

        // Save reserved selections
        saveFilterSelections();
        mDirectFly = selectedDirectLine ? true : false;
        mStopOver = selectedDirectLine ? 1 : 0;

        if (!selectedCabinRank.equals(reservedCabinClass)) {

            reservedCabinClass = selectedCabinRank;
            HashMap<String, String> flightParam = new HashMap<>();
            flightParam.put("departureDate", DateUtil.format(departureDate, "yyyy-MM-dd"));
            if (returnDate != null) {
                flightParam.put("returnDate", DateUtil.format(returnDate, "yyyy-MM-dd")); //往返时添加
            }
            AirTicketINTV3 airTicketINTV3 = buildQuery(flightParam);
            showLoading();
            mAirTicketIntQueryListPresenter.loadIntFlightsV3(airTicketINTV3);
        } else {
            // The list is emptied before filterFlights runs with the filter data and true; the
            // sorts below then work on whatever that call leaves in the list.
            mFlightListINT.getFlightViewList().clear();
            mFlightListINT.filterFlights(filterDataV3, true);

            // Reapplies the active sort with its current flag. When neither box is checked, the
            // filtered order is shown as it is.
            if (airTicketListFilterPriceCb.isChecked()) {
                sortFlightsByPrice(sortPriceDesc);
            } else if (airTicketListFilterTimeCb.isChecked()) {

                sortFlights(sortTimeDesc,1);
            } else {
                mAirTickListAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * 排序
     * type=1 按时间排序
     * type=2 按日期排序
     *
     * @param type
     */
    private void sortFlights(final boolean desc, final int type) {
        // Sorts a copy, because the adapter's data is cleared below before the sorted items are
        // added back. Type 1 compares the outbound flight's first-segment departure time, parsed
        // as HH:mm; type 2 compares that segment's arrival date and time. The desc branch swaps
        // the operands, so departures 08:30 and 14:05 come out with 14:05 first.
        List<FlightListINTV3.FlightView> flightViewList = new ArrayList<>(mFlightListINT.getFlightViewList());
        if (desc) {
            Collections.sort(flightViewList, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareFlights((FlightListINTV3.FlightView) o1, (FlightListINTV3.FlightView) o2);
                }

                public int compareFlights(FlightListINTV3.FlightView flight1, FlightListINTV3.FlightView flight2) {
                    try {
                        if (type == 1) {
                            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                            return format.parse(flight2.getGoFlight().getSegments().get(0).getStrDepartureTime()).compareTo(format.parse(flight1.getGoFlight().getSegments().get(0).getStrDepartureTime()));
                        } else if (type == 2) {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            return format.parse(flight2.getGoFlight().getSegments().get(0).getStrArrivalDate() + " " + flight2.getGoFlight().getSegments().get(0).getStrArrivalTime()).compareTo(format.parse(flight1.getGoFlight().getSegments().get(0).getStrArrivalDate() + " " + flight1.getGoFlight().getSegments().get(0).getStrArrivalTime()));
                        }
                    } catch (ParseException e) {
                        // A time that fails to parse shows a toast and counts as equal, leaving
                        // that pair's order to the sort.
                        e.printStackTrace();
                        Toast.makeText(AirTicketINTListActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    return 0;
                }
            });
        } else {
            Collections.sort(flightViewList, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareFlights((FlightListINTV3.FlightView) o1, (FlightListINTV3.FlightView) o2);
                }

                public int compareFlights(FlightListINTV3.FlightView flight1, FlightListINTV3.FlightView flight2) {
                    try {
                        if (type == 1) {
                            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                            return format.parse(flight1.getGoFlight().getSegments().get(0).getStrDepartureTime()).compareTo(format.parse(flight2.getGoFlight().getSegments().get(0).getStrDepartureTime()));
                        } else if (type == 2) {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            return format.parse(flight1.getGoFlight().getSegments().get(0).getStrArrivalDate() + " " + flight1.getGoFlight().getSegments().get(0).getStrArrivalTime()).compareTo(format.parse(flight2.getGoFlight().getSegments().get(0).getStrArrivalDate() + " " + flight2.getGoFlight().getSegments().get(0).getStrArrivalTime()));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        Toast.makeText(AirTicketINTListActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    return 0;
                }
            });

        }
        // getData() returns the list the adapter was built on, which came from mFlightListINT.
        // This therefore empties that list and refills it in sorted order.
        mAirTickListAdapter.getData().clear();
        mAirTickListAdapter.addData(flightViewList);
        mAirTickListAdapter.notifyDataSetChanged();
    }

    /*         按价格排序         */

    private void sortFlightsByPrice(final Boolean desc) {
        // Sorts by the displayed adult price, so the order depends on showPriceWithTax. Each price
        // is rounded up and then truncated to int before the subtraction.
        List<FlightListINTV3.FlightView> flightViewList = new ArrayList<>(mFlightListINT.getFlightViewList());
        if (desc) {
            Collections.sort(flightViewList, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareFlights((FlightListINTV3.FlightView) o1, (FlightListINTV3.FlightView) o2);
                }

                public int compareFlights(FlightListINTV3.FlightView flight1, FlightListINTV3.FlightView flight2) {
                    // Sort key: the shown adult price, ceil(fare * 1.03 + tax * 0.03 + tax when
                    // shown with tax). Example: fare 1000, tax 200 gives 1236, or 1036 without tax.
                    double price1 = Math.ceil(flight1.getSolution().getAdtFare() * (1 + 0.03) + flight1.getSolution().getAdtTax() * 0.03 + (showPriceWithTax ? flight1.getSolution().getAdtTax() : 0));
                    double price2 = Math.ceil(flight2.getSolution().getAdtFare() * (1 + 0.03) + flight2.getSolution().getAdtTax() * 0.03 + (showPriceWithTax ? flight2.getSolution().getAdtTax() : 0));
                    return (int) price1 - (int) price2;
                }
            });
        } else {
            Collections.sort(flightViewList, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareFlights((FlightListINTV3.FlightView) o1, (FlightListINTV3.FlightView) o2);
                }

                public int compareFlights(FlightListINTV3.FlightView flight1, FlightListINTV3.FlightView flight2) {
                    double price1 = Math.ceil(flight1.getSolution().getAdtFare() * (1 + 0.03) + flight1.getSolution().getAdtTax() * 0.03 + (showPriceWithTax ? flight1.getSolution().getAdtTax() : 0));
                    double price2 = Math.ceil(flight2.getSolution().getAdtFare() * (1 + 0.03) + flight2.getSolution().getAdtTax() * 0.03 + (showPriceWithTax ? flight2.getSolution().getAdtTax() : 0));
                    // Operands reversed from the branch above, so dearer flights come first.
                    return (int) price2 - (int) price1;
                }
            });
        }
        mAirTickListAdapter.getData().clear();
        mAirTickListAdapter.addData(flightViewList);
        mAirTickListAdapter.notifyDataSetChanged();
    }

    /**
     * Draws one flight per row and highlights the row at selectPosition. selectPosition is
     * compared with the holder's adapter position, which counts the header. The starting value -5
     * matches no position, so no row is highlighted until a tap.
     */
    class AirTickListAdapter extends BaseQuickAdapter<FlightListINTV3.FlightView, BaseViewHolder> {
        private int selectPosition = -5;

        AirTickListAdapter(int layoutResId, @Nullable List<FlightListINTV3.FlightView> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FlightListINTV3.FlightView item) {
            bindItem(helper, item);
        }

        protected void bindItem(final BaseViewHolder view, FlightListINTV3.FlightView flightView) {

            if (this.selectPosition == view.getAdapterPosition()) {
                view.itemView.setBackgroundColor(Color.parseColor("#fffdde"));
            } else {
                view.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            FlightListINTV3.Flight flight = flightView.getGoFlight();
            boolean hasTurn = false;

            String turnDesc = "";
            // More than one segment id marks a transfer, and the first segment's arrival name is
            // shown as the transfer point.
            if (flight.getSegmentIds().size() > 1) {
                hasTurn = true;
                turnDesc = flight.getSegments().get(0).getArrivalName();
            }
            // Same adult price as the price sort uses, rounded up and printed without decimals, so
            // the list order and the shown prices agree.
            String pricePerAdult = String.format("%.0f", Math.ceil(flightView.getSolution().getAdtFare() * (1 + 0.03) + flightView.getSolution().getAdtTax() * 0.03 + (showPriceWithTax ? flightView.getSolution().getAdtTax() : 0)));
            FlightListINTV3.Segment departSegment1 = flight.getSegments().get(0);
            // A row spans the whole outbound trip: departure details come from its first segment
            // and arrival details from its last.
            FlightListINTV3.Segment arrivalSegment = flight.getSegments().get(flight.getSegments().size() - 1);

            String departureFireTime = departSegment1.getStrDepartureTime();
            String arrivalTime = arrivalSegment.getStrArrivalTime();

            view.
                    setText(R.id.air_ticket_list_item_start_time, departureFireTime).
                    setText(R.id.air_ticket_list_item_end_time, arrivalTime).
                    setText(R.id.departure_airport_cnname_dep_term, departSegment1.getDepartureName() + " " + departSegment1.getFormattedDepartureTerminal()).
                    setText(R.id.arrival_airport_cnname_arr_term, arrivalSegment.getArrivalName() + " " + arrivalSegment.getFormattedArrivalTerminal()).
                    setText(R.id.airline_cnname, departSegment1.getAirlineName()).
                    setText(R.id.air_ticket_list_item_price_tv, "￥" + pricePerAdult);

            // The code-share tag shows whenever the first segment has any non-null code-share
            // value.
            view.getView(R.id.air_ticket_list_item_share_tv).setVisibility(departSegment1.getCodeShare() == null ? View.GONE : View.VISIBLE);
            view.getView(R.id.air_ticket_list_item_turn_tv).setVisibility(hasTurn ? View.VISIBLE : View.GONE);
            view.setText(R.id.air_ticket_list_item_desc_tv, turnDesc);
            view.setText(R.id.withTaxTitle, showPriceWithTax ? "含税价" : "不含税");

            // 儿童信息为空 则不显示
            if (flightView.getSolution().getChdFare() != 0) {
                view.setText(R.id.air_ticket_list_item_chd_price_tv, "￥" + String.format("%.0f", Math.ceil(flightView.getSolution().getChdFare() * (1 + 0.03) + flightView.getSolution().getChdTax() * 0.03 + (showPriceWithTax ? flightView.getSolution().getChdTax() : 0))));
            }
            // Visibility uses the same nonzero test, so a zero child fare hides the block and its
            // text is left as last set.
            view.getView(R.id.air_ticket_list_item_chd_price).setVisibility(flightView.getSolution().getChdFare() != 0 ? View.VISIBLE : View.GONE);

            // 婴儿信息为空 则不显示
            if (flightView.getSolution().getInfFare() != 0) {
                // The infant price is not rounded up and is written with Double.toString, without
                // the currency sign used for the other prices.
                view.setText(R.id.air_ticket_list_item_inf_price_tv, Double.toString(flightView.getSolution().getInfFare() * (1 + 0.03) + flightView.getSolution().getInfTax() * 0.03 + (showPriceWithTax ? flightView.getSolution().getInfTax() : 0)));
            }
            view.getView(R.id.air_ticket_list_item_inf_price).setVisibility(flightView.getSolution().getInfFare() != 0 ? View.VISIBLE : View.GONE);
            LogUtil.d("debug", arrivalSegment.getStrArrivalTime() + "---" + departSegment1.getStrArrivalTime());

            // 到达日期比出发日期多出的天数
            int dayPlus = DateUtil.daysBetween(DateUtil.parseDate(arrivalSegment.getStrArrivalDate()), DateUtil.parseDate(departSegment1.getStrDepartureDate()));
            view.setText(R.id.air_ticket_list_item_cabin_discount, departSegment1.getCabinClassName() + "舱");
            // The badge shows only for a positive count; its text is set even when the badge is
            // hidden.
            view.getView(R.id.air_ticket_list_item_day_plus).setVisibility(dayPlus > 0 ? View.VISIBLE : View.GONE);
            view.setText(R.id.air_ticket_list_item_day_plus, "+" + dayPlus);

        }

        /**
         * Redraws every row so the old highlight is cleared when the new one is drawn.
         */
        public void setSelectPosition(int selectPosition) {
            this.selectPosition = selectPosition;
            notifyDataSetChanged();
        }
    }

    /**
     * Restores full opacity and size over 400 ms.
     */
    public void showFABAnimation(View view) {
        ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 1f),
                PropertyValuesHolder.ofFloat("scaleX", 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f)).setDuration(400).start();
    }

    /**
     * Fades and shrinks the view to zero over 400 ms. Its visibility is not changed, so it keeps
     * its place in the layout.
     */
    public void hideFABAnimation(View view) {
        ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 0),
                PropertyValuesHolder.ofFloat("scaleX", 0),
                PropertyValuesHolder.ofFloat("scaleY", 0)).setDuration(400).start();
    }

    /**
     * Only hides the loading view; the message is ignored and the list keeps its current rows.
     */
    @Override
    public void showIntListError(String message) {
        hideLoading();
    }

    /**
     * position is the data index, since the library subtracts header views, and it indexes the
     * list the adapter shows. withChild takes the child count, or the baby count when children are
     * below one. Children "0" and baby "1" give "1"; both null give "0". A round trip opens the
     * return-flight list with this flight and the selector data; a one-way search highlights the
     * row and opens the detail page.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String withChild = "0";
        if (mAirTicketQueryInfo.getWithChildren() != null) {
            withChild = mAirTicketQueryInfo.getWithChildren();
        }
        // Integer.valueOf throws NumberFormatException when the child count is not numeric.
        if (Integer.valueOf(withChild) < 1 && mAirTicketQueryInfo.getWithBaby() != null) {
            withChild = mAirTicketQueryInfo.getWithBaby();
        }
        if (returnDate != null) {
            FlightListINTV3.FlightView flightView = mFlightListINT.getFlightViewList().get(position);
            ARouter.getInstance().build("/app/airTicketInt/ticketListBack")
                    .withInt("index", position)
                    .withObject("mBackFlight", flightView)
                    .withInt("endorseTicket", endorseTicket)
                    .withString("withChild", withChild)
                    .withObject("selectorData", dataV3)
                    .withObject("mAirTicketQueryInfo", mAirTicketQueryInfo)
                    .navigation();
        } else {
            // Adds one for the header so the value matches the adapter position that bindItem
            // compares.
            mAirTickListAdapter.setSelectPosition(position + 1);
            FlightListINTV3.FlightView flightView = mFlightListINT.getFlightViewList().get(position);
            ARouter.getInstance().build("/app/airTicketInt/detail")
                    .withString("departureCityName", mAirTicketQueryInfo.getDepartureCity())
                    .withString("cabinName", mAirTicketQueryInfo.getCabinName())
                    .withInt("endorseTicket", endorseTicket)
                    .withString("destinationCityName", mAirTicketQueryInfo.getArrivalCity())
                    .withObject("flightDetail", flightView)
                    .withString("withChild", withChild)
                    .navigation();
        }
    }

    /**
     * Handles the calendar opened with request code 0. A null Intent is ignored, and the result
     * code is not checked. Unlike the previous-day button, this path does not compare the picked
     * date with today.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 0) {
            departureDate = (Date) data.getSerializableExtra("date");
            Log.e("debug", "" + departureDate.toString());
            String dateStr = DateUtil.format(departureDate, "MM-dd");
            airTicketListCurrentDayTv.setText(String.format("%s %s", dateStr, DateUtil.getWeek(departureDate).getName()));

            HashMap<String, String> QueryInfo = new HashMap<>();
            QueryInfo.put("departureDate", DateUtil.format(departureDate, "yyyy-MM-dd"));
            if (returnDate != null) {
                QueryInfo.put("returnDate", DateUtil.format(returnDate, "yyyy-MM-dd")); //往返时添加
            }
            QueryInfo.put("departureCode", mAirTicketQueryInfo.getDepartureCode());
            QueryInfo.put("destinationCode", mAirTicketQueryInfo.getDestinationCode());

            // Clearing through the adapter empties the list it was built on, so the old rows
            // disappear while the new query loads.
            mAirTickListAdapter.getData().clear();
            mAirTickListAdapter.notifyDataSetChanged();
            showLoading();
            mAirTicketIntQueryListPresenter.loadIntFlightsV3(buildQuery(QueryInfo));
        }
    }


}
