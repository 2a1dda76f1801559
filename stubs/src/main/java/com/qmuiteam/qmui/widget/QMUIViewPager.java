// Stand-in for QMUI 1.x com.qmuiteam.qmui.widget.QMUIViewPager: a ViewPager that, with loop enabled, repeats
// the pages of a QMUIPagerAdapter infiniteRatio times.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * This stub keeps ViewPager's own touch handling and has no switch to turn paging by swipe off,
 * unlike QMUI's view pager, which offers setSwipeable.
 */
public class QMUIViewPager extends ViewPager {

    private static final int DEFAULT_INFINITE_RATIO = 100;

    private boolean mEnableLoop = false;
    private int mInfiniteRatio = DEFAULT_INFINITE_RATIO;
    private LoopAdapter mLoopAdapter;

    public QMUIViewPager(Context context) {
        super(context);
    }

    public QMUIViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInfiniteRatio(int infiniteRatio) {
        mInfiniteRatio = infiniteRatio;
        if (mLoopAdapter != null) {
            mLoopAdapter.notifyDataSetChanged();
        }
    }

    public void setEnableLoop(boolean enableLoop) {
        if (mEnableLoop != enableLoop) {
            mEnableLoop = enableLoop;
            if (mLoopAdapter != null) {
                mLoopAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        if (adapter instanceof QMUIPagerAdapter) {
            mLoopAdapter = new LoopAdapter((QMUIPagerAdapter) adapter);
            super.setAdapter(mLoopAdapter);
        } else {
            mLoopAdapter = null;
            super.setAdapter(adapter);
        }
    }

    // Shows the wrapped adapter's pages, repeated mInfiniteRatio times while loop is enabled.
    private class LoopAdapter extends PagerAdapter {
        private final QMUIPagerAdapter mAdapter;

        LoopAdapter(QMUIPagerAdapter adapter) {
            mAdapter = adapter;
            mAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        private int realCount() {
            return mAdapter.getCount();
        }

        private int realPosition(int position) {
            int count = realCount();
            return count > 0 ? position % count : position;
        }

        @Override
        public int getCount() {
            int count = realCount();
            return mEnableLoop && count > 0 ? count * mInfiniteRatio : count;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return mAdapter.instantiateItem(container, realPosition(position));
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            mAdapter.destroyItem(container, realPosition(position), object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return mAdapter.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return mAdapter.getItemPosition(object);
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            mAdapter.startUpdate(container);
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            mAdapter.finishUpdate(container);
        }
    }
}
