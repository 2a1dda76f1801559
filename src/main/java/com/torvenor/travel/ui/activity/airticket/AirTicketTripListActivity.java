/*
 * Shows flights for one route and day, with controls to step a day back or forward and a calendar
 * to pick a day. Routing extras supply the dates and a query list; the first entry of that list
 * gives the airport codes and city names. onCreate binds views, builds the list adapter, wires the
 * controls and asks the presenter for flights. Each date change rewrites currentDate, relabels the
 * header, empties the shown list and sends a new request, and the presenter answers through
 * showFlightList or showFlightListError. Tapping a flight highlights its row and routes to the
 * detail screen.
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
import com.torvenor.travel.entity.AirTicketQueryInfo;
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

import unnamed.DensityUtil;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/app/airTicket/ticketListTrip")
public class AirTicketTripListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,
                                                                        AirTicketListContract.View {
    private static final String TAG = "AirTicketListActivity";

    /**
     * Filled by the router injector; it must be in yyyy-MM-dd form, because onCreate parses it
     * with that pattern.
     */
    @Autowired
    public String           departureDate;
    @Autowired
    public String           arrivalDate;
    /**
     * Parsed from a string extra; onCreate reads element 0, so the caller must pass a non-empty
     * list.
     */
    @Autowired
    public List<AirTicketQueryInfo> airTicketQueryInfoList;

    @BindView(R.id.air_ticket_list_pre_day_tv)
    TextView airTicketListPreDayTv;
    @BindView(R.id.air_ticket_list_current_day_tv)
    TextView airTicketListCurrentDayTv;
    @BindView(R.id.air_ticket_list_back_day_tv)
    TextView airTicketListBackDayTv;
    @BindView(R.id.air_ticket_head_date)
    LinearLayout airTicketHeadDate;
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.air_ticket_list_day_rv)
    RecyclerView airTicketListDayRv;
    @BindView(R.id.air_ticket_list_rv)
    RecyclerView airTicketListRv;
    @BindView(R.id.air_ticket_list_rl)
    RelativeLayout airTicketListRl;
    @BindView(R.id.air_ticket_list_bottom)
    LinearLayout airTicketListBottom;
    @BindView(R.id.air_ticket_list_filter_time_cb)
    CheckBox airTicketListFilterTimeCb;
    @BindView(R.id.air_ticket_list_filter_time_iv)
    ImageView airTicketListFilterTimeIv;
    @BindView(R.id.air_ticket_list_menu_filter)
    LinearLayout airTicketListMenuFilter;
    @BindView(R.id.air_ticket_list_menu_time)
    LinearLayout airTicketListMenuTime;
    @BindView(R.id.air_ticket_list_menu_level)
    LinearLayout airTicketListMenuLevel;
    @BindView(R.id.air_ticket_list_container)
    LinearLayout airTicketListContainer;

    /**
     * The day currently shown and queried; it is replaced in onCreate, by each day step and by
     * each calendar pick.
     */
    public Date currentDate = new Date();
    /**
     * The instant the activity was created; only its yyyy-MM-dd text is compared, so stepping back
     * onto today itself is still allowed.
     */
    private Date toDayDate = new Date();
    /**
     * Full-date format used for request parameters, for the detail route and for the past-day
     * check.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Short month-day format for the header label, which is joined with the weekday name.
     */
    private SimpleDateFormat currentSdf = new SimpleDateFormat("MM-dd");


    private AirTickListAdapter        mAirTickListAdapter;
    /**
     * Route source taken from element 0 of airTicketQueryInfoList; it supplies departure and
     * destination codes and city names.
     */
    private AirTicketQueryInfo        mAirTicketQueryInfo;
    /**
     * Holds the serial number of the last response and the list instance the adapter displays;
     * that list is only cleared and refilled, never replaced, so the adapter keeps seeing the
     * current data.
     */
    private FlightList                mFlightList;
    private AirTicketQueryListPresenter mAirTicketQueryListPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_ticket_list);
        // Views are bound before any setup touches them, and the router fields are injected before
        // element 0 of the list is read.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        mAirTicketQueryInfo = airTicketQueryInfoList.get(0);
        // Parsing turns the extra into a Date; the first request formats it back with the same
        // pattern.
        currentDate = DateUtil.parseDateWithPattern(departureDate, "yyyy-MM-dd");
        //将头部标题换为对应的城市名
        applyThemeColor();
        // Must follow applyThemeColor, which creates mFlightList and the adapter that these click
        // handlers clear and refresh.
        addLoadingView();
        // The view is attached before the first load so the presenter's results can reach
        // showFlightList or showFlightListError; onDestroy detaches it.
        mAirTicketQueryListPresenter = new AirTicketQueryListPresenter();
        mAirTicketQueryListPresenter.attachView(this);
        // Every load sends the same three keys: the day plus the departure and destination codes.
        HashMap<String, String> map = new HashMap<>();
        map.put("departureDate", DateUtil.formatDateWithPattern(currentDate, "yyyy-MM-dd"));
        map.put("departureCode", mAirTicketQueryInfo.getDepartureCode());
        map.put("destinationCode", mAirTicketQueryInfo.getDestinationCode());
        mAirTicketQueryListPresenter.loadFlightList(map);
    }



    /**
     * Wires the filter bar and the three date-header controls, and writes the first day label.
     */
    private void addLoadingView() {
        airTicketListFilterTimeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Levels 200 and 100 select drawable states for checked and unchecked; the
                // checkbox only swaps the icon and sends no request.
                if (isChecked) {
                    airTicketListFilterTimeIv.setImageLevel(200);
                } else {
                    airTicketListFilterTimeIv.setImageLevel(100);
                }
            }
        });

        airTicketListMenuFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(AirTicketTripListActivity.this, "筛选", Toast.LENGTH_SHORT)
                     .show();
            }
        });
        airTicketListMenuTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(AirTicketTripListActivity.this, "早晚", Toast.LENGTH_SHORT)
                     .show();
            }
        });
        airTicketListMenuLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(AirTicketTripListActivity.this, "高低", Toast.LENGTH_SHORT)
                     .show();
            }
        });

        String dayText = currentSdf.format(currentDate);

        // The label is month-day, a space, then the weekday name from DateUtil.
        airTicketListCurrentDayTv.setText(String.format("%s %s", dayText, DateUtil.getWeek(currentDate)
                                                                                  .getName()));

        airTicketListCurrentDayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onActivityResult matches request code 0 to read the picked date back; the
                // single-date type asks the calendar for one day.
                Intent intent = new Intent(AirTicketTripListActivity.this, CalendarActivity.class);
                intent.putExtra("DATE_TYPE", CalendarActivity.DATE_SINGLE_TYPE);
                startActivityForResult(intent, 0);
            }
        });

        airTicketListPreDayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target is committed only after the check passes. Both sides are formatted as
                // fixed-width year-month-day strings, which sort in calendar order, so the string
                // compare ignores the time of day.
                Date target = DateUtil.addDays(currentDate, -1);
                // Stepping back is refused when the target is before today.
                // currentDate then stays unchanged and no request is sent.
                if (sdf.format(target).compareTo(sdf.format(toDayDate)) < 0) {
                    Toast.makeText(AirTicketTripListActivity.this, "不能选择小于今天的日期!", Toast.LENGTH_SHORT)
                         .show();
                    return;
                }
                currentDate = target;
                LogUtil.e("devuser", sdf.format(currentDate));
                String dayText = currentSdf.format(currentDate);
                airTicketListCurrentDayTv.setText(String.format("%s %s", dayText, DateUtil.getWeek(currentDate)
                                                                                          .getName()));
                HashMap<String, String> map = new HashMap<>();
                map.put("departureDate", sdf.format(currentDate));
                map.put("departureCode", mAirTicketQueryInfo.getDepartureCode());
                map.put("destinationCode", mAirTicketQueryInfo.getDestinationCode());
                // Emptying the shared list and notifying removes the old day's flights while the
                // new request runs.
                mFlightList.getFlightList().clear();
                mAirTickListAdapter.notifyDataSetChanged();
                mAirTicketQueryListPresenter.loadFlightList(map);
            }
        });

        airTicketListBackDayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stepping forward is committed with no check, unlike stepping back.
                currentDate = DateUtil.addDays(currentDate, 1);
                LogUtil.e("devuser", sdf.format(currentDate));
                String dayText = currentSdf.format(currentDate);
                airTicketListCurrentDayTv.setText(String.format("%s %s", dayText, DateUtil.getWeek(currentDate)
                                                                                          .getName()));
                mFlightList.getFlightList().clear();
                mAirTickListAdapter.notifyDataSetChanged();
                HashMap<String, String> map = new HashMap<>();
                map.put("departureDate", sdf.format(currentDate));
                map.put("departureCode", mAirTicketQueryInfo.getDepartureCode());
                map.put("destinationCode", mAirTicketQueryInfo.getDestinationCode());
                mAirTicketQueryListPresenter.loadFlightList(map);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an onCreate that stopped before the presenter was created;
        // detaching pairs with attachView there.
        if (mAirTicketQueryListPresenter != null) {
            mAirTicketQueryListPresenter.detachView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent leaves the shown day and list untouched.
        if (data == null) return;
        if (requestCode == 0) {
            // The calendar returns the pick as a serializable Date under "date"; no past-day check
            // is applied on this path.
            currentDate = (Date) data.getSerializableExtra("date");
            Log.e("devuser", "" + currentDate.toString());
            String dayText = currentSdf.format(currentDate);
            airTicketListCurrentDayTv.setText(String.format("%s %s", dayText, DateUtil.getWeek(currentDate)
                                                                                      .getName()));
            HashMap<String, String> map = new HashMap<>();
            map.put("departureDate", sdf.format(currentDate));
            map.put("departureCode", mAirTicketQueryInfo.getDepartureCode());
            map.put("destinationCode", mAirTicketQueryInfo.getDestinationCode());
            mFlightList.getFlightList().clear();
            mAirTickListAdapter.notifyDataSetChanged();
            mAirTicketQueryListPresenter.loadFlightList(map);
        }
    }

    /**
     * Sets up the top bar (back button, background and departure/arrival city title) and the
     * flight list with its adapter, header and empty view. It reads mAirTicketQueryInfo, so that
     * field must be set first.
     */
    private void applyThemeColor() {
        topbar.addLeftBackImageButton()
              .setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      finish();
                  }
              });
        topbar.setBackgroundResource(R.drawable.app_style_color);
        View view = LayoutInflater.from(this)
                                  .inflate(R.layout.layout_air_ticket_list_title, null);
        TextView fightListDepartureTv   = view.findViewById(R.id.air_ticket_list_departure_tv);
        TextView fightListDestinationTv = view.findViewById(R.id.air_ticket_list_destination_tv);
        fightListDepartureTv.setText(mAirTicketQueryInfo.getDepartureCity());
        fightListDestinationTv.setText(mAirTicketQueryInfo.getArrivalCity());
        topbar.setCenterView(view);
        airTicketListRv.setLayoutManager(new LinearLayoutManager(this));
        airTicketListRv.addItemDecoration(new SpacesItemDecoration(0, 10));
        // The adapter is built on this same list instance, so later code mutates the list in
        // place.
        mFlightList = new FlightList();
        mFlightList.setFlightList(new ArrayList<FlightList.FlightListBean>());
        mAirTickListAdapter = new AirTickListAdapter(R.layout.layout_air_ticket_list_item, mFlightList
                .getFlightList());
        // The header row sits above the flights and shifts every flight's adapter position by one;
        // onItemClick relies on that.
        View view2 = LayoutInflater.from(this).inflate(R.layout.layout_air_ticket_list_rv_header_view, null);
        LinearLayout.LayoutParams params   = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are converted from dp: 5 above and below, 10 left and right.
        params.topMargin = DensityUtil.dp2px(5);
        params.bottomMargin = DensityUtil.dp2px(5);
        params.leftMargin = DensityUtil.dp2px(10);
        params.rightMargin = DensityUtil.dp2px(10);
        view2.setLayoutParams(params);//设置头headerView的margintop属性
        mAirTickListAdapter.addHeaderView(view2);
        airTicketListRv.setAdapter(mAirTickListAdapter);
        mAirTickListAdapter.notifyDataSetChanged();
        mAirTickListAdapter.setOnItemClickListener(this);
        // setEmptyView with a layout id inflates into the bound RecyclerView, so binding must come
        // first.
        mAirTickListAdapter.bindToRecyclerView(airTicketListRv);
        //这里需要加Header和Empty布局
        mAirTickListAdapter.setEmptyView(R.layout.layout_air_ticket_list_empty);
        mAirTickListAdapter.openLoadAnimation(3);
    }

    @Override
    public void showFlightList(FlightList flightList) {
        // There are three outcomes. A non-empty list replaces the shown flights and stores the
        // serial number. A non-null response with no flights hides the empty view and shows a
        // dialog. A null response changes nothing.
        if (flightList != null && flightList.getFlightList() != null && flightList.getFlightList()
                .size() > 0) {
            // serialNo is kept for onItemClick, which forwards it to the detail route.
            mFlightList.setSerialNo(flightList.getSerialNo());
            List<FlightList.FlightListBean> netFlightListBeans = flightList.getFlightList();
            if (netFlightListBeans != null) {
                mFlightList.getFlightList()
                        .clear();
                mFlightList.getFlightList()
                        .addAll(netFlightListBeans);
                mAirTickListAdapter.notifyDataSetChanged();
            }
        } else if (flightList != null && (flightList.getFlightList() == null || flightList.getFlightList()
                .size() <= 0)) {
            // The empty view is hidden so the dialog alone reports the empty result.
            mAirTickListAdapter.getEmptyView()
                    .setVisibility(View.GONE);
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
            builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();
                }
            });
            builder.setTitle("提示")
                    .setMessage("返回航班数据为空!");
            QMUIDialog dialog = builder.create();
            dialog.show();
        }
    }

    @Override
    public void showFlightListError(String message) {
        Logger.e("devuser", message);
        if (mAirTickListAdapter != null) {
            // On error, the animation inside the empty view is hidden and the adapter is marked as
            // failed to load. The message is then shown through showMessageDialog.
            mAirTickListAdapter.getEmptyView()
                                .findViewById(R.id.animation_view)
                                .setVisibility(View.GONE);
            mAirTickListAdapter.loadMoreFail();
        }
        showMessageDialog(message);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the flight list, while the adapter position compared in bindItemViews
        // counts the header row, hence the +1. For example, tapping the first flight sets
        // selectPosition 1 and reads element 0.
        mAirTickListAdapter.setSelectPosition(position + 1);
        FlightList.FlightListBean flightListBean = mFlightList.getFlightList()
                .get(position);
        // departureDate sends the day currently shown, which can differ from the injected one
        // after day steps; arrivalDate is passed through unchanged.
        ARouter.getInstance()
                .build("/app/airTicket/detailTrip")
                .withObject("airTicketQueryInfoList", airTicketQueryInfoList)//出发机场三字码和中文名城市,到达机场三字码和中文名城市
                .withString("flightNum", flightListBean.getFlightNumber())//航班号
                .withString("serialNo", mFlightList.getSerialNo())//唯一标识
                .withString("flightId", flightListBean.getFlightId())//每个航班的ID
                .withString("departureDate", sdf.format(currentDate))//起飞日期站位
                .withString("arrivalDate", arrivalDate)//到达日期站位
                .withString("airLine", flightListBean.getAirline())//承运的航司二字码
                .withString("departureCity", mAirTicketQueryInfo.getDepartureCity())
                .withString("arrivalCity", mAirTicketQueryInfo.getArrivalCity())
                .navigation();
    }

    /**
     * Renders one flight per row and tints the row whose adapter position equals selectPosition.
     */
    static class AirTickListAdapter extends BaseQuickAdapter<FlightList.FlightListBean, BaseViewHolder> {
        /**
         * -5 matches no adapter position, so no row starts highlighted.
         */
        private int selectPosition = -5;

        AirTickListAdapter(int layoutResId, @android.support.annotation.Nullable List<FlightList
                .FlightListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FlightList.FlightListBean item) {
            bindItemViews(helper, item);
        }

        protected void bindItemViews(BaseViewHolder helper, FlightList.FlightListBean item) {
            if (selectPosition == helper.getAdapterPosition()) {
                helper.itemView.setBackgroundColor(Color.parseColor("#fffdde"));
            } else {
                helper.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            // A discount of exactly "10" shows the full-price label; any other value gets the
            // discount suffix appended, so "8.5" becomes 8.5 followed by that suffix.
            String discountText = item.getDiscount();
            if (discountText.equals("10")) {
                discountText = "全价";
            } else {
                discountText += "折";
            }
            helper.setText(R.id.air_ticket_list_item_start_time, item.getDepartureTime())
                    .setText(R.id.air_ticket_list_item_end_time, item.getArrivalTime())
                    .setText(R.id.departure_airport_cnname_dep_term, item.getDepartureAirportCnname() + " " + item
                            .getDepTerm())
                    .setText(R.id.arrival_airport_cnname_arr_term, item.getArrivalAirportCnname() + " " + item.getArrTerm())
                    .setText(R.id.airline_cnname, item.getAirlineCnname() + item.getAirline() + item.getFlightNumber())
                    .setText(R.id.air_ticket_list_item_price_tv, "￥" + item.getPrice())
                    .setText(R.id.air_ticket_list_item_cabin_discount, " " + item.getCabinName() + " " + discountText);
            // The shared-flight badge shows whenever getCodeShare is non-null, even if it is
            // empty.
            helper.getView(R.id.air_ticket_list_item_share_tv)
                    .setVisibility(item.getCodeShare() == null ? View.GONE : View.VISIBLE);
            // The stop badge is hidden when the stop value is empty or "0".
            helper.getView(R.id.air_ticket_list_item_turn_tv)
                    .setVisibility(TextUtils.isEmpty(item.getStop()) || item.getStop()
                            .equals("0") ? View.GONE : View.VISIBLE);
            // before is true when the parsed arrival date sorts after the departure date; the
            // day-plus marker is then shown.
            boolean before = DateUtil.parseDate(item.getArrivalDate())
                    .compareTo(DateUtil.parseDate(item.getDepartureDate())) > 0;
            helper.getView(R.id.air_ticket_list_item_day_plus)
                    .setVisibility(before ? View.VISIBLE : View.GONE);
        }

        /**
         * Redrawing every row clears the old highlight as the new one is drawn.
         */
        public void setSelectPosition(int selectPosition) {
            this.selectPosition = selectPosition;
            notifyDataSetChanged();
        }
    }
}
