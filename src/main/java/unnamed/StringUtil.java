package unnamed;

/**
 * Text clean-up for display: line breaks made uniform and outer blanks dropped.
 */
public final class StringUtil {

    private StringUtil() {
    }

    public static String normalize(String text) {
        return text == null ? null : text.replace("\r\n", "\n").trim();
    }
}
