/*
 * Sends tagged lines to logcat at three levels under several names. e and error write at error
 * level, d, debug and logDebug write at debug level, and log, print and printLog write at info
 * level.
 */
package com.torvenor.travel.utils;

import android.util.Log;

/**
 * Tagged log lines through android.util.Log. A null message is logged as "null".
 */
public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * Info level, not debug, so lines from log, print and printLog still show when a logcat filter
     * drops debug output.
     */
    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void print(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void printLog(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
