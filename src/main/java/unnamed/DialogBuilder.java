/*
 * builder() must run first, since it creates the container, the hidden confirm button and the
 * dialog that every other method dereferences. The content view goes at index 0 of the vertical
 * white container, so it always sits above the button. The window is pinned to the bottom and
 * stretched to full width.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A dialog along the bottom of the screen, full width, holding a content view. With a click
 * listener it also has a confirm button under the content, which runs the listener and closes the
 * dialog.
 */
public class DialogBuilder {

    private final Context context;
    private Dialog dialog;
    private LinearLayout container;
    private View contentView;
    private Button confirmButton;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder builder() {
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);

        // The button is added first but hidden; it shows only once a non-null listener is set.
        confirmButton = new Button(context);
        confirmButton.setText("确定");
        confirmButton.setVisibility(View.GONE);
        container.addView(confirmButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(container);
        // getWindow can return null, so gravity and size are applied only when a window exists.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public DialogBuilder setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public DialogBuilder setContentView(View view) {
        // Only one content view is kept; a previous one is removed before the new one is placed.
        if (contentView != null) {
            container.removeView(contentView);
        }
        // A view can have only one parent, so it is detached from any earlier parent first;
        // addView would throw otherwise.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        contentView = view;
        // Index 0 keeps the content above the confirm button even though the button was added
        // earlier.
        container.addView(view, 0, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * Null leaves the dialog without a confirm button.
     */
    public DialogBuilder setOnClickListener(final View.OnClickListener listener) {
        if (listener == null) {
            confirmButton.setVisibility(View.GONE);
            confirmButton.setOnClickListener(null);
            return this;
        }
        confirmButton.setVisibility(View.VISIBLE);
        // The wrapper runs the caller's listener first and dismisses afterwards, so the listener
        // still sees the dialog open.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
