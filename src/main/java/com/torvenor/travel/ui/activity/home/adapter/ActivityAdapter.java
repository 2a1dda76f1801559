/*
 * Builds the home page's promotion section as a list with several row types, choosing the layout
 * for each HomeModel.Activitys item by its view type. A banner row loads an image and opens its
 * link in WebviewActivity when tapped. The flight and hotel rows each hold two nested grids, one
 * for deals and one for popular cities, plus a two-tab QMUITabSegment. Tab 0 shows activity
 * items[0] and tab 1 shows items[1], and a tab switch replaces the nested adapters' data. Both
 * deal rows assume the activity carries at least two items. A "more" link opens the flight city
 * picker through ownerFragmentManager, or the hotel city chooser.
 */
package com.torvenor.travel.ui.activity.home.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.torvenor.travel.R;
import com.torvenor.travel.entity.HomeModel;
import com.torvenor.travel.flight.FlightBuilder;
import com.torvenor.travel.flight.model.FlightTypes;
import com.torvenor.travel.home.model.AreaTypes;
import com.torvenor.travel.hotel.HotelBuilder;
import com.torvenor.travel.ui.activity.WebviewActivity;

import java.util.List;

import unnamed.AppLogger;

/**
 * 首页特惠活动
 */
public class ActivityAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Set by whoever owns this adapter. The flight "more" link reads it through
     * getOwnerFragmentManager only when tapped, so it must be assigned before that tap, not
     * necessarily before binding.
     */
    public FragmentManager ownerFragmentManager;

    /**
     * View type to layout: BURST is the banner, AIRPLANE the flight deals row, HOTEL the hotel
     * deals row. These are the values Activitys.getItemType returns.
     */
    public ActivityAdapter(List data) {
        super(data);
        addItemType(HomeModel.Activitys.BURST, R.layout.home_burst_item);
        addItemType(HomeModel.Activitys.AIRPLANE, R.layout.home_activity_air_row);
        addItemType(HomeModel.Activitys.HOTEL, R.layout.home_activity_hotel_row);
    }

    public FragmentManager getOwnerFragmentManager() {
        return ownerFragmentManager;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Every item is cast to Activitys, so the list given to the constructor must hold only
        // that type; anything else throws ClassCastException during binding.
        dispatchActivity(holder, (HomeModel.Activitys)item);
    }

    protected void dispatchActivity(BaseViewHolder holder, final HomeModel.Activitys item){
        // The holder's view type is the value registered with addItemType, so it picks the
        // section. A type that matches none of the three constants runs no branch.
        final int pos = holder.getItemViewType();
        if(HomeModel.Activitys.AIRPLANE == pos) {
            setupAirSection(holder, item);
        }
        if(HomeModel.Activitys.HOTEL == pos) {
            setupHotelSection(holder, item);
        }
        if(HomeModel.Activitys.BURST == pos) {
            setupBurstBar(holder, item);
        }
    }

    private void setupBurstBar(BaseViewHolder holder, final HomeModel.Activitys item) {
        final String url = item.getActivity().getImg();
        AppLogger.log("setupBurstBar url:%s", url);
        // Glide loads the image asynchronously, so the row can appear before its image does.
        Glide.with(mContext).load(url).into((ImageView)holder.getView(R.id.sp_air_banner_iv));
        // Each bind replaces the listener, so a recycled row opens the href of the activity bound
        // to it now, not an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebviewActivity.class);
                intent.putExtra("url", item.getActivity().getHerf());
                intent.putExtra("anonymous", "1");
                mContext.startActivity(intent);
            }
        });
    }

    private void setupAirSection(BaseViewHolder holder, HomeModel.Activitys item) {

        RecyclerView rvAirplanePrice = (RecyclerView) holder.getView(R.id.special_ticket_rv);
        // New layout managers and adapters are created on every bind, so the nested grids are
        // rebuilt whenever the row is rebound. Deals use two columns and cities use three.
        rvAirplanePrice.setLayoutManager(new GridLayoutManager(mContext, 2));

        QMUITabSegment tabSegment = (QMUITabSegment) holder.getView(R.id.home_special_tab);

        //特惠机票
        final AirPlanePageAdapter homePageAirAdapter = new AirPlanePageAdapter(
                R.layout.home_airplane_price_item,
                item.getActivity().getItems().get(0).getModels());//items[0] 特惠机票
        rvAirplanePrice.setAdapter(homePageAirAdapter);
        homePageAirAdapter.notifyDataSetChanged();

        //近期热门
        GridLayoutManager hotPlaceGridManager = new GridLayoutManager(mContext, 3);
        RecyclerView rvAirplanePlace = (RecyclerView) holder.getView(R.id.rv_airplane_citys);
        rvAirplanePlace.setLayoutManager(hotPlaceGridManager);
        final CityAdapter cityAdapter = new CityAdapter(R.layout.home_city_item,
                item.getActivity().getItems().get(0).getCitys());
        rvAirplanePlace.setAdapter(cityAdapter);
        // CityAdapter compares against this exact literal to treat taps as inland. Tab 1 later
        // switches it to "国际".
        cityAdapter.setQueryType("国内");

        // Tabs are wired after both nested adapters exist because the tab listener replaces their
        // data. The "more" link starts in Single mode to match the inland tab that is selected
        // first.
        setupAirTabs(holder, tabSegment, homePageAirAdapter, cityAdapter, item);
        setupFlightMore(holder, FlightTypes.Single);
    }

    private void setupFlightMore(BaseViewHolder holder, final FlightTypes type) {
        TextView tvAirMore = (TextView) holder.getView(R.id.tv_air_more);
        tvAirMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The getter is read at tap time, so the picker gets whatever fragment manager is
                // assigned at that moment.
                FlightBuilder.openCityPicker(getOwnerFragmentManager(), type, null);
            }
        });
    }

    private void setupAirTabs(BaseViewHolder helper, QMUITabSegment segment, final AirPlanePageAdapter airPlanePageAdapter, final CityAdapter cityAdapter, final HomeModel.Activitys item) {

        QMUITabSegment.Tab inlandTab = new QMUITabSegment.Tab(AreaTypes.Inland.getLabel());
        inlandTab.setTextColor(Color.parseColor("#353C46"), ContextCompat.getColor(mContext, R.color.app_style_color));
        QMUITabSegment.Tab internationalTab = new QMUITabSegment.Tab(AreaTypes.International.getLabel());
        internationalTab.setTextColor(Color.parseColor("#353C46"), ContextCompat.getColor(mContext, R.color.app_style_color));

        // reset clears tabs left by an earlier bind of this recycled row. Adding inland first
        // keeps the listener's index 0 as inland and index 1 as international.
        segment.reset();
        segment.addTab(inlandTab);//国内
        segment.addTab(internationalTab);  //国际
        segment.setSelected(true);
        segment.setHasIndicator(true);
        segment.setIndicatorPosition(false);
        segment.setIndicatorWidthAdjustContent(true);
        segment.setMode(QMUITabSegment.MODE_FIXED);
        segment.setOnTabClickListener(new QMUITabSegment.OnTabClickListener() {
            @Override
            public void onTabClick(int index) {
                switch (index) {
                    case 0:
                        airPlanePageAdapter.setNewData(item.getActivity().getItems().get(0).getModels());
                        cityAdapter.setNewData(item.getActivity().getItems().get(0).getCitys());
                        cityAdapter.setQueryType("国内");
                        // Re-registering the "more" listener changes which flight type it opens:
                        // Single for the first tab, International for the second.
                        setupFlightMore(helper, FlightTypes.Single);
                        break;
                    case 1:
                        // For tab 1 the international models are preferred when present and
                        // converted through buildInternationalModels; otherwise the plain models
                        // of items[1] are shown. Cities follow the same rule with getIntCities and
                        // buildCitys.
                        if(item.getActivity().getItems().get(1).getIntModels() != null) {
                            airPlanePageAdapter.setNewData(item.getActivity().getItems().get(1).buildInternationalModels());
                        } else {
                            airPlanePageAdapter.setNewData(item.getActivity().getItems().get(1).getModels());
                        }
                        if(item.getActivity().getItems().get(1).getIntCities() != null) {
                            cityAdapter.setNewData(item.getActivity().getItems().get(1).buildCitys());
                        } else {
                            cityAdapter.setNewData(item.getActivity().getItems().get(1).getCitys());
                        }
                        cityAdapter.setQueryType("国际");
                        setupFlightMore(helper, FlightTypes.International);
                        break;
                    default:
                        break;
                }
            }
        });
        // Highlights the inland tab so the selected tab matches the items[0] data the adapters
        // were built with.
        segment.selectTab(0);
    }

    private void setupHotelSection(BaseViewHolder holder, HomeModel.Activitys item) {
        //特惠酒店节点
        RecyclerView rvHotelPrice = (RecyclerView) holder.getView(R.id.special_hotel_rv);
        rvHotelPrice.setLayoutManager(new GridLayoutManager(mContext, 3));

        // The deals adapter starts with items[1] models. bindHotelData runs last and replaces them
        // with items[0], so the first tab's data is what shows after binding.
        HotelPageAdapter hotelPageAdapter = new HotelPageAdapter(R.layout.home_hotel_item,
                item.getActivity().getItems().get(1).getModels());
        rvHotelPrice.setAdapter(hotelPageAdapter);

        GridLayoutManager hotelPlaceGridManager = new GridLayoutManager(mContext, 3);
        RecyclerView rvHotelPlace = (RecyclerView) holder.getView(R.id.rv_hotel_citys);
        rvHotelPlace.setLayoutManager(hotelPlaceGridManager);

        final City4HotelAdapter cityAdapter = new City4HotelAdapter(R.layout.home_city_item,
                item.getActivity().getItems().get(1).getCitys());
        rvHotelPlace.setAdapter(cityAdapter);
        // City4HotelAdapter ignores city taps unless feature is Hotel, so this assignment is what
        // makes hotel cities clickable.
        cityAdapter.feature = City4HotelAdapter.Features.Hotel;

        QMUITabSegment tabSegment = (QMUITabSegment) holder.getView(R.id.home_special_hotel_tab);

        setupHotelTabs(tabSegment, hotelPageAdapter, cityAdapter, item);
        //查看更多酒店
        setupHotelMore(holder);
        bindHotelData(hotelPageAdapter, cityAdapter, item);
    }

    private void setupHotelTabs(QMUITabSegment segment, HotelPageAdapter homePageHotelAdapter, City4HotelAdapter cityAdapter, HomeModel.Activitys item) {
        //酒店TAB
        QMUITabSegment.Tab inlandTab = new QMUITabSegment.Tab(AreaTypes.Inland.getLabel());
        inlandTab.setTextColor(Color.parseColor("#353C46"), ContextCompat.getColor(mContext, R.color.app_style_color));
        QMUITabSegment.Tab internationalTab = new QMUITabSegment.Tab(AreaTypes.International.getLabel());
        internationalTab.setTextColor(Color.parseColor("#353C46"), ContextCompat.getColor(mContext, R.color.app_style_color));

        segment.reset();
        segment.addTab(inlandTab);
        segment.addTab(internationalTab);
        segment.setSelected(true);
        segment.setHasIndicator(true);
        segment.setIndicatorPosition(false);
        segment.setIndicatorWidthAdjustContent(true);
        segment.setMode(QMUITabSegment.MODE_FIXED);
        segment.setOnTabClickListener(new QMUITabSegment.OnTabClickListener() {
            @Override
            public void onTabClick(int index) {
                switch (index) {
                    case 0:
                        homePageHotelAdapter.setNewData(item.getActivity().getItems().get(0).getModels());
                        cityAdapter.setNewData(item.getActivity().getItems().get(0).getCitys());
                        // The area type comes from the area name of the first deal in the chosen
                        // item. For example, tab 1 reads items[1].getModels().get(0), so an empty
                        // model list there throws IndexOutOfBoundsException on tap.
                        AreaTypes type = AreaTypes.fromName(item.getActivity().getItems().get(0).getModels().get(0).getModel().getAreaName());
                        cityAdapter.areaType = type;
                        break;
                    case 1:
                        homePageHotelAdapter.setNewData(item.getActivity().getItems().get(1).getModels());
                        cityAdapter.setNewData(item.getActivity().getItems().get(1).getCitys());
                        AreaTypes type2 = AreaTypes.fromName(item.getActivity().getItems().get(1).getModels().get(0).getModel().getAreaName());
                        cityAdapter.areaType = type2;
                        break;
                }
            }
        });
        // Only the highlight is set here; bindHotelData supplies the matching data.
        segment.selectTab(0);
    }

    private void setupHotelMore(BaseViewHolder holder) {
        TextView tvHotelMore = (TextView) holder.getView(R.id.tv_hotel_more);
        tvHotelMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is taken from the row, so every hotel block opens the same chooser.
                HotelBuilder.openCheckingCity();
            }
        });
    }

    private void bindHotelData(HotelPageAdapter hotelPageAdapter, City4HotelAdapter cityAdapter, HomeModel.Activitys item) {
        // Repeats what tapping tab 0 does, so the initial state matches the selected inland tab.
        // It needs at least one model in items[0] to read the area name.
        hotelPageAdapter.setNewData(item.getActivity().getItems().get(0).getModels());//默认是第一个TAB的展示
        cityAdapter.setNewData(item.getActivity().getItems().get(0).getCitys());

        AreaTypes type = AreaTypes.fromName(
                item.getActivity().getItems().get(0).getModels().get(0).getModel().getAreaName());

        cityAdapter.areaType = type;
    }

}
