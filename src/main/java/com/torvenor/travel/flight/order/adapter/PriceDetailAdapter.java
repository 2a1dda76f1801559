/*
 * Binds price-breakdown rows per passenger type into the flight_order_price_detail_item layout.
 * Each Params item supplies a type, a count and three BigDecimal amounts: flight, fee and oil. The
 * type label is bound first, then the amounts inside a try block, so a malformed row logs an error
 * instead of stopping the bind. The per-person total shown is flight plus fee plus oil.
 */
package com.torvenor.travel.flight.order.adapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvenor.travel.R;
import com.torvenor.travel.flight.model.PassengerTypes;

import java.math.BigDecimal;
import java.util.List;

import unnamed.AmountFormatter;
import unnamed.AppLogger;
import unnamed.Params;

public class PriceDetailAdapter extends BaseQuickAdapter {
    public Params argument;
    private Activity owner;

    public PriceDetailAdapter(Object data) {
        super(R.layout.flight_order_price_detail_item, (List<Params>) data);

        PriceDetailAdapter.this.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PriceDetailAdapter.this.onItemTapped(adapter, view, position);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindDetailItem(helper, (Params) item);
    }

    protected void bindDetailItem(BaseViewHolder helper, Params model) {
        AppLogger.log("convert %s", model);
        PassengerTypes type = (PassengerTypes) model.get("type");
        // A missing type falls back to Adult, so the label is never read from null.
        if (type == null) type = PassengerTypes.Adult;
        helper.setText(R.id.tv_type, type.getDisplayName());

        // Missing or wrongly typed entries throw inside bindPriceDetails and are logged here; the
        // row keeps its type label, but its amount views are not updated.
        try {
            bindPriceDetails(helper, model);
        } catch (Exception ex) {
            AppLogger.logError(ex, "error");
        }
    }

    private void bindPriceDetails(BaseViewHolder helper, Params model) {
        // The cast unboxes the stored value, so count must be stored as an Integer; a missing
        // count throws here.
        int count = (int) model.get("count");
        BigDecimal flightPrice = (BigDecimal) model.get("flight");
        BigDecimal fee = (BigDecimal) model.get("fee");
        BigDecimal oil = (BigDecimal) model.get("oil");

        helper
                .setText(R.id.tv_type_detail, String.format("￥%s  X %d 人", AmountFormatter.format(flightPrice.add(fee).add(oil)), count))
                .setText(R.id.tv_flight_price, String.format("￥%s", AmountFormatter.format(flightPrice)))
                .setText(R.id.tv_fee, String.format("￥%s", AmountFormatter.format(fee)))
                .setText(R.id.tv_oil, String.format("￥%s", AmountFormatter.format(oil)));
    }

    public Activity getOwner() {
        return owner;
    }

    public void setOwner(Activity owner) {
        this.owner = owner;
    }

    private void onItemTapped(BaseQuickAdapter adapter, View view, int position) {
        // Logs only the argument field; view and position are not used.
        AppLogger.log("onTapRow %s", new Object[]{argument});
    }
}
