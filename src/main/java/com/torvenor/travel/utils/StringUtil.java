package com.torvenor.travel.utils;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * Checks and display forms for the sign-in fields, dates and prices.
 */
public class StringUtil {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Six to twenty letters, digits or underscores.
     */
    private static final Pattern USERNAME = Pattern.compile("^\\w{6,20}$");

    private static final Pattern DATE = Pattern.compile("^(\\d{4})-(\\d{1,2})-(\\d{1,2}).*");

    public static boolean isValidPhone(String phone) {
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    public static boolean isValidUsername(String text) {
        return text != null && USERNAME.matcher(text).matches();
    }

    /**
     * "13812345678" gives "138****5678". Text shorter than eleven characters is returned as it is.
     */
    public static String maskPhoneNumber(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * "2018-10-09" gives "10月09日". Text in another form is returned as it is.
     */
    public static String formatMonthDay(String date) {
        if (date == null) {
            return "";
        }
        java.util.regex.Matcher m = DATE.matcher(date.trim());
        if (!m.matches()) {
            return date;
        }
        return String.format("%02d月%02d日", Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
    }

    /**
     * The price without trailing zeros: "320.00" gives "320", 299.5 gives "299.5".
     */
    public static String formatPrice(Object price) {
        if (price == null) {
            return "";
        }
        try {
            return new BigDecimal(String.valueOf(price).trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return String.valueOf(price);
        }
    }
}
