package com.torvenor.travel.utils;

/**
 * Tells a second tap within a short time from the first one.
 */
public class FastClickUtil {

    private static final long INTERVAL = 1000;

    private static long lastClickTime;

    /**
     * True when the last call was less than a second ago.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
