package unnamed;

import android.content.Context;
import android.os.Handler;

/**
 * A handler on the main thread of a context.
 */
public final class HandlerUtils {

    private HandlerUtils() {
    }

    public static Handler getHandler(Context context) {
        return new Handler(context.getMainLooper());
    }
}
