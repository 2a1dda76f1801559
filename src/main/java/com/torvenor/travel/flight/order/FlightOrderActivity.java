/*
 * Drives the flight order form. The routed Params argument holds a goFlight entry and, for round
 * trips, a backFlight entry, each carrying flight detail data and a chosen cabin; the header,
 * price list and every request body are built from them. onCreate binds views, injects the
 * argument, shows a provisional price list and starts a price check, whose result is kept in
 * priceResponseData and feeds every total-price calculation. Passengers come back from a picker
 * activity as JSON into mPsgInfos, which both the passenger adapter and the cost calculations
 * read. Submitting assembles contact, passengers, invoice, cost and segments into a TravelReq,
 * sends it and, on success, routes to payment.
 */
package com.torvenor.travel.flight.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.sdk.service.FlightService;
import com.torvenor.sdk.service.flight.model.FlightDetailData;
import com.torvenor.sdk.service.flight.model.FlightSegmentResult;
import com.torvenor.sdk.service.flight.model.order.FlightCheckPriceFlightInfo;
import com.torvenor.sdk.service.flight.model.order.FlightCheckPriceReqData;
import com.torvenor.sdk.service.flight.model.order.FlightCheckPriceResponse;
import com.torvenor.sdk.service.flight.model.order.FlightCheckPriceResponseData;
import com.torvenor.sdk.service.flight.model.order.FlightOrderReqData;
import com.torvenor.sdk.service.flight.model.order.FlightOrderResponse;
import com.torvenor.sdk.service.flight.model.order.Invoice;
import com.torvenor.sdk.service.flight.model.order.Segment;
import com.torvenor.travel.AppConfig;
import com.torvenor.travel.AppManager;
import com.torvenor.travel.R;
import com.torvenor.travel.Resource;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.entity.AirTicketInquiry;
import com.torvenor.travel.entity.PriceEntity;
import com.torvenor.travel.entity.PsgInfo;
import com.torvenor.travel.entity.TravelReq;
import com.torvenor.travel.entity.UserInfo;
import com.torvenor.travel.flight.FlightBuilder;
import com.torvenor.travel.flight.model.CabinRankTypes;
import com.torvenor.travel.flight.model.FlightTypes;
import com.torvenor.travel.flight.model.PassengerTypes;
import com.torvenor.travel.flight.order.adapter.PriceAdapter;
import com.torvenor.travel.flight.order.form.Form;
import com.torvenor.travel.flight.order.model.FlightOrderHelper;
import com.torvenor.travel.flight.order.model.FlightOrderModel;
import com.torvenor.travel.flight.order.model.FlightPriceHelper;
import com.torvenor.travel.flight.order.model.OrderCost;
import com.torvenor.travel.presenter.AirTicketInquiryPresenter;
import com.torvenor.travel.utils.AccountValidatorUtil;
import com.torvenor.travel.utils.JsonUtil;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.ResponseHelper;
import com.torvenor.travel.utils.UserInfoManger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.AppLogger;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import unnamed.PageStateUtil;
import unnamed.Params;
import com.alibaba.android.arouter.facade.annotation.Route;
import unnamed.StringUtil2;
import unnamed.TextUtil2;
import unnamed.ResultCallback;
import unnamed.ViewStyler;

/**
 * ARouter launches this screen by this path; the Autowired field below is filled by the generated
 * injector when injectArguments runs.
 */
@Route(path = "/app/flight/order")
public class FlightOrderActivity extends BaseActivity {

  @BindView(R.id.air_ticket_fill_order_content) LinearLayout airTicketFillOrderContent;
  @BindView(R.id.air_ticket_fill_order_cost) TextView airTicketFillOrderCost;
  @BindView(R.id.air_ticket_fill_order_price) TextView airTicketFillOrderPrice;
  @BindView(R.id.air_ticket_fill_order_date) TextView airTicketFillOrderDate;
  @BindView(R.id.air_ticket_fill_order_phone_tv) EditText airTicketFillOrderPhoneTv;
  @BindView(R.id.psgInfo_list) RecyclerView psgInfo_list;
  @BindView(R.id.bt_create_order) Button bt_create_order;
  @BindView(R.id.tv_contact_name) EditText tv_contact_name;
  @BindView(R.id.tv_contact_email) EditText tv_contact_email;
  @BindView(R.id.switch_invoice) Switch switch_invoice;
  @BindView(R.id.ll_invoice) LinearLayout ll_invoice;
  @BindView(R.id.refund_rule_tv) TextView refund_rule_tv;
  @BindView(R.id.bt_order_detail) TextView bt_order_detail;
  @BindView(R.id.tv_passenger_summary) TextView tv_passenger_summary;

  @BindView(R.id.rv_order_price) RecyclerView rv_order_price;
  @BindView(R.id.tv_pay_total_price) TextView tv_pay_total_price;

  @BindView(R.id.topbar) QMUITopBar topbar;

  /**
   * Set only by injectArguments. Every flight accessor below dereferences it without a null check,
   * so injection must happen before any of them runs.
   */
  @Autowired
  public Params argument;

  /**
   * Created lazily by getInvoiceForm and kept for the life of the activity.
   */
  private Form invoiceForm;

  private AirTicketInquiryPresenter mAirTicketInquiryPresenter;

  private String mUserName;
  private String mUserPhone;

  private PsgInfoListAdapter mAdapter;

  private AirTicketInquiry adtAirTicketInquiry;

  private AirTicketInquiry chdAirTicketInquiry;

  private String departureAirportCode;
  private String arrivalAirportCode;

  private double mAdtTotalFare;
  private double mChdTotalFare;
  private double mInfTotalFare;
  private double mTotalFare;
  private double mTotalTax;
  private Gson mGson = new Gson();

  /**
   * Backing list handed directly to PsgInfoListAdapter, so the adapter's data is this same
   * instance. handlePassengerResult replaces its contents in place and the row delete button
   * removes from it; the cost calculations read it through fillPassengers.
   */
  private List<PsgInfo> mPsgInfos = new ArrayList<>();
  private PsgInfo mPsgInfo;
  private PriceAdapter priceAdapter;

  /**
   * Runs the generated injector, which parses the "argument" intent extra, then logs the result.
   * onCreate calls it before any code reads argument.
   */
  public void injectArguments() {
    ARouter.getInstance().inject(this);
    AppLogger.info("onCreate, argument:%s", argument);
  }

  public Params getGoFlightParams() {
    return getFlightParams(true);
  }

  /**
   * Returns the nested Params stored under "goFlight" or "backFlight". Callers that need the back
   * leg check hasBackFlight first.
   */
  public Params getFlightParams(boolean isGoFlight) {
    if (isGoFlight) {
      return argument.get("goFlight", Params.class);
    }
    return argument.get("backFlight", Params.class);
  }

  /**
   * A round trip is recognised only by a non-null "backFlight" entry. buildSegmentHeader,
   * fillSegments, checkPrice and buildOrderRequest all branch on this.
   */
  private boolean hasBackFlight() {
    return argument.get("backFlight") != null;
  }

  /**
   * Get go flight detail data
   */
  private FlightDetailData getGoFlightDetail() {
    return getFlightDetail(true);
  }

  /**
   * Reads the detail data for one leg; the result is also the container that getFlightObject
   * searches.
   */
  private FlightDetailData getFlightDetail(boolean isGoFlight) {
    return getFlightParams(isGoFlight).get("FlightDetailData", FlightDetailData.class);
  }

  /**
   * Get go flight cabin info
   */
  private FlightSegmentResult.FlightObject.CabinInfo getGoCabinInfo() {
    return getCabinInfo(true);
  }

  /**
   * The chosen cabin for one leg; its rank drives loadPriceList and its index key locates the
   * flight object.
   */
  private FlightSegmentResult.FlightObject.CabinInfo getCabinInfo(boolean isGoFlight) {
    return getFlightParams(isGoFlight).get(
        "CabinInfo",
        FlightSegmentResult.FlightObject.CabinInfo.class
    );
  }

  /**
   * Get selected go flight object
   */
  private FlightSegmentResult.FlightObject getGoFlightObject() {
    return getFlightObject(true);
  }

  /**
   * The cabin's index key locates the matching flight object inside that leg's detail data.
   * getCabinInfo's result is dereferenced directly, so a leg without CabinInfo fails here rather
   * than returning null.
   */
  private FlightSegmentResult.FlightObject getFlightObject(boolean isGoFlight) {
    String indexKey = getCabinInfo(isGoFlight).getIndexKey();
    return FlightDetailData.getFlightObjectByIndexPath(getFlightDetail(isGoFlight), indexKey);
  }


  /**
   * Order matters here: views must be bound and argument injected before setupPriceList and
   * checkPrice read the flight params. setupPriceList must also create priceAdapter before
   * checkPrice's asynchronous callbacks fill it.
   */
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.flight_order);

    ButterKnife.bind(this);
    getWindow().setSoftInputMode(22);

    injectArguments();

    topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    topbar.setTitle("提交订单");
    topbar.setBackgroundResource(R.drawable.app_style_color);

    setupPriceList();
    // Starts the asynchronous price check. Its response later replaces the cabin-rank list that
    // setupPriceList has just loaded.
    checkPrice();
    setupPassengerList();

    fillContactInfo();
    // Creates the invoice form now, so fillInvoice finds it when the order is submitted.
    getInvoiceForm();
    setupCreateOrderButton();

    refund_rule_tv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showRefundRule();
      }
    });

    switch_invoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the panel's visibility changes here; fillInvoice separately reads the switch state
        // to decide whether an invoice is sent.
        if (isChecked) {
          ll_invoice.setVisibility(View.VISIBLE);
        } else {
          ll_invoice.setVisibility(View.GONE);
        }
      }
    });

    Intent intent = getIntent();
    departureAirportCode = "departureAirportCode";
    arrivalAirportCode = "arrivalAirportCode";
    String flightInfo = intent.getStringExtra("air_ticket_inquiry");
    String price = intent.getStringExtra("air_ticket_price");
    FlightSegmentResult.FlightObject goFlightObject = getGoFlightObject();
    // Falls back to an empty date when no flight object matches the cabin's index key.
    String date = goFlightObject == null ? "" : Resource.ApplyDate.formatDate(goFlightObject.getFromDate());
    LogUtil.log("devusre", date);
    airTicketFillOrderPrice.setText(price);
    airTicketFillOrderDate.setText(date);

    bt_order_detail.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showPriceDetail();
      }
    });
  }

  /**
   * Opens the change and refund rules web page for the go leg only. The go flight and cabin are
   * turned into a parameter map, which is encoded and then passed to the URL builder.
   */
  private void showRefundRule() {
    FlightSegmentResult.FlightObject flightObj = getGoFlightObject();
    FlightSegmentResult.FlightObject.CabinInfo cabinInfo = getGoCabinInfo();
    Params changeWayParams = Params.encode(FlightOrderHelper.buildFlightParams(flightObj, cabinInfo).toParamMap(), true);
    AppManager.openWebPage(AppConfig.Url.Order.getChangeWayRuleUrl(changeWayParams, true), "退改签规则");
  }

  /**
   * Recomputes the cost from the last price-check data and the current passengers, with check set
   * to false so no toast appears. It then shows the itemised lines in a panel that is created on
   * the first tap and refilled on later taps.
   */
  private void showPriceDetail() {
    FlightOrderReqData reqData = new FlightOrderReqData();
    fillPassengers(reqData, false);
    // Insurance is always counted in this breakdown, unlike updateTotalPrice, which calls
    // calculateCost without an insurance flag.
    boolean hasInsurance = true;
    OrderCost cost = FlightPriceHelper.calculateCostWithDetails(priceResponseData, reqData, hasInsurance);
    // The cost map may hold no "details" entry; an empty list still lets the panel open.
    ArrayList list = (ArrayList) cost.get("details");
    if (list == null) {
      list = new ArrayList<>();
    }
    AppLogger.debug("price list: %s", list);
    if (priceDetailPanel == null) {
      priceDetailPanel = PriceDetailPanel.createWithData(this, list);
    } else {
      priceDetailPanel.setData(list);
    }
    // The summary uses the same totalAmount that this detailed calculation produced, so it matches
    // the listed lines.
    String summary = "￥" + cost.totalAmount;
    priceDetailPanel.setSummary(summary);
  }

  /**
   * A missing bar is ignored. Hiding uses INVISIBLE, so the bar keeps its layout space.
   */
  private void setObjBarVisible(View head, boolean visible) {
    View objBar = head.findViewById(R.id.ll_flight_detail_obj_bar);
    if (objBar == null) {
      return;
    }
    if (visible) {
      objBar.setVisibility(View.VISIBLE);
    } else {
      objBar.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();

  }

  private void setupCreateOrderButton() {
    bt_create_order.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        submitOrder();
      }
    });
  }

  /**
   * Opens the passenger picker with the current selection. Child and infant choices are turned off
   * when the price check returned no child or infant price. getPriceResponseData never returns
   * null, so before the check finishes these flags come from an empty response object. Request
   * code 101 brings the result back through onActivityResult into handlePassengerResult.
   */
  public void onTapAddPassenger(View view) {
    AppLogger.info("tap %s", view);
    ARouter.getInstance().build("/app/airTicket/PsgInfoListActivity")
        .withObject("mPsgCurrentList", mPsgInfos)
        .withBoolean("noChild", ! getPriceResponseData().hasChdPrice())
        .withBoolean("noInfant", ! getPriceResponseData().hasInfPrice())
        .navigation(this, 101);
  }

  /**
   * The adapter wraps mPsgInfos directly, so later in-place changes need only
   * notifyDataSetChanged.
   */
  private void setupPassengerList() {
    mPsgInfos.clear();
    psgInfo_list.setLayoutManager(new LinearLayoutManager(this));
    mAdapter = new PsgInfoListAdapter(R.layout.flight_order_psg_info_item, mPsgInfos);
    psgInfo_list.setAdapter(mAdapter);
  }

  /**
   * Prefills the contact fields from the logged-in user; with no user, the fields stay empty.
   */
  private void fillContactInfo() {
    UserInfo userInfo = UserInfoManger.getInstance().getUserInfo();
    if (userInfo == null) {
      return;
    }
    tv_contact_name.setText(userInfo.getUsername());
    String phone = userInfo.getMobile();
    // When the stored mobile fails validation, the username is placed in the phone field instead.
    if (! AccountValidatorUtil.isMobile(phone)) {
      phone = userInfo.getUsername();
    }
    airTicketFillOrderPhoneTv.setText(phone);
  }

  /**
   * Views without a direction label are skipped; a found label is filled and made visible.
   */
  private void setDirectionText(View objBar, String text) {
    TextView tvDirection = objBar.findViewById(R.id.tv_flight_direction);
    if (tvDirection == null) {
      return;
    }
    tvDirection.setText(text);
    PageStateUtil.setVisible(tvDirection, true);
  }

  /**
   * The go leg is always added. Direction labels are set only for round trips, so a one-way header
   * shows no go or return tag.
   */
  private View buildSegmentHeader() {
    LinearLayout layout = (LinearLayout) LayoutInflater.from(this)
        .inflate(R.layout.flight_order_segment_list_bar, null);
    View goObjBar = createFlightObjectView(getFlightObject(true));
    layout.addView(goObjBar);
    if (hasBackFlight()) {
      setDirectionText(goObjBar, "去程：");
      View backObjBar = createFlightObjectView(getFlightObject(false));
      setDirectionText(backObjBar, "返程：");
      layout.addView(backObjBar);
    }
    return layout;
  }

  /**
   * Inflates one flight bar, fills it through the view holder and forces its inner section
   * visible.
   */
  private View createFlightObjectView(FlightSegmentResult.FlightObject obj) {
    View objBar = LayoutInflater.from(this).inflate(R
        .layout.flight_order_segement_detail_obj_bar, null);
    FlightObjectViewHolder objViewHolder = new FlightObjectViewHolder(objBar);
    bindFlightObject(objViewHolder, obj);
    View sectionObjBar = objBar.findViewById(R.id
        .ll_flight_detail_obj_bar);
    PageStateUtil.setVisible(sectionObjBar, true);
    return objBar;
  }


  /**
   * The adapter starts with no data and a loading view as its empty view; the segment header goes
   * at position 0. loadPriceList then fills a provisional list from the cabin rank, which
   * handleCheckPriceResponse replaces when the price check returns.
   */
  private void setupPriceList() {
    rv_order_price.setLayoutManager(new LinearLayoutManager(this));
    priceAdapter = new PriceAdapter(null);
    priceAdapter.setOwner(this);
    // The adapter receives the go leg's params, so the price rows refer to the go flight even on
    // round trips.
    priceAdapter.argument = getGoFlightParams();
    rv_order_price.setAdapter(priceAdapter);

    View head = buildSegmentHeader();
    priceAdapter.addHeaderView(head, 0);

    View emptyViewLayout = LayoutInflater.from(this)
        .inflate(R.layout.land_list_loading, null);
    priceAdapter.setEmptyView(emptyViewLayout);
    priceAdapter.notifyDataSetChanged();

    FlightSegmentResult.FlightObject flightObject = getGoFlightObject();
    loadPriceList(priceAdapter, flightObject);
    setObjBarVisible(priceAdapter.getHeaderLayout(), true);
  }

  /**
   * If the cabin rank cannot be resolved, the method returns early and the list stays empty, so
   * the loading view remains until the price check answers.
   */
  private void loadPriceList(PriceAdapter priceAdapter, FlightSegmentResult.FlightObject flightObject) {
    CabinRankTypes cabinRankTypes = CabinRankTypes.parseOrDefault(getGoCabinInfo().getCabinRank());
    if (cabinRankTypes == null) {
      return;
    }
    ArrayList priceList = FlightPriceHelper.buildPriceListByRank(cabinRankTypes, flightObject);
    priceAdapter.setNewData(priceList);
  }

  /**
   * A null flight object leaves the inflated layout's default texts in place.
   */
  private void bindFlightObject(FlightObjectViewHolder holder, FlightSegmentResult.FlightObject
      flightObject) {
    if (flightObject == null) {
      return;
    }
    holder.departureTime.setText(Resource.ApplyDate.formatTime(flightObject.getFromDate()));
    holder.arrivalTime.setText(Resource.ApplyDate.formatTime(flightObject.getToDate()));
    // Airport name and terminal are joined with a space.
    String fromAirport = flightObject.getFromAirportCN() + " " + flightObject.getFromTower();
    String toAirport = flightObject.getToAirportCN() + " " + flightObject.getToTower();
    holder.departureAirportCnname.setText(StringUtil2.orDefault(fromAirport, ""));
    holder.arrivalAirportCnname.setText(StringUtil2.orDefault(toAirport, ""));
    String date = Resource.ApplyDate.formatDate(flightObject.getFromDate());
    AppLogger.log("fromDate:%s, shortDate:%s", flightObject.getFromDate(), date);
    // For example, carrier name, flight number and formatted departure date are joined with single
    // spaces into one label.
    String nameDate = flightObject.getAirCompanyName() + " " + flightObject.getFlightNo() + " " +
        date;
    holder.flightNameDepartureDate.setText(nameDate);
    String flightModel = Resource.Flight.getFlightTimeRange(flightObject);
    holder.tv_flight_model.setText(flightModel);
    String flightCompany = Resource.Flight.getActualCarrier(flightObject);
    holder.tv_flight_company.setText(flightCompany);
  }

  /**
   * Lazily creates the form on first use; it never returns null.
   */
  public Form getInvoiceForm() {
    if (invoiceForm != null) {
      return invoiceForm;
    }

    invoiceForm = new Form();
    return invoiceForm;
  }

  /**
   * Detaches the presenter only if one was attached, and drops the price detail panel reference.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mAirTicketInquiryPresenter != null) {
      mAirTicketInquiryPresenter.detachView();
    }
    if (priceDetailPanel != null) {
      priceDetailPanel = null;
    }
  }



  /**
   * Returns null after showing a toast when validation fails, and callers treat null as a reason
   * to stop. The email field is not validated and may be empty.
   */
  private Params buildContactParams() {
    String contactName = tv_contact_name.getText().toString();
    String contactPhone = airTicketFillOrderPhoneTv.getText().toString();
    String contactEmail = tv_contact_email.getText().toString();

    // Debug builds fall back to test contact data when nothing has been entered
    if (TextUtil2.isBlank(contactName) && TextUtil2.isBlank(contactPhone) && AppConfig.Runtime.isDebug()) {
      return Params.of(
          "name", "Alex",
          "phone", "13000000000",
          "email", "alex@mail.example"
      );
    }

    // The name is checked with TextUtils.isEmpty, while the debug shortcut above uses isBlank.
    if (TextUtils.isEmpty(contactName)) {
      Toast.makeText(this, "请输入联系人姓名!", Toast.LENGTH_SHORT).show();
      return null;
    }
    if (!AccountValidatorUtil.isMobile(contactPhone)) {
      Toast.makeText(this, "请输入正确手机号码!", Toast.LENGTH_SHORT).show();
      return null;
    }

    return Params.of(
        "name", contactName,
        "phone", contactPhone,
        "email", contactEmail
    );
  }

  /**
   * Copies the validated contact into the request; it returns false, with the toast already shown,
   * when validation fails.
   */
  private boolean fillContact(FlightOrderReqData reqData) {
    Params params = buildContactParams();
    if (params == null) {
      return false;
    }
    reqData.setContactPersonName(params.getString("name"));
    reqData.setContactPersonMobile(params.getString("phone"));
    reqData.setContactPersonEmail(params.getString("email"));
    return true;
  }

  /**
   * A null request resets all three counts to zero.
   */
  private void updatePassengerSummary(FlightOrderReqData reqData) {
    int adtCount = 0;
    int chdCount = 0;
    int infCount = 0;
    if (reqData != null) {
      adtCount = reqData.getAdtCount();
      chdCount = reqData.getChdCount();
      infCount = reqData.getInfCount();
    }
    String summary = String.format("已选择：成人%d人  儿童%d人 婴儿%d人", adtCount, chdCount, infCount);
    tv_passenger_summary.setText(summary);
  }

  /**
   * The check flag only controls the toast. With no passengers, the summary is reset to zero and
   * reqData is left untouched. Counts come from the converted passenger list by type; for example,
   * two adults and one child give adult 2, child 1, infant 0.
   */
  private boolean fillPassengers(FlightOrderReqData reqData, boolean check) {
    if (mPsgInfos == null || mPsgInfos.size() <= 0) {
      if (check) {
        Toast.makeText(this, "请添加乘机人!", Toast.LENGTH_SHORT).show();
      }
      updatePassengerSummary(null);
      return false;
    }
    reqData.setPassengers(FlightOrderHelper.toPassengers(mPsgInfos));
    reqData.setAdtCount(FlightOrderHelper.countPassengers(reqData.getPassengers(), PassengerTypes.Adult));
    reqData.setChdCount(FlightOrderHelper.countPassengers(reqData.getPassengers(), PassengerTypes.Child));
    reqData.setInfCount(FlightOrderHelper.countPassengers(reqData.getPassengers(), PassengerTypes.Baby));
    updatePassengerSummary(reqData);
    return true;
  }

  /**
   * fillPassengers must have run first, because each segment's booking count is the passenger list
   * size. The flight type is Double on both legs of a round trip, and a null segment from the
   * helper aborts the order.
   */
  private boolean fillSegments(FlightOrderReqData reqData) {
    FlightTypes flightTypes = FlightTypes.Single;
    if (hasBackFlight()) {
      flightTypes = FlightTypes.Double;
    }
    Segment goSegment = FlightOrderHelper.buildSegment(getGoFlightDetail(), getGoCabinInfo(), flightTypes, Segment.SegmentTypes.Go);
    if (goSegment == null) {
      return false;
    }
    goSegment.setBookPersonCount(reqData.getPassengers().size());
    List<Segment> segmentList = new ArrayList<>();
    segmentList.add(goSegment);
    if (hasBackFlight()) {
      Segment backSegment = FlightOrderHelper.buildSegment(getFlightDetail(false), getCabinInfo(false), flightTypes, Segment.SegmentTypes.Back);
      if (backSegment == null) {
        return false;
      }
      backSegment.setBookPersonCount(reqData.getPassengers().size());
      segmentList.add(backSegment);
    }
    reqData.setSegments(segmentList);
    return true;
  }

  /**
   * Runs only while the invoice switch is on. The fields are read by view id from the content
   * view, and the request is marked as needing an invoice with "1".
   */
  private void fillInvoice(FlightOrderReqData reqData) {
    if (!switch_invoice.isChecked()) {
      return;
    }
    ll_invoice.setEnabled(false);
    ll_invoice.setEnabled(true);

    // getInvoiceForm never returns null, so this guard does not stop the invoice from being built.
    Form invoiceForm = getInvoiceForm();
    if (invoiceForm == null) {
      return;
    }
    Invoice invoice = new Invoice();
    invoice.setRecipientsName(ViewStyler.getText(getContentView(), R.id.et_recipientsName));
    invoice.setMobile(ViewStyler.getText(getContentView(), R.id.et_mobile));
    invoice.setAddress(ViewStyler.getText(getContentView(), R.id.et_address));
    invoice.setCompanyHead(ViewStyler.getText(getContentView(), R.id.et_company_name));
    invoice.setCompanyTaxNum(ViewStyler.getText(getContentView(), R.id.et_company_tax));
    invoice.setNeedInvoice("1");
    reqData.setInvoice(invoice);
  }

  /**
   * Steps run in a fixed order. Contact and passengers are validated first, and either one aborts
   * with a toast. The invoice is optional. Cost comes from the last price data, and segments come
   * last because they need the passenger count. Any null return means nothing is sent.
   */
  private TravelReq<FlightOrderReqData> buildOrderRequest() {
    FlightOrderReqData reqData = new FlightOrderReqData();
    if (hasBackFlight()) {
      reqData.setFlightType(FlightTypes.Double.getCode());
    } else {
      reqData.setFlightType(FlightTypes.Single.getCode());
    }
    if (!fillContact(reqData)) {
      return null;
    }
    if (!fillPassengers(reqData, true)) {
      return null;
    }
    fillInvoice(reqData);
    FlightCheckPriceResponseData priceData = getPriceResponseData();
    // Also refreshes the displayed total. Without a completed price check, the cost is computed
    // from an empty response object rather than skipped.
    OrderCost cost = updateTotalPrice(priceData);
    reqData.setGoCostPrice(cost.goCostPrice.doubleValue());
    // The return-leg cost is sent as 0 even for round trips; the go cost and total come from
    // OrderCost.
    reqData.setReturnCostPrice(0d);
    reqData.setTotalAmount(cost.totalAmount.doubleValue());
    reqData.setSalePrice(cost.salePrice.doubleValue());
    if (!fillSegments(reqData)) {
      return null;
    }

    TravelReq<FlightOrderReqData> reqBody = new TravelReq<>();
    reqBody.setData(reqData);
    return reqBody;
  }

  /**
   * Hides the soft keyboard only when the input method is currently accepting text.
   */
  private void hideKeyboard() {
    InputMethodManager localInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    if(localInputMethodManager.isAcceptingText()){
      localInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }
  }

  /**
   * Does nothing if buildOrderRequest returned null. The loading view is shown before the
   * asynchronous call and hidden in both callbacks. Payment opens only when the response is
   * non-null and ResponseHelper accepts it.
   */
  public void submitOrder() {
    TravelReq<FlightOrderReqData> order = buildOrderRequest();
    if (order == null) {
      return;
    }

    // Captured for the callback so that the payment screen receives the same request that was
    // sent.
    FlightOrderReqData reqData = order.getData();

    ResultCallback<FlightOrderResponse> callback = new ResultCallback<FlightOrderResponse>() {
      @Override
      public void onSuccess(FlightOrderResponse data) {
        AppLogger.log("flight order response: %s", data);
        hideLoading();
        if (data == null) {
          return;
        }
        if (ResponseHelper.checkSuccess(data, true)) {
          navigateToPayment(data, reqData);
        }
      }

      @Override
      public void onFailure(Throwable e) {
        AppLogger.error(e, "Failed load detail data");
        hideLoading();
      }
    };

    // The service is built first; the network call starts only at execute, after the loading view
    // is shown.
    FlightService dataService = FlightService.createOrder(order, FlightOrderResponse.class);
    showLoading();
    dataService.execute(callback);
  }

  /**
   * Bundles the server order, a "flight" type tag, the original request and a "fromFlightOrder"
   * flag into one Params for the payment route.
   */
  private void navigateToPayment(FlightOrderResponse data, FlightOrderReqData reqData) {
    Params params = Params.of(
        "order", data.getData(),
        "type", "flight",
        "reqData", reqData,
        "fromFlightOrder", "1"
    );
    FlightBuilder.Routes.Payment.navigate(params);
  }



  /**
   * Latest price-check data. It stays null until a check succeeds, unless getPriceResponseData has
   * already stored an empty placeholder.
   */
  private FlightCheckPriceResponseData priceResponseData;

  /**
   * A null list is replaced by the helper's empty list, so the adapter always receives data and
   * leaves the loading state.
   */
  private void setPriceList(List priceList) {
    if (priceList == null) {
      priceList = FlightPriceHelper.createEmptyPriceList();
    }
    priceAdapter.setNewData(priceList);
  }

  /**
   * Created on the first showPriceDetail call and reused afterwards; onDestroy clears it.
   */
  PriceDetailPanel priceDetailPanel;

  /**
   * Stores an empty instance on first use, so callers never see null. A later successful check
   * overwrites it with real data.
   */
  private FlightCheckPriceResponseData getPriceResponseData() {
    if (priceResponseData == null) {
      priceResponseData = new FlightCheckPriceResponseData();
    }
    return priceResponseData;
  }

  /**
   * A missing response, missing data or missing go cabin shows the placeholder list and blanks the
   * total. Otherwise, the data is stored, the list is rebuilt from it against the go flight, and
   * the total is recomputed.
   */
  private void handleCheckPriceResponse(FlightCheckPriceResponse response) {
    FlightSegmentResult.FlightObject.CabinInfo cabinInfo = getGoCabinInfo();

    if (response == null || response.getData() == null || cabinInfo == null) {
      setPriceList(null);
      updateTotalPrice(null);
      return;
    }
    priceResponseData = response.getData();
    FlightSegmentResult.FlightObject flightObject = getGoFlightObject();
    ArrayList priceList = FlightPriceHelper.buildPriceListFromResponse(priceResponseData, flightObject);
    priceAdapter.setNewData(priceList);
    updateTotalPrice(priceResponseData);
  }

  /**
   * Adds the go leg's flight info first, and the back leg's for round trips. If no go info can be
   * built, the placeholder list is shown and no request is sent.
   */
  private void checkPrice() {
    FlightCheckPriceFlightInfo flightInfo = FlightOrderHelper.buildCheckPriceFlightInfo(getGoFlightDetail(), getGoCabinInfo());
    if (flightInfo == null) {
      setPriceList(null);
      return;
    }

    FlightCheckPriceReqData reqData = new FlightCheckPriceReqData();
    reqData.addFlightInfo(flightInfo);

    if (hasBackFlight()) {
      flightInfo = FlightOrderHelper.buildCheckPriceFlightInfo(getFlightDetail(false), getCabinInfo(false));
      reqData.addFlightInfo(flightInfo);
    }

    TravelReq<FlightCheckPriceReqData> reqBody = new TravelReq<>();
    reqBody.setData(reqData);

    showLoading();
    // This call carries the price-check body and is answered with a FlightCheckPriceResponse, not
    // an order.
    FlightOrderModel.submitOrder(reqBody, new ResultCallback<FlightCheckPriceResponse>() {
      @Override
      public void onSuccess(FlightCheckPriceResponse data) {
        AppLogger.log("flight order response: %s", data);
        // The response is handled before the loading view is hidden, so the list and total are
        // already updated when it disappears.
        handleCheckPriceResponse(data);
        hideLoading();
      }

      @Override
      public void onFailure(Throwable e) {
        hideLoading();
        setPriceList(null);
      }
    });
  }

  /**
   * Null data gives a new OrderCost and a blank label. Otherwise, the current passengers are
   * copied into a throwaway request, so the displayed total follows the selection. With no
   * passengers, that request stays empty.
   */
  private OrderCost updateTotalPrice(FlightCheckPriceResponseData data) {
    OrderCost cost = new OrderCost();
    if (data == null) {
      tv_pay_total_price.setText("");
      return cost;
    }

    FlightOrderReqData dummyReqData = new FlightOrderReqData();
    fillPassengers(dummyReqData, false);
    cost = FlightPriceHelper.calculateCost(data, dummyReqData);
    String price = Resource.Flight.formatPrice(String.valueOf(cost.totalAmount));
    tv_pay_total_price.setText(price);
    return cost;
  }


  /**
   * Only request codes 101, used by onTapAddPassenger, and 200 replace the passenger list; 300,
   * 400 and 100 only read and log their extras.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 200 && data != null) {
      handlePassengerResult(data);
    } else if (requestCode == 300 && data != null) {
      String areaCode = data.getStringExtra("area_code");
      LogUtil.e("devuser",areaCode);
    }
    else if (requestCode == 400 && data != null) {
      String passengerStr = data.getStringExtra("passenger_str");

      PsgInfo info = JsonUtil.parseObject(passengerStr, PsgInfo.class);
      LogUtil.e("devuser",info.toString());
    }
    else if (requestCode==100&&data!=null){
      String passengerStr = data.getStringExtra("passenger_str");
      PsgInfo info = JsonUtil.parseObject(passengerStr, PsgInfo.class);
      LogUtil.e("devuser",info.toString());
      int pos = mPsgInfos.indexOf(info);

    }
    else if(requestCode==101&&data!=null){
      handlePassengerResult(data);
      return;
    }
  }

  /**
   * Parses the JSON list from "psgInfoList_s" and replaces mPsgInfos in place, keeping the
   * adapter's list instance. It then redraws the rows and recomputes the total for the new
   * passenger mix.
   */
  private void handlePassengerResult(Intent data) {
    String psgInfoList = data.getStringExtra("psgInfoList_s");
    Type type = new TypeToken<List<PsgInfo>>() {
    }.getType();
    ArrayList<PsgInfo> psgInfoList1 = JsonUtil.parseArray(psgInfoList, type);
    mPsgInfos.clear();
    mPsgInfos.addAll(psgInfoList1);
    mAdapter.notifyDataSetChanged();
    AppLogger.log("pick passengers %s", psgInfoList1);
    refreshTotalPrice();
  }

  /**
   * Uses the stored price data, or an empty placeholder before any check, with the current
   * passengers.
   */
  private void refreshTotalPrice() {
    FlightCheckPriceResponseData priceData = getPriceResponseData();
    updateTotalPrice(priceData);
  }

  /**
   * An inner, non-static class, because its delete handler calls the activity's refreshTotalPrice.
   */
  class PsgInfoListAdapter extends BaseQuickAdapter<PsgInfo, BaseViewHolder> {

    PsgInfoListAdapter(int layoutResId, @Nullable List<PsgInfo> data) {
      super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PsgInfo item) {
      bindPassenger(helper, item);
    }

    /**
     * The label is the Chinese first name, then last name, then the type name in parentheses. The
     * document tag is ID card when a card number exists, otherwise passport when a passport number
     * exists, otherwise other. For example, an empty card number with passport "E123" shows the
     * passport tag and E123.
     */
    protected void bindPassenger(BaseViewHolder holder, final PsgInfo item) {
      String name = String.format("%s%s (%s)", item.getFirstNameCn(), item.getLastNameCn(), item.getPassengerTypeName());
      TextView tvName = holder.getView(R.id.air_ticket_fill_order_passenger_name);
      tvName.setText(name);
      TextView tvNumber = holder.getView(R.id.air_ticket_fill_order_passenger_no);
      tvNumber.setText(item.getCardNumber());
      if (item.getCardNumber() == null || item.getCardNumber().equals("")) {
        if (item.getPassportNumber() == null || item.getPassportNumber().equals("")) {
          holder.setText(R.id.air_ticket_fill_order_passenger_type, "其它");
          ((TextView) holder.getView(R.id.air_ticket_fill_order_passenger_no)).setText(StringUtil2
              .orDefault(item.getPassportNumber(), ""));
        } else {
          holder.setText(R.id.air_ticket_fill_order_passenger_type, "护照");
          tvNumber.setText(item.getPassportNumber());
        }
      } else {
        holder.setText(R.id.air_ticket_fill_order_passenger_type, "身份证");
      }


      holder.getView(R.id.air_ticket_fill_order_passenger_del).setOnClickListener(new View
          .OnClickListener() {
        @Override
        public void onClick(View v) {
          // mData is the mPsgInfos list passed in the constructor, so the total is recomputed from
          // the list after this removal, before the rows are redrawn.
          mData.remove(item);
          refreshTotalPrice();
          notifyDataSetChanged();
        }
      });
    }
  }

  /**
   * Binds a price row's name and price, and shows the count with an "x" prefix, so a count of 2
   * reads "x2".
   */
  static class AirTicketPriceListAdapter extends BaseQuickAdapter<PriceEntity, BaseViewHolder> {

    AirTicketPriceListAdapter(int layoutResId, @Nullable List<PriceEntity> data) {
      super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceEntity item) {
      bindPrice(helper, item);
    }

    protected void bindPrice(BaseViewHolder holder, PriceEntity item) {
      holder.setText(R.id.tv_name, item.getName())
          .setText(R.id.tv_price, item.getPrice())
          .setText(R.id.tv_num, "x" + item.getNum())
      ;
    }
  }

}
