/*
 * Shows popular destination cities in the flight deals block and turns a tap into a flight search
 * or a detail page. onCityTapped picks the path from AppConfig's API version, and with neither V1
 * nor V2 a tap does nothing. queryType is set by ActivityAdapter to "国内" or "国际" as tabs change.
 * It decides the area type for the V2 search and which screen the V1 path opens.
 */
package com.torvenor.travel.ui.activity.home.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvenor.sdk.service.flight.model.FlightSpecialOffer;
import com.torvenor.travel.AppConfig;
import com.torvenor.travel.R;
import com.torvenor.travel.entity.AirTicketQueryInfo;
import com.torvenor.travel.entity.HomeModel;
import com.torvenor.travel.flight.FlightBuilder;
import com.torvenor.travel.flight.model.FlightQueryArgument;
import com.torvenor.travel.home.model.AreaTypes;
import com.torvenor.travel.ui.activity.airticket.AirTicketListActivity;
import com.torvenor.travel.utils.ACache;
import com.torvenor.travel.utils.DateUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import unnamed.AppLogger;
import unnamed.Params;
import unnamed.TextUtil2;
import unnamed.ToastUtil;
import com.alibaba.android.arouter.launcher.ARouter;

public class CityAdapter extends BaseQuickAdapter {

    /**
     * Starts empty until setQueryType is called. With "", the V2 path searches as international
     * and the V1 path does nothing.
     */
    private String queryType = "";

    public CityAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);

        initClickListener();
    }

    public void setQueryType(String type) {
        this.queryType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertCity(helper, (HomeModel.Activitys.Activity.Items.Citys) item);
    }

    protected void convertCity(BaseViewHolder helper, HomeModel.Activitys.Activity.Items.Citys item) {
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
        HomeModel.Activitys.Activity.Items.Citys item = (HomeModel.Activitys.Activity.Items.Citys)getItem(i);

        if(AppConfig.getApiVersion() == AppConfig.ApiVersion.V2) {
            openFlight(item);
            return;
        }
        if(AppConfig.getApiVersion() == AppConfig.ApiVersion.V1) {
            openAirTicketList(item);
            return;
        }
    }

    public void openFlight(HomeModel.Activitys.Activity.Items.Citys item) {
        AppLogger.log("openFlightsV2 %s", item);
        // A city whose "isInLand" value is not true needs a specialOffer; without one, only a
        // toast appears. The destination code comes from the city itself, while the destination
        // name, origin and date come from the offer.
        if(!TextUtil2.isTrue(item.getString((Object) "isInLand"))){
            Params params = new Params<>();
            FlightSpecialOffer specialOffer = item.specialOffer;
            if (specialOffer == null) {
                ToastUtil.show("暂无此航班?");
                return;
            }

            params.add("flightNo", specialOffer.getFlightNo());
            params.add("toCity", item.getCode());
            params.add("toCityName", specialOffer.getToCity());
            params.add("fromCity", specialOffer.getFormCityCode());
            params.add("fromCityName", specialOffer.getFormCity());
            params.add("fromDate", specialOffer.getFromDate());

            FlightBuilder.Routes.Detail.navigate(params);

        } else {
            // Inland cities start from FlightBuilder's default query and override only the
            // destination, so the origin and date are whatever that default holds.
            FlightQueryArgument argument = FlightBuilder.QueryParams.createDefaultQuery();
            argument.setToCityName(item.getName());
            argument.setToCity(item.getCode());
            FlightBuilder.dispatchQuery(resolveAreaType(), argument);
        }
    }

    private AreaTypes resolveAreaType() {
        // Any queryType other than "国内", including the initial empty string, resolves to
        // International.
        if ("国内".equals(queryType)) {
            return AreaTypes.Inland;
        } else {
            return AreaTypes.International;
        }
    }

    public void openAirTicketList(HomeModel.Activitys.Activity.Items.Citys item) {
        // The V1 path always searches from the fixed origin "上海" with code "SHA", departing today
        // in yyyy-MM-dd format. The pair is cached as "origin|destination", for example "SHA|"
        // followed by the tapped city's code.
        if ("国内".equals(queryType)) {
            Intent intent = new Intent(mContext, AirTicketListActivity.class);

            intent.putExtra("type", 1);
            intent.putExtra("index", 0);
            intent.putExtra("departureDate", DateUtil.formatDateWithPattern(new Date(), "yyyy-MM-dd"));
            ACache.get(mContext).put("city", "上海" + "|" + item.getName());
            ACache.get(mContext).put("cityCode", "SHA" + "|" + item.getCode());
            mContext.startActivity(intent);
        } else if ("国际".equals(queryType)) {
            String ginType[] = new String[]{"经济舱", "豪华经济舱", "头等舱", "商务舱"};
            // The cabin index is fixed at 0, so the query passes "0" and ginType[0].
            int intValue = Integer.valueOf("0");//0经济舱,1豪华经济舱,2头等舱,3商务舱
            AirTicketQueryInfo airTicketQueryInfo = new AirTicketQueryInfo(
                    "上海",
                    item.getName(),
                    "SHA",
                    item.getCode(),
                    (intValue) + "",
                    ginType[intValue]
                    );

            ARouter.getInstance().build("/app/airTicket/ticketList").withObject("mAirTicketQueryInfo", (Object) airTicketQueryInfo)
                    .withSerializable("departureDate", (Serializable) DateUtil.formatDateWithPattern(new Date(), "yyyy-MM-dd")).navigation();
        }
    }

}
