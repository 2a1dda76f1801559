/*
 * Draws its image clipped to a circle centred in the view.
 */
package com.torvenor.travel.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its image clipped to a circle (avatars).
 */
public class CircleImageView extends ImageView {

    /**
     * Reused across draws, reset each time, so onDraw allocates no new Path.
     */
    private final Path mClipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the shorter side: a 100 by 60 view gets radius 30 centred at (50, 30), so the
        // circle spans the height and the sides are cut off.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        mClipPath.reset();
        mClipPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        // save and restore keep the clip limited to this view's own image drawing.
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
