/*
 * Writes app log lines under one tag at debug, verbose, info, warn or error level, formatting each
 * message with its arguments through the shared helper. logObject, logWithTag and i skip
 * formatting and write String.valueOf of the message. The variants that take a Throwable pass it
 * to the log call, so its stack trace is written too.
 */
package unnamed;

import android.util.Log;

import java.util.Arrays;
import java.util.IllegalFormatException;

/**
 * The app's format logger. A message with arguments is formatted with String.format; a message
 * with no pattern, or whose pattern does not fit its arguments, is written followed by the
 * arguments.
 */
public class AppLogger {

    private static final String TAG = "AppLogger";

    /**
     * With no arguments the message is returned as it is, "null" for a null message. With
     * arguments but no '%', the list is appended: "Saved [3, ok]". Otherwise String.format is
     * used, so ("Got %d items", 3) gives "Got 3 items".
     */
    private static String format(Object message, Object... args) {
        String text = String.valueOf(message);
        // args is null only when a caller passes a null array explicitly.
        if (args == null || args.length == 0) {
            return text;
        }
        if (text.indexOf('%') < 0) {
            return text + " " + Arrays.toString(args);
        }
        try {
            return String.format(text, args);
        } catch (IllegalFormatException ex) {
            return text + " " + Arrays.toString(args);
        }
    }

    public static void log(Object message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void log(Throwable e, String message, Object... args) {
        Log.e(TAG, format(message, args), e);
    }

    public static void logObject(Object object) {
        Log.d(TAG, String.valueOf(object));
    }

    public static void logWithTag(String tag, Object message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logError(Throwable e, String message, Object... args) {
        Log.e(TAG, format(message, args), e);
    }

    public static void logException(Throwable e, String message, Object... args) {
        Log.e(TAG, format(message, args), e);
    }

    public static void d(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void debug(Object message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    /**
     * Logs at debug level with the stack trace, unlike the other Throwable variants, which log at
     * error level.
     */
    public static void debug(Throwable e, String message, Object... args) {
        Log.d(TAG, format(message, args), e);
    }

    public static void debugFormat(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    /**
     * Logs at verbose level, the lowest of the levels used here.
     */
    public static void trace(String message, Object... args) {
        Log.v(TAG, format(message, args));
    }

    public static void i(String tag, Object message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void info(String message, Object... args) {
        Log.i(TAG, format(message, args));
    }

    public static void warn(String message, Object... args) {
        Log.w(TAG, format(message, args));
    }

    public static void e(Throwable e, String message, Object... args) {
        Log.e(TAG, format(message, args), e);
    }

    public static void error(Throwable e, String message, Object... args) {
        Log.e(TAG, format(message, args), e);
    }
}
