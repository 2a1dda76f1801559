/*
 * Raw BaseQuickAdapter subclass that also carries an owning Activity, which callers set and
 * subclasses read through getOwner. convert is left empty for subclasses to fill in.
 */
package com.torvenor.travel.base;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BaseActivityAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter {
    private Activity owner;


    public Activity getOwner() {
        return owner;
    }

    public void setOwner(Activity commentActivity) {
        owner = commentActivity;
    }

    public BaseActivityAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    public BaseActivityAdapter(@Nullable List data) {
        super(data);
    }

    public BaseActivityAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Casts to BaseViewHolder before delegating, so binding any other holder type throws
        // ClassCastException.
        super.onBindViewHolder((BaseViewHolder) holder, position);
    }
}
