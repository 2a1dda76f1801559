/*
 * Lists one filter section's selectable rows with a title, a checked icon and a text color, and
 * applies per-type selection rules when a row is tapped. A row is drawn checked when either its
 * SelectorHelperV3 entry or the item's own checked flag is set, so onTapItem updates both.
 * Depending on the row's FliterTypesV3 type, a tap either makes the tapped row the only selection
 * or keeps a row with id "1" exclusive of the other rows.
 */
package com.torvenor.travel.flight.fliter.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvenor.travel.R;
import com.torvenor.travel.Resource;
import com.torvenor.travel.flight.fliter.model.FliterTypesV3;
import com.torvenor.travel.flight.fliter.model.SelectorItemV3;

import java.util.List;

import unnamed.AppLogger;

public class SelectorRowAdapterV3 extends BaseQuickAdapter<SelectorItemV3, BaseViewHolder> {

    /**
     * Created on first use with the active color equal to the inactive one, so a selected row's
     * background looks unchanged. Selection shows only through the icon and the text color.
     */
    private SelectorHelperV3 getSelectorHelper() {
        if (selectorHelper == null) {
            selectorHelper = new SelectorHelperV3(this);
            selectorHelper.mulitSelector = true;
            selectorHelper.setActiveColor(selectorHelper.getUnActiveColor());
        }
        return selectorHelper;
    }

    private SelectorHelperV3 selectorHelper;
    /**
     * The list given to the constructor, which onTapItem walks when it must clear the other rows.
     */
    private List<SelectorItemV3> mData;

    public SelectorRowAdapterV3(@Nullable List<SelectorItemV3> data) {
        super(R.layout.flight_fliter_selector_row, data);
        mData = data;
        initItemClickListener();
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectorItemV3 item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, SelectorItemV3 item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // Either source marks the row checked, so clearing a row requires resetting both the
        // helper entry and the item flag.
        if (getSelectorHelper().isRowSelected(item.getId()) || item.isChecked()) {
            helper.setImageResource(R.id.img_state, R.drawable.ic_checked);
            TextView tv = (TextView) helper.getView(R.id.tv_title);
            helper.setTextColor(R.id.tv_title, Resource.getPrimaryColor());
        } else {
            helper.setImageResource(R.id.img_state, R.drawable.ic_checked_no);
            helper.setTextColor(R.id.tv_title, Resource.getTextColor());
        }
    }

    private void initItemClickListener() {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onTapItem(adapter, view, position);
            }
        });
    }

    public void onTapItem(BaseQuickAdapter adapter, View view, int position) {
        SelectorItemV3 item = getItem(position);
        String id = item.getId();
        AppLogger.log("onTapItem %s", item);

        // The new state is the inverse of what the row currently shows. For example, a row checked
        // only through its item flag turns off on the first tap.
        getSelectorHelper().setRowSelected(id, !(getSelectorHelper().isRowSelected(id) || item.isChecked()));
        // setRowSelected does not notify the adapter, so the rows are redrawn here.
        notifyDataSetChanged();
        boolean select = getSelectorHelper().isRowSelected(id);
        item.setChecked(select);
        // Only a tap that selects a row triggers these rules. Deselecting leaves the other rows
        // untouched.
        if (item.getType() == FliterTypesV3.FireDate.getType()) {
            if (select) {
                // Expects id "1" at position 0 and ids "2" to "5" at positions 1 to 4. Example:
                // with "3" and "4" checked, tapping "1" clears both of them, and tapping "3"
                // afterwards clears "1".
                if (id.equals("1")) {
                    getSelectorHelper().setRowSelected("2", false);
                    getSelectorHelper().setRowSelected("3", false);
                    getSelectorHelper().setRowSelected("4", false);
                    getSelectorHelper().setRowSelected("5", false);
                    for (int i = 1; i < 5; i++) {
                        SelectorItemV3 selectorItemV3 = getItem(i);
                        selectorItemV3.setChecked(false);
                    }
                } else {
                    SelectorItemV3 selectorItemV3 = getItem(0);
                    selectorItemV3.setChecked(false);
                    getSelectorHelper().setRowSelected("1", false);
                }
                notifyDataSetChanged();
            }
        } else if (item.getType() == FliterTypesV3.FromAirport.getType()) {
            if (select) {
                for (SelectorItemV3 seleteMdr : mData) {
                    if (!seleteMdr.getId().equals(id)) {
                        getSelectorHelper().setRowSelected(seleteMdr.getId(), false);
                        seleteMdr.setChecked(false);
                    }
                }
                notifyDataSetChanged();
            }
        } else if (item.getType() == FliterTypesV3.ToAirport.getType()) {
            if (select) {
                for (SelectorItemV3 seleteMdr : mData) {
                    if (!seleteMdr.getId().equals(id)) {
                        getSelectorHelper().setRowSelected(seleteMdr.getId(), false);
                        seleteMdr.setChecked(false);
                    }
                }
                notifyDataSetChanged();
            }
        } else if (item.getType() == FliterTypesV3.StopoverCity.getType()) {
            if (select) {
                if (id.equals("1")) {
                    for (SelectorItemV3 seleteMdr : mData) {
                        if (!seleteMdr.getId().equals(id)) {
                            getSelectorHelper().setRowSelected(seleteMdr.getId(), false);
                            seleteMdr.setChecked(false);
                        }
                    }
                } else {
                    getSelectorHelper().setRowSelected("1", false);
                    // Assumes that the row with id "1" sits at position 0.
                    SelectorItemV3 selectorItemV3 = getItem(0);
                    selectorItemV3.setChecked(false);
                }
                notifyDataSetChanged();
            }
        } else if (item.getType() == FliterTypesV3.CabinRank.getType()) {
            if (select) {
                for (SelectorItemV3 seleteMdr : mData) {
                    if (!seleteMdr.getId().equals(id)) {
                        getSelectorHelper().setRowSelected(seleteMdr.getId(), false);
                        seleteMdr.setChecked(false);
                    }
                }
                notifyDataSetChanged();
            }
        }
    }
}
