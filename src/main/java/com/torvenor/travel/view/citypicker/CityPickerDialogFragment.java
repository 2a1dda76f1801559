/*
 * Full-screen city picker dialog built in code, opened by CityPicker.show after setup has passed
 * in the located city, locate state and listener. The list in mAllCities always begins with a
 * LocatedCity entry and a hot-city entry, followed by every city from DBManager; the adapter and
 * the section decoration share that list. Typing swaps both over to database search results.
 * Locate requests go out through OnPickListener.onLocate, and answers come back through
 * CityPicker.locateComplete into locationChanged. CityPicker.sShowing points at this dialog from
 * show until dismissal.
 */
package com.torvenor.travel.view.citypicker;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenor.travel.view.citypicker.adapter.CityListAdapter;
import com.torvenor.travel.view.citypicker.adapter.InnerListener;
import com.torvenor.travel.view.citypicker.adapter.OnPickListener;
import com.torvenor.travel.view.citypicker.adapter.decoration.DividerItemDecoration;
import com.torvenor.travel.view.citypicker.adapter.decoration.SectionItemDecoration;
import com.torvenor.travel.view.citypicker.db.DBManager;
import com.torvenor.travel.view.citypicker.model.City;
import com.torvenor.travel.view.citypicker.model.HotCity;
import com.torvenor.travel.view.citypicker.model.LocatedCity;
import com.torvenor.travel.view.citypicker.view.SideIndexBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker screen shown by CityPicker: search box, city list with sections and index bar.
 */
public class CityPickerDialogFragment extends DialogFragment implements InnerListener, SideIndexBar.OnIndexTouchedChangedListener {

    /**
     * Only the animation flag goes into the fragment arguments; everything else arrives through
     * setup.
     */
    private static final String KEY_ANIM = "cp_enable_anim";
    /**
     * Each name is looked up in the full list, and names with no match are skipped. The hot list
     * keeps this order.
     */
    private static final String[] HOT_CITY_NAMES = {"北京", "上海", "广州", "深圳", "成都", "杭州", "西安", "重庆", "南京"};

    private LocatedCity mLocatedCity;
    private int mLocateState;
    private OnPickListener mOnPickListener;

    private DBManager mDbManager;
    private List<City> mAllCities;
    private List<HotCity> mHotCities;
    private CityListAdapter mAdapter;
    private SectionItemDecoration mSectionDecoration;
    private SideIndexBar mIndexBar;
    private TextView mEmptyView;

    static CityPickerDialogFragment newInstance(boolean enableAnim) {
        CityPickerDialogFragment fragment = new CityPickerDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_ANIM, enableAnim);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run before the fragment creates its view, because onCreateView and onStart read these
     * fields.
     */
    void setup(LocatedCity locatedCity, int state, OnPickListener listener) {
        mLocatedCity = locatedCity;
        mLocateState = state;
        mOnPickListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A no-title light theme combined with the window sizing in onStart makes the dialog cover
        // the screen.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar);
        if (savedInstanceState != null) {
            // Recreated by the system (a rotation): the listener and the located city are gone, so
            // the picker closes and the user opens it again.
            dismissAllowingStateLoss();
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mDbManager = new DBManager(getActivity());
        mAllCities = new ArrayList<>();
        // Index 0 is always a LocatedCity, an empty placeholder if none was given, because
        // locationChanged replaces index 0 only when it holds one. Index 1 is the HotCity named
        // 热门城市, and the database cities follow.
        mAllCities.add(mLocatedCity != null ? mLocatedCity : new LocatedCity("", "", ""));
        mAllCities.add(new HotCity("热门城市", "", ""));
        mAllCities.addAll(mDbManager.getAllCities());
        mHotCities = new ArrayList<>();
        for (String name : HOT_CITY_NAMES) {
            for (City city : mAllCities) {
                // LocatedCity entries are skipped, so a located city named like a hot city does
                // not stand in for the database entry. Each match is copied into a new HotCity
                // with the same name, province and code.
                if (name.equals(city.getName()) && !(city instanceof LocatedCity)) {
                    mHotCities.add(new HotCity(city.getName(), city.getProvince(), city.getCode()));
                    break;
                }
            }
        }

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout searchBar = new LinearLayout(getActivity());
        searchBar.setGravity(Gravity.CENTER_VERTICAL);
        searchBar.setPadding(dp(12), dp(8), dp(12), dp(8));
        final EditText searchBox = new EditText(getActivity());
        searchBox.setHint("输入城市名、拼音首字母或三字码");
        searchBox.setSingleLine(true);
        searchBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        searchBar.addView(searchBox, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView cancel = new TextView(getActivity());
        cancel.setText("取消");
        cancel.setPadding(dp(12), dp(8), 0, dp(8));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPicker();
            }
        });
        searchBar.addView(cancel);
        root.addView(searchBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout content = new FrameLayout(getActivity());
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        RecyclerView recyclerView = new RecyclerView(getActivity());
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // The decoration gets the same list as the adapter, and search hands both the same new
        // list so headers and rows stay in step.
        mSectionDecoration = new SectionItemDecoration(getActivity(), mAllCities);
        // The indexes fix drawing order: section headers first, dividers second.
        recyclerView.addItemDecoration(mSectionDecoration, 0);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()), 1);
        mAdapter = new CityListAdapter(getActivity(), mAllCities, mHotCities, mLocateState);
        mAdapter.setInnerListener(this);
        mAdapter.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        // onScrollIdle runs only when the list stops moving, not on every scroll step.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mAdapter.onScrollIdle();
                }
            }
        });
        content.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mEmptyView = new TextView(getActivity());
        mEmptyView.setText("抱歉，暂未找到相关城市");
        mEmptyView.setGravity(Gravity.CENTER);
        mEmptyView.setVisibility(View.GONE);
        // The empty view is stacked over the list in the FrameLayout and shown only when a search
        // returns nothing.
        content.addView(mEmptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView overlay = new TextView(getActivity());
        overlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        overlay.setTextColor(Color.WHITE);
        overlay.setGravity(Gravity.CENTER);
        overlay.setBackgroundColor(Color.parseColor("#99000000"));
        overlay.setVisibility(View.GONE);
        content.addView(overlay, new FrameLayout.LayoutParams(dp(72), dp(72), Gravity.CENTER));

        mIndexBar = new SideIndexBar(getActivity());
        mIndexBar.setOverlayTextView(overlay).setOnIndexChangedListener(this);
        // The 36dp index bar sits along the end edge on top of the list, not beside it.
        content.addView(mIndexBar, new FrameLayout.LayoutParams(dp(36), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means input of only spaces counts as empty and brings back the full
                // list.
                search(s.toString().trim());
            }
        });
        return root;
    }

    /**
     * An empty keyword restores the full list, with the located and hot entries, and shows the
     * index bar. Any other keyword shows only DBManager.searchCity results and hides the bar.
     * Either way the decoration and the adapter get the same list.
     */
    private void search(String keyword) {
        List<City> data;
        if (TextUtils.isEmpty(keyword)) {
            data = mAllCities;
            mIndexBar.setVisibility(View.VISIBLE);
        } else {
            data = mDbManager.searchCity(keyword);
            mIndexBar.setVisibility(View.GONE);
        }
        mSectionDecoration.setData(data);
        mAdapter.updateData(data);
        mEmptyView.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog; the window setup and the
        // locate request are then skipped.
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            // Uses the KEY_ANIM flag stored by newInstance, which is set only when
            // CityPicker.enableAnimation(true) was called before show.
            if (getArguments() != null && getArguments().getBoolean(KEY_ANIM)) {
                window.setWindowAnimations(android.R.style.Animation_Dialog);
            }
        }
        // onStart runs on every return to the foreground, so a picker still in LOCATING asks the
        // listener to locate again each time.
        if (mLocateState == CityListAdapter.LOCATING && mOnPickListener != null) {
            mOnPickListener.onLocate();
        }
    }

    /**
     * If this arrives before onCreateView, mAdapter is null and only the fields change;
     * onCreateView then builds the list from the new city and state.
     */
    void locationChanged(LocatedCity location, int state) {
        mLocatedCity = location;
        mLocateState = state;
        if (mAdapter != null) {
            if (!mAllCities.isEmpty() && mAllCities.get(0) instanceof LocatedCity) {
                mAllCities.set(0, location);
            }
            mAdapter.updateLocateState(state, location);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Also when closed by the back key or an outside touch.
        if (CityPicker.sShowing == this) {
            // The check means only this dialog's own registration is cleared, never that of a
            // picker shown after it.
            CityPicker.sShowing = null;
        }
    }

    /**
     * Used by the cancel button and by a city pick; onDismiss would also clear sShowing, but
     * clearing it first stops locateComplete from reaching a dialog that is already closing.
     */
    private void dismissPicker() {
        if (CityPicker.sShowing == this) {
            CityPicker.sShowing = null;
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void addLoadingView() {
        // Only the state changes; the next onStart sees LOCATING and calls onLocate.
        mLocateState = CityListAdapter.LOCATING;
    }

    @Override
    public void onLocateCity(String city, int status) {
        if (mOnPickListener != null) {
            mOnPickListener.onLocate();
        }
    }

    @Override
    public void onCitySelected(int position, City city) {
        // The dialog closes before the listener hears of the pick, so sShowing is already null
        // while onPick runs.
        dismissPicker();
        if (mOnPickListener != null) {
            mOnPickListener.onPick(position, city);
        }
    }

    @Override
    public void onIndexChanged(String index, int position) {
        // Scrolling goes by the index letter through the adapter; the position from the bar is not
        // used.
        mAdapter.scrollToSection(index);
    }
}
