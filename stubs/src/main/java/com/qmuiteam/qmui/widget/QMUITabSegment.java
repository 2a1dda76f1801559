// Stand-in for QMUI 1.x com.qmuiteam.qmui.widget.QMUITabSegment: a row of text tabs with an indicator line;
// a tap selects the tab and is reported to the click and selection listeners.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class QMUITabSegment extends HorizontalScrollView {

    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    private static final int DEFAULT_NORMAL_COLOR = Color.parseColor("#666666");
    private static final int DEFAULT_SELECTED_COLOR = Color.parseColor("#2D8CF0");

    private final LinearLayout mContentLayout;
    private final List<Tab> mTabs = new ArrayList<>();
    private final List<TextView> mTabViews = new ArrayList<>();
    private final List<OnTabSelectedListener> mSelectedListeners = new ArrayList<>();
    private OnTabClickListener mOnTabClickListener;
    private final Paint mIndicatorPaint = new Paint();
    private int mCurrentSelectedIndex = -1;
    private int mMode = MODE_FIXED;
    private boolean mHasIndicator = true;
    private boolean mIndicatorTop = false;
    private boolean mIndicatorWidthAdjustContent = true;
    private int mIndicatorHeight;

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUITabSegment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        // The attrs reach only HorizontalScrollView: the indicator height is fixed at 2dp and
        // mode, colours and indicator flags keep their field defaults, whereas QMUI's tab segment
        // reads these from its XML attributes.
        mIndicatorHeight = QMUIDisplayHelper.dp2px(context, 2);
        mContentLayout = new LinearLayout(context);
        mContentLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(mContentLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setFillViewport(true);
    }

    public QMUITabSegment addTab(Tab item) {
        final int index = mTabs.size();
        mTabs.add(item);
        TextView tabView = new TextView(getContext());
        tabView.setGravity(Gravity.CENTER);
        tabView.setSingleLine(true);
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int padding = QMUIDisplayHelper.dp2px(getContext(), 12);
        tabView.setPadding(padding, 0, padding, 0);
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(index);
                if (mOnTabClickListener != null) {
                    mOnTabClickListener.onTabClick(index);
                }
            }
        });
        mTabViews.add(tabView);
        mContentLayout.addView(tabView, createTabLayoutParams());
        bindTab(index);
        return this;
    }

    public void reset() {
        mTabs.clear();
        mTabViews.clear();
        mContentLayout.removeAllViews();
        mCurrentSelectedIndex = -1;
    }

    public void notifyDataChanged() {
        for (int i = 0; i < mTabViews.size(); i++) {
            mTabViews.get(i).setLayoutParams(createTabLayoutParams());
            bindTab(i);
        }
        invalidate();
    }

    public void selectTab(int index) {
        if (index < 0 || index >= mTabs.size()) {
            return;
        }
        int previous = mCurrentSelectedIndex;
        if (previous == index) {
            for (OnTabSelectedListener listener : new ArrayList<>(mSelectedListeners)) {
                listener.onTabReselected(index);
            }
            return;
        }
        mCurrentSelectedIndex = index;
        if (previous >= 0 && previous < mTabs.size()) {
            bindTab(previous);
        }
        bindTab(index);
        invalidate();
        if (previous >= 0) {
            for (OnTabSelectedListener listener : new ArrayList<>(mSelectedListeners)) {
                listener.onTabUnselected(previous);
            }
        }
        for (OnTabSelectedListener listener : new ArrayList<>(mSelectedListeners)) {
            listener.onTabSelected(index);
        }
    }

    public int getSelectedIndex() {
        return mCurrentSelectedIndex;
    }

    public void setMode(int mode) {
        if (mMode != mode) {
            mMode = mode;
            setFillViewport(mode == MODE_FIXED);
            notifyDataChanged();
        }
    }

    public void setHasIndicator(boolean hasIndicator) {
        mHasIndicator = hasIndicator;
        invalidate();
    }

    public void setIndicatorPosition(boolean isIndicatorTop) {
        mIndicatorTop = isIndicatorTop;
        invalidate();
    }

    public void setIndicatorWidthAdjustContent(boolean indicatorWidthFollowContent) {
        mIndicatorWidthAdjustContent = indicatorWidthFollowContent;
        invalidate();
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        mOnTabClickListener = onTabClickListener;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!mSelectedListeners.contains(listener)) {
            mSelectedListeners.add(listener);
        }
    }

    private LinearLayout.LayoutParams createTabLayoutParams() {
        if (mMode == MODE_FIXED) {
            return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        }
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void bindTab(int index) {
        Tab tab = mTabs.get(index);
        TextView tabView = mTabViews.get(index);
        tabView.setText(tab.mText);
        boolean selected = index == mCurrentSelectedIndex;
        tabView.setSelected(selected);
        tabView.setTextColor(selected ? tab.getSelectedColor() : tab.getNormalColor());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!mHasIndicator || mCurrentSelectedIndex < 0 || mCurrentSelectedIndex >= mTabViews.size()) {
            return;
        }
        TextView tabView = mTabViews.get(mCurrentSelectedIndex);
        int left = mContentLayout.getLeft() + tabView.getLeft();
        int right = mContentLayout.getLeft() + tabView.getRight();
        if (mIndicatorWidthAdjustContent) {
            int textWidth = (int) tabView.getPaint().measureText(String.valueOf(tabView.getText()));
            int center = (left + right) / 2;
            left = center - textWidth / 2;
            right = center + textWidth / 2;
        }
        int top = mIndicatorTop ? 0 : getHeight() - mIndicatorHeight;
        mIndicatorPaint.setColor(mTabs.get(mCurrentSelectedIndex).getSelectedColor());
        canvas.drawRect(left, top, right, top + mIndicatorHeight, mIndicatorPaint);
    }

    public static class Tab {
        private final CharSequence mText;
        private int mNormalColor = 0;
        private int mSelectedColor = 0;
        private boolean mColorSet = false;

        public Tab(CharSequence text) {
            mText = text;
        }

        public void setTextColor(int normalColor, int selectedColor) {
            mNormalColor = normalColor;
            mSelectedColor = selectedColor;
            mColorSet = true;
        }

        int getNormalColor() {
            return mColorSet ? mNormalColor : DEFAULT_NORMAL_COLOR;
        }

        int getSelectedColor() {
            return mColorSet ? mSelectedColor : DEFAULT_SELECTED_COLOR;
        }
    }

    public interface OnTabClickListener {
        void onTabClick(int index);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);

        void onTabUnselected(int index);

        void onTabReselected(int index);

        /**
         * Nothing in this stub ever calls onDoubleTap, while QMUI's tab segment reports a double
         * tap on a tab through it.
         */
        void onDoubleTap(int index);
    }
}
