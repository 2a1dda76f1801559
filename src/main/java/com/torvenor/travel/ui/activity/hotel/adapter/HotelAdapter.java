/*
 * Renders the featured-hotel row of a multi-type list. Each item is an Activitys whose activity
 * holds a list of groups, and each group carries hotel models and cities. For a row, a
 * three-column hotel grid and a three-column city grid are filled from the first group. A two-tab
 * segment swaps both grids between the first and second group. A "more" text opens city selection,
 * passing whatever getOwner() returns at click time.
 */
package com.torvenor.travel.ui.activity.hotel.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.torvenor.travel.R;
import com.torvenor.travel.entity.HomeModel.Activitys;
import com.torvenor.travel.home.model.AreaTypes;
import com.torvenor.travel.hotel.HotelBuilder;
import com.torvenor.travel.ui.activity.home.adapter.City4HotelAdapter;
import com.torvenor.travel.ui.activity.home.adapter.HotelPageAdapter;

import java.util.List;

public class HotelAdapter extends BaseMultiItemQuickAdapter{
    /**
     * The only view type mapped to a layout in the constructor, and the only case convertHotelRow
     * acts on.
     */
    public final static int SPECIAL_HOTEL_TYPE = Activitys.HOTEL;//精选酒店

    /**
     * Read only by the "more" click in bindMoreClick, so it needs to be set before that link is
     * tapped.
     */
    private Activity owner;

    public Activity getOwner() {
        return owner;
    }

    public void setOwner(Activity owner) {
        this.owner = owner;
    }

    public HotelAdapter(List data) {
        super(data);

        addItemType(SPECIAL_HOTEL_TYPE, R.layout.home_activity_hotel_row);

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item is cast to Activitys, so any other item class fails here with a
        // ClassCastException.
        convertHotelRow(helper, (Activitys) item);
    }


    protected void convertHotelRow(BaseViewHolder baseViewHolder, final Activitys model) {

        // Any view type other than SPECIAL_HOTEL_TYPE falls through the switch and binds nothing.
        int itemType = baseViewHolder.getItemViewType();
        switch (itemType) {
            case HotelAdapter.SPECIAL_HOTEL_TYPE:
                setupHotelSection(baseViewHolder, model);

                break;
        }
    }

    /**
     * Builds both grids for one row, then wires the tabs and the "more" link, and finally loads
     * the first group through bindAdapters.
     */
    private void setupHotelSection(BaseViewHolder baseViewHolder, final Activitys model) {

        RecyclerView rv = baseViewHolder.getView(R.id.special_hotel_rv);
        // The layout manager is set before the empty check, so the hotel grid has one even when
        // there are no groups.
        GridLayoutManager gridLayoutManagerGoods = new GridLayoutManager(mContext, 3);
        rv.setLayoutManager(gridLayoutManagerGoods);

        // With zero groups, this returns before the city grid, the tabs and the "more" link are
        // touched, so they stay unbound.
        if (model.getActivity().getItems().size()<1)return;
        HotelPageAdapter homePageHotelAdapter =
                new HotelPageAdapter(R.layout.home_hotel_item,model.getActivity().getItems().get(0).getModels());
        rv.setAdapter(homePageHotelAdapter);

        GridLayoutManager cityGridLayoutManager = new GridLayoutManager(mContext, 3);
        RecyclerView cityRv = baseViewHolder.getView(R.id.rv_hotel_citys);
        cityRv.setLayoutManager(cityGridLayoutManager);

        City4HotelAdapter cityAdapter = new City4HotelAdapter(R.layout.home_city_item, model.getActivity().getItems().get(0).getCitys());
        cityRv.setAdapter(cityAdapter);
        // Marks the city adapter as serving hotels; areaType is set separately by bindAdapters and
        // the tab listener.
        cityAdapter.feature = City4HotelAdapter.Features.Hotel;


        // The order is tabs, then the "more" link, then bindAdapters, which reloads the first
        // group and its area type last.
        setupTabs((QMUITabSegment) baseViewHolder.getView(R.id.home_special_hotel_tab), homePageHotelAdapter, cityAdapter, model);
        bindMoreClick(baseViewHolder);
        bindAdapters(homePageHotelAdapter, cityAdapter, model);

    }

    /**
     * reset clears tabs left from an earlier binding of a recycled row before the two area tabs
     * are added. Each tab uses "#353C46" as its normal text color and the app style color when
     * selected.
     */
    private void setupTabs(QMUITabSegment qMUITabSegment, final HotelPageAdapter homePageHotelAdapter, final City4HotelAdapter cityAdapter, final Activitys model) {

        QMUITabSegment.Tab tab1 = new QMUITabSegment.Tab(AreaTypes.Inland.getLabel());
        tab1.setTextColor(Color.parseColor("#353C46"), ContextCompat.getColor(mContext, R.color.app_style_color));
        QMUITabSegment.Tab tab2 = new QMUITabSegment.Tab(AreaTypes.International.getLabel());
        tab2.setTextColor(Color.parseColor("#353C46"), ContextCompat.getColor(mContext, R.color.app_style_color));
        qMUITabSegment.reset();
        qMUITabSegment.addTab(tab1);
        qMUITabSegment.addTab(tab2);
        qMUITabSegment.setSelected(true);
        qMUITabSegment.setHasIndicator(true);
        qMUITabSegment.setIndicatorPosition(false);
        qMUITabSegment.setIndicatorWidthAdjustContent(true);
        qMUITabSegment.setMode(1);
        qMUITabSegment.setOnTabClickListener(new QMUITabSegment.OnTabClickListener() {
            @Override
            public void onTabClick(int i) {
                // The tab index picks the group by position: tab 0 loads items.get(0) and tab 1
                // loads items.get(1) into both grids.
                switch (i){
                    case 0:
                        homePageHotelAdapter.setNewData(model.getActivity().getItems().get(0).getModels());
                        cityAdapter.setNewData(model.getActivity().getItems().get(0).getCitys());
                        // The city adapter's area type comes from the area name of the first hotel
                        // model in the chosen group, so that group needs at least one model.
                        AreaTypes areaName= AreaTypes.fromName(model.getActivity().getItems().get(0).getModels().get(0).getModel().getAreaName());
                        cityAdapter.areaType=areaName;
                        break;
                    case 1:
                        homePageHotelAdapter.setNewData(model.getActivity().getItems().get(1).getModels());
                        cityAdapter.setNewData(model.getActivity().getItems().get(1).getCitys());
                        AreaTypes area;
                        area= AreaTypes.fromName(model.getActivity().getItems().get(1).getModels().get(0).getModel().getAreaName());
                        cityAdapter.areaType=area;
                        break;
                }
            }
        });
        // Selects the first tab, matching the first-group data that bindAdapters loads.
        qMUITabSegment.selectTab(0);
    }


    /**
     * The click forwards the owner activity to HotelBuilder.openCheckingCityForResult, which
     * starts city selection for a result.
     */
    private void bindMoreClick(BaseViewHolder baseViewHolder) {
        TextView tvMore = baseViewHolder.getView(R.id.tv_hotel_more);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HotelBuilder.openCheckingCityForResult(getOwner());
            }
        });
    }

    /**
     * Repeats the tab 0 branch: loads the first group's models and cities and derives areaType
     * from its first model, so that model list must not be empty.
     */
    private void bindAdapters(HotelPageAdapter homePageHotelAdapter, City4HotelAdapter cityAdapter, Activitys model) {
        homePageHotelAdapter.setNewData(model.getActivity().getItems().get(0).getModels());
        cityAdapter.setNewData(model.getActivity().getItems().get(0).getCitys());
        AreaTypes areaName = AreaTypes.fromName(model.getActivity().getItems().get(0).getModels().get(0).getModel().getAreaName());
        cityAdapter.areaType = areaName;

    }
}
