/*
 * Binds a list of V3 filter options into rows that share one layout, showing each option's title.
 * Only the row whose adapter position equals selectPosition gets the active background color, and
 * all other rows get the inactive color. Callers set both colors first and then the selected
 * position. setSelectPosition triggers a full rebind, in which convert sends each row through
 * bindOption and updateItemBackground. onTapItem fetches the option at a tapped position and logs
 * it.
 */
package com.torvenor.travel.flight.fliter.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvenor.travel.R;
import com.torvenor.travel.flight.fliter.model.FliterOptionV3;

import java.util.List;

import unnamed.AppLogger;

public class FliterOptionAdapterV3 extends BaseQuickAdapter<FliterOptionV3, BaseViewHolder> {

    public FliterOptionAdapterV3(int layoutResId, @Nullable List<FliterOptionV3> data) {
        super(R.layout.fliter_option_item, data);
    }

    public FliterOptionAdapterV3(@Nullable List<FliterOptionV3> data) {
        super(R.layout.fliter_option_item, data);
    }

    /**
     * Background colors for the selected row and the other rows. Both stay 0, which Android draws
     * as fully transparent, until a setter is called.
     */
    private int _activeColor;
    private int _unActiveColor;

    public void setActiveColor(int activeColor) {
        this._activeColor = activeColor;
    }

    public void setUnActiveColor(int unActiveColor) {
        this._unActiveColor = unActiveColor;
    }

    /**
     * The -5 sentinel can never equal an adapter position, because those are -1 or 0 and above, so
     * nothing is highlighted until a real position is set.
     */
    private int selectPosition = -5;

    /**
     * A full refresh is needed because the previously selected row must lose its color. For
     * example, going from 1 to 3 repaints row 1 inactive and row 3 active.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        this.notifyDataSetChanged();
    }

    /**
     * Matches on the holder's adapter position, not on the item, so the highlight belongs to a
     * list position.
     */
    private void updateItemBackground(BaseViewHolder helper) {
        if (selectPosition == helper.getAdapterPosition()) {
            helper.itemView.setBackgroundColor(_activeColor);
        } else {
            helper.itemView.setBackgroundColor(_unActiveColor);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, FliterOptionV3 item) {
        bindOption(helper, item);
    }

    protected void bindOption(BaseViewHolder helper, FliterOptionV3 item) {
        updateItemBackground(helper);
        helper.setText(R.id.tv_title, item.getTitle());
    }

    /**
     * Once registered, sends list item clicks to onTapItem, so an override of onTapItem sees every
     * tap.
     */
    private void bindItemClickListener() {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onTapItem(adapter, view, position);
            }
        });
    }

    public void onTapItem(BaseQuickAdapter adapter, View view, int position) {
        FliterOptionV3 item = getItem(position);
        AppLogger.log("onTapItem %s", item);
    }
}
