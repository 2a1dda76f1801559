/*
 * Shows the checkout screen for one order and starts payment through the radio button the user
 * picks. onCreate reads the order type, number and amount from the launching Intent and builds the
 * header and detail rows for that type. It then wires the top bar, the detail toggle and the pay
 * button, attaches a PaymentPresenter and registers a receiver for the "WxPayAction" broadcast.
 * The pay button hands a request to the presenter, and the View callbacks below open a payment web
 * page, run the Alipay SDK or call the WeChat SDK. onDestroy releases the receiver, the held Rx
 * subscription and the presenter.
 */
package com.torvenor.travel.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.component.receiver.WxPayBroadcastReceiver;
import com.torvenor.travel.contract.PaymentContract;
import com.torvenor.travel.entity.AliPayReq;
import com.torvenor.travel.entity.FlightDetailResp;
import com.torvenor.travel.entity.OrderDetailEntity;
import com.torvenor.travel.entity.PaymentResp;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.entity.WechatPay;
import com.torvenor.travel.entity.WechatPayReq;
import com.torvenor.travel.module.jpush.Logger;
import com.torvenor.travel.presenter.PaymentPresenter;
import com.torvenor.travel.utils.ACache;
import com.torvenor.travel.utils.AppUtil;
import com.torvenor.travel.utils.DateStyle;
import com.torvenor.travel.utils.DateUtil;
import com.torvenor.travel.utils.JsonUtil;
import com.torvenor.travel.utils.LogUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class PaymentActivity extends BaseActivity implements PaymentContract.View {
    private static final String TAG = "PaymentActivity";
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.payment_order_container)
    LinearLayout paymentOrderContainer;
    @BindView(R.id.payment_detail_tv)
    TextView paymentDetailTv;
    @BindView(R.id.payment_detail_container)
    LinearLayout paymentDetailContainer;
    @BindView(R.id.payment_integral_tv)
    TextView paymentIntegralTv;
    @BindView(R.id.payment_all_amount_desc_tv)
    TextView paymentAllAmountDescTv;
    @BindView(R.id.payment_all_amount_tv)
    TextView paymentAllAmountTv;
    @BindView(R.id.payment_count_down_tv)
    TextView paymentCountDownTv;
    @BindView(R.id.payment_rg_rb_unionpay)
    RadioButton paymentRgRbUnionpay;
    @BindView(R.id.payment_rg_rb_wxpay)
    RadioButton paymentRgRbWxpay;
    @BindView(R.id.payment_rg_rb_alipay)
    RadioButton paymentRgRbAlipay;
    @BindView(R.id.payment_rg)
    RadioGroup paymentRg;
    @BindView(R.id.payment_order_btn)
    Button paymentOrderBtn;

    /**
     * Read from the "order_type" extra and 0 when that extra is absent. It picks the header rows
     * built in onCreate and the orderType value sent with the YeePay request.
     */
    private int orderType;

    private String orderNo;
    private String amount;
    /**
     * Kept as the generic title when orderType matches none of the branches in onCreate, for
     * example 0.
     */
    private String orderTitle = "订单支付";
    private PaymentPresenter mPaymentPresenter;
    /**
     * Both showSuccess and launchWechatPay overwrite this field, so onDestroy disposes only the
     * most recent subscription.
     */
    private Disposable mDisposable;
    private WxPayBroadcastReceiver mWxPayBroadcastReceiver;

    /**
     * Puts only the order type in the Intent. The order number, amount and per-type extras read in
     * onCreate have to come from whoever builds the Intent another way.
     */
    public static void start(Context context, int orderType) {
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra("order_type", orderType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // With no Intent the screen sets a canceled result and returns before building any
        // content.
        if (intent == null) {
            setResult(RESULT_CANCELED);
            LogUtil.e(TAG, "传入参数为空!");
            return;
        }
        orderType = intent.getIntExtra("order_type", 0);
        orderNo = intent.getStringExtra("orderId");
        amount = intent.getStringExtra("amount");
        // The amount is shown as received, with no formatting: "300" becomes "¥300".
        paymentAllAmountTv.setText("¥" + amount);
        // 1、2、3 为机票订单，4 为酒店，5 为签证，6 为门票
        if (orderType == 1
                || orderType == 2
                || orderType == 3) {
            orderTitle = "机票订单支付";
            if (orderType == 1) {

                // Set when the screen is opened from an order list. The route and date then come
                // straight from Intent extras instead of the cached flight detail.
                if (intent.getBooleanExtra("order_list_tag", false)) {
                    String departureDate = intent.getStringExtra("departure_date");
                    String departureAirport = intent.getStringExtra("departure_airport");
                    String arrivalAirport = intent.getStringExtra("arrival_airport");
                    View layout = LayoutInflater.from(this).inflate(R.layout.layout_payment_h1, null);
                    ViewHolder viewHolder = new ViewHolder(layout);
                    viewHolder.layoutPaymentH1LocationTv
                            .setText(departureAirport + " - " + arrivalAirport);
                    viewHolder.layoutPaymentH1DepartureDate
                            .setText(departureDate + " " + DateUtil.getWeek
                                    (departureDate).getDisplayName() + "起飞");
                    paymentOrderContainer.addView(layout);

                    // This path adds no detail rows, so the toggle that would show them is hidden.
                    paymentDetailTv.setVisibility(View.GONE);
                } else {
                    addFlightOrderViews();
                }

            } else if (orderType == 2) {
                // Round trip: two header rows, labelled outbound and return, are built from the
                // separately cached details "air_ticket_detail1" and "air_ticket_detail2".
                View layoutH1 = LayoutInflater.from(this).inflate(R.layout.layout_payment_h1, null);
                ViewHolder viewHolder = new ViewHolder(layoutH1);
                // The cached string is parsed as JSON into a DetailBean, and its getters feed the
                // route and departure texts below.
                FlightDetailResp.DetailBean item = JsonUtil.fromJson(ACache.get(this).getAsString
                        ("air_ticket_detail1"), FlightDetailResp.DetailBean.class);
                viewHolder.layoutPaymentH1Tv.setText("去程");
                viewHolder.layoutPaymentH1LocationTv
                        .setText(item.getDepartureAirportCnname()
                                + " - "
                                + item.getArrivalAirportCnname());
                viewHolder.layoutPaymentH1DepartureDate
                        .setText(item.getDepartureDate() + " "
                                + item.getDepartureTime() + " "
                                + DateUtil.getWeek
                                (item.getDepartureDate()).getDisplayName() + "起飞");

                View layoutH1Second = LayoutInflater.from(this).inflate(R.layout.layout_payment_h1, null);
                ViewHolder viewHolderSecond = new ViewHolder(layoutH1Second);
                FlightDetailResp.DetailBean item1 = JsonUtil.fromJson(ACache.get(this)
                        .getAsString("air_ticket_detail2"), FlightDetailResp
                        .DetailBean.class);
                viewHolderSecond.layoutPaymentH1Tv.setText("返程");
                viewHolderSecond.layoutPaymentH1LocationTv
                        .setText(item1.getDepartureAirportCnname()
                                + " - "
                                + item1.getArrivalAirportCnname());
                viewHolderSecond.layoutPaymentH1DepartureDate
                        .setText(item1.getDepartureDate() + " "
                                + item1.getDepartureTime() + " "
                                + DateUtil.getWeek
                                (item1.getDepartureDate()).getDisplayName() + "起飞");

                // Outbound is added before return, which fixes their order in the container.
                paymentOrderContainer.addView(layoutH1);
                paymentOrderContainer.addView(layoutH1Second);
            } else {
                // Type 3 adds three header rows that only get the labels "1", "2" and "3"; their
                // route and date texts are left as inflated.
                View h1 = LayoutInflater.from(this).inflate(R.layout.layout_payment_h1, null);
                ((TextView) h1.findViewById(R.id.layout_payment_h1_tv)).setText("1");
                View h2 = LayoutInflater.from(this).inflate(R.layout.layout_payment_h1, null);
                ((TextView) h2.findViewById(R.id.layout_payment_h1_tv)).setText("2");
                View h3 = LayoutInflater.from(this).inflate(R.layout.layout_payment_h1, null);
                ((TextView) h3.findViewById(R.id.layout_payment_h1_tv)).setText("3");
                paymentOrderContainer.addView(h1);
                paymentOrderContainer.addView(h2);
                paymentOrderContainer.addView(h3);
            }

        } else if (orderType == 4) {
            orderTitle = "酒店订单支付";
            // Hotel orders put the summary (h1) in the order container and the price breakdown
            // (h2) in the detail container, which the toggle later shows and hides.
            View h1 = LayoutInflater.from(this).inflate(R.layout.layout_payment_hotel_h1, null);

            View h2 = LayoutInflater.from(this).inflate(R.layout.layout_payment_hotel_h2, null);
            paymentOrderContainer.addView(h1);
            paymentDetailContainer.addView(h2);

            TextView contentVivo = (TextView) h1.findViewById(R.id.payment_hotel_name_tv);
            TextView roominfoVivo = (TextView) h1.findViewById(R.id.payment_hotel_roomName_tv);
            TextView breakInfoVivo = (TextView) h1.findViewById(R.id.payment_hotel_breakfast_tv);
            TextView checkintimeVivo = (TextView) h1.findViewById(R.id.payment_hotel_checkInDate_tv);
            TextView checkouttimeVivo = (TextView) h1.findViewById(R.id.payment_hotel_checkOutDate_tv);
            TextView roomCountVivo = (TextView) h1.findViewById(R.id.payment_hotel_roomCount_tv);
            TextView paymentRefund = (TextView) h2.findViewById(R.id.payment_hotel_amount_tv);
            TextView refundMoney = (TextView) h2.findViewById(R.id.payment_hotel_room_tv);
            TextView serviceMoney = (TextView) h2.findViewById(R.id.payment_hotel_phone_tv);
            contentVivo.setText(intent.getStringExtra("name"));
            roominfoVivo.setText(intent.getStringExtra("roomBedName"));
            breakInfoVivo.setText(intent.getStringExtra("breakfast"));
            // Each date extra is parsed by DateUtil and shown in MM_DD style, so only month and
            // day appear.
            checkintimeVivo.setText(DateUtil.formatDateWithStyle(DateUtil.parseDate(intent.getStringExtra("checkInDate")), DateStyle.MM_DD));
            checkouttimeVivo.setText(DateUtil.formatDateWithStyle(DateUtil.parseDate(intent.getStringExtra("checkOutDate")), DateStyle.MM_DD));
            roomCountVivo.setText(intent.getStringExtra("roomCount") + "间");
            // Builds the price as amount times room count: amount "300" with roomCount "2" gives
            // "¥300X2".
            paymentRefund.setText("¥" + amount + "X" + intent.getStringExtra("roomCount"));
            refundMoney.setText(intent.getStringExtra("list"));
            serviceMoney.setText(intent.getStringExtra("phone"));

        } else if (orderType == 5) {
            orderTitle = "签证订单支付";
        } else if (orderType == 6) {
            orderTitle = "门票订单支付";
        }
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbar.setTitle(orderTitle);
        topbar.setBackgroundResource(R.drawable.app_style_color);
        // The detail rows start hidden whatever the order type, until paymentDetailTv is tapped.
        paymentDetailContainer.setVisibility(View.GONE);
        paymentDetailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only VISIBLE and GONE are toggled; if the container were INVISIBLE, a tap would
                // change nothing.
                if (paymentDetailContainer.getVisibility() == View.VISIBLE) {
                    paymentDetailContainer.setVisibility(View.GONE);
                } else if (paymentDetailContainer.getVisibility() == View.GONE) {
                    paymentDetailContainer.setVisibility(View.VISIBLE);
                }
            }
        });
        SpannableString spannableString = new SpannableString("已抵扣200星牛宝");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(android.graphics.Color.parseColor("#ff6445"));
        // Indices 3 to 6 cover the characters "200", the only part of the text drawn in the span
        // colour.
        spannableString.setSpan(colorSpan, 3, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        paymentIntegralTv.setText(spannableString);

        // The text is 2 prefix chars, the date (n chars) and a 13-char suffix, n+15 in total. The
        // end index length-13 equals 2+n, so the span covers the date exactly for any n.
        String orderCountDownDesc = "请于" + intent.getStringExtra("orderEndDate") +
                "前完成付款确保订单成功提交";
        SpannableString countDownSpannableString = new SpannableString(orderCountDownDesc);
        countDownSpannableString
                .setSpan(colorSpan, 2, orderCountDownDesc.length() - 13,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        paymentCountDownTv.setText(countDownSpannableString);


        paymentOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The radio buttons are checked in this order. The first checked one decides the
                // channel, and with none checked a message dialog is shown instead.
                if (paymentRgRbUnionpay.isChecked()) {
                    Logger.e("devuser", "orderId ---> " + orderNo + " amount ---> " + amount);
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("orderId", orderNo);
                    hashMap.put("orderAmount", amount);
                    hashMap.put("goodsName", "环宇-酒店");
                    hashMap.put("goodsDesc", "酒店支付");
                    // Flight types 1 to 3 send "2" and hotel type 4 sends "1"; any other type
                    // sends an empty string.
                    String orderTypeValue = "";
                    if (orderType == 1
                            || orderType == 2
                            || orderType == 3) {
                        orderTypeValue = "2";
                    } else if (orderType == 4) {
                        orderTypeValue = "1";
                    }
                    hashMap.put("orderType", orderTypeValue);

                    // The loading indicator is shown before the YeePay request is handed to the
                    // presenter.
                    showLoading();
                    mPaymentPresenter.payByYeePay(hashMap);
                } else if (paymentRgRbWxpay.isChecked()) {
                    requestWechatPay();
                } else if (paymentRgRbAlipay.isChecked()) {
                    requestAlipay();
                } else {
                    showMessageDialog("暂只支持易宝快捷支付!");
                }
            }
        });

        // The presenter is created after the click listener is set. That works because a click can
        // only arrive once onCreate has returned.
        mPaymentPresenter = new PaymentPresenter();
        mPaymentPresenter.attachView(this);

        mWxPayBroadcastReceiver = new WxPayBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("WxPayAction");
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // this activity.
        registerReceiver(mWxPayBroadcastReceiver, intentFilter);
    }

    /**
     * Wraps the order number and amount in a TravelReq and sends it to the presenter. The fixed
     * subject text is used whatever the order type.
     */
    private void requestAlipay() {
        TravelReq<AliPayReq> aliPayReqTravelReq = new TravelReq<>();
        AliPayReq aliPayReq = new AliPayReq();
        aliPayReq.setOrderNo(orderNo);
        aliPayReq.setSubject("酒店订单支付");
        aliPayReq.setTotalAmount(amount);
        aliPayReqTravelReq.setData(aliPayReq);
        mPaymentPresenter.payByAlipay(aliPayReqTravelReq);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver first, then disposes the pending payment subscription so its
        // result is not delivered to a destroyed activity, and finally detaches the presenter.
        unregisterReceiver(mWxPayBroadcastReceiver);
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (mPaymentPresenter != null) {
            mPaymentPresenter.detachView();
        }
    }

    /**
     * Builds the one-way flight header from the cached "air_ticket_detail" entry and puts the h2
     * price layout in the collapsible detail container.
     */
    private void addFlightOrderViews() {
        View h1 = LayoutInflater.from(this).inflate(R.layout.layout_payment_h1, null);
        View h2 = LayoutInflater.from(this).inflate(R.layout.layout_payment_h2, null);

        LinearLayout detailContainer = (LinearLayout) h2.findViewById(R.id.layout_payment_detail_rv);

        List<OrderDetailEntity> paymentDetailEntityList = new ArrayList<>();
        OrderDetailEntity entity = new OrderDetailEntity();
        entity.name = "成人票";
        entity.price = "￥2316 x 1";
        paymentDetailEntityList.add(entity);

        OrderDetailEntity entity1 = new OrderDetailEntity();
        entity.name = "机建";
        entity.price = "￥50 x 1";
        paymentDetailEntityList.add(entity1);

        OrderDetailEntity entity2 = new OrderDetailEntity();
        entity.name = "燃油";
        entity.price = "￥0 x 1";
        paymentDetailEntityList.add(entity2);

        OrderDetailEntity entity3 = new OrderDetailEntity();
        entity.name = "婴儿";
        entity.price = "￥1580 x 1";
        paymentDetailEntityList.add(entity3);

        OrderDetailEntity entity4 = new OrderDetailEntity();
        entity.name = "机建";
        entity.price = "￥50 x 1";
        paymentDetailEntityList.add(entity4);

        OrderDetailEntity entity5 = new OrderDetailEntity();
        entity.name = "燃油";
        entity.price = "￥0 x 1";
        paymentDetailEntityList.add(entity5);

        OrderDetailEntity entity6 = new OrderDetailEntity();
        entity.name = "接送机";
        entity.price = "免费 x 1";
        paymentDetailEntityList.add(entity6);


        OrderDetailEntity entity7 = new OrderDetailEntity();
        entity.name = "成人票";
        entity.price = "￥2316 x 1";
        paymentDetailEntityList.add(entity7);

        // h1 is added to the container before its texts are filled; the ViewHolder writes into the
        // same view objects, so the order does not matter.
        paymentOrderContainer.addView(h1);

        ViewHolder viewHolder = new ViewHolder(h1);
        // JsonUtil parses the cached string into a DetailBean. The route and departure texts below
        // are then read from its getters.
        FlightDetailResp.DetailBean item = JsonUtil.fromJson(ACache.get(this).getAsString
                ("air_ticket_detail"), FlightDetailResp.DetailBean.class);
        viewHolder.layoutPaymentH1LocationTv
                .setText(item.getDepartureAirportCnname()
                        + " - "
                        + item.getArrivalAirportCnname());
        viewHolder.layoutPaymentH1DepartureDate
                .setText(item.getDepartureDate() + " "
                        + item.getDepartureTime() + " "
                        + DateUtil.getWeek
                        (item.getDepartureDate()).getDisplayName() + "起飞");
        // h2 joins the detail container, which onCreate hides and the detail toggle later shows.
        paymentDetailContainer.addView(h2);
    }

    /**
     * Gives typed access to the three TextViews of one inflated layout_payment_h1 row. The
     * constructor binds them at once, so each row built in onCreate gets its own holder.
     */
    static class ViewHolder {
        @BindView(R.id.layout_payment_h1_tv)
        TextView layoutPaymentH1Tv;
        @BindView(R.id.layout_payment_h1_location_tv)
        TextView layoutPaymentH1LocationTv;
        @BindView(R.id.layout_payment_h1_departureDate)
        TextView layoutPaymentH1DepartureDate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Like requestAlipay, but it also sends the device IP from AppUtil.getIpAddress as the spbill
     * create IP field.
     */
    private void requestWechatPay() {
        TravelReq<WechatPayReq> wechatPayReqTravelReq = new TravelReq<>();
        WechatPayReq wechatPayReq = new WechatPayReq();
        wechatPayReq.setBody("酒店订单支付");
        wechatPayReq.setOrderNo(orderNo);
        wechatPayReq.setSpbillCreateIp(AppUtil.getIpAddress());
        wechatPayReq.setTotalAmount(amount);
        wechatPayReqTravelReq.setData(wechatPayReq);
        mPaymentPresenter.payByWechat(wechatPayReqTravelReq);
    }

    @Override
    public void showPaymentResult(PaymentResp paymentResp) {
        // Passes the HTML from the response to PaymentWebActivity under the "web_html" key. This
        // screen stays on the back stack underneath.
        Intent intent = new Intent(this, PaymentWebActivity.class);
        intent.putExtra("web_html", paymentResp.getWebHtml());
        Logger.e("devuser", paymentResp.getWebHtml());
        startActivity(intent);
    }

    /**
     * A raw-typed BaseQuickAdapter whose items are expected to be OrderDetailEntity objects.
     */
    public static class PaymentDetailAdapter extends BaseQuickAdapter {

        public PaymentDetailAdapter(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            // Every item is cast to OrderDetailEntity, so a list holding any other type throws
            // ClassCastException here.
            bindDetailItem(helper, (OrderDetailEntity) item);
        }

        protected void bindDetailItem(BaseViewHolder helper, OrderDetailEntity item) {
            // Writes the entity's name and price strings into the two TextViews of the item
            // layout.
            helper.setText(R.id.payment_detail_rv_item_name_tv, item.name)
                    .setText(R.id.payment_detail_rv_item_price_tv, item.price);
        }
    }

    @Override
    public void showError(String message) {
        // showError, showMessage and showWarning all show the same message dialog and make no
        // distinction between levels.
        showMessageDialog(message);
    }

    @Override
    public void showSuccess(String orderInfo) {

        // PayTask.payV2 blocks until the Alipay flow returns, so it runs on the io scheduler; its
        // result map is then handled on the main thread.
        mDisposable = Observable.just(orderInfo)
                .map(new Function<String, Map<String, String>>() {
                    @Override
                    public Map<String, String> apply(String orderInfo) {

                        // 构造支付对象
                        PayTask alipay = new PayTask(PaymentActivity.this);
                        LogUtil.d("devuser", orderInfo);
                        // 调用支付接口，获取支付结果
                        return alipay.payV2(orderInfo, true);
                    }
                })
                .subscribeOn(Schedulers.io())//call_back在io线程
                .observeOn(AndroidSchedulers.mainThread())//在主线程中处理结果
                .subscribe(new Consumer<Map<String, String>>() {
                    @Override
                    public void accept(Map<String, String> result) {
                        LogUtil.d("devuser", result.toString());
                        String resultStatus = result.get("resultStatus");
                        // Only the "9000" status triggers navigation; any other status, or a
                        // missing one, leaves the user on this screen.
                        if (!TextUtils.isEmpty(resultStatus) && resultStatus.equals("9000")) {
                            Intent intent = new Intent(PaymentActivity.this, MainActivity.class);
                            // NEW_TASK together with CLEAR_TASK empties the task before
                            // MainActivity starts, so Back cannot return to this payment screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Failures are only logged; the user sees no dialog.
                        LogUtil.e("devuser", throwable.getMessage());
                    }
                });


    }

    @Override
    public void showMessage(String message) {
        showMessageDialog(message);
    }

    @Override
    public void launchWechatPay(WechatPay wechatPay) {

        // The API object is created with the app id from the server response and reused inside the
        // io-thread mapping below.
        final IWXAPI api = WXAPIFactory.createWXAPI(this, wechatPay.getAppid());
        mDisposable = Observable.just(wechatPay)
                .map(new Function<WechatPay, Boolean>() {
                    @Override
                    public Boolean apply(WechatPay pay) {
                        // The app is registered with that same app id before the request is sent.
                        api.registerApp(pay.getAppid());
                        PayReq req = new PayReq();
                        LogUtil.d("devuser", pay.toString());
                        // The field copies are wrapped in a try, so an exception from a getter is
                        // printed and the request is still sent, with the fields that were not
                        // copied left unset.
                        try {
                            //String appId; 微信开放平台审核通过的应用
                            req.appId = pay.getAppid();
                            //String partnerId; 微信支付分配的商户号
                            req.partnerId = pay.getPartnerid();
                            //String nonceStr; 随机字符串
                            req.nonceStr = pay.getNoncestr();
                            //String timeStamp; 时间戳
                            req.timeStamp = pay.getTimestamp();
                            //String package;
                            req.packageValue = pay.getPackage();
                            //String prepayId;
                            req.prepayId = pay.getPrepayid();
                            //String sign; 签名
                            req.sign = pay.getSign();
                            req.extData = "app data";

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // sendReq only reports whether the request was handed to WeChat. That
                        // boolean is the value the subscriber below receives.
                        return api.sendReq(req);//微信api接口
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        // The send result is only logged, so a failed hand-off to WeChat shows
                        // nothing to the user.
                        LogUtil.d("devuser", aBoolean + "");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.e("devuser", throwable.getMessage());
                    }
                });


    }

    @Override
    public void showWarning(String message) {
        showMessageDialog(message);
    }
}
