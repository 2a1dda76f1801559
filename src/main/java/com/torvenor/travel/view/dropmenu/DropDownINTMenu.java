/*
 * Stacks a tab bar over a container that holds at most one menu view at a time, and mOpenIndex
 * records which tab is open. setMenuAdapter builds the tabs, so no tab exists before it is called.
 * Each open asks the adapter for a fresh view of that menu. Every time the open menu changes, the
 * open tab's text takes COLOR_OPEN and the others go back to COLOR_NORMAL.
 */
package com.torvenor.travel.view.dropmenu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenor.travel.ui.adapter.DropMenuAdapter;

/**
 * Filter bar: one tab per menu of its DropMenuAdapter. Touching a tab opens that menu's options
 * below the bar; touching it again, or close(), folds them away.
 */
public class DropDownINTMenu extends LinearLayout {

    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_OPEN = Color.parseColor("#3F8BF3");

    private final LinearLayout mTabBar;
    private final FrameLayout mContainer;
    private DropMenuAdapter mAdapter;
    /**
     * Index of the open menu, or -1 for none; isShowing and the tab-click toggle both read it.
     */
    private int mOpenIndex = -1;

    public DropDownINTMenu(Context context) {
        this(context, null);
    }

    public DropDownINTMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTabBar = new LinearLayout(context);
        mTabBar.setBackgroundColor(Color.WHITE);
        addView(mTabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mContainer = new FrameLayout(context);
        mContainer.setBackgroundColor(Color.WHITE);
        mContainer.setVisibility(GONE);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMenuAdapter(DropMenuAdapter adapter) {
        mAdapter = adapter;
        // Old tabs are dropped and any open menu is closed, so mOpenIndex never points at a menu
        // of a previous adapter.
        mTabBar.removeAllViews();
        close();
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getMenuCount(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getMenuTitle(i) + " ▾");
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(COLOR_NORMAL);
            tab.setPadding(0, pad, 0, pad);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the open tab closes it, and tapping another tab replaces the open
                    // menu directly.
                    if (mOpenIndex == index) {
                        close();
                    } else {
                        open(index);
                    }
                }
            });
            // Equal weights share the bar's width among all tabs.
            mTabBar.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private void open(int index) {
        mOpenIndex = index;
        // The previous menu view is removed first, so the container never holds two menus.
        mContainer.removeAllViews();
        mContainer.addView(mAdapter.getView(index, mContainer));
        mContainer.setVisibility(VISIBLE);
        updateTabs();
    }

    public void close() {
        mOpenIndex = -1;
        mContainer.removeAllViews();
        mContainer.setVisibility(GONE);
        updateTabs();
    }

    public boolean isShowing() {
        return mOpenIndex >= 0;
    }

    private void updateTabs() {
        // Every child of mTabBar is one of the TextView tabs added in setMenuAdapter, so the cast
        // holds, and only the tab at mOpenIndex gets COLOR_OPEN.
        for (int i = 0; i < mTabBar.getChildCount(); i++) {
            ((TextView) mTabBar.getChildAt(i)).setTextColor(i == mOpenIndex ? COLOR_OPEN : COLOR_NORMAL);
        }
    }
}
