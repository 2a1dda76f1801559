/*
 * Binds home-page activity rows into their layouts, choosing the work from each holder's view
 * type. An AIRPLANE row gets a two-column grid of price offers and a three-column grid of cities,
 * both first filled from items index 0, plus a two-tab segment above them. Clicking a tab swaps
 * new data into those same two nested adapters, tab 0 from items index 0 and tab 1 from items
 * index 1, and rebinds the "more" link with the matching FlightTypes. The "more" link opens the
 * city picker with ownerFragmentManager, which the owner of this adapter assigns.
 */
package com.torvenor.travel.flight.type.adapter;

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
import com.torvenor.travel.ui.activity.home.adapter.AirPlanePageAdapter;
import com.torvenor.travel.ui.activity.home.adapter.CityAdapter;

import java.util.List;

import unnamed.AppLogger;

/**
 * Home-page list adapter for flight activity rows. Each row is a HomeModel.Activitys, and its
 * getItemType picks the layout. Only Activitys.AIRPLANE (a "tabMenu" row with btnType "air")
 * has a layout registered here.
 */
public class FlightTicketAdapter extends BaseMultiItemQuickAdapter<HomeModel.Activitys, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, HomeModel.Activitys item) {

        convertByType(helper, item);
    }

    /**
     * The list is handed to the base adapter as the row data; only the view type registered below
     * has a layout here.
     */
    public FlightTicketAdapter(List data) {
        super(data);


        addItemType(HomeModel.Activitys.AIRPLANE,
                //特价机票
                R.layout.flight_ticket_row);

    }

    /**
     * Each check tests one type, so a type with no check here leaves the row exactly as inflated.
     */
    protected void convertByType(BaseViewHolder helper, HomeModel.Activitys item) {

        int type = helper.getItemViewType();
        if (HomeModel.Activitys.AIRPLANE == type) {
            bindSpecialTickets(helper, item);
        }
        if (HomeModel.Activitys.BURST == type) {
            loadBanner(helper, item);
        }

    }

    /**
     * Loads the activity's img with Glide, scoped to the adapter context, into the banner image
     * view.
     */
    private void loadBanner(BaseViewHolder helper, HomeModel.Activitys item) {

        ImageView imageView = helper.getView(R.id.sp_air_banner_iv);
        Glide.with(mContext).load(item.getActivity().getImg()).into(imageView);

    }

    private void bindSpecialTickets(BaseViewHolder helper, HomeModel.Activitys item) {

        // New layout managers and adapters are made on every bind, so a recycled row never keeps
        // the lists of the row it showed before.
        RecyclerView airplane_price_rv = helper.getView(R.id.special_ticket_rv);
        airplane_price_rv.setLayoutManager(new GridLayoutManager(mContext, 2));

        QMUITabSegment tabs = helper.getView(R.id.home_special_tab);


        // Both nested lists start from items index 0, which is the same data that tab 0 shows.
        AirPlanePageAdapter home_airplane_price_adapter = new AirPlanePageAdapter(R.layout.home_airplane_price_item, item.getActivity().getItems().get(0).getModels());
        airplane_price_rv.setAdapter(home_airplane_price_adapter);
        home_airplane_price_adapter.notifyDataSetChanged();


        GridLayoutManager airplaneModels = new GridLayoutManager(mContext, 3);
        RecyclerView rv_airplane_citys = helper.getView(R.id.rv_airplane_citys);
        rv_airplane_citys.setLayoutManager(airplaneModels);


        CityAdapter home_airplane_city_adapter = new CityAdapter(R.layout.home_city_item, item.getActivity().getItems().get(0).getCitys());
        rv_airplane_citys.setAdapter(home_airplane_city_adapter);

        // The tab listener keeps these two adapter references and swaps data into them instead of
        // creating new adapters.
        bindTabSegment(helper, tabs, home_airplane_price_adapter, home_airplane_city_adapter, item);

    }

    /**
     * Assigned by the owner of this adapter; the "more" click reads it when tapped, not at bind
     * time, so a later assignment still takes effect.
     */
    public FragmentManager ownerFragmentManager;

    public FragmentManager getOwnerFragmentManager() {
        return ownerFragmentManager;
    }

    /**
     * Each call replaces the earlier listener, so the FlightTypes from the latest call (the
     * initial bind or the last tab click) is what the city picker receives.
     */
    private void bindMoreClick(BaseViewHolder helper, final FlightTypes type) {

        TextView tv_air_more = helper.getView(R.id.tv_air_more);
        tv_air_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AppLogger.log("more? %s", view);
                FlightBuilder.openCityPicker(getOwnerFragmentManager(), type, null);


            }
        });

    }

    private void bindTabSegment(final BaseViewHolder helper,
                                QMUITabSegment tabs,
                                final AirPlanePageAdapter home_airplane_price_adapter,
                                final CityAdapter home_airplane_city_adapter,
                                final HomeModel.Activitys item) {

        QMUITabSegment.Tab inlandTab = new QMUITabSegment.Tab(AreaTypes.Inland.getLabel());
        // The first color is the unselected text color; the app style color is used for the
        // selected tab.
        inlandTab.setTextColor(Color.parseColor("#353C46"), ContextCompat.getColor(mContext, R.color.app_style_color));

        QMUITabSegment.Tab internationalTab = new QMUITabSegment.Tab(AreaTypes.International.getLabel());
        internationalTab.setTextColor(Color.parseColor("#353C46"), ContextCompat.getColor(mContext, R.color.app_style_color));

        // Cleared first because a recycled holder still has the tabs from its earlier bind, and
        // adding without clearing would stack extra tabs.
        tabs.reset();
        tabs.addTab(inlandTab);
        tabs.addTab(internationalTab);
        tabs.setSelected(true);
        tabs.setHasIndicator(true);
        tabs.setIndicatorPosition(false);
        tabs.setIndicatorWidthAdjustContent(true);
        tabs.setMode(1);
        tabs.setOnTabClickListener(new QMUITabSegment.OnTabClickListener() {
            @Override
            public void onTabClick(int i) {


                // i is the clicked tab's index in the order the tabs were added: 0 is inland, 1
                // international, and any other index changes nothing.
                switch (i) {

                    case 0:

                        home_airplane_price_adapter.setNewData(item.getActivity().getItems().get(0).getModels());
                        home_airplane_city_adapter.setNewData(item.getActivity().getItems().get(0).getCitys());

                        bindMoreClick(helper, FlightTypes.Single);
                        break;
                    case 1:

                        // Use the international lists when present, else fall back to the default ones
                        if (item.getActivity().getItems().get(1).getIntModels() != null) {
                            // Tab 1 needs items to hold at least two entries; with a single entry,
                            // get(1) throws IndexOutOfBoundsException.
                            home_airplane_price_adapter.setNewData(item.getActivity().getItems().get(1).buildInternationalModels());
                        } else {
                            home_airplane_price_adapter.setNewData(item.getActivity().getItems().get(1).getModels());
                        }

                        // The city list falls back separately from the price list, so tab 1 can
                        // show international models next to the default cities.
                        if (item.getActivity().getItems().get(1).getIntCities() != null) {
                            home_airplane_city_adapter.setNewData(item.getActivity().getItems().get(1).buildCitys());
                        } else {
                            home_airplane_city_adapter.setNewData(item.getActivity().getItems().get(1).getCitys());
                        }

                        bindMoreClick(helper, FlightTypes.International);

                        break;


                }

            }
        });

        // Starts on the inland tab; the bindMoreClick call below sets the "more" target for that
        // start state instead of waiting for a click.
        tabs.selectTab(0);
        bindMoreClick(helper, FlightTypes.Single);


    }


}
