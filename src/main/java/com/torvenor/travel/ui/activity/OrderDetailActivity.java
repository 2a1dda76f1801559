/*
 * Shows one hotel order loaded by a presenter for the ID passed in the intent, and lets the user
 * pay for it, cancel it or request an invoice. onCreate binds the views, attaches the presenter
 * and starts the load. Results arrive through the OrderDetailContract.View methods implemented
 * here, mainly showOrderDetail. showOrderDetail fills the screen and also caches order values in
 * fields. The single click handler onViewClicked reads those cached values, so every action
 * depends on a detail having been shown first.
 */
package com.torvenor.travel.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.OrderDetailContract;
import com.torvenor.travel.entity.OrderDetailRespEntity;
import com.torvenor.travel.hotel.HotelFapiaoActivity;
import com.torvenor.travel.presenter.OrderDetailPresenter;
import com.torvenor.travel.utils.DateStyle;
import com.torvenor.travel.utils.DateUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Opened through ARouter by this path. Callers must put the order ID in the "orderID" string
 * extra, which is the only input onCreate reads.
 */
@Route(path = "/app/order/OrderDetailActivity")
public class OrderDetailActivity extends BaseActivity implements OrderDetailContract.View {
    private OrderDetailPresenter orderDetailPresenter;
    private String orderID, createDate;
    /**
     * Amounts cached from the detail response. payment is shown on screen and sent to the payment
     * and invoice screens. sumPay minus cancelPrice is the refund shown in the cancel panel.
     */
    private BigDecimal payment, cancelPrice, sumPay;
    /**
     * Booking text cached for the payment screen's extras. remarks starts as the first cancel
     * reason's text, so confirming without touching the reason group sends 行程改变.
     */
    private String hotelName, checkInDate, checkOutDate, orderCode, phone, roomCount, list, bed, breakfast, remarks = "行程改变";
    @BindView(R.id.order_detail_topBar)
    QMUITopBar orderDetailTopBar;
    @BindView(R.id.order_detail_statesText_tv)
    TextView orderDetailStatesTextTv;
    @BindView(R.id.order_detail_payAmount_tv)
    TextView orderDetailPayAmountTv;
    @BindView(R.id.order_detail_cancelOrder_btn)
    Button orderDetailCancelOrderBtn;
    @BindView(R.id.order_detail_pay_btn)
    Button orderDetailPayBtn;
    @BindView(R.id.order_detail_hotelName_tv)
    TextView orderDetailHotelNameTv;
    @BindView(R.id.order_detail_hotelPhone_tv)
    TextView orderDetailHotelPhoneTv;
    @BindView(R.id.order_detail_hotelAddress_tv)
    TextView orderDetailHotelAddressTv;
    @BindView(R.id.order_detail_bed_tv)
    TextView orderDetailBedTv;
    @BindView(R.id.order_detail_breakfast_roomCount_tv)
    TextView orderDetailBreakfastRoomCountTv;
    @BindView(R.id.order_detail_checkInDate_tv)
    TextView orderDetailCheckInDateTv;
    @BindView(R.id.order_detail_checkOutDate_tv)
    TextView orderDetailCheckOutDateTv;
    @BindView(R.id.order_detail_roomName_tv)
    TextView orderDetailRoomNameTv;
    @BindView(R.id.order_detail_contact_details_tv)
    TextView orderDetailContactDetailsTv;
    @BindView(R.id.order_detail_target_date_tv)
    TextView orderDetailTargetDateTv;
    @BindView(R.id.order_detail_invoice_information_tv)
    TextView orderDetailInvoiceInformationTv;
    @BindView(R.id.order_detail_night_tv)
    TextView orderDetailNightTv;
    @BindView(R.id.order_detail_cancelOrder_ll)
    LinearLayout orderDetailCancelOrderLl;
    @BindView(R.id.cancelReason_change_rb)
    RadioButton cancelReasonChangeRb;
    @BindView(R.id.cancelReason_price_rb)
    RadioButton cancelReasonPriceRb;
    @BindView(R.id.cancelReason_other_rb)
    RadioButton cancelReasonOtherRb;
    @BindView(R.id.order_detail_cancelReason_rp)
    RadioGroup orderDetailCancelReasonRp;
    @BindView(R.id.sum_pay_tv)
    TextView sumPayTv;
    @BindView(R.id.cancelPrice_tv)
    TextView cancelPriceTv;
    @BindView(R.id.sure_cancel_btn)
    Button sureCancelBtn;
    @BindView(R.id.cancel_sum_tv)
    TextView cancelSumTv;
    @BindView(R.id.order_detail_sl)
    ScrollView orderDetailSl;
    @BindView(R.id.order_detail_fapiao_btn)
    Button orderDetailFapiaoBtn;
    private int status;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Must follow setContentView and come before any bound field is used, because it fills
        // every @BindView field from the inflated layout.
        ButterKnife.bind(this);
        orderDetailTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        orderDetailTopBar.setBackgroundResource(R.drawable.app_style_color);

        // If the extra is absent, orderID stays null and is passed unchanged to the load and to
        // the title.
        if (getIntent() != null) {
            orderID = getIntent().getStringExtra("orderID");
        }

        // The view is attached before the load starts, and onDestroy detaches it.
        orderDetailPresenter = new OrderDetailPresenter();
        orderDetailPresenter.attachView(this);
        orderDetailPresenter.loadOrderDetail(orderID);
        orderDetailTopBar.setTitle("订单" + orderID);
    }

    /**
     * Integer.valueOf on the booking status and the order state throws NumberFormatException when
     * either is not a plain integer string.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showOrderDetail(OrderDetailRespEntity entity) {
        payment = entity.getCommon().getPayAmount();
        orderCode = entity.getCommon().getOrderCode();
        bed = entity.getOrderHotelBooking().getRoomName();
        hotelName = entity.getOrderHotelBooking().getHotelName();
        status = Integer.valueOf(entity.getOrderHotelBooking().getBookingStatus());
        createDate = entity.getOrderHotelBooking().getCreateDate();
        breakfast = entity.getOrderHotelBooking().getBreakfast();
        checkInDate = entity.getOrderHotelBooking().getCheckInDate();
        checkOutDate = entity.getOrderHotelBooking().getCheckOutDate();
        phone = entity.getOrderHotelBooking().getHotelPhone();

        orderDetailStatesTextTv.setText(entity.getCommon().getOrderStateText());
        orderDetailPayAmountTv.setText("¥" + payment);
        orderDetailHotelNameTv.setText(hotelName);
        // A missing hotel phone gets a fixed message instead of the text 电话：null that string
        // concatenation would produce.
        if (entity.getOrderHotelBooking().getHotelPhone() == null) {
            orderDetailHotelPhoneTv.setText("电话：酒店未提供电话号码");
        } else {
            orderDetailHotelPhoneTv.setText("电话：" + entity.getOrderHotelBooking().getHotelPhone());
        }
        orderDetailHotelAddressTv.setText("地址：" + entity.getHotel().getAddress());
        orderDetailBedTv.setText(bed);
        orderDetailBreakfastRoomCountTv.setText(entity.getOrderHotelBooking().getRoomCount() + "间" + "|" + breakfast);
        orderDetailCheckInDateTv.setText(DateUtil.formatDateWithStyle(DateUtil.parseDate(checkInDate), DateStyle.MM_DD));
        orderDetailCheckOutDateTv.setText(DateUtil.formatDateWithStyle(DateUtil.parseDate(checkOutDate), DateStyle.MM_DD));
        orderDetailNightTv.setText(entity.getOrderHotelBooking().getRoomNights() + "晚");
        // Both fields must be set before buildRoomNames runs on the next line, because it reads
        // them rather than taking arguments.
        roomCount = entity.getOrderHotelBooking().getRoomCount();
        list = entity.getOrderHotelBooking().getRooms();

        orderDetailRoomNameTv.setText(buildRoomNames());

        orderDetailContactDetailsTv.setText(phone);
        orderDetailTargetDateTv.setText(entity.getOrderHotelBooking().getCreateDate());

        sumPay = entity.getOrderHotelBooking().getTotalAmount();
        cancelPrice = entity.getCommon().getCancelPrice();
        // A missing cancellation fee counts as zero, so the refund subtraction in onViewClicked
        // always has a value.
        if (cancelPrice == null) {
            cancelPrice = new BigDecimal(0);
        }

        // Only states 3 and 1 change button visibility; any other state leaves the buttons as they
        // are.
        int states = Integer.valueOf(entity.getCommon().getOrderState());
        // The cancel button appears only while check-in is still strictly after the current time.
        if (states == 3) {
            Date checkIn = DateUtil.parseDate(entity.getOrderHotelBooking().getCheckInDate());
            Date nowDate = new Date();
            if (checkIn.after(nowDate)) {
                orderDetailCancelOrderBtn.setVisibility(View.VISIBLE);
            }
            orderDetailPayBtn.setVisibility(View.GONE);
            orderDetailFapiaoBtn.setVisibility(View.VISIBLE);
        }
        if (states == 1) {
            orderDetailPayBtn.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 构建多个房间入住人姓名
     *
     * @return 返回拼接好的入住人姓名
     */
    private String buildRoomNames() {
        // Gson reads the rooms JSON as nested lists whose objects come back as LinkedTreeMap, one
        // inner list per room. Only each room's first guest is used, with the "last" value joined
        // directly to the "first" value. For roomCount "2" and
        // [[{"last":"A","first":"B"}],[{"last":"C","first":"D"}]], the result is "房间1: AB 房间2: CD
        // " with a trailing space. A null list gives "". The JSON needs at least roomCount rooms,
        // each with a guest, or get throws IndexOutOfBoundsException.
        StringBuffer fullUserName = new StringBuffer();
        if (list != null) {
            List<List<LinkedTreeMap<String, Object>>> userList = new Gson().fromJson(list, ArrayList.class);
            for (int k = 0; k < Integer.parseInt(roomCount); k++) {
                fullUserName.append("房间" + (k + 1) + ": " + userList.get(k).get(0).get("last") + userList.get(k).get(0).get("first") + " ");
            }
        }
        return fullUserName.toString();
    }

    @Override
    public void showFapiaoError(String respEntity) {
    }

    /**
     * Errors and plain messages both go to the same BaseActivity dialog helper.
     */
    @Override
    public void showError(String message) {
        showMessageDialog(message);

    }

    /**
     * Shows the cancellation success text; its 确定 closes this screen.
     */
    @Override
    public void showCancelSuccess() {
        showMessageDialogAndFinish("取消成功", 0);
    }

    @Override
    public void showFapiaoSubmitted() {
    }

    @Override
    public void showMessage(String message) {
        showMessageDialog(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // detachView is skipped if the presenter was never created.
        if (orderDetailPresenter != null) {
            orderDetailPresenter.detachView();
        }
    }

    @SuppressLint("SetTextI18n")
    @OnClick({R.id.order_detail_cancelOrder_btn, R.id.order_detail_pay_btn, R.id.sure_cancel_btn, R.id.order_detail_fapiao_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_detail_cancelOrder_btn:
                // For sumPay 300 and cancelPrice 50, the refund line shows ¥ 250.0. The
                // doubleValue conversion prints Java's double text rather than the BigDecimal's
                // scale.
                orderDetailCancelOrderLl.setVisibility(View.VISIBLE);
                sumPayTv.setText("¥ " + sumPay);
                cancelPriceTv.setText("¥ " + cancelPrice);
                cancelSumTv.setText("¥ " + (sumPay.subtract(cancelPrice).doubleValue()));
                // The scroll is posted so it runs after the newly visible panel has been laid out.
                // Scrolling immediately would use the old content height.
                orderDetailSl.post(new Runnable() {
                    @Override
                    public void run() {
                        orderDetailSl.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });

                // A new listener replaces the old one on every cancel click. The reason is matched
                // by the checked button's label, so these case strings must equal the radio texts
                // in the layout. Any other label sets remarks to "".
                orderDetailCancelReasonRp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(final RadioGroup group, int checkedId) {
                        checkedId = group.getCheckedRadioButtonId();
                        RadioButton checkedRadioButton = findViewById(checkedId);
                        String text = checkedRadioButton.getText().toString();
                        switch (text) {
                            case "行程改变":
                                remarks = "行程改变";
                                break;
                            case "价格不够优惠":
                                remarks = "价格不够优惠";
                                break;
                            case "其它原因":
                                remarks = "其它原因";
                                break;
                            default:
                                remarks = "";
                                break;
                        }

                    }
                });
                break;
            case R.id.sure_cancel_btn:

                // remarks is read only when the user confirms, so cancelOrder receives the latest
                // reason selection.
                showConfirmDialog("确认取消订单？", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int i) {
                        dialog.dismiss();
                        orderDetailPresenter.cancelOrder(orderID, remarks);
                    }
                });
                break;
            case R.id.order_detail_pay_btn:
                // The payment deadline is the creation time plus 30 minutes (1,800,000 ms),
                // printed without the year. For example, 23:45:00 becomes 00:15 on the next day's
                // MM-dd. If createDate is null or not in yyyy-MM-dd HH:mm:ss form, the exception
                // is swallowed and "" is sent.
                String endTime = "";
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = sdf.parse(createDate);
                    Date dateOff = new Date(date.getTime() + 30 * 60 * 1000);
                    endTime = new SimpleDateFormat("MM-dd HH:mm").format(dateOff);
                } catch (Exception e) {
                }

                // order_type goes as the int 4 and amount as payment's string form. list carries
                // the joined guest names from buildRoomNames, not the raw rooms JSON.
                Intent intent2 = new Intent();
                intent2.putExtra("orderId", orderCode);
                intent2.putExtra("amount", String.valueOf(payment));
                intent2.putExtra("orderEndDate", endTime);
                intent2.putExtra("order_type", 4);
                intent2.putExtra("roomBedName", bed);
                intent2.putExtra("name", hotelName);
                intent2.putExtra("breakfast", breakfast);
                intent2.putExtra("checkInDate", checkInDate);
                intent2.putExtra("checkOutDate", checkOutDate);
                intent2.putExtra("roomCount", roomCount);
                intent2.putExtra("phone", phone);
                intent2.putExtra("list", buildRoomNames());
                intent2.setClass(OrderDetailActivity.this, PaymentActivity.class);
                startActivity(intent2);
                break;
            case R.id.order_detail_fapiao_btn:
                // The invoice screen receives the intent's order ID under "id", plus the order
                // code and the paid amount as text.
                Intent intent = new Intent();
                intent.putExtra("id", orderID);
                intent.putExtra("orderCode", orderCode);
                intent.putExtra("payAmount", String.valueOf(payment));
                intent.setClass(OrderDetailActivity.this, HotelFapiaoActivity.class);
                startActivity(intent);
                break;
        }
    }
}
