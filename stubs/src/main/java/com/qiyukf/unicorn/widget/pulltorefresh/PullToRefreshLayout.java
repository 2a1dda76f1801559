// Stand-in for the QiYu/NIM customer-service SDK PullToRefreshLayout: holds a pullable list and asks its listener for more items.
package com.qiyukf.unicorn.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

public class PullToRefreshLayout extends FrameLayout {

    /** 0: more items came, 1: loading failed, 2: there are no more items. */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;
    public static final int NO_MORE = 2;

    public interface OnRefreshListener {
        void onLoadMore();
    }

    private OnRefreshListener listener;
    private boolean loading;
    private int lastResult = -1;

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof PullableListView) {
                ((PullableListView) child).setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                    }

                    @Override
                    public void onScroll(AbsListView view, int first, int visible, int total) {
                        if (total > 0 && first + visible >= total && ((PullableListView) view).canPullUp()) {
                            loadMore();
                        }
                    }
                });
            }
        }
    }

    /** Asks the listener for more items unless a load is running. */
    public void loadMore() {
        if (!loading && listener != null && lastResult != NO_MORE) {
            loading = true;
            listener.onLoadMore();
        }
    }

    public void loadMoreFinish(int result) {
        loading = false;
        lastResult = result;
    }

    public boolean isLoading() {
        return loading;
    }
}
