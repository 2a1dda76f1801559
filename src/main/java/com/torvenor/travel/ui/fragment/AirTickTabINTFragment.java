/*
 * Drives the international flight search form: the user picks departure and arrival cities in a
 * city picker, a departure date and an optional return date in CalendarActivity, and a cabin class
 * in a bottom sheet, then the search button checks the input and routes to the ticket list. The
 * state lives in mStartCity, mEndCity, departureDate, arrivalDate and the tag on the cabin
 * TextView. onCreateView runs initCityViews before initListeners, so the default cities, date
 * label and cabin tag are set before any click handler can read them. A null arrivalDate selects a
 * one-way search and a non-null one a round trip.
 */
package com.torvenor.travel.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseFragment;
import com.torvenor.travel.entity.AirTicketQueryInfo;
import com.torvenor.travel.module.jpush.Logger;
import com.torvenor.travel.ui.activity.CalendarActivity;
import com.torvenor.travel.utils.DateUtil;
import com.torvenor.travel.utils.LogUtil;
import com.torvenor.travel.utils.TimeUtil;
import com.torvenor.travel.view.citypicker.CityPicker;
import com.torvenor.travel.view.citypicker.adapter.OnPickListener;
import com.torvenor.travel.view.citypicker.model.City;
import com.torvenor.travel.view.citypicker.model.LocatedCity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Serves as the click listener only for the two city containers; every other view gets its own
 * anonymous listener in initListeners.
 */
public class AirTickTabINTFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.departure_location_tv)
    TextView departureLocationTv;
    @BindView(R.id.arrival_location_tv)
    TextView arrivalLocationTv;
    @BindView(R.id.air_ticket_time_tv_start)
    TextView airTicketTimeTvStart;
    @BindView(R.id.air_ticket_two_time_end)
    TextView airTicketTwoTimeEnd;
    @BindView(R.id.view_switcher)
    LinearLayout viewSwitcher;
    @BindView(R.id.air_ticket_round_trip_btn)
    Button airTicketRoundTripBtn;
    @BindView(R.id.departure_location_container)
    LinearLayout departureLocationContainer;
    @BindView(R.id.arrival_location_container)
    LinearLayout arrivalLocationContainer;
    @BindView(R.id.tab_date_del)
    ImageView tabDateDel;
    @BindView(R.id.air_ticket_one_cabin)
    LinearLayout airTicketOneCabin;
    @BindView(R.id.air_ticket_one_cabin_tv)
    TextView airTicketOneCabinTv;
    @BindView(R.id.switchCity)
    ImageView switchCityIV;
    /**
     * Holds the binding made in onCreateView so that onDestroyView can release the bound view
     * fields.
     */
    Unbinder unbinder;
    // 出发日期
    private Date departureDate = new Date();

    /**
     * Return date; stays null until a date comes back for request code 200, and the delete icon
     * sets it back to null, which turns the search into a one-way query.
     */
    private Date arrivalDate;
    private View mView;
    // 出发城市
    private City mStartCity;
    // 达到城市
    private City mEndCity;


    /**
     * Creates the fragment with an empty arguments bundle; nothing in this class reads the
     * arguments.
     */
    public static AirTickTabINTFragment addLoadingView() {
        Bundle args = new Bundle();
        AirTickTabINTFragment fragment = new AirTickTabINTFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the context in mContext, which every Toast in this fragment uses.
        this.mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_tab_int_layout, container, false);
        // Binding must follow the inflate and precede initCityViews and initListeners, because
        // both dereference the bound view fields.
        unbinder = ButterKnife.bind(this, mView);
        initCityViews();
        initListeners();
        return mView;
    }

    private void initCityViews() {
        switchCityIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the City objects along with both labels, so the codes the search reads
                // always match the names shown.
                City tempCity = mStartCity;
                mStartCity = mEndCity;
                mEndCity = tempCity;
                departureLocationTv.setText(mStartCity.getName());
                arrivalLocationTv.setText(mEndCity.getName());

            }
        });
        // Builds a label of month and day followed by the weekday text.
        String dateText = DateUtil.format(departureDate, "MM月dd日");
        String weekdayText = DateUtil.getWeekDay(departureDate).getLabel();
        String time = dateText + weekdayText;
        SpannableString s = new SpannableString(time);
        // Shrinks the last three characters to 0.7 of the normal size; for a 9-character label the
        // span covers indices 6 to 9.
        s.setSpan(new RelativeSizeSpan(0.7f), time.length() - 3, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        airTicketTimeTvStart.setText(s);
        // Default cities carry only a name and a code (SHA, SIN); the code is what the search
        // button later requires to be non-empty.
        mStartCity = new City("上海", "", "", "", "", "", "SHA", "");
        mEndCity = new City("新加坡", "", "", "", "", "", "SIN", "");
        departureLocationTv.setText(mStartCity.getName());
        arrivalLocationTv.setText(mEndCity.getName());
        airTicketOneCabinTv.setText("经济舱");
        // Tag "0" matches the index of 经济舱 in the cabin array the bottom sheet builds, keeping the
        // text and tag consistent before any selection.
        airTicketOneCabinTv.setTag("0");
    }

    private void initListeners() {
        departureLocationContainer.setOnClickListener(this);
        arrivalLocationContainer.setOnClickListener(this);
        airTicketRoundTripBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String departure = departureLocationTv.getText().toString();
                String arrival = arrivalLocationTv.getText().toString();

                // Checks run in a fixed order, and the first failure shows a Toast and stops the
                // search.
                if (TextUtils.isEmpty(departure)) {
                    Toast.makeText(mContext, "出发城市不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(arrival)) {
                    Toast.makeText(mContext, "到达城市不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Compares the displayed names, not the city codes.
                if (departure.equals(arrival)) {
                    Toast.makeText(mContext, "出发地与目的地不能相同!", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The tag is the cabin index as a string, "0" to "3", set by the bottom-sheet
                // selection or by the default.
                String airTicketType = (String) airTicketOneCabinTv.getTag();
                String airTicketTypeStr = airTicketOneCabinTv.getText().toString();
                LogUtil.log("zhangsan", "舱位等级:" + airTicketType);
                String departureCode = mStartCity.getCode();
                String arrivalCode = mEndCity.getCode();
                if (TextUtils.isEmpty(departureCode)) {
                    Toast.makeText(mContext, "没有找到城市编码!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(arrivalCode)) {
                    Toast.makeText(mContext, "没有找到城市编码！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // A set return date gives a round trip. A null return date gives a one-way search.
                // When departureDate is null, neither branch runs and nothing happens.
                if (null != departureDate && null != (arrivalDate)) {
                    LogUtil.log("zhangsan", "往返");
                    // Only a strictly later departure is rejected, so a same-day return is
                    // allowed; a departure on the 5th with a return on the 3rd shows the Toast.
                    if (departureDate.compareTo(arrivalDate) > 0) {
                        Toast.makeText(mContext, "出发日期应该早于到达日期!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    AirTicketQueryInfo mAirTicketQueryInfo = new AirTicketQueryInfo(departure, arrival, departureCode, arrivalCode, airTicketType, airTicketTypeStr);
                    // Sends the dates as yyyy-MM-dd strings cast to Serializable, with the query
                    // info under the key mAirTicketQueryInfo.
                    ARouter.getInstance().build("/app/airTicket/ticketList")
                            .withObject("mAirTicketQueryInfo", (Object) mAirTicketQueryInfo)
                            .withSerializable("departureDate", (Serializable) DateUtil.format(departureDate, "yyyy-MM-dd"))
                            .withSerializable("returnDate", (Serializable) DateUtil.format(arrivalDate, "yyyy-MM-dd"))
                            .navigation();
                } else if (null != departureDate && null == arrivalDate) {
                    // One-way route carries no returnDate extra.
                    AirTicketQueryInfo mAirTicketQueryInfo = new AirTicketQueryInfo(departure, arrival, departureCode, arrivalCode, airTicketType, airTicketTypeStr);
                    LogUtil.log("zhangsan", mAirTicketQueryInfo.toString());
                    ARouter.getInstance().build("/app/airTicket/ticketList")
                            .withObject("mAirTicketQueryInfo", (Object) mAirTicketQueryInfo)
                            .withSerializable("departureDate", (Serializable) DateUtil.format(departureDate, "yyyy-MM-dd"))
                            .navigation();
                }
            }
        });
        tabDateDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                airTicketTwoTimeEnd.setText("返回日期");
                // Resetting the text to the placeholder also fires the TextWatcher below, which
                // hides this delete icon.
                arrivalDate = null;
            }
        });
        airTicketTimeTvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.log("zhangsan", "----------");
                Intent mIntent = new Intent(getActivity(), CalendarActivity.class);
                mIntent.putExtra("DATE_TYPE", CalendarActivity.DATE_SINGLE_TYPE);
                // Request code 100 marks the result in onActivityResult as the departure date.
                startActivityForResult(mIntent, 100);
            }
        });
        airTicketTwoTimeEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.log("zhangsan", "------------");
                Intent mIntent = new Intent(getActivity(), CalendarActivity.class);
                mIntent.putExtra("DATE_TYPE", CalendarActivity.DATE_SINGLE_TYPE);
                // Request code 200 marks the result as the return date.
                startActivityForResult(mIntent, 200);
            }
        });
        airTicketTwoTimeEnd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete icon shows only while a real date is displayed; this string has to
                // match the placeholder set in the delete handler exactly.
                if (s.toString().equals("返回日期")) {
                    tabDateDel.setVisibility(View.GONE);
                } else {
                    tabDateDel.setVisibility(View.VISIBLE);
                }
            }
        });

        airTicketOneCabin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(getActivity());
                final String[] cabinTypeArray = new String[]{"经济舱", "豪华经济舱", "头等舱", "商务舱"};
                for (int i = 0; i < cabinTypeArray.length; i++) {
                    // Each item's tag is its array index as a string.
                    builder.addItem(cabinTypeArray[i], i + "");
                }
                builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View view, int position, String tag) {
                        Logger.e("zhangsan", tag);
                        dialog.dismiss();
                        // Turns the tag back into the array index, so the label and the tag that
                        // the search reads always name the same cabin.
                        airTicketOneCabinTv.setText(cabinTypeArray[Integer.valueOf(tag)]);
                        airTicketOneCabinTv.setTag(tag);
                    }
                });
                builder.build().show();

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        // Both containers open the same picker; the clicked view is captured so that onPick knows
        // which city to replace.
        if (view.getId() == R.id.departure_location_container || view.getId() == R.id.arrival_location_container) {
            CityPicker.getInstance().setFragmentManager(getChildFragmentManager())
                    .enableAnimation(true)
                    .setLocatedCity(new LocatedCity("杭州", "浙江", "101210101"))
                    .setOnPickListener(new OnPickListener() {
                        @Override
                        public void onPick(int position, final City city) {

                            // A null pick leaves the current city and label as they are.
                            if (city != null) {
                                if (view.getId() == R.id.departure_location_container) {
                                    departureLocationTv.setText(city.getName());
                                    mStartCity = city;
                                } else {
                                    arrivalLocationTv.setText(city.getName());
                                    mEndCity = city;
                                }
                                Toast.makeText(mContext.getApplicationContext(), city.getName(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onLocate() {
                            // Replies to a locate request after 2000 ms with a fixed located city,
                            // through a Handler created on the thread running the callback.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // 2秒后 重新定位
                                    final LocatedCity temp = new LocatedCity("深圳", "广东", "101280601");
                                    CityPicker.getInstance().locateComplete(temp, 132);

                                }
                            }, 2000);
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent, as when the calendar is left without a result, keeps the previous
        // date and label.
        if (requestCode == 100 && null != data) {
            departureDate = (Date) data.getSerializableExtra("date");
            Log.e("zhangsan", departureDate.toString() + "");
            SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
            String time1 = format.format(departureDate);
            String time2 = TimeUtil.getWeekDay(departureDate);
            String time = time1 + time2;
            SpannableString s = new SpannableString(time);
            // Same 0.7-size span on the last three characters as in initCityViews, but the label
            // here is built with SimpleDateFormat and TimeUtil's weekday.
            s.setSpan(new RelativeSizeSpan(0.7f), time.length() - 3, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            airTicketTimeTvStart.setText(s);
        } else if (requestCode == 200 && null != data) {
            arrivalDate = (Date) data.getSerializableExtra("date");
            SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
            String time1 = format.format(arrivalDate);
            String time2 = TimeUtil.getWeekDay(arrivalDate);
            String time = time1 + time2;
            SpannableString s = new SpannableString(time);
            s.setSpan(new RelativeSizeSpan(0.7f), time.length() - 3, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Setting this text triggers the TextWatcher, which shows the delete icon for the new
            // return date.
            airTicketTwoTimeEnd.setText(s);
        }
    }
}
