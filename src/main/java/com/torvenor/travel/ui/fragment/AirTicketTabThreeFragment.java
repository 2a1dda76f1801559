package com.torvenor.travel.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseFragment;
import com.torvenor.travel.db.AirTicketDataManager;
import com.torvenor.travel.entity.FromToCityEntity;
import com.torvenor.travel.ui.activity.CalendarActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketListActivity;
import com.torvenor.travel.utils.ACache;
import com.torvenor.travel.utils.DateUtil;
import com.torvenor.travel.utils.TicketDbManager;
import com.torvenor.travel.view.citypicker.CityPicker;
import com.torvenor.travel.view.citypicker.adapter.OnPickListener;
import com.torvenor.travel.view.citypicker.model.City;
import com.torvenor.travel.view.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Multi-leg search tab: a list of legs (from city, to city, date), a footer that adds a leg and a
 * search button that opens the ticket list for the first leg; the list walks through the legs.
 */
public class AirTicketTabThreeFragment extends BaseFragment {

    private static final int MAX_LEGS = 4;
    private static final int REQUEST_DATE_BASE = 300;

    @BindView(R.id.air_ticket_multiple_list)
    LinearLayout airTicketMultipleList;
    @BindView(R.id.air_ticket_multiple_list_footer_view)
    CardView airTicketMultipleListFooterView;
    @BindView(R.id.air_ticket_one_btn_search)
    Button airTicketOneBtnSearch;

    private Unbinder mUnbinder;
    private Context mContext;
    private TicketDbManager mTicketDbManager;
    private final List<Leg> mLegs = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(mContext);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(12), dp(12), dp(12), dp(12));
        scrollView.addView(root);

        LinearLayout list = new LinearLayout(mContext);
        list.setId(R.id.air_ticket_multiple_list);
        list.setOrientation(LinearLayout.VERTICAL);
        root.addView(list);

        CardView footer = new CardView(mContext);
        footer.setId(R.id.air_ticket_multiple_list_footer_view);
        TextView add = new TextView(mContext);
        add.setText("+ 添加行程");
        add.setGravity(Gravity.CENTER);
        add.setPadding(0, dp(12), 0, dp(12));
        footer.addView(add);
        LinearLayout.LayoutParams footerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerParams.topMargin = dp(8);
        root.addView(footer, footerParams);

        Button search = new Button(mContext);
        search.setId(R.id.air_ticket_one_btn_search);
        search.setText("搜索");
        LinearLayout.LayoutParams searchParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        searchParams.topMargin = dp(16);
        root.addView(search, searchParams);

        mUnbinder = ButterKnife.bind(this, scrollView);
        mTicketDbManager = new TicketDbManager(mContext);

        Date first = new Date();
        addLeg("上海", "北京", first);
        addLeg("北京", "", DateUtil.addDays(first, 1));

        airTicketMultipleListFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLegs.size() >= MAX_LEGS) {
                    Toast.makeText(mContext, "最多添加" + MAX_LEGS + "段行程", Toast.LENGTH_SHORT).show();
                    return;
                }
                Leg last = mLegs.get(mLegs.size() - 1);
                addLeg(last.to.getText().toString(), "", DateUtil.addDays(last.date, 1));
            }
        });
        airTicketOneBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        return scrollView;
    }

    private void addLeg(String from, String to, Date date) {
        final Leg leg = new Leg();
        final int index = mLegs.size();
        leg.date = date;
        LinearLayout row = new LinearLayout(mContext);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setBackgroundColor(Color.WHITE);
        row.setPadding(dp(12), dp(12), dp(12), dp(12));
        TextView number = new TextView(mContext);
        number.setText(String.valueOf(index + 1));
        number.setPadding(0, 0, dp(8), 0);
        row.addView(number);
        leg.from = cityText(from, "出发城市");
        row.addView(leg.from, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView arrow = new TextView(mContext);
        arrow.setText(" → ");
        row.addView(arrow);
        leg.to = cityText(to, "到达城市");
        row.addView(leg.to, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        leg.dateView = new TextView(mContext);
        leg.dateView.setText(DateUtil.formatDateWithPattern(date, "MM月dd日"));
        row.addView(leg.dateView);
        leg.from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickCity(leg.from);
            }
        });
        leg.to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickCity(leg.to);
            }
        });
        leg.dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CalendarActivity.class);
                intent.putExtra("DATE_TYPE", 1);
                startActivityForResult(intent, REQUEST_DATE_BASE + index);
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = dp(1);
        airTicketMultipleList.addView(row, params);
        mLegs.add(leg);
    }

    private TextView cityText(String city, String hint) {
        TextView textView = new TextView(mContext);
        textView.setText(city);
        textView.setHint(hint);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private void search() {
        StringBuilder cities = new StringBuilder();
        StringBuilder codes = new StringBuilder();
        Date previous = null;
        for (int i = 0; i < mLegs.size(); i++) {
            Leg leg = mLegs.get(i);
            String from = leg.from.getText().toString();
            String to = leg.to.getText().toString();
            if (TextUtils.isEmpty(from)) {
                Toast.makeText(mContext, "出发城市不能为空!", Toast.LENGTH_SHORT).show();
                return;
            } else if (TextUtils.isEmpty(to)) {
                Toast.makeText(mContext, "到达城市不能为空!", Toast.LENGTH_SHORT).show();
                return;
            }
            if (from.equals(to)) {
                Toast.makeText(mContext, "出发地与目的地不能相同!", Toast.LENGTH_SHORT).show();
                return;
            }
            String fromCode = mTicketDbManager.getCityCodeByCityName(from);
            String toCode = mTicketDbManager.getCityCodeByCityName(to);
            if (TextUtils.isEmpty(fromCode) || TextUtils.isEmpty(toCode)) {
                Toast.makeText(mContext, "没有找到城市编码!", Toast.LENGTH_SHORT).show();
                return;
            }
            if (previous != null && previous.compareTo(leg.date) > 0) {
                Toast.makeText(mContext, "后一段行程的日期不能早于前一段!", Toast.LENGTH_SHORT).show();
                return;
            }
            previous = leg.date;
            if (i > 0) {
                cities.append("-");
                codes.append("-");
            }
            cities.append(from).append("|").append(to);
            codes.append(fromCode).append("|").append(toCode);
        }
        ACache.get(getActivity()).put("city", cities.toString());
        ACache.get(getActivity()).put("cityCode", codes.toString());
        ACache.get(getActivity()).put("departureDate", DateUtil.formatDateWithPattern(mLegs.get(0).date, "yyyy-MM-dd"));
        List<FromToCityEntity> legs = AirTicketDataManager.getInstance().getFromToCityEntities();
        legs.clear();
        for (int i = 0; i < mLegs.size(); i++) {
            legs.add(new FromToCityEntity());
        }
        Intent intent = new Intent(mContext, AirTicketListActivity.class);
        intent.putExtra("type", 3);
        intent.putExtra("index", 0);
        intent.putExtra("departureDate", DateUtil.formatDateWithPattern(mLegs.get(0).date, "yyyy-MM-dd"));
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
                        if (data != null) {
                            target.setText(data.getName());
                        }
                    }

                    @Override
                    public void onLocate() {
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
        int index = requestCode - REQUEST_DATE_BASE;
        if (data != null && index >= 0 && index < mLegs.size()) {
            Leg leg = mLegs.get(index);
            leg.date = (Date) data.getSerializableExtra("date");
            leg.dateView.setText(DateUtil.formatDateWithPattern(leg.date, "MM月dd日"));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    private static class Leg {
        TextView from;
        TextView to;
        TextView dateView;
        Date date;
    }
}
