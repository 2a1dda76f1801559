/*
 * Binds main-menu entries, each with a title and an icon, and decides what a tap opens. Native
 * entries, flagged by isPrimordial, dispatch on their herf value: "air" opens the flight flow that
 * matches the configured API version, and "hotel" opens hotel search. Any other entry is treated
 * as a web page and opened in WebviewActivity, with herf as the URL and the entry title as the
 * page title.
 */
package com.torvenor.travel.ui.activity.home.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvenor.travel.AppConfig;
import com.torvenor.travel.R;
import com.torvenor.travel.entity.HomeModel;
import com.torvenor.travel.flight.FlightBuilder;
import com.torvenor.travel.flight.model.FlightTypes;
import com.torvenor.travel.hotel.HotelBuilder;
import com.torvenor.travel.ui.activity.WebviewActivity;
import com.torvenor.travel.ui.activity.airticket.AirTicketActivity;

import java.util.List;

/**
 * 主菜单
 */
public class MainMenuAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(final BaseViewHolder helper, Object item) {
        bindMenuItem(helper, (HomeModel.MainMenu ) item);
    }

    /**
     * 主菜单
     * @param data
     */
    public MainMenuAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindMenuItem(BaseViewHolder helper, HomeModel.MainMenu item) {
        helper.setText(R.id.home_menu_tv, item.getTitle());
        Glide.with(mContext).load(item.getIcon()).into((ImageView) helper.getView(R.id.home_menu_simpv));
        // The listener is set again on each bind because rows are recycled. Setting it here makes
        // a tap act on the item now shown, not on one bound to the row earlier.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(item.isPrimordial()){
                    // herf must be non-null for native entries, since equals is called on it. A
                    // native entry whose herf is neither "air" nor "hotel" does nothing when
                    // tapped.
                    if(item.getHerf().equals("air")){
                        //机票
                        if(AppConfig.getApiVersion() == AppConfig.ApiVersion.V2){
                            FlightBuilder.openTypePicker(FlightTypes.Single);
                        }else if(AppConfig.getApiVersion() == AppConfig.ApiVersion.V1){
                            Intent intent = new Intent(mContext, AirTicketActivity.class);
                            mContext.startActivity(intent);
                        }
                    }else if(item.getHerf().equals("hotel")){
                        // 酒店
                        HotelBuilder.openHotelSearch();
                    }
                }else{
                    Intent intent = new Intent(mContext, WebviewActivity.class);
                    intent.putExtra("url", item.getHerf());
                    intent.putExtra("token", "token");
                    intent.putExtra("title",item.getTitle());
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
