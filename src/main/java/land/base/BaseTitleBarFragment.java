/*
 * Base fragment with a title bar. On every resume it sets the title and right-button visibility,
 * rebinds both click listeners and hides the back button unless backEnabled is true. The views
 * must be injected by then, because titleView, rightButton and backButton are used without null
 * checks.
 */
package land.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvenor.travel.R;

import unnamed.AppLogger;
import unnamed.FindView;

public abstract class BaseTitleBarFragment extends BaseLoadingFragment {

    protected abstract String getTitle();
    protected abstract void onRightClick();
    protected abstract int getRightVisibility();

    /**
     * Defaults to false, so the back button is hidden unless a subclass sets this before onResume.
     */
    public boolean backEnabled=false;


    @FindView(id = R.id.top_right)
    public ImageView rightButton;

    @FindView(id = R.id.top_back)
    public ImageView backButton;


    @FindView(id = R.id.top_title)
    public TextView titleView;

    private boolean titleHidden;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppLogger.log("onCreate",this);


    }

    @Override
    public void onResume() {
        super.onResume();

        titleView.setText(getTitle());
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


        setTitleHidden(false);

        hideBackIfNeeded();
    }

    private void hideBackIfNeeded(){

        if(backEnabled==false&&backButton!=null){

            // GONE rather than INVISIBLE, so the button takes no space in the bar.
            backButton.setVisibility(View.GONE);
        }

    }

    /**
     * No-op by default; unlike the activity version it closes nothing.
     */
    protected void onBackClick(View view) {

    }

    @Override
    public void onStop() {
        super.onStop();

        AppLogger.log("onStop",this);
    }

    public boolean isTitleHidden() {
        return titleHidden;
    }

    public void setTitleHidden(boolean titleHidden) {
        this.titleHidden = titleHidden;
    }

}
