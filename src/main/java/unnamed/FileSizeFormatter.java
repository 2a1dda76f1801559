package unnamed;

import java.util.Locale;

/**
 * A file size as B, KB or MB text.
 */
public final class FileSizeFormatter {

    private FileSizeFormatter() {
    }

    public static String format(long size) {
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", size / 1024f);
        }
        return String.format(Locale.US, "%.1fMB", size / (1024f * 1024f));
    }
}
