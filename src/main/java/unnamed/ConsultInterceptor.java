package unnamed;

import android.content.Context;

/**
 * The app's hook that may look at and change a staff request before it is sent.
 */
public interface ConsultInterceptor {
    void intercept(ConsultInfo info, Context context, InterceptCallback callback);
}
