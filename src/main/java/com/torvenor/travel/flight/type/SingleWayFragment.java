/*
 * Drives a one-way flight search form. It inflates the form and shows the departure date. It lets
 * the user pick departure and arrival cities, swap them, choose a cabin class and tick child or
 * infant options. City names in tv_fromCity and tv_toCity are validated as text, but the airport
 * codes sent onward come from mStartCity and mEndCity; the city picker and the swap each update a
 * field and its text view together. Pressing search builds a FlightQueryArgument from these views
 * and fields and hands it to FlightBuilder.dispatchQuery. The calendar screen sends the chosen
 * date back through onActivityResult with request code 0.
 */
package com.torvenor.travel.flight.type;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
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
import com.torvenor.travel.flight.FlightBuilder;
import com.torvenor.travel.flight.FlightListActivity;
import com.torvenor.travel.flight.model.CabinRankTypes;
import com.torvenor.travel.flight.model.FlightQueryArgument;
import com.torvenor.travel.flight.model.FlightTypes;
import com.torvenor.travel.home.model.AreaTypes;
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
import java.util.Calendar;
import java.util.Date;

import land.base.Callback;

import unnamed.AppLogger;
import unnamed.ImageAnimator;
import unnamed.ViewStyler;

public class SingleWayFragment extends BaseTicketFragment implements View.OnClickListener{
    /**
     * Creates the fragment with an empty Bundle set as its arguments, so getArguments() returns a
     * non-null bundle.
     */
    public static SingleWayFragment newInstance() {
        Bundle arguments = new Bundle();
        SingleWayFragment fragment = new SingleWayFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @BindView(R.id.tv_cabin_rank)
    TextView tv_cabin_rank;
    @BindView(R.id.tv_fromCity)
    TextView tv_fromCity;
    @BindView(R.id.tv_toCity)
    TextView tv_toCity;


    Unbinder unbinder;

    /*----------------------------------------------------- Variable ----------------------------------------------------*/

    @BindView(R.id.air_ticket_time_tv) TextView airTicketTimeTv;
    @BindView(R.id.air_ticket_one_btn_search) Button airTicketOneBtnSearch;
    @BindView(R.id.fragment_tab_start_location_container) LinearLayout fragmentTabStartLocationContainer;
    @BindView(R.id.fragment_tab_end_location_container) LinearLayout fragmentTabEndLocationContainer;
    @BindView(R.id.air_ticket_one_cabin) LinearLayout airTicketOneCabin;
    @BindView(R.id.air_ticket_one_carry_child) CheckBox airTicketOneCarryChild;
    @BindView(R.id.air_ticket_one_carry_baby) CheckBox airTicketOneCarryBaby;

    /**
     * Host context captured in onAttach and used for toasts, intents and the application context
     * in the picker callback.
     */
    private Context mContext;
    private TicketDbManager mTicketDbManager;
    /**
     * Kept from onCreateView so the getView override can return the layout before the framework
     * has stored it.
     */
    private View mView;

    /**
     * Source of the airport code sent in a query, not the displayed name; it is given a default in
     * onCreateView and replaced by the city picker or swapCities.
     */
    private City mStartCity;
    private City mEndCity;

    /**
     * Departure date. It starts as the current time, is replaced by the calendar result, and is
     * formatted as yyyy-MM-dd when a query is built.
     */
    private Date mCurrentDate = new Date();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;

    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is also stored in mView because setupSwitchButton, called below, reaches the
        // view through getView() before this method returns.
        View view = mView = inflater.inflate(R.layout.flight_type_single_way, container, false);
        unbinder = ButterKnife.bind(this, view);
        Logger.e("TravelDebug",Calendar.getInstance().getTime().toString());

        // The pattern prints month and day followed by literal characters; buildQueryArgument
        // later searches the label for the literal day character with indexOf.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
        String dateString = simpleDateFormat.format(mCurrentDate);
        Logger.e("TravelDebug",dateString);
        dateString+= TimeUtil.getTodaySuffix();
        Logger.e("TravelDebug",dateString);
        SpannableString spannableString = new SpannableString(dateString);
        // The span covers the final three characters at 0.7 size. For a six-character date plus a
        // three-character suffix, the length is 9 and the span covers indices 6 to 9, only the
        // suffix; a shorter suffix would also shrink the end of the date.
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.7f);
        // shrink the trailing day suffix
        spannableString.setSpan(sizeSpan, dateString.length() - 3, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        airTicketTimeTv.setText(spannableString);
        airTicketOneBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchFlights();
            }
        });
        fragmentTabStartLocationContainer.setOnClickListener(this);
        fragmentTabEndLocationContainer.setOnClickListener(this);
        // Request code 0 is the case onActivityResult matches to read back the chosen date.
        airTicketTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CalendarActivity.class);
                intent.putExtra("DATE_TYPE", CalendarActivity.DATE_SINGLE_TYPE);
                startActivityForResult(intent, 0);
            }
        });

        // Each sheet item is added by display name alone, so the tag passed to onClick is that
        // same text. Writing it into tv_cabin_rank is how getCabinRank later recovers the enum.
        airTicketOneCabin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(getActivity());
                builder.addItem(CabinRankTypes.C.getDisplayName()).addItem(CabinRankTypes.F.getDisplayName()).addItem(CabinRankTypes.Y.getDisplayName()).setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener(){
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        Logger.e("TravelDebug",tag);
                        dialog.dismiss();
                        tv_cabin_rank.setText(tag);
                    }
                });
                builder.build().show();
            }
        });

        // Default endpoints carry only a name and a code. The text views are not refreshed here,
        // so the labels keep their layout text until the user picks or swaps.
        mStartCity = new City("上海", "", "", "", "", "", "SHA", "");
        mEndCity = new City("北京", "", "", "", "", "", "BJS", "");

        // Must run after mView is assigned above, since the switch image is found through
        // getView().
        setupSwitchButton();
        showFlightTypes(FlightTypes.Single);
        return view;
    }

    private void openAirTicketList() {
        String strStartCity = tv_fromCity.getText().toString();
        String strEndCity = tv_toCity.getText().toString();
        if (TextUtils.isEmpty(strStartCity)) {
            Toast.makeText(mContext, "出发城市不能为空!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(strEndCity)) {
            Toast.makeText(mContext, "达到城市不能为空!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Cities are compared by displayed name, not code, so two cities with the same name are
        // rejected even if their codes differ.
        if (strStartCity.equals(strEndCity)) {
            Toast.makeText(mContext, "出发地与目的地不能相同!", Toast.LENGTH_SHORT).show();
            return;
        }

        String startCode = mStartCity.getCode();
        String endCode = mEndCity.getCode();

        if (TextUtils.isEmpty(startCode)) {
            Toast.makeText(mContext, "没有找到城市编码!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(endCode)) {
            Toast.makeText(mContext, "没有找到城市编码！", Toast.LENGTH_SHORT).show();
            return;
        }
        String strTime = airTicketTimeTv.getText().toString();
        int lastIndexOf = strTime.indexOf("日");
        String startTime = strTime.substring(0, lastIndexOf + 1);
        Logger.e("TravelDebug",startTime);

        Intent intent = new Intent(mContext, AirTicketListActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("index", 0);

        boolean isCarryChild = airTicketOneCarryChild.isChecked();
        boolean isCarryBaby = airTicketOneCarryBaby.isChecked();

        String formater = "yyyy-MM-dd";
        String departureDate = DateUtil.formatDateWithPattern(mCurrentDate, formater);
        intent.putExtra("departureDate", departureDate);

        Logger.e("TravelDebug",departureDate);

        // Stores names and codes as pipe-joined pairs, such as 上海|北京 and SHA|BJS for the default
        // cities, under the ACache keys city and cityCode.
        ACache.get(getActivity()).put("city", strStartCity + "|" + strEndCity);
        ACache.get(getActivity()).put("cityCode", startCode + "|" + endCode);

        startActivity(intent);
    }

    /**
     * Returns null after a specific toast when a city name is empty, both names match, or a code
     * is missing. Otherwise it fills a default query with codes, names, a yyyy-MM-dd date,
     * passenger flags and, if recognised, the cabin rank.
     */
    private FlightQueryArgument buildQueryArgument(){
        FlightQueryArgument target = FlightBuilder.QueryParams.createDefaultQuery();

        String strStartCity = tv_fromCity.getText().toString();
        String strEndCity = tv_toCity.getText().toString();
        if (TextUtils.isEmpty(strStartCity)) {
            Toast.makeText(mContext, "出发城市不能为空!", Toast.LENGTH_SHORT).show();
            return null;
        }
        if (TextUtils.isEmpty(strEndCity)) {
            Toast.makeText(mContext, "达到城市不能为空!", Toast.LENGTH_SHORT).show();
            return null;
        }
        if (strStartCity.equals(strEndCity)) {
            Toast.makeText(mContext, "出发地与目的地不能相同!", Toast.LENGTH_SHORT).show();
            return null;
        }

        String startCode = mStartCity.getCode();
        String endCode = mEndCity.getCode();

        if (TextUtils.isEmpty(startCode)) {
            Toast.makeText(mContext, "没有找到城市编码!", Toast.LENGTH_SHORT).show();
            return null;
        }
        if (TextUtils.isEmpty(endCode)) {
            Toast.makeText(mContext, "没有找到城市编码！", Toast.LENGTH_SHORT).show();
            return null;
        }
        String strTime = airTicketTimeTv.getText().toString();
        // indexOf finds the literal day character from the label pattern, so startTime is the date
        // without its suffix; if the character is absent, indexOf gives -1 and the substring is
        // empty.
        int lastIndexOf = strTime.indexOf("日");
        String startTime = strTime.substring(0, lastIndexOf + 1);
        Logger.e("TravelDebug",startTime);

        Intent intent = new Intent(mContext, FlightListActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("index", 0);
        // The query carries type and index as strings, matching the integer extras put on the
        // intent.
        target.put("type","1");
        target.put("index","0");


        boolean isCarryChild = airTicketOneCarryChild.isChecked();
        boolean isCarryBaby = airTicketOneCarryBaby.isChecked();

        String formater = "yyyy-MM-dd";
        String departureDate = DateUtil.formatDateWithPattern(mCurrentDate, formater);
        intent.putExtra("departureDate", departureDate);

        Logger.e("TravelDebug",departureDate);

        ACache.get(getActivity()).put("city", strStartCity + "|" + strEndCity);
        ACache.get(getActivity()).put("cityCode", startCode + "|" + endCode);

        target.setFromCity(startCode);
        target.setFromCityName(strStartCity);
        target.setToCity(endCode);
        target.setToCityName(strEndCity);
        target.setFromDate(departureDate);
        target.setWithBaby(isCarryBaby);
        target.setWithChildren(isCarryChild);
        // When the label matches no display name, the rank is left at whatever createDefaultQuery
        // set.
        final CabinRankTypes cabinRank = getCabinRank();
        if (cabinRank !=null){
            target.setCabinRank(cabinRank.getKey());
        }

        return target;
    }

    /**
     * Maps the label text to an enum with findByDisplayName. The label must hold exactly a display
     * name, as the cabin sheet writes it.
     */
    public CabinRankTypes getCabinRank() {
        CharSequence cabinText = tv_cabin_rank.getText();
        String cabinStr = cabinText.toString();
        return CabinRankTypes.findByDisplayName(cabinStr);
    }

    /**
     * On null the user sees two toasts, the specific one from buildQueryArgument and then this
     * generic one. The area is always Inland for this form.
     */
    private void searchFlights(){
        FlightQueryArgument args = buildQueryArgument();
        if (args == null){
            Toast.makeText(mContext, "无效参数", Toast.LENGTH_SHORT).show();
            return;
        }
        final AreaTypes flightArea = AreaTypes.Inland;
        FlightBuilder.dispatchQuery(flightArea, args);
    }

    /**
     * Fragment.getView() stays null until onCreateView returns, so during that call this falls
     * back to mView; afterwards the framework's view is returned.
     */
    @Override
    public View getView() {
        View view = super.getView();
        return view == null ? mView : view;
    }

    /**
     * The swap runs from the callback passed to ImageAnimator.animate, not directly in the click.
     * If animate throws, the exception is logged and the cities stay as they were.
     */
    private void setupSwitchButton(){
        ViewStyler.setClickListener(getView(), R.id.img_switch_flight_direction, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ImageAnimator.animate(
                            (ImageView) ViewStyler.findView(getView(), R.id.img_switch_flight_direction),
                            R.drawable.ic_air_ticket_book, new Callback() {
                        @Override
                        public void onResult(Object data) {
                            swapCities();
                        }
                    }
                    );
                } catch (Exception e) {
                    AppLogger.error(e, "Failed switchFromCity2ToCity");
                }
            }
        });

    }

    /**
     * Swaps the two City objects, codes included, then redraws both labels from their names so
     * text and codes stay paired.
     */
    private void swapCities() {
        City startCity = mStartCity;
        City endCity = mEndCity;
        mStartCity = endCity;
        mEndCity = startCity;
        updateCityViews();
    }


    private void updateCityViews() {
        {
            // A null city shows as empty text, which buildQueryArgument then rejects.
            String startCity = mStartCity != null ? mStartCity.getName() : "";
            tv_fromCity.setText(startCity);
        }
        {
            String endCity = mEndCity != null ? mEndCity.getName() : "";
            tv_toCity.setText(endCity);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("TravelDebug", "-----------------------------");
        // A result without data leaves mCurrentDate and the label unchanged.
        if(data==null)return;
        switch (requestCode) {
            case 0:
                // Rebuilds the label as onCreateView does, but the suffix now comes from
                // getDateSuffix for the chosen date instead of getTodaySuffix.
                mCurrentDate = (Date) data.getSerializableExtra("date");
                Log.e("TravelDebug", mCurrentDate.toString() + "");
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
                String dateString = simpleDateFormat.format(mCurrentDate);

                dateString += TimeUtil.getDateSuffix(mCurrentDate);

                SpannableString spannableString = new SpannableString(dateString);
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.7f);
                spannableString.setSpan(sizeSpan, dateString.length() - 3, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                airTicketTimeTv.setText(spannableString);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view; any callback that touches them after this point sees null
        // fields.
        unbinder.unbind();
    }

    @Override
    public void onClick(final View v) {
        // One listener serves both containers; the captured v tells onPick which side to update.
        if (v.getId() == R.id.fragment_tab_start_location_container || v.getId() == R.id.fragment_tab_end_location_container) {
            CityPicker.getInstance()
                    .setFragmentManager(getChildFragmentManager())
                    .enableAnimation(false)
                    .setLocatedCity(new LocatedCity("杭州", "浙江", "101210101"))
                    .setOnPickListener(new OnPickListener() {
                        @Override
                        public void onPick(int position, City city) {
                            if (city != null) {
                                if (v.getId() == R.id.fragment_tab_start_location_container) {
                                    tv_fromCity.setText(city.getName());
                                    // Text and City are set together so that validation by name
                                    // and the code sent stay in agreement.
                                    mStartCity = city;
                                } else {
                                    tv_toCity.setText(city.getName());
                                    mEndCity = city;
                                }

                                Toast.makeText(mContext.getApplicationContext(), city.getName(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onLocate() {
                            // The Handler is tied to the calling thread's looper, the main thread
                            // for a click. After 2000 ms it reports a fixed located city to the
                            // picker.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    CityPicker.getInstance().locateComplete(new LocatedCity("深圳", "广东", "101280601"), 132);
                                }
                            }, 2000);
                        }
                    })
                    .show();
        }
    }

}
