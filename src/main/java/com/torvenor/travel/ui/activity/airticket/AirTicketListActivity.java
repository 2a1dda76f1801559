/*
 * Lists the flights for one leg of a trip, lets the user change the query date and re-sort the
 * results, and hands the chosen flight to the next screen according to the ticket type. onCreate
 * first reads the leg and type extras through addLoadingView, then works out the query date, wires
 * up the list adapter and the filter and date controls, and sends the first request through the
 * presenter. The presenter answers through showFlightList or showFlightListError. Those callbacks
 * refill the one shared list object that the adapter, mFlightList and mainFlightListBeanList all
 * point to. Every re-query and sort rewrites that same list in place and then notifies the
 * adapter.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.AirTicketListContract;
import com.torvenor.travel.db.AirTicketDataManager;
import com.torvenor.travel.entity.DayEntity;
import com.torvenor.travel.entity.FlightList;
import com.torvenor.travel.module.jpush.Logger;
import com.torvenor.travel.presenter.AirTicketQueryListPresenter;
import com.torvenor.travel.ui.activity.CalendarActivity;
import com.torvenor.travel.utils.ACache;
import com.torvenor.travel.utils.DateUtil;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.view.SpacesItemDecoration;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import unnamed.DensityUtil;

/**
 * Acts as the view side of AirTicketListContract: the presenter created in onCreate calls
 * showFlightList and showFlightListError with results. ACache carries the legs (keys "city" and
 * "cityCode") and dates between this screen and the screens before and after it.
 */
public class AirTicketListActivity extends BaseActivity implements AirTicketListContract.View {
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.air_ticket_list_rv)
    RecyclerView airTicketListRv;
    @BindView(R.id.air_ticket_list_rl)
    RelativeLayout airTicketListRl;
    @BindView(R.id.air_ticket_list_menu_filter)
    LinearLayout airTicketListMenuFilter;
    @BindView(R.id.air_ticket_list_filter_time_iv)
    ImageView airTicketListFilterTimeIv;
    @BindView(R.id.air_ticket_list_menu_time)
    LinearLayout airTicketListMenuTime;
    @BindView(R.id.air_ticket_list_filter_price_iv)
    ImageView airTicketListFilterLevelIv;
    @BindView(R.id.air_ticket_list_menu_level)
    LinearLayout airTicketListMenuLevel;
    @BindView(R.id.air_ticket_list_bottom)
    LinearLayout airTicketListBottom;
    @BindView(R.id.air_ticket_list_pre_day_tv)
    TextView airTicketListPreDayTv;
    @BindView(R.id.air_ticket_list_back_day_tv)
    TextView airTicketListBackDayTv;
    @BindView(R.id.air_ticket_list_day_rv)
    RecyclerView airTicketListDayRv;
    @BindView(R.id.air_ticket_list_current_day_tv)
    TextView airTicketListCurrentDayTv;
    @BindView(R.id.air_ticket_head_date)
    LinearLayout airTicketHeadDate;
    @BindView(R.id.air_ticket_list_container)
    LinearLayout airTicketListContainer;
    @BindView(R.id.air_ticket_list_filter_time_quantum)
    CheckBox airTicketListFilterTimeQuantum;
    @BindView(R.id.air_ticket_list_filter_time_quantum_iv)
    ImageView airTicketListFilterTimeQuantumIv;
    @BindView(R.id.air_ticket_list_filter_price_cb)
    CheckBox airTicketListFilterPriceCb;
    @BindView(R.id.air_ticket_list_filter_time_cb)
    CheckBox airTicketListFilterTimeCb;

    /**
     * 当前日期
     */
    private Date currentDate;

    /************************************************************************************************************
     *数据部分
     *************************************************************************************************************/
    private String mFromCity;
    private String mToCity;
    /**
     * Counts scroll pixels in the direction that would flip the bottom bar's visibility; the
     * scroll listener resets it to 0 on each flip.
     */
    private int distance;
    /**
     * Whether the bottom date bar is currently shown; the scroll listener uses it to decide which
     * direction of scroll to count.
     */
    private boolean visible = true;
    /**
     * Set from the "type" extra in addLoadingView and compared against the ticket-type constants
     * below; -1 means the extra was absent, and the screen then closes itself.
     */
    private int type = -1;//航班列表类型，单程或往返..
    private int index = -1;//多种查询时列表分几程...
    private int page_index = -1;//多种查询时列表第几程
    /**
     * Keeps the serial number of the last response; its flight list is the single list the adapter
     * displays.
     */
    private FlightList mFlightList;
    /**
     * Reassigned in onCreate to the very list object inside mFlightList, so the sort methods copy
     * from whatever the adapter is currently showing.
     */
    private List<FlightList.FlightListBean> mainFlightListBeanList = new ArrayList<>();
    /**
     * Captured once at creation; the previous-day button compares against it so the date cannot
     * move before this day.
     */
    private Date toDayDate = new Date();
    /**
     * Query dates are sent in this yyyy-MM-dd form. Because the fields are zero-padded and ordered
     * year, month, day, comparing two formatted strings gives the same result as comparing the
     * calendar days.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat currentSdf = new SimpleDateFormat("MM-dd");
    private String mDepartureCode;// 出发地点
    private String mDestinationCode;//目的地点

    private static final int ONE_WAY_TICKET = 1;//单程机票
    private static final int ROUND_TRIP_TICKET = 2;//往返
    private static final int MULTIPLE_TICKET = 3;//多程
    private static final int CHANGE_TICKET_ORDER = 4;//改签订单
    private static final int ROUND_TRIP_AIR_TICKET = 5; //往返机票

    /**
     * Created near the end of onCreate, after the early return for a finishing screen, so it can
     * still be null in onDestroy.
     */
    private AirTicketQueryListPresenter mAirTicketQueryListPresenter;
    private AirTickListAdapter mAirTickListAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_ticket_list);
        ButterKnife.bind(this);

        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

            // Sets the title bar's background to the app's style drawable; the centre title view
            // is added later in addLoadingView.
            topbar.setBackgroundResource(R.drawable.app_style_color);

        // Must run first: it fills index, type and page_index from the intent, and the rest of
        // onCreate relies on them. It also sets the from/to city names that the item clicks
        // forward.
        addLoadingView();
        // Without an index or type addLoadingView has closed the screen; nothing here can load.
        if (isFinishing()) {
            return;
        }

        // currentDate is only set from a non-empty "departureDate" extra in yyyy-MM-dd form; a
        // parse failure is printed and leaves it unset.
        Intent intent = getIntent();

        if (intent != null) {
            {
                try {
                    String data = intent.getStringExtra("departureDate");
                    if (!TextUtils.isEmpty(data)) {
                        currentDate = sdf.parse(data);
                        Calendar instance = Calendar.getInstance();
                        instance.setTime(currentDate);
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }


        //重新设置中间出发日期
        if (type == ROUND_TRIP_AIR_TICKET) {
            // For the round-trip flow, page 1 takes its date from the cached departure date and
            // page 3 from the cached arrival date, replacing any date taken from the intent.
            if (page_index == 1) {
                LogUtil.e("zhangsan", ACache.get(this).getAsString("departureDate"));
                currentDate = DateUtil.parseDate(ACache.get(this).getAsString("departureDate"));
            } else if (page_index == 3) {
                String  date = ACache.get(this).getAsString("arrivalDate");
                LogUtil.e("zhangsan",date);
                currentDate =DateUtil.parseDate(date);
            }

        }

        // Items are stacked vertically, and SpacesItemDecoration is given (0, 10) as its spacing
        // values.
        airTicketListRv.setLayoutManager(new LinearLayoutManager(this));
        airTicketListRv.addItemDecoration(new SpacesItemDecoration(0, 10));
        // A fresh, empty flight list is created here. The adapter below is built on this same list
        // object, so later clear and addAll calls on mFlightList change what the adapter shows.
        mFlightList = new FlightList();
        mFlightList.setFlightList(new ArrayList<>());


        mainFlightListBeanList = mFlightList.getFlightList();


        //航班列表适配器
        mAirTickListAdapter = new AirTickListAdapter(R.layout.layout_air_ticket_list_item, mFlightList.getFlightList());

        // The inflated header takes the full width, with 5dp top and bottom margins and 10dp side
        // margins. Because it sits at adapter position 0, every flight's adapter position is one
        // more than its data position.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_air_ticket_list_rv_header_view, null);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.topMargin = DensityUtil.dp2px(5);
        linearLayoutParams.bottomMargin = DensityUtil.dp2px(5);
        linearLayoutParams.leftMargin = DensityUtil.dp2px(10);
        linearLayoutParams.rightMargin = DensityUtil.dp2px(10);
        headerView.setLayoutParams(linearLayoutParams);
        mAirTickListAdapter.addHeaderView(headerView);
        airTicketListRv.setAdapter(mAirTickListAdapter);
        mAirTickListAdapter.notifyDataSetChanged();


        // The position handed to this listener is the data position, so it indexes mFlightList
        // directly; the header is not counted.
        mAirTickListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Adds one to match holder.getAdapterPosition() in bindFlightItem, which counts
                // the header view.
                mAirTickListAdapter.setSelectPosition(position + 1);
                // One way: opens the detail screen with the flight number, the response serial
                // number, the flight id and both city names.
                if (type == ONE_WAY_TICKET) {
                    FlightList.FlightListBean flightListBean = mFlightList.getFlightList().get(position);
                    Intent intent = new Intent(AirTicketListActivity.this, AirTicketDetailActivity.class);
                    intent.putExtra("flightNum", flightListBean.getFlightNumber()); // 航班号
                    intent.putExtra("serialNo", mFlightList.getSerialNo()); // 流水号
                    intent.putExtra("flightId", flightListBean.getFlightId()); // 航班id
                    intent.putExtra("fromCity", mFromCity); // 航班起始城市
                    intent.putExtra("toCity", mToCity); // 航班到达城市
                    startActivity(intent);
                } else if (type == ROUND_TRIP_TICKET) {
                    // Round trip on the outbound leg: this activity is started again with its own
                    // intent, with index changed to 1, so the new screen lists the return leg.
                    // Choosing a return flight then opens the round-trip detail screen.
                    if (index == 0) {
                        // putExtra changes this activity's own intent and returns it, so the same
                        // extras, with index updated, start the next instance.
                        Intent intent1 = getIntent().putExtra("index", 1);
                        startActivity(intent1);
                    } else if (index == 1) {
                        Intent intent2 = new Intent(AirTicketListActivity.this, AirTicketRoundTripDetailActivity.class);
                        startActivity(intent2);
                    }
                } else if (type == ROUND_TRIP_AIR_TICKET) {
                    // Round-trip air ticket: page_index is sent on as page_index + 1 (page 1
                    // passes 2).
                    FlightList.FlightListBean flightListBean = mFlightList.getFlightList().get(position);
                    Intent intent = new Intent(AirTicketListActivity.this, AirTicketDetailActivity.class);
                    intent.putExtra("flightNum", flightListBean.getFlightNumber()); // 航班号
                    intent.putExtra("serialNo", mFlightList.getSerialNo()); // 流水号
                    intent.putExtra("flightId", flightListBean.getFlightId()); // 航班id
                    intent.putExtra("page_index",page_index+1);
                    intent.putExtra("fromCity", mFromCity); // 航班起始城市
                    intent.putExtra("toCity", mToCity); // 航班到达城市
                    LogUtil.e("zhangsan", page_index + "");
                    // Caches the chosen airline under "airLine"; when this screen later shows page
                    // 3, showFlightList reads it to filter the return flights.
                    ACache.get(AirTicketListActivity.this).put("airLine",flightListBean.getAirline());
                    startActivity(intent);
                } else if (type == MULTIPLE_TICKET) {
                    // Multi-leg: each pick starts this activity again for the next leg until index
                    // reaches the last entry in AirTicketDataManager's city list. The pick on the
                    // last leg opens the multi-trip detail screen.
                    if (index < AirTicketDataManager.getInstance().getFromToCityEntities().size() - 1) {
                        Intent intent = getIntent().putExtra("index", index + 1);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(AirTicketListActivity.this, AirTicketMultipleTripDetailActivity.class);
                        startActivity(intent);
                    }
                } else if (type == CHANGE_TICKET_ORDER){
                    // Change-order flow: the same extras as one way, plus "endorse_ticket" set to
                    // 4, the value of CHANGE_TICKET_ORDER.
                    FlightList.FlightListBean listBean = mFlightList.getFlightList().get(position);
                    Intent intent = new Intent(AirTicketListActivity.this, AirTicketDetailActivity.class);
                    intent.putExtra("flightNum", listBean.getFlightNumber()); // 航班号
                    intent.putExtra("serialNo", mFlightList.getSerialNo()); // 流水号
                    intent.putExtra("flightId", listBean.getFlightId()); // 航班id
                    intent.putExtra("fromCity", mFromCity); // 航班起始城市
                    intent.putExtra("toCity", mToCity); // 航班到达城市
                    intent.putExtra("endorse_ticket",4);
                    startActivity(intent);
                }

            }
        });

        // The layout-id form of setEmptyView inflates against the bound RecyclerView, so the
        // adapter is bound before the empty view is set.
        mAirTickListAdapter.bindToRecyclerView(airTicketListRv);
        mAirTickListAdapter.setEmptyView(R.layout.layout_air_ticket_list_empty);
        mAirTickListAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);


        airTicketListBottom.setVisibility(View.VISIBLE);

        // Hides the bottom date bar while the user scrolls down and shows it again on scrolling
        // up. Movement has to add up past the touch slop before the bar flips, so small jitters do
        // not toggle it.
        airTicketListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The threshold is checked before this event's dy is added. With a slop of 8 and
                // steps of dy = 5 while visible, distance becomes 5, then 10, and the bar hides on
                // the third event.
                if (distance < -ViewConfiguration.getTouchSlop() && !visible) {
                    showFABAnimation(airTicketListBottom);
                    distance = 0;
                    visible = true;
                } else if (distance > ViewConfiguration.getTouchSlop() && visible) {
                    hideFABAnimation(airTicketListBottom);
                    distance = 0;
                    visible = false;
                }
                // Only movement that would change the current state is counted: downward while the
                // bar is visible, upward while it is hidden.
                if (dy > 0 && visible || dy < 0 && !visible)
                    distance += dy;
            }
        });

        // The departure-time box sorts with key 1. Checked sets the icon to level 200 and sorts
        // descending; unchecked sets level 100 and sorts ascending.
        airTicketListFilterTimeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    airTicketListFilterTimeIv.setImageLevel(200);
                    sortByTime(true, 1);
                } else {
                    airTicketListFilterTimeIv.setImageLevel(100);
                    sortByTime(false, 1);
                }
            }
        });

        // The price box calls sortByPrice with its checked state and sets the price icon to level
        // 200 or 100 to match.
        airTicketListFilterPriceCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    airTicketListFilterLevelIv.setImageLevel(200);
                    sortByPrice(true);
                } else {
                    airTicketListFilterLevelIv.setImageLevel(100);
                    sortByPrice(false);
                }
            }
        });

        // The time-range box sorts with key 2, which compares the full arrival date and time, with
        // the same checked and unchecked icon levels.
        airTicketListFilterTimeQuantum.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    airTicketListFilterTimeQuantumIv.setImageLevel(200);
                    sortByTime(true, 2);
                } else {
                    airTicketListFilterTimeQuantumIv.setImageLevel(100);
                    sortByTime(false, 2);
                }
            }
        });

        // Needs currentDate to be set by this point. The label shows the MM-dd form followed by
        // the name of the weekday from DateUtil.getWeek.
        String mmDdTime = currentSdf.format(currentDate);
        airTicketListCurrentDayTv.setText(String.format("%s %s", mmDdTime, DateUtil.getWeek(currentDate).getName()));
        // Opens the calendar for a single date with request code 0; onActivityResult matches on
        // that code.
        airTicketListCurrentDayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent1 = new Intent(AirTicketListActivity.this, CalendarActivity.class);
                //日期类型
                intent1.putExtra("DATE_TYPE", CalendarActivity.DATE_SINGLE_TYPE);
                startActivityForResult(intent1, 0);
            }
        });

        airTicketListPreDayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Moving back one day is refused when the new day, as a yyyy-MM-dd string, comes
                // before today. Time of day is dropped, so today itself can still be chosen.
                Date date = DateUtil.addDays(currentDate, -1);
                if (sdf.format(date).compareTo(sdf.format(toDayDate)) < 0) {
                    Toast.makeText(AirTicketListActivity.this, "不能选择小于今天的日期!", Toast.LENGTH_SHORT).show();
                } else {
                    currentDate = date;
                    LogUtil.e("zhangsan", sdf.format(currentDate));
                    String mmDdTime = currentSdf.format(currentDate);
                    airTicketListCurrentDayTv.setText(String.format("%s %s", mmDdTime, DateUtil.getWeek(currentDate).getName()));
                    HashMap<String, String> params = new HashMap<>();
                    params.put("departureDate", sdf.format(currentDate));
                    params.put("departureCode", mDepartureCode);
                    params.put("destinationCode", mDestinationCode);
                    params.put("type", "" + type);
                    params.put("cabinClass", getIntent().getStringExtra("cabinClass"));
                    // The list is cleared and the adapter notified before the request goes out, so
                    // the old day's flights do not stay on screen while the new ones load.
                    mFlightList.getFlightList().clear();
                    mAirTickListAdapter.notifyDataSetChanged();
                    mAirTicketQueryListPresenter.loadFlightList(params);
                }
            }
        });

        airTicketListBackDayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves the date forward one day and sends the same query parameters as the
                // previous-day button, with the list emptied before the request.
                Date date = DateUtil.addDays(currentDate, 1);
                currentDate = date;
                LogUtil.e("zhangsan", sdf.format(currentDate));
                String mmDdTime = currentSdf.format(currentDate);
                airTicketListCurrentDayTv.setText(String.format("%s %s", mmDdTime, DateUtil.getWeek(currentDate).getName()));
                mFlightList.getFlightList().clear();
                mAirTickListAdapter.notifyDataSetChanged();
                HashMap<String, String> params = new HashMap<>();
                params.put("departureDate", sdf.format(currentDate));
                params.put("departureCode", mDepartureCode);
                params.put("destinationCode", mDestinationCode);
                params.put("type", "" + type);
                params.put("cabinClass", getIntent().getStringExtra("cabinClass"));
                mAirTicketQueryListPresenter.loadFlightList(params);
            }
        });

        // The presenter is attached only after the date and list setup above; the date buttons and
        // the calendar result use it once the user acts.
        mAirTicketQueryListPresenter = new AirTicketQueryListPresenter();
        mAirTicketQueryListPresenter.attachView(this);

        // "cityCode" holds the legs joined by "-", each as "departure|destination". For example
        // "A|B-B|A" with index 1 gives departure B and destination A. index may have been remapped
        // from page_index in addLoadingView.
        List<String> citys = Arrays.asList(ACache.get(this).getAsString("cityCode").split("-"));
        LogUtil.e("zhangsan",page_index+"");
        String[] cityPair = citys.get(index).split("\\|");
        mDepartureCode = cityPair[0];
        mDestinationCode = cityPair[1];
        HashMap<String, String> request = new HashMap<>();
        request.put("departureDate",DateUtil.formatDateWithPattern(currentDate,"yyyy-MM-dd"));
        request.put("type", "" + type);
        request.put("departureCode", mDepartureCode);
        request.put("destinationCode", mDestinationCode);
        request.put("cabinClass", getIntent().getStringExtra("cabinClass"));
        // Sends the first query for the selected leg and date; cabinClass is passed straight
        // through from the launching intent.
        mAirTicketQueryListPresenter.loadFlightList(request);

    }

    /**
     * Re-orders the flights shown by departure clock time (sortKey 1) or by full arrival date and
     * time (sortKey 2). desc true puts later times first.
     */
    private void sortByTime(boolean desc, final int sortKey) {
        //拷贝集合
        List<FlightList.FlightListBean> tmpList = new ArrayList<>(mainFlightListBeanList);
        // The sort works on a copy because mainFlightListBeanList is the adapter's own data list;
        // clearing that list below would otherwise empty the source before it is re-added.
        if (desc) {
            Collections.sort(tmpList, new Comparator<FlightList.FlightListBean>() {
                @Override
                public int compare(FlightList.FlightListBean o1, FlightList.FlightListBean o2) {
                    return compareTimeDesc(o1, o2);
                }

                private int compareTimeDesc(FlightList.FlightListBean o1, FlightList.FlightListBean o2) {
                    try {
                        // Sort key 1 compares departure clock time only ("HH:mm"). Sort key 2 compares the
                        // full arrival date and time, so a 01:00 arrival on the next day sorts
                        // after a 23:00 arrival on the departure day.
                        if (sortKey == 1) {
                            SimpleDateFormat df = new SimpleDateFormat("HH:mm");
                            Date date1 = df.parse(o1.getDepartureTime());

                            Date date2 = df.parse(o2.getDepartureTime());
                            // Returns 1 when o1 is earlier, so later entries come first. A
                            // departure at 14:05 sorts before one at 08:30.
                            if (date1.before(date2)) {
                                return 1;
                            } else if (date1.after(date2)) {
                                return -1;
                            }
                        } else if (sortKey == 2) {
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            Date date1 = df.parse(o1.getArrivalDate() + " " + o1.getArrivalTime());
                            Date date2 = df.parse(o2.getArrivalDate() + " " + o2.getArrivalTime());
                            if (date1.before(date2)) {
                                return 1;
                            } else if (date1.after(date2)) {
                                return -1;
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        Toast.makeText(AirTicketListActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    // An unparsable time shows a toast and is treated as equal, so such items keep
                    // their relative order under Collections.sort, which is stable.
                    return 0;
                }
            });
        } else {
            Collections.sort(tmpList, new Comparator<FlightList.FlightListBean>() {
                @Override
                public int compare(FlightList.FlightListBean o1, FlightList.FlightListBean o2) {
                    return compareTimeAsc(o1, o2);
                }

                private int compareTimeAsc(FlightList.FlightListBean o1, FlightList.FlightListBean o2) {
                    try {
                        if (sortKey == 1) {
                            SimpleDateFormat df = new SimpleDateFormat("HH:mm");
                            Date date1 = df.parse(o1.getDepartureTime());

                            Date date2 = df.parse(o2.getDepartureTime());
                            // Reversed signs give earliest first: for 08:30 against 14:05 this
                            // returns -1, so 08:30 comes first.
                            if (date1.before(date2)) {
                                return -1;
                            } else if (date1.after(date2)) {
                                return 1;
                            }
                        } else if (sortKey == 2) {
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            Date date1 = df.parse(o1.getArrivalDate() + " " + o1.getArrivalTime());
                            Date date2 = df.parse(o2.getArrivalDate() + " " + o2.getArrivalTime());
                            if (date1.before(date2)) {
                                return -1;
                            } else if (date1.after(date2)) {
                                return 1;
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        Toast.makeText(AirTicketListActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    return 0;
                }
            });
        }
        // getData() is the same list the copy was taken from; it is cleared and refilled with the
        // sorted copy, then the adapter is notified.
        mAirTickListAdapter.getData().clear();
        mAirTickListAdapter.addData(tmpList);
        mAirTickListAdapter.notifyDataSetChanged();
    }

    /**
     * Orders the shown flights by price, parsed as whole numbers. Every price must be an integer
     * string, or parseInt throws during the sort.
     */
    private void sortByPrice(Boolean desc) {
        //拷贝集合
        List<FlightList.FlightListBean> tmpList = new ArrayList<>(mainFlightListBeanList);
        // With desc true the comparator subtracts o2 from o1. For prices 800 and 650 it returns
        // 150, so 650 is placed first.
        if (desc) {
            Collections.sort(tmpList, new Comparator<FlightList.FlightListBean>() {
                @Override
                public int compare(FlightList.FlightListBean o1, FlightList.FlightListBean o2) {
                    return comparePriceAsc(o1, o2);
                }

                private int comparePriceAsc(FlightList.FlightListBean o1, FlightList.FlightListBean o2) {
                    // Subtracting the two prices gives the sign of the comparison; an equal price
                    // yields 0 and keeps the original order.
                    int i = Integer.parseInt(o1.getPrice()) - Integer.parseInt(o2.getPrice());
                    if (i == 0) {
                        return Integer.parseInt(o1.getPrice()) - Integer.parseInt(o2.getPrice());
                    }
                    return i;
                }
            });
        } else {
            Collections.sort(tmpList, new Comparator<FlightList.FlightListBean>() {
                @Override
                public int compare(FlightList.FlightListBean o1, FlightList.FlightListBean o2) {
                    return comparePriceDesc(o1, o2);
                }

                private int comparePriceDesc(FlightList.FlightListBean o1, FlightList.FlightListBean o2) {
                    // Subtracts in the opposite order: for 800 and 650 it returns -150, so 800
                    // comes first.
                    int i = Integer.parseInt(o2.getPrice()) - Integer.parseInt(o1.getPrice());
                    if (i == 0) {
                        return Integer.parseInt(o2.getPrice()) - Integer.parseInt(o1.getPrice());
                    }
                    return i;
                }
            });
        }
        // Same in-place refill as sortByTime: clear the adapter's list, add the sorted copy,
        // notify.
        mAirTickListAdapter.getData().clear();
        mAirTickListAdapter.addData(tmpList);
        mAirTickListAdapter.notifyDataSetChanged();
    }


    /**
     * Animates alpha and both scales to 1 over 400 ms. A single target value animates from the
     * view's current value, so a hide can be reversed part way through.
     */
    public void showFABAnimation(View fab) {

        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(fab, alpha, scaleX, scaleY);
        animator.setDuration(400).start();
    }

    /**
     * Mirror of showFABAnimation, taking alpha and scale to 0 over 400 ms.
     */
    public void hideFABAnimation(View fab) {
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(fab, alpha, scaleX, scaleY);
        animator.setDuration(400).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate returned early for a finishing screen; otherwise this pairs with the
        // attachView call made in onCreate.
        if (mAirTicketQueryListPresenter != null) {
            mAirTicketQueryListPresenter.detachView();
        }
    }


    /**
     * Binds items to the given layout; convert casts each raw item to DayEntity before passing it
     * to bindDayItem.
     */
    static class AirTicketListDayAdapter extends BaseQuickAdapter {

        AirTicketListDayAdapter(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindDayItem(helper, (DayEntity) item);
        }

        protected void bindDayItem(BaseViewHolder holder, DayEntity item) {
            //TODO 未实现
        }
    }

    /**
     * Displays FlightListBean items. It keeps one highlighted row, selectPosition, stored in
     * adapter coordinates, where the header counts as position 0.
     */
    static class AirTickListAdapter extends BaseQuickAdapter {


        /**
         * Starts at a value no holder position matches, so no row is highlighted until the user
         * taps one.
         */
        private int selectPosition = -5;

        AirTickListAdapter(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindFlightItem(helper, (FlightList.FlightListBean) item);
        }

        protected void bindFlightItem(BaseViewHolder holder, FlightList.FlightListBean item) {
            // Compares against the adapter position, header included, which is why the click
            // handler stores position + 1.
            if (selectPosition == holder.getAdapterPosition()) {
                holder.itemView.setBackgroundColor(Color.parseColor("#fffdde"));
            } else {
                holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            //显示折扣
            String discount = item.getDiscount();
            // A discount of "10" is shown as full price; any other value gets the discount suffix,
            // so "8" is shown as 8 followed by the suffix.
            if (discount.equals("10")){
                discount = "全价";
            } else {
                discount = discount+"折";
            }
                holder
                        .setText(R.id.air_ticket_list_item_start_time, item.getDepartureTime())
                        .setText(R.id.air_ticket_list_item_end_time, item.getArrivalTime())
                        .setText(R.id.departure_airport_cnname_dep_term, item.getDepartureCity() + " " + item.getDepTerm())
                        .setText(R.id.arrival_airport_cnname_arr_term, item.getArrivalAirportCnname() + " " + item.getArrTerm())
                        .setText(R.id.airline_cnname, item.getAirlineCnname() + item.getAirline() + item.getFlightNumber())
                        .setText(R.id.air_ticket_list_item_price_tv, "￥" + item.getPrice())
                        .setText(R.id.air_ticket_list_item_cabin_discount, " " + item.getCabinName() + " " + discount);

            // The code-share tag is shown whenever getCodeShare() is non-null, even for an empty
            // value.
            holder.getView(R.id.air_ticket_list_item_share_tv).setVisibility(item.getCodeShare() == null ? View.GONE : View.VISIBLE);
            // The stop tag is hidden for an empty stop value or "0" and shown for any other value.
            holder.getView(R.id.air_ticket_list_item_turn_tv).setVisibility((TextUtils.isEmpty(item.getStop()) || item.getStop().equals("0")) ? View.GONE : View.VISIBLE);


            //根据arrivalDate 与 DepartureDate 比较判断是否是第二天
            boolean over24hour = DateUtil.parseDate(item.getArrivalDate()).compareTo(DateUtil.parseDate(item.getDepartureDate())) > 0;
            // over24hour is true only when the arrival date comes after the departure date. The
            // hour difference is not checked, so a short flight past midnight still shows the
            // next-day mark.
            holder.getView(R.id.air_ticket_list_item_day_plus).setVisibility(over24hour ? View.VISIBLE : View.GONE);
        }

        /**
         * Redraws the whole list so that both the old and the new highlighted rows are rebound.
         */
        public void setSelectPosition(int position) {
            this.selectPosition = position;
            this.notifyDataSetChanged();
        }
    }

    //从日历页返回后按所选日期重新查询航班
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only proceeds when a result intent came back for request 0; resultCode is not checked.
        // The result must carry a Date under "date".
        super.onActivityResult(requestCode, resultCode, data);
        // After reading the chosen date, this updates the day label and re-queries the current leg
        // with it, emptying the list first as the day buttons do.
        if (data != null && requestCode == 0) {
            currentDate = (Date) data.getSerializableExtra("date");
            Log.e("zhangsan",""+currentDate.toString());
                String mmDdTime = currentSdf.format(currentDate);
                airTicketListCurrentDayTv.setText(String.format("%s %s", mmDdTime, DateUtil.getWeek(currentDate).getName()));
                HashMap<String, String> params = new HashMap<>();
                params.put("departureDate", sdf.format(currentDate));
                params.put("departureCode", mDepartureCode);
                params.put("destinationCode", mDestinationCode);
                params.put("type", "" + type);
                params.put("cabinClass", getIntent().getStringExtra("cabinClass"));
                mFlightList.getFlightList().clear();
                mAirTickListAdapter.notifyDataSetChanged();
                mAirTicketQueryListPresenter.loadFlightList(params);
        }

    }

    /**
     * Reads index, type and page_index from the intent, resolves the city names for the selected
     * leg and builds the title view. When either index or type is missing it shows a toast and
     * finishes the activity.
     */
    private void addLoadingView() {
        Intent intent = getIntent();
        index = intent.getIntExtra("index", -1);
        type = intent.getIntExtra("type", -1);
        page_index = intent.getIntExtra("page_index",-1);

        if (index != -1 && type != -1) {
            // "city" holds the display names, laid out the same way as "cityCode": legs joined by
            // "-", each as "from|to".
            List<String> cityList = Arrays.asList(ACache.get(this).getAsString("city").split("-"));

            // In the round-trip air ticket flow, page 1 maps to the first leg and page 3 to the
            // second. onCreate later reads cityCode with this remapped index.
            if (page_index == 1) {
                index = 0;
            } else if (page_index == 3) {
                index = 1;
            }
            LogUtil.e("zhangsan",page_index+"");
            String[] fromTo = cityList.get(index).split("\\|");
            mFromCity = fromTo[0];
            mToCity = fromTo[1];

            LogUtil.e("zhangsan",mFromCity+" "+mToCity);
            View centerView = LayoutInflater.from(this).inflate(R.layout.layout_air_ticket_list_title, null);
            TextView tvFrom = centerView.findViewById(R.id.air_ticket_list_departure_tv);
            TextView tvTo = centerView.findViewById(R.id.air_ticket_list_destination_tv);
            // The one-way, change-order and round-trip air ticket types show only the two city
            // names. Round trip adds a prefix marking the outbound or return leg. Any other type
            // gets a leg-number prefix.
            if (type == ONE_WAY_TICKET) {
                //单程
                tvFrom.setText(mFromCity);
                tvTo.setText(mToCity);
                topbar.setCenterView(centerView);
            } else if (type == ROUND_TRIP_TICKET) {
                if (index == 0) {
                    //去程，不需要添加headerView
                    tvFrom.setText("选去程:" + mFromCity);
                } else if (index == 1) {
                    //返程，需要添加headView
                    tvFrom.setText("选返程:" + mFromCity);
                    // For the return leg a single outbound row is added above the list, and the
                    // container, hidden until now, is made visible.
                    View view = LayoutInflater.from(this).inflate(R.layout.air_ticket_list_head_item, null);
                    TextView tvCount = view.findViewById(R.id.air_ticket_list_count_tv);
                    tvCount.setText("去程");
                    airTicketListContainer.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.bottomMargin = DensityUtil.dp2px(5);
                    layoutParams.topMargin = DensityUtil.dp2px(5);
                    airTicketListContainer.addView(view, layoutParams);
                }
                tvTo.setText(mToCity);
                topbar.setCenterView(centerView);
            }else if (type == CHANGE_TICKET_ORDER){
                tvFrom.setText(mFromCity);
                tvTo.setText(mToCity);
                topbar.setCenterView(centerView);
            }else if (type == ROUND_TRIP_AIR_TICKET) {
                tvFrom.setText(mFromCity);
                tvTo.setText(mToCity);
                topbar.setCenterView(centerView);
            } else {
                // Leg numbers shown to the user start at 1: index 2 shows the third leg and adds
                // rows numbered 1 and 2 for the legs already chosen.
                tvFrom.setText("第" + (index + 1) + "程: " + mFromCity);
                tvTo.setText(mToCity);
                if (index > 0) {
                    for (int i = 0; i < index; i++) {
                        View view = LayoutInflater.from(this).inflate(R.layout.air_ticket_list_head_item, null);
                        TextView tvCount = view.findViewById(R.id.air_ticket_list_count_tv);
                        tvCount.setText(String.valueOf(i + 1));
                        airTicketListContainer.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.bottomMargin = DensityUtil.dp2px(5);
                        layoutParams.topMargin = DensityUtil.dp2px(5);
                        airTicketListContainer.addView(view, layoutParams);
                    }
                }
                topbar.setCenterView(centerView);
            }

        } else {
            // This path runs when the index or type extra is missing; isFinishing() then makes
            // onCreate stop right after addLoadingView.
            Toast.makeText(AirTicketListActivity.this, "航班选择有误!", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Receives the presenter's result. A non-empty response replaces the shown list in place. An
     * empty response shows a dialog, and a null one changes nothing.
     */
    @Override
    public void showFlightList(FlightList flightList) {
        if (flightList != null && flightList.getFlightList().size() > 0) {
            mFlightList.setSerialNo(flightList.getSerialNo());
            List<FlightList.FlightListBean> flightListBeans = flightList.getFlightList();
            if (flightListBeans != null) {
                // Cleared before the new flights are added, so a re-query replaces the old results
                // instead of adding to them.
                mFlightList.getFlightList().clear();

                 //返程只保留与去程相同航空公司的航班
                if (page_index == 3){
                    String airLine = ACache.get(this).getAsString("airLine");
                    FlightList sameList = new FlightList();
                    sameList.setFlightList(new ArrayList<FlightList.FlightListBean>());
                    // Collects every flight whose airline differs from the cached one, then
                    // removes them all from the response list. This edits the presenter's list in
                    // place, through its equals checks.
                    for (FlightList.FlightListBean bean : flightList.getFlightList()){
                        if (!bean.getAirline().equals(airLine)){
                            sameList.getFlightList().add(bean);
                        }
                    }
                    // After the removal only flights with the cached airline remain, and they are
                    // added to the shown list on the next line.
                    flightListBeans.removeAll(sameList.getFlightList());
                }

                mFlightList.getFlightList().addAll(flightListBeans);

                // If filtering left no return flights, the adapter's empty view is hidden and a
                // dialog reports that the return leg has no data.
                if (mFlightList.getFlightList().size() <= 0 && page_index == 3) {
                    mAirTickListAdapter.getEmptyView().setVisibility(View.GONE);
                    QMUIDialog.MessageDialogBuilder mDialog;
                    mDialog = new QMUIDialog.MessageDialogBuilder(this);
                    mDialog.addAction("确定", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    });
                    mDialog.setTitle("提示").setMessage(
                            "返程航班数据为空!"
                    );
                    mDialog.create().show();
                }
                mAirTickListAdapter.notifyDataSetChanged();
            }
        } else if (flightList != null && flightList.getFlightList().size() <= 0) {
            // The response arrived but listed no flights: a message dialog with a single confirm
            // button is shown, and the current list is left as it was.
            QMUIDialog.MessageDialogBuilder mDialog;
            mDialog = new QMUIDialog.MessageDialogBuilder(this);
            mDialog.addAction("确定", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();
                }
            });
            mDialog.setTitle("提示").setMessage(
                    "返回航班数据为空!"
            );
            mDialog.create().show();
        }
    }

    @Override
    public void showFlightListError(String errorMsg) {
        Logger.e("zhangsan", errorMsg);
        // Hides the empty view's animation_view so the loading animation stops, then marks the
        // adapter's load-more as failed.
        if (mAirTickListAdapter != null) {
            View emptyView = mAirTickListAdapter.getEmptyView();
            emptyView.findViewById(R.id.animation_view).setVisibility(View.GONE);
            mAirTickListAdapter.loadMoreFail();
        }

        // showMessageDialog comes from BaseActivity and shows the presenter's error text.
        showMessageDialog(errorMsg);
    }
}
