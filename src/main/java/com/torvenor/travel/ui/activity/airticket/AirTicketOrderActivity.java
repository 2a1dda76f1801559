/*
 * Shows one air-ticket order and starts its follow-up flows: payment, endorsement (改签), refund and
 * cancellation. onCreate binds the views and creates a TicketOrderPresenter, which loads the order
 * by orderId. The loaded order comes back through showSuperOrder, which stores it in
 * mSuperOrderRespEntity, appends one flight card per plane bean, and fills the shared mData
 * passenger list that the RecyclerView adapter shows. The button handlers read
 * mSuperOrderRespEntity and mData, so they expect showSuperOrder to have run already. Results of
 * cancel and refund come back as dialogs through the other TicketOrderContract.View callbacks.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.TicketOrderContract;
import com.torvenor.travel.entity.OrderPsgInfo;
import com.torvenor.travel.entity.OrderStatus;
import com.torvenor.travel.entity.PlaneOrderRespEntityV3;
import com.torvenor.travel.entity.PsgType;
import com.torvenor.travel.entity.SuperOrderRespEntity;
import com.torvenor.travel.presenter.TicketOrderPresenter;
import com.torvenor.travel.utils.AESUtil;
import com.torvenor.travel.utils.AirPortDbManager;
import com.torvenor.travel.utils.JsonUtil;
import com.torvenor.travel.utils.OrderStatusUtil;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;

public class AirTicketOrderActivity extends BaseActivity implements TicketOrderContract.View {
    @BindView(R.id.ticketTopbar)
    QMUITopBar ticketTopbar;
    @BindView(R.id.ticketStatus)
    TextView ticketStatus;
    @BindView(R.id.ticket_container)
    LinearLayout ticketContainer;
    @BindView(R.id.order_amount)
    TextView orderAmount;
    @BindView(R.id.pay_btn)
    Button payBtn;
    @BindView(R.id.cancel_btn)
    Button cancelBtn;
    @BindView(R.id.air_ticket_cancel_container)
    RelativeLayout airTicketCancelContainer;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.endorse_btn)
    Button endorseBtn;
    @BindView(R.id.refund_btn)
    Button refundBtn;
    @BindView(R.id.air_ticket_endorse_refund_container)
    RelativeLayout airTicketEndorseRefundContainer;
    /**
     * Marked for ARouter injection, but onCreate sets it itself from the "orderID" extra, which
     * differs in case from the "orderId" key that the injector reads.
     */
    @Autowired
    public String orderId;
    @BindView(R.id.order_status_container)
    CardView orderStatusContainer;

    @BindView(R.id.tv1)
    TextView tv1;

    @BindView(R.id.tv2)
    TextView tv2;

    @BindView(R.id.tv_container)
    CardView tvContainer;

    @BindView(R.id.air_ticket_psginfo_list)
    RecyclerView airTicketPsginfoList;

    /**
     * Created in onCreate after the click listeners are set; the listeners only read it when
     * clicked.
     */
    private TicketOrderPresenter mTicketOrderPresenter;
    private PsgInfoListAdapter mAdapter;
    /**
     * Null until showSuperOrder runs. The pay, endorse and refund handlers dereference it without
     * a check.
     */
    private SuperOrderRespEntity mSuperOrderRespEntity;
    private AirPortDbManager mAirPortDbManager;
    /**
     * The same list instance is handed to mAdapter in initViews, so anything added here shows up
     * after notifyDataSetChanged.
     */
    private ArrayList<OrderPsgInfo> mData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and the binding must come before
        // initViews and addLoadingView, which use the bound views.
        setContentView(R.layout.activity_ticket_order);
        ButterKnife.bind(this);
        // orderId must be set before initViews, because the top bar title is built from it.
        orderId = getIntent().getStringExtra("orderID");
        mAirPortDbManager = new AirPortDbManager(this);
        initViews();
        addLoadingView();
        mTicketOrderPresenter = new TicketOrderPresenter();
        mTicketOrderPresenter.attachView(this);
        // The loaded order is expected back through showSuperOrder, which fills the screen.
        mTicketOrderPresenter.loadTicketOrder(orderId);
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy keeps the presenter from calling back into a destroyed
        // view.
        mTicketOrderPresenter.detachView();
        super.onDestroy();
    }

    /**
     * Despite its name, this method only wires the four action buttons; it adds no loading view.
     */
    private void addLoadingView() {
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // orderId is read when the button is clicked, so the value set in onCreate is
                // used.
                mTicketOrderPresenter.cancelTicketOrder(orderId);
            }
        });
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payment route gets the order id and amount from the loaded entity rather
                // than from orderId, plus a fixed title and order type "1".
                ARouter.getInstance()
                        .build("/app/airTicket/payment")
                        .withString("orderId", mSuperOrderRespEntity.getOrderId())
                        .withString("orderTitle", "机票支付")
                        .withString("orderType", "1")
                        .withString("amount", String.valueOf(mSuperOrderRespEntity.getAmount()))
                        .navigation();
            }
        });

        endorseBtn.setOnClickListener(new View.OnClickListener() { // 改签
            @Override
            public void onClick(View v) {
                // applyThemeColor holds the endorsement flow, not any theming.
                applyThemeColor();
            }
        });

        refundBtn.setOnClickListener(new View.OnClickListener() { // 退款
            @Override
            public void onClick(View v) {
                startRefund();
            }
        });
    }


    /**
     * Domestic orders (flag "0") show a bottom sheet of routes whose item value is the passenger
     * group, "0" for adults and "1" for children. International orders (flag "1") go straight to
     * the international endorse screen with every passenger. Any other flag, or a domestic trip
     * type other than "1" or "2", does nothing.
     */
    private void applyThemeColor() { // 改签
        if (mSuperOrderRespEntity.getInternationalFlag().equals("0")) {
            if (mSuperOrderRespEntity.getTripType().equals("1")) { // 单程
                QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(this);
                builder.setTitle("请选择改签的行程");
                builder.addItem(mSuperOrderRespEntity.getStartCity() + " - " + mSuperOrderRespEntity.getDestCity(), "0"); // 添加成人
                // Adds one child entry after the first child passenger, as the round-trip branch
                // below does.
                for (OrderPsgInfo info : mData) {
                    // PsgType.child's code is parsed to an int so that it can be compared with
                    // each passenger's numeric type.
                    if (info.getPassengerType() == Integer.valueOf(PsgType.child.getPsgType())) { // 添加儿童
                        builder.addItem(mSuperOrderRespEntity.getStartCity() + " - " + mSuperOrderRespEntity.getDestCity() + "(儿童)", "1");
                        break;
                    }
                }
                builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View tag, int position, String value) {
                        dialog.dismiss();
                        Intent intent = new Intent(AirTicketOrderActivity.this, AirTicketEndorseInfoActivity.class);
                        intent.putExtra("orderID", orderId);
                        intent.putExtra("tripFlag", "1");
                        intent.putExtra("psgType", value);
                        ArrayList<OrderPsgInfo> list = new ArrayList<>();
                        // Adults ("0") take passengers of type 0 and also type 2; in the adapter
                        // below these are the adult and infant types. Children ("1") take type 1
                        // only.
                        if (value.equals("0")) {
                            for (OrderPsgInfo info : mData) {
                                if (info.getPassengerType() == Integer.valueOf(value) || info.getPassengerType() == 2)
                                    list.add(info);
                            }
                        } else if (value.equals("1")) {
                            for (OrderPsgInfo info : mData) {
                                if (info.getPassengerType() == Integer.valueOf(value))
                                    list.add(info);
                            }
                        }
                        // The chosen passengers travel as one JSON string rather than as a
                        // Parcelable list.
                        intent.putExtra("psgInfoList", JsonUtil.toJson(list));
                        startActivity(intent);
                    }
                });
                builder.build().show();
            } else if (mSuperOrderRespEntity.getTripType().equals("2")) {
                // Round trip: items 0 and 1 are the adult outbound and return legs, and items 2
                // and 3 are the child outbound and return legs, which appear only when some
                // passenger is a child.
                QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(this);
                builder.setTitle("请选择改签的行程");
                builder.addItem(mSuperOrderRespEntity.getStartCity() + " - " + mSuperOrderRespEntity.getDestCity(), "0"); // 添加去的行程
                builder.addItem(mSuperOrderRespEntity.getDestCity() + " - " + mSuperOrderRespEntity.getStartCity(), "0"); // 添加返的行程
                for (OrderPsgInfo info : mData) {
                    if (info.getPassengerType() == Integer.valueOf(PsgType.child.getPsgType())) {
                        builder.addItem(mSuperOrderRespEntity.getStartCity() + " - " + mSuperOrderRespEntity.getDestCity() + "(儿童)", "1");
                        builder.addItem(mSuperOrderRespEntity.getDestCity() + " - " + mSuperOrderRespEntity.getStartCity() + "(儿童)", "1");
                        break;
                    }
                }
                builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() { // psgType 0 成人 psgType 1 儿童
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View tag, int position, String value) {
                        dialog.dismiss();
                        Intent intent = new Intent(AirTicketOrderActivity.this, AirTicketEndorseInfoActivity.class);
                        intent.putExtra("orderID", orderId);
                        // Positions 0 and 2 are outbound legs and map to tripFlag "1"; 1 and 3 map
                        // to "2". For example, tapping position 3 sends tripFlag "2" with psgType
                        // "1", so only the children are passed on.
                        intent.putExtra("tripFlag", String.format("%s", position == 0 || position == 2 ? "1" : "2"));
                        intent.putExtra("psgType", value);
                        ArrayList<OrderPsgInfo> list = new ArrayList<>();
                        if (value.equals("0")) {
                            for (OrderPsgInfo info : mData) {
                                if (info.getPassengerType() == Integer.valueOf(value) || info.getPassengerType() == 2)
                                    list.add(info);
                            }
                        } else if (value.equals("1")) {
                            for (OrderPsgInfo info : mData) {
                                if (info.getPassengerType() == Integer.valueOf(value))
                                    list.add(info);
                            }
                        }
                        intent.putExtra("psgInfoList", JsonUtil.toJson(list));
                        startActivity(intent);
                    }
                });
                builder.build().show();
            }
        } else if (mSuperOrderRespEntity.getInternationalFlag().equals("1")) {
            // International endorsement skips the picker: it always sends tripFlag "1", psgType
            // "0" and the full passenger list.
            Intent intent = new Intent(this, AirTicketINTEndorseInfoActivity.class);
            intent.putExtra("orderID", orderId);
            intent.putExtra("tripFlag", "1");
            intent.putExtra("psgType", "0");
            intent.putExtra("psgInfoList", JsonUtil.toJson(mData));
            startActivity(intent);
        }
    }


    /**
     * Domestic orders containing a child plane bean (person type 1) get a per-bean picker. Other
     * domestic orders refund a one-way trip directly or ask which round-trip leg to refund.
     * International orders open the refund screen with only the order id.
     */
    private void startRefund() { // 退款
        if (mSuperOrderRespEntity.getInternationalFlag().equals("0")) {
            String isChild = "";
            // isChild turns "1" if any plane bean has person type 1; later beans never reset it.
            for (int i = 0; i < mSuperOrderRespEntity.getOrderPlaneBeanList().size(); i++) {
                if (mSuperOrderRespEntity.getOrderPlaneBeanList().get(i).getPersonType() == 1) {
                    isChild = "1";
                }
            }
            if ("1".equals(isChild)) { // 是儿童
                QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(this);
                builder.setTitle("请选择退票航班");
                if (mSuperOrderRespEntity.getTripType().equals("1")) { // 单程
                    Boolean isFlag = true;
                    // One-way: adult beans each get an item, the first child bean gets an item
                    // marked as child, and a second child bean ends the loop. Every item's value
                    // is its bean index as a string.
                    for (int i = 0; i < mSuperOrderRespEntity.getOrderPlaneBeanList().size(); i++) {
                        if (mSuperOrderRespEntity.getOrderPlaneBeanList().get(i).getPersonType() == 1) {
                            if (isFlag) {
                                builder.addItem(mSuperOrderRespEntity.getOrderPlaneBeanList().get(i).getStartAddr() + "-" + mSuperOrderRespEntity.getOrderPlaneBeanList().get(i).getDestAddr() + "(儿童)", String.valueOf(i));
                                isFlag = false;
                            } else {
                                break;
                            }
                        } else {
                            builder.addItem(mSuperOrderRespEntity.getOrderPlaneBeanList().get(i).getStartAddr() + "-" + mSuperOrderRespEntity.getOrderPlaneBeanList().get(i).getDestAddr(), String.valueOf(i));
                        }
                    }
                } else if (mSuperOrderRespEntity.getTripType().equals("2")) { // 往返
                    // Round trip: every bean gets one item in list order, marked as child when its
                    // person type is 1, whatever its tripFlag.
                    for (int i = 0; i < mSuperOrderRespEntity.getOrderPlaneBeanList().size(); i++) {
                        if (mSuperOrderRespEntity.getOrderPlaneBeanList().get(i).getPersonType() == 1 && mSuperOrderRespEntity.getOrderPlaneBeanList().get(i).getTripFlag().equals("1")) {
                            if (mSuperOrderRespEntity.getOrderPlaneBeanList().get(i).getPersonType() == 1) {
                                builder.addItem(mSuperOrderRespEntity.getOrderPlaneBeanList().get(i).getStartAddr() + "-" + mSuperOrderRespEntity.getOrderPlaneBeanList().get(i).getDestAddr() + "(儿童)", String.valueOf(i));
                            } else {
                                builder.addItem(mSuperOrderRespEntity.getOrderPlaneBeanList().get(i).getStartAddr() + "-" + mSuperOrderRespEntity.getOrderPlaneBeanList().get(i).getDestAddr(), String.valueOf(i));
                            }
                        } else {
                            if (mSuperOrderRespEntity.getOrderPlaneBeanList().get(i).getPersonType() == 1) {
                                builder.addItem(mSuperOrderRespEntity.getOrderPlaneBeanList().get(i).getStartAddr() + "-" + mSuperOrderRespEntity.getOrderPlaneBeanList().get(i).getDestAddr() + "(儿童)", String.valueOf(i));
                            } else {
                                builder.addItem(mSuperOrderRespEntity.getOrderPlaneBeanList().get(i).getStartAddr() + "-" + mSuperOrderRespEntity.getOrderPlaneBeanList().get(i).getDestAddr(), String.valueOf(i));
                            }
                        }
                    }
                }
                builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View tag, int position, String value) {
                        dialog.dismiss();
                        // Shows position and value run together; since value is the index text,
                        // position 1 appears as "11".
                        Toast.makeText(AirTicketOrderActivity.this, String.valueOf(position) + value, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(AirTicketOrderActivity.this, AirTicketRefundActivity.class);
                        // Using position as a bean index works because both pickers add items in
                        // bean order from index 0 without skipping, so item position and bean
                        // index match.
                        intent.putExtra("tripFlag", mSuperOrderRespEntity.getOrderPlaneBeanList().get(position).getTripFlag());
                        intent.putExtra("orderID", orderId);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                });
                builder.build().show();
            } else if (mSuperOrderRespEntity.getTripType().equals("1")) {
                // A domestic one-way order without child beans refunds straight away as leg "1",
                // with no position extra.
                Intent intent = new Intent(this, AirTicketRefundActivity.class);
                intent.putExtra("tripFlag", "1");
                intent.putExtra("orderID", orderId);
                startActivity(intent);
            } else if (mSuperOrderRespEntity.getTripType().equals("2")) {
                showRefundRouteDialog();
            }
        } else if (mSuperOrderRespEntity.getInternationalFlag().equals("1")) {
            // The international refund screen gets only orderID, with no tripFlag or position.
            Intent intent = new Intent(this, AirTicketRefundActivity.class); // 国际退款
            intent.putExtra("orderID", orderId);
            startActivity(intent);
        }
    }

    /**
     * Route picker for a domestic round trip with no child beans. Item 0 is outbound and item 1 is
     * return; orderID, the chosen tripFlag and its position go to the refund screen.
     */
    private void showRefundRouteDialog() {
        final String items[] = {
                mSuperOrderRespEntity.getStartCity() + " - " + mSuperOrderRespEntity.getDestCity(),
                mSuperOrderRespEntity.getDestCity() + " - " + mSuperOrderRespEntity.getStartCity()
        };
        // Index 0, the outbound leg, is pre-checked; the cancel action only closes the dialog.
        new QMUIDialog.CheckableDialogBuilder(this)
                .setCheckedIndex(0)
                .setTitle("请选择退票行程")
                .addItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(AirTicketOrderActivity.this, "你选择了 " + items[which], Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        Intent intent = new Intent(AirTicketOrderActivity.this, AirTicketRefundActivity.class);
                        intent.putExtra("tripFlag", which == 0 ? "1" : "2");
                        intent.putExtra("orderID", orderId);
                        intent.putExtra("position", which);
                        startActivity(intent);
                    }
                })
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .create(R.style.QMUI_Dialog)
                .show();

    }


    private void initViews() {
        ticketTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title needs orderId, which onCreate sets before calling this method.
        ticketTopbar.setTitle(String.format("订单%s", orderId));
        airTicketPsginfoList.setLayoutManager(new LinearLayoutManager(this));
        airTicketPsginfoList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The list starts empty. showSuperOrder later fills this same list and calls
        // notifyDataSetChanged instead of handing the adapter new data.
        mData = new ArrayList<>();
        mAdapter = new PsgInfoListAdapter(R.layout.layout_air_ticket_psginfo_item, mData);
        airTicketPsginfoList.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSuperOrder(SuperOrderRespEntity superOrderRespEntity) {
        // Stored first, because updateStatusViews and createFlightItemView both read
        // mSuperOrderRespEntity rather than their argument.
        mSuperOrderRespEntity = superOrderRespEntity;
        updateStatusViews(superOrderRespEntity);
        for (int i = 0; i < superOrderRespEntity.getOrderPlaneBeanList().size(); i++) {
            // Cards are appended to ticketContainer without clearing it, so a second call adds a
            // second set of cards; mData is likewise added to, not replaced.
            ticketContainer.addView(createFlightItemView(superOrderRespEntity.getOrderPlaneBeanList().get(i), i));
        }
        // Domestic orders keep one passenger list per plane bean. Only the first adult bean
        // (person type 9) and then the first child bean (person type 1) are used, so passengers
        // repeated across legs are not listed twice.
        if (mSuperOrderRespEntity.getInternationalFlag().equals("0")) { // 国内订单获取乘机人信息
            for (SuperOrderRespEntity.OrderPlaneBeanListBean bean : superOrderRespEntity.getOrderPlaneBeanList()) {
                // psgInfo is AES-encrypted JSON. Each bean is decrypted and parsed before its
                // person type is checked, including beans that turn out not to match.
                String psgInfoListStr = AESUtil.decrypt(bean.getPsgInfo());
                List<OrderPsgInfo> psgInfoList = JsonUtil.fromJson(psgInfoListStr, new TypeToken<ArrayList<OrderPsgInfo>>() {
                }.getType());
                if (bean.getPersonType() == 9) {// 成人
                    mData.addAll(psgInfoList);
                    break;
                }
            }
            for (SuperOrderRespEntity.OrderPlaneBeanListBean bean : superOrderRespEntity.getOrderPlaneBeanList()) {
                String psgInfoListStr = AESUtil.decrypt(bean.getPsgInfo());
                List<OrderPsgInfo> psgInfoList = JsonUtil.fromJson(psgInfoListStr, new TypeToken<ArrayList<OrderPsgInfo>>() {
                }.getType());
                if (bean.getPersonType() == 1) {// 儿童
                    mData.addAll(psgInfoList);
                    break;
                }
            }
        } else if (mSuperOrderRespEntity.getInternationalFlag().equals("1")) { // 国际订单获取乘机人信息
            // International orders take all passengers from the first bean; an empty bean list
            // throws here.
            String psgInfoListStr = AESUtil.decrypt(superOrderRespEntity.getOrderPlaneBeanList().get(0).getPsgInfo());
            List<OrderPsgInfo> psgInfoList = JsonUtil.fromJson(psgInfoListStr, new TypeToken<ArrayList<OrderPsgInfo>>() {
            }.getType());
            mData.addAll(psgInfoList);
        }

        // A null trip type leaves both route summary cards hidden.
        if (mSuperOrderRespEntity.getTripType() != null) {
            if (mSuperOrderRespEntity.getTripType().equals("1")) { // 单程
                orderStatusContainer.setVisibility(View.VISIBLE);
            } else if (mSuperOrderRespEntity.getTripType().equals("2")) { // 往返
                tvContainer.setVisibility(View.VISIBLE);
                // tv1 gets the outbound label if any bean has tripFlag "1", and tv2 the return
                // label if any has "2"; both come from the order's cities, not from the bean.
                for (SuperOrderRespEntity.OrderPlaneBeanListBean bean : mSuperOrderRespEntity.getOrderPlaneBeanList()) {
                    if (bean.getTripFlag().equals("1")) {
                        tv1.setText(String.format("%s - %s", mSuperOrderRespEntity.getStartCity(), mSuperOrderRespEntity.getDestCity()));
                    } else if (bean.getTripFlag().equals("2")) {
                        tv2.setText(String.format("%s - %s", mSuperOrderRespEntity.getDestCity(), mSuperOrderRespEntity.getStartCity()));
                    }
                }
            }
        }

        mAdapter.notifyDataSetChanged();
        // The amount is shown with a ￥ prefix here, while updateStatusViews writes the bare number
        // into the other amount view.
        orderAmount.setText(String.format("￥%s", superOrderRespEntity.getAmount()));
    }

    @Override
    public void showPlaneOrder(PlaneOrderRespEntityV3 planeOrderRespEntityV3) {

    }

    /**
     * The status text is set from each OrderStatus whose code matches the order's; if none
     * matches, the layout's text stays.
     */
    private void updateStatusViews(SuperOrderRespEntity superOrderRespEntity) {
        for (OrderStatus orderStatus :
                OrderStatus.values()) {
            if (orderStatus.getStatus() == superOrderRespEntity.getOrderStatus()) {
                ticketStatus.setText(orderStatus.getDesc());
            }
        }

        if (mSuperOrderRespEntity.getTripType() != null) {
            if (mSuperOrderRespEntity.getTripType().equals("1")) { // 单程
                // One-way orders show the endorse/refund bar, plus the endorse and cancel buttons,
                // only when the whole order has TICKET status.
                if (superOrderRespEntity.getOrderStatus() == OrderStatus.TICKET.getStatus()) {
                    airTicketEndorseRefundContainer.setVisibility(View.VISIBLE);
                    endorseBtn.setVisibility(View.VISIBLE);
                    cancelBtn.setVisibility(View.VISIBLE);
                }
            } else if (mSuperOrderRespEntity.getTripType().equals("2")) { // 往返
                // Round trip: the bar is shown if any single leg has TICKET status; the buttons
                // inside it are not touched here.
                for (SuperOrderRespEntity.OrderPlaneBeanListBean bean : superOrderRespEntity.getOrderPlaneBeanList()) {
                    if (OrderStatus.TICKET.getStatus() == bean.getStatus()) {
                        airTicketEndorseRefundContainer.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        }

        amount.setText(String.valueOf(superOrderRespEntity.getAmount()));
    }

    private View createFlightItemView(SuperOrderRespEntity.OrderPlaneBeanListBean bean, int position) {
        // Inflated without a parent, so the card gets its layout params when
        // ticketContainer.addView attaches it.
        View outbound = LayoutInflater.from(this).inflate(R.layout.layout_air_ticket_order_detail_out_list_item, null);
        ViewHolder holder = new ViewHolder(outbound);
        // The card's number label shows the bean's tripFlag, for example "1" for outbound and "2"
        // for return.
        holder.airTicketOrderDetailOutItemNum.setText(bean.getTripFlag());
        holder.departureCity.setText(bean.getStartAddr());
        holder.arrivalCity.setText(bean.getDestAddr());

        // Dates are sliced by fixed offsets: characters 5–9 and 11–15, which turn a "yyyy-MM-dd
        // HH:mm…" string into "MM-dd" and "HH:mm". A string shorter than 16 characters throws.
        String startMonth = bean.getStartDate().substring(5, 10);
        String depTime = bean.getStartDate().substring(11, 16);
        String arriMonth = bean.getDestDate().substring(5, 10);
        String arriTime = bean.getDestDate().substring(11, 16);

        holder.departureTime.setText(String.format("%s\n%s", startMonth, depTime));
        holder.arrivalTime.setText(String.format("%s\n%s", arriMonth, arriTime));

        holder.departureAirportCnname.setText(bean.getStartAirport());
        holder.arrivalAirportCnname.setText(bean.getDestAirport());
        // The airline code is turned into a name through the airport database, and the flight
        // number is appended with no separator.
        holder.airTicketOrderDetailOutContent.setText(String.format("%s%s", mAirPortDbManager.getAirwaysName(bean.getAirways()), bean.getFlightNumber()));
        // Passenger type is hidden for international orders, so the switch below runs only for
        // other orders.
        holder.passengerType.setVisibility(mSuperOrderRespEntity.getInternationalFlag().equals("1") ? View.GONE : View.VISIBLE);
        holder.airTicketStatusTv.setText(OrderStatusUtil.getStatusText(bean.getStatus()));

        if (holder.passengerType.getVisibility() == View.VISIBLE) {
            // Plane beans code adults as 9, children as 1 and infants as 2. Passenger records code
            // adults as 0 instead, so the two codings must not be mixed. Any other value keeps the
            // layout text.
            switch (bean.getPersonType()) {
                case 9:
                    holder.passengerType.setText("乘客类型：成人");
                    break;
                case 1:
                    holder.passengerType.setText("乘客类型：儿童");
                    break;
                case 2:
                    holder.passengerType.setText("乘客类型：婴儿");
                    break;
            }
        }
        return outbound;
    }

    /**
     * Inner class, so it can be created only inside the activity and holds a reference to it.
     */
    private class PsgInfoListAdapter extends BaseQuickAdapter<OrderPsgInfo, BaseViewHolder> {

        PsgInfoListAdapter(int layoutResId, @Nullable List<OrderPsgInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderPsgInfo item) {
            setPassengerInfo(helper, item);
        }

        /**
         * Passenger type 0, 1 and 2 map to adult, child and infant; any other value shows an empty
         * type.
         */
        protected void setPassengerInfo(BaseViewHolder helper, OrderPsgInfo item) {
            String psgType = "";
            if (item.getPassengerType() == 0) {
                psgType = "成人";
            } else if (item.getPassengerType() == 1){
                psgType = "儿童";
            } else if (item.getPassengerType() == 2) {
                psgType = "婴儿";
            }
            helper.setText(R.id.psgName, item.getFullName())
                    .setText(R.id.cardNo, item.getIDNumber())
                    .setText(R.id.psgType, psgType);
        }
    }

    @Override
    public void showError(String msg) {
        showMessageDialog(msg);
    }

    @Override
    public void showCancelResult(String msg) {
        // Confirming the cancel result closes this screen.
        showConfirmDialog(msg, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                AirTicketOrderActivity.this.finish();
            }
        });
    }

    @Override
    public void showRefundResult(String msg) {
        // The refund result appears twice: as a short toast and as a message dialog.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        showMessageDialog(msg);
    }


    /**
     * Holds the views of one flight card inflated in createFlightItemView; its fields are filled
     * by the companion ViewHolder_ViewBinding class.
     */
    static class ViewHolder {
        @BindView(R.id.air_ticket_order_detail_out_item_num)
        TextView airTicketOrderDetailOutItemNum;
        @BindView(R.id.departure_city)
        TextView departureCity;
        @BindView(R.id.arrival_city)
        TextView arrivalCity;
        @BindView(R.id.passenger_type)
        TextView passengerType;
        @BindView(R.id.air_ticket_status_tv)
        TextView airTicketStatusTv;
        @BindView(R.id.departure_time)
        TextView departureTime;
        @BindView(R.id.arrival_time)
        TextView arrivalTime;
        @BindView(R.id.departure_airport_cnname)
        TextView departureAirportCnname;
        @BindView(R.id.air_ticket_order_detail_out_content)
        TextView airTicketOrderDetailOutContent;
        @BindView(R.id.arrival_airport_cnname)
        TextView arrivalAirportCnname;


        /**
         * Binding happens in the constructor, so every field is set once the holder exists, and a
         * missing view makes construction fail.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
