/*
 * Copies a list of strings into a new array of equal length.
 */
package unnamed;

import java.util.List;

public class ArrayUtil {

    public static String[] toArray(List<String> list) {
        return list.toArray(new String[list.size()]);
    }
}
