package com.torvenor.travel.view.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transformer that turns the side pages about their vertical axis, up to the given angle,
 * as they move away from the centre.
 */
public class RotateYTransformer implements ViewPager.PageTransformer {

    private final float mMaxRotate;

    public RotateYTransformer(int maxRotate) {
        mMaxRotate = maxRotate;
    }

    @Override
    public void transformPage(View page, float position) {
        page.setPivotY(page.getHeight() / 2f);
        if (position < -1) {
            page.setRotationY(mMaxRotate);
            page.setPivotX(page.getWidth());
        } else if (position <= 1) {
            page.setRotationY(-position * mMaxRotate);
            page.setPivotX(position < 0 ? page.getWidth() : 0);
        } else {
            page.setRotationY(-mMaxRotate);
            page.setPivotX(0);
        }
    }
}
