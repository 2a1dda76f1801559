/*
 * Lists international flights for the route and dates passed in through ARouter, and sends a
 * tapped flight on to the return-leg list route with the cities swapped. onCreate binds views,
 * injects the routed fields, and builds the list and its listeners. It then attaches a presenter
 * and asks it for flights with a request from buildRequest; results come back through
 * showIntFlightsV3 or showIntListError. The previous-day and next-day buttons and a calendar pick
 * each move departureDate and issue the same request again. mFlightListINT's flight-view list is
 * the one list object shared by the adapter, the sort handlers and the result callback, so each
 * update clears and refills that list. Scrolling fades the bottom bar out or back in.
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
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.AirTicketINTListContract;
import com.torvenor.travel.entity.AirTicketINTV3;
import com.torvenor.travel.entity.AirTicketQueryInfo;
import com.torvenor.travel.entity.AirTicketQueryInfoV3;
import com.torvenor.travel.entity.FlightListINT;
import com.torvenor.travel.entity.FlightListINTV3;
import com.torvenor.travel.flight.fliter.FliterPanel;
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import unnamed.DensityUtil;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/airTicketInt/ticketListTrip")
public class AirTicketINTTripListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, AirTicketINTListContract.View {

    private static final int MULTIPLE_TICKET = 3;
    private static final int ONE_WAY_TICKET = 1;
    private static final int ROUND_TRIP_TICKET = 2;
    private static final String TAG = "AirTicketINTListActivity";
    /**
     * Views are bound by ButterKnife.bind in onCreate, so none of the listeners or callbacks below
     * may touch them before that call.
     */
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.air_ticket_list_rv)
    RecyclerView airTicketListRv;
    @BindView(R.id.air_ticket_international_title_date)
    TextView airTicketInternationalTitleDate;
    @BindView(R.id.air_ticket_head_date)
    LinearLayout airTicketHeadDate;
    @BindView(R.id.air_ticket_list_current_day_tv)
    TextView airTicketListCurrentDayTv;

    @BindView(R.id.air_ticket_list_filter_time_cb)
    CheckBox airTicketListFilterTimeCb;

    @BindView(R.id.air_ticket_list_filter_time_iv)
    ImageView airTicketListFilterTimeIv;

    @BindView(R.id.air_ticket_list_filter_price_cb)
    CheckBox airTicketListFilterPriceCb;

    @BindView(R.id.air_ticket_list_filter_price_iv)
    ImageView airTicketListFilterLevelIv;

    /**
     * Null until addLoadingView first runs; nothing else assigns it.
     */
    private FliterPanel _panel;

    @BindView(R.id.air_ticket_list_filter_time_quantum)
    CheckBox airTicketListFilterTimeQuantum;

    @BindView(R.id.air_ticket_list_filter_time_quantum_iv)
    ImageView airTicketListFilterTimeQuantumIv;

    @BindView(R.id.air_ticket_list_container)
    LinearLayout airTicketListContainer;

    @BindView(R.id.air_ticket_list_menu_time)
    LinearLayout airTicketListMenuTime;

    @BindView(R.id.air_ticket_list_menu_level)
    LinearLayout airTicketListMenuLevel;

    @BindView(R.id.air_ticket_list_menu_filter)
    LinearLayout airTicketListMenuFilter;

    @BindView(R.id.air_ticket_list_bottom)
    LinearLayout airTicketListBottom;

    @BindView(R.id.air_ticket_list_pre_day_tv)
    TextView airTicketListPreDayTv;

    @BindView(R.id.air_ticket_list_back_day_tv)
    TextView airTicketListBackDayTv;
    /**
     * distance collects scroll dy toward the opposite bar state; visible tracks whether the bottom
     * bar is shown.
     */
    private int distance = 0;
    private boolean visible = true;
    /**
     * Created in onCreate after the views and adapter exist, and detached in onDestroy.
     */
    public AirTicketIntQueryListPresenter mAirTicketIntQueryListPresenter;
    /**
     * Created once in initViews with an empty flight-view list and never reassigned; the adapter's
     * data is that same list.
     */
    public FlightListINTV3 mFlightListINT;
    public AirTickListAdapter mAirTickListAdapter;

    /**
     * Parsed by the generated injector from a string extra. initViews, buildRequest and every
     * reload read it, so it must be set before initViews runs.
     */
    @Autowired
    public AirTicketQueryInfoV3 mAirTicketQueryInfo;

    /**
     * Moved by the day buttons and the calendar result; each move triggers a new request with the
     * date formatted as yyyy-MM-dd.
     */
    @Autowired
    public Date departureDate;

    /**
     * Only read in onItemClick, which passes it on unchanged to the return-leg route.
     */
    @Autowired
    public int endorseTicket;

    @Autowired
    public String cabinType;

    /**
     * Only set by the injector. Every request reuses it, and null yields a request with reversal
     * 0.
     */
    @Autowired
    public Date returnDate;


    /**
     * Creates the panel on the first call and returns the same instance afterwards.
     */
    private FliterPanel addLoadingView() {
        if (_panel == null) {
            _panel = FliterPanel.create(this);
        }
        return _panel;
    }

    private QMUIDialog mQmuiDialog;
    /**
     * Set once when the activity is constructed, so the previous-day limit compares against that
     * day even if the screen stays open past midnight.
     */
    public Date toDayDate = new Date();

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_ticket_international_list);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        // initViews creates mAirTickListAdapter, which applyThemeColor uses, so this order must
        // stay. Both also read mAirTicketQueryInfo and departureDate, which must already be set.
        initViews();
        applyThemeColor();
        mAirTicketIntQueryListPresenter = new AirTicketIntQueryListPresenter();
        // The view is attached before the first load so the result callbacks have a target.
        mAirTicketIntQueryListPresenter.attachView(this);
        HashMap<String, String> queryParams = new HashMap<>();
        // departureDate is required here; returnDate is optional and, when absent, makes
        // buildRequest produce a one-way request.
        queryParams.put("departureDate", DateUtil.format(departureDate, "yyyy-MM-dd"));
        if (returnDate != null) {
            queryParams.put("returnDate", DateUtil.format(returnDate, "yyyy-MM-dd"));
        }
        queryParams.put("departureCode", mAirTicketQueryInfo.getDepartureCode());
        queryParams.put("destinationCode", mAirTicketQueryInfo.getDestinationCode());
        showLoading();
        mAirTicketIntQueryListPresenter.loadIntFlightsV3(buildRequest(queryParams));
    }

    @Override
    protected void onDestroy() {
        // Detaches the view attached in onCreate before the activity's own teardown runs.
        mAirTicketIntQueryListPresenter.detachView();
        super.onDestroy();
    }

    /**
     * Fills defaults for missing passenger counts: adults "0", baby 0 and children 0. Only the
     * date entries of queryParams are read; the city codes come from mAirTicketQueryInfo.
     */
    private AirTicketINTV3 buildRequest(HashMap<String, String> queryParams) {
        // For example, query info with adults null, withBaby set to 1, withChildren null and no
        // returnDate entry yields adults "0", withBaby 1, withChildren 0, reversal 0 and an empty
        // reversal date.
        AirTicketINTV3 airTicketINTV3 = new AirTicketINTV3();
        if (mAirTicketQueryInfo.getAdults() == null) {
            airTicketINTV3.setAdults("0");
        } else {
            airTicketINTV3.setAdults(mAirTicketQueryInfo.getAdults());
        }
        // The cabin rank comes from the query info, not from the injected cabinType field.
        airTicketINTV3.setCabinRank(mAirTicketQueryInfo.getCabinType());
        airTicketINTV3.setFromCity(mAirTicketQueryInfo.getDepartureCode());
        // fromDate is the yyyy-MM-dd string the caller formatted, not a Date.
        airTicketINTV3.setFromDate(queryParams.get("departureDate"));
        airTicketINTV3.setToCity(mAirTicketQueryInfo.getDestinationCode());
        // Nonstop is always 0 in this request.
        airTicketINTV3.setNonstop(0);
        // With no return date, reversal is 0 and the return date is an empty string. Otherwise
        // reversal is 1 and the date is passed on.
        if (queryParams.get("returnDate") == null) {
            airTicketINTV3.setReversal(0);
            airTicketINTV3.setReversalFromDate("");
        } else {
            airTicketINTV3.setReversal(1);
            airTicketINTV3.setReversalFromDate(queryParams.get("returnDate"));
        }
        if (mAirTicketQueryInfo.getWithBaby() == null) {
            airTicketINTV3.setWithBaby(Integer.valueOf(0));
        } else {
            airTicketINTV3.setWithBaby(Integer.valueOf(mAirTicketQueryInfo.getWithBaby()));
        }
        if (mAirTicketQueryInfo.getWithChildren() == null) {
            airTicketINTV3.setWithChildren(Integer.valueOf(0));
        } else {
            airTicketINTV3.setWithChildren(Integer.valueOf(mAirTicketQueryInfo.getWithChildren()));
        }
        return airTicketINTV3;
    }

    /**
     * Wires the date and menu listeners. mAirTickListAdapter must already exist (see initViews).
     */
    private void applyThemeColor() {
        // This activity handles row taps itself, through onItemClick.
        mAirTickListAdapter.setOnItemClickListener(this);
        airTicketListPreDayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date previousDay = DateUtil.addDays(departureDate, -1);
                // The check runs before departureDate changes, so a rejected tap leaves the date
                // and the list untouched.
                if (DateUtil.getDayStamp(previousDay) < DateUtil.getDayStamp(toDayDate)) {
                    // Both dates pass through DateUtil.getDayStamp before comparing. The tap is
                    // refused only when previousDay's stamp is strictly smaller than today's, so a
                    // previousDay with the same stamp as toDayDate is accepted.
                    Toast.makeText(AirTicketINTTripListActivity.this, "不能选择小于今天的日期!", Toast.LENGTH_SHORT).show();
                    return;
                }
                departureDate = previousDay;
                LogUtil.e("zhangsan", DateUtil.formatDateTime(departureDate));
                String currentDay = DateUtil.format(departureDate, "MM-dd");
                // The label uses the same MM-dd plus weekday format as initViews.
                airTicketListCurrentDayTv.setText(String.format("%s %s", currentDay, DateUtil.getWeek(departureDate).getName()));
                // Only the segment list of mFlightListINT is emptied here. The flight-view list
                // the adapter shows is cleared and refilled when showIntFlightsV3 receives a
                // non-null result.
                mFlightListINT.getSegments().clear();
                mAirTickListAdapter.notifyDataSetChanged();
                HashMap<String, String> queryParams = new HashMap<>();
                queryParams.put("departureDate", DateUtil.format(departureDate, "yyyy-MM-dd"));
                if (returnDate != null) {
                    queryParams.put("returnDate", DateUtil.format(returnDate, "yyyy-MM-dd"));
                }
                queryParams.put("departureCode", mAirTicketQueryInfo.getDepartureCode());
                queryParams.put("destinationCode", mAirTicketQueryInfo.getDestinationCode());
                mAirTicketIntQueryListPresenter.loadIntFlightsV3(buildRequest(queryParams));
            }
        });
        airTicketListCurrentDayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the calendar in single-date mode; the picked Date comes back under the
                // "date" extra in onActivityResult.
                Intent intent = new Intent(AirTicketINTTripListActivity.this, CalendarActivity.class);
                intent.putExtra("DATE_TYPE", CalendarActivity.DATE_SINGLE_TYPE);
                // Request code 0 is the one onActivityResult checks; change both together.
                AirTicketINTTripListActivity.this.startActivityForResult(intent, 0);
            }
        });



        airTicketListBackDayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the previous-day button, no limit is checked here.
                departureDate = DateUtil.addDays(departureDate, 1);
                LogUtil.e("zhangsan", DateUtil.formatDateTime(departureDate));
                String currentDay = DateUtil.format(departureDate, "MM-dd");
                airTicketListCurrentDayTv.setText(String.format("%s %s", currentDay, DateUtil.getWeek(departureDate).getName()));
                // Same clear-and-reload sequence as the previous-day button, with the date moved
                // one day forward instead.
                mFlightListINT.getSegments().clear();
                mAirTickListAdapter.notifyDataSetChanged();
                HashMap<String, String> queryParams = new HashMap<>();
                queryParams.put("departureDate", DateUtil.format(departureDate, "yyyy-MM-dd"));
                if (returnDate != null) {
                    queryParams.put("returnDate", DateUtil.format(returnDate, "yyyy-MM-dd"));
                }
                queryParams.put("departureCode", mAirTicketQueryInfo.getDepartureCode());
                queryParams.put("destinationCode", mAirTicketQueryInfo.getDestinationCode());
                mAirTicketIntQueryListPresenter.loadIntFlightsV3(buildRequest(queryParams));
            }
        });
        airTicketListMenuFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only shows a toast; no filtering happens here.
                Toast.makeText(AirTicketINTTripListActivity.this, "筛选", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initViews() {
        // The back button only finishes this activity; no result is set.
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbar.setBackgroundResource(R.drawable.app_style_color);
        // The title view is inflated without a parent and handed to the top bar, where it shows
        // the departure and arrival city names.
        View centerView = LayoutInflater.from(this).inflate(R.layout.layout_air_ticket_list_title, null);
        TextView fromCity = (TextView) centerView.findViewById(R.id.air_ticket_list_departure_tv);
        TextView destCity = (TextView) centerView.findViewById(R.id.air_ticket_list_destination_tv);
        fromCity.setText(mAirTicketQueryInfo.getDepartureCity());
        destCity.setText(mAirTicketQueryInfo.getArrivalCity());
        topbar.setCenterView(centerView);
        // The day label is "MM-dd" followed by the weekday name; the day buttons and the calendar
        // result rebuild it in the same format.
        airTicketListCurrentDayTv.setText(String.format("%s %s", DateUtil.format(departureDate, "MM-dd"), DateUtil.getWeek(departureDate).getName()));
        airTicketListRv.setLayoutManager(new LinearLayoutManager(this));
        airTicketListRv.addItemDecoration(new SpacesItemDecoration(0, 10));
        mFlightListINT = new FlightListINTV3();
        List<FlightListINTV3.FlightView> flightViews = new ArrayList<>();
        mFlightListINT.setFlightViewList(flightViews);
        // The adapter is given mFlightListINT's own list, so later changes to that list show up
        // after notifyDataSetChanged.
        mAirTickListAdapter = new AirTickListAdapter(R.layout.layout_air_ticket_int_list_item, mFlightListINT.getFlightViewList());
        // The header is built by createHeaderView, with its margins set in code.
        View view = createHeaderView();
        // A header row shifts every adapter position by one, which onItemClick and bindItem depend
        // on.
        mAirTickListAdapter.addHeaderView(view);
        airTicketListRv.setAdapter(mAirTickListAdapter);
        // setEmptyView with a layout id needs the adapter bound to the RecyclerView first, so this
        // call must come before it.
        mAirTickListAdapter.bindToRecyclerView(airTicketListRv);
        // The adapter shows this layout when its data list is empty, as right after a clear and
        // before a reload's result.
        mAirTickListAdapter.setEmptyView(R.layout.layout_air_ticket_list_empty);
        // The bar starts shown, matching visible = true.
        airTicketListBottom.setVisibility(View.VISIBLE);
        mAirTickListAdapter.notifyDataSetChanged();
        // Say the touch slop is S and each callback brings dy 6 while the bar is shown. distance
        // grows by 6 per callback, and the first callback that finds distance above S hides the
        // bar and zeroes distance. That check comes before the callback's own dy is added, so the
        // toggle lags one callback.
        airTicketListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //大于0表示正在向上滑动，小于等于0表示停止或向下滑动
                if (distance < -ViewConfiguration.getTouchSlop() && !visible) {//影藏时向下的滑动不在考虑范围内
                    showFABAnimation(airTicketListBottom);
                    // Resetting to 0 makes the next toggle need a fresh run of slop-sized travel
                    // in the opposite direction.
                    distance = 0;
                    visible = true;

                } else if (distance > ViewConfiguration.getTouchSlop() && visible) {//显示时，对于向上的滑动判断不做考虑
                    hideFABAnimation(airTicketListBottom);
                    distance = 0;
                    visible = false;
                }
                // Only travel toward the other state counts: dy > 0 while the bar is shown, dy < 0
                // while it is hidden. Travel the other way neither adds nor subtracts, so brief
                // reversals do not reset the tally.
                if ((dy > 0 && visible) || (dy < 0 && !visible)) {
                    distance += dy;
                }
            }
        });

        // Checking orders later departures first, and unchecking gives the reverse. Both paths
        // re-sort the current rows rather than requesting new data.
        airTicketListFilterTimeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged( CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Image level 200 marks the checked state and 100 the unchecked one; the same
                    // pair is used for all three sort buttons.
                    airTicketListFilterTimeIv.setImageLevel(200);
                    // The listener fires only when the checked state changes, so each tap re-sorts
                    // in the other direction.
                    sortByTime(true, 1);
                } else {
                    airTicketListFilterTimeIv.setImageLevel(100);
                    sortByTime(false, 1);
                }
            }
        });

        // Checking sorts by adult fare from lowest up; unchecking sorts from highest down.
        airTicketListFilterPriceCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged( CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    airTicketListFilterLevelIv.setImageLevel(200);
                    sortByPrice(true);
                } else {
                    airTicketListFilterLevelIv.setImageLevel(100);
                    sortByPrice(false);
                }
            }
        });

        airTicketListFilterTimeQuantum.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged( CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    airTicketListFilterTimeQuantumIv.setImageLevel(200);
                    // Type 2 sorts by first-segment arrival date and time.
                    sortByTime(true, 2);
                } else {
                    airTicketListFilterTimeQuantumIv.setImageLevel(100);
                    sortByTime(false, 2);
                }
            }
        });
    }

    /**
     * b picks the direction and type picks the field. With first departures 08:30 and 14:10, b
     * true puts 14:10 first and b false puts 08:30 first.
     */
    private void sortByTime(boolean b, int type) {
        // Copy first: the adapter holds the same list it was built on, so clearing getData() below
        // would also empty the source before addData could refill it.
        List<FlightListINTV3.FlightView> flightViewList = new ArrayList<>(mFlightListINT.getFlightViewList());
        if (b) {
            Collections.sort(flightViewList, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    // The raw Comparator casts each element; every item in the copy comes from the
                    // flight-view list, so the casts hold.
                    return compareFlightViews((FlightListINTV3.FlightView) o1, (FlightListINTV3.FlightView) o2);
                }

                public int compareFlightViews(FlightListINTV3.FlightView fv1, FlightListINTV3.FlightView fv2) {
                    try {
                        // Type 1 compares only the first go segment's "HH:mm" departure time; type
                        // 2 compares its full arrival date and time. Every go flight must have at
                        // least one segment.
                        if (type == 1) {
                            // Parsing "HH:mm" alone places every time on the same base day, so
                            // only clock time decides the order.
                            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                            Date date1 = sdf.parse(fv1.getGoFlight().getSegments().get(0).getStrDepartureTime());
                            Date date2 = sdf.parse(fv2.getGoFlight().getSegments().get(0).getStrDepartureTime());
                            // b == true returns 1 when fv1 is earlier, so later times come first;
                            // the else branch gives the reverse order.
                            return date2.compareTo(date1);
                        } else if (type == 2) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            // Date and time are joined with a single space to match the
                            // "yyyy-MM-dd HH:mm" pattern; a string that does not fit throws
                            // ParseException.
                            Date date1 = sdf.parse(fv1.getGoFlight().getSegments().get(0).getStrArrivalDate() + " " + fv1.getGoFlight().getSegments().get(0).getStrArrivalTime());
                            Date date2 = sdf.parse(fv2.getGoFlight().getSegments().get(0).getStrArrivalDate() + " " + fv2.getGoFlight().getSegments().get(0).getStrArrivalTime());
                            // For arrival too, this branch puts the later one first.
                            return date2.compareTo(date1);
                        }

                    } catch (ParseException e) {
                        // A failed parse prints the trace and shows a toast for that one
                        // comparison. A sort compares many pairs, so one bad time can raise
                        // several toasts.
                        e.printStackTrace();
                        Toast.makeText(AirTicketINTTripListActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                    // A failed parse or a type other than 1 or 2 returns 0 here. Collections.sort
                    // is stable, so such pairs keep their existing order.
                    return 0;
                }
            });

            mAirTickListAdapter.getData().clear();
            mAirTickListAdapter.addData(flightViewList);
            mAirTickListAdapter.notifyDataSetChanged();
        } else {

            Collections.sort(flightViewList, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareFlightViews((FlightListINTV3.FlightView) o1, (FlightListINTV3.FlightView) o2);
                }

                public int compareFlightViews(FlightListINTV3.FlightView fv1, FlightListINTV3.FlightView fv2) {
                    try {
                        if (type == 1) {
                            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                            Date date1 = sdf.parse(fv1.getGoFlight().getSegments().get(0).getStrDepartureTime());
                            Date date2 = sdf.parse(fv2.getGoFlight().getSegments().get(0).getStrDepartureTime());
                            return date1.compareTo(date2);
                        } else if (type == 2) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            Date date1 = sdf.parse(fv1.getGoFlight().getSegments().get(0).getStrArrivalDate() + " " + fv1.getGoFlight().getSegments().get(0).getStrArrivalTime());
                            Date date2 = sdf.parse(fv2.getGoFlight().getSegments().get(0).getStrArrivalDate() + " " + fv2.getGoFlight().getSegments().get(0).getStrArrivalTime());
                            return date1.compareTo(date2);
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                        Toast.makeText(AirTicketINTTripListActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                    return 0;
                }
            });

            mAirTickListAdapter.getData().clear();
            mAirTickListAdapter.addData(flightViewList);
            mAirTickListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * b chooses ascending or descending adult fare. With fares 1200 and 800, b true gives 1200 -
     * 800 = 400 for that pair, so 800 comes first. A null Boolean would throw NullPointerException
     * when the if unboxes it.
     */
    private void sortByPrice(Boolean b) {
        // Copied for the same reason as in sortByTime: the adapter's data is this very list.
        List<FlightListINTV3.FlightView> flightViewList = new ArrayList<>(mFlightListINT.getFlightViewList());
        if (b) {
            Collections.sort(flightViewList, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareFlightViews((FlightListINTV3.FlightView) o1, (FlightListINTV3.FlightView) o2);
                }

                public int compareFlightViews(FlightListINTV3.FlightView fv1, FlightListINTV3.FlightView fv2) {
                    // Ascending price. The else branch below swaps fv1 and fv2 to get descending;
                    // equal prices return 0.
                    int result = fv1.getSolution().getAdtFare() - fv2.getSolution().getAdtFare();
                    if (result == 0) {
                        return fv1.getSolution().getAdtFare() - fv2.getSolution().getAdtFare();
                    } else {
                        return result;
                    }
                }
            });
        } else {
            Collections.sort(flightViewList, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareFlightViews((FlightListINTV3.FlightView) o1, (FlightListINTV3.FlightView) o2);
                }

                public int compareFlightViews(FlightListINTV3.FlightView fv1, FlightListINTV3.FlightView fv2) {
                    // Descending: fv2 minus fv1, so the higher fare comes first.
                    int result = fv2.getSolution().getAdtFare() - fv1.getSolution().getAdtFare();
                    if (result == 0) {
                        return fv2.getSolution().getAdtFare() - fv1.getSolution().getAdtFare();
                    } else {
                        return result;
                    }
                }
            });
        }
        mAirTickListAdapter.getData().clear();
        mAirTickListAdapter.addData(flightViewList);
        mAirTickListAdapter.notifyDataSetChanged();
    }

    //显示FloatingActionButton的Animation
    public void showFABAnimation(View v) {
        // Reverses hideFABAnimation over the same 400 ms.
        PropertyValuesHolder animAlpha = PropertyValuesHolder.ofFloat("alpha", 1f);//透明度动画
        // Each holder gives only an end value, so the animation starts from the view's current
        // alpha and scale; a show that begins mid-hide continues from the partly faded state.
        PropertyValuesHolder animScaleX = PropertyValuesHolder.ofFloat("scaleX", 1f);//X轴拉伸动画
        PropertyValuesHolder animScaleY = PropertyValuesHolder.ofFloat("scaleY", 1f);//Y轴拉伸动画
        ObjectAnimator.ofPropertyValuesHolder(v, animAlpha, animScaleX, animScaleY).setDuration(400).start();

    }

    //隐藏FloatingActionButton的Animation
    public void hideFABAnimation(View v) {
        // Hiding only fades and scales to 0. The view stays VISIBLE and keeps its layout space.
        PropertyValuesHolder animAlpha = PropertyValuesHolder.ofFloat("alpha", 0f);//透明度动画
        PropertyValuesHolder animScaleX = PropertyValuesHolder.ofFloat("scaleX", 0f);//X轴拉伸动画
        PropertyValuesHolder animScaleY = PropertyValuesHolder.ofFloat("scaleY", 0f);//Y轴拉伸动画
        ObjectAnimator.ofPropertyValuesHolder(v, animAlpha, animScaleX, animScaleY).setDuration(400).start();
    }

    @NonNull
    private View createHeaderView() {
        // It is inflated without a parent, so layout params are set here explicitly: 5 dp top and
        // bottom, 10 dp left and right.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_air_ticket_list_rv_header_view, null);
        // MATCH_PARENT width with WRAP_CONTENT height lets the header span the list's width.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = DensityUtil.dp2px(5);
        lp.bottomMargin = DensityUtil.dp2px(5);
        lp.leftMargin = DensityUtil.dp2px(10);
        lp.rightMargin = DensityUtil.dp2px(10);
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * Left empty; requests on this screen go through loadIntFlightsV3.
     */
    @Override
    public void showIntFlights(FlightListINT flightListINT) {

    }

    @Override
    public void showIntFlightsV3(FlightListINTV3 flightListINT) {
        // A null result leaves the current rows as they are.
        if (flightListINT != null) {

            // The list instance is refilled rather than replaced, because the adapter and the sort
            // methods hold this same list object.
            mFlightListINT.getFlightViewList().clear();
            // filterFlights runs on the incoming result before it is copied, so only what it
            // leaves gets shown.
            flightListINT.filterFlights(null, false);
            // Only the flight views are copied over; other fields of the incoming result are not
            // kept in mFlightListINT.
            mFlightListINT.getFlightViewList().addAll(flightListINT.getFlightViewList());
            mAirTickListAdapter.notifyDataSetChanged();
        }
        // Runs even when flightListINT is null, so a null result hides the message too.
        noDataTv.setVisibility(View.GONE);
    }

    @Override
    public void showIntListError(String errorMsg) {
        // errorMsg is not shown; a fixed message is set instead, and any rows already in the list
        // stay.
        noDataTv.setVisibility(View.VISIBLE);
        noDataTv.setText("所选航段暂无数据！");
    }

    /**
     * position is used unshifted as the index into the flight-view list, while the highlight adds
     * one for the header row. Tapping the first flight gives position 0 and selectPosition 1, and
     * bindItem then highlights the row at adapter position 1.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // adapter positions are shifted by one for the header view
        mAirTickListAdapter.setSelectPosition(position + 1);


        // Departure and destination values go in swapped order relative to mAirTicketQueryInfo,
        // because this feeds the return-leg list route.
        AirTicketQueryInfo airTicketQueryInfo = new AirTicketQueryInfo(mAirTicketQueryInfo.getArrivalCity(), mAirTicketQueryInfo.getDepartureCity(), mAirTicketQueryInfo.getDestinationCode(), mAirTicketQueryInfo.getDepartureCode(), mAirTicketQueryInfo.getCabinType(), mAirTicketQueryInfo.getCabinName());

        // withObject sends the chosen flight and the swapped query info through ARouter's
        // SerializationService, so the target route must parse them back. index carries the tapped
        // position, and the children count defaults to "0" when the query info has none.
        ARouter.getInstance()
                .build("/app/airTicketInt/ticketListBack")
                .withObject("mBackFlight", mFlightListINT.getFlightViewList().get(position))
                .withInt("index", position)
                .withInt("endorseTicket", endorseTicket)
                .withString("withChild", mAirTicketQueryInfo.getWithChildren() == null ? "0" : mAirTicketQueryInfo.getWithChildren())
                .withObject("mAirTicketQueryInfo", (Object) airTicketQueryInfo)
                .navigation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; a non-null data with request code 0 is enough to trigger a
        // reload.
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, as when the calendar closes without a pick, changes nothing.
        if (data != null && requestCode == 0) {
            departureDate = (Date) data.getSerializableExtra("date");
            Log.e("zhangsan", departureDate.toString() + "");
            String currentDay = DateUtil.format(departureDate, "MM-dd");
            // No earlier-than-today check runs on a calendar pick, unlike the previous-day button.
            airTicketListCurrentDayTv.setText(String.format("%s %s", currentDay, DateUtil.getWeek(departureDate).getName()));
            HashMap<String, String> queryParams = new HashMap<>();
            queryParams.put("departureDate", DateUtil.format(departureDate, "yyyy-MM-dd"));
            // The map holds the same entries as in onCreate, only put in another order.
            queryParams.put("departureCode", mAirTicketQueryInfo.getDepartureCode());
            queryParams.put("destinationCode", mAirTicketQueryInfo.getDestinationCode());
            if (returnDate != null) {
                queryParams.put("returnDate", DateUtil.format(returnDate, "yyyy-MM-dd"));
            }
            // This is the same list mFlightListINT holds, so the old results are dropped before
            // the reload.
            mAirTickListAdapter.getData().clear();
            // The adapter shows the empty view until the new result arrives.
            mAirTickListAdapter.notifyDataSetChanged();
            mAirTicketIntQueryListPresenter.loadIntFlightsV3(buildRequest(queryParams));
        }

    }


    /**
     * An inner, non-static class, so bindItem can read the activity's mAirTicketQueryInfo for the
     * cabin name.
     */
    class AirTickListAdapter extends BaseQuickAdapter<FlightListINTV3.FlightView, BaseViewHolder> {

        /**
         * -5 matches no adapter position, so no row starts highlighted.
         */
        private int selectPosition = -5;

        AirTickListAdapter(int layoutResId, @Nullable List<FlightListINTV3.FlightView> data) {
            super(layoutResId, data);

        }

        /**
         * convert is the adapter's per-row hook; all the binding lives in bindItem.
         */
        @Override
        protected void convert(BaseViewHolder helper, FlightListINTV3.FlightView item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, FlightListINTV3.FlightView item) {
            // selectPosition is compared with the raw adapter position, which includes the header
            // offset.
            if (selectPosition == helper.getAdapterPosition()) {
                // Light yellow marks the selected row and white every other row, so a recycled
                // view always gets one of the two.
                helper.itemView.setBackgroundColor(Color.parseColor("#fffdde"));
            } else {
                helper.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            // Only the go flight is shown in each row.
            FlightListINTV3.Flight goFlight = item.getGoFlight();
            String stops = "";
            boolean hasTransfer;
            // More than one segment id counts as a transfer, and the first segment's arrival name
            // becomes the stop text.
            if (goFlight.getSegmentIds().size() > 1) {
                hasTransfer = true;
                stops = goFlight.getSegments().get(0).getArrivalName();
            } else {
                hasTransfer = false;
            }
            String price = String.valueOf(item.getSolution().getAdtFare());

            // get(0) here and the last-index lookup below need at least one segment; an empty list
            // throws IndexOutOfBoundsException.
            FlightListINTV3.Segment startSegment = goFlight.getSegments().get(0);
            // Times and airports come from the first and last segments, so multi-leg trips show
            // overall departure and arrival.
            FlightListINTV3.Segment endSegment = goFlight.getSegments().get(goFlight.getSegments().size() - 1);
            String departure = startSegment.getStrDepartureTime();
            String arrival = endSegment.getStrArrivalTime();
            // The airline name shown is only the first segment's, even on multi-leg trips.
            helper.setText(R.id.air_ticket_list_item_start_time, departure)
                    .setText(R.id.air_ticket_list_item_end_time, arrival)
                    .setText(R.id.departure_airport_cnname_dep_term, startSegment.getDepartureName() + " " + startSegment.getFormattedDepartureTerminal())
                    .setText(R.id.arrival_airport_cnname_arr_term, endSegment.getArrivalName() + " " + endSegment.getFormattedArrivalTerminal())
                    .setText(R.id.airline_cnname, startSegment.getAirlineName())
                    .setText(R.id.air_ticket_list_item_price_tv, "￥" + price);


            // The codeshare label shows only when getCodeShare() is non-null.
            helper.getView(R.id.air_ticket_list_item_share_tv).setVisibility(startSegment.getCodeShare() == null ? View.GONE : View.VISIBLE);
            helper.getView(R.id.air_ticket_list_item_turn_tv).setVisibility(hasTransfer ? View.VISIBLE : View.GONE);
            helper.setText(R.id.air_ticket_list_item_desc_tv, stops);
            LogUtil.debug("zhangsan", endSegment.getStrArrivalTime() + "---" + startSegment.getStrArrivalTime());

            // The badge count comes from the first segment's departure date and the last segment's
            // arrival date, both parsed by DateUtil.parseDate.
            int addDay = DateUtil.daysBetween(DateUtil.parseDate(endSegment.getStrArrivalDate()), DateUtil.parseDate(startSegment.getStrDepartureDate()));
            // The cabin name comes from the query info, so every row shows the same value.
            helper.setText(R.id.air_ticket_list_item_cabin_discount, mAirTicketQueryInfo.getCabinName());
            // A positive day difference shows a "+N" badge; zero or less hides it.
            helper.getView(R.id.air_ticket_list_item_day_plus).setVisibility(addDay <= 0 ? View.GONE : View.VISIBLE);
            // The text is set even when the badge is hidden, so a recycled row never keeps an old
            // count.
            helper.setText(R.id.air_ticket_list_item_day_plus, "+" + addDay);
        }

        /**
         * Redraws every row, so the old highlight is cleared and bindItem applies the new one.
         */
        public void setSelectPosition(int selectPosition) {
            this.selectPosition = selectPosition;
            notifyDataSetChanged();
        }
    }

}
