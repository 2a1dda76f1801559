/*
 * Reads display metrics from the SDK context on every call, so results follow the current
 * configuration; dp values are rounded to whole pixels.
 */
package unnamed;

import android.util.DisplayMetrics;

import com.qiyukf.unicorn.SdkCore;

/**
 * Screen size and dp to pixel conversion for the SDK's views.
 */
public final class DisplayUtil {

    private DisplayUtil() {
    }

    private static DisplayMetrics metrics() {
        return SdkCore.getContext().getResources().getDisplayMetrics();
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
