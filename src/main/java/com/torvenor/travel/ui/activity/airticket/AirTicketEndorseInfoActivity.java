/*
 * Prepares a new flight search for an existing order. It reads the order id, trip flag, passenger
 * type and a JSON passenger list from the launching intent, shows the passengers, and asks the
 * presenter to load the order, which comes back in showSuperOrder and fills the route and date
 * labels. Pressing the change button opens CalendarActivity. The chosen date returns in
 * onActivityResult, which, depending on the order's mark16 value, stores route, fare, flight and
 * passenger data in ACache and SPUtil and opens the ticket list screen either by intent or through
 * ARouter. The loaded order in mOrderDetailResp is the state those two callbacks share.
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

public class AirTicketEndorseInfoActivity extends BaseActivity implements TicketOrderContract.View {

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
     * Taken from the launching intent; passed to the presenter and later saved as endorse_orderId.
     */
    private String orderId;
    /**
     * Compared as a string with each plane item's person type, with 9 read as 0; tripFlag below
     * selects which plane items of the order belong to this trip.
     */
    private String psgType;
    private String tripFlag;
    /**
     * Route of the last plane item matching tripFlag, set in showSuperOrder and used for the
     * city-code lookup when mark16 is "0".
     */
    private String mStartAddr;
    private String mDestAddr;
    /**
     * Date picked in CalendarActivity, formatted as yyyy-MM-dd for both navigation paths.
     */
    private Date mCurrentDate;

    /**
     * The same list instance backs the adapter, so it is filled in onCreate before applyThemeColor
     * creates the adapter; the selection dialog and onActivityResult fetch entries from it by
     * index.
     */
    private ArrayList<OrderPsgInfo> mPsgInfoList = new ArrayList<>();
    /**
     * Set only when the presenter delivers the order; onActivityResult reads it.
     */
    private SuperOrderRespEntity mOrderDetailResp;
    private PsgListAdapter mAdapter;
    private TicketDbManager mTicketDbManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_ticket_change_info);
        ButterKnife.bind(this);
        // The passenger list arrives as a JSON string and is parsed into OrderPsgInfo items, using
        // a Gson TypeToken to carry the generic list type.
        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getStringExtra("orderID");
            tripFlag = intent.getStringExtra("tripFlag");
            psgType = intent.getStringExtra("psgType");
            Type listType = new TypeToken<ArrayList<OrderPsgInfo>>() {
            }.getType();
            ArrayList<OrderPsgInfo> list = JsonUtil.fromJson(intent.getStringExtra("psgInfoList"), listType);
            mPsgInfoList.addAll(list);
        }
        // Order matters: the adapter built here wraps mPsgInfoList after it has been filled, and
        // the click listeners are set before the order load begins.
        applyThemeColor();
        addLoadingView();
        mTicketDbManager = new TicketDbManager(this);
        TicketOrderPresenter presenter = new TicketOrderPresenter();
        presenter.attachView(this);
        // The load result arrives through showSuperOrder, or through showError on failure.
        presenter.loadTicketOrder(orderId);
    }


    /**
     * Registers the click handlers for the change button and the passenger selector; the button
     * opens the single-date calendar only when there is at least one passenger, otherwise it shows
     * a toast.
     */
    private void addLoadingView() {
        airTicketOrderChangeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPsgInfoList == null || mPsgInfoList.size() == 0) {
                    Toast.makeText(AirTicketEndorseInfoActivity.this, "乘机人不能为空!", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(AirTicketEndorseInfoActivity.this, CalendarActivity.class);
                    intent.putExtra("DATE_TYPE", CalendarActivity.DATE_SINGLE_TYPE);
                    // Request code 0 is what onActivityResult checks to recognise the calendar's
                    // answer.
                    startActivityForResult(intent, 0);
                }
            }
        });

        psgNameSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPsgSelectDialog();
            }
        });
    }


    /**
     * Sets up the top bar with a back button that closes the screen, inflates the change-info item
     * into its container and attaches the passenger adapter to the list.
     */
    private void applyThemeColor() {
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        topbar.setTitle("选择改签信息");
        topbar.setBackgroundResource(R.drawable.app_style_color);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_air_ticket_change_info_item, null);
        airTicketChangeInfoContainer.addView(view);
        psgInfoList.setLayoutManager(new LinearLayoutManager(this));
        psgInfoList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mAdapter = new PsgListAdapter(R.layout.layout_endorse_item, mPsgInfoList);
        psgInfoList.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a bottom sheet listing only passengers whose type is 0, each tagged with its position
     * in mPsgInfoList; with an empty list it shows a toast instead.
     */
    private void showPsgSelectDialog() {
        if (mPsgInfoList == null || mPsgInfoList.size() == 0) {
            Toast.makeText(this, "获取联系人失败!", Toast.LENGTH_SHORT).show();
        } else {
            QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(this);
            for (OrderPsgInfo entity : mPsgInfoList) {
                String idNumberStr = entity.getIdNumber();
                if (entity.getPsgType() == 0) {
                    // indexOf returns the first equal element, so the tag is the list position
                    // used later to fetch this passenger.
                    builder.addItem(entity.getName() + "   " + idNumberStr, String.valueOf(mPsgInfoList.indexOf(entity)));
                }
                LogUtil.e("zhangsan", entity.toString());
            }

            builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                @Override
                public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                    dialog.dismiss();
                    int index = Integer.parseInt(tag);
                    psgName.setText(String.format("%s", mPsgInfoList.get(index).getName()));
                    // The stored index is what onActivityResult reads when mark16 is "1"; with no
                    // selection the tag stays null and that branch stops with a toast.
                    psgName.setTag(index);
                }
            });
            builder.build().show();
        }
    }


    /**
     * Acts only on request code 0 with non-null data, that is, the date returned by
     * CalendarActivity; the result code is not checked. What follows depends on mark16 of the
     * loaded order: "0" and "1" take different paths, and any other value does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && data != null) {
            mCurrentDate = (Date) data.getSerializableExtra("date");
            Log.e("zhangsan", "" + mCurrentDate.toString());
            String departureDate = DateUtil.format(mCurrentDate, "yyyy-MM-dd");
            if (mOrderDetailResp.getMark16().equals("0")) {
                Intent intent = new Intent(this, AirTicketListActivity.class);
                intent.putExtra("type", 4);
                intent.putExtra("index", 0);
                intent.putExtra("departureDate", departureDate);
                Logger.e("zhangsan", departureDate);
                // Codes come from the local ticket database by the trip's city names; if either
                // code is empty the method returns before anything is stored or the list is
                // opened.
                String startCityCode = mTicketDbManager.getCityCodeByCityName(mStartAddr);
                LogUtil.e("zhangsan", startCityCode);
                String destCityCode = mTicketDbManager.getCityCodeByCityName(mDestAddr);
                LogUtil.e("zhangsan", destCityCode);
                if (TextUtils.isEmpty(startCityCode)) {
                    Toast.makeText(this, "没有找到城市编码!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(destCityCode)) {
                    Toast.makeText(this, "没有找到城市编码！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // All of the values below are stored before startActivity, so they are in place
                // when the list screen starts.
                ACache.get(this).put("city", mOrderDetailResp.getMark1() + "|" + mOrderDetailResp.getMark2());
                ACache.get(this).put("cityCode", startCityCode + "|" + destCityCode);
                SPUtil.getInstance().putString("idNumberList", JsonUtil.toJson(mPsgInfoList));
                TreeSet<String> flightNoSet = new TreeSet<>();
                double orgFare = 0; // the trip's fare for one passenger, each flight counted once
                for (SuperOrderRespEntity.OrderPlaneBeanListBean item : mOrderDetailResp.getOrderPlaneBeanList()) {
                    // Example: items for this trip F1 at 800, F1 at 400 and F2 at 600 give orgFare
                    // 1400. The set rejects the second F1, so for each flight number the first
                    // item in list order supplies the fare.
                    if (item.getTripFlag().equals(tripFlag) && flightNoSet.add(item.getFlightNumber())) {
                        orgFare += item.getSingleAmount();
                    }
                }
                // TreeSet keeps the flight numbers unique and sorted, so the stored list is in
                // sorted order, not in order of appearance.
                ArrayList<String> flightNoList = new ArrayList<>(flightNoSet);
                SPUtil.getInstance().putString("orgFlightNoList", JsonUtil.toJson(flightNoList));
                SPUtil.getInstance().putString("orgFare", String.valueOf(orgFare));
                SPUtil.getInstance().putString("endorse_orderId", orderId);
                double orderAmount = mOrderDetailResp.getOrderAmount();
                // When mark15 is "2", the order total is replaced by a per-person amount, and the
                // last item of this trip whose person type equals psgType (9 counted as 0) wins.
                // Example: psgType "1" with items of type 9 at 500 and type 1 at 250 gives 250;
                // with no match the order total stays.
                if (mOrderDetailResp.getMark15().equals("2")) {
                    for (SuperOrderRespEntity.OrderPlaneBeanListBean item : mOrderDetailResp.getOrderPlaneBeanList()) {
                        String psgType = item.getPersonType() == 9 ? "0" : "" + item.getPersonType();
                        if (item.getTripFlag().equals(tripFlag) && this.psgType.equals(psgType)) {
                            orderAmount = item.getSingleAmount();
                        }
                    }
                }
                SPUtil.getInstance().putString("orderAmount", String.valueOf(orderAmount));
                SPUtil.getInstance().putString("psgType", psgType);
                startActivity(intent);
            } else if (mOrderDetailResp.getMark16().equals("1")) {
                // This path needs a chosen passenger; the tag set by the selection dialog is the
                // index into mPsgInfoList.
                if (psgName.getTag() == null) {
                    Toast.makeText(this, "请选择乘机人!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Unlike the "0" path, the city names here come from mark1 and mark2 of the order
                // rather than the trip's start and destination addresses.
                String startCityCode = mTicketDbManager.getCityCodeByCityName(mOrderDetailResp.getMark1());
                LogUtil.e("zhangsan", startCityCode);
                String destCityCode = mTicketDbManager.getCityCodeByCityName(mOrderDetailResp.getMark2());
                LogUtil.e("zhangsan", destCityCode);
                if (TextUtils.isEmpty(startCityCode)) {
                    Toast.makeText(this, "没有找到城市编码!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(destCityCode)) {
                    Toast.makeText(this, "没有找到城市编码！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The first plane item's roomType picks a label by position, so room type 0 gives
                // the first label and 3 the fourth; the same number is also passed as a string
                // code.
                String[] ticketTypeArray = new String[]{"经济舱", "豪华经济舱", "头等舱", "商务舱"};
                AirTicketQueryInfo mAirTicketQueryInfo = new AirTicketQueryInfo(mOrderDetailResp.getMark1(), mOrderDetailResp.getMark2(),
                        startCityCode, destCityCode, "" + mOrderDetailResp.getOrderPlaneBeanList().get(0).getRoomType(), ticketTypeArray[mOrderDetailResp.getOrderPlaneBeanList().get(0).getRoomType()]);
                LogUtil.print("zhangsan", mAirTicketQueryInfo.toString());
                // Opens the ticket list by route path with the query, endorseTicket 4 and the date
                // as yyyy-MM-dd; the cache writes that follow run after navigation has been
                // requested.
                ARouter.getInstance().build("/app/airTicket/ticketList")
                        .withObject("mAirTicketQueryInfo", (Object) mAirTicketQueryInfo)
                        .withInt("endorseTicket", 4)
                        .withSerializable("departureDate", (Serializable) DateUtil.format(mCurrentDate, "yyyy-MM-dd"))
                        .navigation();
                ACache.get(this).put("orderAmount", String.valueOf(mOrderDetailResp.getOrderAmount()));
                ACache.get(this).put("psgType", "" + mPsgInfoList.get((Integer) psgName.getTag()).getPsgType());
                ACache.get(this).put("idNumber", mPsgInfoList.get((Integer) psgName.getTag()).getIdNumber());
                SPUtil.getInstance().putString("idNumber", mPsgInfoList.get((Integer) psgName.getTag()).getIdNumber());
                ACache.get(this).put("orderId", mOrderDetailResp.getOrderID());
                // Unlike orgFlightNoList in the "0" path, this list takes every plane item's
                // flight number, across all trips and with duplicates, in list order.
                List<String> orgFlightNoList = new ArrayList<>();
                for (SuperOrderRespEntity.OrderPlaneBeanListBean item : mOrderDetailResp.getOrderPlaneBeanList()) {
                    orgFlightNoList.add(item.getFlightNumber());
                }
                ACache.get(this).put("orgFlightNo", JsonUtil.toJson(orgFlightNoList));
                SPUtil.getInstance().putString("orgFlightNo", JsonUtil.toJson(orgFlightNoList));
            }
        }
    }

    /**
     * Called by the presenter with the loaded order. It fills the date, weekday and mark8 label,
     * keeps the response for onActivityResult, and for items of this trip sets the route label and
     * saves the channel id of an item whose type matches psgType. When several items match, the
     * last one decides the route and channelId.
     */
    @Override
    public void showSuperOrder(SuperOrderRespEntity resp) {
        changeDateNameCabin.setText(String.format("%s %s %s", resp.getMark3(), DateUtil.getDayOfWeek(resp.getMark3()).getLabel(), resp.getMark8()));
        mOrderDetailResp = resp;
        for (SuperOrderRespEntity.OrderPlaneBeanListBean entity : resp.getOrderPlaneBeanList()) {
            if (entity.getTripFlag().equals(tripFlag)) {
                mStartAddr = entity.getStartAddr();
                mDestAddr = entity.getDestAddr();
                changeStartDestTv.setText(String.format("%s - %s", mStartAddr, mDestAddr));
                int currentType = entity.getPersonType();
                // Type 9 is counted as type 0, the same mapping onActivityResult uses.
                if (currentType == 9) {
                    currentType = 0;
                }
                if (psgType.equals(String.valueOf(currentType))) {
                    SPUtil.getInstance().putString("channelId", entity.getChannelID());
                }
            }
        }
    }

    @Override
    public void showPlaneOrder(PlaneOrderRespEntityV3 resp) {

    }

    @Override
    public void showCancelResult(String relEntity) {

    }

    @Override
    public void showRefundResult(String refShlEntity) {
    }

    /**
     * Presenter errors are shown through BaseActivity's message dialog.
     */
    @Override
    public void showError(String errorMessage) {
        showMessageDialog(errorMessage);
    }

    /**
     * Renders each OrderPsgInfo as name, type text and id number; its data is the activity's
     * mPsgInfoList.
     */
    public class PsgListAdapter extends BaseItemDraggableAdapter {

        PsgListAdapter(int layoutResId, @Nullable List<OrderPsgInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            convertPsgInfo(helper, (OrderPsgInfo) item);
        }

        protected void convertPsgInfo(BaseViewHolder holder, OrderPsgInfo item) {
            // The passenger type is used as an index into PsgType.values(), so its value must
            // match the enum's declaration order.
            String psgTypeText = PsgType.values()[item.getPsgType()].getPsgTypeText();
            holder.setText(R.id.psg_list_item_name, String.format("%s(%s)  %s", item.getName(),
                    psgTypeText, item.getIdNumber()));
        }
    }
}
