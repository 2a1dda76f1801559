/*
 * Shows a list of price-detail rows inside a dialog. create inflates the layout, sets up a
 * single-column RecyclerView with a PriceDetailAdapter and wires the close button. createWithData
 * also loads rows, then builds and shows a cancelable dialog around the view. setData reloads rows
 * and reshows that dialog, so it requires a panel built by createWithData.
 */
package com.torvenor.travel.flight.order;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvenor.travel.R;
import com.torvenor.travel.flight.order.adapter.PriceDetailAdapter;

import java.util.List;

import unnamed.AppLogger;
import unnamed.DialogBuilder;
import unnamed.Params;

public class PriceDetailPanel {
    private View view;

    public View getView() {
        return view;
    }

    private Activity activity;
    private DialogBuilder dialog;

    public static PriceDetailPanel create(Activity ctx) {
        PriceDetailPanel panel = new PriceDetailPanel();
        // With a null parent, the root element's layout params are not applied until the view is
        // placed into the dialog.
        panel.view = LayoutInflater.from(ctx).inflate(R.layout.flight_order_price_detail, null);
        panel.activity = ctx;
        panel.initViews();
        return panel;
    }

    public static PriceDetailPanel createWithData(Activity ctx, List<Params> items) {
        PriceDetailPanel panel = PriceDetailPanel.create(ctx);
        // The adapter already exists here because create ran initViews.
        panel.priceDetailAdapter.setNewData(items);
        // Touching outside does not dismiss the dialog, but back does because it is cancelable;
        // the close button is the other way out.
        DialogBuilder dialog = new DialogBuilder(ctx)
                .builder()
                .setCancelable(true)
                .setContentView(panel.getView())
                .setOnClickListener((View.OnClickListener) null)
                .setCanceledOnTouchOutside(false);
        dialog.show();
        panel.dialog = dialog;
        return panel;
    }

    public void setData(List<Params> items) {
        priceDetailAdapter.setNewData(items);
        // Precondition: dialog is set only by createWithData, so after create alone it is null
        // here.
        dialog.show();
    }

    PriceDetailAdapter priceDetailAdapter;

    private void initViews() {
        priceDetailAdapter = createAdapter();

        View btClose = view.findViewById(R.id.bt_close);
        if (btClose != null) {
            btClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For a panel built with create there is no dialog, and pressing close does
                    // nothing.
                    if (PriceDetailPanel.this.dialog != null) {
                        PriceDetailPanel.this.dialog.dismiss();
                    }
                }
            });
        }
    }

    public void setSummary(String summary) {
        TextView tv = (TextView) view.findViewById(R.id.tv_summary);
        // Returns quietly when the layout has no summary view.
        if (tv == null) return;
        tv.setText(summary);
    }

    private Activity getActivity() {
        return activity;
    }

    private PriceDetailAdapter createAdapter() {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_flight_order_price_detail);
        // A grid with span count 1 lays the rows out as a single vertical column.
        recyclerView.setLayoutManager(new GridLayoutManager(this.getActivity(), 1));

        PriceDetailAdapter priceDetailAdapter = new PriceDetailAdapter(null);
        recyclerView.setAdapter(priceDetailAdapter);
        priceDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PriceDetailPanel.this.onItemTapped(adapter, view, position);
            }
        });

        // Runs once directly with a null view and position 0, so position 0 is logged before any
        // tap; overrides must accept a null view.
        onItemTapped(priceDetailAdapter, null, 0);

        return priceDetailAdapter;
    }

    public void onItemTapped(BaseQuickAdapter adapter, View view, int position) {
        // Only logs the position; concatenating with "" turns the int into text for the %s
        // placeholder.
        AppLogger.log("onTapItem %s", "" + position);
    }
}
