/*
 * A round-trip air ticket search form: the user picks departure and arrival cities through a city
 * picker, two dates through CalendarActivity and a cabin class from a bottom sheet. A search
 * button then validates the input and routes to a trip ticket list. The dates live in
 * departureDate and arrivalDate, which onActivityResult updates from the calendar results (request
 * codes 100 and 200) and the search handler reads. The search handler also needs mTicketDbManager,
 * created at the end of onCreateView, to turn city names into codes. Views are bound in
 * onCreateView and released in onDestroyView.
 */
package com.torvenor.travel.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseFragment;
import com.torvenor.travel.entity.AirTicketQueryInfo;
import com.torvenor.travel.module.jpush.Logger;
import com.torvenor.travel.ui.activity.CalendarActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketListActivity;
import com.torvenor.travel.utils.ACache;
import com.torvenor.travel.utils.DateUtil;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.TicketDbManager;
import com.torvenor.travel.utils.TimeUtil;
import com.torvenor.travel.view.citypicker.CityPicker;
import com.torvenor.travel.view.citypicker.adapter.OnPickListener;
import com.torvenor.travel.view.citypicker.model.City;
import com.torvenor.travel.view.citypicker.model.LocatedCity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;

public class AirTicketTabTwoFragment extends BaseFragment {

  @BindView(R.id.air_ticket_two_time_end)
  TextView airTicketTwoTimeEnd;
  @BindView(R.id.view_switcher)
  ViewSwitcher viewSwitcher;
  @BindView(R.id.air_ticket_time_tv_start)
  TextView airTicketTimeTvStart;
  @BindView(R.id.air_ticket_round_trip_btn)
  Button airTicketRoundTripBtn;
  @BindView(R.id.departure_location_tv)
  TextView departureLocationTv;
  @BindView(R.id.arrival_location_tv)
  TextView arrivalLocationTv;
  @BindView(R.id.air_ticket_two_cabin_tv)
  TextView airTicketTwoCabinTv;
  @BindView(R.id.air_ticket_two_cabin)
  LinearLayout airTicketTwoCabin;
  /**
   * Set in onAttach and used for toasts, for TicketDbManager and for intents in the click
   * handlers.
   */
  private Context mContext;
  private TicketDbManager mTicketDbManager;
  /**
   * Fixed when the fragment is constructed; it is only formatted or logged.
   */
  private Date mCurrentDate = new Date();
  private View mView;
  Unbinder unbinder;
  /**
   * Loaded in onCreateView; setUserVisibleHint plays them on the return date view when the tab is
   * shown or hidden.
   */
  private Animation mTransToLeft;
  private Animation mTransToRight;
  /**
   * departureDate starts as "now"; the first onCreateView sets arrivalDate one day after it, so the
   * default trip is today and tomorrow.
   */
  private Date departureDate = new Date();
  private Date arrivalDate = null;

  /**
   * Attaches an empty argument bundle; nothing here reads arguments back.
   */
  public static AirTicketTabTwoFragment newInstance() {
    Bundle args = new Bundle();
    AirTicketTabTwoFragment fragment = new AirTicketTabTwoFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    mContext = context;
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    mView = inflater.inflate(
            R.layout.layout_air_ticket_round_trip, container, false);
    // The unbinder is kept so onDestroyView can release these bindings; every @BindView field is
    // null until this call.
    unbinder = ButterKnife.bind(this, mView);

    mTransToLeft=  AnimationUtils.loadAnimation(getContext(),R.anim.trans_to_left);
    mTransToRight=  AnimationUtils.loadAnimation(getContext(),R.anim.trans_to_right);
    // Only the first onCreateView sets the arrival date; a recreated view keeps the held date.
    if (arrivalDate == null) {
      arrivalDate = DateUtil.addDays(departureDate,1);
    }
    // Each label is the date as month and day, followed by the week name from DateUtil;
    // onActivityResult rebuilds the same text with TimeUtil's week description instead.
    String departureTimeTime = DateUtil.formatDateWithPattern(departureDate,"MM月dd日") +  DateUtil.getWeek(departureDate).getName();
    String arrivalTimeTime = DateUtil.formatDateWithPattern(arrivalDate,"MM月dd日") + DateUtil.getWeek(arrivalDate).getName();
    SpannableString departureTimeSp = new SpannableString(departureTimeTime);
    // The last three characters, from length minus 3 to the end, are drawn at 70% size; setSpan
    // throws if the text is shorter than three characters.
    departureTimeSp.setSpan(new RelativeSizeSpan(0.7f), departureTimeTime.length() - 3, departureTimeSp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    airTicketTimeTvStart.setText(departureTimeSp);
    SpannableString arrivalTimeSp = new SpannableString(arrivalTimeTime);
    arrivalTimeSp.setSpan(new RelativeSizeSpan(0.7f), departureTimeTime.length() - 3, arrivalTimeSp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    airTicketTwoTimeEnd.setText(arrivalTimeSp);

    airTicketTimeTvStart.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        Intent intent = new Intent(getActivity(), CalendarActivity.class);
        intent.putExtra("DATE_TYPE", CalendarActivity.DATE_SINGLE_TYPE);
        // Request code 100 marks a departure date pick; onActivityResult matches on it.
        startActivityForResult(intent, 100);
      }
    });

    airTicketTwoTimeEnd.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(getActivity(), CalendarActivity.class);
        intent.putExtra("DATE_TYPE", CalendarActivity.DATE_SINGLE_TYPE);
        // Request code 200 marks a return date pick.
        startActivityForResult(intent, 200);
      }
    });
    airTicketTwoTimeEnd.setText(arrivalTimeSp);

    // Validation runs in order and stops at the first failure with a toast: empty city, identical
    // cities, missing city code, then departure later than return.
    airTicketRoundTripBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String start =  departureLocationTv.getText().toString();
        String end = arrivalLocationTv.getText().toString();
        if (TextUtils.isEmpty(start)) {
          Toast.makeText(mContext, "出发城市不能为空!", Toast.LENGTH_SHORT).show();
          return;
        } else if (TextUtils.isEmpty(end)) {
          Toast.makeText(mContext, "到达城市不能为空!", Toast.LENGTH_SHORT).show();
          return;
        }
        // Compares the displayed names exactly, so two labels with the same text are rejected.
        if (start.equals(end)) {
          Toast.makeText(mContext, "出发地与目的地不能相同!", Toast.LENGTH_SHORT).show();
          return;
        }
        // Codes are looked up by displayed city name; TextUtils.isEmpty treats null and "" alike,
        // so either result stops the search below.
        String cityCodeTo = mTicketDbManager.getCityCodeByCityName(start);
        LogUtil.e("tester", cityCodeTo);
        String cityCodeBack = mTicketDbManager.getCityCodeByCityName(end);
        LogUtil.e("tester", cityCodeBack);

        if (TextUtils.isEmpty(cityCodeTo)) {
          Toast.makeText(mContext, "没有找到城市编码!", Toast.LENGTH_SHORT).show();
          return;
        } else if (TextUtils.isEmpty(cityCodeBack)) {
          Toast.makeText(mContext, "没有找到城市编码！", Toast.LENGTH_SHORT).show();
          return;
        }
        // compareTo is positive only when departure is strictly later, so equal Date values pass;
        // Date compares to the millisecond, time of day included.
        if (departureDate.compareTo(arrivalDate) >   0) {
          Toast.makeText(mContext, "出发日期应该早于到达日期!", Toast.LENGTH_SHORT).show();
          return;
        }
        CharSequence charSequence =airTicketTimeTvStart.getText();
        String str = charSequence.toString();
        // Logs the start label up to and including the day character; if that character is absent,
        // indexOf gives -1 and substring(0, 0) logs an empty string.
        Logger.e("tester",str.substring(0, str.indexOf("日") + 1));
        Intent intent  = new Intent(mContext, AirTicketListActivity.class);
        intent.putExtra("type", 5);
        intent.putExtra("index", 0);
        intent.putExtra("page_index", 1);
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        String data1 = sdf2.format(mCurrentDate);

        // Both dates are stored in ACache under the keys departureDate and arrivalDate as
        // yyyy-MM-dd strings.
        ACache.get(getActivity()).put("departureDate", DateUtil.formatDateWithPattern(departureDate,"yyyy-MM-dd"));
        ACache.get(getActivity()).put("arrivalDate", DateUtil.formatDateWithPattern(arrivalDate,"yyyy-MM-dd"));
        Logger.e("tester", data1);

        // Stored as outbound and return legs joined by '-', each leg written as from|to; for start
        // A and end B the value is A|B-B|A.
        ACache.get(getActivity()).put("city",start+"|"
                + end+"-"
                +end+"|"
                + start);

        // Same layout with the codes: for codes X and Y the value is X|Y-Y|X.
        ACache.get(getActivity()).put("cityCode",cityCodeTo+"|"
                + cityCodeBack+"-"
                +cityCodeBack+"|"
                + cityCodeTo);

        // Outbound first, return second; both legs use the cabin airTicketTwoCabinTv shows.
        String cabin = airTicketTwoCabinTv.getText().toString();
        AirTicketQueryInfo info1 = new AirTicketQueryInfo(start,end,cityCodeTo,cityCodeBack,"",cabin);
        AirTicketQueryInfo info2 = new AirTicketQueryInfo(end,start,cityCodeBack,cityCodeTo,"",cabin);
        List<AirTicketQueryInfo> list = new ArrayList<>();
        list.add(info1);
        list.add(info2);

        // Navigation goes through ARouter to the trip list path, passing both dates as yyyy-MM-dd
        // strings and the two-leg list as an object.
        ARouter.getInstance().build("/app/airTicket/ticketListTrip")
                .withSerializable("departureDate", DateUtil.formatDateWithPattern(departureDate,"yyyy-MM-dd"))
                .withSerializable("arrivalDate", DateUtil.formatDateWithPattern(arrivalDate,"yyyy-MM-dd"))
                .withObject("airTicketQueryInfoList",list).navigation();
      }
    });

    // Created before the view is returned, so it exists before any click on the search button can
    // run.
    mTicketDbManager = new TicketDbManager(mContext);

    return mView;
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
      // The system can call this before onCreateView or after onDestroyView has nulled the bound
      // fields, so the animation plays only while the view exists.
      if (airTicketTwoTimeEnd != null) {
        airTicketTwoTimeEnd.startAnimation(mTransToLeft);

      }
    } else {
      if (airTicketTwoTimeEnd != null) {
        airTicketTwoTimeEnd.startAnimation(mTransToRight);

      }
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the bound fields and the three click listeners; the view fields stay null until the
    // next onCreateView.
    unbinder.unbind();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only a non-null data intent and the request code are checked; a result without data leaves
    // both dates and labels unchanged.
    if (data != null && requestCode == 100) {
      // The calendar returns the chosen Date as a Serializable extra named date.
      departureDate = (Date) data.getSerializableExtra("date");
      Log.e("tester", departureDate + "");
      String departureTimeTime = new SimpleDateFormat("MM月dd日").format(departureDate) + TimeUtil.getWeekDescription(departureDate);
      SpannableString st = new SpannableString(departureTimeTime);
      st.setSpan(new RelativeSizeSpan(0.7f), departureTimeTime.length() - 3, st.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      airTicketTimeTvStart.setText(st);
    } else if (data != null && requestCode == 200) {
      arrivalDate = (Date) data.getSerializableExtra("date");
      Log.e("tester", mCurrentDate + "");
      String arrivalTimeTime = new SimpleDateFormat("MM月dd日").format(arrivalDate) + TimeUtil.getWeekDescription(arrivalDate);
      SpannableString arrivalTimeSp = new SpannableString(arrivalTimeTime);
      arrivalTimeSp.setSpan(new RelativeSizeSpan(0.7f), arrivalTimeTime.length() - 3, arrivalTimeSp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      airTicketTwoTimeEnd.setText(arrivalTimeSp);
    }
  }

  /**
   * One handler serves the three clickable views, which the binding class wires with debounced
   * listeners; the two city labels share the picker branch.
   */
  @OnClick({R.id.departure_location_tv, R.id.arrival_location_tv, R.id.air_ticket_two_cabin})
  public void onViewClicked(final View view) {
    switch (view.getId()) {
      case R.id.departure_location_tv:
      case R.id.arrival_location_tv:
        CityPicker.getInstance()
                .setFragmentManager(getChildFragmentManager())
                .enableAnimation(true)
                .setLocatedCity(new LocatedCity("杭州", "浙江", "101210101"))
                .setOnPickListener(new OnPickListener() {
                  @Override
                  public void onPick(int position, City data) {
                    // The captured view decides which label receives the pick; a null pick changes
                    // nothing.
                    if (data != null) {
                      if (view.getId() ==  R.id.departure_location_tv)  {
                        departureLocationTv.setText(data.getName());
                      } else {
                        arrivalLocationTv.setText(data.getName());
                      }

                      Toast.makeText(mContext.getApplicationContext(), data.getName(), Toast.LENGTH_SHORT).show();
                    }
                  }

                  @Override
                  public void onLocate() {
                    // On a locate request, locateComplete is called with a fixed city after 2000
                    // ms, posted through a Handler on the calling thread's looper.
                    new Handler().postDelayed(new Runnable() {
                      @Override
                      public void run() {
                        CityPicker.getInstance().locateComplete(new LocatedCity("深圳", "广东", "101280601"), 132);
                      }
                    }, 2000);
                  }
                })
                .show();
        break;
      case R.id.air_ticket_two_cabin:
        // The sheet lists two cabin classes; the chosen item's text goes into airTicketTwoCabinTv,
        // which the search handler reads as the cabin for both legs.
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(getActivity());
        builder.addItem("经济舱")
                .addItem("公务/头等舱")
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                  @Override
                  public void onClick(QMUIBottomSheet dialog, View view, int position, String text) {
                    Logger.e("tester", text);
                    dialog.dismiss();
                    airTicketTwoCabinTv.setText(text);
                  }
                });
        builder.build().show();
        break;
    }
  }
}
