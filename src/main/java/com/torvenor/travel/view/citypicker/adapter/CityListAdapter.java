/*
 * Feeds a RecyclerView for the city picker from one list of City items, where each item's runtime
 * class picks its view: a LocatedCity becomes a single boxed cell, a HotCity becomes a grid built
 * from the separate hot-city list, and any other City becomes a plain text row. The owning screen
 * passes its LinearLayoutManager through setLayoutManager, which scrollToSection needs and which
 * lets a located-city update wait while item 0 is off screen. It then calls onScrollIdle when
 * scrolling stops so the waiting update is drawn. Taps go to the InnerListener, and a tap on the
 * failed location cell switches to LOCATING and asks the listener to locate again.
 */
package com.torvenor.travel.view.citypicker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenor.travel.view.citypicker.model.City;
import com.torvenor.travel.view.citypicker.model.HotCity;
import com.torvenor.travel.view.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker's list: the located city (a LocatedCity item), the grid of hot cities (a HotCity
 * item) and then every city. A tap on a city is reported to the InnerListener.
 */
public class CityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The three located-cell states are only compared with each other, and any value of
     * mLocateState other than SUCCESS or LOCATING is shown as a failure.
     */
    public static final int LOCATING = 123;
    public static final int SUCCESS = 132;
    public static final int FAILURE = 321;

    /**
     * View types returned by getItemViewType, and onCreateViewHolder builds a different holder for
     * each.
     */
    private static final int VIEW_TYPE_LOCATION = 10;
    private static final int VIEW_TYPE_HOT = 11;
    private static final int VIEW_TYPE_DEFAULT = 12;
    /**
     * Cells per row of the hot-city grid; the located-city row is also split into this many equal
     * columns.
     */
    private static final int HOT_COLUMNS = 3;

    private final Context mContext;
    private List<City> mData;
    /**
     * updateData replaces only mData, so the grid keeps showing the hot cities given to the
     * constructor.
     */
    private final List<HotCity> mHotData;
    private int mLocateState;
    private InnerListener mInnerListener;
    private LinearLayoutManager mLayoutManager;
    /**
     * Set when a located-city update arrives while item 0 is not the first visible item;
     * onScrollIdle clears it once it redraws item 0.
     */
    private boolean mStateChanged;

    public CityListAdapter(Context context, List<City> data, List<HotCity> hotData, int state) {
        mContext = context;
        // Null lists become empty lists, so size(), get() and the loops below never need a null
        // check.
        mData = data != null ? data : new ArrayList<City>();
        mHotData = hotData != null ? hotData : new ArrayList<HotCity>();
        mLocateState = state;
    }

    public void setInnerListener(InnerListener listener) {
        mInnerListener = listener;
    }

    public void setLayoutManager(LinearLayoutManager manager) {
        mLayoutManager = manager;
    }

    public void updateData(List<City> data) {
        mData = data != null ? data : new ArrayList<City>();
        notifyDataSetChanged();
    }

    /**
     * Puts the newly located city in the list's first item, redrawing it now if it is on screen,
     * otherwise once scrolling stops.
     */
    public void updateLocateState(int state, LocatedCity city) {
        mLocateState = state;
        // The new city replaces item 0 only when item 0 already is a LocatedCity; otherwise only
        // the state changes.
        if (!mData.isEmpty() && mData.get(0) instanceof LocatedCity) {
            mData.set(0, city);
        }
        // Without a layout manager there is no way to tell what is visible, so the item is redrawn
        // at once.
        if (mLayoutManager == null || mLayoutManager.findFirstVisibleItemPosition() == 0) {
            mStateChanged = false;
            notifyItemChanged(0);
        } else {
            mStateChanged = true;
        }
    }

    public void onScrollIdle() {
        // The deferred redraw happens only at an idle moment when item 0 is the first visible
        // item; otherwise the flag stays set for a later call.
        if (mStateChanged && mLayoutManager != null && mLayoutManager.findFirstVisibleItemPosition() == 0) {
            mStateChanged = false;
            notifyItemChanged(0);
        }
    }

    /**
     * Scrolls so that the first city of the given index ("定位", "热门", "A".."Z") is on top.
     */
    public void scrollToSection(String index) {
        if (index == null || mLayoutManager == null) {
            return;
        }
        // Index entries match by prefix: "定位" matches the located city's section "定位城市", "热门"
        // matches the hot section, and "A" matches the first city filed under A. With no match
        // nothing scrolls, and offset 0 puts the match at the top.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getSection().startsWith(index)) {
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the item's class decides the type, and a HotCity item stands for the whole grid,
        // not for one hot city.
        City city = mData.get(position);
        if (city instanceof LocatedCity) {
            return VIEW_TYPE_LOCATION;
        }
        if (city instanceof HotCity) {
            return VIEW_TYPE_HOT;
        }
        return VIEW_TYPE_DEFAULT;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Converts dp to whole pixels by truncating: at density 2.0 dp(16) is 32, and at density 1.5
     * dp(3) is 4.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }

    /**
     * Boxed cells, used for the located and hot cities, are centered on a rounded light
     * background; unboxed ones are left-aligned list rows with wider padding.
     */
    private TextView newCityText(boolean boxed) {
        TextView textView = new TextView(mContext);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setSingleLine(true);
        if (boxed) {
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(dp(4), dp(8), dp(4), dp(8));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.parseColor("#F5F5F5"));
            bg.setCornerRadius(dp(4));
            textView.setBackgroundDrawable(bg);
        } else {
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding(dp(16), dp(12), dp(16), dp(12));
        }
        return textView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The grid starts empty because its rows depend on mHotData and are built in
        // onBindViewHolder.
        if (viewType == VIEW_TYPE_HOT) {
            LinearLayout grid = new LinearLayout(mContext);
            grid.setOrientation(LinearLayout.VERTICAL);
            grid.setPadding(dp(16), dp(8), dp(16), dp(8));
            grid.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new HotViewHolder(grid);
        }
        if (viewType == VIEW_TYPE_LOCATION) {
            LinearLayout row = new LinearLayout(mContext);
            row.setPadding(dp(16), dp(8), dp(16), dp(8));
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView textView = newCityText(true);
            row.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            // With HOT_COLUMNS of 3 this adds two empty views of weight 1, so the located cell
            // takes one third of the row, like one hot-city column.
            for (int i = 1; i < HOT_COLUMNS; i++) {
                row.addView(new View(mContext), new LinearLayout.LayoutParams(0, 1, 1));
            }
            return new LocationViewHolder(row, textView);
        }
        TextView textView = newCityText(false);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new DefaultViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position reported on a tap is the holder's adapter position when it has one and the
        // bind position otherwise; it is captured here, so it is the position as of this bind.
        final int pos = holder.getAdapterPosition() >= 0 ? holder.getAdapterPosition() : position;
        final City city = mData.get(position);
        if (holder instanceof DefaultViewHolder) {
            TextView textView = ((DefaultViewHolder) holder).name;
            textView.setText(city.getName());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mInnerListener != null) {
                        mInnerListener.onCitySelected(pos, city);
                    }
                }
            });
        } else if (holder instanceof LocationViewHolder) {
            TextView textView = ((LocationViewHolder) holder).name;
            // The cell text follows the adapter-wide state, not the city, and only SUCCESS shows
            // the city's name.
            if (mLocateState == SUCCESS) {
                textView.setText(city.getName());
            } else if (mLocateState == LOCATING) {
                textView.setText("正在定位…");
            } else {
                textView.setText("定位失败，点击重试");
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mInnerListener == null) {
                        return;
                    }
                    // While LOCATING a tap does nothing. On FAILURE the cell is redrawn with the
                    // locating text before the listener is asked to show loading and locate again,
                    // so a second tap during that request is ignored.
                    if (mLocateState == SUCCESS) {
                        mInnerListener.onCitySelected(pos, city);
                    } else if (mLocateState == FAILURE) {
                        mLocateState = LOCATING;
                        notifyItemChanged(pos);
                        mInnerListener.addLoadingView();
                        mInnerListener.onLocateCity(city.getName(), LOCATING);
                    }
                }
            });
        } else if (holder instanceof HotViewHolder) {
            LinearLayout grid = ((HotViewHolder) holder).grid;
            // Rows are rebuilt on each bind, since a recycled holder may still hold the previous
            // grid.
            grid.removeAllViews();
            LinearLayout row = null;
            for (int i = 0; i < mHotData.size(); i++) {
                // A new row opens at every multiple of HOT_COLUMNS: with 7 hot cities, rows start
                // at indexes 0, 3 and 6.
                if (i % HOT_COLUMNS == 0) {
                    row = new LinearLayout(mContext);
                    grid.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                final HotCity hotCity = mHotData.get(i);
                TextView textView = newCityText(true);
                textView.setText(hotCity.getName());
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mInnerListener != null) {
                            // Reports the grid item's position together with the tapped hot city,
                            // not the HotCity item of mData.
                            mInnerListener.onCitySelected(pos, hotCity);
                        }
                    }
                });
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                lp.setMargins(dp(4), dp(4), dp(4), dp(4));
                row.addView(textView, lp);
            }
            // Pads the last row with empty weighted views so its cells keep the width of cells in
            // full rows: 7 cities leave rest 1, so 2 spacers are added. With no hot cities rest is
            // 0, and row stays null but is never touched.
            int rest = mHotData.size() % HOT_COLUMNS;
            for (int i = 0; rest != 0 && i < HOT_COLUMNS - rest; i++) {
                row.addView(new View(mContext), new LinearLayout.LayoutParams(0, 1, 1));
            }
        }
    }

    /**
     * Plain row whose whole item view is the city TextView.
     */
    static class DefaultViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        DefaultViewHolder(TextView itemView) {
            super(itemView);
            name = itemView;
        }
    }

    /**
     * Keeps the boxed TextView inside the location row, since the item view itself is the row.
     */
    static class LocationViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        LocationViewHolder(View itemView, TextView name) {
            super(itemView);
            this.name = name;
        }
    }

    /**
     * The item view is the grid that onBindViewHolder fills with rows.
     */
    static class HotViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout grid;

        HotViewHolder(LinearLayout itemView) {
            super(itemView);
            grid = itemView;
        }
    }
}
