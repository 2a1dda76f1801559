/*
 * Round-trip flight search form: the user picks start and end cities, departure and return dates,
 * cabin rank and child or baby options, then starts an inland search. onCreateView binds the views
 * and shows today as departure and tomorrow as return. It also wires the two date pickers, the
 * search button and the direction swap, then lists the round-trip ticket entries through
 * showFlightTypes. Picked dates return through onActivityResult; choosing a departure later than
 * the return moves the return to the day after it. searchFlights asks buildQueryArgument for a
 * query, which shows a toast and returns null on any invalid input, and otherwise dispatches it.
 */
package com.torvenor.travel.flight.type;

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
import android.widget.CheckBox;
import android.widget.ImageView;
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
import com.torvenor.travel.flight.FlightBuilder;
import com.torvenor.travel.flight.FlightListActivity;
import com.torvenor.travel.flight.model.CabinRankTypes;
import com.torvenor.travel.flight.model.FlightQueryArgument;
import com.torvenor.travel.flight.model.FlightTypes;
import com.torvenor.travel.home.model.AreaTypes;
import com.torvenor.travel.module.jpush.Logger;
import com.torvenor.travel.ui.activity.CalendarActivity;
import com.torvenor.travel.utils.ACache;
import com.torvenor.travel.utils.DateUtil;
import com.torvenor.travel.utils.TicketDbManager;
import com.torvenor.travel.utils.TimeUtil;
import com.torvenor.travel.view.citypicker.CityPicker;
import com.torvenor.travel.view.citypicker.adapter.OnPickListener;
import com.torvenor.travel.view.citypicker.model.City;
import com.torvenor.travel.view.citypicker.model.LocatedCity;

import java.text.SimpleDateFormat;
import java.util.Date;

import land.base.Callback;

import unnamed.AnimationHelper;
import unnamed.AppLogger;
import unnamed.ViewStyler;

public class DoubleWayFragment extends BaseTicketFragment {

    @BindView(R.id.air_ticket_time_tv_start)
    TextView airTicketTimeTvStart;
    @BindView(R.id.air_ticket_two_time_end)
    TextView airTicketTwoTimeEnd;
    @BindView(R.id.air_ticket_two_cabin)
    LinearLayout airTicketTwoCabin;
    @BindView(R.id.air_ticket_one_carry_baby)
    CheckBox airTicketOneCarryBaby;
    @BindView(R.id.air_ticket_one_carry_child)
    CheckBox airTicketOneCarryChild;
    @BindView(R.id.air_ticket_round_trip_btn)
    Button airTicketRoundTripBtn;
    @BindView(R.id.departure_location_tv)
    TextView departureLocationTv;
    @BindView(R.id.arrival_location_tv)
    TextView arrivalLocationTv;
    @BindView(R.id.view_switcher)
    ViewSwitcher viewSwitcher;
    Unbinder unbinder;

    private View mView;
    private Animation mTransToLeft;
    private Animation mTransToRight;
    /**
     * Only written to the log in updateArrivalDate; no date logic reads it.
     */
    private Date mCurrentDate = new Date();
    private Context mContext;
    private TicketDbManager mTicketDbManager;
    // 日期选择
    private Date departureDate = new Date(); //出发日期
    /**
     * The return date starts one day after the departure date, so the default form already passes
     * the date-order check.
     */
    private Date arrivalDate = DateUtil.addDays(new Date(), 1); //到达日期

    /**
     * The City objects carry the codes sent in the query, while the text views carry the names
     * that are validated, so pickers and the swap must update both together.
     */
    private City mStartCity;
    private City mEndCity;
    @BindView(R.id.tv_cabin_rank)
    TextView tv_cabin_rank;

    public DoubleWayFragment() {
    }

    public static DoubleWayFragment newInstance() {
        Bundle args = new Bundle();
        DoubleWayFragment fragment = new DoubleWayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.flight_type_double_way, container, false);
        unbinder = ButterKnife.bind(this, mView);

        mTransToLeft = AnimationUtils.loadAnimation(getContext(), R.anim.trans_to_left);
        mTransToRight = AnimationUtils.loadAnimation(getContext(), R.anim.trans_to_right);


        // Each label is the month-day pattern plus the weekday label from DateUtil, and the span
        // below assumes the weekday text is the last three characters. For example, a 9-character
        // label gets the smaller size from index 6 to 9.
        String beginDate = DateUtil.formatDateWithPattern(departureDate, "MM月dd日") + DateUtil.getWeek(departureDate).getValue();
        String toDate = DateUtil.formatDateWithPattern(arrivalDate, "MM月dd日") + DateUtil.getWeek(arrivalDate).getValue();

        // shrink the trailing weekday label
        SpannableString s = new SpannableString(beginDate);
        s.setSpan(new RelativeSizeSpan(0.7f), beginDate.length() - 3, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        airTicketTimeTvStart.setText(s);
        SpannableString e = new SpannableString(toDate);
        e.setSpan(new RelativeSizeSpan(0.7f), beginDate.length() - 3, e.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        airTicketTwoTimeEnd.setText(e);

        airTicketTimeTvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CalendarActivity.class);
                intent.putExtra("DATE_TYPE",CalendarActivity.DATE_SINGLE_TYPE);
                // Request code 100 marks a departure date pick in onActivityResult.
                startActivityForResult(intent, 100);
            }
        });

        airTicketTwoTimeEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CalendarActivity.class);
                intent.putExtra("DATE_TYPE",CalendarActivity.DATE_SINGLE_TYPE);
                // Request code 200 marks a return date pick in onActivityResult.
                startActivityForResult(intent, 200);
            }
        });
        airTicketTwoTimeEnd.setText(e);

        airTicketRoundTripBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchFlights();
            }
        });

        mTicketDbManager = new TicketDbManager(mContext);

        // Default cities; buildQueryArgument reads only their codes from these objects, while the
        // names it validates come from the two text views.
        mStartCity = new City("上海", "", "", "", "", "", "SHA", "");
        mEndCity = new City("北京", "", "", "", "", "", "BJS", "");

        // showFlightTypes touches the bound RecyclerView, so it must come after ButterKnife.bind.
        showFlightTypes(FlightTypes.Double);
        // This runs before onCreateView returns, when super.getView() is still null, which is why
        // getView falls back to mView.
        setupSwitchDirection();
        return mView;
    }

    /**
     * Checks run in this order: names present, names differ, codes present, dates ordered. The
     * first failure shows its toast and returns null, and nothing is cached or set on the argument
     * until all checks pass.
     */
    private FlightQueryArgument buildQueryArgument() {
        FlightQueryArgument argument = FlightBuilder.QueryParams.createDefaultQuery();

        String startCity = departureLocationTv.getText().toString();
        String endCity = arrivalLocationTv.getText().toString();

        if (TextUtils.isEmpty(startCity)) {
            Toast.makeText(mContext, "出发城市不能为空!", Toast.LENGTH_SHORT).show();
            return null;
        } else if (TextUtils.isEmpty(endCity)) {
            Toast.makeText(mContext, "达到城市不能为空!", Toast.LENGTH_SHORT).show();
            return null;
        } else if (startCity.equals(endCity)) {
            Toast.makeText(mContext, "出发地与目的地不能相同!", Toast.LENGTH_SHORT).show();
            return null;
        }
        String cityCodeStart = mStartCity.getCityCode();
        String cityCodeEnd = mEndCity.getCityCode();

        if (TextUtils.isEmpty(cityCodeStart)) {
            Toast.makeText(mContext, "没有找到城市编码!", Toast.LENGTH_SHORT).show();
            return null;
        } else if (TextUtils.isEmpty(cityCodeEnd)) {
            Toast.makeText(mContext, "没有找到城市编码！", Toast.LENGTH_SHORT).show();
            return null;
        }

        // compareTo only rejects a departure strictly after the return; equal instants pass.
        if (departureDate.compareTo(arrivalDate) > 0) {
            Toast.makeText(mContext, "出发日期应该早于到达日期!", Toast.LENGTH_SHORT).show();
            return null;
        }

        // Takes the label text up to and including the first "日", i.e. the month-day part without
        // the weekday, and only logs it.
        String temp = airTicketTimeTvStart.getText().toString().subSequence(0, airTicketTimeTvStart.getText().toString().indexOf("日") + 1).toString();
        Logger.e("liming", temp);
        Intent intent = new Intent(mContext, FlightListActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("index", 0);
        // The argument is given the same type and index values as the intent, but as strings.
        argument.put("type", "1");
        argument.put("index", "0");

        boolean isCarryChild = airTicketOneCarryChild.isChecked();
        boolean isCarryBaby = airTicketOneCarryBaby.isChecked();

        // Dates go into the query as yyyy-MM-dd strings, the return date through
        // setReversalFromDate.
        String departure = DateUtil.formatDateWithPattern(departureDate, "yyyy-MM-dd") ;
        String arrival =  DateUtil.formatDateWithPattern(arrivalDate, "yyyy-MM-dd");

        Logger.e("liming",departure);
        // Caches the names and the codes of the chosen cities as "start|end" pairs under the keys
        // "city" and "cityCode".
        ACache.get(getActivity()).put("city", startCity+"|" + endCity);
        ACache.get(getActivity()).put("cityCode",cityCodeStart+"|" +cityCodeEnd);

        argument.setFromCity(cityCodeStart);
        argument.setFromCityName(startCity);
        argument.setToCity(cityCodeEnd);
        argument.setToCityName(endCity);
        argument.setFromDate(departure);
        argument.setReversalFromDate(arrival);
        argument.setWithBaby(isCarryBaby);
        argument.setWithChildren(isCarryChild);
        // Step 1 together with reversal true describes a round-trip query in FlightQueryArgument's
        // terms.
        argument.setStep(1);
        argument.setReversal(true);

        CabinRankTypes cabinRankTypes = getCabinRankTypes();
        // If the displayed text matches no CabinRankTypes display name, the cabin rank from
        // createDefaultQuery is left unchanged.
        if(cabinRankTypes != null){
            argument.setCabinRank(cabinRankTypes.getKey());
        }

        return argument;
    }

    /**
     * Maps the cabin-rank label back to its type by display name; the bottom sheet in
     * onViewClicked writes one of those names into the label.
     */
    public CabinRankTypes getCabinRankTypes(){
        String rankType = tv_cabin_rank.getText().toString();
        return CabinRankTypes.findByDisplayName(rankType);
    }

    private void searchFlights() {
        FlightQueryArgument argument = buildQueryArgument();
        // A null argument means validation failed and its toast has already been shown.
        if (null == argument) return;
        FlightBuilder.dispatchQuery(AreaTypes.Inland, argument);
    }

    /**
     * Returns the inflated view even before the framework has attached it, so lookups made during
     * onCreateView still find their views.
     */
    @Override
    public View getView() {
        View view = super.getView();
        if (view == null)
            view = mView;
        return view;
    }

    private void setupSwitchDirection() {
        // The click listener is set on the view found by id inside getView().
        ViewStyler.setClickListener(getView(), R.id.img_switch_flight_direction, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The cities are swapped from the animation helper's callback; if starting the
                    // animation throws, the error is only logged.
                    AnimationHelper.startAnimation((ImageView) ViewStyler.findView(getView(), R.id.img_switch_flight_direction),
                            R.drawable.ic_air_ticket_book, new Callback() {
                                @Override
                                public void onResult(Object result) {
                                    swapCities();
                                }
                            });
                } catch (Exception ex) {
                    AppLogger.logError(ex, "Failed switchFromCity2ToCity");
                }
            }
        });
    }

    /**
     * Swapping whole City objects keeps each name paired with its code, and updateCityViews then
     * rewrites both labels from them.
     */
    private void swapCities() {
        City tmp = mStartCity;
        mStartCity = mEndCity;
        mEndCity = tmp;

        updateCityViews();
    }

    private void updateCityViews() {
        // A null city shows as empty text, which buildQueryArgument then rejects as a missing
        // city.
        String temp = (mStartCity != null) ? mStartCity.getName() : "";
        departureLocationTv.setText(temp);

        temp = (mEndCity != null) ? mEndCity.getName() : "";
        arrivalLocationTv.setText(temp);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The visibility hint can arrive before the view exists, so the animation runs only
            // once the label has been bound.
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
        // Clears the ButterKnife bindings made in onCreateView; a second unbind through the same
        // Unbinder would throw.
        unbinder.unbind();
    }

    /**
     * Only a departure strictly after the return is corrected. For example, a departure three days
     * past the current return moves the return to the day after that departure.
     */
    private void adjustDates() {
        if (departureDate.compareTo(arrivalDate) > 0)
            updateArrivalDate(DateUtil.addDays(departureDate, 1));
    }

    private void updateArrivalDate(Date date) {
        arrivalDate = date;
        Log.e("liming","" + mCurrentDate.toString());
        // The span again covers the last three characters of this label, matching the weekday text
        // added after the month-day pattern.
        String toDate = new SimpleDateFormat("MM月dd日").format(arrivalDate) + TimeUtil.getWeekLabel(arrivalDate);
        SpannableString e = new SpannableString(toDate);
        e.setSpan(new RelativeSizeSpan(0.7f), toDate.length() - 3, e.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        airTicketTwoTimeEnd.setText(e);
    }

    private void updateDepartureDate(Date date) {
        departureDate = date;
        Log.e("liming",""+ departureDate.toString());
        String beginDate = new SimpleDateFormat("MM月dd日").format(departureDate) + TimeUtil.getWeekLabel(departureDate);
        SpannableString s = new SpannableString(beginDate);
        s.setSpan(new RelativeSizeSpan(0.7f), beginDate.length() - 3, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        airTicketTimeTvStart.setText(s);
        // Only a departure change re-checks the order; an earlier return picked directly is caught
        // only by buildQueryArgument when searching.
        adjustDates();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing result intent is ignored and resultCode is not checked, so any returned intent
        // with the right request code applies its "date" extra.
        if (data != null && requestCode == 100){
            Date date = (Date) data.getSerializableExtra("date");
            updateDepartureDate(date);
        }else if (data != null && requestCode == 200){
            Date date = (Date) data.getSerializableExtra("date");
            updateArrivalDate(date);
        }
    }

    @OnClick({ R.id.air_ticket_two_cabin,R.id.arrival_location_tv,R.id.departure_location_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.air_ticket_two_cabin:
                QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(getActivity());
                // Offers the three cabin ranks by display name; the tapped item's tag is written
                // to tv_cabin_rank, where getCabinRankTypes maps it back.
                builder.addItem(CabinRankTypes.C.getDisplayName())
                        .addItem(CabinRankTypes.F.getDisplayName())
                        .addItem(CabinRankTypes.Y.getDisplayName())
                        .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                            @Override
                            public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                                Logger.e("liming", tag);
                                dialog.dismiss();
                                tv_cabin_rank.setText(tag);
                            }
                        });
                builder.build().show();
                break;
            case R.id.arrival_location_tv:
            case R.id.departure_location_tv:
                // Both city labels share this picker; the clicked view's id decides whether the
                // picked City becomes the start or the end.
                CityPicker.getInstance()
                        .setFragmentManager(getChildFragmentManager())
                        .setLocated(true)
                        .setLocatedCity(new LocatedCity("杭州", "浙江", "101210101"))
                        .setOnPickListener(new OnPickListener() {
                            @Override
                            public void onPick(int position, City data) {
                                // A null pick is ignored, leaving both the label and the stored
                                // City unchanged.
                                if(data!=null) {
                                    if(view.getId() == R.id.departure_location_tv) {
                                        departureLocationTv.setText(data.getName());
                                        mStartCity = data;
                                    }else {
                                        arrivalLocationTv.setText(data.getName());
                                        mEndCity = data;
                                    }
                                    Toast.makeText(mContext.getApplicationContext(), data.getName(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onLocate() {
                                // Locating is answered after a 2000 ms delay with a fixed city
                                // passed to locateCity, not with a real position lookup.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        CityPicker.getInstance().locateCity(new LocatedCity("深圳", "广东", "101280601"),132);
                                    }
                                },2000);
                            }
                        }).show();
                break;
        }
    }
}
