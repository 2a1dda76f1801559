package unnamed;

import android.view.View;

/**
 * Shows or hides parts of a page. A view that is not there (null) is skipped.
 */
public class PageStateUtil {

    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A page that is not loaded keeps its place but shows nothing.
     */
    public static void setLoaded(View page, boolean loaded) {
        if (page != null) {
            page.setVisibility(loaded ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
