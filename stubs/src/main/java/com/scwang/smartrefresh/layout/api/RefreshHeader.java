// Stand-in for SmartRefreshLayout 1.x RefreshHeader: the view shown above the content while it is pulled
// down and while refreshing; told when refreshing starts and when it ends.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    /** The header's view, placed by the layout above its content. */
    View getView();

    /** Refreshing has started; height is the header's height. */
    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Refreshing has ended; returns how many milliseconds the header stays before it is hidden. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
