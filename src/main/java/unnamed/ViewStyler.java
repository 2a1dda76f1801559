/*
 * Helpers that look up a view under a root by id and then set its visibility, text, click
 * listener, checked state, enabled state or background. Each lookup goes through findView, which
 * yields null for a null root. Every setter skips a null or wrongly typed view instead of
 * throwing, so callers can pass layouts that lack some ids.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import land.base.Callback;

/**
 * Small view operations by root and id. A view that is not there (null) is skipped.
 */
public class ViewStyler {

    public static View findView(View root, int id) {
        return root == null ? null : root.findViewById(id);
    }

    public static void setVisible(View root, int id, boolean visible) {
        View view = findView(root, id);
        if (view != null) {
            // Hidden views use GONE, not INVISIBLE, so they also give up their space in the
            // layout.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void setText(View root, int id, CharSequence text) {
        View view = findView(root, id);
        // instanceof is false for null, so a missing view and a view that is not a TextView are
        // both left unchanged.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    /**
     * The text of a TextView or EditText, trimmed; "" when the view is missing.
     */
    public static String getText(View root, int id) {
        View view = findView(root, id);
        if (view instanceof TextView) {
            // EditText extends TextView, so this branch covers both. trim drops leading and
            // trailing whitespace, so a field holding only spaces reads as empty.
            return ((TextView) view).getText().toString().trim();
        }
        return "";
    }

    public static void setOnClickListener(View root, int id, View.OnClickListener listener) {
        bindClick(findView(root, id), listener);
    }

    /**
     * Identical to setOnClickListener; both route through bindClick.
     */
    public static void setClickListener(View root, int id, View.OnClickListener listener) {
        bindClick(findView(root, id), listener);
    }

    public static void bindClick(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * A click listener that hands the clicked view to the callback.
     */
    public static View.OnClickListener createClickListener(final Callback callback) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback receives the clicked View itself as its result.
                callback.onResult(v);
            }
        };
    }

    public static void setChecked(View view, boolean checked) {
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
    }

    /**
     * Enables or disables the view and everything inside it.
     */
    public static void setEnabled(View view, boolean enabled) {
        if (view == null) {
            return;
        }
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // The recursion reaches every descendant, so nested groups are enabled or disabled in
            // full, in child index order.
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabled(group.getChildAt(i), enabled);
            }
        }
    }

    public static void applyBackground(View view, int drawableRes) {
        if (view != null) {
            view.setBackgroundResource(drawableRes);
        }
    }
}
