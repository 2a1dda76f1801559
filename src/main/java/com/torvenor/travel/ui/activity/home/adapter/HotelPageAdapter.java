/*
 * Binds hotel promotion items into a quick adapter and opens a filtered hotel list when one is
 * tapped. convert casts each raw item to the nested Models type and passes it to bindHotelItem,
 * which fills in the description, price and image. The constructor registers the item click
 * listener, so every instance sends taps to onHotelItemClick, which looks up the tapped item by
 * position.
 */
package com.torvenor.travel.ui.activity.home.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvenor.travel.R;
import com.torvenor.travel.entity.HomeModel;
import com.torvenor.travel.home.model.AreaTypes;
import com.torvenor.travel.hotel.HotelBuilder;

import java.util.List;

import unnamed.AppLogger;
import unnamed.Params;

public class HotelPageAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(final BaseViewHolder helper, Object item) {
        // Every item in the data list must be a Models instance, or this cast throws
        // ClassCastException.
        bindHotelItem(helper, (HomeModel.Activitys.Activity.Items.Models ) item);
    }

    /**
     * @param data the data of items
     */
    public HotelPageAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        initClickListener();
    }
    protected void bindHotelItem(BaseViewHolder helper, HomeModel.Activitys.Activity.Items.Models item) {
        helper.setText(R.id.tv_hotel_desc, item.getModel().getDescription());
        helper.setText(R.id.tv_price, item.getModel().getPrice());
        // Glide loads the item's image into the row's image view, using the adapter's context.
        Glide.with(mContext).load(item.getImg()).into((ImageView) helper.getView(R.id.img_hotel));
    }

    private void initClickListener() {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onHotelItemClick(adapter, view, position);
            }
        });
    }

    /**
     * the handler when click on hotel item
     *
     * @param adapter the items adapter
     * @param view    view object of the item
     * @param position position of the clicked item
     */
    public void onHotelItemClick(BaseQuickAdapter adapter, View view, int position) {
        HomeModel.Activitys.Activity.Items.Models item = (HomeModel.Activitys.Activity.Items.Models) getItem(position);
        AppLogger.log("onTapItem %s", item);
        AreaTypes.fromName(item.getModel().getAreaType());
        // The array alternates keys and values, so only the city ID and star grade are passed to
        // the hotel list opener.
        HotelBuilder.openHotelList(Params.of(new String[]{
                "cityID", item.getModel().getCityId(),
                "star", item.getModel().getStar()
        }));
    }

}
