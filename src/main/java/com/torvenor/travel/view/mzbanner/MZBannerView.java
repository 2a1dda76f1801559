/*
 * Shows a swipeable carousel with one page per item and a row of dots over the bottom edge that
 * marks the selected page. A fresh holder from the creator builds and binds each page's view.
 * setPages copies the items, installs a new adapter and rebuilds the dots. Every page change,
 * whether by swipe or by the timer, goes through the ViewPager's page listener, which recolours
 * the dots. start and pause share the running flag and the main-thread handler; the timer runnable
 * reposts itself every three seconds only while the flag is set and there are at least two pages.
 */
package com.torvenor.travel.view.mzbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torvenor.travel.view.mzbanner.holder.MZHolderCreator;
import com.torvenor.travel.view.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner carousel: a ViewPager whose pages are built by the holders of an MZHolderCreator, with a
 * row of dots for the current page, turning to the next page every few seconds between start()
 * and pause().
 */
public class MZBannerView<T> extends FrameLayout {

    /**
     * Height in dp used when the layout does not fix the banner's height exactly.
     */
    private static final int DEFAULT_HEIGHT_DP = 180;
    private static final int DELAY_MILLIS = 3000;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorContainer;
    private final List<View> mIndicators = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private List<T> mDatas = new ArrayList<>();
    private MZHolderCreator mCreator;
    private boolean mIndicatorVisible = true;
    private boolean mRunning;

    /**
     * Turns one page and reposts itself; once the flag is cleared, or there are fewer than two
     * pages, it returns without reposting, which ends the loop.
     */
    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mRunning || mDatas.size() < 2) {
                return;
            }
            // Wraps to the first page after the last: with 3 pages, page 2 gives (2 + 1) % 3 = 0.
            int next = (mViewPager.getCurrentItem() + 1) % mDatas.size();
            // The jump back to page 0 is made without smooth scrolling, so the pager does not
            // sweep back across every page; every other step animates.
            mViewPager.setCurrentItem(next, next != 0);
            mHandler.postDelayed(this, DELAY_MILLIS);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorContainer = new LinearLayout(context);
        mIndicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorContainer.setGravity(Gravity.CENTER);
        // Full width with centred gravity puts the dots in the middle of the bottom edge.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        addView(mIndicatorContainer, lp);
        int pad = dp(8);
        mIndicatorContainer.setPadding(0, 0, 0, pad);
        // Every selection, including the ones the timer makes, recolours the dots.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators(position);
            }
        });
    }

    /**
     * Converts dp to pixels for this screen's density, truncating the fraction.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For wrap_content or an unconstrained height, the banner takes exactly DEFAULT_HEIGHT_DP
        // rather than measuring its pages.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(DEFAULT_HEIGHT_DP), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Shows one page per item; each page's view comes from a new holder of the creator.
     */
    public void setPages(List<T> datas, MZHolderCreator creator) {
        // A copy, so later changes to the caller's list do not change the count the adapter
        // reports; null gives no pages and no dots.
        mDatas = datas == null ? new ArrayList<T>() : new ArrayList<>(datas);
        mCreator = creator;
        // A new adapter on each call makes the pager drop the old pages and ask for the new count.
        mViewPager.setAdapter(new BannerPagerAdapter());
        buildIndicators();
        // Marks the first dot as selected.
        updateIndicators(0);
    }

    public void setIndicatorVisible(boolean visible) {
        mIndicatorVisible = visible;
        // The flag is kept so that buildIndicators applies it again to dots it creates later.
        mIndicatorContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIndicatorPadding(int left, int top, int right, int bottom) {
        mIndicatorContainer.setPadding(left, top, right, bottom);
    }

    public void start() {
        // Cancels any pending tick first, so calling start twice does not queue two runnables that
        // would turn pages twice as fast.
        pause();
        mRunning = true;
        // The first turn comes one full delay after start, not at once.
        mHandler.postDelayed(mLoopRunnable, DELAY_MILLIS);
    }

    public void pause() {
        mRunning = false;
        mHandler.removeCallbacks(mLoopRunnable);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticks once the banner leaves the window, so the handler no longer posts page
        // turns for it.
        pause();
        super.onDetachedFromWindow();
    }

    private void buildIndicators() {
        mIndicatorContainer.removeAllViews();
        mIndicators.clear();
        // Dots are 6 dp with half that as margin on each side, leaving 6 dp between neighbours.
        int size = dp(6);
        for (int i = 0; i < mDatas.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            mIndicatorContainer.addView(dot, lp);
            mIndicators.add(dot);
        }
        mIndicatorContainer.setVisibility(mIndicatorVisible ? VISIBLE : GONE);
    }

    private void updateIndicators(int position) {
        for (int i = 0; i < mIndicators.size(); i++) {
            // Every call builds a new oval for each dot: white for the selected page, the dimmer
            // colour for the rest.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : Color.parseColor("#88FFFFFF"));
            mIndicators.get(i).setBackgroundDrawable(dot);
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            // A new holder and view are made for every page the pager instantiates, with no holder
            // reuse; the view is added to the container before onBind.
            MZViewHolder<T> holder = mCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            container.addView(view);
            holder.onBind(container.getContext(), position, mDatas.get(position));
            // The view itself is the page's key, which is why isViewFromObject compares by
            // identity and destroyItem casts the object back to a View.
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
