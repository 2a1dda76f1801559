package unnamed;

import android.content.Context;

/**
 * The app's handler of the session screen's entrances.
 */
public interface EntranceHandler {
    /** Opens the app's session list. */
    void open(Context context);

    /** Opens the bottom-menu entrance for a conversation. */
    void open(Context context, String sessionAccount);
}
