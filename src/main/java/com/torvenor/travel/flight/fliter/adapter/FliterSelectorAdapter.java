/*
 * Shows filter sections, one per SelectorData. Each section is inflated with the layout that its
 * FliterTypes value registers and holds a nested single-column list of selectable rows. Binding a
 * section builds a fresh SelectorRowAdapter over the rows that FliterModel returns for that
 * section's type, and hooks the row adapter's tap callback back to onRowTapped here. onRowTapped
 * keeps a "no limit" row and the specific rows mutually exclusive within that one section, then
 * pushes the edited list back into the row adapter.
 */
package com.torvenor.travel.flight.fliter.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvenor.travel.R;
import com.torvenor.travel.flight.fliter.model.FliterModel;
import com.torvenor.travel.flight.fliter.model.FliterTypes;
import com.torvenor.travel.flight.fliter.model.SelectorData;
import com.torvenor.travel.flight.fliter.model.SelectorDataHelper;
import com.torvenor.travel.flight.fliter.model.SelectorItem;

import java.util.List;

import unnamed.AppLogger;

public class FliterSelectorAdapter extends BaseMultiItemQuickAdapter<SelectorData, BaseViewHolder> {
    /**
     * Context for the nested layout managers. The owner sets this public field, and getActivity
     * only returns it.
     */
    public Activity activity;

    public Activity getActivity() {
        return activity;
    }

    /**
     * Registers each FliterTypes value's view type with its layout, so every SelectorData must
     * report one of these types as its item type.
     */
    public FliterSelectorAdapter(List<SelectorData> data) {
        super(data);
        for (FliterTypes value : FliterTypes.values()) {
            addItemType(value.getType(), value.getLayoutRes());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectorData item) {
        bindSelector(helper, item);
    }

    protected void bindSelector(BaseViewHolder vhData, SelectorData item) {
        AppLogger.log("convert,type:%d,%s", vhData.getItemViewType(), item);
        int type = vhData.getItemViewType();
        FliterTypes.FireDate.matches(type);

        bindRows(vhData, item);
    }

    /**
     * Runs on every bind, so each section gets a new row adapter and a new selection helper. Check
     * state survives only in the SelectorItem objects themselves.
     */
    private void bindRows(BaseViewHolder vhData, SelectorData selectorData) {
        RecyclerView rvSelector = vhData.getView(R.id.rv_selector);
        rvSelector.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        List<SelectorItem> rows = FliterModel.getItemsForType(selectorData, selectorData.getItemType());
        SelectorRowAdapter selectorAdp = new SelectorRowAdapter(rows);
        rvSelector.setAdapter(selectorAdp);
        // The row adapter calls this after it has already toggled the tapped item, so onRowTapped
        // sees the item's new checked state.
        selectorAdp.onTapRowListener = new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onRowTapped(adapter, position);
            }
        };
    }

    /**
     * Enforces exclusivity whichever way the tap went. Example: with rows [no limit (checked), A,
     * B], tapping A checks A, and then the first loop unchecks no limit. Tapping no limit
     * afterwards clears A and B in the second loop.
     */
    private void onRowTapped(BaseQuickAdapter adapter, int position) {
        SelectorItem selectorItem = (SelectorItem) adapter.getItem(position);
        boolean dataChanged = false;
        List<SelectorItem> sels = adapter.getData();
        if (!SelectorDataHelper.isNoLimit(selectorItem)) {
            // Stops at the first checked no-limit row, so at most one of them is cleared per tap.
            for (SelectorItem noLimitSelectorItem : sels) {
                if (SelectorDataHelper.isNoLimit(noLimitSelectorItem) && noLimitSelectorItem.isChecked()) {
                    noLimitSelectorItem.setChecked(false);
                    dataChanged = true;
                    break;
                }
            }
        }

        if (SelectorDataHelper.isNoLimit(selectorItem)) {
            for (SelectorItem sei : sels) {
                if (!SelectorDataHelper.isNoLimit(sei) && sei.isChecked()) {
                    sei.setChecked(false);
                    dataChanged = true;
                }
            }
        }

        // Reloading is skipped when nothing was cleared, because the row adapter already refreshed
        // itself when it toggled the tapped row.
        if (dataChanged) {
            adapter.setNewData(sels);
        }
    }
}
