/*
 * Shows strings as padded TextView rows and caps the visible rows at a page size. setItems copies
 * the given list into its own, and getItemCount takes the smaller of that list's size and the page
 * size. Either setter triggers a full refresh.
 */
package com.torvenor.travel.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain list of text rows, showing at most one page (setPageSize) of its items.
 */
public class QDRecyclerViewAdapter extends RecyclerView.Adapter<QDRecyclerViewAdapter.ViewHolder> {

    private final List<String> mItems = new ArrayList<>();
    /**
     * The maximum int means no cap until setPageSize is called.
     */
    private int mPageSize = Integer.MAX_VALUE;

    /**
     * For example, 25 items with a page size of 10 show the first 10 rows, and a page size of 0
     * shows none.
     */
    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
        notifyDataSetChanged();
    }

    public void setItems(List<String> items) {
        // The caller's list is copied, so later changes to it do not reach the rows; null leaves
        // the adapter empty.
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return Math.min(mItems.size(), mPageSize);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // Each side gets 12 dp of padding converted for the parent's display, the same value on
        // all four sides.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
        textView.setPadding(pad, pad, pad, pad);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.text.setText(mItems.get(position));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
