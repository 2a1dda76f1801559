package com.torvenor.travel.module.jpush;

/**
 * Helpers for the push message handling.
 */
public class ExampleUtil {

    /**
     * True for null, an empty string or one of blanks only (an empty extras field of a message).
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
