package unnamed;

import java.math.BigDecimal;

/**
 * A price given as text or number, with two decimals: "128" gives "128.00". Text that is no
 * number is returned as it is; null gives "".
 */
public class PriceFormatter {

    public static String format(Object price) {
        if (price == null) {
            return "";
        }
        try {
            return new BigDecimal(String.valueOf(price).trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return String.valueOf(price);
        }
    }
}
