/*
 * One-way flight search form. It opens with Shanghai to Beijing, economy class and the current
 * date. Tapping the date starts CalendarActivity for a result, and onActivityResult stores the
 * returned Date in departureDate and redraws the label. The city rows open CityPicker, and the
 * cabin row opens a bottom sheet. Search checks the two cities, looks up their codes through
 * TicketDbManager, writes the date and the city pairs into ACache, and then starts
 * AirTicketListActivity.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseFragment;
import com.torvenor.travel.ui.activity.CalendarActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketListActivity;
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

/**
 * One-way search tab: a departure date, two cities and a cabin class, sent on as one query to the
 * ticket list.
 */
public class AirTicketTabOneFragment extends BaseFragment {

    /**
     * Request code that onActivityResult matches to accept a date from the calendar.
     */
    private static final int REQUEST_DEPARTURE_DATE = 100;

    private TextView departureLocationTv;
    private TextView arrivalLocationTv;
    private TextView airTicketTimeTv;
    private TextView airTicketCabinTv;
    private Button airTicketOneBtnSearch;
    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView, so the toasts and
     * the database manager can use it.
     */
    private Context mContext;
    private TicketDbManager mTicketDbManager;
    /**
     * Starts as the moment the fragment is created, until the calendar returns another date.
     */
    private Date departureDate = new Date();

    /**
     * Creates the fragment with an empty argument Bundle.
     */
    public static AirTicketTabOneFragment addLoadingView() {
        Bundle args = new Bundle();
        AirTicketTabOneFragment fragment = new AirTicketTabOneFragment();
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
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flight_type_single_way, container, false);
        departureLocationTv = view.findViewById(R.id.tv_fromCity);
        arrivalLocationTv = view.findViewById(R.id.tv_toCity);
        airTicketTimeTv = view.findViewById(R.id.air_ticket_time_tv);
        airTicketCabinTv = view.findViewById(R.id.tv_cabin_rank);
        airTicketOneBtnSearch = view.findViewById(R.id.air_ticket_one_btn_search);

        departureLocationTv.setText("上海");
        arrivalLocationTv.setText("北京");
        airTicketCabinTv.setText("经济舱");
        // Draws the initial date label before any listener can change departureDate.
        showDepartureDate();

        airTicketTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CalendarActivity.class);
                intent.putExtra("DATE_TYPE", CalendarActivity.DATE_SINGLE_TYPE);
                // Started from the fragment rather than the activity, so the result comes back to
                // this fragment's onActivityResult.
                startActivityForResult(intent, REQUEST_DEPARTURE_DATE);
            }
        });
        view.findViewById(R.id.fragment_tab_start_location_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is handed the TextView to fill, so one method serves both the
                // departure and arrival rows.
                pickCity(departureLocationTv);
            }
        });
        view.findViewById(R.id.fragment_tab_end_location_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickCity(arrivalLocationTv);
            }
        });
        view.findViewById(R.id.img_switch_flight_direction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old departure text is held aside so the swap does not lose it.
                CharSequence start = departureLocationTv.getText();
                departureLocationTv.setText(arrivalLocationTv.getText());
                arrivalLocationTv.setText(start);
            }
        });
        view.findViewById(R.id.air_ticket_one_cabin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(getActivity());
                builder.addItem("经济舱")
                        .addItem("公务/头等舱")
                        .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                            @Override
                            public void onClick(QMUIBottomSheet dialog, View itemView, int position, String text) {
                                dialog.dismiss();
                                // The chosen item's text becomes the cabin label, and search maps
                                // that exact text to a cabin class.
                                airTicketCabinTv.setText(text);
                            }
                        });
                builder.build().show();
            }
        });
        airTicketOneBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });

        // Created last in onCreateView; search only runs from a click after this point, so the
        // manager is set by then.
        mTicketDbManager = new TicketDbManager(mContext);
        return view;
    }

    private void showDepartureDate() {
        // Month and day in Chinese form, followed by TimeUtil's week description for the same
        // date.
        String label = new SimpleDateFormat("MM月dd日").format(departureDate) + TimeUtil.getWeekDescription(departureDate);
        SpannableString sp = new SpannableString(label);
        // The last three characters are drawn at 70% size; Math.max keeps the start at 0 if the
        // label has fewer than three.
        sp.setSpan(new RelativeSizeSpan(0.7f), Math.max(0, label.length() - 3), sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        airTicketTimeTv.setText(sp);
    }

    private void search() {
        String start = departureLocationTv.getText().toString();
        String end = arrivalLocationTv.getText().toString();
        // Checks run in order: empty departure, empty arrival, identical cities, then missing
        // codes; the first failure shows a toast and stops.
        if (TextUtils.isEmpty(start)) {
            Toast.makeText(mContext, "出发城市不能为空!", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(end)) {
            Toast.makeText(mContext, "到达城市不能为空!", Toast.LENGTH_SHORT).show();
            return;
        }
        // An exact string comparison, so the same city in different spellings passes.
        if (start.equals(end)) {
            Toast.makeText(mContext, "出发地与目的地不能相同!", Toast.LENGTH_SHORT).show();
            return;
        }
        String startCode = mTicketDbManager.getCityCodeByCityName(start);
        String endCode = mTicketDbManager.getCityCodeByCityName(end);
        // TextUtils.isEmpty also treats a null code as missing.
        if (TextUtils.isEmpty(startCode)) {
            Toast.makeText(mContext, "没有找到城市编码!", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(endCode)) {
            Toast.makeText(mContext, "没有找到城市编码！", Toast.LENGTH_SHORT).show();
            return;
        }
        String date = DateUtil.formatDateWithPattern(departureDate, "yyyy-MM-dd");
        // Cached under the keys "departureDate", "city" and "cityCode"; the pairs are joined with
        // "|", for example "上海|北京".
        ACache.get(getActivity()).put("departureDate", date);
        ACache.get(getActivity()).put("city", start + "|" + end);
        ACache.get(getActivity()).put("cityCode", startCode + "|" + endCode);

        Intent intent = new Intent(mContext, AirTicketListActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("index", 0);
        intent.putExtra("departureDate", date);
        // Only the exact label "经济舱" maps to "Economy"; any other label sends "Business,First".
        intent.putExtra("cabinClass", "经济舱".equals(airTicketCabinTv.getText().toString()) ? "Economy" : "Business,First");
        startActivity(intent);
    }

    private void pickCity(final TextView target) {
        CityPicker.getInstance()
                .setFragmentManager(getChildFragmentManager())
                .enableAnimation(true)
                .setLocatedCity(new LocatedCity("杭州", "浙江", "101210101"))
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        // A null pick is ignored, so the TextView keeps its old city.
                        if (data != null) {
                            target.setText(data.getName());
                            Toast.makeText(mContext.getApplicationContext(), data.getName(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onLocate() {
                        // The locate request gets its answer after 2000 ms through a Handler on
                        // the calling thread's looper.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so any returned Intent for this request replaces the
        // date.
        if (data != null && requestCode == REQUEST_DEPARTURE_DATE) {
            // Expects a Date stored as a Serializable under "date".
            departureDate = (Date) data.getSerializableExtra("date");
            showDepartureDate();
        }
    }
}
