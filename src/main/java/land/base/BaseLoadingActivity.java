/*
 * Base activity for loading state. A progress dialog is built once and reused: it shows while
 * loading and is dismissed by hideLoading. The loading flag follows the last setLoading call and
 * is cleared on each resume. The dialog is closed before the activity is destroyed.
 */
package land.base;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.RelativeLayout;

import com.torvenor.travel.R;

import unnamed.AppLogger;
import unnamed.FindView;

public abstract class BaseLoadingActivity extends BaseActivity {

    @FindView(id = R.id.land_loading)
    public RelativeLayout loadingView;

    private ProgressDialog progressDialog;

    private boolean loading = false;


    public boolean isLoading() {
        return loading;
    }

    protected void setLoading(final boolean visible) {

        loading = visible;

        // true shows a non-cancelable dialog with the fixed text and returns; false goes to
        // hideLoading and returns.
        if (loading) {

            showProgressDialog("Loading...", false);
            return;
        }
        if (!visible) {
            hideLoading();
            return;
        }

        if (this.loadingView== null) {

            loadingView = (RelativeLayout) findViewById(R.id.land_loading);

        }

        if (loadingView == null) {
            AppLogger.log("loading view is null ? ", loadingView);
            return;
        }

        if (visible && loadingView.getVisibility() == View.VISIBLE)
            return;
        if (!visible && loadingView.getVisibility() == View.INVISIBLE)
            return;

        if (loadingView != null)
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    loadingView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                    loadingView.bringToFront();
                }
            });

    }

    /**
     * Like setLoading, but with caller-chosen text and cancelability; it leaves the loading flag
     * untouched.
     */
    protected void showLoadingMessage(boolean loading, String message, boolean cancelable) {
        if (loading) {
            showProgressDialog(message, cancelable);
        } else {
            hideLoading();
        }
    }

    /**
     * Same as showLoadingMessage with the dialog always cancelable.
     */
    protected void toggleLoading(boolean loading, String message) {

        if (loading) {
            showProgressDialog(message, true);

        } else {
            hideLoading();
        }

    }

    /**
     * The dialog is built on first use and reused afterwards; a null message becomes "...".
     */
    private void showProgressDialog(String message, boolean cancelable) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }

        if (message == null) {
            message = "...";
        }
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public void hideLoading() {
        loading = false;
        // Dismisses only a showing dialog, so repeated calls do nothing extra.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setLoading(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Called before super.onDestroy so the dialog is closed while the activity is still alive.
        hideLoading();
        super.onDestroy();
    }
}
