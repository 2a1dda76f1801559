/*
 * Turns amounts into decimal strings rounded half up to two places. Each method goes through the
 * value's decimal string, so 2.675 rounds to 2.68 instead of the 2.67 its binary double would
 * give.
 */
package com.torvenor.travel.utils;

import java.math.BigDecimal;

/**
 * Amounts rounded half up to cents.
 */
public class AmountUtil {

    /**
     * 1280.456 gives "1280.46", 1280.0 gives "1280".
     */
    public static String round(double amount) {
        BigDecimal rounded = new BigDecimal(String.valueOf(amount)).setScale(2, BigDecimal.ROUND_HALF_UP);
        // Zero is answered directly, so 0.001 gives "0" whatever scale stripTrailingZeros would
        // leave on a zero.
        if (rounded.signum() == 0) {
            return "0";
        }
        // toPlainString keeps 1000.00 as "1000" instead of "1E+3".
        return rounded.stripTrailingZeros().toPlainString();
    }

    /**
     * Two decimals: 1280.0 gives "1280.00".
     */
    public static String format(double amount) {
        return new BigDecimal(String.valueOf(amount)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Two decimals: "1280" gives "1280.00".
     */
    public static String formatAmount(String amount) {
        // A null amount fails on trim, and text that is not a number throws NumberFormatException.
        return new BigDecimal(amount.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
