/*
 * Makes room above the first item of each section and paints a grey band with the section's title
 * there. Both getItemOffsets and onDraw look up an item by its layout position in mData, so this
 * list must match the adapter's items. When the adapter gets new data, setData must be given the
 * same list.
 */
package com.torvenor.travel.view.citypicker.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.torvenor.travel.view.citypicker.model.City;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a section title ("定位城市", "热门城市", "A".."Z") above the first city of each section.
 */
public class SectionItemDecoration extends RecyclerView.ItemDecoration {

    private List<City> mData;
    private final Paint mBgPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mSectionHeight;
    private final int mTextOffsetX;

    public SectionItemDecoration(Context context, List<City> data) {
        mData = data != null ? data : new ArrayList<City>();
        mBgPaint.setColor(Color.parseColor("#F4F4F4"));
        mTextPaint.setColor(Color.parseColor("#999999"));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, context.getResources().getDisplayMetrics()));
        mSectionHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, context.getResources().getDisplayMetrics());
        mTextOffsetX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
    }

    public void setData(List<City> data) {
        mData = data != null ? data : new ArrayList<City>();
    }

    /**
     * Positions outside the list get no header. For example, sections [定位城市, 热门城市, A, A, B] give
     * headers at 0, 1, 2 and 4 but not at 3.
     */
    private boolean isFirstOfSection(int position) {
        if (position < 0 || position >= mData.size()) {
            return false;
        }
        return position == 0 || !mData.get(position).getSection().equals(mData.get(position - 1).getSection());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition();
            if (isFirstOfSection(position)) {
                // The band fills the space getItemOffsets added above the child and ends at the
                // child's top.
                int bottom = child.getTop();
                int top = bottom - mSectionHeight;
                c.drawRect(left, top, right, bottom, mBgPaint);
                Paint.FontMetrics fm = mTextPaint.getFontMetrics();
                // Centers the text vertically, with fm.top negative: with height 56, fm.top −20
                // and fm.bottom 6, the baseline sits (56 − 6 + 20) / 2 = 35 below the band's top.
                float baseline = top + (mSectionHeight - fm.bottom - fm.top) / 2f;
                c.drawText(mData.get(position).getSection(), left + mTextOffsetX, baseline, mTextPaint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        outRect.set(0, isFirstOfSection(position) ? mSectionHeight : 0, 0, 0);
    }
}
