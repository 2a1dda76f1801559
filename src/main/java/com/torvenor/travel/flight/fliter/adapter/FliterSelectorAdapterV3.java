/*
 * Shows filter sections in the same way as FliterSelectorAdapter. Each SelectorDataV3 is inflated
 * with the layout that its FliterTypesV3 value registers and holds a nested single-column list of
 * rows taken from FliterModelV3. It installs no tap callback on the rows, so the per-type rules
 * for exclusive selection live entirely inside SelectorRowAdapterV3.
 */
package com.torvenor.travel.flight.fliter.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvenor.travel.R;
import com.torvenor.travel.flight.fliter.model.FliterModelV3;
import com.torvenor.travel.flight.fliter.model.FliterTypesV3;
import com.torvenor.travel.flight.fliter.model.SelectorDataV3;
import com.torvenor.travel.flight.fliter.model.SelectorItemV3;

import java.util.List;

import unnamed.AppLogger;

public class FliterSelectorAdapterV3 extends BaseMultiItemQuickAdapter<SelectorDataV3, BaseViewHolder> {
    /**
     * Context for the nested layout managers. The owner sets this public field, and getActivity
     * only returns it.
     */
    public Activity activity;

    public Activity getActivity() {
        return activity;
    }

    /**
     * Maps every FliterTypesV3 view type to its layout, so each SelectorDataV3 must report one of
     * those types.
     */
    public FliterSelectorAdapterV3(List<SelectorDataV3> data) {
        super(data);
        for (FliterTypesV3 value : FliterTypesV3.values()) {
            addItemType(value.getType(), value.getLayoutRes());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectorDataV3 item) {
        bindSelector(helper, item);
    }

    protected void bindSelector(BaseViewHolder vhData, SelectorDataV3 item) {
        AppLogger.log("convert,type:%d,%s", vhData.getItemViewType(), item);
        int type = vhData.getItemViewType();
        FliterTypesV3.FireDate.matches(type);

        bindRows(vhData, item);
    }

    /**
     * Each bind builds a new SelectorRowAdapterV3 with an empty helper, so the state that carries
     * over a rebind is each SelectorItemV3's checked flag.
     */
    private void bindRows(BaseViewHolder vhData, SelectorDataV3 selectorData) {
        RecyclerView rvSelector = vhData.getView(R.id.rv_selector);
        rvSelector.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        List<SelectorItemV3> rows = FliterModelV3.getItemsForType(selectorData, selectorData.getItemType());
        SelectorRowAdapterV3 selectorAdp = new SelectorRowAdapterV3(rows);
        rvSelector.setAdapter(selectorAdp);
    }


}
