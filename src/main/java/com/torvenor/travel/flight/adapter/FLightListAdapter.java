/*
 * Binds flight search results to list rows in layout flight_list_row, one FlightObject per row.
 * BaseQuickAdapter calls convert for each row it shows, and convert hands the row to bindRow.
 * bindRow paints the background from the shared selectPosition, then fills in times, airports with
 * terminals, airline plus flight number, price, and the share, stop and cross-day markers. Calling
 * setSelectPosition moves the highlight and rebinds every row.
 */
package com.torvenor.travel.flight.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvenor.travel.R;
import com.torvenor.travel.Resource;
import com.torvenor.travel.flight.entity.FlightSegmentResult;
import com.torvenor.travel.utils.DateUtil;

import java.util.List;

import unnamed.AppLogger;

public class FLightListAdapter extends BaseQuickAdapter<FlightSegmentResult.FlightObject, BaseViewHolder> {
    /**
     * Index of the highlighted row. The start value -5 matches no adapter position, so no row is
     * highlighted until setSelectPosition is called.
     */
    private int selectPosition = -5;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FlightSegmentResult.FlightObject flightObject) {
        bindRow(baseViewHolder, flightObject);
    }

    public FLightListAdapter(List<FlightSegmentResult.FlightObject> data) {
        super(R.layout.flight_list_row, data);
    }

    protected void bindRow(BaseViewHolder vh, FlightSegmentResult.FlightObject item) {

        // Both branches set a colour because a recycled holder keeps the background of the row it
        // showed before.
        if (selectPosition == vh.getAdapterPosition()) {
            vh.itemView.setBackgroundColor(Color.parseColor("#fffdde"));
        } else {
            vh.itemView.setBackgroundColor(Color.parseColor("#ffffff"));// 默认颜色
        }

        AppLogger.log("convert %s", item);
        String startTimeStr = item.getFromDate();
        DateUtil.convertDatePattern(startTimeStr, "hh:mm");
        // Departure and arrival times shown in the row come from Resource.ApplyDate.formatTime
        // applied to the raw getFromDate and getToDate strings.
        String strStartTime = Resource.ApplyDate.formatTime(startTimeStr);
        String strArrivalTime = Resource.ApplyDate.formatTime(item.getToDate());
        vh.
                setText(R.id.air_ticket_list_item_start_time, strStartTime).
                setText(R.id.air_ticket_list_item_end_time, strArrivalTime).
                setText(R.id.departure_airport_cnname_dep_term, item.getFromAirportCN() + " " + item.getFromTower()).
                setText(R.id.arrival_airport_cnname_arr_term, item.getToAirportCN() + " " + item.getToTower()).
                setText(R.id.airline_cnname, item.getAirCompanyName() + item.getFlightNo()).
                setText(R.id.air_ticket_list_item_price_tv, "￥" + item.getPrice());
        // A hidden share tag uses GONE so it takes no space. The stop tag shows for any non-zero
        // stop count, e.g. 1 shows it and 0 hides it.
        vh.getView(R.id.air_ticket_list_item_share_tv).setVisibility(item.getShareFlightNo() ? View.VISIBLE : View.GONE);
        vh.getView(R.id.air_ticket_list_item_turn_tv).setVisibility(item.getStopCount() == 0 ? View.GONE : View.VISIBLE);
        vh.setVisible(R.id.tv_crossDay, item.getCrossDay());
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Rebinds all rows so the previous row loses its highlight and the new one gains it in the
        // same pass.
        notifyDataSetChanged();
    }
}
