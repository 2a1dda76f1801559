package unnamed;

import android.content.Context;

/**
 * The app's handler of links tapped in messages.
 */
public interface LinkHandler {
    void onLinkClick(Context context, String url);
}
