package unnamed;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * Defaults for missing strings, joining and number text.
 */
public class StringUtil2 {

    public static String orDefault(String text, String defaultText) {
        return text == null ? defaultText : text;
    }

    public static String defaultIfNull(String text, String defaultText) {
        return text == null ? defaultText : text;
    }

    public static String defaultString(String text, String defaultText) {
        return text == null ? defaultText : text;
    }

    public static String defaultIfEmpty(String text, String defaultText) {
        return text == null || text.length() == 0 ? defaultText : text;
    }

    /**
     * The items separated by commas.
     */
    public static String join(Collection<?> items) {
        StringBuilder sb = new StringBuilder();
        for (Object item : items) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(item);
        }
        return sb.toString();
    }

    /**
     * The number without trailing zeros: 8.5 gives "8.5", 7.0 gives "7".
     */
    public static String formatNumber(double number) {
        return new BigDecimal(String.valueOf(number)).stripTrailingZeros().toPlainString();
    }

    /**
     * The characters from start to end, cut to the text; null gives null.
     */
    public static String substring(String text, int start, int end) {
        if (text == null) {
            return null;
        }
        end = Math.min(end, text.length());
        if (start >= end) {
            return "";
        }
        return text.substring(start, end);
    }
}
