package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.LinearLayout;

/**
 * A small dialog that shows a spinner while a request runs, and can then show a result text.
 */
public final class ProgressDialog {

    private final Dialog dialog;
    private final ProgressBar progressBar;
    private final TextView textView;

    public ProgressDialog(Context context) {
        dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        progressBar = new ProgressBar(context);
        textView = new TextView(context);
        layout.addView(progressBar);
        layout.addView(textView);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        dialog.show();
    }

    public void cancel() {
        dialog.cancel();
    }

    /** Back to the spinner, without text. */
    public void reset() {
        progressBar.setVisibility(android.view.View.VISIBLE);
        textView.setText(null);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /** Shows the text instead of the spinner. */
    public void showResult() {
        progressBar.setVisibility(android.view.View.GONE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public CharSequence getText() {
        return textView.getText();
    }
}
