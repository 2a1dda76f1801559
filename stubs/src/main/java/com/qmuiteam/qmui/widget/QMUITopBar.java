// Stand-in for QMUI 1.x com.qmuiteam.qmui.widget.QMUITopBar: a RelativeLayout top bar with a centred title,
// a back button and views added at the left, right and centre.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class QMUITopBar extends RelativeLayout {

    private int mTopBarHeight;
    private int mLeftLastViewId = View.NO_ID;
    private int mRightLastViewId = View.NO_ID;
    private TextView mTitleView;
    private View mCenterView;

    public QMUITopBar(Context context) {
        this(context, null);
    }

    public QMUITopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUITopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The height is fixed at 56dp and attrs reach only RelativeLayout, whereas QMUI's top bar
        // takes its height, colours and separator from its qmui_topbar attributes and theme.
        mTopBarHeight = QMUIDisplayHelper.dp2px(context, 56);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mTopBarHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public TextView setTitle(String title) {
        if (mTitleView == null) {
            mTitleView = new TextView(getContext());
            mTitleView.setGravity(Gravity.CENTER);
            mTitleView.setSingleLine(true);
            mTitleView.setEllipsize(TextUtils.TruncateAt.END);
            mTitleView.setTextColor(Color.WHITE);
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            int side = QMUIDisplayHelper.dp2px(getContext(), 64);
            params.leftMargin = side;
            params.rightMargin = side;
            addView(mTitleView, params);
        }
        mTitleView.setText(title);
        mTitleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return mTitleView;
    }

    public void setCenterView(View view) {
        if (mCenterView == view) {
            return;
        }
        if (mCenterView != null) {
            removeView(mCenterView);
        }
        mCenterView = view;
        LayoutParams params;
        if (view.getLayoutParams() instanceof LayoutParams) {
            params = (LayoutParams) view.getLayoutParams();
        } else {
            params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(view, params);
    }

    public ImageButton addLeftBackImageButton() {
        ImageButton backButton = new ImageButton(getContext());
        backButton.setBackgroundColor(Color.TRANSPARENT);
        backButton.setScaleType(ImageView.ScaleType.CENTER);
        backButton.setImageDrawable(createBackArrow());
        backButton.setContentDescription("back");
        int size = QMUIDisplayHelper.dp2px(getContext(), 48);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        // The id comes from View.generateViewId, so it differs on each call, while QMUI gives the
        // back button the fixed id qmui_topbar_item_left_back.
        addLeftView(backButton, View.generateViewId(), params);
        return backButton;
    }

    public Button addRightTextButton(String buttonText, int viewId) {
        Button button = new Button(getContext());
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setAllCaps(false);
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setGravity(Gravity.CENTER);
        int padding = QMUIDisplayHelper.dp2px(getContext(), 12);
        button.setPadding(padding, 0, padding, 0);
        button.setText(buttonText);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        addRightView(button, viewId, params);
        return button;
    }

    public void addRightView(View view, int viewId, LayoutParams layoutParams) {
        if (mRightLastViewId == View.NO_ID) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            layoutParams.addRule(RelativeLayout.LEFT_OF, mRightLastViewId);
        }
        layoutParams.alignWithParent = true;
        mRightLastViewId = viewId;
        view.setId(viewId);
        view.setLayoutParams(layoutParams);
        addView(view);
    }

    private void addLeftView(View view, int viewId, LayoutParams layoutParams) {
        if (mLeftLastViewId == View.NO_ID) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else {
            layoutParams.addRule(RelativeLayout.RIGHT_OF, mLeftLastViewId);
        }
        layoutParams.alignWithParent = true;
        mLeftLastViewId = viewId;
        view.setId(viewId);
        view.setLayoutParams(layoutParams);
        addView(view);
    }

    // A white "<" chevron, drawn so the stand-in needs no image resource.
    private ShapeDrawable createBackArrow() {
        Path path = new Path();
        path.moveTo(15f, 4f);
        path.lineTo(7f, 12f);
        path.lineTo(15f, 20f);
        ShapeDrawable arrow = new ShapeDrawable(new PathShape(path, 24f, 24f));
        int size = QMUIDisplayHelper.dp2px(getContext(), 24);
        arrow.setIntrinsicWidth(size);
        arrow.setIntrinsicHeight(size);
        Paint paint = arrow.getPaint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setAntiAlias(true);
        return arrow;
    }
}
