/*
 * Text-only pull-to-refresh header for SmartRefreshLayout. The TextView itself is the header view:
 * it shows a pull hint, switches to a refreshing message when the refresh animation starts, and
 * shows a success or failure message when the refresh ends.
 */
package com.torvenor.travel.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Refresh header of the order lists: a line of text saying whether it is refreshing and how the
 * refresh ended.
 */
public class TravelRefreshHeader extends TextView implements RefreshHeader {

    public TravelRefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#666666"));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // The 16dp of padding above and below gives the header its height. For example, at density
        // 2 this is 32 px on each side.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(0, pad, 0, pad);
        setText("下拉刷新");
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        setText("正在刷新...");
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        setText(success ? "刷新完成" : "刷新失败");
        // SmartRefreshLayout waits this many milliseconds before closing the header, so the result
        // text stays on screen for half a second.
        return 500;
    }
}
