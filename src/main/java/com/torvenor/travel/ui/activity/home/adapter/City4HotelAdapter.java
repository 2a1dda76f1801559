/*
 * Lists the promoted cities of the hotel block by name and, when feature is Hotel, opens the hotel
 * list for a tapped city. It passes the city's code and name and the star filter "1,2,3,4,5".
 * ActivityAdapter creates it, sets feature to Hotel, and updates its data and areaType on every
 * tab change.
 */
package com.torvenor.travel.ui.activity.home.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvenor.travel.R;
import com.torvenor.travel.entity.HomeModel;
import com.torvenor.travel.home.model.AreaTypes;
import com.torvenor.travel.hotel.HotelBuilder;

import java.util.List;

import unnamed.Params;

public class City4HotelAdapter extends BaseQuickAdapter {

    public enum Features {
        Flight, Hotel
    }

    /**
     * Null by default. Until it is set to Hotel, taps do nothing, and Flight also does nothing
     * here.
     */
    public Features feature;

    /**
     * Assigned by ActivityAdapter from the area name of the selected tab's first deal.
     */
    public AreaTypes areaType;

    public City4HotelAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        initClickListener();
    }

    @Override protected void convert(BaseViewHolder helper, Object item) {
        convertCity(helper, (HomeModel.Activitys.Activity.Items.Citys) item);
    }

    protected void convertCity(BaseViewHolder helper, HomeModel.Activitys.Activity.Items.Citys item){
        helper.setText(R.id.tv_title, item.getName());
    }

    private void initClickListener() {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onCityTapped(adapter, view, position);
            }
        });
    }

    public void onCityTapped(BaseQuickAdapter adapter, View view, int i){
        if(this.feature == Features.Hotel) {
            HomeModel.Activitys.Activity.Items.Citys item = (HomeModel.Activitys.Activity.Items.Citys)getItem(i);
            // Params.of reads the array as alternating keys and values.
            Params params = Params.of(new String[]{"cityID", item.getCode(),
                    "cityName", item.getName(),
                    "star", "1,2,3,4,5"});
            HotelBuilder.openHotelList(params);
        }
    }

}
