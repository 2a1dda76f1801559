/*
 * Draws the bottom tab bar in code. The constructor adds one equal-width TabView per entry of
 * DEFAULT_TITLES and highlights tab 0 without telling any listener. A touch on a tab and
 * setTabCurrenItem go the same way: the index is checked, select recolours every title and then
 * the listener hears the index. mPreviousIndex is kept only for callers through its getter and
 * setter; selecting a tab never changes it.
 */
package com.torvenor.travel.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yinglan.alphatabs.OnTabChangedListner;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar of the main screen: one tab per page, the chosen one highlighted, a message badge
 * per tab. Choosing a tab (by touch or by setTabCurrenItem) is reported to the OnTabChangedListner.
 */
public class TabsIndicator extends LinearLayout {

    private static final String[] DEFAULT_TITLES = {"首页", "附近", "消息", "订单", "我的"};
    private static final int COLOR_NORMAL = Color.parseColor("#999999");
    private static final int COLOR_SELECTED = Color.parseColor("#3F8BF3");

    private final List<TabView> mTabs = new ArrayList<>();
    private OnTabChangedListner mListener;
    /**
     * Set only by select; starts at 0 from the constructor.
     */
    private int mCurrentIndex;
    private int mPreviousIndex;

    public TabsIndicator(Context context) {
        this(context, null);
    }

    public TabsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        for (String title : DEFAULT_TITLES) {
            addTab(title);
        }
        // The listener cannot be set yet, so this first highlight is never reported.
        select(0);
    }

    private void addTab(String title) {
        // The index is taken before the tab is added, so the five tabs get 0 to 4, and each click
        // handler keeps its own.
        final int index = mTabs.size();
        TabView tab = new TabView(getContext(), title);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabCurrenItem(index);
            }
        });
        // A width of 0 with weight 1 gives every tab an equal share of the bar.
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mTabs.add(tab);
    }

    public void setOnTabChangedListner(OnTabChangedListner listener) {
        mListener = listener;
    }

    /**
     * Highlights the tab and tells the listener, as a touch on it would.
     */
    public void setTabCurrenItem(int index) {
        // Out-of-range indices are ignored without an error, for example 5 or -1 with five tabs.
        if (index < 0 || index >= mTabs.size()) {
            return;
        }
        select(index);
        if (mListener != null) {
            mListener.onTabSelected(index);
        }
    }

    private void select(int index) {
        mCurrentIndex = index;
        // Exactly one tab ends up checked, and every other tab is reset to the normal colour.
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).setChecked(i == index);
        }
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public int getPreviousIndex() {
        return mPreviousIndex;
    }

    public void setPreviousIndex(int previousIndex) {
        mPreviousIndex = previousIndex;
    }

    /**
     * Throws for an index outside 0 to 4, as the list does.
     */
    public TabView getTab(int index) {
        return mTabs.get(index);
    }

    /**
     * Takes a boolean and hides with GONE, so a hidden bar frees its space.
     */
    public void setVisibility(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * One tab: its title and a red badge with the unread count (hidden at 0).
     */
    public static class TabView extends FrameLayout {
        private final TextView mTitle;
        private final TextView mBadge;

        public TabView(Context context, String title) {
            super(context);
            int pad = dp(8);
            mTitle = new TextView(context);
            mTitle.setText(title);
            mTitle.setGravity(Gravity.CENTER);
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            mTitle.setPadding(0, pad, 0, pad);
            // The title fills the tab's width and is centred. Its padding gives the tab its
            // height.
            addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

            mBadge = new TextView(context);
            mBadge.setTextColor(Color.WHITE);
            mBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            mBadge.setGravity(Gravity.CENTER);
            mBadge.setMinWidth(dp(16));
            mBadge.setPadding(dp(3), 0, dp(3), 0);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.RED);
            bg.setCornerRadius(dp(8));
            mBadge.setBackgroundDrawable(bg);
            mBadge.setVisibility(GONE);
            // The badge is 16dp high, sits at the top centre and is pushed 24dp right, so it lands
            // to the right of the middle. Its minimum width of 16dp with corner radius 8dp keeps a
            // one-digit badge round.
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            lp.leftMargin = dp(24);
            lp.topMargin = dp(2);
            addView(mBadge, lp);
            // A new tab starts unchecked. TabsIndicator.select then checks the chosen one.
            setChecked(false);
        }

        private int dp(int value) {
            // Turns dp into pixels for the screen density and truncates, for example 8dp at
            // density 2.0 gives 16px.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
        }

        void setChecked(boolean checked) {
            mTitle.setTextColor(checked ? COLOR_SELECTED : COLOR_NORMAL);
        }

        public void setMessageCount(int count) {
            // Zero or a negative count hides the badge. A count of 7 shows "7", and 150 shows
            // "99+".
            if (count <= 0) {
                mBadge.setVisibility(GONE);
            } else {
                mBadge.setText(count > 99 ? "99+" : String.valueOf(count));
                mBadge.setVisibility(VISIBLE);
            }
        }

        public String getTitle() {
            return mTitle.getText().toString();
        }
    }
}
