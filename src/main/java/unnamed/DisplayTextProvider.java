/*
 * Contract for types that can turn themselves into display text with the help of an Android
 * Context.
 */
package unnamed;

import android.content.Context;

public interface DisplayTextProvider {
    String toDisplayText(Context context);
}
