/*
 * Shows flight deal cards in a grid, each with route, outbound and return dates as MM-dd, and
 * price, and turns a tap into a ticket search or a flight detail page. The path depends on
 * AppConfig's API version. With V2, international deals go straight to the ticket list route;
 * other deals open an attached special offer's detail page, or else fall back to
 * FlightBuilder.dispatchQuery. Other versions launch AirTicketListActivity for domestic deals or
 * the ticket list route for international ones. ActivityAdapter swaps the list with setNewData
 * when its tab changes.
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
import com.torvenor.travel.entity.AirTicketQueryInfoV3;
import com.torvenor.travel.entity.HomeModel;
import com.torvenor.travel.flight.FlightBuilder;
import com.torvenor.travel.flight.model.FlightQueryArgumentHelper;
import com.torvenor.travel.home.model.AreaTypes;
import com.torvenor.travel.ui.activity.airticket.AirTicketListActivity;
import com.torvenor.travel.utils.ACache;
import com.torvenor.travel.utils.DateUtil;

import java.io.Serializable;
import java.util.List;

import unnamed.AppLogger;
import unnamed.Params;
import unnamed.TextUtil2;
import unnamed.ToastUtil;
import com.alibaba.android.arouter.launcher.ARouter;

public class AirPlanePageAdapter extends BaseQuickAdapter{

    public AirPlanePageAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        // The click listener is registered once, at construction, so data swapped in later with
        // setNewData still routes taps through onItemTapped.
        initClickListener();
    }

    @Override protected void convert(BaseViewHolder helper, Object item) {
        // Every item is cast to Models, so the list must contain only that type.
        convertFlightItem(helper, (HomeModel.Activitys.Activity.Items.Models)item);
    }

    protected void convertFlightItem(BaseViewHolder helper, HomeModel.Activitys.Activity.Items.Models item){
        helper.setText(R.id.tv_from, item.getModel().getFromCityName());
        helper.setText(R.id.tv_to, item.getModel().getToCityName());
        helper.setText(R.id.tv_go_date, DateUtil.convertDatePattern(item.getModel().getDepartureDate(), "MM-dd"));
        helper.setText(R.id.tv_back_date, DateUtil.convertDatePattern(item.getModel().getReturnDate(), "MM-dd"));
        helper.setText(R.id.tv_price, item.getModel().getPrice());
    }

    private boolean openSpecialOffer(HomeModel.Activitys.Activity.Items.Models item) {
        // An entry whose "isInLand" value is not true is handled as a special offer. The
        // FlightSpecialOffer stored under "flight" supplies the flight number, city codes, names
        // and date for the detail route. The method returns true whenever it handled the tap,
        // including when the offer is missing and only a toast appears, so the caller skips the
        // search. It returns false only for inland entries.
        if(!TextUtil2.isTrue(item.getString((Object) "isInLand"))){
            Params params = new Params<>();
            FlightSpecialOffer specialOffer = (FlightSpecialOffer)item.get((Object) "flight");
            if (specialOffer == null) {
                ToastUtil.show("暂无此航班?");
                return true;
            }

            params.add("flightNo", specialOffer.getFlightNo());
            params.add("toCity", specialOffer.getToCityCode());
            params.add("toCityName", specialOffer.getToCity());
            params.add("fromCity", specialOffer.getFormCityCode());
            params.add("fromCityName", specialOffer.getFormCity());
            params.add("fromDate", specialOffer.getFromDate());

            FlightBuilder.Routes.Detail.navigate(params);
            return true;
        } else {
            return false;
        }
    }

    private void initClickListener() {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onItemTapped(adapter, view, position);
            }
        });
    }

    public void onItemTapped(BaseQuickAdapter adapter, View view, int position) {
        HomeModel.Activitys.Activity.Items.Models item = (HomeModel.Activitys.Activity.Items.Models) getItem(position);
        AppLogger.log("onTapItem %s", item);
        // The V2 branch ends with a return, so the code after it runs only for other API versions.
        if(AppConfig.getApiVersion() == AppConfig.ApiVersion.V2) {

            if("国际".equals(item.getModel().getAreaName())) {
                AirTicketQueryInfoV3 airTicketQueryInfo = new AirTicketQueryInfoV3(
                        item.getModel().getFromCityName(),
                        item.getModel().getToCityName(),
                        item.getModel().getFromCityCode(),
                        item.getModel().getToCityCode(),
                        "0",
                        "经济舱",
                        "0",
                        "0",
                        "1");

                // The departure date is cut to its first ten characters, the yyyy-MM-dd part of a
                // longer timestamp. A string shorter than ten characters throws
                // StringIndexOutOfBoundsException.
                ARouter.getInstance().build("/app/airTicket/ticketList").withObject("mAirTicketQueryInfo", (Object) airTicketQueryInfo)
                        .withSerializable("departureDate", (Serializable) item.getModel().getDepartureDate().substring(0, 10)).navigation();
            } else {
                AppLogger.log("onTapItem %s", item);
                if(openSpecialOffer(item)) {
                    return;
                }
                // Reached only for non-"国际" entries whose "isInLand" is true. The area type comes
                // from the area name and the query argument from the model.
                FlightBuilder.dispatchQuery(AreaTypes.fromName(item.getModel().getAreaName()), FlightQueryArgumentHelper.buildQueryArgument(item.getModel()));
            }

            return;
        }
        // Outside V2, only the area names "国内" and "国际" do anything; any other value makes the tap
        // do nothing.
        if ("国内".equals(item.getModel().getAreaName())) {
            Intent intent = new Intent(mContext, AirTicketListActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("index", 0);
            intent.putExtra("departureDate", item.getModel().getDepartureDate());

            // Origin and destination go to the list screen through ACache instead of the intent,
            // as pipe-joined pairs: names under "city" and codes under "cityCode". For example,
            // names A and B are stored as "A|B".
            ACache.get(mContext).put("city", item.getModel().getFromCityName() + "|" + item.getModel().getToCityName());
            ACache.get(mContext).put("cityCode", item.getModel().getFromCityCode() + "|" + item.getModel().getToCityCode());
            mContext.startActivity(intent);
        } else if ("国际".equals(item.getModel().getAreaName())) {
            String ginType[] = new String[]{
                    "经济舱",
                    "豪华经济舱",
                    "头等舱",
                    "商务舱"};
            // cabinType must be a numeric string from 0 to 3; for example, "2" selects ginType[2].
            // A value outside that range throws ArrayIndexOutOfBoundsException, and a non-number
            // throws NumberFormatException.
            int yn = Integer.valueOf(item.getModel().getCabinType());
            AirTicketQueryInfo airTicketQueryInfo = new AirTicketQueryInfo(
                    item.getModel().getFromCityName(),
                    item.getModel().getToCityName(),
                    item.getModel().getFromCityCode(),
                    item.getModel().getToCityCode(),
                    item.getModel().getCabinType(),
                    ginType[yn]);//0经济舱,1豪华经济舱,2头等舱,3商务舱

            ARouter.getInstance().build("/app/airTicket/ticketList").withObject("mAirTicketQueryInfo", (Object) airTicketQueryInfo)
                    .withSerializable("departureDate", (Serializable) item.getModel().getDepartureDate()).navigation();
        }
    }
}
