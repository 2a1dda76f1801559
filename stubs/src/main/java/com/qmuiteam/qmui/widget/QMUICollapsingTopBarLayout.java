// Stand-in for QMUI 1.x com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout: a FrameLayout inside an
// AppBarLayout that fades a content scrim in once it is mostly collapsed (reporting each step of that
// fade to the scrim update listener) and draws its title at its bottom-left edge.
package com.qmuiteam.qmui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class QMUICollapsingTopBarLayout extends FrameLayout {

    private static final int SCRIM_ANIMATION_DURATION = 600;

    private CharSequence mTitle;
    private final TextPaint mTitlePaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private int mScrimColor;
    private int mScrimAlpha = 0;
    private boolean mScrimsAreShown = false;
    private ValueAnimator mScrimAnimator;
    private ValueAnimator.AnimatorUpdateListener mScrimUpdateListener;
    private AppBarLayout.OnOffsetChangedListener mOnOffsetChangedListener;
    private int mCurrentOffset = 0;

    public QMUICollapsingTopBarLayout(Context context) {
        this(context, null);
    }

    public QMUICollapsingTopBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUICollapsingTopBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        mTitlePaint.setColor(Color.WHITE);
        mTitlePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17,
                context.getResources().getDisplayMetrics()));
        TypedArray a = context.obtainStyledAttributes(new int[]{android.support.v7.appcompat.R.attr.colorPrimary});
        mScrimColor = a.getColor(0, Color.DKGRAY);
        a.recycle();
    }

    public void setTitle(CharSequence title) {
        mTitle = title;
        invalidate();
    }

    public void setScrimUpdateListener(ValueAnimator.AnimatorUpdateListener scrimUpdateListener) {
        mScrimUpdateListener = scrimUpdateListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        if (parent instanceof AppBarLayout) {
            if (mOnOffsetChangedListener == null) {
                mOnOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        // In this stub the offset only drives the scrim. Unlike the real class,
                        // children are not pinned or moved in parallax, and the title is not
                        // collapsed.
                        mCurrentOffset = verticalOffset;
                        updateScrimVisibility();
                    }
                };
            }
            ((AppBarLayout) parent).addOnOffsetChangedListener(mOnOffsetChangedListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        ViewParent parent = getParent();
        if (mOnOffsetChangedListener != null && parent instanceof AppBarLayout) {
            ((AppBarLayout) parent).removeOnOffsetChangedListener(mOnOffsetChangedListener);
        }
        super.onDetachedFromWindow();
    }

    // The scrim shows once less than twice the minimum height (or a quarter of the height) stays visible.
    private void updateScrimVisibility() {
        // With no minimum height the fallback here is an eighth of the height, doubled to a
        // quarter, whereas CollapsingToolbarLayout, whose scrim rule the real class follows, falls
        // back to a third of the height.
        int minHeight = getMinimumHeight() > 0 ? getMinimumHeight() : getHeight() / 8;
        boolean show = getHeight() + mCurrentOffset < minHeight * 2;
        if (show != mScrimsAreShown) {
            mScrimsAreShown = show;
            animateScrim(show ? 255 : 0);
        }
    }

    private void animateScrim(int targetAlpha) {
        if (mScrimAnimator == null) {
            mScrimAnimator = new ValueAnimator();
            mScrimAnimator.setDuration(SCRIM_ANIMATION_DURATION);
            mScrimAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    mScrimAlpha = (int) animator.getAnimatedValue();
                    invalidate();
                    if (mScrimUpdateListener != null) {
                        mScrimUpdateListener.onAnimationUpdate(animator);
                    }
                }
            });
        } else if (mScrimAnimator.isRunning()) {
            mScrimAnimator.cancel();
        }
        mScrimAnimator.setIntValues(mScrimAlpha, targetAlpha);
        mScrimAnimator.start();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (mScrimAlpha > 0) {
            canvas.drawColor(Color.argb(mScrimAlpha, Color.red(mScrimColor), Color.green(mScrimColor),
                    Color.blue(mScrimColor)));
        }
        if (!TextUtils.isEmpty(mTitle)) {
            int padding = QMUIDisplayHelper.dp2px(getContext(), 16);
            int width = Math.max(0, getWidth() - padding * 2);
            StaticLayout layout = new StaticLayout(mTitle, mTitlePaint, width, Layout.Alignment.ALIGN_NORMAL,
                    1f, 0f, false);
            canvas.save();
            // The title is drawn at this fixed bottom-left spot at every offset, while the real
            // class moves and shrinks it between its expanded and collapsed places.
            canvas.translate(padding, getHeight() - padding - layout.getHeight());
            layout.draw(canvas);
            canvas.restore();
        }
    }
}
