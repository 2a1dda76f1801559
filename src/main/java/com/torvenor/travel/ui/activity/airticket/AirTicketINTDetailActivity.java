/*
 * Shows the details of an international flight: the outbound legs from flightDetail, an optional
 * return trip from flightDetail2, fare totals, a booking button and a link to the refund and
 * change rules. onCreate binds views, injects the router extras and then runs initViews and
 * applyThemeColor, which read those extras to fill the header and the itinerary timelines.
 * addLoadingView then builds the pricing request, which the presenter loads. The result arrives
 * through showIntFlightDetailV3 and is stored in mFlightDetailIntInquiry, which the booking click
 * needs before it will navigate. buildFlightItems and addFlightItemView share mFlightItemList,
 * which is rebuilt for each leg before its rows are inflated.
 */
package com.torvenor.travel.ui.activity.airticket;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.AppConfig;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.FlightIntDetailContract;
import com.torvenor.travel.entity.AirTicketINTInquiryV3;
import com.torvenor.travel.entity.FlightDetailIntInquiry;
import com.torvenor.travel.entity.FlightDetailIntInquiryV3;
import com.torvenor.travel.entity.FlightListINTV3;
import com.torvenor.travel.presenter.FlightIntDetailPresenter;
import com.torvenor.travel.ui.activity.LoginActivity;
import com.torvenor.travel.ui.activity.WebviewActivity;
import com.torvenor.travel.utils.DateUtil;
import com.torvenor.travel.utils.UserInfoManger;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/airTicketInt/detail")
public class AirTicketINTDetailActivity extends BaseActivity implements FlightIntDetailContract.View {

  @BindView(R.id.topbar)
  QMUITopBar topbar;
  @BindView(R.id.departure_air_ticket_tv)
  TextView departureAirTicketTv;
  @BindView(R.id.destination_air_ticket_tv)
  TextView destinationAirTicketTv;
  @BindView(R.id.air_ticket_detail_item_date_tv)
  TextView airTicketDetailItemDateTv;

  @BindView(R.id.departure_air_ticket_back_tv)
  TextView departureAirTicketTvBack;
  @BindView(R.id.destination_air_ticket_back_tv)
  TextView destinationAirTicketTvBack;
  @BindView(R.id.air_ticket_back_detail_item_date_tv)
  TextView airTicketDetailItemDateTvBack;
  @BindView(R.id.air_ticket_list_count_tv)
  TextView airTicketListCountTv;
  @BindView(R.id.air_ticket_back_list_count_tv)
  TextView airTicketListCountTvBack;
  @BindView(R.id.air_ticket_int_cost_time)
  TextView airTicketIntCostTime;
  @BindView(R.id.air_ticket_back_int_cost_time)
  TextView airTicketIntCostTimeBack;
  @BindView(R.id.air_ticket_detail_list_item_price)
  TextView airTicketDetailListItemPrice;
  @BindView(R.id.air_ticket_detail_list_item_discount)
  TextView airTicketDetailListItemDiscount;
  @BindView(R.id.air_ticket_detail_list_item_book)
  TextView airTicketDetailListItemBook;
  @BindView(R.id.air_ticket_detail_list_item_num_tv)
  TextView airTicketDetailListItemNumTv;
  @BindView(R.id.air_ticket_detail_list_item_refund_tv)
  TextView airTicketDetailListItemRefundTv;
  @BindView(R.id.air_ticket_detail_list_item_num_book)
  LinearLayout airTicketDetailListItemNumBook;
  @BindView(R.id.underline_layout)
  LinearLayout underlineLayout;
  @BindView(R.id.underline_layout_back)
  LinearLayout underlineLayoutBack;
  @BindView(R.id.air_ticket_detail_list_item_price_chd)
  TextView tvChildPrice;
  @BindView(R.id.withChildPriceParent)
  LinearLayout lrChildParent;
  @BindView(R.id.back_ticket_container)
  CardView backTicketContainer;

  /**
   * Timeline rows for one leg; buildFlightItems replaces it, so after applyThemeColor it holds the
   * return leg's rows when there is a return trip.
   */
  private List<FlightItem> mFlightItemList;

  /**
   * Outbound itinerary; must be non-null, because initViews, applyThemeColor and addLoadingView
   * all read its first segment without a check.
   */
  @Autowired
  public FlightListINTV3.FlightView flightDetail;
  /**
   * Return itinerary, null for a one-way trip; its return segments are read through getGoFlight,
   * just like the outbound ones.
   */
  @Autowired
  public FlightListINTV3.FlightView flightDetail2;
  @Autowired
  public String cabinName;
  @Autowired
  public String departureCityName;
  /**
   * Parsed with Integer.valueOf, so it must be a numeric string or applyThemeColor throws
   * NumberFormatException; a value of 0 or less hides the child price row.
   */
  @Autowired
  public String withChild;
  @Autowired
  public String destinationCityName;
  @Autowired
  public String departureAirport;
  @Autowired
  public String arrivalAirport;
  /**
   * A value of 4 makes the booking button open the endorse screen instead of the order screen.
   */
  @Autowired
  public int endorseTicket;
  @Autowired
  public String serialNo;
  /**
   * Set to the outbound departure date in initViews.
   */
  private String startDate;
  /**
   * Stays null until the presenter delivers a pricing result; the booking click checks it first.
   */
  private FlightDetailIntInquiryV3 mFlightDetailIntInquiry;
  private String mSaleTotal;
  /**
   * Built by addLoadingView and passed to the presenter, so it must be filled before
   * loadIntFlightDetailV3 is called.
   */
  private AirTicketINTInquiryV3 mAirTicketINTInquiry;

  /**
   * The order matters: views must be bound and extras injected before initViews reads them, and
   * addLoadingView must run before the presenter call, or a null request would be sent.
   */
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_air_ticket_international_detail);
    ButterKnife.bind(this);
    ARouter.getInstance().inject(this);
    initViews();
    applyThemeColor();
    addLoadingView();

    FlightIntDetailPresenter flightIntDetailPresenter = new FlightIntDetailPresenter();
    flightIntDetailPresenter.attachView(this);
    flightIntDetailPresenter.loadIntFlightDetailV3(mAirTicketINTInquiry);
  }

  /**
   * Splits a minute count string into hours and minutes, e.g. "135" gives {2, 15}; a non-numeric
   * string throws NumberFormatException.
   */
  private int[] splitMinutes(String time) {
    int[] result = new int[2];
    int value = Integer.valueOf(time);
    result[0] = value / 60;
    result[1] = value % 60;
    return result;
  }

  /**
   * Fills both timelines, the fare totals and the two click handlers; it runs after initViews,
   * which has already set startDate.
   */
  private void applyThemeColor() {
    List<FlightListINTV3.Segment> goFlights = flightDetail.getGoFlight().getSegments();
    FlightListINTV3.Segment departureSegment = goFlights.get(0);
    FlightListINTV3.Segment arrivalSegment = goFlights.get(goFlights.size() - 1);

    // The total trip time runs from the first segment's departure to the last segment's arrival,
    // so layovers are included. The first 11 characters of each date are kept, which includes the
    // separator that the "yyyy-MM-dd HH:mm" pattern expects between date and time.
    String duration = formatDuration(departureSegment.getStrDepartureDate().substring(0, 11),
        departureSegment.getStrDepartureTime(),
        arrivalSegment.getStrArrivalDate().substring(0, 11),
        arrivalSegment.getStrArrivalTime());
    airTicketIntCostTime.setText(duration);

    // Rows are added to underlineLayout before the return leg rebuilds mFlightItemList, so the
    // outbound rows are not overwritten.
    buildFlightItems(goFlights);

    for (FlightItem item : mFlightItemList) {
      addFlightItemView(item.getType(), item, underlineLayout);
    }

    // Round trip only: shows the return card and fills it the same way as the outbound leg.
    if (flightDetail2 != null) {
      List<FlightListINTV3.Segment> backFlights = flightDetail2.getGoFlight().getSegments();
      buildFlightItems(backFlights);
      airTicketListCountTv.setVisibility(View.VISIBLE);
      backTicketContainer.setVisibility(View.VISIBLE);


      for (FlightItem item : mFlightItemList) {
        addFlightItemView(item.getType(), item, underlineLayoutBack);
      }

      FlightListINTV3.Segment departureSegment2 = backFlights.get(0);
      FlightListINTV3.Segment arrivalSegment2 = backFlights.get(backFlights.size() - 1);
      String duration2 = formatDuration(departureSegment2.getStrDepartureDate().substring(0, 11),
          departureSegment2.getStrDepartureTime(),
          arrivalSegment2.getStrArrivalDate().substring(0, 11),
          arrivalSegment2.getStrArrivalTime());
      airTicketIntCostTimeBack.setText(duration2);


      // The return leg's departure date is only shown here; startDate keeps the outbound date
      // set in initViews for the booking button.
      String backDate = flightDetail2.getGoFlight().getSegments().get(0).getStrDepartureDate();
      airTicketDetailItemDateTvBack.setText(backDate.substring(0, 11) + DateUtil.getWeek(backDate).getName());
      // The return leg runs the other way, so the city labels are swapped.
      departureAirTicketTvBack.setText(destinationCityName);
      destinationAirTicketTvBack.setText(departureCityName);
    }
    // 机票总价格
    mSaleTotal = String.format("%.0f", Math.ceil(flightDetail.getSolution().getAdtFare() + flightDetail.getSolution().getAdtTax()) * 1.03);
    airTicketDetailListItemPrice.setText(String.format("￥%s", mSaleTotal));

    // The child total uses the same formula on the child fare and tax.
    String mCSaleTotal = String.format("%.0f", Math.ceil(flightDetail.getSolution().getChdFare() + flightDetail.getSolution().getChdTax()) * 1.03);
    tvChildPrice.setText(String.format("￥%s", mCSaleTotal));

    lrChildParent.setVisibility(Integer.valueOf(withChild) <= 0 ? View.GONE : View.VISIBLE);

    airTicketDetailListItemDiscount.setText(cabinName);
    airTicketDetailListItemNumTv.setVisibility(View.GONE);
    // Booking needs a pricing result first, then a logged-in user. Otherwise it shows a toast or
    // opens the login screen, and does not come back to booking afterwards.
    airTicketDetailListItemNumBook.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mFlightDetailIntInquiry != null) {
          if (UserInfoManger.getInstance().getUserInfo() != null) {

            // Endorse mode passes only the outbound itinerary and the pricing result.
            if (endorseTicket == 4) {
              ARouter.getInstance().build("/app/orderInt/endorse")
                  .withObject("flightDetail", flightDetail)
                  .withObject("flightDetailIntInquiry", mFlightDetailIntInquiry)
                  .navigation();
            } else {
              // The airport names and codes come from the outbound first segment's departure and
              // last segment's arrival, so on a connecting flight the transfer airports are not
              // passed here.
              ARouter.getInstance().build("/app/airTicketInt/order")
                  .withString("airTicketPrice", mSaleTotal)
                  .withString("startDate", startDate)
                  .withString("startCity", departureCityName)
                  .withString("endCity", destinationCityName)
                  .withString("departureAirport", flightDetail.getGoFlight().getSegments().get(0).getDepartureName())
                  .withString("arrivalAirport", flightDetail.getGoFlight().getSegments().get(flightDetail.getGoFlight().getSegments().size() - 1).getArrivalName())
                  .withString("departureAirportCode", flightDetail.getGoFlight().getSegments().get(0).getDeparture())
                  .withString("arrivalAirportCode", flightDetail.getGoFlight().getSegments().get(flightDetail.getGoFlight().getSegments().size() - 1).getArrival())
                  .withObject("mFlightDetailIntInquiry", mFlightDetailIntInquiry)
                  .withObject("flightDetail2", flightDetail2)
                  .withObject("flightDetail", flightDetail)
                  .navigation();
            }


          } else {
            startActivity(new Intent(AirTicketINTDetailActivity.this, LoginActivity.class));
          }
        } else {
          // Shown both when pricing failed and when the result has not arrived yet, because both
          // leave mFlightDetailIntInquiry null.
          Toast.makeText(AirTicketINTDetailActivity.this, "计价失败!", Toast.LENGTH_SHORT).show();
        }
      }
    });

    // Opens the refund and change rules page. The URL carries an "endorse" query parameter holding
    // URL-encoded JSON of every segment.
    airTicketDetailListItemRefundTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        StringBuilder url = new StringBuilder();
        url.append(AppConfig.Url.getResourceUrl());
        url.append("/static/h5_tour/foreignRefundChangeNew.html");
        url.append("?endorse=");

        // 客票id
        String ticketNo = serialNo;
        // 航班信息
        FlightListINTV3.Flight mFlight = flightDetail.getGoFlight();
        // With no flight or no segments the click does nothing and no page opens.
        if (mFlight == null) return;
        // 航线
        List<FlightListINTV3.Segment> segments = mFlight.getSegments();
        if (segments == null) return;
        if (segments.size() < 1) return;

        // If building or encoding the JSON throws, this stays empty and the URL ends with
        // "endorse=".
        String endorseJson = "";
        try {
          JSONObject obj = new JSONObject();
          JSONArray array1 = new JSONArray();
          for (int i = 0; i < flightDetail.getGoFlight().getSegments().size(); i++) {
            FlightListINTV3.Segment segment = flightDetail.getGoFlight().getSegments().get(i);
            JSONObject object = new JSONObject();
            object.put("airline", segment.getAirline());
            object.put("flightNum", segment.getFlightNum());
            object.put("arrival", segment.getArrival());
            object.put("arrivalDate", segment.getStrArrivalDate());
            object.put("arrivalTime", segment.getStrArrivalTime());
            object.put("departure", segment.getDeparture());
            object.put("departureDate", segment.getStrDepartureDate());
            object.put("departureTime", segment.getStrDepartureTime());
            object.put("bookingCode", segment.getBookingCode());
            array1.put(object);
          }
          // The resulting shape is {"journey_0":[{segment},...]}, plus "journey_1" for the return
          // segments when flightDetail2 is set.
          obj.put("journey_0", array1);

          if (flightDetail2 != null) {
            JSONArray array2 = new JSONArray();
            for (int i = 0; i < flightDetail2.getGoFlight().getSegments().size(); i++) {
              FlightListINTV3.Segment backSegment = flightDetail2.getGoFlight().getSegments().get(i);
              JSONObject backObj = new JSONObject();
              backObj.put("airline", backSegment.getAirline());
              backObj.put("flightNum", backSegment.getFlightNum());
              backObj.put("arrival", backSegment.getArrival());
              backObj.put("arrivalDate", backSegment.getStrArrivalDate());
              backObj.put("arrivalTime", backSegment.getStrArrivalTime());
              backObj.put("departure", backSegment.getDeparture());
              backObj.put("departureDate", backSegment.getStrDepartureDate());
              backObj.put("departureTime", backSegment.getStrDepartureTime());
              backObj.put("bookingCode", backSegment.getBookingCode());
              array2.put(backObj);
            }

            obj.put("journey_1", array2);
          }

          // URL-encoding lets the JSON sit safely inside the query string; braces, quotes and
          // colons are percent-encoded.
          endorseJson = URLEncoder.encode(obj.toString(), "utf-8");
        } catch (Exception e) {
        }

        url.append(endorseJson);


        String queryUrl = url.toString();

        Intent intent = new Intent(AirTicketINTDetailActivity.this, WebviewActivity.class);
        intent.putExtra("url", queryUrl);
        startActivity(intent);
      }
    });
  }

  /**
   * 构建航班信息列表
   */
  private void buildFlightItems(List<FlightListINTV3.Segment> goFlights) {
    mFlightItemList = new ArrayList<>();

    for (int i = 0; i < goFlights.size(); i++) {
      FlightListINTV3.Segment segment = goFlights.get(i);
      String dateFrom = segment.getStrDepartureDate().substring(5, 10);
      String time1 = segment.getStrDepartureTime();
      String desc1 = segment.getAirlineName() + segment.getOpFltAirline() + segment.getOpFltNo() + "|" + segment.getCabinClassName() + "舱";
      mFlightItemList.add(new FlightItem(FlightItem.LOC_AND_TIME, dateFrom, time1, segment.getDepartureName() + segment.getFormattedDepartureTerminal(), desc1, ""));

      String dateTo = segment.getStrArrivalDate().substring(5, 10);
      String time2 = segment.getStrArrivalTime();
      // The arrival row's flyTime is this segment's own flight time, not the whole trip's.
      mFlightItemList.add(new FlightItem(FlightItem.ARRIVAL_AND_TIME, dateTo, time2, segment.getArrivalName() + segment.getFormattedArrivalTerminal(), "", formatDuration(segment.getStrDepartureDate().substring(0, 11), time1, segment.getStrArrivalDate().substring(0, 11), time2)));

      if (goFlights.size() > i + 1) {
        FlightListINTV3.Segment segment2 = goFlights.get(i + 1);
        // The layover runs from this segment's arrival to the next segment's departure, e.g. 10:30
        // to 12:15 gives 105 minutes, shown as "01h45m". The raw "105" is stored in the time field
        // so that addFlightItemView can check it against the warning limit.
        long duration = minutesBetween(segment.getStrArrivalDate().substring(0, 11), segment.getStrArrivalTime(), segment2.getStrDepartureDate().substring(0, 11), segment2.getStrDepartureTime());
        String timeDesc = String.format("%02dh%02dm", duration / 60, duration % 60);
        mFlightItemList.add(new FlightItem(FlightItem.MIDDLE_TRANS, "", String.format("%d", duration), "中转时间: " + timeDesc, "", ""));
      }
    }
  }

  /**
   * Sets up the back button, the route title and the outbound date label. startDate holds the full
   * first departure date, and the label shows its first 11 characters plus the weekday name from
   * DateUtil.
   */
  private void initViews() {
    topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    View centerView = LayoutInflater.from(this).inflate(R.layout.layout_air_ticket_list_title, null);
    TextView departure = (TextView) centerView.findViewById(R.id.air_ticket_list_departure_tv);
    TextView destination = (TextView) centerView.findViewById(R.id.air_ticket_list_destination_tv);
    departure.setText(departureCityName);
    destination.setText(destinationCityName);

    topbar.setCenterView(centerView);
    topbar.setBackgroundResource(R.drawable.app_style_color);

    departureAirTicketTv.setText(departureCityName);
    destinationAirTicketTv.setText(destinationCityName);
    startDate = flightDetail.getGoFlight().getSegments().get(0).getStrDepartureDate();
    airTicketDetailItemDateTv.setText(startDate.substring(0, 11) + DateUtil.getWeek(startDate).getName());
  }

  /**
   * Inflates one row layout for each FlightItem type and appends it to the given layout.
   * underlineLayout serves only as the parent for layout params, because attachToRoot is false, so
   * return rows still land in underlineLayoutBack.
   */
  public void addFlightItemView(int type, FlightItem flightItem, LinearLayout layout) {
    View enumView = null;
    if (type == FlightItem.LOC_AND_TIME) {
      enumView = LayoutInflater.from(this).inflate(R.layout.layout_air_ticket_international_multiple_trip_detail_time_item, underlineLayout, false);
      TextView time_tv = (TextView) enumView.findViewById(R.id.time_tv);
      TextView location_tv = (TextView) enumView.findViewById(R.id.location_tv);
      TextView content_tv = (TextView) enumView.findViewById(R.id.content_tv);

      time_tv.setText(flightItem.getTime2());
      location_tv.setText(flightItem.getAirportName());
      content_tv.setText(flightItem.getContent());

    } else if (type == FlightItem.ARRIVAL_AND_TIME) {
      enumView = LayoutInflater.from(this).inflate(R.layout.layout_air_ticket_international_multiple_trip_detail_time_item_end, underlineLayout, false);
      TextView time_tv = (TextView) enumView.findViewById(R.id.time_tv);
      TextView date_tv = (TextView) enumView.findViewById(R.id.date_tv);
      TextView location_tv = (TextView) enumView.findViewById(R.id.location_tv);
      TextView flyTime = (TextView) enumView.findViewById(R.id.flyTime);

      time_tv.setText(flightItem.getTime2());
      date_tv.setText(flightItem.getDate());
      location_tv.setText(flightItem.getAirportName());
      flyTime.setText(flightItem.getFlyTime());

    } else if (type == FlightItem.MIDDLE_TRANS) {
      enumView = LayoutInflater.from(this).inflate(R.layout.layout_air_ticket_international_multiple_trip_detail_middle_item, underlineLayout, false);
      TextView middleTime = (TextView) enumView.findViewById(R.id.flight_detail_stop_time_tv);
      TextView shortTimeTv = (TextView) enumView.findViewById(R.id.short_time_warning);
      middleTime.setText(flightItem.getAirportName());

      // 中转时间小于2小时出现警告
      int minutes = Integer.valueOf(flightItem.getTime2());
      if (minutes < 120) {
        shortTimeTv.setVisibility(View.VISIBLE);
      } else {
        shortTimeTv.setVisibility(View.GONE);
      }
    }
    layout.addView(enumView);
  }

  /**
   * A single timeline row. Field meanings depend on type: for MIDDLE_TRANS, time holds the layover
   * minutes and airportName the "中转时间" label text.
   */
  public static class FlightItem {
    public static final int LOC_AND_TIME = 1;
    public static final int ARRIVAL_AND_TIME = 2;
    public static final int MIDDLE_TRANS = 3;

    int type;
    String date;
    String time;
    String airportName;
    String content;
    String flyTime;

    FlightItem(int type, String date, String time, String airportName, String content, String flyTime) {
      this.type = type;
      this.date = date;
      this.time = time;
      this.airportName = airportName;
      this.content = content;
      this.flyTime = flyTime;
    }

    public int getType() {
      return type;
    }

    public void setType(int type) {
      this.type = type;
    }

    public String getDate() {
      return date;
    }

    public void setDate(String date) {
      this.date = date;
    }

    /**
     * Returns the time field; for transfer rows this is a minute count, not a clock time.
     */
    public String getTime2() {
      return time;
    }

    public void setTime(String time) {
      this.time = time;
    }

    public String getFlyTime() {
      return flyTime;
    }

    public void setFlyTime(String flyTime) {
      this.flyTime = flyTime;
    }

    public String getAirportName() {
      return airportName;
    }

    public void setAirportName(String airportName) {
      this.airportName = airportName;
    }

    public String getContent() {
      return content;
    }

    public void setContent(String content) {
      this.content = content;
    }
  }

  /**
   * Parses both date-time strings with "yyyy-MM-dd HH:mm", clamps a negative gap to 0 and formats
   * the whole minutes as "HHhMMm". For example, 08:00 to 19:45 on the same day is 705 minutes,
   * giving "11h45m". A parse failure returns "".
   */
  public static String formatDuration(String date1, String time1, String date2, String time2) {
    String d1 = date1 + time1;
    String d2 = date2 + time2;
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    try {
      Date dd1 = format.parse(d1);
      Date dd2 = format.parse(d2);
      long duration = dd2.getTime() - dd1.getTime();
      if (duration < 0) {
        duration = 0;
      }

      duration /= 60000;
      return String.format("%02dh%02dm", duration / 60, duration % 60);
    } catch (Exception e) {
    }
    return "";
  }

  /**
   * Same parsing as formatDuration, but it returns the raw minute count, and 0 on a parse failure
   * or a negative gap.
   */
  public static long minutesBetween(String date1, String time1, String date2, String time2) {
    String d1 = date1 + time1;
    String d2 = date2 + time2;
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    try {
      Date dd1 = format.parse(d1);
      Date dd2 = format.parse(d2);
      long duration = dd2.getTime() - dd1.getTime();
      if (duration < 0) {
        duration = 0;
      }

      duration /= 60000;
      return duration;
    } catch (Exception e) {
    }
    return 0;
  }

  @Override
  public void showIntFlightDetail(FlightDetailIntInquiry data) {
  }

  /**
   * Storing the result is what enables the booking click.
   */
  @Override
  public void showIntFlightDetailV3(FlightDetailIntInquiryV3 data) {
    this.mFlightDetailIntInquiry = data;
  }

  /**
   * Shows placeholder prices and hides the rules link; mFlightDetailIntInquiry stays null, so
   * booking will only show the failure toast.
   */
  @Override
  public void showIntFlightDetailError(String msg) {
    airTicketDetailListItemPrice.setText("￥---");
    tvChildPrice.setText("￥---");
    airTicketDetailListItemDiscount.setText("计价失败");
    airTicketDetailListItemRefundTv.setVisibility(View.GONE);
  }

  /**
   * Builds the pricing request that onCreate hands to the presenter. Each segment becomes a
   * Journey, with dates cut to the 10-character "yyyy-MM-dd" form. The return segments go into
   * journey_1 only on a round trip.
   */
  public void addLoadingView() {
    mAirTicketINTInquiry = new AirTicketINTInquiryV3();
    AirTicketINTInquiryV3.Pricing pricing = new AirTicketINTInquiryV3.Pricing();
    // The passenger counts are fixed at 1 adult and 1 child, whatever withChild says.
    pricing.setAdults(1);
    pricing.setChildren(1);

    flightDetail.getSolution();

    List<AirTicketINTInquiryV3.Pricing.Journeys.Journey> journeys1 = new ArrayList<>();
    for (FlightListINTV3.Segment segment : flightDetail.getGoFlight().getSegments()) {
      AirTicketINTInquiryV3.Pricing.Journeys.Journey journey = new AirTicketINTInquiryV3.Pricing.Journeys.Journey();
      journey.setAirline(segment.getAirline());
      journey.setArrival(segment.getArrival());
      journey.setArrivalDate(segment.getStrArrivalDate().substring(0, 10));
      journey.setArrivalTime(segment.getStrArrivalTime());
      journey.setBookingCode(segment.getBookingCode());
      journey.setDeparture(segment.getDeparture());
      journey.setDepartureDate(segment.getStrDepartureDate().substring(0, 10));
      journey.setDepartureTime(segment.getStrDepartureTime());
      journey.setFlightNum(segment.getFlightNum());

      journeys1.add(journey);
    }
    pricing.getJourneys().setJourney_0(journeys1);
    if (flightDetail2 != null) {
      List<AirTicketINTInquiryV3.Pricing.Journeys.Journey> journeys2 = new ArrayList<>();
      for (FlightListINTV3.Segment segment : flightDetail2.getGoFlight().getSegments()) {
        AirTicketINTInquiryV3.Pricing.Journeys.Journey journey = new AirTicketINTInquiryV3.Pricing.Journeys.Journey();
        journey.setAirline(segment.getAirline());
        journey.setArrival(segment.getArrival());
        journey.setArrivalDate(segment.getStrArrivalDate().substring(0, 10));
        journey.setArrivalTime(segment.getStrArrivalTime());
        journey.setBookingCode(segment.getBookingCode());
        journey.setDeparture(segment.getDeparture());
        journey.setDepartureDate(segment.getStrDepartureDate().substring(0, 10));
        journey.setDepartureTime(segment.getStrDepartureTime());
        journey.setFlightNum(segment.getFlightNum());

        journeys2.add(journey);
      }

      pricing.getJourneys().setJourney_1(journeys2);
    }

    mAirTicketINTInquiry.setPricing(pricing);


  }

}
