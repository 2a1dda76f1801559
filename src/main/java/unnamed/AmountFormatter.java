package unnamed;

import java.math.BigDecimal;

/**
 * An amount rounded to cents, without trailing zeros: 12.50 gives "12.5", 30.00 gives "30".
 */
public class AmountFormatter {

    public static String format(BigDecimal amount) {
        if (amount == null) {
            return "0";
        }
        BigDecimal rounded = amount.setScale(2, BigDecimal.ROUND_HALF_UP);
        if (rounded.signum() == 0) {
            return "0";
        }
        return rounded.stripTrailingZeros().toPlainString();
    }
}
