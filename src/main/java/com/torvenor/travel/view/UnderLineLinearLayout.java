/*
 * Vertical LinearLayout that draws a timeline behind its children. A grey line sits at a fixed
 * inset from the left, with a blue dot level with the top of each child. Both are placed from the
 * children's current tops on every draw, so they follow relayouts.
 */
package com.torvenor.travel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Vertical list of trip legs drawn as a time line: a line down the left edge with a dot at the top
 * of each child.
 */
public class UnderLineLinearLayout extends LinearLayout {

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mLineMargin;
    private final float mDotRadius;

    public UnderLineLinearLayout(Context context) {
        this(context, null);
    }

    public UnderLineLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // ViewGroups skip onDraw by default. Without this call neither the line nor the dots would
        // appear.
        setWillNotDraw(false);
        mLineMargin = dp(16);
        mDotRadius = dp(4);
        mLinePaint.setColor(Color.parseColor("#DDDDDD"));
        mLinePaint.setStrokeWidth(dp(1));
        mDotPaint.setColor(Color.parseColor("#3F8BF3"));
        // The left padding is twice the line's x position (32dp against 16dp), so children start
        // clear of the line and the dots; the other three paddings are kept as they were.
        setPadding(mLineMargin * 2, getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        View first = getChildAt(0);
        View last = getChildAt(count - 1);
        // The line runs from the first dot to the last, and each dot sits two radii below its
        // child's top. At density 2 that is 16 px down. With one child the line has zero length
        // and only the dot shows.
        float top = first.getTop() + mDotRadius * 2;
        float bottom = last.getTop() + mDotRadius * 2;
        canvas.drawLine(mLineMargin, top, mLineMargin, bottom, mLinePaint);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            canvas.drawCircle(mLineMargin, child.getTop() + mDotRadius * 2, mDotRadius, mDotPaint);
        }
    }
}
