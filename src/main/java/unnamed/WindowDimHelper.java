package unnamed;

import android.view.Window;
import android.view.WindowManager;

/**
 * Dims a window behind a popup (alpha below 1) and lights it again (alpha 1).
 */
public final class WindowDimHelper {

    private WindowDimHelper() {
    }

    public static void setAlpha(Window window, float alpha) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }

    public static void setWindowAlpha(Window window, float alpha) {
        setAlpha(window, alpha);
    }
}
