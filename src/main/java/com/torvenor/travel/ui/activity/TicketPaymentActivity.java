/*
 * Runs the order payment screen: onCreate reads routed extras, closes at once if a required one is
 * empty, then shows the total, the flight rows and the choice of pay method. The pay button turns
 * the checked radio button into a request on PaymentPresenter, which answers through the
 * PaymentContract.View callbacks further down: showSuccess hands its string to the Alipay SDK,
 * launchWechatPay sends a WeChat pay request, and showPaymentResult opens a web page. The
 * presenter and the WeChat broadcast receiver are created in onCreate, mDisposable by the two SDK
 * callbacks, and onDestroy releases each of them after a null check, because an early finish
 * leaves them unset.
 */
package com.torvenor.travel.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.component.receiver.WxPayBroadcastReceiver;
import com.torvenor.travel.contract.PaymentContract;
import com.torvenor.travel.entity.AirTicketOrderDetail;
import com.torvenor.travel.entity.AliPayReq;
import com.torvenor.travel.entity.PaymentResp;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.entity.WechatPay;
import com.torvenor.travel.entity.WechatPayReq;
import com.torvenor.travel.module.jpush.Logger;
import com.torvenor.travel.presenter.PaymentPresenter;
import com.torvenor.travel.utils.AppUtil;
import com.torvenor.travel.utils.DateStyle;
import com.torvenor.travel.utils.DateUtil;
import com.torvenor.travel.utils.LogUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

@Route(path = "/app/airTicket/payment")
public class TicketPaymentActivity extends BaseActivity implements PaymentContract.View {

    @BindView(R.id.topbar) QMUITopBar topbar;
    @BindView(R.id.payment_order_container)
    LinearLayout paymentOrderContainer;
    @BindView(R.id.payment_detail_container)
    LinearLayout paymentDetailContainer;
    @BindView(R.id.payment_all_amount_desc_tv)
    TextView paymentAllAmountDescTv;
    @BindView(R.id.payment_all_amount_tv)
    TextView paymentAllAmountTv;
    @BindView(R.id.payment_detail_tv)
    TextView paymentDetailTv;
    @BindView(R.id.payment_count_down_tv)
    TextView paymentCountDownTv;
    @BindView(R.id.payment_rg_rb_alipay)
    RadioButton paymentRgRbAlipay;
    @BindView(R.id.payment_rg_rb_wxpay)
    RadioButton paymentRgRbWxpay;
    @BindView(R.id.payment_rg_rb_unionpay)
    RadioButton paymentRgRbUnionpay;
    @BindView(R.id.payment_rg)
    RadioGroup paymentRg;
    @BindView(R.id.payment_order_btn)
    Button paymentOrderBtn;
    /**
     * Filled from intent extras by ARouter.inject in onCreate; orderTitle, orderId, orderType and
     * amount must all be non-empty, or the screen closes.
     */
    @Autowired
    public String orderTitle;
    @Autowired
    public String orderId;
    @Autowired
    public String orderType;
    /**
     * Kept as the decimal string received; it is parsed only for the displayed total and sent
     * unchanged in every pay request.
     */
    @Autowired
    public String amount;
    /**
     * One element gives a one-way row and two give outbound and return rows; any other size adds
     * no rows.
     */
    @Autowired
    public List<AirTicketOrderDetail> mTicketDetailList;
    @Autowired
    public String orderEndDate;
    /**
     * When 1, the displayed total is raised by 3%; any other value shows amount as it is.
     */
    @Autowired
    public int isInt;
    /**
     * Holds only the latest SDK subscription; showSuccess and launchWechatPay each replace it, and
     * onDestroy disposes whichever is current.
     */
    private Disposable mDisposable;
    private PaymentPresenter mPaymentPresenter;
    private Intent mIntent;
    private WxPayBroadcastReceiver mWxPayBroadcastReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which searches the window's views
        // for the bound ids.
        setContentView(R.layout.activity_ticket_payment);
        ButterKnife.bind(this);
        // Injection has to run before validateArguments, which reads the injected fields.
        ARouter.getInstance().inject(this);
        mIntent = getIntent();
        // On missing arguments, finish() has already been called; returning here skips the rest of
        // setup, so no presenter or receiver is created.
        if (!validateArguments()) {
            return;
        }
        setupTopBarAndAmount();
        addLoadingView();
        applyThemeColor();
        // Clicks are delivered only after onCreate returns, so the listeners set above already
        // find the presenter attached.
        mPaymentPresenter = new PaymentPresenter();
        mPaymentPresenter.attachView(this);
        mWxPayBroadcastReceiver = new WxPayBroadcastReceiver();
        // Listens for the custom "WxPayAction" broadcast; the receiver is unregistered in
        // onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("WxPayAction");
        registerReceiver(mWxPayBroadcastReceiver, intentFilter);
    }

    /**
     * 设置明细展开与支付按钮的点击事件
     */
    private void addLoadingView() {
        paymentDetailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only VISIBLE and GONE are toggled; an INVISIBLE container stays as it is.
                if (paymentDetailContainer.getVisibility() == View.VISIBLE) {
                    paymentDetailContainer.setVisibility(View.GONE);
                } else if (paymentDetailContainer.getVisibility() == View.GONE) {
                    paymentDetailContainer.setVisibility(View.VISIBLE);
                }
            }
        });
        paymentOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buttons are checked in the order Alipay, WeChat, union pay, and the first
                // checked one is used; with none checked the click does nothing.
                if (paymentRgRbAlipay.isChecked()) {
                    payWithAlipay();
                } else if (paymentRgRbWxpay.isChecked()) {
                    payWithWechat();
                } else if (paymentRgRbUnionpay.isChecked()) {
                    payWithUnionPay();
                }
            }
        });
    }

    /**
     * 按订单类型添加机票行程信息
     */
    private void applyThemeColor() {
        // orderType cannot be null here because validateArguments has rejected empty values. Only
        // "1" adds rows; "2", "3" and any other value add nothing.
        switch (orderType) {
            case "1":
                if (mTicketDetailList != null && mTicketDetailList.size() > 0) {
                    if (mTicketDetailList.size() == 1) {
                        addTicketView(mTicketDetailList.get(0), "单程");
                    } else if (mTicketDetailList.size() == 2) {
                        addTicketView(mTicketDetailList.get(0), "去程");
                        addTicketView(mTicketDetailList.get(1), "回程");
                    }
                }
                break;
            case "2":
                break;
            case "3":
                break;
            default:
        }
    }

    private void addTicketView(AirTicketOrderDetail airTicketOrderDetail, String libel) {
        // Each row is a fresh layout, inflated without a parent and then appended to
        // paymentOrderContainer, so rows stack in call order.
        View ticketView = LayoutInflater.from(this).inflate(R.layout.layout_payment_h1, null);
        ViewHolder viewHolder = new ViewHolder(ticketView);
        viewHolder.layoutPaymentH1Tv.setText(libel);
        // For departure airport A and arrival airport B, the line reads "A - B".
        viewHolder.layoutPaymentH1LocationTv.setText(String.format("%s - %s", airTicketOrderDetail.getDepartureAirport(), airTicketOrderDetail.getArrivalAirport()));
        // Shows the date, the time, then the weekday name that DateUtil.getWeek derives from the
        // same date string, followed by 起飞.
        viewHolder.layoutPaymentH1DepartureDate.setText(String.format("%s %s %s 起飞", airTicketOrderDetail.getDepartureDate(), airTicketOrderDetail.getDepartureTime(),
                DateUtil.getWeek(airTicketOrderDetail.getDepartureDate()).getName()));

        paymentOrderContainer.addView(ticketView);
    }

    /**
     * 填充酒店支付页
     */
    private void populateHotelViews() {
        orderTitle = "酒店订单支付";
        View payment_hotel_h1_View = LayoutInflater.from(this).inflate(R.layout.layout_payment_hotel_h1, null);
        View payment_hotel_h2_View = LayoutInflater.from(this).inflate(R.layout.layout_payment_hotel_h2, null);
        paymentOrderContainer.addView(payment_hotel_h1_View);
        paymentDetailContainer.addView(payment_hotel_h2_View);

        TextView payment_hotel_name_tv = payment_hotel_h1_View.findViewById(R.id.payment_hotel_name_tv);
        TextView payment_hotel_roomName_tv = payment_hotel_h1_View.findViewById(R.id.payment_hotel_roomName_tv);
        TextView payment_hotel_breakfast_tv = payment_hotel_h1_View.findViewById(R.id.payment_hotel_breakfast_tv);
        TextView payment_hotel_checkInDate_tv = payment_hotel_h1_View.findViewById(R.id.payment_hotel_checkInDate_tv);
        TextView payment_hotel_checkOutDate_tv = payment_hotel_h1_View.findViewById(R.id.payment_hotel_checkOutDate_tv);
        TextView payment_hotel_roomCount_tv = payment_hotel_h1_View.findViewById(R.id.payment_hotel_roomCount_tv);

        TextView payment_hotel_amount_tv = payment_hotel_h2_View.findViewById(R.id.payment_hotel_amount_tv);
        TextView payment_hotel_room_tv = payment_hotel_h2_View.findViewById(R.id.payment_hotel_room_tv);
        TextView payment_hotel_phone_tv = payment_hotel_h2_View.findViewById(R.id.payment_hotel_phone_tv);
        payment_hotel_name_tv.setText(mIntent.getStringExtra("name"));
        payment_hotel_roomName_tv.setText(mIntent.getStringExtra("roomBedName"));
        payment_hotel_breakfast_tv.setText(mIntent.getStringExtra("breakfast"));
        payment_hotel_checkInDate_tv.setText(DateUtil.formatDateWithStyle(DateUtil.parseDate(mIntent.getStringExtra("checkInDate")), DateStyle.MM_DD));
        payment_hotel_checkOutDate_tv.setText(DateUtil.formatDateWithStyle(DateUtil.parseDate(mIntent.getStringExtra("checkOutDate")), DateStyle.MM_DD));
        payment_hotel_roomCount_tv.setText(mIntent.getStringExtra("roomCount") + "间");
        payment_hotel_amount_tv.setText("¥" + amount + "X" + mIntent.getStringExtra("roomCount"));
        payment_hotel_room_tv.setText(mIntent.getStringExtra("list"));
        payment_hotel_phone_tv.setText(mIntent.getStringExtra("phone"));
        paymentCountDownTv.setText(mIntent.getStringExtra("orderEndDate"));
    }

    private boolean validateArguments() {
        // TextUtils.isEmpty treats null and "" alike, so a missing extra and an empty one both
        // fail.
        boolean isNullOrEmpty = TextUtils.isEmpty(orderTitle) || TextUtils.isEmpty(orderId) || TextUtils.isEmpty(orderType) || TextUtils.isEmpty(amount);
        if (isNullOrEmpty) {
            LogUtil.e("zhangsan","orderTitle:"+orderTitle+"orderId:"+orderId+"orderType:"+orderType);
            //缺少必要的参数,关闭页面
            finish();
        }
        // True only when all four required fields are present, which lets onCreate continue setup.
        return !isNullOrEmpty;
    }

    /**
     * 设置top bar 和总金额数目
     */
    private void setupTopBarAndAmount() {
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbar.setTitle(orderTitle);
        topbar.setBackgroundResource(R.drawable.app_style_color);
        // Example: amount "1000" with isInt 1 gives 1000 × 1.03 = 1030, and with isInt 0 it stays
        // 1000. A non-numeric amount makes Double.valueOf throw NumberFormatException.
        double percent = 0;
        if (isInt == 1) {
            percent = 0.03;
        }
        double tempValue = (Double.valueOf(amount)) * (1 + percent);
        // Rounds to whole units, half up: 1030.0 shows "￥1030", and 99.5 would show "￥100".
        paymentAllAmountTv.setText(String.format("￥%s", BigDecimal.valueOf(tempValue).setScale(0, BigDecimal.ROUND_HALF_UP).toString()));
        // A null or empty orderEndDate leaves the countdown line blank.
        paymentCountDownTv.setText(TextUtils.isEmpty(orderEndDate) ? "" : orderEndDate);
    }

    /**
     * Holds the three TextViews of one flight row; ButterKnife.bind in the constructor fills them
     * through TicketPaymentActivity$ViewHolder_ViewBinding.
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


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the live subscription stops its main-thread callback from running after the
        // activity is destroyed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // Null when onCreate returned early, in which case no receiver was registered.
        if (mWxPayBroadcastReceiver != null) {
            unregisterReceiver(mWxPayBroadcastReceiver);
        }
        if (mPaymentPresenter != null) {
            mPaymentPresenter.detachView();
        }
    }

    /**
     * 1. 支付宝支付
     */
    private void payWithAlipay() {
        // Only builds the request and passes it to the presenter, with the order id, a fixed
        // subject and the raw amount; no SDK is called here.
        TravelReq<AliPayReq> travelReq = new TravelReq<>();
        AliPayReq aliPayReq = new AliPayReq();
        aliPayReq.setOrderNo(orderId);
        aliPayReq.setSubject("机票支付");
        aliPayReq.setTotalAmount(amount);
        travelReq.setData(aliPayReq);
        mPaymentPresenter.payByAlipay(travelReq);
    }

    /**
     * 2. 微信支付
     */
    private void payWithWechat() {
        TravelReq<WechatPayReq> travelReq = new TravelReq<WechatPayReq>();
        WechatPayReq wechatPayReq = new WechatPayReq();
        wechatPayReq.setBody("机票支付");
        wechatPayReq.setOrderNo(orderId);
        // Sends the device IP from AppUtil.getIpAddress as spbillCreateIp, together with the order
        // id and the raw amount.
        wechatPayReq.setSpbillCreateIp(AppUtil.getIpAddress());
        wechatPayReq.setTotalAmount(amount);
        travelReq.setData(wechatPayReq);
        mPaymentPresenter.payByWechat(travelReq);
    }

    /**
     * 3. 银联支付
     */
    private void payWithUnionPay() {
        // Union pay goes through payByYeePay with these keys. The resulting page is opened
        // by showPaymentResult.
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("orderAmount", amount);
        params.put("goodsName", "国发-机票");
        params.put("goodsDesc", "机票支付");
        params.put("orderType", orderType);
        // All values are plain strings, and amount goes unscaled, as in the other two pay methods.
        mPaymentPresenter.payByYeePay(params);
    }

    @Override
    public void showPaymentResult(PaymentResp paymentResp) {
        //start new activity to load web
        Intent intent = new Intent(this, PaymentWebActivity.class);
        // The HTML from the response reaches PaymentWebActivity as the "web_html" extra.
        intent.putExtra("web_html", paymentResp.getWebHtml());
        Logger.e("zhangsan", paymentResp.getWebHtml());

        startActivity(intent);
    }

    @Override
    public void showError(String result) {
        // showError, showMessage and showWarning all show the same message dialog.
        showMessageDialog(result);
    }

    @Override
    public void showSuccess(String result) {
        // The string is passed to Alipay's PayTask.payV2 on an io thread, because that call blocks
        // until the pay flow ends; the returned result map is read on the main thread.
        mDisposable = Observable.just(result)
                .map(new Function<String, Map<String,String>>() {
                    @Override
                    public Map<String,String> apply(String s) {
                        // PayTask is given this activity so it can show the Alipay flow over it.
                        PayTask alipay = new PayTask(TicketPaymentActivity.this);
                        LogUtil.d("zhangsan",s);
                        return alipay.payV2(s, true);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Consumer<Map<String,String>>() {
                    @Override
                    public void accept(Map<String,String> s) {
                        LogUtil.d("zhangsan",s.toString());
                        // A missing or different resultStatus leaves the user on this screen with
                        // no message.
                        String resultStatus = s.get("resultStatus");
                        // resultStatus 为 9000 时回到首页并打开订单列表
                        if(!TextUtils.isEmpty(resultStatus) && resultStatus.equals("9000")){
                            Intent intent = new Intent(TicketPaymentActivity.this, MainActivity.class);
                            // CLEAR_TOP removes any activities stacked above an existing
                            // MainActivity, including this one.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("orderListKey", 1);
                            startActivity(intent);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Errors are only logged; the user sees nothing.
                        LogUtil.e("zhangsan",throwable.getMessage());
                    }
                });
    }

    @Override
    public void showMessage(String result) {
        showMessageDialog(result);
    }

    @Override
    public void launchWechatPay(final WechatPay wechatPay) {
        // The API object is created on the main thread and captured by the io-thread function
        // below.
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, wechatPay.getAppid(), false);
        mDisposable = Observable.just(wechatPay)
                .map(new Function<WechatPay, Boolean>() {
                    @Override
                    public Boolean apply(WechatPay wechatPay) {
                        msgApi.registerApp(wechatPay.getAppid());
                        PayReq req = new PayReq();
                        LogUtil.d("zhangsan",wechatPay.toString());
                        // If a getter throws, the trace is printed and the request is still sent
                        // with whatever fields were already set.
                        try {
                            req.appId = wechatPay.getAppid();
                            req.partnerId = wechatPay.getPartnerid();
                            req.nonceStr = wechatPay.getNoncestr();
                            req.timeStamp = wechatPay.getTimestamp();
                            req.packageValue = wechatPay.getPackage();
                            req.prepayId = wechatPay.getPrepayid();
                            req.sign = wechatPay.getSign();
                            req.extData = "app data";
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // sendReq reports whether the request was handed to WeChat; the value is
                        // only logged.
                        boolean sendReq = msgApi.sendReq(req);
                        return sendReq;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean s) {
                        // The Boolean from sendReq is logged and nothing else happens.
                        LogUtil.d("zhangsan",""+s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.e("zhangsan",throwable.getMessage());
                    }
                });
    }

    @Override
    public void showWarning(String result) {
        showMessageDialog(result);
    }
}
