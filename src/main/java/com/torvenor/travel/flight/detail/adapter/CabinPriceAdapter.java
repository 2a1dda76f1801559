/*
 * Shows the cabins of one flight as rows in flight_detail_cabin_item: a rounded price, rank and
 * discount label, seats left, and refund and book buttons. convert hands each row to bindCabin,
 * which calls bindPrice and bindBookButtons; bindPrice itself also wires the refund and book
 * buttons. A refund tap builds a rules URL from the flight stored by setFlightObject plus the
 * tapped cabin, so setFlightObject must run before any refund tap. A book tap passes the cabin to
 * the optional listener field.
 */
package com.torvenor.travel.flight.detail.adapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvenor.sdk.service.flight.model.FlightSegmentResult;
import com.torvenor.travel.AppConfig;
import com.torvenor.travel.AppManager;
import com.torvenor.travel.R;
import com.torvenor.travel.flight.model.CabinRankTypes;
import com.torvenor.travel.flight.order.model.FlightOrderHelper;
import com.torvenor.travel.utils.UserInfoManger;

import java.math.BigDecimal;
import java.util.List;

import unnamed.AppLogger;
import unnamed.Params;
import unnamed.StringUtil2;

public class CabinPriceAdapter extends BaseQuickAdapter<FlightSegmentResult.FlightObject.CabinInfo, BaseViewHolder>
{
    /**
     * Read only for logging when a row is tapped.
     */
    public Params argument;
    public FlightCabinPriceListener listener;
    /**
     * Exposed through getOwner and setOwner and not read by the binding code.
     */
    private Activity owner;
    private int type = -1;
    private FlightSegmentResult.FlightObject flightObject;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FlightSegmentResult.FlightObject.CabinInfo cabinInfo) {
        bindCabin(baseViewHolder, cabinInfo);
    }

    public Activity getOwner()
    {
        return owner;
    }
    public void setOwner(Activity owner)
    {
        this.owner = owner;
    }

    public CabinPriceAdapter(List<FlightSegmentResult.FlightObject.CabinInfo> data) {
        super(R.layout.flight_detail_cabin_item, data);
        // Handles taps on a whole row. The refund and book buttons inside it get their own
        // listeners during binding.
        this.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onRowClick(adapter, view,position);
            }
        });
    }

    protected void bindCabin(BaseViewHolder helper, FlightSegmentResult.FlightObject.CabinInfo item)
    {
        AppLogger.log("convert %s", item);
        bindPrice(helper, item);
        bindBookButtons(helper, item);
    }

    private void onRowClick(BaseQuickAdapter adapter, View view, int position) {
        AppLogger.log("onTapRow %s", argument);
        switch (view.getId()) {

        }
    }

    private void bindPrice(BaseViewHolder cell, FlightSegmentResult.FlightObject.CabinInfo item) {
        String discountText = "";
        double discount = item.getRealDiscount();
        // A discount of 10 shows 全价 (full price), 0 adds nothing after the rank, and any other
        // value is formatted by StringUtil2.formatNumber and followed by 折. For example, 8.5 gives
        // the rank, then the formatted 8.5, then 折.
        if (10 == discount) {
            discountText = "全价";
        } else if (0 == discount) {
            discountText = "";
        } else {
            discountText = StringUtil2.formatNumber(discount) + "折";
        }
        // Turns the cabin's rank code into its display text through CabinRankTypes.parseOrDefault.
        String cabinRank = CabinRankTypes.parseOrDefault(item.getCabinRank()).getDisplayName();
        // The sell price is rounded half up to a whole number, so 1234.5 shows as ￥1235 and 1234.4
        // as ￥1234.
        cell.setText(R.id.air_ticket_detail_list_item_price, "￥" + BigDecimal.valueOf(Double.valueOf(item.getCabinSellPrice())).setScale(0, BigDecimal.ROUND_HALF_UP).toString())
                .setText(R.id.air_ticket_detail_list_item_discount, cabinRank + discountText);

        // Below 10 seats the count shows as 剩N张 (N left), e.g. 9 gives 剩9张. At 10 or more the
        // count text is cleared. Each branch sets the two booking containers to opposite states,
        // so exactly one of them is displayed.
        if (item.getRestSeatNumber() < 10) {
            cell.setText(R.id.air_ticket_detail_list_item_num_tv, "剩" + item.getRestSeatNumber() + "张");
            cell.setGone(R.id.ll_submit_book, true);
            cell.setGone(R.id.ll_submit_book_simple, false);
        } else {
            cell.setText(R.id.air_ticket_detail_list_item_num_tv, "");
            cell.setGone(R.id.ll_submit_book, false);
            cell.setGone(R.id.ll_submit_book_simple, true);
        }
        bindRefundButton(cell, item);
        bindBookButtons(cell, item);
    }

    private void bindRefundButton(BaseViewHolder cell, final FlightSegmentResult.FlightObject.CabinInfo item) {
        // The listener is replaced on every bind, so a recycled row's button opens the rules for
        // the cabin it now shows.
        cell.getView(R.id.air_ticket_detail_list_item_refund_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefundTapped(item);
            }
        });
    }

    public void setFlightObject(FlightSegmentResult.FlightObject flightObject) {
        this.flightObject = flightObject;
    }

    public FlightSegmentResult.FlightObject getFlightObject() {
        return flightObject;
    }

    private void openRefundRules(FlightSegmentResult.FlightObject.CabinInfo cabinInfo) {
        // FlightOrderHelper.buildFlightParams turns the stored flight and this cabin into params,
        // which Params.encode packs into the rules URL.
        String url = AppConfig.Url.Order.getChangeWayRuleUrl(
                Params.encode(FlightOrderHelper.buildFlightParams(getFlightObject(), cabinInfo).getParams(), true),
                Boolean.valueOf(true)
        );
        // Opens the URL as a web page titled 退改签规则 (refund and change rules).
        AppManager.openWebPage(url, "退改签规则");
    }

    private void onRefundTapped(FlightSegmentResult.FlightObject.CabinInfo item) {
        AppLogger.log("onTapRefund %s", item);
        openRefundRules(item);
    }

    private void bindBookButtons(BaseViewHolder cell, final FlightSegmentResult.FlightObject.CabinInfo item) {

        // One listener serves both book buttons, so either button reports the same cabin for the
        // row.
        View.OnClickListener bookClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBookTapped(item);
            }
        };
        cell.getView(R.id.air_ticket_detail_list_item_num_book).setOnClickListener(bookClickListener);
        cell.getView(R.id.air_ticket_detail_list_item_book).setOnClickListener(bookClickListener);
    }

    private void onBookTapped(final FlightSegmentResult.FlightObject.CabinInfo item) {
        UserInfoManger.getInstance().getUserInfo();

        // The listener is optional; when it is null the callback is skipped.
        if (listener != null) {
            listener.onCabinSelected(item);
        }
    }

    /**
     * Receives the cabin whose book button was tapped.
     */
    public interface FlightCabinPriceListener {
        void onCabinSelected(FlightSegmentResult.FlightObject.CabinInfo item);
    }
}
