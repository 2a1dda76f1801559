/*
 * Shows a list of return-leg flight options taken from one injected flight object, and lets the
 * user sort, filter and pick one. onCreate binds views, injects the routing extras, then calls
 * initViews. initViews builds the filter selector data and the adapter and wires the sort buttons.
 * addLoadingView then attaches the item and filter listeners, so it depends on the adapter
 * initViews created. Filtering goes through a dialog: the last applied checks are kept in the
 * *Reserved lists and written back into dataV3 before each opening. Tapping a row opens the detail
 * route with both flights.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.entity.AirTicketQueryInfoV3;
import com.torvenor.travel.entity.FlightListINTV3;
import com.torvenor.travel.flight.entity.FliterDataV3;
import com.torvenor.travel.flight.fliter.FliterPanelINTV3;
import com.torvenor.travel.flight.fliter.model.FliterTypesV3;
import com.torvenor.travel.flight.fliter.model.SelectorDataV3;
import com.torvenor.travel.flight.fliter.model.SelectorItemV3;
import com.torvenor.travel.utils.DateUtil;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.view.SpacesItemDecoration;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import unnamed.DensityUtil;

/**
 * 航班列表页，返程列表页
 */
@com.alibaba.android.arouter.facade.annotation.Route(path = "/app/airTicketInt/ticketListBack")
public class AirTicketINTBackListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Not read anywhere in this class.
     */
    private static final String TAG = "AirTicketINTBackListActivity";
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    /**
     * Despite its name, this image marks the price sort button; level 200 means active and 100
     * means inactive.
     */
    @BindView(R.id.air_ticket_list_filter_price_iv)
    ImageView airTicketListFilterLevelIv;
    @BindView(R.id.air_ticket_list_filter_price_cb)
    CheckBox airTicketListFilterPriceCb;
    @BindView(R.id.air_ticket_list_filter_time_iv)
    ImageView airTicketListFilterTimeIv;
    @BindView(R.id.air_ticket_list_filter_time_quantum)
    TextView airTicketListFilterTimeQuantum;
    @BindView(R.id.air_ticket_list_filter_time_quantum_iv)
    ImageView airTicketListFilterTimeQuantumIv;
    @BindView(R.id.air_ticket_list_filter_time_cb)
    CheckBox airTicketListFilterTimeCb;

    @BindView(R.id.air_ticket_list_menu_filter)
    LinearLayout airTicketListMenuFilter;
    @BindView(R.id.air_ticket_list_menu_time)
    LinearLayout airTicketListMenuTime;
    @BindView(R.id.air_ticket_list_menu_level)
    LinearLayout airTicketListMenuLevel;

    @BindView(R.id.air_ticket_list_rv)
    RecyclerView airTicketListRv;
    @BindView(R.id.air_ticket_list_bottom)
    LinearLayout airTicketListBottom;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    /**
     * Created only in initViews and only when mBackFlight is non-null; the listeners and sort
     * methods dereference it.
     */
    private AirTickListAdapter mAirTickListAdapter;

    /**
     * Filled from the "index" extra; inside initViews a local variable with the same name hides
     * it.
     */
    @Autowired
    public int index;
    /**
     * Only forwarded unchanged to the detail route on item click.
     */
    @Autowired
    public int endorseTicket;
    @Autowired
    public AirTicketQueryInfoV3 mAirTicketQueryInfo;
    /**
     * Source of every row in the list: getBackFlightView() supplies the rows, and the same object
     * is passed to the detail page as the first flight.
     */
    @Autowired
    public FlightListINTV3.FlightView mBackFlight;
    /**
     * Injected from the extras, but initViews replaces it with freshly built selector data
     * whenever mBackFlight is present.
     */
    @Autowired
    public SelectorDataV3 dataV3;
    @Autowired
    public String withChild;

    private FliterPanelINTV3 filterPanel = null;

    /**
     * Snapshot of the item titles that were checked when a filter was last applied, one list per
     * selector group. These lists start empty in initViews and are rewritten by
     * saveReservedSelections. restoreReservedSelections copies them back into dataV3 before the
     * panel opens.
     */
    private List<String> fireDateListReserved;
    private List<String> fromAirportReserved;
    private List<String> toAirportReserved;
    private List<String> stopoverReserved;
    private List<String> flightModesReserved;
    private List<String> companyReserved;
    /**
     * Id of the cabin item to re-check. It is set once from the query's cabin type and never
     * updated by a filter.
     */
    private String reservedCabinClass;

    /**
     * Direction flags toggled by the sort buttons; true sorts descending, so the first tap on a
     * button gives the latest time or highest price first.
     */
    private boolean sortPriceDesc;
    private boolean sortTimeDesc;

    private Date toDayDate = new Date();
    /**
     * Last applied filter flags. restoreReservedSelections pushes them into the shared filter
     * model, and the sort comparator and row binding read showPriceWithTax.
     */
    private boolean mDirectFly = false;
    private boolean showPriceWithTax = true;  //判断页面数据是否显示含税价格

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_ticket_international_back_list);

        // Views must be bound before initViews runs, because it configures the top bar and
        // RecyclerView fields.
        ButterKnife.bind(this);
        // Injection has to come before initViews, which reads mAirTicketQueryInfo and mBackFlight
        // straight away.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);

        initViews();
        // Runs after initViews, because it sets a listener on the adapter that initViews creates.
        addLoadingView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    private void addLoadingView() {
        // Taps are handled by onItemClick in this activity.
        mAirTickListAdapter.setOnItemClickListener(this);


        //筛选
        airTicketListMenuFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyThemeColor();
            }
        });
    }

    /**
     * Opens the filter dialog. It first resets dataV3 and the shared filter model to the last
     * applied selections, so checks that were never applied do not carry over. It then passes a
     * callback that turns the current dataV3 into filter data and applies it.
     */
    private void applyThemeColor() {
        restoreReservedSelections();

        View.OnClickListener filterBack = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // FliterModelINTV3 is a shared singleton; restoreReservedSelections already wrote
                // the direct-flight and hide-share flags into it before buildFilterData reads
                // them.
                FliterDataV3 filter = com.torvenor.travel.flight.fliter.model.FliterModelINTV3.getInstance().buildFilterData(dataV3);
                applyFilter(filter);
            }
        };

        // A new panel is built over the same dataV3 each time, so the panel and the callback read
        // the same selector items.
        filterPanel = FliterPanelINTV3.create(this, dataV3);
        com.torvenor.travel.flight.FlightBuilder.showFilterDialogIntV3(AirTicketINTBackListActivity.this, filterPanel, filterBack);
    }


    /**
     * Applies a confirmed filter. It records the flags, takes a snapshot of the checked items,
     * filters mBackFlight in place, and refreshes the adapter. The adapter was built over
     * mBackFlight.getBackFlightView(), so the refresh shows the filtered rows.
     */
    private void applyFilter(FliterDataV3 filter) {
        // hideShare and the tax display are stored as opposites: hiding shared flights turns off
        // tax-inclusive prices for both display and sorting.
        showPriceWithTax = !filter.getHideShare();
        mDirectFly = filter.getDirectFlightFlag();
        // The snapshot is taken at the moment of applying, so the next dialog opens with exactly
        // these checks.
        saveReservedSelections();
        mBackFlight.filterBackFlights(filter, true);
        mAirTickListAdapter.notifyDataSetChanged();
    }

    /**
     * Records the titles of checked items in six groups: fire date, departure airport, arrival
     * airport, model, company and stopover. Items are matched by title on restore, so two items
     * with the same title in a group are checked or cleared together. Cabin rank is not saved
     * here.
     */
    private void saveReservedSelections() {

        fireDateListReserved = new ArrayList<>();
        for (SelectorItemV3 item : dataV3.getFireDate()) {
            if (item.isChecked()) {
                fireDateListReserved.add(item.getTitle());
            }
        }

        fromAirportReserved = new ArrayList<>();
        for (SelectorItemV3 item : dataV3.getFromAirPort()) {
            if (item.isChecked()) {
                fromAirportReserved.add(item.getTitle());
            }
        }

        toAirportReserved = new ArrayList<>();
        for (SelectorItemV3 item : dataV3.getToAirPort()) {
            if (item.isChecked()) {
                toAirportReserved.add(item.getTitle());
            }
        }

        flightModesReserved = new ArrayList<>();
        for (SelectorItemV3 item : dataV3.getModel()) {
            if (item.isChecked()) {
                flightModesReserved.add(item.getTitle());
            }
        }

        companyReserved = new ArrayList<>();
        for (SelectorItemV3 item : dataV3.getCompany()) {
            if (item.isChecked()) {
                companyReserved.add(item.getTitle());
            }
        }

        stopoverReserved = new ArrayList<>();
        for (SelectorItemV3 item : dataV3.getStopoverCity()) {
            if (item.isChecked()) {
                stopoverReserved.add(item.getTitle());
            }
        }
    }

    /**
     * Inverse of saveReservedSelections. Every item in each group is set checked exactly when its
     * title is in the saved list, so items absent from a snapshot are cleared rather than left as
     * they were. Cabin items are matched on id against reservedCabinClass instead of title.
     */
    private void restoreReservedSelections() {
        com.torvenor.travel.flight.fliter.model.FliterModelINTV3.getInstance().getDirectFlyOrHideShare().onlySeeDirect = mDirectFly;
        com.torvenor.travel.flight.fliter.model.FliterModelINTV3.getInstance().getDirectFlyOrHideShare().hideShare = !showPriceWithTax;

        for (SelectorItemV3 item : dataV3.getFireDate()) {
            if (fireDateListReserved.contains(item.getTitle())) {
                item.setChecked(true);
            } else {
                item.setChecked(false);
            }
        }

        for (SelectorItemV3 item : dataV3.getFromAirPort()) {
            if (fromAirportReserved.contains(item.getTitle())) {
                item.setChecked(true);
            } else {
                item.setChecked(false);
            }
        }

        for (SelectorItemV3 item : dataV3.getToAirPort()) {
            if (toAirportReserved.contains(item.getTitle())) {
                item.setChecked(true);
            } else {
                item.setChecked(false);
            }
        }

        for (SelectorItemV3 item : dataV3.getModel()) {
            if (flightModesReserved.contains(item.getTitle())) {
                item.setChecked(true);
            } else {
                item.setChecked(false);
            }
        }

        for (SelectorItemV3 item : dataV3.getCompany()) {
            if (companyReserved.contains(item.getTitle())) {
                item.setChecked(true);
            } else {
                item.setChecked(false);
            }
        }

        for (SelectorItemV3 item : dataV3.getStopoverCity()) {
            if (stopoverReserved.contains(item.getTitle())) {
                item.setChecked(true);
            } else {
                item.setChecked(false);
            }
        }

        // The cabin list built in initViews holds one item whose id equals reservedCabinClass, so
        // this always leaves that single item checked.
        for (SelectorItemV3 item : dataV3.getCabinRank()) {
            if (reservedCabinClass.equalsIgnoreCase(item.getId())) {
                item.setChecked(true);
            } else {
                item.setChecked(false);
            }
        }

    }

    /**
     * Rebuilds the adapter rows sorted by the first segment of each view's go flight. sortType 1
     * uses departure clock time only ("HH:mm"), so dates are ignored. sortType 2 parses arrival
     * date plus time. compareType true puts later times first; false puts earlier times first.
     */
    private void sortByTime(boolean compareType, int sortType) {

        // The copy is taken before the adapter data is cleared below, so the elements to sort
        // survive the clear even if both refer to the same list.
        List<FlightListINTV3.FlightView> tempData = new ArrayList<>(mBackFlight.getBackFlightView());

        if (compareType) {
            Collections.sort(tempData, new Comparator<FlightListINTV3.FlightView>() {
                @Override
                public int compare(FlightListINTV3.FlightView flightView, FlightListINTV3.FlightView t1) {
                    return compareByTime(flightView, t1);
                }

                public int compareByTime(FlightListINTV3.FlightView t1, FlightListINTV3.FlightView t2) {
                    try {
                        if (sortType == 1) {//按起飞时间排序
                            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                            // Only the time of day is parsed here, so "23:30" sorts after "01:10"
                            // even when the 01:10 flight leaves on a later date.
                            Date t1StartDate = sdf.parse(t1.getGoFlight().getSegments().get(0).getStrDepartureTime());
                            Date t2StartDate = sdf.parse(t2.getGoFlight().getSegments().get(0).getStrDepartureTime());

                            if (t1StartDate.before(t2StartDate)) {
                                // Returning 1 when t1 is earlier places earlier flights after
                                // later ones, giving the descending order.
                                return 1;
                            } else if (t1StartDate.after(t2StartDate)) {
                                return -1;
                            }
                        } else if (sortType == 2) {//按到达时间排序
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            Date t1StartDate = sdf.parse(t1.getGoFlight().getSegments().get(0).getStrArrivalDate() + " " + t1.getGoFlight().getSegments().get(0).getStrArrivalTime());
                            Date t2StartDate = sdf.parse(t2.getGoFlight().getSegments().get(0).getStrArrivalDate() + " " + t2.getGoFlight().getSegments().get(0).getStrArrivalTime());

                            if (t1StartDate.before(t2StartDate)) {
                                return 1;
                            } else if (t1StartDate.after(t2StartDate)) {
                                return -1;
                            }
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                        // A parse failure shows a toast and falls through to 0, so the pair counts
                        // as equal and the sort still finishes.
                        Toast.makeText(AirTicketINTBackListActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    return 0;
                }
            });
        } else {
            Collections.sort(tempData, new Comparator<FlightListINTV3.FlightView>() {
                @Override
                public int compare(FlightListINTV3.FlightView flightView, FlightListINTV3.FlightView t1) {
                    return compareByTime(flightView, t1);
                }

                public int compareByTime(FlightListINTV3.FlightView t1, FlightListINTV3.FlightView t2) {

                    try {
                        if (sortType == 1) {//按起飞时间排序
                            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                            Date t1StartDate = sdf.parse(t1.getGoFlight().getSegments().get(0).getStrDepartureTime());
                            Date t2StartDate = sdf.parse(t2.getGoFlight().getSegments().get(0).getStrDepartureTime());

                            if (t1StartDate.before(t2StartDate)) {
                                return -1;
                            } else if (t1StartDate.after(t2StartDate)) {
                                return 1;
                            }
                        } else if (sortType == 2) {//按到达时间排序
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            Date t1StartDate = sdf.parse(t1.getGoFlight().getSegments().get(0).getStrArrivalDate() + " " + t1.getGoFlight().getSegments().get(0).getStrArrivalTime());
                            Date t2StartDate = sdf.parse(t2.getGoFlight().getSegments().get(0).getStrArrivalDate() + " " + t2.getGoFlight().getSegments().get(0).getStrArrivalTime());

                            if (t1StartDate.before(t2StartDate)) {
                                return -1;
                            } else if (t1StartDate.after(t2StartDate)) {
                                return 1;
                            }
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                        Toast.makeText(AirTicketINTBackListActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    return 0;
                }
            });
        }

        // clear plus addData swaps the row contents while keeping the adapter and its header view
        // in place.
        mAirTickListAdapter.getData().clear();
        mAirTickListAdapter.addData(tempData);
        mAirTickListAdapter.notifyDataSetChanged();
    }

    /**
     * Sorts by an adult price key: ceil(fare × 1.03), plus ceil(tax × 1.03) when tax is shown.
     * Example: fare 100 and tax 50 give 103 + 52 = 155 with tax, or 103 without. compareType true
     * orders highest first by subtracting t1's key from t2's; false orders lowest first.
     */
    private void sortByPrice(Boolean compareType) {
        List<FlightListINTV3.FlightView> tempData = new ArrayList<>(mBackFlight.getBackFlightView());
        if (compareType) {
            Collections.sort(tempData, new Comparator<FlightListINTV3.FlightView>() {
                @Override
                public int compare(FlightListINTV3.FlightView flightView, FlightListINTV3.FlightView t1) {
                    return compareByPrice(flightView, t1);
                }

                public int compareByPrice(FlightListINTV3.FlightView t1, FlightListINTV3.FlightView t2) {
                    // Each key is truncated to int before subtracting, so fractional parts never
                    // reach the comparator result.
                    return (int) (Math.ceil(t1.getSolution().getAdtFare() * 1.03) + (showPriceWithTax ? Math.ceil(t1.getSolution().getAdtTax() * 1.03) : 0)) - (int) (Math.ceil(t2.getSolution().getAdtFare() * 1.03) + (showPriceWithTax ? Math.ceil(t2.getSolution().getAdtTax() * 1.03) : 0));
                }
            });
        } else {
            Collections.sort(tempData, new Comparator<FlightListINTV3.FlightView>() {
                @Override
                public int compare(FlightListINTV3.FlightView flightView, FlightListINTV3.FlightView t1) {
                    return compareByPrice(flightView, t1);
                }

                public int compareByPrice(FlightListINTV3.FlightView t1, FlightListINTV3.FlightView t2) {
                    return (int) (Math.ceil(t2.getSolution().getAdtFare() * 1.03) + (showPriceWithTax ? Math.ceil(t2.getSolution().getAdtTax() * 1.03) : 0)) - (int) (Math.ceil(t1.getSolution().getAdtFare() * 1.03) + (showPriceWithTax ? Math.ceil(t1.getSolution().getAdtTax() * 1.03) : 0));
                }
            });
        }
        mAirTickListAdapter.getData().clear();
        mAirTickListAdapter.addData(tempData);
        mAirTickListAdapter.notifyDataSetChanged();

    }

    /**
     * Fades and scales the view to full size over 400 ms; hideFABAnimation below runs the reverse,
     * taking it to 0. Neither method is called from this class.
     */
    public void showFABAnimation(View view) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 1.0f),
                PropertyValuesHolder.ofFloat("scaleX", 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f));
        animator.setDuration(400);
        animator.start();
    }

    public void hideFABAnimation(View view) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 0.0f),
                PropertyValuesHolder.ofFloat("scaleX", 0.0f),
                PropertyValuesHolder.ofFloat("scaleY", 0.0f));
        animator.setDuration(400);
        animator.start();
    }

    /**
     * Sets the title and list, builds the selector groups for the filter panel from the values
     * mBackFlight reports, and attaches the sort handlers. Each selector group starts with an
     * empty reserved list, so the first restore clears every non-cabin check.
     */
    private void initViews() {
        // Cabin type "1" maps to PremiumEconomy, "2" to First and "3" to Business; any other value
        // keeps Economy. For example, "2" makes reservedCabinClass "First".
        reservedCabinClass = "Economy";
        if (mAirTicketQueryInfo.getCabinType().equalsIgnoreCase("1")) {
            reservedCabinClass = "PremiumEconomy";
        } else if (mAirTicketQueryInfo.getCabinType().equalsIgnoreCase("2")) {
            reservedCabinClass = "First";
        } else if (mAirTicketQueryInfo.getCabinType().equalsIgnoreCase("3")) {
            reservedCabinClass = "Business";
        }

        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbar.setBackgroundResource(R.drawable.app_style_color);
        View centerView = LayoutInflater.from(this).inflate(R.layout.layout_air_ticket_list_title, null);
        TextView centerDepart = (TextView) centerView.findViewById(R.id.air_ticket_list_departure_tv);
        TextView centerDestination = (TextView) centerView.findViewById(R.id.air_ticket_list_destination_tv);
        // The cities are deliberately swapped: this list shows the return leg, so the title runs
        // from the query's arrival city back to its departure city.
        centerDepart.setText(mAirTicketQueryInfo.getArrivalCity());
        centerDestination.setText(mAirTicketQueryInfo.getDepartureCity());
        topbar.setCenterView(centerView);

        airTicketListRv.setLayoutManager(new LinearLayoutManager(this));
        airTicketListRv.addItemDecoration(new SpacesItemDecoration(0, 10));


        if (mBackFlight != null) {

            /**
             * 预定义筛选条件
             */
            mBackFlight.filterBackFlights(null, false);
            dataV3 = new SelectorDataV3();
            //出发时间
            fireDateListReserved = new ArrayList<>();
            List<SelectorItemV3> flightFireTimeList = new ArrayList<>();
            // Ids start at "1" with the "不限" (no limit) entry, followed by four six-hour ranges
            // with ids "2" to "5"; none start checked.
            flightFireTimeList.add(new SelectorItemV3("1", "不限", FliterTypesV3.FireDate.getType()));

            flightFireTimeList.add(new SelectorItemV3("2", "00:00 -- 06:00", FliterTypesV3.FireDate.getType()));
            flightFireTimeList.add(new SelectorItemV3("3", "06:00 -- 12:00", FliterTypesV3.FireDate.getType()));
            flightFireTimeList.add(new SelectorItemV3("4", "12:00 -- 18:00", FliterTypesV3.FireDate.getType()));
            flightFireTimeList.add(new SelectorItemV3("5", "18:00 -- 24:00", FliterTypesV3.FireDate.getType()));
            dataV3.setFireDate(flightFireTimeList);

            //出发机场
            fromAirportReserved = new ArrayList<>();
            List<SelectorItemV3> fromAirportList = new ArrayList<>();
            int index = 0;
            for (String airport : mBackFlight.getFromAirports()) {
                // The pre-increment gives 1-based string ids: three airports get ids "1", "2" and
                // "3".
                fromAirportList.add(new SelectorItemV3(String.valueOf(++index), airport, FliterTypesV3.FromAirport.getType()));
            }
            dataV3.setFromAirPort(fromAirportList);

            //到达机场
            toAirportReserved = new ArrayList<>();
            List<SelectorItemV3> toAirportList = new ArrayList<>();
            int indexA = 0;
            for (String airport : mBackFlight.getToAirports()) {
                toAirportList.add(new SelectorItemV3(String.valueOf(++indexA), airport, FliterTypesV3.ToAirport.getType()));
            }
            dataV3.setToAirPort(toAirportList);

            //航班模式
            flightModesReserved = new ArrayList<>();
            List<SelectorItemV3> flightModeList = new ArrayList<>();
            int indexM = 0;
            for (String flightMode : mBackFlight.getFlightModels()) {
                flightModeList.add(new SelectorItemV3(String.valueOf(++indexM), flightMode, FliterTypesV3.Model.getType()));
            }
            dataV3.setModel(flightModeList);

            //机舱等级
            List<SelectorItemV3> flightCabinLevelList = new ArrayList<>();
            // Exactly one cabin item is created, the one matching reservedCabinClass, and it is
            // checked; a value outside the four names leaves the list empty.
            if (reservedCabinClass.equalsIgnoreCase("Economy")) {
                SelectorItemV3 itemType = new SelectorItemV3("Economy", "经济舱", FliterTypesV3.CabinRank.getType());
                itemType.setChecked(true);
                flightCabinLevelList.add(itemType);
            } else if (reservedCabinClass.equalsIgnoreCase("PremiumEconomy")) {
                SelectorItemV3 itemType = new SelectorItemV3("PremiumEconomy", "高级经济舱", FliterTypesV3.CabinRank.getType());
                itemType.setChecked(reservedCabinClass.equalsIgnoreCase("PremiumEconomy"));
                flightCabinLevelList.add(itemType);
            } else if (reservedCabinClass.equalsIgnoreCase("Business")) {
                SelectorItemV3 itemType = new SelectorItemV3("Business", "商务舱", FliterTypesV3.CabinRank.getType());
                itemType.setChecked(reservedCabinClass.equalsIgnoreCase("Business"));
                flightCabinLevelList.add(itemType);
            } else if (reservedCabinClass.equalsIgnoreCase("First")) {
                SelectorItemV3 itemType = new SelectorItemV3("First", "头等舱", FliterTypesV3.CabinRank.getType());
                itemType.setChecked(reservedCabinClass.equalsIgnoreCase("First"));
                flightCabinLevelList.add(itemType);
            }
            dataV3.setCabinRank(flightCabinLevelList);

            //所有航空公司信息
            companyReserved = new ArrayList<>();
            List<SelectorItemV3> flightCompanyList = new ArrayList<>();
            int indexC = 0;
            for (String airportCode : mBackFlight.getCompanies()) {
                flightCompanyList.add(new SelectorItemV3(String.valueOf(++indexC), airportCode, FliterTypesV3.Company.getType()));
            }
            dataV3.setCompany(flightCompanyList);

            //经停城市
            stopoverReserved = new ArrayList<>();
            List<SelectorItemV3> stopoverCityAirportList = new ArrayList<>();
            int indexS = 0;
            // The "不限" entry takes id "1", so the stopover airports are numbered from "2".
            stopoverCityAirportList.add(new SelectorItemV3(String.valueOf(++indexS), "不限", FliterTypesV3.StopoverCity.getType()));
            for (String airport : mBackFlight.getStopover()) {
                stopoverCityAirportList.add(new SelectorItemV3(String.valueOf(++indexS), airport, FliterTypesV3.StopoverCity.getType()));
            }
            dataV3.setStopoverCity(stopoverCityAirportList);

            // The adapter is built over the list returned by getBackFlightView(), which is the
            // list the filter later changes in place before applyFilter notifies.
            mAirTickListAdapter = new AirTickListAdapter(R.layout.layout_air_ticket_int_list_item, mBackFlight.getBackFlightView());
            View headerView = createHeaderView();
            // The header takes adapter position 0; onItemClick depends on this when it highlights
            // a row.
            mAirTickListAdapter.addHeaderView(headerView);
            airTicketListRv.setAdapter(mAirTickListAdapter);
            mAirTickListAdapter.bindToRecyclerView(airTicketListRv);
            // The adapter shows this layout when there are no rows.
            mAirTickListAdapter.setEmptyView(R.layout.layout_air_ticket_list_empty);
            mAirTickListAdapter.notifyDataSetChanged();

        }

        //按起飞时间排列
        airTicketListMenuTime.setOnClickListener(view -> {
            // Choosing time sort resets the price flag and marks the price button inactive, so the
            // next price tap starts again at descending.
            sortPriceDesc = false;
            airTicketListFilterLevelIv.setImageLevel(100);
            airTicketListFilterPriceCb.setChecked(false);

            airTicketListFilterTimeIv.setImageLevel(200);
            airTicketListFilterTimeCb.setChecked(true);

            // Toggled before sorting: the first tap sorts descending, the second ascending, and so
            // on.
            sortTimeDesc = !sortTimeDesc;
            sortByTime(sortTimeDesc, 1);
        });

        //按价格排列
        airTicketListMenuLevel.setOnClickListener(view -> {
            // Mirror of the time handler: it resets the time flag and icons, then toggles the
            // price direction.
            sortTimeDesc = false;
            airTicketListFilterTimeIv.setImageLevel(100);
            airTicketListFilterTimeCb.setChecked(false);

            airTicketListFilterLevelIv.setImageLevel(200);
            airTicketListFilterPriceCb.setChecked(true);

            sortPriceDesc = !sortPriceDesc;
            sortByPrice(sortPriceDesc);
        });

    }

    @NonNull
    private View createHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_air_ticket_list_rv_header_view, null);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.topMargin = DensityUtil.dp2px(5);
        layoutParams.bottomMargin = DensityUtil.dp2px(5);
        layoutParams.leftMargin = DensityUtil.dp2px(10);
        layoutParams.rightMargin = DensityUtil.dp2px(10);
        headerView.setLayoutParams(layoutParams);
        return headerView;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        mAirTickListAdapter.setSelectPosition(position + 1);

        // The injected flight object is sent as the first flight ("flightDetail"), and the tapped
        // row is sent as "flightDetail2".
        FlightListINTV3.FlightView flightViewGo = mBackFlight;
        FlightListINTV3.FlightView flightViewBack = mBackFlight.getBackFlightView().get(position);
        //进入详情页，选择舱位。
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/airTicketInt/detail").withString("cabinName", mAirTicketQueryInfo.getCabinName())
                .withInt("endorseTicket", endorseTicket)
                .withObject("flightDetail", flightViewGo)
                .withString("withChild", withChild)
                .withString("departureCityName", mAirTicketQueryInfo.getDepartureCity())
                .withString("destinationCityName", mAirTicketQueryInfo.getArrivalCity())
                .withObject("flightDetail2", flightViewBack)
                .navigation();
    }


    class AirTickListAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<FlightListINTV3.FlightView, com.chad.library.adapter.base.BaseViewHolder> {

        /**
         * Starts at -5, which no adapter position can equal, so no row is highlighted until a row
         * is tapped.
         */
        private int selectPosition = -5;

        AirTickListAdapter(int layoutResId, @Nullable List<FlightListINTV3.FlightView> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, FlightListINTV3.FlightView item) {
            bindItem(helper, item);
        }

        /**
         * Fills one row from the go flight of the view. It takes times and airports from the first
         * and last segments and shows the transfer badge when there is more than one segment id.
         * It highlights the row when it is the selected position and computes the adult and,
         * optionally, child prices.
         */
        protected void bindItem(com.chad.library.adapter.base.BaseViewHolder holder, FlightListINTV3.FlightView item) {
            if (selectPosition == holder.getAdapterPosition()) {
                holder.itemView.setBackgroundColor(Color.parseColor("#fffdde"));
            } else {
                holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
            }

            FlightListINTV3.Flight flight = item.getGoFlight();
            String flightDateTitleBack = "";
            boolean flightStop = false;
            FlightListINTV3.Segment segStart = null, segEnd = null;
            if (flight.getSegmentIds().size() > 1) {
                // With a transfer, the description shows the first segment's arrival airport,
                // which is where the connection happens.
                flightDateTitleBack = flight.getSegments().get(0).getArrivalName();
                flightStop = true;
            }

            String price;
            // Displayed price is ceil(fare × 1.03 + tax × 0.03 + tax if shown). Example: fare 100
            // and tax 50 give 103 + 1.5 + 50 = 154.5, shown as 155; without tax, 104.5 is shown as
            // 105.
            price = String.format("%.0f", (Math.ceil(item.getSolution().getAdtFare() * 1.03 + item.getSolution().getAdtTax() * 0.03 + (showPriceWithTax ? item.getSolution().getAdtTax() : 0))));

            segStart = flight.getSegments().get(0);
            segEnd = flight.getSegments().get(flight.getSegments().size() - 1);
            final String startTime = segStart.getStrDepartureTime();
            final String endTime = segEnd.getStrArrivalTime();

            holder.setText(R.id.air_ticket_list_item_start_time, startTime)
                    .setText(R.id.air_ticket_list_item_end_time, endTime)
                    .setText(R.id.departure_airport_cnname_dep_term, segStart.getDepartureName() + " " + segStart.getFormattedDepartureTerminal())
                    .setText(R.id.arrival_airport_cnname_arr_term, segEnd.getArrivalName() + " " + segEnd.getFormattedArrivalTerminal())
                    .setText(R.id.airline_cnname, segStart.getAirlineName())
                    .setText(R.id.air_ticket_list_item_price_tv, "￥" + price);

            // The share label appears only when the first segment carries a code-share value.
            holder.getView(R.id.air_ticket_list_item_share_tv).setVisibility(segStart.getCodeShare() == null ? View.GONE : View.VISIBLE);
            holder.getView(R.id.air_ticket_list_item_turn_tv).setVisibility(flightStop ? View.VISIBLE : View.GONE);
            holder.setText(R.id.air_ticket_list_item_desc_tv, flightDateTitleBack);

            LogUtil.debug("devuser", segEnd.getStrArrivalTime() + "---" + segStart.getStrArrivalTime());
            // Compares the last segment's arrival date with the first segment's departure date;
            // the "+N" badge appears only when the result is positive.
            int dayPlus = DateUtil.daysBetween(DateUtil.parseDate(segEnd.getStrArrivalDate()), DateUtil.parseDate(segStart.getStrDepartureDate()));
            holder.setText(R.id.withTaxTitle, showPriceWithTax ? "含税价" : "不含税");
            holder.setText(R.id.air_ticket_list_item_cabin_discount, mAirTicketQueryInfo.getCabinName());
            holder.getView(R.id.air_ticket_list_item_day_plus).setVisibility(dayPlus > 0 ? View.VISIBLE : View.GONE);
            holder.setText(R.id.air_ticket_list_item_day_plus, "+" + dayPlus);
            holder.getView(R.id.air_ticket_list_item_inf_price).setVisibility(View.GONE);
            // Child prices use the same formula as the adult price. They are shown only when
            // getWithChildren() parses to a number above 0; a null value hides them. A value that
            // is not numeric makes Integer.parseInt throw.
            if (mAirTicketQueryInfo.getWithChildren() == null) {
                holder.getView(R.id.air_ticket_list_item_chd_price).setVisibility(View.GONE);
            } else if (Integer.parseInt(mAirTicketQueryInfo.getWithChildren()) > 0) {
                holder.getView(R.id.air_ticket_list_item_chd_price).setVisibility(View.VISIBLE);
                holder.setText(R.id.air_ticket_list_item_chd_price_tv,
                        "￥" + String.format("%.0f",
                                (Math.ceil(item.getSolution().getChdFare() * 1.03 + item.getSolution().getChdTax() * 0.03 + (showPriceWithTax ? item.getSolution().getChdTax() : 0)))));
            } else {
                holder.getView(R.id.air_ticket_list_item_chd_price).setVisibility(View.GONE);
            }
        }

        /**
         * Redraws every row, so the old highlight is cleared and the new one applied in the same
         * pass.
         */
        public void setSelectPosition(int selectPosition) {
            this.selectPosition = selectPosition;
            notifyDataSetChanged();
        }
    }

}
