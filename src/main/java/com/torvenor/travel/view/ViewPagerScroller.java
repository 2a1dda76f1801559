/*
 * Scroller that applies one duration to every scroll it runs: 800 ms unless setScrollDuration
 * changes it. attachToViewPager puts it into a ViewPager by reflection, so the pager's page
 * changes run through it.
 */
package com.torvenor.travel.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * Scroller that makes a ViewPager's page change last a set time (setScrollDuration), put in
 * place of the pager's own scroller by attachToViewPager.
 */
public class ViewPagerScroller extends Scroller {

    private int mScrollDuration = 800;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public ViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScrollDuration(int duration) {
        mScrollDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Both overloads ignore the duration the pager asks for, so snaps after a swipe and
        // animated setCurrentItem calls all take mScrollDuration.
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    public void attachToViewPager(ViewPager viewPager) {
        try {
            // This works only while the support ViewPager keeps its scroller in a private field
            // named mScroller. If the lookup or the set fails, the stack trace is printed and the
            // pager keeps its own scroller.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
