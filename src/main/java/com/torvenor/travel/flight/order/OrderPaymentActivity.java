/*
 * Shows a flight order awaiting payment and pays it through Alipay, WeChat Pay or a third channel
 * that the presenter sends with payByYeePay. Route parameters injected into argument supply the
 * request data (segments, total amount) and the created order (code, pay deadline), which fill the
 * header and segment rows and build each payment request. The pay button sends one request through
 * PaymentPresenter, which answers through the PaymentContract.View callbacks at the bottom; Alipay
 * and WeChat launches run on an RxJava io thread and keep their subscription in mDisposable.
 * tryPayCount links a pay attempt to the next onResume, which queries the order state, and back
 * navigation runs the same query before deciding whether to leave.
 */
package com.torvenor.travel.flight.order;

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

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.torvenor.sdk.service.flight.model.order.FlightOrderReqData;
import com.torvenor.sdk.service.flight.model.order.FlightOrderResponseData;
import com.torvenor.sdk.service.flight.model.order.Segment;
import com.torvenor.sdk.service.order.model.OrderFlightResponse;
import com.torvenor.travel.AppConfig;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.component.receiver.WxPayBroadcastReceiver;
import com.torvenor.travel.contract.PaymentContract;
import com.torvenor.travel.entity.AirTicketOrderDetail;
import com.torvenor.travel.entity.AliPayReq;
import com.torvenor.travel.entity.PaymentResp;
import com.torvenor.travel.entity.RefreshEvent;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.entity.WechatPay;
import com.torvenor.travel.entity.WechatPayReq;
import com.torvenor.travel.flight.order.model.FlightOrderModel;
import com.torvenor.travel.manager.StorageManager;
import com.torvenor.travel.order.model.OrderModel;
import com.torvenor.travel.presenter.PaymentPresenter;
import com.torvenor.travel.ui.activity.MainActivity;
import com.torvenor.travel.ui.activity.PaymentWebActivity;
import com.torvenor.travel.utils.AppUtil;
import com.torvenor.travel.utils.DateUtil;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.ResponseHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import land.base.Callback;
import land.base.RequestException;

import org.greenrobot.eventbus.EventBus;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.AppLogger;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import com.torvenor.travel.entity.FlightDetailResp;
import unnamed.Params;
import unnamed.ToastUtil;
import unnamed.ViewStyler;
import unnamed.TextUtil2;
import unnamed.ResultCallback;

@Route(path = "/app/flight/order/payment")
public class OrderPaymentActivity extends BaseActivity implements PaymentContract.View {

    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.payment_all_amount_desc_tv)
    TextView paymentAllAmountDescTv;
    @BindView(R.id.payment_all_amount_tv)
    TextView paymentAllAmountTv;
    @BindView(R.id.payment_count_down_tv)
    TextView paymentCountDownTv;
    @BindView(R.id.payment_detail_tv)
    TextView paymentDetailTv;
    @BindView(R.id.payment_order_container)
    LinearLayout paymentOrderContainer;
    @BindView(R.id.payment_detail_container)
    LinearLayout paymentDetailContainer;
    @BindView(R.id.payment_rg_rb_alipay)
    RadioButton paymentRgRbAlipay;
    @BindView(R.id.payment_rg_rb_wxpay)
    RadioButton paymentRgRbWxpay;
    @BindView(R.id.payment_rg_rb_unionpay)
    RadioButton paymentRgRbUnionpay;
    @BindView(R.id.payment_rg)
    RadioGroup paymentRg;
    @BindView(R.id.payment_order_btn)
    Button payment_order_btn;


    /**
     * Holds only the most recent Alipay or WeChat subscription; each showSuccess or
     * launchWechatPay call replaces it, and onDestroy disposes whatever is stored.
     */
    private Disposable mDisposable;
    private PaymentPresenter mPaymentPresenter;
    private WxPayBroadcastReceiver mWxPayBroadcastReceiver;


    /**
     * Counts pay requests sent since the last successful order query; a positive value makes
     * onResume check the order state, and the success callbacks of both order queries reset it to
     * zero.
     */
    int tryPayCount = 0;

    private Intent mIntent;

    /**
     * Read through getArgument under the keys "reqData", "order" and "fromFlightOrder".
     */
    @Autowired
    public Params argument;

    /**
     * Must run before anything reads argument; onCreate calls it right after binding views and
     * before initTopBar and initOrderSegments.
     */
    public void injectRouteParams() {
        ARouter.getInstance().inject(this);
        AppLogger.d("onCreate, argument:%s", argument);
    }

    public Params getArgument() {
        return argument;
    }


    private List<Segment> getSegments() {
        return getFlightOrderReqData().getSegments();
    }
    /**
     * Looks up the "reqData" entry of argument on every call, with no caching; it provides the
     * segments and the total amount, both as a number and as a string.
     */
    private FlightOrderReqData getFlightOrderReqData() {
        return getArgument().getObject("reqData", FlightOrderReqData.class);
    }
    /**
     * The "order" entry holds the created order: its order code keys every query and payment
     * request, and its pay deadline fills the countdown text.
     */
    private FlightOrderResponseData getFlightOrderResponseData() {
        return getArgument().getObject("order", FlightOrderResponseData.class);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_order_payment);
        // Views must be bound before the init steps below, since initTopBar, the listeners and the
        // segment rows all use the bound fields.
        ButterKnife.bind(this);
        injectRouteParams();
        mIntent = getIntent();

        initData();
        // Any exception while filling the title, the amount or the deadline is only logged, so
        // those texts may stay unset while the rest of onCreate continues.
        try {
            initTopBar();
        } catch (Exception e) {
            AppLogger.e(e, "failed initView");
        }
        initListeners();
        initOrderSegments();

        // The presenter is attached after the listeners are set, but no tap can reach a pay method
        // first, because clicks are dispatched on the main thread after onCreate returns.
        mPaymentPresenter = new PaymentPresenter();
        mPaymentPresenter.attachView(this);
        // Listens for "WxPayAction" broadcasts until onDestroy unregisters it.
        mWxPayBroadcastReceiver = new WxPayBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("WxPayAction");
        registerReceiver(mWxPayBroadcastReceiver, filter);


        // Runs last so the radio buttons it checks are already bound.
        restoreLastPaymentWay();

    }

    /**
     * A tap anywhere on a payment row flips that row's radio button; ll_alipay, ll_wechat and
     * ll_yibao map to the Alipay, WeChat and third-channel buttons.
     */
    private void setupPaymentWayClicks() {
        ViewStyler.bindClick(findViewById(R.id.ll_alipay), ViewStyler.createClickListener(new Callback() {
            public void onResult(Object object) {
                paymentRgRbAlipay.setChecked(!paymentRgRbAlipay.isChecked());
            }
        }));
        ViewStyler.bindClick(findViewById(R.id.ll_wechat), ViewStyler.createClickListener(new Callback() {
            public void onResult(Object object) {
                paymentRgRbWxpay.setChecked(!paymentRgRbWxpay.isChecked());
            }
        }));
        ViewStyler.bindClick(findViewById(R.id.ll_yibao), ViewStyler.createClickListener(new Callback() {
            public void onResult(Object object) {
                paymentRgRbUnionpay.setChecked(!paymentRgRbUnionpay.isChecked());
            }
        }));
    }

    private void initListeners() {

        setupPaymentWayClicks();

        // Toggles the detail container between VISIBLE and GONE; if it is INVISIBLE, neither
        // branch matches and the tap does nothing.
        paymentDetailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (paymentDetailContainer.getVisibility() == View.VISIBLE) {
                    paymentDetailContainer.setVisibility(View.GONE);
                } else if (paymentDetailContainer.getVisibility() == View.GONE) {
                    paymentDetailContainer.setVisibility(View.VISIBLE);
                }
            }
        });
        // The first checked button in the order Alipay, WeChat, third channel decides the channel,
        // and with none checked the tap does nothing. The choice is saved after the request is
        // sent so the next visit preselects it.
        payment_order_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (paymentRgRbAlipay.isChecked()) {
                    payByAlipay();
                    saveLastPaymentWay(paymentRgRbAlipay);
                } else if (paymentRgRbWxpay.isChecked()) {
                    payByWechat();
                    saveLastPaymentWay(paymentRgRbWxpay);
                } else if (paymentRgRbUnionpay.isChecked()) {
                    payByUnionPay();
                    saveLastPaymentWay(paymentRgRbUnionpay);
                }
            }
        });
    }

    /**
     * The key is the activity's fully qualified class name plus ".lastPaymentWay", so one stored
     * choice is shared by every instance of this screen.
     */
    private String getLastPaymentWayKey() {
        return getClass().getName() +".lastPaymentWay";
    }
    /**
     * Stores the radio button's view id as a decimal string; for example, an id of 42 is stored as
     * "42".
     */
    private void saveLastPaymentWay(RadioButton rb) {
        try {
            String radioId = "" + rb.getId();
            StorageManager.getInstance().cacheString(getLastPaymentWayKey(), radioId);
        } catch (Exception e) {
            AppLogger.e(e, "Failed keepLastPaymentWay");
        }
    }

    /**
     * Reverses saveLastPaymentWay: an empty stored value means no choice was saved, otherwise the
     * string is parsed back into a view id and that view is checked. A value that is not a number
     * throws NumberFormatException, which is caught and logged like any other failure.
     */
    private void restoreLastPaymentWay() {
        try {
            String radioId = StorageManager.getInstance().getString(getLastPaymentWayKey());
            if (TextUtil2.isEmpty(radioId)) {
                return;
            }

            View rbView = findViewById(Integer.parseInt(radioId));
            ViewStyler.setChecked(rbView, true);
        } catch (Exception e) {
            AppLogger.e(e, "Failed keepLastPaymentWay");
        }
    }

    private void initData() {

    }


    /**
     * One inflated layout_payment_h1 row, with a label, a "from - to" route line and a departure
     * line, bound by ButterKnife in the constructor.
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
     * getOrderType returns "1", so this takes the first case and lists the request's segments.
     */
    private void initOrderSegments() {
        switch (getOrderType()) {
            // single / two
            case "1":

                handleNotEmptySegments();
                break;
            case "2":
                handleEmptySegments();
                break;
            default:
                break;
        }

    }

    private String getOrderType() {
        return "1";
    }

    /**
     * Adds rows only for one or two segments: one segment gets the label 单程, two get 去程 for the
     * first and 回程 for the second; null, empty or longer lists add nothing.
     */
    private void handleNotEmptySegments() {
        List<Segment> segments = getSegments();
        if (segments != null && segments.size() > 0) {
            if (segments.size() == 1) {
                addSegmentView(segments.get(0), "单程");
            } else if (segments.size() == 2) {
                addSegmentView(segments.get(0), "去程");
                addSegmentView(segments.get(1), "回程");
            }
        }
    }

    /**
     * Inflates a fresh row per call and appends it to paymentOrderContainer, so rows stack in call
     * order. For example, departure "PEK" and arrival "SHA" give the route text "PEK - SHA", and
     * the date line joins the date, the time and DateUtil's weekday name before 起飞.
     */
    private void addSegmentView(Segment segment, String presetText) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_payment_h1, null);

        ViewHolder viewHolder = new OrderPaymentActivity.ViewHolder(view);
        viewHolder.layoutPaymentH1Tv.setText(presetText);
        viewHolder.layoutPaymentH1LocationTv.setText(String.format("%s - %s",
                segment.getDepartureAirportStr(),
                segment.getArrivalAirportStr()));
        viewHolder.layoutPaymentH1DepartureDate.setText(String.format("%s %s %s 起飞",
                segment.getDepartureDate(),
                segment.getDepartureTime(),
                DateUtil.getWeek(segment.getDepartureDate()).getName()));
        paymentOrderContainer.addView(view);
    }
    private void addDetailView(AirTicketOrderDetail detail, String presetText) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_payment_h1, null);

        ViewHolder viewHolder = new OrderPaymentActivity.ViewHolder(view);
        viewHolder.layoutPaymentH1Tv.setText(presetText);
        viewHolder.layoutPaymentH1LocationTv.setText(String.format("%s - %s",
                detail.getDepartureAirport(),
                detail.getArrivalAirport()));
        viewHolder.layoutPaymentH1DepartureDate.setText(String.format("%s %s %s 起飞",
                detail.getDepartureDate(),
                detail.getDepartureTime(),
                DateUtil.getWeek(detail.getDepartureDate()).getName()));
        paymentOrderContainer.addView(view);
    }

    private void handleEmptySegments() {
    }


    /**
     * Leaves the screen once payment is confirmed: when argument's "fromFlightOrder" equals "1",
     * it first opens MainActivity with CLEAR_TOP and orderListKey 1, and in every case it then
     * finishes this activity.
     */
    private void createLoadingView(boolean gotoOrderMain) {
        if ("1".equals(getArgument().getString("fromFlightOrder"))) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("orderListKey", 1);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Back does not call super, so the activity leaves only through the finish calls in
     * checkOrderStateOnBack or its dialog.
     */
    @Override
    public void onBackPressed() {
        checkOrderStateOnBack();
    }
    /**
     * Queries the order before leaving. PayDone posts a RefreshEvent and exits through
     * createLoadingView; WaitPay posts a RefreshEvent and shows the unpaid dialog while staying;
     * any other state or a failed query just finishes.
     */
    private void checkOrderStateOnBack() {
        fetchOrderData(new ResultCallback<OrderFlightResponse>() {
            @Override
            public void onSuccess(OrderFlightResponse response) {
                resetTryPayCount();
                OrderModel.OrderState state = OrderModel.OrderState.fromCode(response.getOrder().getStatus() + "");
                AppLogger.d("onTapBack OrderState=%s", state);
                if (state == OrderModel.OrderState.PayDone) {
                    EventBus.getDefault().post(new RefreshEvent());
                    createLoadingView(true);
                } else if (OrderModel.OrderState.WaitPay == state) {
                    EventBus.getDefault().post(new RefreshEvent());
                    showUnpaidDialog();
                } else{
                    finish();
                }
            }
            @Override
            public void onFailure(Throwable e) {
                finish();
            }
        });
    }

    /**
     * The second action, 稍后支付, finishes the activity; the first action's listener does nothing, so
     * the user stays on this screen.
     */
    private void showUnpaidDialog() {
        ToastUtil.showDialog("订单已生成但尚未支付，请尽快支付，以免过期作废!",
                "立即支付",
                new QMUIDialogAction.ActionListener(){
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                    }
                },
                "稍后支付",
                new QMUIDialogAction.ActionListener(){
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        finish();
                    }
                },
                this);
    }


    private void initTopBar() {
        // The top bar's back button runs the same order check as the system back key.
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkOrderStateOnBack();
            }
        });

        topbar.setTitle(getTopBarTitle());

        topbar.setBackgroundResource(R.drawable.app_style_color);

        // The displayed total is rounded to whole units with HALF_UP, so 1234.5 shows as ￥1235 and
        // 1234.4 as ￥1234. The amount actually charged comes from getTotalAmountStr instead.
        double payAmountInDouble = getFlightOrderReqData().getTotalAmount() * 1.0;
        paymentAllAmountTv.setText(String.format("￥%s", BigDecimal.valueOf(payAmountInDouble)
                .setScale(0, BigDecimal.ROUND_HALF_UP)
                .toString()));

        paymentCountDownTv.setText(formatCountDownTime(getFlightOrderResponseData().getPayDeadline()));
    }

    private String getTopBarTitle() {
        return "订单支付";
    }

    /**
     * Tries two readings in turn, first the string as epoch milliseconds and then as a date that
     * DateUtil.parseDate accepts, and formats either with the same pattern. If both throw, the raw
     * string is shown, so "abc" stays "abc".
     */
    private String formatCountDownTime(String payTime) {

        try {
            return DateUtil.formatUnixMillis(Long.parseLong(payTime), "yyyy年MM月dd日HH:mm:ss");
        } catch (Exception e) {
            AppLogger.d("Failed convert timestamp? %s", e);
        }

        try {
            return DateUtil.formatDateWithPattern(DateUtil.parseDate(payTime), "yyyy年MM月dd日HH:mm:ss");
        } catch (Exception e) {
            AppLogger.d("Failed convert StringToDate? %s", e);
        }

        return payTime;
    }

    private void incrementTryPayCount() {
        tryPayCount++;
    }

    private boolean hasAttemptedPay() {
        return tryPayCount > 0;
    }

    private void resetTryPayCount() {
        tryPayCount = 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume after a pay request triggers an order check, for example on return from the
        // payment app or web page, until a query succeeds and resets the count.
        if (hasAttemptedPay()) { // 支付后，支付结果
            backIfPayDone(true);
        }
    }

    /**
     * On a successful query the count is reset. PayDone leaves through createLoadingView when the
     * flag is true, and WaitPay shows a reminder dialog. A failed query leaves the count positive,
     * so the next resume queries again.
     */
    private void backIfPayDone(boolean createLoadingView) {
        fetchOrderData(new ResultCallback<OrderFlightResponse>() {
            @Override
            public void onSuccess(OrderFlightResponse response) {
                resetTryPayCount();

                OrderModel.OrderState state = OrderModel.OrderState.fromCode(response.getOrder().getStatus() + "");
                if (createLoadingView && state == OrderModel.OrderState.PayDone) {
                    createLoadingView(true);
                } else {
                    AppLogger.d("backIfPayDone OrderState=%s", state);
                    if (OrderModel.OrderState.WaitPay == state) {
                        showMessageDialog("订单尚未支付完成，请尽快支付，以免过期作废!");
                    }
                }
            }
            @Override
            public void onFailure(Throwable e) {
            }
        });
    }


    /**
     * Wraps the caller's callback so the loading indicator is hidden on both paths, and a response
     * that ResponseHelper.checkSuccess rejects reaches the caller as onFailure with an
     * empty-message RequestException. showLoading runs just before the query, so each call pairs
     * one show with one hide.
     */
    private void fetchOrderData(final ResultCallback callback) {
        ResultCallback<OrderFlightResponse> callbackWrap;
        callbackWrap = new ResultCallback<OrderFlightResponse>() {
            @Override
            public void onSuccess(OrderFlightResponse response) {
                AppLogger.d("onResponse: %s", response);
                hideLoading();
                if (ResponseHelper.checkSuccess(response, true)) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailure(new RequestException(""));
                }
            }
            @Override
            public void onFailure(Throwable e) {
                AppLogger.e(e, "Failed load  data");
                hideLoading();
                callback.onFailure(e);
            }
        };

        // The order code from the route argument selects the order that
        // FlightOrderModel.queryOrder looks up.
        String orderNum = getFlightOrderResponseData().getOrderCode();
        showLoading();
        FlightOrderModel.queryOrder(orderNum, callbackWrap);
    }


    /**
     * Disposes only a pipeline that is still active, then drops the receiver registered in
     * onCreate and detaches the presenter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mDisposable) {
            if (!mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
        }
        if (null != mWxPayBroadcastReceiver) {
            unregisterReceiver(mWxPayBroadcastReceiver);
        }
        mPaymentPresenter.detachView();

    }


    private TravelReq buildTravelRequest()
    {
        Params.clear();
        return null;
    }

    private void loadFlightOrderDetail() {
        TravelReq body = buildTravelRequest();
        if (body == null) {
            return;
        }

        ResultCallback<FlightDetailResp> callback = new ResultCallback<FlightDetailResp>() {
            @Override
            public void onSuccess(FlightDetailResp response) {
                AppLogger.d("flight order response: %s", response);
                hideLoading();
                FlightDetailResp data = response;
                if (data == null) {
                    return;
                }
            }
            @Override
            public void onFailure(Throwable e) {
                AppLogger.e(e, "Failed load detail data");
                hideLoading();
            }
        };

        showLoading();
    }


    /**
     * In the test workspace, every channel is asked for "0.01" whatever the order total; otherwise
     * the given price string passes through unchanged.
     */
    private String getPayAmount(String realPrice) {
        if (AppConfig.WorkSpace.isTest()) {
            return "0.01";
        }
        return realPrice;
    }

    /**
     * Sends the order code, a fixed subject and the amount to the presenter, which answers later
     * through the PaymentContract.View methods below. The attempt count rises so the next onResume
     * checks the order.
     */
    private void payByAlipay() {
        TravelReq<AliPayReq> body = new TravelReq<AliPayReq>();


        AliPayReq aliPayReq = new AliPayReq();
        aliPayReq.setOrderNo(getFlightOrderResponseData().getOrderCode());
        aliPayReq.setSubject("机票支付");
        aliPayReq.setTotalAmount(getPayAmount(getFlightOrderReqData().getTotalAmountStr()));
        body.setData(aliPayReq);
        mPaymentPresenter.payByAlipay(body);
        incrementTryPayCount();
    }

    /**
     * Besides the order code, body text and amount, the WeChat request carries the device IP from
     * AppUtil.getIpAddress as spbillCreateIp.
     */
    private void payByWechat() {

        TravelReq<WechatPayReq> body = new TravelReq<WechatPayReq>();


        WechatPayReq wechatPayReq = new WechatPayReq();
        wechatPayReq.setBody("机票支付");
        wechatPayReq.setOrderNo(getFlightOrderResponseData().getOrderCode());

        wechatPayReq.setSpbillCreateIp(AppUtil.getIpAddress());
        wechatPayReq.setTotalAmount(getPayAmount(getFlightOrderReqData().getTotalAmountStr()));
        body.setData(wechatPayReq);
        mPaymentPresenter.payByWechat(body);
        incrementTryPayCount();
    }

    /**
     * Builds a plain string map rather than a TravelReq; orderType is the value of getOrderType,
     * "1", and the presenter sends the map via payByYeePay.
     */
    private void payByUnionPay() {
        HashMap<String, String> map = new HashMap();
        map.put("orderId", getFlightOrderResponseData().getOrderCode());
        map.put("orderAmount", getPayAmount(getFlightOrderReqData().getTotalAmountStr()));
        map.put("goodsName", "示例-机票");
        map.put("goodsDesc", "机票支付");
        map.put("orderType", getOrderType());
        mPaymentPresenter.payByYeePay(map);
        incrementTryPayCount();
    }

    /**
     * Opens PaymentWebActivity with the returned HTML under the "web_html" extra.
     */
    @Override
    public void showPaymentResult(PaymentResp data) {
        Intent intent = new Intent(OrderPaymentActivity.this, PaymentWebActivity.class);
        intent.putExtra("web_html", data.getWebHtml());
        AppLogger.i("jdoe", data.getWebHtml());
        startActivity(intent);
    }

    /**
     * showError, showMessage and showWarning all route to showMessageDialog.
     */
    @Override
    public void showError(String message) {
        showMessageDialog(message);
    }

    @Override
    public void showSuccess(String syncData) {
        // syncData is the order string handed to Alipay's PayTask.payV2. payV2 is called on an io
        // thread because it blocks until the Alipay flow ends, and the result map is read on the
        // main thread.
        mDisposable = Observable.just(syncData)
                .map(new Function<String, Map<String, String>>() {
                         @Override
                         public Map<String, String> apply(String s) {
                             com.alipay.sdk.app.PayTask alipay = new com.alipay.sdk.app.PayTask(OrderPaymentActivity.this);
                             LogUtil.d("jdoe", s);
                             return alipay.payV2(s, true);
                         }
                     }
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Map<String, String>>() {
                    @Override
                    public void accept(Map<String, String> resultMap) {
                        LogUtil.d("jdoe", resultMap.toString());
                        String resultStatus = resultMap.get("resultStatus");
                        // Only a resultStatus equal to "9000" opens MainActivity with CLEAR_TOP
                        // and orderListKey 1; any other status, or an error, is only logged.
                        if (!TextUtils.isEmpty(resultStatus) && resultStatus.equals("9000")) {

                            Intent intent = new Intent(OrderPaymentActivity.this, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("orderListKey", 1);
                            startActivity(intent);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {

                        LogUtil.e("jdoe", e.getMessage());
                    }
                });
    }

    @Override
    public void showMessage(String message) {
        showMessageDialog(message);
    }

    @Override
    public void launchWechatPay(WechatPay data) {
        // The IWXAPI is created on the main thread with the app id from the server reply;
        // registerApp, building the PayReq and sendReq all run on an io thread.
        final IWXAPI api = WXAPIFactory.createWXAPI(this, data.getAppid(), false);
        mDisposable = Observable.just(data)
                .map(new Function<WechatPay, Boolean>() {
                         @Override
                         public Boolean apply(WechatPay wechatPay) {
                             api.registerApp(wechatPay.getAppid());
                             PayReq payReq = new PayReq();
                             LogUtil.d("jdoe", wechatPay.toString());
                             // Each PayReq field is copied from the reply; if a getter throws, the
                             // request is still sent with the fields set so far.
                             try {
                                 payReq.appId = wechatPay.getAppid();
                                 payReq.partnerId = wechatPay.getPartnerid();
                                 payReq.nonceStr = wechatPay.getNoncestr();
                                 payReq.timeStamp = wechatPay.getTimestamp();
                                 payReq.packageValue = wechatPay.getPackage();
                                 payReq.prepayId = wechatPay.getPrepayid();
                                 payReq.sign = wechatPay.getSign();
                                 payReq.extData = "app data";
                             } catch (Exception e) {
                                 e.printStackTrace();
                             }
                             return api.sendReq(payReq);
                         }
                     }
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    // sendReq's boolean is only logged; whether payment finished is learned
                    // through the order check on a later onResume.
                    @Override
                    public void accept(Boolean b) {
                        LogUtil.d("jdoe", b + "");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        LogUtil.e("jdoe", e.getMessage());
                    }
                });

    }

    @Override
    public void showWarning(String message) {
        showMessageDialog(message);
    }
}
