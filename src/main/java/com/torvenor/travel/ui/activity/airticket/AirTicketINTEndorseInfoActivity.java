/*
 * Lets the user pick new dates for an existing air-ticket order and hands off to a flight search.
 * onCreate reads the order id, trip flag and passengers from the intent, sets up the passenger
 * list and asks a TicketOrderPresenter to load the order. showSuperOrder is the contract callback
 * that receives an order, and it stores the order along with the chosen trip's route. The change
 * button opens a calendar, and onActivityResult reads the order's mark15 and mark16 flags to pick
 * which search screen to start, first writing the original flights, fare, passengers and ids to
 * SPUtil and ACache for later screens.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.TicketOrderContract;
import com.torvenor.travel.entity.AirTicketQueryInfo;
import com.torvenor.travel.entity.OrderPsgInfo;
import com.torvenor.travel.entity.PlaneOrderRespEntityV3;
import com.torvenor.travel.entity.PsgType;
import com.torvenor.travel.entity.SuperOrderRespEntity;
import com.torvenor.travel.module.jpush.Logger;
import com.torvenor.travel.presenter.TicketOrderPresenter;
import com.torvenor.travel.ui.activity.CalendarActivity;
import com.torvenor.travel.utils.ACache;
import com.torvenor.travel.utils.DateUtil;
import com.torvenor.travel.utils.JsonUtil;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.SPUtil;
import com.torvenor.travel.utils.TicketDbManager;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 改签时展示详细信息
 */
public class AirTicketINTEndorseInfoActivity extends BaseActivity implements TicketOrderContract.View {


    /**
     * These views are filled by ButterKnife.bind in onCreate, so they are null until then and
     * cannot be private.
     */
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.air_ticket_change_info_container)
    LinearLayout airTicketChangeInfoContainer;
    @BindView(R.id.air_ticket_order_change_btn)
    Button airTicketOrderChangeBtn;
    @BindView(R.id.change_start_dest_tv)
    TextView changeStartDestTv;
    @BindView(R.id.change_date_name_cabin)
    TextView changeDateNameCabin;
    @BindView(R.id.psg_name)
    TextView psgName;
    @BindView(R.id.psg_name_selector)
    LinearLayout psgNameSelector;
    @BindView(R.id.psgInfoList)
    RecyclerView psgInfoList;
    /**
     * Selects which legs of the order belong to the trip being changed; showSuperOrder and the
     * mark16 "0" branch compare each leg's flag to it.
     */
    private String tripFlag;
    private ArrayList<OrderPsgInfo> mPsgInfoArrayList = new ArrayList<>();
    /**
     * 乘机联系人列表的数据
     */
    private ArrayList<OrderPsgInfo> mPsgInfoList = new ArrayList<>();
    /**
     * Single date picked in the calendar; it is set only when mark15 is "1" and is read again when
     * that case starts the search.
     */
    private Date mCurrentDate;
    private String orderId;
    /**
     * Null until an order arrives through showSuperOrder; the change button ignores clicks while
     * it is null, so onActivityResult is not reached without it.
     */
    private SuperOrderRespEntity mOrderDetailResp;
    /**
     * Start and end of the date range picked when mark15 is "2".
     */
    private Date departureDate;
    private Date arrivalDate;
    /**
     * Maps city names to city codes for both search branches; an empty code stops the search with
     * a toast.
     */
    private TicketDbManager mTicketDbManager;
    /**
     * First departure city and last arrival city of the legs that match tripFlag, set by
     * showSuperOrder.
     */
    private String mStartAddr;
    private String mDestAddr;
    private PsgListAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_ticket_change_info);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // With no intent, orderId stays null and the passenger list stays empty, and the order is
        // still requested with the null id.
        if (intent != null) {
            orderId = intent.getStringExtra("orderID");
            tripFlag = intent.getStringExtra("tripFlag");

            Type listType = new TypeToken<ArrayList<OrderPsgInfo>>() {
            }.getType();
            // The psgInfoList extra must parse to a list, because ArrayList.addAll throws
            // NullPointerException when given null.
            ArrayList<OrderPsgInfo> psgInfoListTemp = JsonUtil.fromJson(intent.getStringExtra("psgInfoList"), listType);
            mPsgInfoList.addAll(psgInfoListTemp);
        }
        // Both setup steps use views bound above, and applyThemeColor hands the already filled
        // mPsgInfoList to the adapter.
        applyThemeColor();
        addLoadingView();
        // 创建数据库操作的工具类
        mTicketDbManager = new TicketDbManager(AirTicketINTEndorseInfoActivity.this);

        TicketOrderPresenter ticketOrderPresenter = new TicketOrderPresenter();
        ticketOrderPresenter.attachView(this);
        // The order arrives later through a contract callback; until showSuperOrder stores it,
        // mOrderDetailResp is null and the route fields are empty.
        ticketOrderPresenter.loadTicketOrder(orderId);

    }

    private void addLoadingView() {
        //申请改签按钮事件
        airTicketOrderChangeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mark15 "1" opens a single-date calendar and "2" a date-range calendar. Any
                // other value does nothing. Request code 0 is what onActivityResult checks.
                if (mOrderDetailResp == null) {
                    // Taps made before the order has loaded are ignored.
                    return;
                }
                if (mOrderDetailResp.getMark15().equals("1")) {
                    Intent intent1 = new Intent(AirTicketINTEndorseInfoActivity.this, CalendarActivity.class);
                    intent1.putExtra("DATE_TYPE", CalendarActivity.DATE_SINGLE_TYPE);
                    startActivityForResult(intent1, 0);
                } else if (mOrderDetailResp.getMark15().equals("2")) {
                    Intent intent1 = new Intent(AirTicketINTEndorseInfoActivity.this, CalendarActivity.class);
                    intent1.putExtra("DATE_TYPE", CalendarActivity.DATE_MULTIPLE_TYPE);
                    startActivityForResult(intent1, 0);
                }
            }
        });
        //选择乘机连系人按钮事件
        psgNameSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPsgSelectDialog();
            }
        });
    }


    private void applyThemeColor() {
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AirTicketINTEndorseInfoActivity.this.finish();
            }
        });
        topbar.setTitle("选择改签信息");
        topbar.setBackgroundResource(R.drawable.app_style_color);
        // Inflated with no parent, so layout parameters on the item's root are not applied;
        // addView then gives it the container's default ones.
        View rootView = LayoutInflater.from(AirTicketINTEndorseInfoActivity.this).inflate(R.layout.layout_air_ticket_change_info_item, null);
        airTicketChangeInfoContainer.addView(rootView);


        psgInfoList.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        psgInfoList.addItemDecoration(mDividerItemDecoration);
        // The adapter is built over mPsgInfoList, which onCreate has filled by this point;
        // convertPsgItem draws each row.
        mAdapter = new PsgListAdapter(R.layout.layout_endorse_item, mPsgInfoList);
        psgInfoList.setAdapter(mAdapter);

        mAdapter.notifyDataSetChanged();

    }

    private void showPsgSelectDialog() {
        if (mPsgInfoList == null || mPsgInfoList.size() == 0) {
            Toast.makeText(AirTicketINTEndorseInfoActivity.this, "获取联系人失败!", Toast.LENGTH_SHORT).show();
            return;
        }
        final QMUIBottomSheet.BottomListSheetBuilder normalDialog = new QMUIBottomSheet.BottomListSheetBuilder(AirTicketINTEndorseInfoActivity.this);
        // 对话框中显示的乘机人，顺序与列表项位置一致
        final List<OrderPsgInfo> shownPsgInfoList = new ArrayList<>();
        // Only passengers with type 0 are offered, so dialog positions index shownPsgInfoList, not
        // mPsgInfoList. For passengers [type 1 C, type 0 A, type 0 B] the dialog shows A and B,
        // and tapping the second gives position 1, which is B. If no passenger has type 0, the
        // dialog opens empty.
        for (OrderPsgInfo info : mPsgInfoList) {
            // This local psgName hides the TextView field only inside the loop; the click listener
            // below refers to the field.
            String psgName = info.getFullName();
            String idNumber = info.getIDNumber();
            if (info.getPassengerType() == 0) {
                normalDialog.addItem(psgName + "   " + idNumber);
                shownPsgInfoList.add(info);
            }
            LogUtil.e("jdoe", info.toString());
        }
        normalDialog.setOnSheetItemClickListener(
                new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {

                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        dialog.dismiss();
                        psgName.setText(String.format("%s", shownPsgInfoList.get(position).getFullName()));
                        // The tag holds the position in the filtered shownPsgInfoList. In the
                        // example above, B gets tag 1 although it is at index 2 in mPsgInfoList.
                        psgName.setTag(position);
                    }
                });
        normalDialog.build().show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the calendar. mOrderDetailResp is non-null here because the calendar
        // is started only after it has been set.
        if (requestCode == 0 && null != data) {
            // Stays empty unless mark15 is "1", so after a date-range pick the mark16 "0" branch
            // passes an empty departureDate.
            String departureDateTemp = "";
            if (mOrderDetailResp.getMark15().equals("1")) {
                mCurrentDate = (Date) data.getSerializableExtra("date");
                Log.e("jdoe", mCurrentDate.toString() + "");
                departureDateTemp = DateUtil.formatDateWithPattern(mCurrentDate, "yyyy-MM-dd");

            }
            // mark16 "0" starts AirTicketListActivity directly with type 4 and the single date,
            // using the trip endpoints from showSuperOrder. mark16 "1" routes through ARouter with
            // the order's mark1 and mark2 cities. Any other mark16 value does nothing.
            if (mOrderDetailResp.getMark16().equals("0")) {
                Intent departureIntent = new Intent(this, AirTicketListActivity.class);
                departureIntent.putExtra("type", 4);
                departureIntent.putExtra("index", 0);
                departureIntent.putExtra("departureDate", departureDateTemp);
                Logger.e("jdoe", departureDateTemp);

                String departureCode = mTicketDbManager.getCityCodeByCityName(mStartAddr);
                LogUtil.e("jdoe", departureCode);
                String arrivalCode = mTicketDbManager.getCityCodeByCityName(mDestAddr);
                LogUtil.e("jdoe", arrivalCode);
                // Both codes are checked before anything is written, so a missing code leaves
                // SPUtil and ACache untouched.
                if (TextUtils.isEmpty(departureCode)) {
                    Toast.makeText(this, "没有找到城市编码!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(arrivalCode)) {
                    Toast.makeText(this, "没有找到城市编码！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // City names and city codes are each stored as two values joined by |, departure
                // first.
                ACache.get(this).put("city", mOrderDetailResp.getMark1() + "|" + mOrderDetailResp.getMark2());
                ACache.get(this).put("cityCode", departureCode + "|" + arrivalCode);
                SPUtil.getInstance().putString("idNumberList", JsonUtil.toJson(mPsgInfoList));
                TreeSet<String> infoCodeSet = new TreeSet<>();
                //获取原订单中与该行程标志相同的所有航班号
                List<SuperOrderRespEntity.OrderPlaneBeanListBean> orderPlaneBeanList = mOrderDetailResp
                        .getOrderPlaneBeanList();
                double orgFare = 0; // the trip's fare for one passenger, each flight counted once
                for (int i = 0; i < orderPlaneBeanList.size(); i++) {
                    SuperOrderRespEntity.OrderPlaneBeanListBean orderPlaneBeanListBean = orderPlaneBeanList
                            .get(i);
                    // The tripFlag test runs first, so flights of other trips never enter the set.
                    // add returns false for a flight number already seen, so each flight's fare
                    // counts once. For example, legs F1 (trip 1, 1000), F1 (trip 1, 1000) and F2
                    // (trip 2, 800) with tripFlag "1" give the set {F1} and orgFare 1000.
                    if (orderPlaneBeanListBean.getTripFlag().equals(tripFlag) && infoCodeSet.add(orderPlaneBeanListBean.getFlightNumber())) {
                        orgFare += orderPlaneBeanListBean.getSingleAmount();
                    }
                }
                // The TreeSet orders flight numbers by string comparison, so the stored list is
                // sorted, not in leg order.
                List<String> flightNumbers = new ArrayList<>(infoCodeSet);
                SPUtil.getInstance().putString("orgFlightNoList", JsonUtil.toJson(flightNumbers));
                SPUtil.getInstance().putString("orgFare", String.valueOf(orgFare));
                // This branch stores the id from the intent under endorse_orderId, while the
                // mark16 "1" branch stores the response's own id under orderId.
                SPUtil.getInstance().putString("endorse_orderId", orderId);
                SPUtil.getInstance().putString("orderAmount", mOrderDetailResp
                        .getOrderAmount() + "");

                startActivity(departureIntent);
            } else if (mOrderDetailResp.getMark16().equals("1")) {
                String departureCode = mTicketDbManager.getCityCodeByCityName(mOrderDetailResp.getMark1());
                LogUtil.e("jdoe", departureCode);
                String arrivalCode = mTicketDbManager.getCityCodeByCityName(mOrderDetailResp.getMark2());
                LogUtil.e("jdoe", arrivalCode);
                if (TextUtils.isEmpty(departureCode)) {
                    Toast.makeText(this, "没有找到城市编码!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(arrivalCode)) {
                    Toast.makeText(this, "没有找到城市编码！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Indexed by the roomType of the first leg of the whole order, not of the trip: 0
                // economy, 1 premium economy, 2 first, 3 business. Any other value throws
                // ArrayIndexOutOfBoundsException.
                String[] cabins = new String[]{"经济舱", "豪华经济舱", "头等舱", "商务舱"};

                AirTicketQueryInfo mAirTicketQueryInfo = new AirTicketQueryInfo(mOrderDetailResp.getMark1(), mOrderDetailResp
                        .getMark2(), departureCode, arrivalCode, mOrderDetailResp.getOrderPlaneBeanList().get(0).getRoomType() + "",
                        cabins[mOrderDetailResp.getOrderPlaneBeanList().get(0).getRoomType()]);
                LogUtil.print("jdoe", mAirTicketQueryInfo.toString());
                SPUtil.getInstance().putString("orderAmount", mOrderDetailResp
                        .getOrderAmount() + "");
                SPUtil.getInstance().putString("orderId", mOrderDetailResp
                        .getOrderID());
                SPUtil.getInstance().putString("idNumberList", JsonUtil.toJson(mPsgInfoList));
                TreeSet<String> infoCodeSet = new TreeSet<>();
                //获取原订单中的所有航班号
                List<SuperOrderRespEntity.OrderPlaneBeanListBean> orderPlaneBeanList = mOrderDetailResp
                        .getOrderPlaneBeanList();
                // Unlike the mark16 "0" branch, every leg is collected here whatever its tripFlag,
                // and no fare is summed.
                for (int i = 0; i < orderPlaneBeanList.size(); i++) {
                    SuperOrderRespEntity.OrderPlaneBeanListBean orderPlaneBeanListBean = orderPlaneBeanList
                            .get(i);
                    infoCodeSet.add(orderPlaneBeanListBean.getFlightNumber());
                }
                List<String> flightNumbers = new ArrayList<>(infoCodeSet);
                SPUtil.getInstance().putString("orgFlightNoList", JsonUtil.toJson(flightNumbers));
                if (mOrderDetailResp.getMark15().equals("1")) {
                    // The single-date search uses the order-level cities mark1 and mark2 and the
                    // date stored earlier in mCurrentDate.
                    ARouter.getInstance().build("/app/airTicket/ticketList")
                            .withObject("mAirTicketQueryInfo", (Object) mAirTicketQueryInfo)
                            .withInt("endorseTicket", 4)
                            .withSerializable("departureDate", (Serializable) DateUtil.formatDateWithPattern(mCurrentDate, "yyyy-MM-dd"))
                            .navigation();

                } else if (mOrderDetailResp.getMark15().equals("2")) {
                    // Both ends of the range come from the calendar result; a start equal to the
                    // end is accepted, and only a later start is rejected.
                    departureDate = (Date) data.getSerializableExtra("startDate");
                    arrivalDate = (Date) data.getSerializableExtra("endDate");
                    if (departureDate.compareTo(arrivalDate) > 0) {
                        Toast.makeText(this, "出发日期应该早于到达日期!", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The round-trip query uses the trip endpoints from showSuperOrder instead of
                    // mark1 and mark2, with the same first-leg cabin.
                    AirTicketQueryInfo mAirTicketQueryInfo1 = new AirTicketQueryInfo(mStartAddr, mDestAddr, departureCode, arrivalCode, mOrderDetailResp.getOrderPlaneBeanList()
                            .get(0).getRoomType() + "", cabins[mOrderDetailResp.getOrderPlaneBeanList().get(0).getRoomType()]);
                    ARouter.getInstance().build("/app/airTicketInt/ticketListTrip")
                            .withObject("mAirTicketQueryInfo", (Object) mAirTicketQueryInfo1)
                            .withInt("endorseTicket", 4)
                            .withSerializable("departureDate", (Serializable) DateUtil.formatDateWithPattern(departureDate, "yyyy-MM-dd"))
                            .withSerializable("returnDate", (Serializable) DateUtil.formatDateWithPattern(arrivalDate, "yyyy-MM-dd"))
                            .navigation();
                }

            }
        }

    }

    /**
     * Plane-order, cancel and refund results cause no change on this screen.
     */
    @Override
    public void showPlaneOrder(PlaneOrderRespEntityV3 planeOrder) {
    }

    @Override
    public void showCancelResult(String msg) {

    }

    @Override
    public void showRefundResult(String msg) {

    }

    @Override
    public void showSuperOrder(SuperOrderRespEntity orderDetailResp) {
        // The header shows mark3, the day label that DateUtil.getDayInfo derives from mark3, and
        // mark8, separated by spaces.
        changeDateNameCabin.setText(String.format("%s %s %s", orderDetailResp.getMark3(), DateUtil.getDayInfo(orderDetailResp
                .getMark3()).getLabel(), orderDetailResp.getMark8()));

        // Stored after the header is set; from here on the change button responds and
        // onActivityResult can read the marks.
        mOrderDetailResp = orderDetailResp;
        //只保留与tripFlag相同行程的航段
        List<SuperOrderRespEntity.OrderPlaneBeanListBean> orderPlanes = new ArrayList<>();
        for (SuperOrderRespEntity.OrderPlaneBeanListBean orderPlane : orderDetailResp.getOrderPlaneBeanList()) {
            if (orderPlane.getTripFlag().equals(tripFlag)) {
                orderPlanes.add(orderPlane);
            }
        }
        // At least one leg must match tripFlag, or get(0) throws IndexOutOfBoundsException. Legs
        // X→Y and Y→Z give mStartAddr X and mDestAddr Z, shown as "X - Z" above "Z - X".
        int len = orderPlanes.size() - 1;
        mStartAddr = orderPlanes.get(0).getStartAddr();
        mDestAddr = orderPlanes.get(len).getDestAddr();
        changeStartDestTv.setText(String.format("%s - %s\n%s - %s", mStartAddr, mDestAddr, mDestAddr, mStartAddr));
        //添加订单的ChannelID到SP文件中
        SPUtil.getInstance().putString("channelId", orderPlanes.get(0).getChannelID());
    }

    @Override
    public void showError(String msg) {
        // Errors are shown in the BaseActivity message dialog.
        showMessageDialog(msg);
    }

    /**
     * Renders one row for each passenger in mPsgInfoList, including those the picker dialog leaves
     * out.
     */
    public class PsgListAdapter extends BaseItemDraggableAdapter<OrderPsgInfo, BaseViewHolder> {

        PsgListAdapter(int layoutResId, @Nullable List<OrderPsgInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderPsgInfo item) {
            convertPsgItem(helper, item);
        }

        protected void convertPsgItem(BaseViewHolder helper, OrderPsgInfo item) {
            // passengerType is used as an index into PsgType.values(), so it must lie within the
            // range of the constants or indexing throws. The row reads name(type text), two
            // spaces, then the ID number.
            String psgType = PsgType.values()[item.getPassengerType()].getPsgTypeText();
            helper.setText(R.id.psg_list_item_name, String.format("%s(%s)  %s", item.getFullName(), psgType,
                    item.getIDNumber()));
        }

    }
}
