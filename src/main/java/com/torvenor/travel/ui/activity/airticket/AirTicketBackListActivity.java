/*
 * Lists flights for one route and date and keeps only those run by the airline passed in as
 * airLine. onCreate binds the views and lets ARouter inject the extras. It then takes the second
 * entry of airTicketQueryInfoList as the route, builds the top bar and list, and asks
 * AirTicketQueryListPresenter for flights on arrivalDate. The previous-day button, the next-day
 * button and the calendar result each move currentDate, empty the list that mFlightList shares
 * with the adapter, and send a new request. The presenter answers through showFlightList or
 * showFlightListError. Tapping a row opens the detail route and passes the trip data on.
 */
package com.torvenor.travel.ui.activity.airticket;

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
import android.widget.CheckBox;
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
import com.torvenor.travel.entity.AirTicketInquiry;
import com.torvenor.travel.entity.AirTicketQueryInfo;
import com.torvenor.travel.entity.FlightDetailResp;
import com.torvenor.travel.entity.FlightList;
import com.torvenor.travel.module.jpush.Logger;
import com.torvenor.travel.presenter.AirTicketQueryListPresenter;
import com.torvenor.travel.ui.activity.CalendarActivity;
import com.torvenor.travel.utils.DateUtil;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.view.SpacesItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import unnamed.DensityUtil;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/airTicket/ticketListBack")
public class AirTicketBackListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, AirTicketListContract.View {
    private static final String TAG = "AirTicketListActivity";
    @BindView(R.id.air_ticket_list_rv)
    RecyclerView airTicketListRv;
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.air_ticket_list_menu_filter)
    LinearLayout airTicketListMenuFilter;
    @BindView(R.id.air_ticket_list_filter_time_iv)
    ImageView airTicketListFilterTimeIv;
    @BindView(R.id.air_ticket_list_filter_time_cb)
    CheckBox airTicketListFilterTimeCb;
    @BindView(R.id.air_ticket_list_menu_time)
    LinearLayout airTicketListMenuTime;
    @BindView(R.id.air_ticket_list_menu_level)
    LinearLayout airTicketListMenuLevel;
    @BindView(R.id.air_ticket_list_bottom)
    LinearLayout airTicketListBottom;
    @BindView(R.id.air_ticket_list_container)
    LinearLayout airTicketListContainer;
    @BindView(R.id.air_ticket_list_rl)
    RelativeLayout airTicketListRl;
    @BindView(R.id.air_ticket_head_date)
    LinearLayout airTicketHeadDate;
    @BindView(R.id.air_ticket_list_pre_day_tv)
    TextView airTicketListPreDayTv;
    @BindView(R.id.air_ticket_list_current_day_tv)
    TextView airTicketListCurrentDayTv;
    @BindView(R.id.air_ticket_list_back_day_tv)
    TextView airTicketListBackDayTv;
    @BindView(R.id.air_ticket_list_day_rv)
    RecyclerView airTicketListDayRv;
    /**
     * The date being listed. onCreate replaces it with the parsed arrivalDate, the day buttons and
     * the calendar result then move it, and every reload request reads it.
     */
    public Date currentDate = new Date();
    /**
     * Set once when the activity object is created and read only by the previous-day check.
     */
    private Date toDayDate = new Date();
    /**
     * Produces zero-padded year-month-day strings, used both as request parameters and for
     * comparing dates as strings.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Month-day format used only for the date label in the header.
     */
    private SimpleDateFormat currentSdf = new SimpleDateFormat("MM-dd");
    @Autowired
    public String departureDate;
    @Autowired
    public String arrivalDate;
    @Autowired
    public AirTicketInquiry airTicketInquiry;
    /**
     * Airline code that a flight must match to be kept in showFlightList and to be bound in
     * bindItem.
     */
    @Autowired
    public String airLine;
    @Autowired
    public FlightDetailResp.DetailBean detailBean;
    @Autowired
    public String departureAirportCode;
    @Autowired
    public String arrivalAirportCode;
    /**
     * onCreate reads index 1, so this list must hold at least two entries. The same list object is
     * handed on unchanged to the detail route.
     */
    @Autowired
    public List<AirTicketQueryInfo> airTicketQueryInfoList;
    private AirTickListAdapter mAirTickListAdapter;
    private AirTicketQueryInfo mAirTicketQueryInfo;
    /**
     * Holds the one list instance the adapter was built with. Results are copied into it in place,
     * because a new list object would never reach the adapter.
     */
    private FlightList mFlightList;
    private AirTicketQueryListPresenter mAirTicketQueryListPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_ticket_list);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        // Must run after inject and before applyThemeColor, which reads the city names from this
        // entry.
        mAirTicketQueryInfo = airTicketQueryInfoList.get(1);
        // Must come before addLoadingView, which formats currentDate for the header label.
        currentDate = DateUtil.parseDateWithPattern(arrivalDate, "yyyy-MM-dd");
        applyThemeColor();
        addLoadingView();
        LogUtil.log("devtag", departureAirportCode + " " + arrivalAirportCode);
        mAirTicketQueryListPresenter = new AirTicketQueryListPresenter();
        // The view is attached before the first loadFlightList call, so the presenter has a view
        // to report back to.
        mAirTicketQueryListPresenter.attachView(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("departureDate", DateUtil.formatDateWithPattern(currentDate, "yyyy-MM-dd"));
        params.put("departureCode", mAirTicketQueryInfo.getDepartureCode());
        params.put("destinationCode", mAirTicketQueryInfo.getDestinationCode());
        // The first request asks for the arrivalDate day, from the departure code to the
        // destination code of the second query entry.
        mAirTicketQueryListPresenter.loadFlightList(params);
    }

    /**
     * 加载筛选按钮
     */
    private void addLoadingView() {
        // Toggling the check box switches the time icon between image level 200 (checked) and 100
        // (unchecked).
        airTicketListFilterTimeCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                airTicketListFilterTimeIv.setImageLevel(200);
            } else {
                airTicketListFilterTimeIv.setImageLevel(100);
            }
        });
        // These three menu entries only show a short toast.
        airTicketListMenuFilter.setOnClickListener(v -> Toast.makeText(AirTicketBackListActivity.this, "筛选", Toast.LENGTH_SHORT).show());
        airTicketListMenuTime.setOnClickListener(v -> Toast.makeText(AirTicketBackListActivity.this, "早晚", Toast.LENGTH_SHORT).show());
        airTicketListMenuLevel.setOnClickListener(v -> Toast.makeText(AirTicketBackListActivity.this, "高低", Toast.LENGTH_SHORT).show());
        String mDateStr = currentSdf.format(currentDate);
        // The label reads month-day followed by the weekday name that DateUtil.getWeek returns.
        airTicketListCurrentDayTv.setText(String.format("%s %s", mDateStr, DateUtil.getWeek(currentDate).getName()));
        airTicketListCurrentDayTv.setOnClickListener(v -> {
            Intent intent = new Intent(AirTicketBackListActivity.this, CalendarActivity.class);
            intent.putExtra("DATE_TYPE", CalendarActivity.DATE_SINGLE_TYPE);
            // Request code 0 is the one onActivityResult looks for.
            startActivityForResult(intent, 0);
        });
        airTicketListPreDayTv.setOnClickListener(v -> {
            // The earlier day is computed first and stored only after the check passes, so a
            // refused step leaves currentDate unchanged. Because yyyy-MM-dd has fixed-width,
            // zero-padded fields, string order matches calendar order, and a date equal to today
            // passes.
            Date date = DateUtil.addDays(AirTicketBackListActivity.this.currentDate, -1);
            // The step back is refused when the new date is before today.
            if (sdf.format(date).compareTo(sdf.format(toDayDate)) < 0) {
                Toast.makeText(AirTicketBackListActivity.this, "不能选择小于今天的日期!", Toast.LENGTH_SHORT).show();
                return;
            }
            AirTicketBackListActivity.this.currentDate = date;
            LogUtil.e("devtag", sdf.format(AirTicketBackListActivity.this.currentDate));
            String mDateStr1 = currentSdf.format(AirTicketBackListActivity.this.currentDate);
            airTicketListCurrentDayTv.setText(String.format("%s %s", mDateStr1, DateUtil.getWeek(AirTicketBackListActivity.this.currentDate).getName()));
            HashMap<String, String> params = new HashMap<>();
            params.put("departureDate", sdf.format(currentDate));
            params.put("departureCode", mAirTicketQueryInfo.getDepartureCode());
            params.put("destinationCode", mAirTicketQueryInfo.getDestinationCode());
            // Clearing the shared list and notifying the adapter empties the screen while the new
            // request runs; the results come back through showFlightList.
            mFlightList.getFlightList().clear();
            mAirTickListAdapter.notifyDataSetChanged();
            mAirTicketQueryListPresenter.loadFlightList(params);
        });
        airTicketListBackDayTv.setOnClickListener(v -> {
            // Moving forward has no upper limit, and currentDate is updated before the request is
            // sent.
            currentDate = DateUtil.addDays(AirTicketBackListActivity.this.currentDate, 1);
            LogUtil.e("devtag", sdf.format(currentDate));
            String mDateStr12 = currentSdf.format(currentDate);
            airTicketListCurrentDayTv.setText(String.format("%s %s", mDateStr12, DateUtil.getWeek(currentDate).getName()));
            mFlightList.getFlightList().clear();
            mAirTickListAdapter.notifyDataSetChanged();
            HashMap<String, String> params1 = new HashMap<>();
            params1.put("departureDate", sdf.format(currentDate));
            params1.put("departureCode", mAirTicketQueryInfo.getDepartureCode());
            params1.put("destinationCode", mAirTicketQueryInfo.getDestinationCode());
            mAirTicketQueryListPresenter.loadFlightList(params1);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAirTicketQueryListPresenter != null) {
            // The null check covers an activity destroyed before onCreate reached the line that
            // creates the presenter.
            mAirTicketQueryListPresenter.detachView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with non-null data is handled. The chosen day is read as a Date from
        // the "date" extra, and the same clear-and-reload steps as the day buttons follow.
        if (data != null && requestCode == 0) {
            currentDate = (Date) data.getSerializableExtra("date");
            Log.e("devtag", "" + currentDate.toString());
            String mDateStr = currentSdf.format(currentDate);
            airTicketListCurrentDayTv.setText(String.format("%s %s", mDateStr, DateUtil.getWeek(currentDate).getName()));
            HashMap<String, String> params = new HashMap<>();
            params.put("departureDate", sdf.format(currentDate));
            params.put("departureCode", mAirTicketQueryInfo.getDepartureCode());
            params.put("destinationCode", mAirTicketQueryInfo.getDestinationCode());
            mFlightList.getFlightList().clear();
            mAirTickListAdapter.notifyDataSetChanged();
            mAirTicketQueryListPresenter.loadFlightList(params);
        }
    }

    /**
     * 使用主题进行样式绘制
     */
    private void applyThemeColor() {
        // The back button on the top bar closes this screen.
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        topbar.setBackgroundResource(R.drawable.app_style_color);
        // The title view shows the departure and arrival cities from mAirTicketQueryInfo, so that
        // field must already be set when this method runs.
        View actionView = LayoutInflater.from(AirTicketBackListActivity.this).inflate(R.layout.layout_air_ticket_list_title, null);
        TextView mDepartureTv = (TextView) actionView.findViewById(R.id.air_ticket_list_departure_tv);
        TextView mDestinationTv = (TextView) actionView.findViewById(R.id.air_ticket_list_destination_tv);
        mDepartureTv.setText(mAirTicketQueryInfo.getDepartureCity());
        mDestinationTv.setText(mAirTicketQueryInfo.getArrivalCity());
        topbar.setCenterView(actionView);
        airTicketListRv.setLayoutManager(new LinearLayoutManager(this));
        SpacesItemDecoration ss = new SpacesItemDecoration(0, 10);
        airTicketListRv.addItemDecoration(ss);
        // Creates the single list that the adapter and every result handler share.
        mFlightList = new FlightList();
        mFlightList.setFlightList(new ArrayList<>());
        mAirTickListAdapter = new AirTickListAdapter(R.layout.layout_air_ticket_list_item, mFlightList.getFlightList());
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_air_ticket_list_rv_header_view, null);
        // The header gets 5 dp margins at top and bottom and 10 dp at left and right, each
        // converted to pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtil.dpToPx(5);
        params.bottomMargin = DensityUtil.dpToPx(5);
        params.leftMargin = DensityUtil.dpToPx(10);
        params.rightMargin = DensityUtil.dpToPx(10);
        headerView.setLayoutParams(params);
        mAirTickListAdapter.addHeaderView(headerView);
        airTicketListRv.setAdapter(mAirTickListAdapter);
        mAirTickListAdapter.notifyDataSetChanged();
        mAirTickListAdapter.setOnItemClickListener(this);
        // The layout-id form of setEmptyView inflates into the bound RecyclerView, so binding has
        // to come before it.
        mAirTickListAdapter.bindToRecyclerView(airTicketListRv);
        mAirTickListAdapter.setEmptyView(R.layout.layout_air_ticket_list_empty);
        mAirTickListAdapter.openLoadAnimation(3);
    }

    @Override
    public void showFlightList(FlightList data) {
        // There are three outcomes. A non-empty list is filtered, data with a null or empty list
        // brings up a dialog, and null data only hides noDataTv below.
        if (data != null && data.getFlightList() != null && data.getFlightList().size() > 0) {
            mFlightList.setSerialNo(data.getSerialNo());
            List<FlightList.FlightListBean> list = data.getFlightList();
            if (list != null) {
                mFlightList.getFlightList().clear();
                for (FlightList.FlightListBean bean : list) {
                    // Only flights whose airline equals airLine are copied in. For example, five
                    // results of which two match leave a list of two.
                    if (bean.getAirline().equals(airLine)) {
                        mFlightList.getFlightList().add(bean);
                    }
                }
                // If no flight matches, a dialog explains this, and its action closes the
                // activity.
                if (mFlightList.getFlightList().size() <= 0) {
                    showConfirmDialog("没有查询相同航司的机票,请返回重新选择别的航司机票!", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                }
                mAirTickListAdapter.notifyDataSetChanged();
            }
        } else if (data != null && (data.getFlightList() == null || data.getFlightList().size() <= 0)) {
            // The adapter's empty view is hidden and a dialog reports the empty result. Dismissing
            // the dialog leaves the screen open.
            mAirTickListAdapter.getEmptyView().setVisibility(View.GONE);
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
            builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();
                }
            });
            builder.setTitle("提示").setMessage("返回航班数据为空!");
            QMUIDialog qmuiDialog = builder.create();
            qmuiDialog.show();
        }
        // noDataTv is hidden in every branch, including null data.
        noDataTv.setVisibility(View.GONE);
    }

    @Override
    public void showFlightListError(String error) {
        Logger.e("devtag", error);
        if (mAirTickListAdapter != null) {
            // The animation inside the empty layout is hidden and the adapter's load-more state is
            // marked as failed.
            mAirTickListAdapter.getEmptyView().findViewById(R.id.animation_view).setVisibility(View.GONE);
            mAirTickListAdapter.loadMoreFail();
        }
        noDataTv.setVisibility(View.VISIBLE);
        noDataTv.setText("所选航段暂无数据！");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 列表带有头部视图，适配器位置比数据下标大 1
        mAirTickListAdapter.setSelectPosition(position + 1);
        // The flight is read from the list the adapter displays, using the click position as the
        // index.
        FlightList.FlightListBean mBean = (FlightList.FlightListBean) mFlightList.getFlightList().get(position);
        // The selected flight's number and id and the serial number of the last result are sent to
        // the detail route. The trip objects and airport codes are passed on as received, and both
        // dates are converted through DateUtil.convertDatePattern.
        ARouter.getInstance()
                .build("/app/airTicket/detailBack")
                .withObject("airTicketQueryInfoList", airTicketQueryInfoList)
                .withString("flightNum", mBean.getFlightNumber())
                .withString("serialNo", mFlightList.getSerialNo())
                .withString("flightId", mBean.getFlightId())
                .withObject("airTicketTripInquiry", airTicketInquiry)
                .withSerializable("departureDate", DateUtil.convertDatePattern(departureDate, "yyyy-MM-dd"))
                .withSerializable("arrivalDate", DateUtil.convertDatePattern(arrivalDate, "yyyy-MM-dd"))
                .withObject("detailBean", detailBean)
                .withString("departureCity", mAirTicketQueryInfo.getDepartureCity())
                .withString("arrivalCity", mAirTicketQueryInfo.getArrivalCity())
                .withString("departureAirportCode", departureAirportCode)
                .withString("arrivalAirportCode", arrivalAirportCode)
                .navigation();
    }

    class AirTickListAdapter extends BaseQuickAdapter<FlightList.FlightListBean, BaseViewHolder> {
        /**
         * -5 matches no adapter position, so no row is highlighted until setSelectPosition is
         * called.
         */
        private int selectPosition = -5;

        @Override
        protected void convert(BaseViewHolder helper, FlightList.FlightListBean item) {
            bindItem(helper, item);
        }

        AirTickListAdapter(int layoutResId, @Nullable List<FlightList.FlightListBean> data) {
            super(layoutResId, data);
        }

        protected void bindItem(BaseViewHolder holder, FlightList.FlightListBean mBean) {
            // A row whose airline differs from airLine returns before any view is set.
            if (!mBean.getAirline().equals(airLine)) {
                return;
            }
            // The selected row gets a pale yellow background and every other row gets white.
            if (selectPosition == holder.getAdapterPosition()) {
                holder.itemView.setBackgroundColor(Color.parseColor("#fffdde"));
            } else {
                holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            String discount = mBean.getDiscount();
            // A discount of "10" is shown as full price, and any other value gets the 折 suffix, so
            // "8" becomes "8折".
            if (discount.equals("10")) {
                discount = "全价";
            } else {
                discount += "折";
            }
            holder.setText(R.id.air_ticket_list_item_start_time, mBean.getDepartureTime())
                    .setText(R.id.air_ticket_list_item_end_time, mBean.getArrivalTime())
                    .setText(R.id.departure_airport_cnname_dep_term, mBean.getDepartureAirportCnname() + " " + mBean.getDepTerm())
                    .setText(R.id.arrival_airport_cnname_arr_term, mBean.getArrivalAirportCnname() + " " + mBean.getArrTerm())
                    .setText(R.id.airline_cnname, mBean.getAirlineCnname() + mBean.getAirline() + mBean.getFlightNumber())
                    .setText(R.id.air_ticket_list_item_price_tv, "￥" + mBean.getPrice())
                    .setText(R.id.air_ticket_list_item_cabin_discount, " " + mBean.getCabinName() + " " + discount);
            // The code-share label shows only when getCodeShare is non-null.
            holder.getView(R.id.air_ticket_list_item_share_tv).setVisibility(mBean.getCodeShare() == null ? View.GONE : View.VISIBLE);
            // The transfer label is hidden when stop is empty or "0".
            holder.getView(R.id.air_ticket_list_item_turn_tv).setVisibility(TextUtils.isEmpty(mBean.getStop()) || mBean.getStop().equals("0") ? View.GONE : View.VISIBLE);
            Date endDate = DateUtil.parseDate(mBean.getArrivalDate());
            Date startDate = DateUtil.parseDate(mBean.getDepartureDate());
            // The day-plus marker shows when the parsed arrival date is later than the departure
            // date, that is, when the flight lands on a later day.
            boolean isDayAdd = endDate.compareTo(startDate) > 0;
            holder.getView(R.id.air_ticket_list_item_day_plus).setVisibility(isDayAdd ? View.VISIBLE : View.GONE);

        }

        public void setSelectPosition(int selectPosition) {
            this.selectPosition = selectPosition;
            // Rebinding every row repaints the old selection white along with the new highlight.
            notifyDataSetChanged();
        }
    }
}
