package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

/**
 * dp to pixel conversion. The calls without a Context use the density taken from an activity by
 * setDensity, or the system density before that.
 */
public class DensityUtil {

    private static float density = Resources.getSystem().getDisplayMetrics().density;

    public static void setDensity(Activity activity) {
        density = activity.getResources().getDisplayMetrics().density;
    }

    public static int dp2px(float dp) {
        return (int) (dp * density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }
}
