/*
 * Base fragment that shows or hides an injected loading overlay, finding it in the root view when
 * injection left it null, and hides it on every resume.
 */
package land.base;

import android.view.View;
import android.widget.RelativeLayout;

import com.torvenor.travel.R;

import unnamed.AppLogger;
import unnamed.FindView;

public abstract class BaseLoadingFragment  extends BaseFragment2 {

    @FindView(id = R.id.land_loading)
    public RelativeLayout loadingView;

    protected void setLoadingVisible(boolean visible) {

        // Needs onCreateView to have run, since getRootView is null before then; a layout without
        // the overlay makes this a no-op.
        if(loadingView== null) {

            loadingView = (RelativeLayout) getRootView().findViewById(R.id.land_loading);
        }

        if (loadingView != null) {

            loadingView.setVisibility(visible ?View.VISIBLE : View.INVISIBLE);
        }


    }

    @Override
    public void onResume() {
        super.onResume();



        setLoadingVisible(false);

        AppLogger.log("onResume",this);
    }

    @Override
    public void onStop() {
        super.onStop();

        AppLogger.log("onStop",this);
    }
}
