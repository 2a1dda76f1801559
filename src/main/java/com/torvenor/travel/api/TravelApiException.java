/*
 * Runtime exception that carries a numeric error code next to its message, with three predefined
 * codes starting at 1000.
 */
package com.torvenor.travel.api;

public class TravelApiException extends RuntimeException {
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int JSON_PARSE_ERROR = 1002;

    private final int code;

    public TravelApiException(String message, int code) {
        super(message);
        this.code = code;
    }
}
