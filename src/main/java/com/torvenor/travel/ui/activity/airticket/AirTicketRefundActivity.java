/*
 * Shows a refund screen for one flight-ticket order and submits the refund request. onCreate reads
 * the order id, trip label and flight index from the intent, builds the views and asks
 * AirTicketOrderRefundPresenter to load the order. showRefundOrder then decrypts the passenger
 * list, fills the adapter and calls bindOrderStatus, which draws the flight cards and highlights
 * one of three refund steps. Tapping the refund button runs applyThemeColor, which packs the
 * order, the chosen reason code, the encrypted passengers and the flight numbers into an
 * AirTicketRefund for the presenter. showRefundResult, showRefundMessage and showRefundError are
 * the contract callbacks that display the outcome, and applyThemeColor relies on mOrderDetailResp
 * and mPsgInfoList having been filled by showRefundOrder.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.AirTickRefundContract;
import com.torvenor.travel.entity.AirTicketRefund;
import com.torvenor.travel.entity.AirTicketRefundResp;
import com.torvenor.travel.entity.OrderPsgInfo;
import com.torvenor.travel.entity.SuperOrderRespEntity;
import com.torvenor.travel.presenter.AirTicketOrderRefundPresenter;
import com.torvenor.travel.utils.AESUtil;
import com.torvenor.travel.utils.AirPortDbManager;
import com.torvenor.travel.utils.AmountUtil;
import com.torvenor.travel.utils.JsonUtil;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.OrderStatusUtil;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/AirTicketRefund")
public class AirTicketRefundActivity extends BaseActivity implements AirTickRefundContract.View {
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.refund_view_container)
    LinearLayout refundViewContainer;
    @BindView(R.id.air_ticket_refund_first)
    TextView airTicketRefundFirst;
    @BindView(R.id.refund_one_tv)
    TextView refundOneTv;
    @BindView(R.id.air_ticket_second)
    TextView airTicketSecond;
    @BindView(R.id.refund_two_tv)
    TextView refundTwoTv;
    @BindView(R.id.air_ticket_third)
    TextView airTicketThird;
    @BindView(R.id.refund_three_tv)
    TextView refundThreeTv;
    @BindView(R.id.order_detail_out_refund_container)
    LinearLayout orderDetailOutRefundContainer;
    @BindView(com.torvenor.travel.ui.R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.refund_view_passenger)
    LinearLayout refundViewPassenger;
    @BindView(R.id.refund_view_reason)
    CardView refundViewReason;

    @BindView(R.id.air_ticket_refund_total)
    TextView airTicketRefundTotal;
    @BindView(R.id.refund_view_fee)
    TextView refundViewFee;
    @BindView(R.id.refund_view_total)
    TextView refundViewTotal;
    @BindView(R.id.ticket_container)
    LinearLayout ticketContainer;

    /**
     * Sent with both the load request and the refund; it is overwritten by the "orderID" extra,
     * which becomes null if that extra is absent.
     */
    private String orderID = "";
    private String tripFlag = "";
    /**
     * Index into getOrderPlaneBeanList(). The intent default -1 means the whole order and any
     * other value means one flight. Without an intent it keeps the int default 0, which selects
     * the first flight.
     */
    private int position;
    /**
     * Stays -1 until showRefundOrder copies getStates() into it; bindOrderStatus compares it with
     * 3, 18 and 6.
     */
    private int order_status = -1;


    @BindView(R.id.air_ticket_refund_passenger)
    TextView airTicketRefundPassenger;
    @BindView(R.id.air_ticket_refund_camera_iv)
    ImageView airTicketRefundCameraIv;
    @BindView(R.id.air_ticket_refund_iv_note)
    ImageView airTicketRefundIvNote;
    @BindView(R.id.air_ticket_refund_note_msg_tv)
    TextView airTicketRefundNoteMsgTv;
    @BindView(R.id.air_ticket_refund_tv_selector)
    TextView airTicketRefundTvSelector;
    @BindView(R.id.air_ticket_refund_btn)
    Button airTicketRefundBtn;
    @BindView(R.id.air_ticket_refund_psgInfo_list)
    RecyclerView airTicketRefundPsgInfoList;

    /**
     * The same list instance is given to the adapter in initViews, so addAll followed by
     * notifyDataSetChanged refreshes the rows. applyThemeColor also serializes this list and reads
     * its first element.
     */
    private List<OrderPsgInfo> mPsgInfoList = new ArrayList<>();
    private AirTicketRefundPsgInfoListAdapter airTicketRefundPsgInfoListAdapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_ticket_refund);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Without an intent the defaults stay in place: an empty orderID, an empty tripFlag and
        // position 0.
        if (intent != null) {
            orderID = intent.getStringExtra("orderID");
            tripFlag = intent.getStringExtra("tripFlag");
            position = intent.getIntExtra("position", -1);
        }
        // The adapter is created here before the load starts, because showRefundOrder notifies it.
        // mAirPortDbManager is also created before loading, because createFlightItemView queries
        // it for airline names.
        initViews();
        addLoadingView();
        mAirPortDbManager = new AirPortDbManager(this);
        mAirTicketOrderRefundPresenter = new AirTicketOrderRefundPresenter();
        mAirTicketOrderRefundPresenter.attachView(this);
        // Until showRefundOrder receives a non-null order, refundViewContainer stays GONE and
        // mOrderDetailResp stays null, so the refund button cannot build a request.
        mAirTicketOrderRefundPresenter.loadRefundDetail(orderID);
    }

    @Override
    protected void onDestroy() {
        // Pairs with attachView in onCreate and runs before the superclass teardown.
        mAirTicketOrderRefundPresenter.detachView();
        super.onDestroy();
    }

    /**
     * Attaches click handlers only; nothing is added to the layout here.
     */
    private void addLoadingView() {
        airTicketRefundIvNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles only between VISIBLE and GONE, so if the note text were INVISIBLE a tap
                // would leave it unchanged.
                if (airTicketRefundNoteMsgTv.getVisibility() == View.VISIBLE) {
                    airTicketRefundNoteMsgTv.setVisibility(View.GONE);
                } else if (airTicketRefundNoteMsgTv.getVisibility() == View.GONE) {
                    airTicketRefundNoteMsgTv.setVisibility(View.VISIBLE);

                }
            }
        });
        airTicketRefundCameraIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        airTicketRefundPassenger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        airTicketRefundBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap builds the refund request and, if a reason has been picked, submits it.
                applyThemeColor();
            }
        });
    }

    /**
     * Assembles and submits the refund. It needs mOrderDetailResp to be non-null and mPsgInfoList
     * to be non-empty; otherwise the first get calls throw. The channel id comes from the flight
     * at position, or from the first flight when position is -1.
     */
    private void applyThemeColor() {
        AirTicketRefund airTicketRefund = new AirTicketRefund();
        airTicketRefund.setOrderId(orderID);
        // Only the first passenger's type is sent, turned into a String by appending "", so type 1
        // becomes "1".
        airTicketRefund.setPsgType(mPsgInfoList.get(0).getPassengerType() + "");
        airTicketRefund.setAmount(AmountUtil.format(mOrderDetailResp.getOrderAmount()));
        if (position == -1) {
            airTicketRefund.setChannelId(mOrderDetailResp.getOrderPlaneBeanList().get(0).getChannelID());
        } else {
            airTicketRefund.setChannelId(mOrderDetailResp.getOrderPlaneBeanList().get(position).getChannelID());
        }
        airTicketRefund.setOperation("0");
        String tag = (String) airTicketRefundTvSelector.getTag();
        // The reason check comes after several setters, but the early return means nothing is
        // sent. The tag is set only by showReasonPicker, so it stays null until a reason is
        // chosen.
        if (TextUtils.isEmpty(tag)) {
            Toast.makeText(this, "请选择原因!", Toast.LENGTH_SHORT).show();
            return;
        }
        airTicketRefund.setRefundReason(tag);
        // Built from the current time in milliseconds, so each tap sends a new value.
        airTicketRefund.setThirdOrderID(System.currentTimeMillis() + "");
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(mPsgInfoList);
        airTicketRefund.setPsgInfo(AESUtil.encrypt(json));
        ArrayList<AirTicketRefund.FlightListBean> flightList = new ArrayList<AirTicketRefund.FlightListBean>();
        ArrayList<AirTicketRefund.PassengerListBean> passengerLit = new ArrayList<AirTicketRefund.PassengerListBean>();
        AirTicketRefund.FlightListBean flightListBean = null;
        // For the whole order, one FlightListBean is added per flight. For a single flight, only
        // that flight's number is added. Either way every passenger's ID number is included.
        if (position == -1) {
            for (SuperOrderRespEntity.OrderPlaneBeanListBean orderPlaneBeanListBean : mOrderDetailResp.getOrderPlaneBeanList()) {
                flightListBean = new AirTicketRefund.FlightListBean();
                flightListBean.setTOFlightID(orderPlaneBeanListBean.getFlightNumber());
                flightList.add(flightListBean);
            }
            for (OrderPsgInfo orderPsgInfo : mPsgInfoList) {
                AirTicketRefund.PassengerListBean list = new AirTicketRefund.PassengerListBean();
                list.setIdNumber(orderPsgInfo.getIDNumber());
                passengerLit.add(list);
            }
        } else {
            SuperOrderRespEntity.OrderPlaneBeanListBean orderPlaneBeanListBean = mOrderDetailResp.getOrderPlaneBeanList().get(position);
            flightListBean = new AirTicketRefund.FlightListBean();
            flightListBean.setTOFlightID(orderPlaneBeanListBean.getFlightNumber());
            flightList.add(flightListBean);
            for (OrderPsgInfo orderPsgInfo : mPsgInfoList) {
                AirTicketRefund.PassengerListBean list = new AirTicketRefund.PassengerListBean();
                list.setIdNumber(orderPsgInfo.getIDNumber());
                passengerLit.add(list);
            }
        }
        airTicketRefund.setPassengerList(passengerLit);
        airTicketRefund.setFlightList(flightList);
        mAirTicketOrderRefundPresenter.refundAirTicket(airTicketRefund);
    }

    /**
     * Sets up the back button, the title and the passenger list. The refund container stays hidden
     * until order data arrives.
     */
    private void initViews() {
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        topbar.setTitle("退款申请");
        topbar.setBackgroundResource(R.drawable.app_style_color);
        refundViewContainer.setVisibility(View.GONE);
        airTicketRefundPsgInfoList.setLayoutManager(new LinearLayoutManager(this));
        airTicketRefundPsgInfoListAdapter = new AirTicketRefundPsgInfoListAdapter(R.layout.layout_air_ticket_psginfo_item, mPsgInfoList);
        airTicketRefundPsgInfoList.setAdapter(airTicketRefundPsgInfoListAdapter);
        // The list is still empty at this point; showRefundOrder fills it later.
        airTicketRefundPsgInfoListAdapter.notifyDataSetChanged();
    }

    /**
     * Inflates one flight card and fills it through AirTicketOrderActivity.ViewHolder. It depends
     * on mAirPortDbManager already existing.
     */
    private View createFlightItemView(SuperOrderRespEntity.OrderPlaneBeanListBean flightInfo) {
        View view = null;
        AirTicketOrderActivity.ViewHolder viewHolder = null;
        View view_tmp = LayoutInflater.from(this).inflate(R.layout.layout_air_ticket_order_detail_out_list_item, null);
        viewHolder = new AirTicketOrderActivity.ViewHolder(view_tmp);
        view = view_tmp;
        // tripFlag is shown as the card's label; String.valueOf turns a null tripFlag into the
        // text "null".
        viewHolder.airTicketOrderDetailOutItemNum.setText(String.valueOf(tripFlag));
        viewHolder.departureCity.setText(flightInfo.getStartAddr());
        viewHolder.arrivalCity.setText(flightInfo.getDestAddr());
        // Both date strings must be at least 16 characters long, or substring throws. For a value
        // laid out as yyyy-MM-dd HH:mm:ss, characters 5–9 give MM-dd and characters 11–15 give
        // HH:mm, which are shown on two lines.
        String departureDate = flightInfo.getStartDate().substring(5, 10);
        String departureTime = flightInfo.getStartDate().substring(11, 16);
        viewHolder.departureTime.setText(String.format("%s\n%s", departureDate, departureTime));
        String arrivalDate = flightInfo.getDestDate().substring(5, 10);
        String arrivalTime = flightInfo.getDestDate().substring(11, 16);
        viewHolder.arrivalTime.setText(String.format("%s\n%s", arrivalDate, arrivalTime));
        viewHolder.departureAirportCnname.setText(flightInfo.getStartAirport());
        viewHolder.arrivalAirportCnname.setText(flightInfo.getDestAirport());
        // Looks up the airline name locally by the airways code and places it in front of the
        // flight number.
        String company = mAirPortDbManager.getAirlineName(flightInfo.getAirways());
        viewHolder.airTicketOrderDetailOutContent.setText(String.format("%s%s", company, flightInfo.getFlightNumber()));
        viewHolder.airTicketStatusTv.setText(OrderStatusUtil.getStatusName(flightInfo.getStates()));
        // Person type 1 is shown as child, 2 as infant and 9 as adult. Type 0 and any other value
        // leave the layout's default text.
        switch (flightInfo.getPersonType()) {
            case 0:
                break;
            case 1:
                viewHolder.passengerType.setText("乘客类型：儿童");
                break;
            case 2:
                viewHolder.passengerType.setText("乘客类型：婴儿");
                break;
            case 9:
                viewHolder.passengerType.setText("乘客类型：成人");
                break;
        }
        return view;
    }

    private void showPassengerPicker() {
        if (mPsgInfoList != null) {
            final QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(this);
            for (OrderPsgInfo orderPsgInfo : mPsgInfoList) {
                String IDNumber = orderPsgInfo.getIDNumber();
                if (orderPsgInfo.getPassengerType() == 0 || orderPsgInfo.getPassengerType() == 1) {
                    builder.addItem(orderPsgInfo.getFullName() + "   " + IDNumber);
                }
            }
            builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                @Override
                public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                    dialog.dismiss();
                    airTicketRefundPassenger.setText(String.format("%s", mPsgInfoList.get(position).getFullName()));
                    airTicketRefundPassenger.setTag(position);
                }
            });
            builder.build().show();
        } else {
            Toast.makeText(this, "获取联系人失败!", Toast.LENGTH_SHORT).show();
        }
    }

    private AirPortDbManager mAirPortDbManager;
    /**
     * Set only by showRefundOrder; applyThemeColor reads it when building the request.
     */
    private SuperOrderRespEntity mOrderDetailResp;
    private AirTicketOrderRefundPresenter mAirTicketOrderRefundPresenter;

    /**
     * Appends flight cards to ticketContainer, then highlights a refund step. When mark16 is "0"
     * and mark15 is "1" or "2", position decides between one card and all cards. When mark16 is
     * "1", all cards are added regardless of position. Any other combination adds none. equals is
     * called on the marks, so a null mark throws. Cards are appended and never removed, so each
     * call adds more.
     */
    private void bindOrderStatus(SuperOrderRespEntity orderDetailResp) {
        if (orderDetailResp.getMark16().equals("0")) {
            if (orderDetailResp.getMark15().equals("1")) {
                if (position != -1) {
                    SuperOrderRespEntity.OrderPlaneBeanListBean orderPlaneBeanListBean1 = orderDetailResp.getOrderPlaneBeanList().get(position);
                    ticketContainer.addView(createFlightItemView(orderPlaneBeanListBean1));
                } else {
                    for (SuperOrderRespEntity.OrderPlaneBeanListBean orderPlaneBeanListBean : orderDetailResp.getOrderPlaneBeanList()) {
                        ticketContainer.addView(createFlightItemView(orderPlaneBeanListBean));
                    }
                }
            } else if (orderDetailResp.getMark15().equals("2")) {
                if (position != -1) {
                    SuperOrderRespEntity.OrderPlaneBeanListBean orderPlaneBeanListBean1 = orderDetailResp.getOrderPlaneBeanList().get(position);
                    ticketContainer.addView(createFlightItemView(orderPlaneBeanListBean1));

                } else {
                    for (SuperOrderRespEntity.OrderPlaneBeanListBean orderPlaneBeanListBean : orderDetailResp.getOrderPlaneBeanList()) {
                        ticketContainer.addView(createFlightItemView(orderPlaneBeanListBean));
                    }
                }
            }
        } else if (orderDetailResp.getMark16().equals("1")) {
            for (SuperOrderRespEntity.OrderPlaneBeanListBean orderPlaneBeanListBean : orderDetailResp.getOrderPlaneBeanList()) {
                ticketContainer.addView(createFlightItemView(orderPlaneBeanListBean));
            }
        }
        // 按订单状态高亮对应的退款步骤
        if (order_status == 3) {
            orderDetailOutRefundContainer.setVisibility(View.GONE);
            airTicketRefundFirst.setBackgroundResource(R.drawable.air_ticket_refund_tv_bg_s);
            refundOneTv.setTextColor(Color.parseColor("#1fd4cc"));
            airTicketRefundBtn.setVisibility(View.VISIBLE);
            refundViewPassenger.setVisibility(View.GONE);
            refundViewReason.setVisibility(View.VISIBLE);
        } else if (order_status == 18) {
            orderDetailOutRefundContainer.setVisibility(View.VISIBLE);
            airTicketSecond.setBackgroundResource(R.drawable.air_ticket_refund_tv_bg_s);
            refundTwoTv.setTextColor(Color.parseColor("#1fd4cc"));
            showRefundAmounts(orderDetailResp);
        } else if (order_status == 6) {
            airTicketThird.setBackgroundResource(R.drawable.air_ticket_refund_tv_bg_s);
            orderDetailOutRefundContainer.setVisibility(View.VISIBLE);
            refundThreeTv.setTextColor(Color.parseColor("#1fd4cc"));
            showRefundAmounts(orderDetailResp);
        }
        // The reason picker listener is attached only after an order has loaded, so tapping the
        // selector earlier does nothing.
        airTicketRefundTvSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReasonPicker();
            }
        });

    }

    /**
     * Reads only the first flight's cost and return total. For example, a cost of 1000 and a
     * return total of -150: negate gives 150, the fee shows ￥150 and the total shows ￥850. A
     * return total of 150 would show -150 and a total of 1150.
     */
    @SuppressLint("SetTextI18n")
    private void showRefundAmounts(SuperOrderRespEntity orderDetailResp) {
        BigDecimal costPrice = orderDetailResp.getOrderPlaneBeanList().get(0).getCostPrice();
        airTicketRefundTotal.setText("￥" + costPrice);
        BigDecimal returnTotal = orderDetailResp.getOrderPlaneBeanList().get(0).getReturnTotal();
        // With no return total, the fee shows a bare currency sign and the total equals the cost
        // price.
        if (returnTotal == null) {
            returnTotal = new BigDecimal("0");
            refundViewFee.setText("￥");
        } else {
            returnTotal = returnTotal.negate();
            refundViewFee.setText("￥" + returnTotal);
        }
        refundViewTotal.setText("￥" + costPrice.subtract(returnTotal));
    }

    /**
     * Does the same calculation as the overload above, but reads the refund response instead of
     * the loaded order.
     */
    @SuppressLint("SetTextI18n")
    private void showRefundAmounts(AirTicketRefundResp airTicketOrderRefundOk) {
        BigDecimal costPrice = airTicketOrderRefundOk.getOrderPlaneBeanList().get(0).getCostPrice();
        airTicketRefundTotal.setText("￥" + costPrice);
        BigDecimal returnTotal = airTicketOrderRefundOk.getOrderPlaneBeanList().get(0).getReturnTotal();
        if (returnTotal == null) {
            returnTotal = new BigDecimal("0");
            refundViewFee.setText("￥");
        } else {
            returnTotal = returnTotal.negate();
            refundViewFee.setText("￥" + returnTotal);
        }
        refundViewTotal.setText("￥" + costPrice.subtract(returnTotal));
    }

    /**
     * Offers four fixed reasons. The chosen position decides the label, the camera icon's image
     * level and the tag that applyThemeColor later submits.
     */
    private void showReasonPicker() {
            String[] reason = {"自愿取消", "航班取消/延误", "特殊原因", "其他"};
            final QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(this);
            for (String str : reason) {
                builder.addItem(str);
            }
            builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                @Override
                public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                    dialog.dismiss();
                    // Entries 1 and 2 set image level 200; entries 0 and 3 set level 100.
                    if (position == 1 || position == 2) {
                        airTicketRefundCameraIv.setImageLevel(200);
                    } else {
                        airTicketRefundCameraIv.setImageLevel(100);
                    }
                    // The tag codes differ from the list positions: entry 0 → "0", 1 → "3", 2 →
                    // "4", 3 → "1".
                    airTicketRefundTvSelector.setText(reason[position]);
                    // 标签保存提交时使用的退款原因代码
                    if (position == 0) {
                        airTicketRefundTvSelector.setTag("0");
                    } else if (position == 1) {
                        airTicketRefundTvSelector.setTag("3");
                    } else if (position == 2) {
                        airTicketRefundTvSelector.setTag("4");
                    } else if (position == 3) {
                        airTicketRefundTvSelector.setTag("1");
                    }
                }
            });
            builder.build().show();
    }


    /**
     * Shows a confirmation dialog whose button closes the screen, then redraws the step highlight
     * from the response's status string. The branches match bindOrderStatus, but the amounts come
     * from the response. A null status makes the String switch throw, and statuses other than "3",
     * "18" and "6" leave the screen unchanged.
     */
    @Override
    public void showRefundResult(AirTicketRefundResp airTicketOrderRefundOk, String string) {
        LogUtil.e("lihua", string);
        showConfirmDialog(string, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                finish();
            }
        });
        String orderStatus = airTicketOrderRefundOk.getOrderStatus();
        switch (orderStatus) {
            case "3":
                orderDetailOutRefundContainer.setVisibility(View.GONE);
                airTicketRefundFirst.setBackgroundResource(R.drawable.air_ticket_refund_tv_bg_s);
                refundOneTv.setTextColor(Color.parseColor("#1fd4cc"));
                airTicketRefundBtn.setVisibility(View.VISIBLE);
                refundViewPassenger.setVisibility(View.GONE);
                refundViewReason.setVisibility(View.VISIBLE);
                break;
            case "18":
                orderDetailOutRefundContainer.setVisibility(View.VISIBLE);
                airTicketSecond.setBackgroundResource(R.drawable.air_ticket_refund_tv_bg_s);
                refundTwoTv.setTextColor(Color.parseColor("#1fd4cc"));
                showRefundAmounts(airTicketOrderRefundOk);
                break;
            case "6":
                airTicketThird.setBackgroundResource(R.drawable.air_ticket_refund_tv_bg_s);
                orderDetailOutRefundContainer.setVisibility(View.VISIBLE);
                refundThreeTv.setTextColor(Color.parseColor("#1fd4cc"));
                showRefundAmounts(airTicketOrderRefundOk);
                break;
        }
    }

    @Override
    public void showRefundMessage(String msg) {
        // Displays the message in a dialog without changing any screen state.
        showMessageDialog(msg);
    }

    @Override
    public void showRefundError(String msg) {
        // Logs the error text before showing it in a dialog; the screen stays open.
        LogUtil.e("lihua", msg);
        showMessageDialog(msg);

    }

    /**
     * A null order is ignored and the container stays hidden. The parameter shadows the field, so
     * the this. assignment is what stores it for applyThemeColor.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showRefundOrder(SuperOrderRespEntity mOrderDetailResp) {
        if (mOrderDetailResp != null) {
            refundViewContainer.setVisibility(View.VISIBLE);
            this.mOrderDetailResp = mOrderDetailResp;
            String PsgInfo = "";
            // The passenger data comes from the chosen flight, or from the first flight when the
            // whole order is shown.
            if (position == -1) {
                PsgInfo = mOrderDetailResp.getOrderPlaneBeanList().get(0).getPsgInfo();
            } else {
                PsgInfo = mOrderDetailResp.getOrderPlaneBeanList().get(position).getPsgInfo();

            }
            PsgInfo = AESUtil.decrypt(PsgInfo);
            // The TypeToken carries the generic type, so the parse yields an ArrayList of
            // OrderPsgInfo rather than raw maps.
            Type type = new TypeToken<ArrayList<OrderPsgInfo>>() {
            }.getType();
            List<OrderPsgInfo> infos = JsonUtil.fromJson(PsgInfo, type);
            // addAll appends and the list is never cleared here, so each call adds its passengers
            // to those already present.
            mPsgInfoList.addAll(infos);
            airTicketRefundPsgInfoListAdapter.notifyDataSetChanged();
            // order_status must be set before bindOrderStatus, which reads it to pick the step to
            // highlight.
            order_status = mOrderDetailResp.getStates();
            bindOrderStatus(mOrderDetailResp);
        }

    }

    /**
     * Binds each OrderPsgInfo in mPsgInfoList to one row of layout_air_ticket_psginfo_item.
     */
    private class AirTicketRefundPsgInfoListAdapter extends BaseQuickAdapter<OrderPsgInfo, BaseViewHolder> {
        public AirTicketRefundPsgInfoListAdapter(int layoutResId, @Nullable List<OrderPsgInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderPsgInfo item) {
            bindPassengerItem(helper, item);
        }

        /**
         * Passenger type 0 is labelled adult, 1 child and 2 infant; any other value leaves the
         * type text empty.
         */
        protected void bindPassengerItem(BaseViewHolder viewHoldre, OrderPsgInfo orderPsgInfo) {
            String type = "";
            if (orderPsgInfo.getPassengerType() == 0) {
                type = "成人";
            } else if (orderPsgInfo.getPassengerType() == 1) {
                type = "儿童";
            } else if (orderPsgInfo.getPassengerType() == 2) {
                type = "婴儿";
            }
            viewHoldre.setText(R.id.psgName, orderPsgInfo.getFullName())
                    .setText(R.id.cardNo, orderPsgInfo.getIDNumber())
                    .setText(R.id.psgType, type);
        }
    }
}
