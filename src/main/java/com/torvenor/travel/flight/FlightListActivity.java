/*
 * Shows the domestic flight list for one route and date, driven by the FlightQueryArgument that
 * ARouter injects in onCreate. onCreate builds the views and then takes one of two paths. It
 * either loads flights through FlightListPresenter, or, on the return step of a round trip,
 * renders return flights from the ACache copy written when an outbound flight was opened. The sort
 * check boxes and the filter dialog share the FliterModel singleton: each change rebuilds
 * FilterData and sends a filtered request whose first segment replaces the adapter data. The day
 * arrows and the calendar result move currentDate, write it back into the argument as fromDate and
 * reload. Tapping a flight opens the detail route, with cities and date chosen by trip step.
 */
package com.torvenor.travel.flight;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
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
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.sdk.core.ServiceEvent;
import com.torvenor.sdk.service.flight.model.FlightDetailData;
import com.torvenor.sdk.service.flight.model.filter.FilterConditionParameter;
import com.torvenor.sdk.service.flight.model.filter.FilterConditionParameter4DoubleWay;
import com.torvenor.travel.AppConfig;
import com.torvenor.travel.R;
import com.torvenor.travel.Resource;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.AirTicketListContract;
import com.torvenor.travel.entity.FilterMenuEntity;
import com.torvenor.travel.entity.FlightList;
import com.torvenor.travel.flight.adapter.FLightListAdapter;
import com.torvenor.travel.flight.entity.FilterData;
import com.torvenor.travel.flight.entity.FlightListEntity;
import com.torvenor.travel.flight.entity.FlightListFliterRequest;
import com.torvenor.travel.flight.entity.FlightListRequest;
import com.torvenor.travel.flight.entity.FlightSegmentResult;
import com.torvenor.travel.flight.fliter.FliterPanel;
import com.torvenor.travel.flight.fliter.model.FliterModel;
import com.torvenor.travel.flight.model.FlightQueryArgument;
import com.torvenor.travel.flight.model.SortField;
import com.torvenor.travel.flight.presenter.FlightListPresenter;
import com.torvenor.travel.ui.activity.CalendarActivity;
import com.torvenor.travel.utils.ACache;
import com.torvenor.travel.utils.DateUtil;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.ResponseHelper;
import com.torvenor.travel.view.SpacesItemDecoration;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import land.base.RequestException;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.AppLogger;
import unnamed.DensityUtil;
import unnamed.Params;
import unnamed.StringUtil2;
import unnamed.ViewStyler;
import unnamed.TextUtil2;
import unnamed.DialogBuilder;

/**
 * 国内航班机票列表
 */
@Route(path = "/app/flight/inland")
public class FlightListActivity extends BaseActivity implements AirTicketListContract.View {

    @BindView(R.id.air_ticket_list_rv)
    RecyclerView airTicketListRv;
    @BindView(R.id.air_ticket_list_current_day_tv)
    TextView airTicketListCurrentDayTv;
    @BindView(R.id.air_ticket_list_pre_day_tv)
    TextView airTicketListPreDayTv;
    @BindView(R.id.air_ticket_list_back_day_tv)
    TextView airTicketListBackDayTv;
    @BindView(R.id.air_ticket_list_day_rv)
    RecyclerView airTicketListDayRv;
    @BindView(R.id.air_ticket_list_container)
    LinearLayout airTicketListContainer;
    @BindView(R.id.air_ticket_list_rl)
    RelativeLayout airTicketListRl;

    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.cb_sort_time)
    CheckBox cb_sort_time;

    @BindView(R.id.cb_sort_price)
    CheckBox cb_sort_price;

    /**
     * Arrow icon of the price sort. resetSortCheckBoxes puts it at image level 100 and the price
     * listener sets 200.
     */
    @BindView(R.id.air_ticket_list_filter_price_iv)
    ImageView airTicketListFilterLevelIv;

    @BindView(R.id.air_ticket_list_filter_time_iv)
    ImageView airTicketListFilterTimeIv;

    @BindView(R.id.air_ticket_head_date)
    LinearLayout air_ticket_head_date;

    @BindView(R.id.air_ticket_list_menu_price)
    LinearLayout air_ticket_list_menu_price;

    @BindView(R.id.air_ticket_list_menu_time)
    LinearLayout air_ticket_list_menu_time;

    @BindView(R.id.air_ticket_list_menu_filter)
    LinearLayout air_ticket_list_menu_filter;

    @BindView(R.id.air_ticket_list_filter_time_quantum_iv)
    ImageView airTicketListFilterTimeQuantumIv;
    /**
     * The scroll listener fades and scales this bar out and in, and hideHeadDateAndBottom disables
     * it on the return step.
     */
    @BindView(R.id.air_ticket_list_bottom)
    LinearLayout air_ticket_list_bottom;//底部视图

    private ArrayList<FlightSegmentResult.FlightObject> mFlightDataList;
    private FlightListPresenter mAirTicketQueryListPresenter;
    private String mDepartureCode;//出发地编码
    private String mDestinationCode;//目的地编码
    /**
     * Date whose flights are listed. It starts as now and is replaced by the parsed fromDate, the
     * day arrows or the calendar result; each change is written back to the argument as fromDate
     * before a reload.
     */
    private Date currentDate = new Date();//当前时间
    /**
     * Fixed at creation; it is the lower bound checked by the previous-day arrow.
     */
    private Date toDayDate = new Date();//当前天
    /**
     * Full-date pattern used to parse fromDate, to write it back, and to compare days as strings.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat currentSdf = new SimpleDateFormat("MM-dd");
    private String mFromCity;
    private String mToCity;
    private List<FlightList.FlightListBean> mainFlightListBeanList = new ArrayList<>();
    private FLightListAdapter mFLightListAdapter;
    private FlightList mFlightList;
    private List<FlightSegmentResult.FlightObject> mData;


    // 单程机票
    private static final int ONE_WAY_TICKET = 0x0001;
    // 往返机票
    private static final int ROUND_TRIP_TICKET = 0x0002;
    // 多程机票
    private static final int MULTIPLE_TICKET = 0x0003;
    //改签机票
    private static final int CHANGE_TICKET_ORDER = 0x0004;
    //往返机票
    private static final int ROUND_TRIP_AIR_TICKET = 0x0005;

    /**
     * Filled by ARouter.inject from the "argument" extra. It is also cast to a Params map to hold
     * the backSegment marker and the goFlight data, so it must be injected before setupTitle or
     * any other read.
     */
    @Autowired
    public FlightQueryArgument argument;

    /**
     * Scroll state for the bottom bar: whether it is currently shown, and how far the list has
     * moved in the direction that would toggle it.
     */
    private boolean visible = true;

    private int distance;


    private HashMap<String, String> _tempData;

    /**
     * Creates the filter panel on first use and reuses it until onDestroy clears _panel.
     */
    private FliterPanel getFilterPanel() {
        if (_panel == null) {
            _panel = FliterPanel.create(this);
        }
        return _panel;
    }

    private void injectArguments() {
        // Must run before any addLoadingView call, since those return the field this fills.
        ARouter.getInstance().inject(this);
        AppLogger.info("onCreate, argument:%s", argument);
    }

    /**
     * Returns the injected argument itself, not a copy. Every request, title and navigation value
     * is read through it, so writes such as setFromDate persist across reloads.
     */
    public FlightQueryArgument addLoadingView() {

        return argument;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_list);
        ButterKnife.bind(this);
        injectArguments();


        //退出界面
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }

            ;
        });
        topbar.setBackgroundResource(R.drawable.app_style_color);
        setupTitle();
        // currentDate defaults to now and is replaced only when fromDate is present and parses.
        // setupDateNavigation formats it next.
        try {
            String dataString = addLoadingView().getFromDate();
            if (AppConfig.Runtime.isDebug()) {
            }
            if (!TextUtils.isEmpty(dataString)) {
                currentDate = sdf.parse(dataString);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(currentDate);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The adapter and scroll listener must exist before any load below calls showFlights.
        setupRecyclerView();
        bindSortListeners();
        setupDateNavigation();

        // The presenter is created only after the date is settled and the views are bound, because
        // loadFlights uses it at once.
        mAirTicketQueryListPresenter = new FlightListPresenter();
        mAirTicketQueryListPresenter.attachView(this);
        //请求网络获取数据

        mDepartureCode = addLoadingView().getFromCity();
        mDestinationCode = addLoadingView().getToCity();
        // Normalises fromDate to yyyy-MM-dd, so a missing or unparsable value becomes today's date
        // before the first request.
        String currentDate = DateUtil.formatDateWithPattern(this.currentDate, "yyyy-MM-dd");
        addLoadingView().setFromDate(currentDate);
        // On the return step of a round trip, the list comes from the cache and not the network.
        // The early return also skips the filter menu load that loadFlights would trigger.
        if (addLoadingView().isReversal() && addLoadingView().getStep() == 2) {
            renderBackFlightsWithArgument((Params) addLoadingView());
            return;
        } else {
            loadFlights(addLoadingView());
        }

    }

    private List<FlightSegmentResult.FlightObject> filterByAirCompany(List<FlightSegmentResult.FlightObject> flightObjectList) {
        // Keeps only flights whose airline name equals the goFlight.airCompanyName entry, read
        // with an empty default. For example, with airline A stored and three flights of which one
        // is operated by A, the result has one item. With no stored entry, only flights whose name
        // equals the empty string pass.
        ArrayList<FlightSegmentResult.FlightObject> __result = new ArrayList<>();
        String airCompanyName = StringUtil2.defaultString(argument.getString("goFlight.airCompanyName"), "");
        for (FlightSegmentResult.FlightObject object : flightObjectList) {
            if (airCompanyName.equals(object.getAirCompanyName())) {
                __result.add(object);
            }
        }
        return __result;
    }

    /**
     * Serves as the marker key in the argument map and as the ACache key holding the return
     * segment JSON. openFlightDetail writes both, and renderBackFlightsWithArgument reads both.
     */
    private static String KeyOfResult = "backSegment";

    private void renderBackFlightsWithArgument(Params<String, Object> argument) {
        // The map entry only gates the render. The flights come from the cached JSON, parsed back
        // into a FlightSegmentResult, narrowed to the outbound airline and shown. If no cache
        // entry exists, Gson yields null and the resulting exception is logged, so nothing is
        // shown.
        try {
            Object result = argument.get(KeyOfResult);
            if (null == result) {
                return;
            }
            FlightSegmentResult flightSegmentResult = (FlightSegmentResult) loadCache(KeyOfResult, FlightSegmentResult.class);
            List<FlightSegmentResult.FlightObject> backSegment = flightSegmentResult.getFlightObject();
            backSegment = filterByAirCompany(backSegment);
            showFlights(backSegment);
        } catch (Exception e) {
            AppLogger.error(e, "Failed renderBackFlightsWithArgument");
        }
    }

    private void setupRecyclerView() {
        // The adapter starts on mData and gets one header view with 5dp vertical and 10dp
        // horizontal margins. bindToRecyclerView ties it to the list before the bottom bar is made
        // visible.
        airTicketListRv.setLayoutManager(new LinearLayoutManager(this));
        airTicketListRv.addItemDecoration(new SpacesItemDecoration(0, 10));
        mData = new ArrayList<>();
        mFLightListAdapter = new FLightListAdapter(mData);
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_air_ticket_list_rv_header_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtil.dpToPx(5);
        params.bottomMargin = DensityUtil.dpToPx(5);
        params.leftMargin = DensityUtil.dpToPx(10);
        params.rightMargin = DensityUtil.dpToPx(10);
        headerView.setLayoutParams(params);
        mFLightListAdapter.addHeaderView(headerView);
        airTicketListRv.setAdapter(mFLightListAdapter);
        mFLightListAdapter.notifyDataSetChanged();
        //条目点击事件
        mFLightListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mFLightListAdapter.setSelectPosition(position + 1);
                //启动条目详情页面
                openFlightDetail(adapter, view, position);
            }
        });

        mFLightListAdapter.bindToRecyclerView(airTicketListRv);
        air_ticket_list_bottom.setVisibility(View.VISIBLE);
        //监听recyclerView，根据列表滚动的距离实现控件的隐藏显示
        airTicketListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // distance grows only in the direction that would flip the bar, so it must pass
                // the touch slop before a toggle. For example, with a slop of 8 and the bar
                // visible, dy values of 5 and 5 bring distance to 10; the next scroll event hides
                // the bar and resets distance to 0.
                if (distance < -(ViewConfiguration.getTouchSlop()) && !visible) {
                    // On step 2 the bar is never animated back in, but visible still flips so the
                    // counting keeps working.
                    if (!isReturnLeg()) {
                        showFABAnimation(air_ticket_list_bottom);
                    }
                    distance = 0;
                    visible = true;
                } else if (distance > (ViewConfiguration.getTouchSlop()) && visible) {
                    hideFABAnimation(air_ticket_list_bottom);
                    distance = 0;
                    visible = false;
                }
                // Scrolling down while the bar is shown, or up while it is hidden, is counted;
                // moves the other way leave distance untouched.
                if ((dy > 0 && visible) || (dy < 0 && !visible)) {
                    distance += dy;
                }
            }
        });
    }

    /**
     * Tag that marks a programmatic uncheck. The listeners compare it by reference, so only this
     * same Integer object suppresses them.
     */
    private static Integer KeyDisableTag = 999;

    private String getBackFlightSegmentJson() {
        // Takes the second segment result of the response stored by loadFlights and serialises it
        // with Gson. It requires _response to hold at least two segment results.
        FlightSegmentResult flightSegmentResult = _response.getData().getFlightSegmentResult().get(1);
        String json = new Gson().toJson(flightSegmentResult);
        AppLogger.debug("getBackFlightSegmentResult %s", json);
        return json;
    }

    private void saveCache(String key, String json) {
        // Stores the string under key in ACache; loadCache below reads it back.
        ACache.get(this).put(key, json);
    }

    private Object loadCache(String key, Class clazz) {
        // Parses the cached string into clazz with Gson. A missing entry gives null.
        String json = ACache.get(this).getAsString(key);
        Gson gson = new Gson();
        return gson.fromJson(json, clazz);
    }

    private void openFlightDetail(BaseQuickAdapter adapter, View view, int position) {
        adapter.getItem(position);
        Params<String, Object> params = new Params<>();
        // On a round trip, the first tap saves the marker and caches the return segment for the
        // later step-2 screen. On step 2 the detail receives swapped cities and the reversal date.
        // Otherwise it receives the argument's own cities and fromDate.
        if (addLoadingView().isReversal()) {
            Params<String, Object> rootArgument = (Params<String, Object>) addLoadingView();
            if (rootArgument.get(KeyOfResult) == null) {
                rootArgument.put(KeyOfResult, KeyOfResult);
                saveCache(KeyOfResult, getBackFlightSegmentJson());
            }
            // Sent for both round-trip steps. One-way taps send no rootArgument.
            params.put("rootArgument", rootArgument);
            FlightQueryArgument argument1 = (FlightQueryArgument) rootArgument;
            if (argument1 != null && argument1.getStep() == 2) {
                params.put("flightNo", ((FlightSegmentResult.FlightObject) adapter.getItem(position)).getFlightNo());
                params.put("fromCity", addLoadingView().getToCity());
                params.put("fromCityName", addLoadingView().getToCityName());
                params.put("toCity", addLoadingView().getFromCity());
                params.put("toCityName", addLoadingView().getFromCityName());
                params.put("fromDate", addLoadingView().getReversalFromDate());
                params.put("cabinRank", addLoadingView().getCabinRank());
                FlightBuilder.Routes.Detail.navigate(params);
                return;
            }
        }
        params.put("flightNo", ((FlightSegmentResult.FlightObject) adapter.getItem(position)).getFlightNo());
        params.put("fromCity", addLoadingView().getFromCity());
        params.put("fromCityName", addLoadingView().getFromCityName());
        params.put("toCity", addLoadingView().getToCity());
        params.put("toCityName", addLoadingView().getToCityName());
        params.put("fromDate", addLoadingView().getFromDate());
        params.put("cabinRank", addLoadingView().getCabinRank());
        FlightBuilder.Routes.Detail.navigate(params);
    }

    private String appendSortArrow(String value, boolean isUp) {
        // Appends a space and an arrow chosen by isUp; for example, a call with isUp true gives
        // the label followed by " ⬇".
        return value + " " + (isUp ? "⬇" : "⬆");
    }

    /**
     * @param exceptChecker :checkbox, exclude from uncheck
     */
    private void resetSortCheckBoxes(CheckBox exceptChecker) {
        // Both icons and labels return to their idle state. Every box except exceptChecker is then
        // unchecked without firing listeners, and a null argument unchecks both. The model's sort
        // is cleared, so a caller that wants a sort must set it afterwards, as applySort does.
        airTicketListFilterTimeIv.setImageLevel(100);
        airTicketListFilterLevelIv.setImageLevel(100);

        cb_sort_time.setText("时间");
        cb_sort_price.setText("价格");

        if (exceptChecker == cb_sort_time) {
            silentlyUncheck(cb_sort_price);
        }
        if (exceptChecker == cb_sort_price) {
            silentlyUncheck(cb_sort_time);
        }
        if (null == exceptChecker) {
            silentlyUncheck(cb_sort_price);
            silentlyUncheck(cb_sort_time);
        }
        FliterModel.getInstance().setSort((SortField) null);
    }

    private static void silentlyUncheck(CheckBox checkBox) {
        // Sets the sentinel tag around setChecked, so the box's own listener returns at once.
        // Without it, the listener would reset the other box and send another filtered request.
        checkBox.setTag(KeyDisableTag);
        checkBox.setChecked(false);
        checkBox.setTag(null);
    }

    private void bindSortListeners() {
        // Each menu row only toggles its box, and the box's listener does the work, so tapping the
        // row or the box behaves the same. Every real toggle sends a filtered request: checked
        // sorts with asc true, unchecked with asc false.
        air_ticket_list_menu_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_sort_time.setChecked(!cb_sort_time.isChecked());
            }
        });
        cb_sort_time.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Skips changes made by silentlyUncheck.
                if (KeyDisableTag == buttonView.getTag()) {
                    return;
                }
                AppLogger.debug("onCheckedChanged %s isChecked:%s", buttonView, isChecked);
                // Resetting first clears the other box and the stored sort; applySort then
                // installs this one.
                resetSortCheckBoxes(cb_sort_time);
                if (isChecked) {
                    airTicketListFilterTimeIv.setImageLevel(200);
                    applySort(SortField.Time.withAsc(true));
                    cb_sort_time.setText(appendSortArrow("时间", true));
                } else {
                    airTicketListFilterTimeIv.setImageLevel(100);
                    applySort(SortField.Time.withAsc(false));
                    cb_sort_time.setText(appendSortArrow("时间", false));
                }
                airTicketListFilterTimeIv.setImageLevel(200);
            }
        });
        air_ticket_list_menu_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_sort_price.setChecked(!cb_sort_price.isChecked());
            }
        });
        cb_sort_price.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same suppression and ordering as the time listener, applied to the price sort.
                if (KeyDisableTag == buttonView.getTag()) {
                    return;
                }
                AppLogger.debug("onCheckedChanged %s isChecked:%s", buttonView, isChecked);
                resetSortCheckBoxes(cb_sort_price);
                if (isChecked) {
                    airTicketListFilterLevelIv.setImageLevel(200);
                    applySort(SortField.Price.withAsc(true));
                    cb_sort_price.setText(appendSortArrow("价格", true));
                } else {
                    airTicketListFilterLevelIv.setImageLevel(100);
                    applySort(SortField.Price.withAsc(false));
                    cb_sort_price.setText(appendSortArrow("价格", false));
                }
                airTicketListFilterLevelIv.setImageLevel(200);
            }
        });
        // The filter row opens the shared filter dialog.
        air_ticket_list_menu_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterDialog();
            }
        });
    }

    private void setupDateNavigation() {
        // Shows currentDate as MM-dd plus the weekday, then wires the calendar and the two day
        // arrows. The calendar uses request code 0, which onActivityResult matches. Each arrow
        // moves currentDate by one day, clears the list and reloads.
        String currentTimeStr = currentSdf.format(currentDate);
        airTicketListCurrentDayTv.setText(String.format("%s %s", currentTimeStr, DateUtil.getWeek(currentDate).getName()));
        airTicketListCurrentDayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到日历界面
                Intent intent = new Intent(FlightListActivity.this, CalendarActivity.class);
                intent.putExtra("DATE_TYPE", CalendarActivity.DATE_SINGLE_TYPE);
                startActivityForResult(intent, 0);


            }
        });
        airTicketListPreDayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date previousDate = DateUtil.addDays(currentDate, -1);
                int previousDay = DateUtil.getDayOfMonth(previousDate);//前一天的日期
                int currentDay = DateUtil.getDayOfMonth(toDayDate);//当前的日期
                //前一天早于今天时，不允许选择
                if (sdf.format(previousDate).compareTo(sdf.format(toDayDate)) < 0) {
                    Toast.makeText(FlightListActivity.this, "不能选择小于今天的日期!", Toast.LENGTH_SHORT).show();
                    return;
                }
                currentDate = previousDate;
                //1、修改当前的时间
                LogUtil.e("zhaoyi", sdf.format(currentDate));
                String currentTimeStr = currentSdf.format(currentDate);
                airTicketListCurrentDayTv.setText(String.format("%s %s", currentTimeStr, DateUtil.getWeek(currentDate).getName()));
                //2、清空原有的机票集合数据
                mFLightListAdapter.setNewData(null);
                //3、请求网络，获取前一天所有机票数据
                String previousDateStr = sdf.format(currentDate);
                addLoadingView().setFromDate(previousDateStr);
                loadFlights(addLoadingView());
            }
        });
        airTicketListBackDayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next-day arrow has no upper bound.
                Date previousDate = DateUtil.addDays(currentDate, 1);

                currentDate = previousDate;
                //1、修改当前的时间
                LogUtil.e("zhaoyi", sdf.format(currentDate));
                String currentTimeStr = currentSdf.format(currentDate);
                airTicketListCurrentDayTv.setText(String.format("%s %s", currentTimeStr, DateUtil.getWeek(currentDate).getName()));
                //2、清空原有的机票集合数据
                mFLightListAdapter.setNewData(null);
                //3、请求网络，获取后一天所有机票数据
                String previousDateStr = sdf.format(currentDate);
                addLoadingView().setFromDate(previousDateStr);
                loadFlights(addLoadingView());
            }
        });
    }

    private boolean isDoubleWay() {
        return addLoadingView().isReversal();
    }

    private void loadFilterMenu(FlightQueryArgument argument) {
        // Round trips use the subclass that carries the reversal flag and the return date. On
        // success the FliterModel singleton is reset and refilled from the menu, which drops
        // earlier filter choices. Errors are ignored, leaving the previous model in place.
        FilterConditionParameter parameter;
        if (isDoubleWay()) {
            parameter = new FilterConditionParameter4DoubleWay();
        } else {
            parameter = new FilterConditionParameter();
        }
        parameter.setFromCity(argument.getFromCity());
        parameter.setToCity(argument.getToCity());
        parameter.setFromDate(argument.getFromDate());
        if (parameter instanceof FilterConditionParameter4DoubleWay) {
            FilterConditionParameter4DoubleWay parameter4DoubleWay = (FilterConditionParameter4DoubleWay) parameter;
            parameter4DoubleWay.setReversal(true);
            parameter4DoubleWay.setReversalFromDate(argument.getReversalFromDate());
        }
        mAirTicketQueryListPresenter.loadFilterMenu(parameter, new ServiceEvent<FilterMenuEntity>() {
            @Override
            public void onSuccess(TravelResp<FilterMenuEntity> response) {
                FilterMenuEntity filterMenuEntity = response.getData();
                AppLogger.info("queryfilterConditions %s", filterMenuEntity);
                FliterModel.getInstance().reset();
                FliterModel.getInstance().applyMenu(filterMenuEntity);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    private void applySort(SortField sortField) {
        // Stores the sort in the shared model, builds FilterData from it and the current filter
        // choices, and requests the filtered list.
        FliterModel.getInstance().setSort(sortField);
        FilterData filterData = FliterModel.getInstance().buildFilterData();
        requestFilteredFlights(filterData);
    }

    /**
     * Both are built lazily and dropped in onDestroy.
     */
    private FliterPanel _panel;
    DialogBuilder dialog;

    private void showFilterDialog() {
        // The dialog is built once with the panel and a confirm listener; later calls only show
        // it. Confirming clears any sort and requests the list with the panel's filters.
        if (null != dialog) {
            dialog.show();
            return;
        }
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSortCheckBoxes(null);
                FilterData filterData = FliterModel.getInstance().buildFilterData();
                requestFilteredFlights(filterData);
            }
        };
        dialog = FlightBuilder.createFilterDialog(this, getFilterPanel(), listener);
    }

    private void requestFilteredFlights(FilterData filterData) {
        // Route, date and passenger flags come from the argument, but the cabin rank comes from
        // the filter data. The sort is sent in its string form only when one is set.
        FlightListFliterRequest filterRequest = new FlightListFliterRequest();
        filterRequest.setFilter(filterData);
        filterRequest.setFromCity(addLoadingView().getFromCity());
        filterRequest.setToCity(addLoadingView().getToCity());
        filterRequest.setFromDate(addLoadingView().getFromDate());
        filterRequest.setWithBaby(addLoadingView().isWithBaby());
        filterRequest.setWithChildren(addLoadingView().isWithChildren());
        filterRequest.setCabinRank(filterData.getCabinRank());
        SortField sortField = FliterModel.getInstance().getSort();
        if (null != sortField) {
            filterRequest.setSort(sortField.toString());
        }
        loadFilteredFlights(filterRequest);
    }

    private void loadFilteredFlights(FlightListFliterRequest flightListFliterRequest) {
        mAirTicketQueryListPresenter.loadFilteredFlightList(flightListFliterRequest,
                new ServiceEvent<FlightListEntity>() {
                    @Override
                    public void onSuccess(TravelResp<FlightListEntity> t) {
                        // Only the first segment result is rendered. A malformed body is logged
                        // and the list stays as it was.
                        if (ResponseHelper.checkSuccess(t, true)) {
                            try {
                                FlightListEntity entity = t.getData();
                                FlightSegmentResult result = entity.getFlightSegmentResult().get(0);
                                showFlights(result.getFlightObject());
                            } catch (Exception e) {
                                AppLogger.error(e, "Failed render filterFlights");
                            }
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // A null error is replaced so getMessage can be called. The message then
                        // decides whether showFlightListError opens a dialog.
                        if (null == e) {
                            e = new RequestException();
                        }
                        showFlightListError(e.getMessage());
                    }
                }
        );
    }

    private void loadFlights(FlightQueryArgument flightQueryArgument) {
        // Builds the unfiltered request from the argument, adding the return date only for round
        // trips.
        FlightListRequest flightListRequest = new FlightListRequest();
        flightListRequest.setCabinRank(flightQueryArgument.getCabinRank());
        flightListRequest.setFromCity(flightQueryArgument.getFromCity());
        flightListRequest.setToCity(flightQueryArgument.getToCity());
        flightListRequest.setFromDate(flightQueryArgument.getFromDate());
        flightListRequest.setWithChildren(flightQueryArgument.isWithChildren());
        flightListRequest.setWithBaby(flightQueryArgument.isWithBaby());
        //机票列表界面传值是否是往返
        flightListRequest.setReversal(flightQueryArgument.isReversal());
        if (flightQueryArgument.isReversal()) {
            flightListRequest.setReversalFromDate(flightQueryArgument.getReversalFromDate());
        }
        showLoading();//显示加载框
        // Sorting is reset before the call, so the check boxes match the unsorted result that
        // arrives.
        resetSortCheckBoxes(null);//全部重置
        mAirTicketQueryListPresenter.loadFlightList(flightListRequest, new ServiceEvent<FlightListEntity>() {
            @Override
            public void onSuccess(TravelResp<FlightListEntity> t) {
                hideLoading();//隐藏加载框
                // Kept even when the response is not successful; getBackFlightSegmentJson later
                // reads its second segment result.
                _response = t;
                if (ResponseHelper.checkSuccess(t, true)) {
                    FlightListEntity data = t.getData();
                    FlightSegmentResult result = data.getFlightSegmentResult().get(0);
                    List<FlightSegmentResult.FlightObject> objects = result.getFlightObject();
                    showFlights(objects);
                    // The filter menu is fetched only after a successful list, using the
                    // argument's current date.
                    loadFilterMenu(addLoadingView());
                } else {
                    // An empty message clears the list without opening a dialog.
                    showFlightListError("");
                }
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();//隐藏加载框
                showFlightListError(e == null ? "" : e.getMessage());
            }
        });
    }

    /**
     * 显示机票列表
     */
    public void showFlights(List<FlightSegmentResult.FlightObject> flightObjects) {
        // Null or empty input clears the adapter; otherwise the given list becomes the adapter
        // data. updateReturnHeader runs on both paths, so the step-2 header stays hidden after
        // each render.
        updateReturnHeader();
        if (flightObjects == null || flightObjects.size() <= 0) {
            mFLightListAdapter.setNewData(null);
            updateReturnHeader();
            return;
        }
        if (flightObjects != null && flightObjects.size() > 0) {
            mFLightListAdapter.setNewData(flightObjects);//刷新数据
        }
        updateReturnHeader();
    }


    public void showFlightList(FlightList flightList) {
    }

    public void showFABAnimation(View view) {
        // Brings the view back to full opacity and scale over 400 ms. Only drawing properties
        // change, so the view keeps its layout space throughout.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 1.0f),
                PropertyValuesHolder.ofFloat("scaleX", 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f));
        animator.setDuration(400).start();
    }

    public void hideFABAnimation(View view) {
        // Fades and shrinks the view to zero over 400 ms; its visibility is not changed.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 0.0f),
                PropertyValuesHolder.ofFloat("scaleX", 0.0f),
                PropertyValuesHolder.ofFloat("scaleY", 0.0f));
        animator.setDuration(400).start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this view from the presenter, then drops the lazily built panel and dialog.
        if (mAirTicketQueryListPresenter != null) {
            mAirTicketQueryListPresenter.detachView();
        }
        _panel = null;
        dialog = null;
    }

    @Override//从日历界面返回到当前Activity中来
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 0, the calendar launch, and expects a Date in the "date"
        // extra. It updates the header, clears the list and reloads flights for that day.
        if (data != null) {
            switch (requestCode) {
                case 0:
                    currentDate = (Date) data.getSerializableExtra("date");
                    AppLogger.debug("zhaoyi", "" + currentDate.toString());
                    String currentTimeStr = currentSdf.format(currentDate);
                    airTicketListCurrentDayTv.setText(String.format("%s %s", currentTimeStr, DateUtil.getWeek(currentDate).getName()));
                    //3、请求网络，获取选择天所有机票数据
                    String dateStr = sdf.format(currentDate);
                    mFLightListAdapter.setNewData(null);
                    addLoadingView().setFromDate(dateStr);
                    loadFlights(addLoadingView());
                    break;
            }
        }
    }


    private void setupTitle() {
        //标题栏--航班的行程
        //接受传过来的数据

        mFromCity = addLoadingView().getFromCityName();
        mToCity = addLoadingView().getToCityName();
        LogUtil.e("zhaoyi", mFromCity + " " + mToCity);
        View titleView = LayoutInflater.from(this).inflate(R.layout.layout_air_ticket_list_title, null);
        TextView airTicketListDepartureTv = (TextView) titleView.findViewById(R.id.air_ticket_list_departure_tv);
        TextView airTicketListDestinationTv = (TextView) titleView.findViewById(R.id.air_ticket_list_destination_tv);
        if (!addLoadingView().isReversal()) {
            //显示数据
            airTicketListDepartureTv.setText(mFromCity);
            airTicketListDestinationTv.setText(mToCity);
            topbar.setCenterView(titleView);
            return;
        } else if (addLoadingView().isReversal()) {//如果是往返机票，改变头部view
            configureTitleView(titleView);
            return;
        }
        airTicketListDepartureTv.setText("第-998程: " + mFromCity);
        airTicketListDestinationTv.setText(mToCity);//出发地--目的地
        topbar.setCenterView(titleView);
    }

    private boolean isReturnLeg() {
        // Step 2 counts as the return leg here regardless of the reversal flag.
        return addLoadingView().getStep() == 2;
    }

    private void updateReturnHeader() {
        if (isReturnLeg()) {
            hideHeadDateAndBottom();
        }
    }

    private void hideHeadDateAndBottom() {
        // Hides the date navigation row and disables the bottom sort and filter bar through
        // ViewStyler.
        air_ticket_head_date.setVisibility(View.GONE);
        ViewStyler.setEnabled(findViewById(R.id.air_ticket_list_bottom), false
        );
    }

    private com.torvenor.sdk.service.flight.model.FlightSegmentResult.FlightObject getGoFlight() {
        // Reads the goFlight map from the argument, then its FlightDetailData and IndexPath
        // string, and resolves the chosen outbound flight from them. Returns null when no goFlight
        // is stored.
        Params<String, Object> goFlight = (Params<String, Object>) addLoadingView().get("goFlight", Params.class);
        if (null != goFlight) {
            FlightDetailData flightDetailData = (FlightDetailData) goFlight.get("FlightDetailData", FlightDetailData.class);
            String indexPath = goFlight.getString("IndexPath");
            return FlightDetailData.getFlightObjectByIndexPath(flightDetailData, indexPath);
        }
        return null;
    }

    private void configureTitleView(View titleView) {
        // Step 1 prefixes the departure label. Step 2 swaps the cities, hides the date row and
        // adds a header summarising the outbound flight. Any other step only sets the title view.
        TextView airTicketListDepartureTv = (TextView) titleView.findViewById(R.id.air_ticket_list_departure_tv);
        TextView airTicketListDestinationTv = (TextView) titleView.findViewById(R.id.air_ticket_list_destination_tv);
        if (argument.getStep() == 1) {
            airTicketListDepartureTv.setText("去程:" + mFromCity);
            airTicketListDestinationTv.setText(mToCity);//出发地--目的地
        } else if (argument.getStep() == 2) {
            //头部显示去程信息
            hideHeadDateAndBottom();
            airTicketListDepartureTv.setText("返程:" + mToCity);
            airTicketListDestinationTv.setText(mFromCity);//出发地--目的地

            //添加头部View
            View headView = LayoutInflater.from(this).inflate(R.layout.air_ticket_list_head_item, null);
            ViewStyler.setText(headView, R.id.air_ticket_list_count_tv, "去程");
            //显示数据
            String date = addLoadingView().getFromDate();
            date = Resource.ApplyDate.formatDate(date);
            String airTicketListFromCityNameTv = mFromCity;
            String airTicketListToCityNameTv = mToCity;
            date += " " + airTicketListFromCityNameTv + "->" + airTicketListToCityNameTv;
            // The outbound flight must be stored in the argument here, because its airline name is
            // read from the result directly.
            com.torvenor.sdk.service.flight.model.FlightSegmentResult.FlightObject flightObject = getGoFlight();
            ViewStyler.setText(headView, R.id.air_ticket_list_date_tv, date + " " + flightObject.getAirCompanyName());
            this.airTicketListContainer.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams headViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            headViewParams.bottomMargin = DensityUtil.dpToPx(5);
            headViewParams.topMargin = DensityUtil.dpToPx(5);
            this.airTicketListContainer.addView(headView, headViewParams);
        }
        topbar.setCenterView(titleView);
    }

    /**
     * Last response from loadFlights; filtered loads do not replace it.
     */
    private TravelResp<FlightListEntity> _response;

    @Override
    public void showFlightListError(String message) {
        // Marks load-more as failed and clears the list. A dialog appears only when the message is
        // non-empty.
        if (mFLightListAdapter != null) {
            mFLightListAdapter.loadMoreFail();
            AppLogger.info("load more failed ");
            mFLightListAdapter.setNewData(null);
        }
        if (!TextUtil2.isEmpty(message)) {
            showMessageDialog(message);
        }
    }

}
