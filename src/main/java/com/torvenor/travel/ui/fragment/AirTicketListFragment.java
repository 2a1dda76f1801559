/*
 * Shows flights for one route. onCreateView binds the views with ButterKnife, reads the departure
 * and destination cities from the arguments, then calls addLoadingView, which does all the view
 * setup, so the bound fields must be set before that call. The cities go into a custom title in
 * the top bar. A horizontal day strip and a vertical ticket list are filled with default DayEntity
 * and AirTicketEntity items, and tapping a ticket opens AirTicketDetailActivity. The bottom filter
 * bar hides while the list scrolls and comes back when scrolling stops.
 */
package com.torvenor.travel.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseFragment;
import com.torvenor.travel.entity.AirTicketEntity;
import com.torvenor.travel.entity.DayEntity;
import com.torvenor.travel.ui.activity.airticket.AirTicketDetailActivity;
import com.torvenor.travel.view.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AirTicketListFragment extends BaseFragment {

    private String title;

    private View mView;

    private Context mContext;

    private Unbinder mUnbinder;

    private static int action = -1;

    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.air_ticket_list_day_rv)
    RecyclerView airTicketListDayRv;
    @BindView(R.id.air_ticket_list_rl)
    RelativeLayout airTicketListRl;
    @BindView(R.id.air_ticket_list_rv)
    RecyclerView airTicketListRv;
    @BindView(R.id.air_ticket_list_filter_time_iv)
    ImageView airTicketListFilterTimeIv;
    @BindView(R.id.air_ticket_list_filter_time_cb)
    CheckBox airTicketListFilterTimeCb;
    @BindView(R.id.air_ticket_list_filter_level_iv)
    ImageView airTicketListFilterLevelIv;
    @BindView(R.id.air_ticket_list_filter_level_cb)
    CheckBox airTicketListFilterLevelCb;
    @BindView(R.id.air_ticket_list_bottom)
    LinearLayout airTicketListBottom;

    private TextView mDepartureTv;
    private TextView mDestinationTv;

    private String mFromCity;
    private String mToCity;

    /**
     * Packs the action type and both city names into the arguments Bundle; onCreateView reads the
     * cities back by the same key strings, so those keys must match on both sides.
     */
    public static AirTicketListFragment newInstance(int actionType, String fromCity, String toCity) {
        Bundle args = new Bundle();
        args.putInt("air_ticket_type", actionType);
        args.putString("from_city", fromCity);
        args.putString("to_city", toCity);
        AirTicketListFragment fragment = new AirTicketListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building the failure view, the divider drawable and the layout managers; attach
        // comes before view creation, so it is set by the time onCreateView runs.
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_air_ticket_list, container, false);
        // Binding happens before the arguments check, so mUnbinder is set on both return paths and
        // onDestroyView has something to unbind.
        mUnbinder = ButterKnife.bind(this, mView);
        Bundle bundle = getArguments();
        // Without arguments a QMUIEmptyView with a failure title is returned in place of the
        // inflated layout, and addLoadingView is skipped, so no lists or listeners are set up.
        if (bundle == null) {
            QMUIEmptyView emptyView = new QMUIEmptyView(mContext);
            emptyView.setLoadingShowing(false);
            emptyView.setTitleText("加载失败!");
            return emptyView;
        }
        mFromCity = bundle.getString("from_city");
        mToCity = bundle.getString("to_city");
        // Must run after the city fields are read, because addLoadingView copies them into the
        // title text views.
        addLoadingView();
        return mView;
    }

    private void addLoadingView() {
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        topbar.setBackgroundResource(R.drawable.app_style_color);
        // The title layout is inflated with no parent and handed to the top bar as its center
        // view, showing the departure and destination cities.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_air_ticket_list_title,null);
        mDepartureTv = view.findViewById(R.id.air_ticket_list_departure_tv);
        mDepartureTv.setText(mFromCity);
        mDestinationTv = view.findViewById(R.id.air_ticket_list_destination_tv);
        mDestinationTv.setText(mToCity);
        topbar.setCenterView(view);

        // The day strip scrolls horizontally, and the divider is drawn along that same horizontal
        // axis between its items.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        airTicketListDayRv.setLayoutManager(manager);

        DividerItemDecoration divider = new DividerItemDecoration(mContext, DividerItemDecoration.HORIZONTAL);
        divider.setDrawable(mContext.getDrawable(R.drawable.air_ticket_list_day_rv_decoration));
        airTicketListDayRv.addItemDecoration(divider);

        List<DayEntity> dayEntities = new ArrayList<>();
        dayEntities.add(new DayEntity());
        dayEntities.add(new DayEntity());
        dayEntities.add(new DayEntity());
        dayEntities.add(new DayEntity());
        dayEntities.add(new DayEntity());
        dayEntities.add(new DayEntity());
        AirTicketListDayAdapter dayAdapter = new AirTicketListDayAdapter(R.layout.layout_air_ticket_list_day_item, dayEntities);
        airTicketListDayRv.setAdapter(dayAdapter);
        dayAdapter.notifyDataSetChanged();

        airTicketListRv.setLayoutManager(new LinearLayoutManager(mContext));
        airTicketListRv.addItemDecoration(new SpacesItemDecoration(0, 10));

        List<AirTicketEntity> airTicketEntities = new ArrayList<>();
        airTicketEntities.add(new AirTicketEntity());
        airTicketEntities.add(new AirTicketEntity());
        airTicketEntities.add(new AirTicketEntity());
        airTicketEntities.add(new AirTicketEntity());
        airTicketEntities.add(new AirTicketEntity());
        airTicketEntities.add(new AirTicketEntity());

        AirTickListAdapter airTickListAdapter = new AirTickListAdapter(R.layout.layout_air_ticket_list_item, airTicketEntities);
        airTicketListRv.setAdapter(airTickListAdapter);
        airTickListAdapter.notifyDataSetChanged();
        airTickListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(getActivity(), AirTicketDetailActivity.class));
            }
        });
        // The layout-id form of setEmptyView inflates against the adapter's RecyclerView, so
        // bindToRecyclerView has to come first; that empty layout shows while the ticket list has
        // no items.
        airTickListAdapter.bindToRecyclerView(airTicketListRv);
        airTickListAdapter.setEmptyView(R.layout.layout_air_ticket_list_empty);

        airTicketListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any scroll step over 10 pixels in either direction hides the bar, since dy is
                // taken as an absolute value: dy = -15 gives 15 and hides it, while dy = 8 leaves
                // it as it is.
                boolean isSlidingUpward = Math.abs(dy) > 10 ? true : false;
                if (isSlidingUpward) {
                    airTicketListBottom.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The bar returns only once scrolling settles to idle, so it stays hidden for the
                // whole drag or fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    airTicketListBottom.setVisibility(View.VISIBLE);
                }
            }
        });
        // Checked sets the icon's drawable level to 200 and unchecked sets 100; which image each
        // level shows depends on the drawable resource set on the ImageView.
        airTicketListFilterTimeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    airTicketListFilterTimeIv.setImageLevel(200);
                } else {
                    airTicketListFilterTimeIv.setImageLevel(100);
                }
            }
        });
        // Same level switch as the time filter, applied to the level filter's icon.
        airTicketListFilterLevelCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    airTicketListFilterLevelIv.setImageLevel(200);
                } else {
                    airTicketListFilterLevelIv.setImageLevel(100);
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls every bound view field; a second call on the same binding throws, so it
        // must run exactly once per onCreateView.
        super.onDestroyView();
        mUnbinder.unbind();
    }

    /**
     * Rows are inflated from the layout id given to the constructor; convert adds no per-item
     * content.
     */
    static class AirTicketListDayAdapter extends BaseQuickAdapter<DayEntity, BaseViewHolder> {

        AirTicketListDayAdapter(int layoutResId, @Nullable List<DayEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DayEntity item) {
        }
    }

    static class AirTickListAdapter extends BaseQuickAdapter<AirTicketEntity, BaseViewHolder> {

        AirTickListAdapter(int layoutResId, @Nullable List<AirTicketEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AirTicketEntity item) {
        }
    }


}
