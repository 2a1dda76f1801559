/*
 * Binds passenger price rows from Params maps into the flight_person_prie_item layout. convert
 * casts each item to Params and fills the price, type and sub text views, shrinking the price text
 * when it is long. Row taps go to onItemTapped, which logs the public argument field.
 */
package com.torvenor.travel.flight.order.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvenor.travel.R;

import java.util.List;

import unnamed.AppLogger;
import unnamed.Params;
import unnamed.StringUtil2;

public class PriceAdapter extends BaseQuickAdapter {
    public Params argument;
    private Activity owner;

    public PriceAdapter(Object data) {
        // The list is cast unchecked, and a null list is passed straight to the base adapter.
        super(R.layout.flight_person_prie_item, (List<Params>) data);

        PriceAdapter.this.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PriceAdapter.this.onItemTapped(adapter, view, position);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindPriceItem(helper, (Params) item);
    }

    protected void bindPriceItem(BaseViewHolder helper, Params model) {
        AppLogger.log("convert %s", model);
        // An empty-string default keeps price.length() from failing below when the key is missing.
        String price = StringUtil2.orDefault(model.getString("price"), "");
        // After the texts are set, the price size is chosen by length: "12,345.00" has 9
        // characters, more than 7, so it gets size 14, while "980" stays at 17.
        helper
                .setText(R.id.tv_flight_person_price, price)
                .setText(R.id.tv_flight_person_type, model.getString("type"))
                .setText(R.id.tv_flight_person_price_sub, model.getString("sub"));

        // Shrink long prices so they fit
        ((TextView) helper.getView(R.id.tv_flight_person_price)).setTextSize(price.length() > 7 ? 14 : 17);
    }

    public Activity getOwner() {
        return owner;
    }

    public void setOwner(Activity owner) {
        this.owner = owner;
    }

    private void onItemTapped(BaseQuickAdapter adapter, View view, int position) {
        // Logs the argument field rather than the tapped row; position is not used.
        AppLogger.log("onTapRow %s", new Object[]{argument});
        view.getId();
    }
}
