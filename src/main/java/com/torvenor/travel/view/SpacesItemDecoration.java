package com.torvenor.travel.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves the given space left and right of every item and above and below it.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int mLeftRight;
    private final int mTopBottom;

    public SpacesItemDecoration(int leftRight, int topBottom) {
        mLeftRight = leftRight;
        mTopBottom = topBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = mLeftRight;
        outRect.right = mLeftRight;
        outRect.top = mTopBottom;
        outRect.bottom = mTopBottom;
    }
}
