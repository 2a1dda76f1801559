/*
 * Handles a tap on a hotel promotion item by opening the hotel list with a ready-made search. The
 * search carries the item's city ID and star grade, one room, two adults and no children. The city
 * name and both price bounds are left empty.
 */
package com.torvenor.travel.ui.activity.home.adapter;

import android.os.Bundle;
import android.view.View;

import com.torvenor.travel.entity.HomeModel;
import com.torvenor.travel.utils.DateUtil;

import java.util.Date;

import com.alibaba.android.arouter.launcher.ARouter;

class HotelItemClickListener implements View.OnClickListener {
    final HotelPageAdapter adapter;
    final HomeModel.Activitys.Activity.Items.Models item;

    HotelItemClickListener(HotelPageAdapter adapter, HomeModel.Activitys.Activity.Items.Models item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("cityID", item.getModel().getCityId());
        bundle.putString("cityName", "");
        // Both dates are computed from the current time at the moment of the tap. Tapped on a
        // Monday, check-in is Tuesday and check-out is Wednesday, both written as yyyy-MM-dd.
        bundle.putString("checkOutDate", DateUtil.formatDateWithPattern(DateUtil.addDays(new Date(), 2), "yyyy-MM-dd"));
        bundle.putString("checkInDate", DateUtil.formatDateWithPattern(DateUtil.addDays(new Date(), 1), "yyyy-MM-dd"));
        bundle.putString("minPrice", "");
        bundle.putString("maxPrice", "");
        bundle.putString("roomNumber", "1");
        bundle.putString("children", "0");
        bundle.putString("adult", "2");
        bundle.putString("star", item.getModel().getStar());
        ARouter.getInstance().build("/app/hotel/HotelListActivity").with(bundle).navigation();
    }
}
