// Stand-in for com.d.lib.slidelayout SlideManager: keeps at most one SlideLayout of a list open; touching
// another row first closes the open one.
package com.d.lib.slidelayout;

public class SlideManager {
    private SlideLayout mOpened;

    /** Records the layout that opened, or forgets it when it closed. */
    public void onChange(SlideLayout layout, boolean isOpen) {
        if (isOpen) {
            mOpened = layout;
        } else if (mOpened == layout) {
            mOpened = null;
        }
    }

    /** Closes the open layout if it is another one than layout; true when one was closed. */
    public boolean closeAll(SlideLayout layout) {
        if (mOpened == null || mOpened == layout) {
            return false;
        }
        mOpened.setOpen(false, true);
        mOpened = null;
        return true;
    }
}
