/*
 * Lists one filter section's selectable rows. Each row shows a title, a checked or unchecked icon
 * and a matching text color. Each SelectorItem's checked flag is the source of truth: bindItem
 * copies it into a lazily created SelectorHelper before drawing. A tap toggles the helper, writes
 * the result back to the item, and then tells the optional onTapRowListener so that the enclosing
 * section can adjust other rows.
 */
package com.torvenor.travel.flight.fliter.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvenor.travel.R;
import com.torvenor.travel.Resource;
import com.torvenor.travel.flight.fliter.model.SelectorItem;

import java.util.List;

import unnamed.AppLogger;

public class SelectorRowAdapter extends BaseQuickAdapter<SelectorItem, BaseViewHolder> {

    /**
     * Created on first use with the active color equal to the inactive one, so a selected row's
     * background never changes. Selection shows only through the icon and the text color.
     */
    private SelectorHelper getSelectorHelper() {
        if (selectorHelper == null) {
            selectorHelper = new SelectorHelper(this);
            selectorHelper.mulitSelector = true;
            selectorHelper.setActiveColor(selectorHelper.getUnActiveColor());
        }
        return selectorHelper;
    }

    private SelectorHelper selectorHelper;

    public SelectorRowAdapter(@Nullable List<SelectorItem> data) {
        super(R.layout.flight_fliter_selector_row, data);
        initItemClickListener();
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectorItem item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, SelectorItem item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // Syncs the helper from the item on every bind, so changes made to items elsewhere, such
        // as a parent unchecking a no-limit row, show up here.
        getSelectorHelper().setRowSelected(item.getId(), item.isChecked());
        getSelectorHelper().updateRowBackground(helper, item.getId());
        if (getSelectorHelper().isRowSelected(item.getId())) {
            helper.setImageResource(R.id.img_state, R.drawable.ic_checked);
            TextView tv = (TextView) helper.getView(R.id.tv_title);
            helper.setTextColor(R.id.tv_title, Resource.getPrimaryColor());
        } else {
            helper.setImageResource(R.id.img_state, R.drawable.ic_checked_no);
            helper.setTextColor(R.id.tv_title, Resource.getTextColor());
        }

        // Rows with a noCheck extra hide the state icon, and onTapItem also ignores taps on them.
        if (item.getExtra("noCheck")!=null) {
            helper.setVisible(R.id.img_state, false);
        }else{
            helper.setVisible(R.id.img_state, true);
        }
    }

    public OnItemClickListener onTapRowListener;

    private void initItemClickListener() {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onTapItem(adapter, view, position);
            }
        });
    }

    /**
     * Example: tapping an unchecked row with id "A" adds "A" to the helper, marks the item checked
     * and then notifies the listener. A second tap reverses both.
     */
    private void onTapItem(BaseQuickAdapter adapter, View view, int position) {
        SelectorItem item = getItem(position);
        AppLogger.log("onTapItem %s", item);
        if (item.getExtra("noCheck")!=null) {
            return;
        }
        String id = item.getId();
        getSelectorHelper().toggleRow(id);
        boolean select = getSelectorHelper().isRowSelected(id);
        // Writing the state back matters because the next bind reloads the helper from isChecked.
        // Without this line, the redraw would undo the toggle.
        item.setChecked(select);

        if (onTapRowListener != null) onTapRowListener.onItemClick(adapter, view, position);
    }
}
