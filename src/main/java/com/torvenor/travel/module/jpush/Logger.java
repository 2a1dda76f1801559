package com.torvenor.travel.module.jpush;

import android.util.Log;

/**
 * Tagged log lines through android.util.Log. A null message is logged as "null".
 */
public class Logger {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
