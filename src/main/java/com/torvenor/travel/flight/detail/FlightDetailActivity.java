/*
 * Shows one flight's details and cabin prices, reached through the "/app/flight/detail" route.
 * onCreate binds views, injects the route's Params into argument, builds the title from its city
 * names, sets up the cabin list with a flight header row, and requests the detail from
 * FlightService using values read from argument. A successful response is stored in detailData and
 * keyed, and its first segment's first flight fills the header and cabin rows; choosing a cabin
 * turns that into Params for the order page or the next inland search step, as the rootArgument's
 * step decides. showFlightDetail and the inner AirTicketAdapter instead work on FlightDetailResp
 * fare lists, booking through intents and ACache entries.
 */
package com.torvenor.travel.flight.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.sdk.service.FlightService;
import com.torvenor.sdk.service.flight.model.FlightDetailData;
import com.torvenor.sdk.service.flight.model.FlightDetailRequestParams;
import com.torvenor.sdk.service.flight.model.FlightDetailResponse;
import com.torvenor.sdk.service.flight.model.FlightSegmentResult;
import com.torvenor.travel.R;
import com.torvenor.travel.Resource;
import com.torvenor.travel.api.TravelResp;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.FlightDetailContract;
import com.torvenor.travel.entity.AirTicketInquiry;
import com.torvenor.travel.entity.FlightDetailResp;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.flight.FlightBuilder;
import com.torvenor.travel.flight.detail.adapter.CabinPriceAdapter;
import com.torvenor.travel.flight.model.FlightQueryArgument;
import com.torvenor.travel.presenter.FlightDetailPresenter;
import com.torvenor.travel.ui.activity.LoginActivity;
import com.torvenor.travel.ui.activity.TravelWebActivity;
import com.torvenor.travel.ui.activity.WebviewActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketFillOrderActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketListActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketOrderEndorseActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketRoundTripFillOrderActivity;
import com.torvenor.travel.utils.ACache;
import com.torvenor.travel.utils.AirPortDbManager;
import com.torvenor.travel.utils.DateUtil;
import com.torvenor.travel.utils.JsonUtil;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.StringUtil;
import com.torvenor.travel.utils.UserInfoManger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.AppLogger;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import unnamed.Params;
import unnamed.ResultCallback;
import com.alibaba.android.arouter.facade.annotation.Route;
import unnamed.TextUtil2;
import unnamed.ToastUtil;

/**
 * 机票详情页面
 */

@Route(path = "/app/flight/detail")
public class FlightDetailActivity extends BaseActivity implements FlightDetailContract.View {

    /**
     * Both views are filled by ButterKnife.bind(this) in onCreate and are null before it runs.
     */
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.air_ticket_detail_rv)
    RecyclerView airTicketDetailRv;

    /**
     * Static, so one map is shared by every instance of this activity; buildInquiryJson reads its
     * "flightId" entry for the inquiry's flight id list.
     */
    private static HashMap<String, String> mHashMap;


    // 机票相关
    private String mFlightNum;
    private String mSerialNo;
    private Gson mGson = new Gson();
    private String mFlightId;
    private FlightDetailPresenter mFlightDetailPresenter;
    private FlightDetailResp mFlightDetailResp;
    private AirPortDbManager mAirPortDbManager;
    private FlightDetailResp.DetailBean mDetailBean;
    private List<FlightDetailResp.PsgFareListBean> mPsgFareListBeans;
    /**
     * Read in initTopBar from the "endorse_ticket" intent extra, -1 when absent; the fare
     * adapter's booking buttons open the endorse page when it is 4.
     */
    private int type;
    /**
     * -1 means the booking buttons open the fill-order page directly; 2 and 4 choose which
     * suffixed ACache keys are written and which page opens next.
     */
    private int page_index = -1;
    private FlightObjectViewHolder mFlightObjectViewHolder;
    /**
     * Payload of the last detail response, set in handleDetailResponse; onCabinSelected reads it
     * to find the selected flight and passes it on to the next page.
     */
    private FlightDetailData detailData;
    CabinPriceAdapter cabinPriceAdapter;


    /**
     * Filled by ARouter injection from the "argument" string extra; if no SerializationService is
     * available it stays null and every applyThemeColor().get call in this class throws a
     * NullPointerException.
     */
    @Autowired
    public Params argument;

    /**
     * Runs ARouter injection so argument is set; onCreate calls it before initTopBar and
     * initCabinList, both of which read argument.
     */
    public void addLoadingView() {
        ARouter.getInstance().inject(this);
        AppLogger.log("onCreate, argument:%s", argument);
    }

    /**
     * Accessor for the injected route argument; the title, the request fields and the cabin
     * selection flow all read their values through it.
     */
    public Params applyThemeColor() {
        return argument;
    }

    /**
     * true makes the flight header bar visible, false makes it invisible while keeping its space;
     * nothing happens if the activity has no view with that id.
     */
    private void createLoadingView(boolean hide) {
        View view = findViewById(R.id.ll_flight_detail_obj_bar);
        if (view == null) {
            return;
        }
        if (hide) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Order matters: views must be bound before the top bar and list are set up, argument must be
     * injected before its values are read, and the cabin adapter and header holder must exist
     * before loadFlightDetail's response is bound into them.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_detail);
        ButterKnife.bind(this);
        addLoadingView();
        // Inflated with a null parent, so the title layout's own root layout attributes are not
        // applied; the view is then handed to the top bar as its center view.
        initTopBar(LayoutInflater.from(this).inflate(R.layout.flight_detail_title_bar, null));

        initCabinList();
        // The header bar starts hidden and handleDetailResponse makes it visible once a flight has
        // been found.
        createLoadingView(false);
        loadFlightDetail();

    }

    /**
     * Sets the departure and destination city names from argument's "fromCityName" and
     * "toCityName" into the title view, records the endorse type, and makes the back button close
     * this page.
     */
    private void initTopBar(View titleView) {
        String fromCityName = applyThemeColor().getString("fromCityName");
        String toCityName = applyThemeColor().getString("toCityName");
        type = getIntent().getIntExtra("endorse_ticket", -1);
        TextView tv1 = (TextView) titleView.findViewById(R.id.air_ticket_list_departure_tv);
        TextView tv2 = (TextView) titleView.findViewById(R.id.air_ticket_list_destination_tv);
        tv1.setText(fromCityName);
        tv2.setText(toCityName);
        topbar.setCenterView(titleView);
        topbar.setBackgroundResource(R.drawable.app_style_color);
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The adapter starts with no rows and gets the same argument as this activity; its cabin
     * listener forwards each choice to onCabinSelected. The header view is inflated once and kept
     * in mFlightObjectViewHolder so bindFlightHeader can fill it after the response arrives.
     */
    private void initCabinList() {
        airTicketDetailRv.setLayoutManager(new LinearLayoutManager(this));
        cabinPriceAdapter = new CabinPriceAdapter(null);
        cabinPriceAdapter.setOwner(this);
        cabinPriceAdapter.argument = applyThemeColor();
        cabinPriceAdapter.listener = new CabinPriceAdapter.FlightCabinPriceListener() {
            @Override
            public void onCabinSelected(FlightSegmentResult.FlightObject.CabinInfo cabinInfo) {
                FlightDetailActivity.this.onCabinSelected(cabinInfo);
            }
        };
        airTicketDetailRv.setAdapter(cabinPriceAdapter);

        View headerView = LayoutInflater.from(this).inflate(R.layout.flight_detail_obj_bar, null);
        mFlightObjectViewHolder = new FlightObjectViewHolder(headerView);
        // Placed at header index 0, so the flight summary sits above all cabin rows.
        cabinPriceAdapter.addHeaderView(headerView, 0);
        cabinPriceAdapter.notifyDataSetChanged();
    }

    private void initAirTicketList() {
        airTicketDetailRv.setLayoutManager(new LinearLayoutManager(this));
        airTicketDetailRv.setVisibility(View.GONE);
        mPsgFareListBeans = new ArrayList<>();
        AirTicketAdapter airTicketAdapter = new AirTicketAdapter(R.layout.flight_detail_cabin_item, mPsgFareListBeans);
        airTicketDetailRv.setAdapter(airTicketAdapter);

        View headerView = LayoutInflater.from(this).inflate(R.layout.flight_detail_obj_bar, null);
        mFlightObjectViewHolder = new FlightObjectViewHolder(headerView);
        airTicketAdapter.addHeaderView(headerView, 0);
        airTicketAdapter.notifyDataSetChanged();
    }

    /**
     * Routes a chosen cabin. With no "rootArgument" the order page opens with only a goFlight
     * entry. With step 1 the carrier and goFlight are stored, the step becomes 2 and the inland
     * search opens again while this page closes; a later detail page at step 2 stores backFlight
     * and opens the order page. Any other step only increments the step and reopens the search.
     * Example: step 1 → rootArg gains "goFlight.airCompanyName" and "goFlight", step 2, search
     * shown; next selection at step 2 → "backFlight" added, order page shown.
     */
    public void onCabinSelected(FlightSegmentResult.FlightObject.CabinInfo cabinInfo) {
        FlightSegmentResult.FlightObject selectedFlightObj = findFirstFlight(detailData);
        // A null detailData throws inside findFirstFlight and is caught there, so a selection
        // before any response arrives is ignored.
        if (selectedFlightObj == null) return;

        // The index key is the path getFlightObjectByIndexPath uses to find the cabin's flight
        // again in detailData; assignIndexKeys runs on detailData in handleDetailResponse before
        // cabins are shown.
        String indexPath = cabinInfo.getIndexKey();
        String orderKey = "goFlight";
        Params goFlightArg = Params.of("FlightDetailData", detailData, "IndexPath", indexPath, "CabinInfo", cabinInfo);
        // Absent when this page was opened for a single lookup rather than as one step of a search
        // flow.
        FlightQueryArgument rootArg = applyThemeColor().get("rootArgument", FlightQueryArgument.class);
        if (rootArg == null) {
            Params rootArgument = Params.of(orderKey, goFlightArg);
            FlightBuilder.Routes.Order.navigate(rootArgument);
            return;
        }
        int step = rootArg.getStep();
        if (1 == step) {
            // 去程
            String carrier = FlightDetailData.getFlightObjectByIndexPath(detailData, indexPath).getAirCompanyName();
            rootArg.put("goFlight.airCompanyName", carrier);
            rootArg.put(orderKey, goFlightArg);
        }
        // Step 2 returns without finish, so this page stays on the back stack beneath the order
        // page.
        if (2 == step) {
            // 当前是往返，且详情已经是第二次详情查询换言之，是返程
            // 封装了返程信息，出发导航到订单页面
            String key = "backFlight";
            rootArg.put(key, goFlightArg);
            FlightBuilder.Routes.Order.navigate(rootArg);
            return;
        }
        // Reached for step 1 and for any step other than 2.
        rootArg.setStep(step + 1);
        FlightBuilder.Routes.Inland.navigate(rootArg);
        finish();
    }


    /**
     * The presenter is only detached when one has been set.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mFlightDetailPresenter != null) {
            mFlightDetailPresenter.detachView();
        }
    }

    /**
     * Builds the detail request from argument's "flightNo", "fromCity", "toCity" and "fromDate".
     * "cabinRank" is optional: an empty value leaves the cabin class unset instead of sending an
     * empty one.
     */
    private TravelReq buildRequest() {
        FlightDetailRequestParams reqData = new FlightDetailRequestParams();
        reqData.setFlightNo(applyThemeColor().getString("flightNo"));
        reqData.setFromCity(applyThemeColor().getString("fromCity"));
        reqData.setToCity(applyThemeColor().getString("toCity"));
        String cabinRank = applyThemeColor().getString("cabinRank");
        if (!TextUtil2.isEmpty(cabinRank)) reqData.setCabinClass(cabinRank);
        reqData.setFromDate(applyThemeColor().getString("fromDate"));
        TravelReq<FlightDetailRequestParams> req = new TravelReq<>();
        req.setData(reqData);
        return req;
    }

    /**
     * Both callbacks hide the loading indicator; only success changes the page, while a failure is
     * logged and leaves the list as it was.
     */
    public void loadFlightDetail() {
        showLoading();
        TravelReq request = buildRequest();
        ResultCallback<FlightDetailResponse> callback = new ResultCallback<FlightDetailResponse>() {
            @Override
            public void onSuccess(FlightDetailResponse flightDetailResponse) {
                AppLogger.log("flight detail response: %s", flightDetailResponse);
                hideLoading();
                // FlightDetailResponse is passed where a TravelResp<FlightDetailData> is expected,
                // so its getData gives the detail payload.
                handleDetailResponse(flightDetailResponse);
            }

            @Override
            public void onFailure(Throwable e) {
                AppLogger.log(e, "Failed load detail data");
                hideLoading();
            }
        };

        FlightService flightService = FlightService.flightDetail(request, FlightDetailResponse.class);
        showLoading();
        flightService.execute(callback);
    }

    /**
     * Returns the first flight object of the first segment. A null or empty segment list gives
     * null directly; any exception, such as null data or a segment with no flight objects, is
     * logged and also gives null.
     */
    private FlightSegmentResult.FlightObject findFirstFlight(FlightDetailData data) {
        try {
            if (data.getFlightSegmentResult() == null || data.getFlightSegmentResult().size() <= 0) return null;
            return data.getFlightSegmentResult().get(0).getFlightObject().get(0);
        } catch (Exception e) {
            AppLogger.log(e, "Failed getFirstFlight");
        }
        return null;
    }

    /**
     * The list is made visible and keys are assigned before anything reads detailData. If no first
     * flight can be found the user sees a toast and the page closes without binding anything.
     */
    private void handleDetailResponse(TravelResp<FlightDetailData> response) {
        airTicketDetailRv.setVisibility(View.VISIBLE);
        detailData = response.getData();
        FlightDetailData.assignIndexKeys(detailData);

        FlightSegmentResult.FlightObject flightObject = findFirstFlight(detailData);
        if (flightObject == null) {
            ToastUtil.show("暂时无法查询机票详情");
            finish();
            return;
        }
        bindFlightHeader(flightObject);
        bindCabinPrices(flightObject);
        // flightObject is never null here after the earlier return, so this shows the header bar.
        createLoadingView(flightObject != null);
    }

    /**
     * Fills the header from the first flight: formatted departure and arrival times, airport name
     * and terminal joined by a space (for example "X" and "T2" give "X T2"), a line of company,
     * flight number and short date, the plane model, and the carrier from
     * Resource.Flight.getActualCarrier.
     */
    private void bindFlightHeader(FlightSegmentResult.FlightObject flightObject) {
        if (flightObject == null) return;
        mFlightObjectViewHolder.departureTime.setText(Resource.ApplyDate.formatTime(flightObject.getFromDate()));
        mFlightObjectViewHolder.arrivalTime.setText(Resource.ApplyDate.formatTime(flightObject.getToDate()));

        String departureAirport = flightObject.getFromAirportCN() + " " +flightObject.getFromTower();
        String arrivalAirport = flightObject.getToAirportCN() + " " + flightObject.getToTower();
        mFlightObjectViewHolder.departureAirportCnname.setText(departureAirport);
        mFlightObjectViewHolder.arrivalAirportCnname.setText(arrivalAirport);

        String departureDate = Resource.ApplyDate.formatDate(flightObject.getFromDate());
        AppLogger.log("fromDate:%s, shortDate:%s", flightObject.getFromDate(), departureDate);
        String flightNameDepartureDate =
                flightObject.getAirCompanyName() + " " + flightObject.getFlightNo() + " " + departureDate;
        mFlightObjectViewHolder.flightNameDepartureDate.setText(flightNameDepartureDate);
        mFlightObjectViewHolder.tv_flight_model.setText(flightObject.getPlaneModelName());
        String flightCompany = Resource.Flight.getActualCarrier(flightObject);
        mFlightObjectViewHolder.tv_flight_company.setText(flightCompany);
    }

    /**
     * Hands the flight to the adapter first, then replaces its rows with the flight's cabin list;
     * the header view added in initCabinList stays in place.
     */
    private void bindCabinPrices(FlightSegmentResult.FlightObject flightObject) {
        if (flightObject == null) return;
        cabinPriceAdapter.setFlightObject(flightObject);
        cabinPriceAdapter.setNewData(flightObject.getCabinInfo());
    }

    /**
     * Contract callback with a FlightDetailResp. It keeps the response and its detail bean for
     * booking, fills the header from the bean, shows the code-share row only when code-share data
     * exists, caches the bean as JSON, and appends the fare list to mPsgFareListBeans.
     */
    @Override
    public void showFlightDetail(FlightDetailResp flightDetailResp) {
        if (flightDetailResp == null) return;
        mDetailBean = flightDetailResp.getDetail();
        mFlightDetailResp = flightDetailResp;
        if (mDetailBean != null) {
            airTicketDetailRv.setVisibility(View.VISIBLE);
            mFlightObjectViewHolder.departureTime.setText(mDetailBean.getDepartureTime());
            mFlightObjectViewHolder.arrivalTime.setText(mDetailBean.getArrivalTime());

            // Airport name and terminal are joined with no separator, unlike bindFlightHeader's
            // space.
            String departureAirport = mDetailBean.getDepartureAirportCnname() + mDetailBean.getDepTerm();
            String arrivalAirport = mDetailBean.getArrivalAirportCnname() + mDetailBean.getArrTerm();
            mFlightObjectViewHolder.departureAirportCnname.setText(departureAirport);
            mFlightObjectViewHolder.arrivalAirportCnname.setText(arrivalAirport);

            String departureDate = StringUtil.formatMonthDay(mDetailBean.getDepartureDate());
            String flightNameDepartureDate =
                    mDetailBean.getAirlineCnname() + mDetailBean.getAirline() + mDetailBean.getFlightNumber() + " " + departureDate;
            mFlightObjectViewHolder.flightNameDepartureDate.setText(flightNameDepartureDate);

            if (mDetailBean.getCodeShare() != null) {
                mFlightObjectViewHolder.flightDetailShareContainer.setVisibility(View.VISIBLE);
                mFlightObjectViewHolder.flightNameNum.setText(
                        mAirPortDbManager.getAirportName(mDetailBean.getCodeShare().getCarrier()) +
                                mDetailBean.getCodeShare().getFlightNumber()
                );
            }
            // "air_ticket_detail" is overwritten on every call; page_index 2 also writes
            // "air_ticket_detail1" and 4 writes "air_ticket_detail2", so other pages can read the
            // outbound and return details separately.
            ACache.get(this).put("air_ticket_detail", JsonUtil.toJson(mDetailBean));
            if (page_index == 2) {
                ACache.get(this).put("air_ticket_detail1", JsonUtil.toJson(mDetailBean));
            } else if (page_index == 4) {
                ACache.get(this).put("air_ticket_detail2", JsonUtil.toJson(mDetailBean));
            }
        }
        // Fares are appended to the existing list and never cleared here, so repeated calls add
        // up.
        List<FlightDetailResp.PsgFareListBean> psgFareListBeans = flightDetailResp.getPsgFareList();
        if (psgFareListBeans != null && psgFareListBeans.size() > 0) {
            mPsgFareListBeans.addAll(flightDetailResp.getPsgFareList());
        }
    }


    /**
     * The presenter's error text is shown as it is in a message dialog.
     */
    @Override
    public void showFlightDetailError(String errMsg) {
        showMessageDialog(errMsg);
    }

    /**
     * Lists one row per fare bean, showing price, cabin and discount, remaining seats and booking
     * and refund actions; every row reads only the first entry of the bean's fare list.
     */
    class AirTicketAdapter extends BaseQuickAdapter<FlightDetailResp.PsgFareListBean, BaseViewHolder> {


        AirTicketAdapter(int layoutResId, @Nullable List<FlightDetailResp.PsgFareListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FlightDetailResp.PsgFareListBean bean) {
            // A discount of "10" is displayed as the full-price label instead of the number.
            String discount = bean.getPsgFares().get(0).getDiscount();
            if (!TextUtils.isEmpty(discount)) {
                if (discount.equals("10")) {
                    discount = "全价";
                }
            }

            String number = bean.getSeat();

            // Seat "A" switches the book button to its booking background and hides the
            // remaining-seat text; any other value leaves the row's views as they are.
            if (!TextUtils.isEmpty(number)) {
                if (number.equals("A")) {
                    helper.getView(R.id.air_ticket_detail_list_item_book).setBackgroundResource(R.drawable.air_ticket_detail_booking_tv_shape);
                    helper.getView(R.id.air_ticket_detail_list_item_num_tv).setVisibility(View.GONE);
                }
            }

            // The price string is parsed as a double and rounded to whole units with mode 4,
            // BigDecimal's ROUND_HALF_UP; for example "899.5" gives "￥900" and "899.4" gives
            // "￥899".
            helper.setText(R.id.air_ticket_detail_list_item_price, "￥" + BigDecimal.valueOf(Double.valueOf(bean.getPsgFares().get(0).getPrice())).setScale(0, 4).toString())
                    .setText(R.id.air_ticket_detail_list_item_discount, bean.getCabinName() + discount + "折")
                    .setText(R.id.air_ticket_detail_list_item_num_tv, "剩" + bean.getSeat() + "张");

            helper.getView(R.id.air_ticket_detail_list_item_refund_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(FlightDetailActivity.this, TravelWebActivity.class);
                    intent.putExtra("webUrl", "http://resource.travelapp.example/static/h5_tour/refundChange.html?" +
                            "serialNumber=" + mSerialNo + "&flightID=" + mFlightId + "&serialNumberT=&flightIDT=");
                    startActivity(intent);
                }
            });

            // Requires a logged-in user, else opens login. Type 4 opens the endorse page with the
            // inquiry JSON and the whole detail response; otherwise an order intent is filled with
            // price, cities, airport codes and a date line, and page_index decides what opens.
            helper.getView(R.id.air_ticket_detail_list_item_num_book).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (UserInfoManger.getInstance().getUserInfo() == null) {
                        startActivity(new Intent(FlightDetailActivity.this, LoginActivity.class));
                        return;
                    }
                    String json = buildInquiryJson(bean);//调用写好的方法.拼接json对象

                    if (type == 4) {
                        Intent intent = new Intent(mContext, AirTicketOrderEndorseActivity.class);
                        intent.putExtra("air_ticket_inquiry", json);
                        intent.putExtra("flight_detail", JsonUtil.toJson(mFlightDetailResp));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, AirTicketFillOrderActivity.class);
                        intent.putExtra("air_ticket_inquiry", json);
                        intent.putExtra("air_ticket_price", bean.getPsgFares().get(0).getPrice());
                        // City names come from this activity's own intent extras, not from
                        // argument.
                        String departureCity = getIntent().getStringExtra("fromCity");
                        String destinationCity = getIntent().getStringExtra("toCity");
                        // 拿到出发地和目的地的城市名
                        intent.putExtra("departureCity", departureCity);
                        intent.putExtra("arrivalCity", destinationCity);
                        // 拿到出发机场和目的地机场的机场代码
                        intent.putExtra("departureAirportCode", mDetailBean.getDepartureAirport());
                        intent.putExtra("arrivalAirportCode", mDetailBean.getArrivalAirport());

                        //拼接一个符合格式的日期字符串
                        String temp = mDetailBean.getDepartureDate() + " " + mDetailBean.getDepartureTime() +
                                "  - " + mDetailBean.getArrivalTime() + " " + DateUtil.getWeek(mDetailBean.getDepartureDate()).getName();
                        intent.putExtra("air_ticket_date", temp);

                        // page_index 2 caches price, date line and inquiry under the "1" keys and
                        // opens the ticket list with page_index 3; page_index 4 caches them under
                        // the "2" keys and opens the round-trip order page. In both cases the
                        // prepared fill-order intent is not started.
                        if (page_index != -1) {
                            LogUtil.e("FlightDetail", "" + page_index);
                            if (page_index == 2) {
                                Intent intent1 = new Intent(mContext, AirTicketListActivity.class);
                                intent1.putExtra("page_index", page_index + 1);
                                intent1.putExtra("type", 5);
                                intent1.putExtra("index", 0);
                                ACache.get(mContext).put("air_ticket_price1", bean.getPsgFares().get(0).getPrice());
                                ACache.get(mContext).put("air_ticket_date1", temp);
                                ACache.get(mContext).put("air_ticket_inquiry1", json);
                                mContext.startActivity(intent1);
                            } else if (page_index == 4) {
                                Intent intent2 = new Intent(mContext, AirTicketRoundTripFillOrderActivity.class);
                                ACache.get(mContext).put("air_ticket_price2", bean.getPsgFares().get(0).getPrice());
                                ACache.get(mContext).put("air_ticket_date2", temp);
                                ACache.get(mContext).put("air_ticket_inquiry2", json);
                                startActivity(intent2);
                            }
                        } else {
                            mContext.startActivity(intent);
                        }
                    }
                }
            });

            // Same booking flow as the button above, except the inquiry JSON is built before the
            // login check and the date line has a single space before the dash.
            helper.getView(R.id.air_ticket_detail_list_item_book).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String json = buildInquiryJson(bean);//调用写好的方法.拼接json对象

                    if (UserInfoManger.getInstance().getUserInfo() == null) {
                        startActivity(new Intent(FlightDetailActivity.this, LoginActivity.class));
                        return;
                    }
                    if (type == 4) {
                        Intent intent = new Intent(mContext, AirTicketOrderEndorseActivity.class);
                        intent.putExtra("air_ticket_inquiry", json);
                        intent.putExtra("flight_detail", JsonUtil.toJson(mFlightDetailResp));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, AirTicketFillOrderActivity.class);
                        intent.putExtra("air_ticket_inquiry", json);
                        intent.putExtra("air_ticket_price", bean.getPsgFares().get(0).getPrice());
                        String departureCity = getIntent().getStringExtra("fromCity");
                        String destinationCity = getIntent().getStringExtra("toCity");
                        // 拿到出发地和目的地的机场代码
                        intent.putExtra("departureAirportCode", mDetailBean.getDepartureAirport());
                        intent.putExtra("arrivalAirportCode", mDetailBean.getArrivalAirport());
                        // 拿到出发地和目的地的城市名
                        intent.putExtra("departureCity", departureCity);
                        intent.putExtra("arrivalCity", destinationCity);
                        //拼接出合适的订单格式时间字符串
                        String temp = mDetailBean.getDepartureDate() + " " + mDetailBean.getDepartureTime() + " - " + mDetailBean.getArrivalTime() + " " + DateUtil.getWeek(mDetailBean.getDepartureDate()).getName();
                        intent.putExtra("air_ticket_date", temp);
                        if (page_index != -1) {
                            LogUtil.e("FlightDetail", "" + page_index);
                            if (page_index == 2) {
                                Intent intent1 = new Intent(mContext, AirTicketListActivity.class);
                                intent1.putExtra("page_index", page_index + 1);
                                intent1.putExtra("type", 5);
                                intent1.putExtra("index", 0);
                                ACache.get(mContext).put("air_ticket_price1", bean.getPsgFares().get(0).getPrice());
                                ACache.get(mContext).put("air_ticket_date1", temp);
                                ACache.get(mContext).put("air_ticket_inquiry1", json);
                                mContext.startActivity(intent1);
                            } else if (page_index == 4) {
                                Intent intent2 = new Intent(mContext, AirTicketRoundTripFillOrderActivity.class);
                                ACache.get(mContext).put("air_ticket_price2", bean.getPsgFares().get(0).getPrice());
                                ACache.get(mContext).put("air_ticket_date2", temp);
                                ACache.get(mContext).put("air_ticket_inquiry2", json);
                                mContext.startActivity(intent2);
                            }
                        } else {
                            mContext.startActivity(intent);
                        }
                    }
                }
            });


            // Needs both mSerialNo and mFlightId; if either is empty it shows a toast and closes
            // the whole page. Otherwise it opens the refund-and-change web page with both values
            // in the query, leaving the second-leg parameters empty.
            helper.getView(R.id.air_ticket_detail_list_item_refund_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(mSerialNo) || TextUtils.isEmpty(mFlightId)) {
                        Toast.makeText(mContext, "系统出现异常,请联系客服!(缺少参数)", Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }

                    String url = "http://resource.travelapp.example/static/h5_tour/refundChange.html?" +
                            "serialNumber=" + mSerialNo + "&flightID=" + mFlightId + "&serialNumberT=&flightIDT=";
                    Intent intent = new Intent(FlightDetailActivity.this, WebviewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("airTicket", "0");
                    startActivity(intent);
                }
            });
        }

    }

    /**
     * Builds a one-flight, one-cabin inquiry from the chosen fare bean and the stored detail: fare
     * policy and query type "0", the response's serial number, the flight id from mHashMap, the
     * bean's cabin fare id and cabin codes, and the flight fields of mDetailBean. It needs
     * showFlightDetail to have set mFlightDetailResp and mDetailBean first.
     */
    private String buildInquiryJson(FlightDetailResp.PsgFareListBean bean) {
        AirTicketInquiry ai = new AirTicketInquiry();

        ai.setFarePolicyType("0");
        ai.setQueryType("0");

        ArrayList<String> cabinFareIdList = new ArrayList<>();
        cabinFareIdList.add(bean.getCabinFareId());
        ai.setCabinFareIdList(cabinFareIdList);

        ArrayList<String> serialNumber = new ArrayList<>();
        serialNumber.add(mFlightDetailResp.getSerialNo());
        ai.setSerialNumberList(serialNumber);

        ArrayList flightIds = new ArrayList<>();
        flightIds.add(mHashMap.get("flightId"));
        ai.setFlightIdList(flightIds);

        ArrayList<AirTicketInquiry.FlightListBean> flightListBeans = new ArrayList<>();
        AirTicketInquiry.FlightListBean flightListBean = new AirTicketInquiry.FlightListBean();
        ArrayList<AirTicketInquiry.FlightListBean.TripsBean> tripsBeans = new ArrayList<>();
        AirTicketInquiry.FlightListBean.TripsBean tripsBean = new AirTicketInquiry.FlightListBean.TripsBean();
        ArrayList<AirTicketInquiry.FlightListBean.TripsBean.FlightsBean> flightBeans = new ArrayList<>();

        AirTicketInquiry.FlightListBean.TripsBean.FlightsBean flightsBean = new AirTicketInquiry.FlightListBean.TripsBean.FlightsBean();

        flightsBean.setAirline(mDetailBean.getAirline());
        flightsBean.setArrivalAirport(mDetailBean.getArrivalAirport());

        flightsBean.setDepartureAirport(mDetailBean.getDepartureAirport());

        flightsBean.setArrivalDate(mDetailBean.getArrivalDate());
        flightsBean.setArrivalTime(mDetailBean.getArrivalTime());
        flightsBean.setDepartureDate(mDetailBean.getDepartureDate());
        flightsBean.setDepartureTime(mDetailBean.getDepartureTime());

        AirTicketInquiry.FlightListBean.TripsBean.FlightsBean.CodeShareBean codeShareBean = new AirTicketInquiry.FlightListBean.TripsBean.FlightsBean.CodeShareBean();
        // The code-share object is only filled and attached when the detail has one; otherwise the
        // flight's code share is set to null.
        if (mDetailBean.getCodeShare() == null) {
            flightsBean.setCodeShare((AirTicketInquiry.FlightListBean.TripsBean.FlightsBean.CodeShareBean) null);
        } else {
            codeShareBean.setCarrier(mDetailBean.getCodeShare().getCarrier());
            codeShareBean.setFlightNumber(mDetailBean.getCodeShare().getFlightNumber());
            flightsBean.setCodeShare(codeShareBean);
        }

        flightsBean.setEquipment(mDetailBean.getEquipment());
        flightsBean.setFlightNumber(mDetailBean.getFlightNumber());

        flightBeans.add(flightsBean);
        tripsBean.setFlights(flightBeans);

        tripsBeans.add(tripsBean);

        flightListBean.setTrips(tripsBeans);

        AirTicketInquiry.FlightListBean.CabinFareBean cabinFareBean = new AirTicketInquiry.FlightListBean.CabinFareBean();

        cabinFareBean.setCabin(bean.getCabinType());
        cabinFareBean.setClassCode(bean.getClassCode());
        // The sub-class code is always sent as an empty string.
        cabinFareBean.setSubClassCode(""); // 子舱位编码

        flightListBean.setCabinFare(cabinFareBean);

        flightListBeans.add(flightListBean);

        ai.setFlightList(flightListBeans);
        // Two passenger entries are always sent, type "0" and type "2", each with count "1".
        ArrayList<AirTicketInquiry.PsgListBean> psgListBeans = new ArrayList<>();
        AirTicketInquiry.PsgListBean psgListBean1 = new AirTicketInquiry.PsgListBean();
        AirTicketInquiry.PsgListBean psgListBean2 = new AirTicketInquiry.PsgListBean();
        psgListBean1.setType("0");
        psgListBean1.setCount("1");
        psgListBean2.setType("2");
        psgListBean2.setCount("1");
        psgListBeans.add(psgListBean1);
        psgListBeans.add(psgListBean2);
        ai.setPsgList(psgListBeans);
        // Serialized with this activity's Gson instance and logged before being returned for the
        // intent extras.
        String json = mGson.toJson(ai);
        LogUtil.e("FlightDetail", json);
        return json;
    }

    /**
     * Holds the header row's views; ButterKnife.bind(this, root) in the constructor fills every
     * field from the root passed in, so a holder is only usable for the view it was built with.
     */
    static class FlightObjectViewHolder {
        @BindView(R.id.flight_name_departure_date)
        TextView flightNameDepartureDate;
        @BindView(R.id.flight_name_num)
        TextView flightNameNum;
        @BindView(R.id.flight_detail_share_container)
        LinearLayout flightDetailShareContainer;
        @BindView(R.id.departure_time)
        TextView departureTime;
        @BindView(R.id.departure_airport_cnname)
        TextView departureAirportCnname;
        @BindView(R.id.arrival_time)
        TextView arrivalTime;
        @BindView(R.id.arrival_airport_cnname)
        TextView arrivalAirportCnname;
        @BindView(R.id.flight_detail_msg_tv)
        TextView flightDetailMsgTv;
        @BindView(R.id.tv_flight_model)
        TextView tv_flight_model;
        @BindView(R.id.tv_flight_company)
        TextView tv_flight_company;

        FlightObjectViewHolder(View root) {
            ButterKnife.bind(this, root);
        }
    }
}
