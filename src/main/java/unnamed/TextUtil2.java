package unnamed;

/**
 * String tests that treat null as empty.
 */
public class TextUtil2 {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }

    /**
     * "true" (any case) or "1".
     */
    public static boolean isTrue(String text) {
        return "true".equalsIgnoreCase(text) || "1".equals(text);
    }
}
