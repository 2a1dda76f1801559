package com.torvenor.travel.utils;

import android.view.View;

/**
 * A click listener that lets through one click per interval (seconds) and drops the clicks in
 * between, so a form is not sent twice.
 */
public abstract class OnSingleClickListener implements View.OnClickListener {

    private final long interval;
    private long lastClickTime;

    public OnSingleClickListener(int seconds) {
        this.interval = seconds * 1000L;
    }

    @Override
    public final void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < interval) {
            return;
        }
        lastClickTime = now;
        onSingleClick(v);
    }

    protected abstract void onSingleClick(View v);
}
