/*
 * Static helpers that build and show AlertDialogs and return them, so callers can dismiss them
 * later. Each button or item tap is reported to a listener as an int index. The listener must not
 * be null, because the click handlers call it directly. showConfirmDialog adapts an OptionListener
 * onto the confirm variant.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The SDK's confirm and choice dialogs. A confirm dialog answers 0 for OK and 1 for cancel.
 */
public final class DialogUtils {

    public interface Listener {
        void onSelect(int index);
    }

    public interface OptionListener {
        void onOptionSelected(int index);
    }

    private DialogUtils() {
    }

    /** withCancel adds a cancel button next to OK. */
    public static AlertDialog show(Context context, String message, boolean withCancel, final Listener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // OK always reports 0, whatever button code the framework passes as which.
                        listener.onSelect(0);
                    }
                });
        if (withCancel) {
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel reports 1; dismissing with back or a touch outside reports nothing.
                    listener.onSelect(1);
                }
            });
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /** Offers the items; the index of the one chosen is answered. */
    public static AlertDialog show(Context context, String message, String[] items, final Listener listener) {
        // The message becomes the title because an item list takes the place of the message area
        // in an AlertDialog.
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(message)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Here which is the position of the tapped item in items, so 0 means the
                        // first item, not OK as in the confirm variant.
                        listener.onSelect(which);
                    }
                }).create();
        dialog.show();
        return dialog;
    }

    public static AlertDialog showConfirmDialog(Context context, String message, boolean withCancel, final OptionListener listener) {
        return show(context, message, withCancel, new Listener() {
            @Override
            public void onSelect(int index) {
                listener.onOptionSelected(index);
            }
        });
    }
}
