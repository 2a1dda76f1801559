/*
 * Base activity with a title bar. Once views are injected, updateTitleBar fills the title and sets
 * the right button's visibility. It wires the right button to onRightClick and the back button to
 * onBackClick, which finishes by default. titleBarReady keeps onCreate and onResume from binding
 * more than once. titleHidden is only a flag and is reset to false on each resume. A static helper
 * hides the soft keyboard.
 */
package land.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvenor.travel.R;

import unnamed.AppLogger;
import unnamed.FindView;

public abstract class BaseTitleBarActivity extends BaseLoadingActivity {

    @FindView(id = R.id.top_right)
    public ImageView rightButton;

    @FindView(id = R.id.top_back)
    public ImageView backButton;


    @FindView(id = R.id.top_title)
    public TextView titleView;

    private boolean titleHidden;

    private boolean titleBarReady = false;

    protected void onBackClick(View view) {
        finish();
    }

    protected abstract String getTitleText();

    protected abstract void onRightClick();

    protected abstract int getRightVisibility();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppLogger.log("onCreate", this);

        // Runs after BaseActivity.onCreate, so injected fields are already set here.
        if (!titleBarReady) {
            updateTitleBar();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        setTitleHidden(false);

        // Binding is retried only when the earlier attempt found no title view.
        if (!titleBarReady) {

            updateTitleBar();
        }
    }

    public boolean updateTitleBar() {

        // Only titleView is checked; the layout must also provide rightButton and backButton, or
        // this throws NullPointerException.
        if (titleView != null) {

            titleView.setText(getTitleText());
            rightButton.setVisibility(getRightVisibility());

            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    onRightClick();
                }
            });

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackClick(view);
                }
            });

            titleBarReady = true;
            AppLogger.logObject("updateTitleBar done");
        }

        return titleBarReady;

    }

    @Override
    protected void onStop() {
        super.onStop();
        AppLogger.log("onStop", this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLogger.log("onDestroy", this);
    }

    public boolean isTitleHidden() {
        return titleHidden;
    }

    public void setTitleHidden(boolean titleHidden) {
        this.titleHidden = titleHidden;
    }

    public static void hideKeyboard(final Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View v = activity.getCurrentFocus();
        // With no focused view, a new View takes its place so the call still has a view to read a
        // window token from.
        if (v == null) {
            v = new View(activity);
        }

        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
