package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities created and not yet destroyed, oldest first.
 */
public class ActivityTracker {

    private static final List<Activity> activities = new ArrayList<>();

    public static void onCreated(Activity activity) {
        activities.add(activity);
    }

    public static void onDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
