/*
 * Detects soft-keyboard visibility on every global layout by comparing the root view's height with
 * the window's visible frame. The listener is called only when the state changes. A null view or
 * listener registers nothing.
 */
package land.base;

import android.graphics.Rect;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import unnamed.AppLogger;

public class KeyboardUtil {

    public static void setKeyboardListener(final View view, final KeyboardListener listener) {
        if (view == null || listener == null) {
            return;
        }

        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            private final int baseThreshold = 100;
            // 100 dp before Lollipop, 148 dp from Lollipop on.
            private final int threshold = baseThreshold + ((Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) ? 0 : 48);
            private final Rect visibleFrame = new Rect();

            private boolean keyboardShown;


            @Override
            public void onGlobalLayout() {
                // Exceptions are logged so that they do not escape the layout pass.
                try {
                    checkKeyboard();
                } catch (Exception ex) {
                    AppLogger.logError(ex, "Failed fire");
                }
            }

            private void checkKeyboard() {

                int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, threshold, view.getResources().getDisplayMetrics());

                view.getWindowVisibleDisplayFrame(visibleFrame);
                // Height of the root view not covered by the visible frame; e.g. root 1920 px with
                // frame 0..1000 leaves 920 px, which beats the 444 px that 148 dp gives at density
                // 3, so the keyboard counts as shown.
                int usable = view.getRootView().getHeight() - (visibleFrame.bottom - visibleFrame.top);
                boolean isKeyboardShown2 = usable >= px;

                // keyboardShown starts false, so a first layout with no keyboard reports nothing.
                if (isKeyboardShown2 == keyboardShown) {
                    AppLogger.log("Keyboard state", "Ignoring global layout change...");
                    return;
                }
                keyboardShown = isKeyboardShown2;

                if (listener != null) {
                    listener.onKeyboardChanged(isKeyboardShown2);
                }

            }
        });

    }

    public interface KeyboardListener {
        void onKeyboardChanged(boolean shown);
    }
}
