/*
 * Shows string resources as toasts through the context SdkCore returns. show gives the same short
 * toast as showToast, and showLongToast gives the long one.
 */
package unnamed;

import android.widget.Toast;

import com.qiyukf.unicorn.SdkCore;

/**
 * Short and long toasts of the SDK's strings.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(int resId) {
        showToast(resId);
    }

    public static void showToast(int resId) {
        Toast.makeText(SdkCore.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(int resId) {
        Toast.makeText(SdkCore.getContext(), resId, Toast.LENGTH_LONG).show();
    }
}
