package unnamed;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

/**
 * Receives a loaded picture, or the failure to load it.
 */
public interface ImageCallback {
    void onSuccess(@NonNull Bitmap bitmap);

    void onFailure(Throwable error);
}
