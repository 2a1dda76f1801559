/*
 * Fragment with the international flight search form. After inflating its layout and binding views
 * with ButterKnife, it fills in defaults: Hong Kong to Singapore, today's departure date and the
 * first cabin class. It then wires the pickers: CityPicker for cities, CalendarActivity for dates
 * (request codes 100 and 200, read back in onActivityResult), and a bottom sheet for the cabin.
 * The search button reads the shared state (mStartCity, mEndCity, departureDate, arrivalDate and
 * the cabin TextView's tag), validates it, and routes to the ticket list through ARouter with an
 * AirTicketQueryInfoV3 and yyyy-MM-dd date strings. unbinder is set in onCreateView and released
 * in onDestroyView.
 */
package com.torvenor.travel.flight.type;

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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.torvenor.travel.R;
import com.torvenor.travel.entity.AirTicketQueryInfoV3;
import com.torvenor.travel.flight.model.FlightTypes;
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

public class InternationalFragment extends BaseTicketFragment implements View.OnClickListener {
    /**
     * The empty arguments Bundle means getArguments returns a non-null bundle with no entries.
     */
    public static InternationalFragment createInstance() {
        Bundle args = new Bundle();
        InternationalFragment airTicketFragment = new InternationalFragment();
        airTicketFragment.setArguments(args);
        return airTicketFragment;
    }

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
    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView to null the bound fields.
     */
    Unbinder unbinder;
    /**
     * Starts at the moment the fragment is created, so a search made without picking a date
     * departs today.
     */
    private Date departureDate = new Date();
    /**
     * Null means a one-way search. It is set by request 200 in onActivityResult and cleared by the
     * tabDateDel button.
     */
    private Date arrivalDate;
    private View mView;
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
    @BindView(R.id.air_ticket_one_carry_child)
    CheckBox airTicketOneCarryChild;
    @BindView(R.id.air_ticket_one_carry_baby)
    CheckBox airTicketOneCarryBaby;
    @BindView(R.id.switchCity)
    ImageView ivswitchCity;


    /**
     * Hold the picked cities, whose codes go into the query; the TextViews show only the names.
     * Both are set in initViews before any listener can fire, and onPick only ever assigns
     * non-null cities.
     */
    private City mStartCity, mEndCity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the Toasts shown by the listeners below.
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.flight_type_international, container, false);
        // Binding must come before initViews and initListeners, because both dereference the bound
        // fields.
        unbinder = ButterKnife.bind(this, mView);
        initViews();
        initListeners();
        showFlightTypes(FlightTypes.International);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initViews() {
        // Swaps the two City objects and redraws both names, so the codes used in the search stay
        // paired with the names shown.
        ivswitchCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                City tmpCity;
                tmpCity = mStartCity;
                mStartCity = mEndCity;
                mEndCity = tmpCity;
                departureLocationTv.setText(mStartCity.getName());
                arrivalLocationTv.setText(mEndCity.getName());
            }
        });

                /*设置当前出发日期的显示*/
        String startStr = DateUtil.formatDateWithPattern(departureDate, "MM月dd日")+DateUtil.getWeek(departureDate).getLabel();
        SpannableString startSpan = new SpannableString(startStr);
        // Shrinks the last three characters (index length - 3 to the end) to 70% size. For a
        // 9-character string, that is indices 6 to 9.
        startSpan.setSpan(new RelativeSizeSpan(0.7f), startStr.length() - 3, startSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        airTicketTimeTvStart.setText(startSpan);

        /*设置默认城市*/
        mStartCity = new City("香港", "", "", "", "", "", "HKG", "");
        // Only the name and the code are filled in; the code is what the search sends, and an
        // empty code would stop the search.
        mEndCity = new City("新加坡", "", "", "", "", "", "SIN", "");
        departureLocationTv.setText(mStartCity.getName());
        arrivalLocationTv.setText(mEndCity.getName());

        /*设置默认舱位*/
        airTicketOneCabinTv.setText("经济舱");
        // The tag holds the cabin's index as a string, "0" for the first bottom sheet entry, and
        // is sent as cabinRank. The sheet always updates text and tag together.
        airTicketOneCabinTv.setTag("0");
    }

    private void initListeners() {
        departureLocationContainer.setOnClickListener(this);
        arrivalLocationContainer.setOnClickListener(this);
        airTicketRoundTripBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order: non-empty names, different names, then non-empty codes.
                // Each failure shows a toast and returns without navigating.
                String start = departureLocationTv.getText().toString();
                String end = arrivalLocationTv.getText().toString();
                if (TextUtils.isEmpty(start)) {
                    Toast.makeText(mContext, "出发城市不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(end)) {
                    Toast.makeText(mContext, "到达城市不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The comparison is on displayed names, so two cities with the same name are
                // rejected even if their codes differ.
                if (start.equals(end)) {
                    Toast.makeText(mContext, "出发地与目的地不能相同!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Navigate to ticketlist
                String cabinRank = (String) airTicketOneCabinTv.getTag();
                String cabinRankName = airTicketOneCabinTv.getText().toString();
                LogUtil.log("tester", "舱位等级:" + cabinRank);
                String startcode = mStartCity.getCode();
                String endcode = mEndCity.getCode();
                if (TextUtils.isEmpty(startcode)) {
                    Toast.makeText(mContext, "没有找到城市编码!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(endcode)) {
                    Toast.makeText(mContext, "没有找到城市编码！", Toast.LENGTH_SHORT).show();
                    return;
                }
                boolean carryChild = airTicketOneCarryChild.isChecked();
                boolean carryBaby = airTicketOneCarryBaby.isChecked();
                // With no return date this is a one-way search carrying only departureDate.
                // Otherwise the else branch also sends returnDate.
                if (departureDate != null && arrivalDate == null) {
                    String isBaby = carryBaby ? "1" : "0";
                    String isChild = carryChild ? "1" : "0";
                    AirTicketQueryInfoV3 mAirTicketQueryInfo = new AirTicketQueryInfoV3(start, end, startcode, endcode, cabinRank,
                            cabinRankName, isBaby, isChild, "1");
                    LogUtil.log("tester", mAirTicketQueryInfo.toString());
                    ARouter.getInstance().build("/app/airTicket/ticketList")
                            .withObject("mAirTicketQueryInfo", (Object) mAirTicketQueryInfo)
                            .withSerializable("departureDate", (Serializable) DateUtil.formatDateWithPattern(departureDate, "yyyy-MM-dd"))
                            .navigation();
                } else if (departureDate != null) {
                    // compareTo > 0 rejects a return that comes before departure. A same-day
                    // return passes, because compareTo returns 0 for equal times.
                    if (arrivalDate != null && departureDate.compareTo(arrivalDate) > 0) {
                        Toast.makeText(mContext, "出发日期应该早于到达日期!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String isBaby = carryBaby ? "1" : "0";
                    String isChild = carryChild ? "1" : "0";
                    AirTicketQueryInfoV3 mAirTicketQueryInfo = new AirTicketQueryInfoV3(start, end, startcode, endcode, cabinRank,
                            cabinRankName, isBaby, isChild, "1");
                    ARouter.getInstance().build("/app/airTicket/ticketList")
                            .withObject("mAirTicketQueryInfo", (Object) mAirTicketQueryInfo)
                            .withSerializable("departureDate", (Serializable) DateUtil.formatDateWithPattern(departureDate, "yyyy-MM-dd"))
                            .withSerializable("returnDate", (Serializable) DateUtil.formatDateWithPattern(arrivalDate, "yyyy-MM-dd"))
                            .navigation();
                }
            }
        });
        tabDateDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restoring the placeholder text makes the TextWatcher below hide this button
                // again, and the null date makes the next search one-way.
                airTicketTwoTimeEnd.setText("返回日期");
                arrivalDate = null;
            }
        });
        airTicketTimeTvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.log("tester", "----------");
                Intent intent = new Intent(getActivity(), CalendarActivity.class);
                intent.putExtra("DATE_TYPE", CalendarActivity.DATE_SINGLE_TYPE);
                // Request code 100 marks the departure date in onActivityResult; 200 below marks
                // the return date.
                startActivityForResult(intent, 100);
            }
        });
        airTicketTwoTimeEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.log("tester", "------------");
                Intent intent = new Intent(getActivity(), CalendarActivity.class);
                intent.putExtra("DATE_TYPE", CalendarActivity.DATE_SINGLE_TYPE);
                startActivityForResult(intent, 200);
            }
        });
        airTicketTwoTimeEnd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = editable.toString();
                // The placeholder text stands for "no return date", so the clear button shows only
                // while a real date is displayed.
                if (str.equals("返回日期")) {
                    tabDateDel.setVisibility(View.GONE);
                } else {
                    tabDateDel.setVisibility(View.VISIBLE);
                }
            }
        });
        airTicketOneCabin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(getActivity());
                // Each entry's index is passed as its item tag, so the tag maps back into this
                // array. For example, picking the third entry stores tag "2".
                final String[] strings = new String[]{"经济舱", "豪华经济舱", "头等舱", "商务舱"};
                for (int i = 0; i < strings.length; i++) {
                    builder.addItem(strings[i], "" + i);
                }
                builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        Logger.e("tester", tag);
                        dialog.dismiss();
                        // Integer.valueOf turns the tag "0" to "3" back into the index of the
                        // chosen name.
                        airTicketOneCabinTv.setText(strings[Integer.valueOf(tag)]);
                        airTicketOneCabinTv.setTag(tag);
                    }
                });
                builder.build().show();
            }
        });

        airTicketOneCarryBaby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext, "婴儿票暂时不支持线上预订，若需订购婴儿票，请通过在线客服与我们联系预定", Toast.LENGTH_SHORT).show();
                // Unchecked right after the notice, so a click never leaves the box checked and
                // carryBaby is false at search time.
                airTicketOneCarryBaby.setChecked(false);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null, so no listener set above may touch them past
        // this point.
        unbinder.unbind();
    }

    @Override
    public void onClick(final View v) {
        // One handler serves both containers. v is captured so onPick can tell which side the
        // chosen city belongs to.
        if (v.getId() == R.id.departure_location_container || v.getId() == R.id.arrival_location_container) {
            CityPicker.getInstance()
                    .setFragmentManager(getChildFragmentManager())
                    .setLocated(true)
                    .setLocatedCity(new LocatedCity("杭州", "浙江", "101210101"))
                    .setOnPickListener(new OnPickListener() {
                        @Override
                        public void onPick(int pickType, City t) {
                            // A null pick is ignored, keeping the previous city and its text.
                            if (t != null) {
                                if (v.getId() == R.id.departure_location_container) {
                                    departureLocationTv.setText(t.getName());
                                    mStartCity = t;
                                } else {
                                    arrivalLocationTv.setText(t.getName());
                                    mEndCity = t;
                                }
                                Toast.makeText(mContext.getApplicationContext(), t.getName(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onLocate() {
                            // Answers a locate request with a fixed city after 2000 ms. The
                            // Handler posts on the thread that created it, so locateComplete runs
                            // there.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    CityPicker.getInstance().locateComplete(
                                            new LocatedCity("深圳", "广东", "101280601"), 132);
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
        // Results without data are ignored, leaving the previous date. resultCode is not checked.
        if (requestCode == 100 && data != null) {
            departureDate = (Date) data.getSerializableExtra("date");
            Log.e("tester", "" + departureDate.toString());
            // The same display format as in initViews, with the weekday taken from
            // TimeUtil.getWeekDay and the last three characters shrunk the same way.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
            String str = simpleDateFormat.format(departureDate)+ TimeUtil.getWeekDay(departureDate);
            SpannableString startSpan = new SpannableString(str);
            startSpan.setSpan(new RelativeSizeSpan(0.7f), str.length() - 3, startSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            airTicketTimeTvStart.setText(startSpan);
        } else if (requestCode == 200 && data != null) {
            // The return date is checked against departureDate only when searching, not here.
            arrivalDate = (Date) data.getSerializableExtra("date");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
            String str = simpleDateFormat.format(arrivalDate) + TimeUtil.getWeekDay(arrivalDate);
            SpannableString endSpan = new SpannableString(str);
            endSpan.setSpan(new RelativeSizeSpan(0.7f), str.length() - 3, endSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Setting real text fires the TextWatcher, which makes tabDateDel visible.
            airTicketTwoTimeEnd.setText(endSpan);
        }
    }
}
